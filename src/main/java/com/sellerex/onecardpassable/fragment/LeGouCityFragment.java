/*
 * Shows a shopping home screen: a header view with an ad banner, five category tiles and a middle
 * ad, above a paged list of recommended goods. Loading starts in initView, where
 * setRefreshing(true) leads to onRefresh, which asks LeGouCityPresenter for page 1 at the current
 * location. The presenter is built with this fragment as its LegouCityDataImpl, and the callbacks
 * loadAdData, loadClassData, loadMiddleAd, loadRecomeGoodsData and onLoadComplete receive the
 * results. Those callbacks write into views found in initView, so initView must run before any
 * data arrives. pageNum, goodList, mClassList and imgesUrl are shared between these callbacks and
 * the click, paging and banner handlers.
 */
package com.sellerex.onecardpassable.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.LeGouCityPresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.LegouCityDataImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.LegouCity.LeGouMallActivity;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.activity.LegouCity.TongChengActivity;
import com.sellerex.onecardpassable.activity.homeother.CategoryActivity;
import com.sellerex.onecardpassable.activity.homeother.NewsRecomActivity;
import com.sellerex.onecardpassable.activity.homeother.SearchActivity;
import com.sellerex.onecardpassable.adapter.RecyLegouAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.LegouRecomGoodsBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.bean.TecsoBean;
import com.sellerex.onecardpassable.view.RoundImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 乐购
 */
public class LeGouCityFragment extends BaseFragment implements View.OnClickListener, LegouCityDataImpl, XBanner.XBannerAdapter, XRecyclerView.LoadingListener {

    XRecyclerView reView;
    RecyLegouAdapter legouAdapter;
    /**
     * Starts empty so that onClick can tell category data has not arrived yet. loadClassData
     * replaces it with the received list, and the list's order decides which class each tile
     * opens.
     */
    List<ClassBean> mClassList = new ArrayList<>();
    LinearLayout llNewRecom, llLegouMall, llKua, llTongcheng, llCategory;
    private ImageView imgBack, imgSearch;
    private ImageView imgAd;
    private View headView;
    /**
     * Created with this fragment as its callback target, so the presenter's results come back
     * through the LegouCityDataImpl methods below.
     */
    LeGouCityPresenter mPresenter = new LeGouCityPresenter(this);
    TextView tvNewRecom, tvLegouMall, tvTongcheng, tvKua, tvCategory;
    RoundImageView ivNewRecom, ivLegouMall, ivTongcheng, ivKua, ivCategory;
    private XBanner mXBanner;
    private List<String> imgesUrl;
    /**
     * Replaced in setConttentView by the location stored in MainApp, which may be null; in that
     * case onRefresh and onLoadMore skip the request and only stop the spinner.
     */
    private PointLocationBean location = new PointLocationBean();

    private List<LegouRecomGoodsBean> goodList = new ArrayList<>();

