/*
 * Shows a community-life screen: a list of goods cards under a header that holds an ad banner, a
 * category grid and a middle ad image. ShequPresenter is driven by the XRecyclerView refresh and
 * load-more callbacks and answers through the ShequMainView methods: loadAdData, loadClassData and
 * loadMiddleAd fill the header, onResponseLData fills goodsList, and onLoadComplete stops the
 * spinner. initView has to run before those answers arrive, since they touch the views it creates;
 * its setRefreshing(true) starts the first page-1 request. pageNum is shared by onRefresh,
 * onLoadMore and onResponseLData.
 */
package com.sellerex.onecardpassable.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.ShequPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.activity.homeother.SearchActivity;
import com.sellerex.onecardpassable.activity.shequ.ShequMenuActivity;
import com.sellerex.onecardpassable.adapter.GridAdapter;
import com.sellerex.onecardpassable.adapter.RecyShequAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.LegouRecomGoodsBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.bean.TecsoBean;
import com.sellerex.onecardpassable.view.NoScrollGridView;
import com.sellerex.onecardpassable.view.ShequMainView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment：社区生活
 *
 */
public class SheQuFragment extends BaseFragment implements View.OnClickListener, ShequMainView<List<LegouRecomGoodsBean>>,
        XBanner.XBannerAdapter ,XRecyclerView.LoadingListener{
    XRecyclerView reView;
    ImageView ivBack, ivSearch, ivAd;
    TextView tvTitle;
    NoScrollGridView menu;
    XBanner mXBanner;
    List<ClassBean> mClassList;
    private List<String> imgesUrl;
    /**
     * Built at field time with this fragment as its view, so every result comes back through the
     * callbacks below.
     */
    ShequPresenter mPresenter = new ShequPresenter(this);     //自定义控制器
    RecyShequAdapter mAdapter;                                //RecyclerAdapter
    /**
     * mAdapter is built on this very list, so responses change it in place and then notify;
     * replacing the list would leave the adapter on the old one.
     */
    List<LegouRecomGoodsBean> goodsList = new ArrayList<>();  //商品列表
    private View headView;                                    //RecyclerView头布局
    private GridAdapter gridAdapter;                          //menu适配器
    /**
     * Overwritten in init with the app-wide location; if that is null, onRefresh and onLoadMore
     * send no request at all.
     */
    private PointLocationBean location = new PointLocationBean();  //定位信息
    /**
     * Last page shown; reset to 1 by a refresh and raised only in onResponseLData.
     */
    private int pageNum = 1;

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_she_qu, container, false);
        return view;
    }

    @Override
    public void init() {
        location = MainApp.getInstance().getLocation();
    }

    @Override
    public void initView(View view) {
        // Inflated with no parent because it becomes the list header; the banner, ad image and
        // grid are looked up in it, not in the fragment view.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_part_shequlife, null);
        reView = (XRecyclerView) view.findViewById(R.id.recycler_shequ);

        ivBack = (ImageView) view.findViewById(R.id.img_back);
        ivSearch = (ImageView) view.findViewById(R.id.img_search);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        mXBanner = (XBanner) headView.findViewById(R.id.banner_ad);
        ivAd = (ImageView) headView.findViewById(R.id.img_ad);

        tvTitle.setText(getString(R.string.community_life));

        menu = (NoScrollGridView) headView.findViewById(R.id.gv_menu);
        gridAdapter = new GridAdapter(getActivity());
        // mClassList is normally still null at this point; loadClassData hands the grid its real
        // list later.
        gridAdapter.setData(mClassList);
        menu.setAdapter(gridAdapter);
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the grid's own adapter so the click matches the ClassBean on
                // screen; a null item opens nothing.
                ClassBean classbean = (ClassBean) parent.getAdapter().getItem(position);
                if (classbean != null) {
                    Intent intent = new Intent(mContext, ShequMenuActivity.class);
                    intent.putExtra("ClassId", classbean.getClassId());
                    intent.putExtra("TypeName", classbean.getClassname());
                    startActivity(intent);
                }
            }
        });

        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);


        XRecyclerViewHelper.init().setLinearLayout(getActivity(),reView);
        reView.addHeaderView(headView);


        mAdapter = new RecyShequAdapter(getActivity(), R.layout.item_adapter_goods_card, goodsList, headView);
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position is used directly as an index into goodsList.
                LegouRecomGoodsBean goodsBean = goodsList.get(position);
                Intent intent = new Intent(mContext, LegouGoodDetailActivity.class);
                if (goodsList != null && goodsList.size() != 0) {
                    intent.putExtra("GoodId", goodsBean.getGoodsId());
                }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        reView.setAdapter(mAdapter);
        reView.setLoadingListener(this);
        // Called after the listener is set, so it starts the first page-1 request through
        // onRefresh.
        reView.setRefreshing(true);


    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void loadAdData(final List<LegouAdBean> adList) {
        // A fresh URL list per call; loadBanner reads imgesUrl by position, so it must line up
        // with the banner data. With three ads, URLs sit at 0 to 2 and tapping position 1 toasts
        // the url of ad 1.
        imgesUrl = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            imgesUrl.add(adList.get(i).getImg());
        }
        mXBanner.setData(imgesUrl, null);
        mXBanner.setmAdapter(this);
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                ToastUtil.show(getActivity(),adList.get(position).getUrl());
            }
        });
    }

    @Override
    public void loadClassData(List<ClassBean> classList) {
        mClassList = classList;
        gridAdapter.setData(mClassList);
    }

    @Override
    public void loadMiddleAd(TecsoBean bean) {
        //中间广告
        if (bean != null) {
            // A null bean loads nothing, so ivAd keeps whatever it showed before.
            Glide.with(this)
                    .load(bean.getAdimg())
                    .asBitmap()
                    .placeholder(R.mipmap.loading_rectangle)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)  //使用cache
                    .centerCrop()
                    .into(ivAd);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            // Back does not finish anything here; it posts the string "0" on the default EventBus
            // for subscribers to handle.
            EventBus.getDefault().post(String.valueOf(0));
        } else if (v == ivSearch) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Called by XBanner for each page; position indexes imgesUrl as filled in loadAdData.
        Glide.with(SheQuFragment.this)
                .load(imgesUrl.get(position))
                .placeholder(R.mipmap.loading_rectangle)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .crossFade()
                .into((ImageView) view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay restarts on every resume and is stopped in onDestroy.
        mXBanner.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mXBanner.stopAutoPlay();
    }

    @Override  //下拉刷新监听
    public void onRefresh() {
        pageNum = 1;
        if(location != null) {
            // false marks a refresh, so onResponseLData clears goodsList before adding the new
            // page.
            mPresenter.requestShequData(getActivity(), pageNum, 17, location.getLatitude(),
                    location.getLongitude(), 4, false);
        }
    }

    @Override   //加载监听
    public void onLoadMore() {
        // Asks for pageNum + 1, so the first load-more asks for page 2; pageNum goes up only when
        // that page brings goods. true makes the response append.
        if(location != null) {
            mPresenter.requestShequData(getActivity(), pageNum + 1, 17, location.getLatitude(),
                    location.getLongitude(), 4, true);
        }
    }

    @Override
    public void onLoadComplete(boolean isMore) {
        // isMore says which request ended: true stops the load-more footer, false the
        // pull-to-refresh header.
        if(isMore){
            reView.loadMoreComplete();
        }else{
            reView.refreshComplete();
        }
    }

    @Override
    public void onResponseLData(List<LegouRecomGoodsBean> response, boolean isMore) {
        // A refresh replaces the list; a load-more appends to it.
        if(!isMore){
            goodsList.clear();
        }
        // A null or empty page turns off further loading. Otherwise only a load-more raises
        // pageNum: from 1, a load-more asks for 2 and gets 10 goods, so pageNum becomes 2; the
        // next asks for 3 and gets none, so no-more is set and pageNum stays 2.
        if(response == null || response.size() == 0){
            reView.setNoMore(true);
        }else if(isMore){
            pageNum++;
        }
        if(response != null){
            goodsList.addAll(response);
        }
        mAdapter.notifyDataSetChanged();
    }
}
