/*
 * Shows a two-column grid of recommended goods under a header that holds a sliding ad banner and a
 * middle ad image. onCreate reads the entry type and a class id from the intent, builds the views,
 * then starts a refresh. The refresh and load-more callbacks ask NewProductPresenter for pages of
 * that class id, and the results come back through onResponseLData and onLoadComplete. loadAdData
 * and loadMiddleAd fill the header. pageNum holds the last page appended to goodList, and tapping
 * a good opens its detail screen with its id.
 */
package com.sellerex.onecardpassable.activity.homeother;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.Presenter.model.NewProductPresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.NewProductDataImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.adapter.RecyHomeAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.bean.TecsoBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class NewsRecomActivity extends BaseActivity
        implements NewProductDataImpl<List<RecomGoodsBean>>, XBanner.XBannerAdapter
        , XRecyclerView.LoadingListener {

    XRecyclerView recyclerView;
    RecyHomeAdapter mAdapter;
    List<RecomGoodsBean> goodList = new ArrayList<>();
    /**
     * The presenter is built in a field initializer with this activity as its callback target, so
     * it exists before onCreate runs.
     */
    NewProductPresenter mPresenter = new NewProductPresenter(this);
    private XBanner mXBanner;
    private ImageView midAd;
    private List<String> imgesUrl; //图片网址集合
    /**
     * Starts at 1 and is set back to 1 on each refresh; it is raised only when a load-more returns
     * items.
     */
    private int pageNum = 1;
    private View headView;

    public static final int Type_HomePage = 1;  //从首页点击新品推荐进入
    public static final int Type_LegouCity = 2; //乐购商城点击新品推荐进入
    /**
     * Static, so the value is shared by every instance and outlives this one. A later launch whose
     * intent has no TypeClass extra keeps the type left by the previous launch.
     */
    static int Type_Class = Type_HomePage;//默认是从首页点击进来

    private int classId; //分类标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_recom);
        //通过判断传过来的类型TypeClass，然后获取对应的其它数据
        if (getIntent().hasExtra("TypeClass")) {
            Type_Class = getIntent().getIntExtra("TypeClass", Type_HomePage);
        }
        // Both entry types read ClassId the same way. If there are no extras, classId stays 0, and
        // getInt also gives 0 when the key is missing.
        if (Type_Class == Type_HomePage) {
            //说明是从首页
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                classId = bundle.getInt("ClassId");
                Log.v("NewsRecom", "home " + classId);
            }

        } else if (Type_Class == Type_LegouCity) {
            //说明是从乐购城
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                classId = bundle.getInt("ClassId");
                Log.v("NewsRecom", "legou " + classId);
            }

        }

        initView();
        initData();


    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.new_product_recommend));

        recyclerView = (XRecyclerView) findViewById(R.id.recycler_news_recomd);

        // The header is inflated here, with its banner and ad image, and is attached to the list
        // below so it scrolls with the grid.
        headView = LayoutInflater.from(mContext).inflate(R.layout.head_part_newproduct, null);
        mXBanner = (XBanner) headView.findViewById(R.id.banner_ad);
        midAd = (ImageView) headView.findViewById(R.id.img_ad);

        // Sets a grid of 2 columns, so goods fill the rows in pairs.
        XRecyclerViewHelper.init().setGridLayout(mContext, recyclerView, 2);
        recyclerView.addHeaderView(headView);
    }

    @Override
    public void initData() {
        super.initData();

        // The adapter gets the same goodList instance that onResponseLData changes in place, so
        // notifyDataSetChanged is enough to show new items.
        mAdapter = new RecyHomeAdapter(mContext, R.layout.item_adapter_recom_good, goodList, headView);

        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                RecomGoodsBean goodsBean = goodList.get(position);

                // The detail screen reads GoodId, and only an intent with that extra carries the
                // tapped good's id.
                Intent intent = new Intent(NewsRecomActivity.this.mContext, LegouGoodDetailActivity.class);
                if (goodList != null && goodList.size() != 0) {
                    intent.putExtra("GoodId", goodsBean.getGoodsId());
                }
                startActivity(intent);


            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The refresh started next reaches onRefresh through this listener, which requests the
        // first page.
        recyclerView.setLoadingListener(this);

        //先刷新一下
        recyclerView.setRefreshing(true);


    }

    @Override
    public void loadAdData(final List<LegouAdBean> adList) {
        // Rebuilt on each call, so loadBanner's index into it matches adList position by position.
        imgesUrl = new ArrayList<>();

        for (int i = 0; i < adList.size(); i++) {
            imgesUrl.add(adList.get(i).getImg());
        }

        mXBanner.setData(imgesUrl, null);
        mXBanner.setmAdapter(this);

        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // adList is captured as final, so a tap shows the url of the ad at that banner
                // position in a toast.
                ToastUtil.show(mContext, adList.get(position).getUrl());
            }
        });


    }

    @Override
    public void loadMiddleAd(TecsoBean adBean) {
        // The placeholder image is also used on error, so a failed load looks the same as one
        // still in progress.
        Glide.with(mContext)
                .load(adBean.getAdimg())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.loading_rectangle)
                .error(R.mipmap.loading_rectangle)
                .fitCenter()
                .into(midAd);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开启广告轮播
        mXBanner.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mXBanner.stopAutoPlay();
    }


    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {


        // Draws the image at the banner's position from imgesUrl, which loadAdData must have
        // filled first.
        Glide.with(this)
                .load(imgesUrl.get(position))
                .placeholder(R.mipmap.loading_rectangle)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .crossFade()
                .into(((ImageView) view));

    }

    @Override
    public void onLoadComplete(boolean isMore) {
        // Stops the indicator that matches the request, either the footer for more or the header
        // for refresh.
        if (isMore) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onResponseLData(List<RecomGoodsBean> response, boolean isMore) {

        // For example, a refresh clears the list and leaves pageNum at 1. A load-more that returns
        // 10 items then raises pageNum to 2, so the next one asks for page 3. An empty or null
        // response turns on no-more instead.
        if (!isMore) {
            goodList.clear();
        }

        if (response == null || response.size() == 0) {
            recyclerView.setNoMore(true);
        } else if (isMore) {
            pageNum++;
        }

        if (response != null) {
            goodList.addAll(response);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // false marks this as a refresh, so the answer replaces the list rather than being
        // appended.
        mPresenter.requestNewProductData(mContext, pageNum, classId, false);
    }

    @Override
    public void onLoadMore() {

        // Asks for the page after the last one delivered, so pages run 2, 3, ... after a refresh.
        mPresenter.requestNewProductData(mContext, pageNum + 1, classId, true);
    }
}
