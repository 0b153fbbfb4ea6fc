/*
 * Local mall page with a header above a two-column grid of recommended goods. The header holds an
 * ad banner, a middle ad image and up to eight category shortcuts. The first load starts through
 * setRefreshing. onRefresh and onLoadMore ask TongChengPresenter for a page of goods for the
 * ClassId extra. Results come back through loadAdData, loadClassData, loadMiddleAd and
 * onResponseLData. pageNum only advances after a non-empty load-more page, so an empty page is
 * asked for again next time. Tapping a category opens CategoryActivity for that class, and tapping
 * a good opens LegouGoodDetailActivity.
 */
package com.sellerex.onecardpassable.activity.LegouCity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.onecardpassable.Presenter.model.TongChengPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.CategoryActivity;
import com.sellerex.onecardpassable.adapter.RecyCityMallAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.bean.TecsoBean;
import com.sellerex.onecardpassable.myinterface.CityMallMenuClickI;
import com.sellerex.onecardpassable.util.GlideUitl;
import com.sellerex.sellerex.Util.ToastUtil;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城商城："ClassId"为同城分类id；菜单进入同城分类，商品进入商品详情
 */
public class TongChengActivity extends BaseActivity implements CityMallMenuClickI, XBanner.XBannerAdapter, XRecyclerView.LoadingListener {
    TongChengPresenter mPresenter = new TongChengPresenter(this);
    /**
     * The order matters. The index of each id picks which ClassBean from the server list that menu
     * shows and opens, and which handler runs for it.
     */
    private static final int[] MENU_IDS = {R.id.tv_city_food, R.id.tv_city_toys, R.id.tv_city_drinks, R.id.tv_city_clean,
            R.id.tv_city_snack, R.id.tv_city_category, R.id.tv_city_jiaju, R.id.tv_city_dressup};
    /**
     * Filled in initView in the same order as MENU_IDS.
     */
    private TextView[] menus = new TextView[MENU_IDS.length];
    private XRecyclerView recyclerView;
    private XBanner mXBanner;
    private ImageView imgAd;
    private RecyCityMallAdapter mAdapter;
    private List<RecomGoodsBean> goodList = new ArrayList<>();
    private List<ClassBean> classList = new ArrayList<>();
    /**
     * Kept as a field because loadBanner reads image URLs by position after loadAdData has built
     * this list.
     */
    private List<String> imgesUrl;
    private int classId;
    /**
     * Number of the last goods page shown; onLoadMore requests pageNum + 1.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tong_cheng);
        classId = getIntent().getIntExtra("ClassId", 0);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("同城商城");
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_tong_cheng);
        View headView = LayoutInflater.from(mContext).inflate(R.layout.activity_tong_cheng_head, null);
        mXBanner = (XBanner) headView.findViewById(R.id.banner_ad);
        imgAd = (ImageView) headView.findViewById(R.id.img_ad);
        for (int i = 0; i < MENU_IDS.length; i++) {
            menus[i] = (TextView) headView.findViewById(MENU_IDS[i]);
            menus[i].setOnClickListener(this);
        }
        // Two columns; the header is added to the same list afterwards.
        XRecyclerViewHelper.init().setGridLayout(mContext, recyclerView, 2);
        recyclerView.addHeaderView(headView);
        mAdapter = new RecyCityMallAdapter(mContext, R.layout.item_adapter_recom_good, goodList, headView);
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(mContext, LegouGoodDetailActivity.class);
                // Reads the good from goodList, the same list instance the adapter was built with,
                // and passes its id as "GoodId".
                intent.putExtra("GoodId", goodList.get(position).getGoodsId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(this);
        // Placed after setLoadingListener so the call reaches onRefresh and loads page 1.
        recyclerView.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < menus.length; i++) {
            // The size check ignores taps on menus that have no class yet, for example before
            // loadClassData runs. If the server returns 5 classes, taps on menus 5 to 7 do
            // nothing.
            if (v == menus[i] && i < classList.size()) {
                ClassBean bean = classList.get(i);
                // Every branch ends in openCategory, so each menu opens the same category screen,
                // only with its own class id.
                switch (i) {
                    case 0: onfoodClick(bean); break;
                    case 1: onToysClick(bean); break;
                    case 2: ondrinksClick(bean); break;
                    case 3: oncleanClick(bean); break;
                    case 4: onsnacktClick(bean); break;
                    case 5: onCategoryClick(bean); break;
                    case 6: onjiajuClick(bean); break;
                    default: ondressupClick(bean); break;
                }
            }
        }
    }

    private void openCategory(ClassBean bean) {
        Intent intent = new Intent(mContext, CategoryActivity.class);
        intent.putExtra("ClassId", bean.getClassId());
        // Marks the category request as coming from this local mall list.
        intent.putExtra("TypeClass", CategoryActivity.Type_TongCheng);
        startActivity(intent);
    }

    @Override
    public void onfoodClick(ClassBean bean) {
        openCategory(bean);
    }

    @Override
    public void onToysClick(ClassBean bean) {
        openCategory(bean);
    }

    @Override
    public void ondrinksClick(ClassBean bean) {
        openCategory(bean);
    }

    @Override
    public void oncleanClick(ClassBean bean) {
        openCategory(bean);
    }

    @Override
    public void onsnacktClick(ClassBean bean) {
        openCategory(bean);
    }

    @Override
    public void onCategoryClick(ClassBean bean) {
        openCategory(bean);
    }

    @Override
    public void onjiajuClick(ClassBean bean) {
        openCategory(bean);
    }

    @Override
    public void ondressupClick(ClassBean bean) {
        openCategory(bean);
    }

    public void loadAdData(final List<LegouAdBean> adList) {
        // A new list replaces the old one, so a second call does not duplicate banner images.
        imgesUrl = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            imgesUrl.add(adList.get(i).getImg());
        }
        // Only URLs are passed here. The banner draws each page through loadBanner, which this
        // activity provides through setmAdapter.
        mXBanner.setData(imgesUrl, null);
        mXBanner.setmAdapter(this);
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // A banner click shows the ad's url in a toast and opens no page.
                ToastUtil.show(mContext, adList.get(position).getUrl());
            }
        });
    }

    public void loadClassData(List<ClassBean> list) {
        // Replaces the list that onClick reads. Menus beyond the list size keep the text from the
        // layout.
        classList = list;
        for (int i = 0; i < menus.length && i < list.size(); i++) {
            menus[i].setText(list.get(i).getClassname());
        }
    }

    public void loadMiddleAd(TecsoBean bean) {
        GlideUitl.loadImgToRectangle(mContext, bean.getAdimg(), imgAd);
    }

    public void onResponseLData(List<RecomGoodsBean> response, boolean isMore) {
        // A refresh (isMore false) empties the list first, so page 1 replaces the old goods.
        if (!isMore) {
            goodList.clear();
        }
        if (response == null || response.size() == 0) {
            // A null or empty page, on refresh or on load more, turns further loading off.
            recyclerView.setNoMore(true);
        } else {
            goodList.addAll(response);
            if (isMore) {
                // Example: after a refresh pageNum is 1. Load more requests page 2 and, if goods
                // arrive, sets pageNum to 2, so the next load more asks for page 3.
                pageNum++;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void onLoadComplete(boolean isMore) {
        // Ends the indicator that was started, chosen by the same isMore flag the request used.
        if (isMore) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Reads imgesUrl at the banner position. The list was built in loadAdData in the same
        // order as adList.
        Glide.with(this).load(imgesUrl.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into((ImageView) view);
    }

    @Override
    public void onRefresh() {
        // Reset so a refresh always starts again at page 1, even after earlier load-more pages.
        pageNum = 1;
        mPresenter.requestTongChengData(mContext, pageNum, classId, false);
    }

    @Override
    public void onLoadMore() {
        mPresenter.requestTongChengData(mContext, pageNum + 1, classId, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-play restarts each time the screen returns to the front.
        mXBanner.startAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mXBanner.stopAutoPlay();
    }
}