    /**
     * Last page merged into goodList. onLoadMore asks for pageNum + 1, and only
     * loadRecomeGoodsData advances the counter, so an empty load-more does not skip a page.
     */
    private int pageNum = 1;

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_legou_vity, container, false);
        // The location is read once when the view is created, so a later change in MainApp is not
        // seen until the view is created again.
        location = MainApp.getInstance().getLocation();
        return view;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView(View view) {
        reView = (XRecyclerView) view.findViewById(R.id.xrecycle_base);
        imgBack = (ImageView) view.findViewById(R.id.img_back);
        imgSearch = (ImageView) view.findViewById(R.id.img_search);
        // Inflated with no parent because it becomes the list's header: it is passed to the
        // adapter and to addHeaderView rather than placed in the fragment layout.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_part_tesco, null);
        mXBanner = (XBanner) headView.findViewById(R.id.banner_ad);
        tvNewRecom = (TextView) headView.findViewById(R.id.tv_tesco_new_recom);
        tvLegouMall = (TextView) headView.findViewById(R.id.tv_tesco_tesco);
        tvTongcheng = (TextView) headView.findViewById(R.id.tv_tesco_city_mall);
        tvKua = (TextView) headView.findViewById(R.id.tv_tesco_take_out);
        tvCategory = (TextView) headView.findViewById(R.id.tv_tesco_classify);
        imgAd = (ImageView) headView.findViewById(R.id.img_ad);
        ivNewRecom = (RoundImageView) headView.findViewById(R.id.icon_new_recom_tesco);
        ivLegouMall = (RoundImageView) headView.findViewById(R.id.iv_tesco_tesco);
        ivTongcheng = (RoundImageView) headView.findViewById(R.id.iv_tesco_city_mall);
        ivKua = (RoundImageView) headView.findViewById(R.id.iv_tesco_take_out);
        ivCategory = (RoundImageView) headView.findViewById(R.id.iv_tesco_classify);
        llNewRecom = (LinearLayout) headView.findViewById(R.id.ll_recom_tesco);
        llLegouMall = (LinearLayout) headView.findViewById(R.id.ll_tesco_tesco);
        llTongcheng = (LinearLayout) headView.findViewById(R.id.ll_tesco_city_mall);
        llKua = (LinearLayout) headView.findViewById(R.id.ll_tesco_take_out);
        llCategory = (LinearLayout) headView.findViewById(R.id.ll_tesco_classify);

        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reView);
        legouAdapter = new RecyLegouAdapter(getActivity(), R.layout.item_adapter_goods_card, goodList, headView);

        legouAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(getActivity(), LegouGoodDetailActivity.class);
                // position is used directly as an index into goodList, the list handed to the
                // adapter, to pass the chosen good's id and store name to the detail screen.
                intent.putExtra("GoodId", goodList.get(position).getGoodsId());
                intent.putExtra("StoreName", goodList.get(position).getStorename());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        reView.setAdapter(legouAdapter);
        reView.addHeaderView(headView);
        // The loading listener is set before setRefreshing(true), so the refresh started there can
        // reach onRefresh and load the first page.
        reView.setLoadingListener(this);
        reView.setRefreshing(true);
        imgBack.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        llNewRecom.setOnClickListener(this);
        llLegouMall.setOnClickListener(this);
        llTongcheng.setOnClickListener(this);
        llKua.setOnClickListener(this);
        llCategory.setOnClickListener(this);


    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void loadAdData(final List<LegouAdBean> adList) {
        // Builds a URL list parallel to adList, so one banner position indexes both lists:
        // loadBanner reads the image from imgesUrl, and the click handler reads the link from
        // adList.
        imgesUrl = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            imgesUrl.add(adList.get(i).getImg());
        }
        mXBanner.setData(imgesUrl, null);
        mXBanner.setmAdapter(this);
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // Shows the ad's link text in a toast; for example, position 2 shows
                // adList.get(2).getUrl().
                ToastUtil.show(mContext, adList.get(position).getUrl());
            }
        });
    }

    @Override
    public void loadRecomeGoodsData(List<LegouRecomGoodsBean> goodsList, boolean isMore) {
        // A refresh (isMore false) clears the list first, even when the new result is null or
        // empty, so a refresh that brings nothing leaves the list blank.
        if (!isMore) {
            goodList.clear();
        }
        // An empty or null page marks the list as exhausted. Only a non-empty load-more page
        // advances pageNum, because onRefresh already set it to 1. Trace: with pageNum 1,
        // onLoadMore requests page 2; ten goods arrive, pageNum becomes 2 and the next request is
        // for page 3. If page 2 were empty, pageNum would stay 1 and no more pages would be
        // offered.
        if (goodsList == null || goodsList.size() == 0) {
            reView.setNoMore(true);
        } else if (isMore) {
            pageNum++;
        }
        if (goodsList != null) {
            goodList.addAll(goodsList);
        }
        legouAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadClassData(List<ClassBean> classList) {
        // Kept for onClick, which maps each tile to the same index used here for its label and
        // icon.
        mClassList = classList;
        setupMenuData(mClassList);
    }

    /**
     * Reads indexes 0 to 4, so the list must hold at least five entries. Slot 0 is new
     * recommendations, 1 the mall, 2 the city tile, 3 the take-out tile and 4 the category tile.
     * Each slot has a local icon that is shown when its image fails to load.
     */
    private void setupMenuData(List<ClassBean> classList) {
        tvNewRecom.setText(classList.get(0).getClassname());
        tvLegouMall.setText(classList.get(1).getClassname());
        tvTongcheng.setText(classList.get(2).getClassname());
        tvKua.setText(classList.get(3).getClassname());
        tvCategory.setText(classList.get(4).getClassname());
        Glide.with(mContext).load(classList.get(0).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.icon_new_recom_tesco).fitCenter().into(ivNewRecom);
        Glide.with(mContext).load(classList.get(1).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.icon_tesco_tesco).fitCenter().into(ivLegouMall);
        Glide.with(mContext).load(classList.get(2).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.icon_city_mall_tesco).fitCenter().into(ivTongcheng);
        Glide.with(mContext).load(classList.get(3).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.icon_take_out_tesco).fitCenter().into(ivKua);
        Glide.with(mContext).load(classList.get(4).getClassimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.icon_classify_tesco).fitCenter().into(ivCategory);
    }

    @Override
    public void loadMiddleAd(TecsoBean bean) {
        // Shows a local placeholder while the ad image loads and a different local image if
        // loading fails.
        Glide.with(mContext)
                .load(bean.getAdimg())
                .asBitmap()
                .placeholder(R.mipmap.loading_rectangle)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.legou)
                .fitCenter()
                .into(imgAd);
    }

    @Override
    public void onClick(View v) {
        // Back and search are checked before the category guard, so they work before any class
        // data arrives. The take-out tile also bypasses the guard, because it only shows a toast
        // and reads no class.
        if (v == imgBack) {
            // Posts the string "0" on the default EventBus; what happens next depends on that
            // event's subscribers.
            EventBus.getDefault().post(Integer.toString(0));
        } else if (v == imgSearch) {
            Intent intent = new Intent(mContext, SearchActivity.class);
            intent.putExtra("TypeClass", 0);
            startActivity(intent);
        } else if (v != llKua && mClassList.size() < 5) {
            // Category data has not arrived yet, so the menu slots have no class to open.
            return;
        } else if (v == llNewRecom) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), NewsRecomActivity.class);
            // Each tile passes the ClassId at the index given for it in setupMenuData. The
            // TypeClass value differs per screen, and the city tile sends none.
            intent.putExtra("ClassId", mClassList.get(0).getClassId());
            intent.putExtra("TypeClass", 2);
            startActivity(intent);
        } else if (v == llLegouMall) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LeGouMallActivity.class);
            intent.putExtra("ClassId", mClassList.get(1).getClassId());
            intent.putExtra("TypeClass", 1);
            startActivity(intent);
        } else if (v == llKua) {
            ToastUtil.show(getActivity(), getString(R.string.please_wait));
        } else if (v == llCategory) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), CategoryActivity.class);
            intent.putExtra("ClassId", mClassList.get(4).getClassId());
            intent.putExtra("TypeClass", 3);
            startActivity(intent);
        } else if (v == llTongcheng) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), TongChengActivity.class);
            intent.putExtra("ClassId", mClassList.get(2).getClassId());
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-play is started on each resume and is stopped in onDestroy.
        mXBanner.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mXBanner.stopAutoPlay();
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // position matches the index used in loadAdData, so the image URL comes from imgesUrl,
        // which is filled before the banner receives its data.
        Glide.with(this)
                .load(imgesUrl.get(position))
                .placeholder(R.mipmap.loading_rectangle)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .crossFade()
                .into((ImageView) view);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and passes isMore false, so loadRecomeGoodsData
        // replaces the list instead of appending to it.
        pageNum = 1;
        if (location != null) {
            mPresenter.requestTescoCityData(getActivity(), pageNum, 1, location.getLatitude(), location.getLongitude(), false);
        } else {
            // Without a location no request is made, and the refresh spinner is stopped directly
            // so it does not stay on screen.
            onLoadComplete(false);
        }

    }

    @Override
    public void onLoadMore() {
        if (location != null) {
            // Requests the next page without changing pageNum; the counter moves only when a
            // non-empty page arrives in loadRecomeGoodsData.
            mPresenter.requestTescoCityData(getActivity(), pageNum + 1, 1, location.getLatitude(), location.getLongitude(), true);
        } else {
            onLoadComplete(true);
        }
    }

    @Override
    public void onLoadComplete(boolean isMore) {
        // isMore picks which spinner to stop: the footer for a load-more, or the pull-down header
        // for a refresh.
        if (isMore) {
            reView.loadMoreComplete();
        } else {
            reView.refreshComplete();
        }
    }

    /**
     * Does nothing; goods reach the list only through loadRecomeGoodsData.
     */
    @Override
    public void onResponseLData(Object response, boolean isMore) {

    }
}
