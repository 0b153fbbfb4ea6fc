/*
 * Lists either nearby stores or nearby goods around the app's current location in one paged list,
 * and switches between the two with a pair of text tabs. status chooses the mode (1 for stores, 2
 * for goods) and which of the two adapters the list shows. It is also passed to
 * FindPresenter.getStoreData together with the city and coordinates from MainApp's location. The
 * presenter reports back through onStoreData or onGoodsData, then through onLoadComplete. Both
 * modes share one pageNum, and switching tabs starts a refresh that resets it to 1.
 */
package com.sellerex.onecardpassable.fragment.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.FindPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.activity.onecard.StoreDetailActivity;
import com.sellerex.onecardpassable.adapter.FindGoodsAdapter;
import com.sellerex.onecardpassable.adapter.FindStoreAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.FindGoodsBean;
import com.sellerex.onecardpassable.bean.FindStoreBean;
import com.sellerex.onecardpassable.bean.LegouRecomGoodsBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现-附近：按当前定位列出附近商家（status 1）或附近商品（status 2）
 */
public class NearStoreFragment extends BaseFragment implements XRecyclerView.LoadingListener, View.OnClickListener {
    private XRecyclerView recyclerView;
    private TextView tvStore, tvGoods;
    private FindPresenter mFindPresenter;
    private FindStoreAdapter storeAdapter;
    private FindGoodsAdapter goodsAdapter;
    private List<FindStoreBean.StoreArrayBean> storeList = new ArrayList<>();
    private List<LegouRecomGoodsBean> goodsList = new ArrayList<>();
    /**
     * This starts at 1 to match the store adapter that initView attaches first.
     */
    private int status = 1;
    /**
     * Shared by both modes, this holds the last page that returned items in the current mode.
     */
    private int pageNum = 1;

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_near_store, container, false);
    }

    @Override
    public void init() {
        mFindPresenter = new FindPresenter(this);
    }

    @Override
    public void initView(View view) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.recycler_near);
        tvStore = (TextView) view.findViewById(R.id.tv_near_store);
        tvGoods = (TextView) view.findViewById(R.id.tv_near_goods);
        tvStore.setOnClickListener(this);
        tvGoods.setOnClickListener(this);
        XRecyclerViewHelper.init().setLinearLayout(mContext, recyclerView);
        storeAdapter = new FindStoreAdapter(mContext, R.layout.item_adapter_storelist2, storeList, null, null);
        storeAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(mContext, StoreDetailActivity.class);
                // The store id is read by position from storeList, which the store adapter shares.
                intent.putExtra("StoreId", storeList.get(position).getStoreid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        goodsAdapter = new FindGoodsAdapter(mContext, R.layout.item_adapter_goods_card, goodsList, null);
        goodsAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(mContext, LegouGoodDetailActivity.class);
                // Both the goods id and its store name are passed to the detail page.
                intent.putExtra("GoodId", goodsList.get(position).getGoodsId());
                intent.putExtra("StoreName", goodsList.get(position).getStorename());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // The store adapter is shown first because status starts at 1. The listener is set before
        // setRefreshing so that the initial refresh reaches onRefresh.
        recyclerView.setAdapter(storeAdapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {
        // Any view other than tvStore counts as the goods tab. Tapping the tab that is already
        // active changes nothing and does not reload.
        int newStatus = v == tvStore ? 1 : 2;
        if (newStatus != status) {
            status = newStatus;
            // The active tab is drawn in one colour and the other tab in the second colour.
            tvStore.setTextColor(status == 1 ? 0xFF29B474 : 0xFF333333);
            tvGoods.setTextColor(status == 2 ? 0xFF29B474 : 0xFF333333);
            // The adapter is swapped and then a refresh is started, so the new mode reloads from
            // page 1 through onRefresh.
            recyclerView.setAdapter(status == 1 ? storeAdapter : goodsAdapter);
            recyclerView.setRefreshing(true);
        }
    }

    private void request(boolean isMore) {
        // MainApp must already hold a location, because its city and coordinates are read on every
        // request without a check.
        PointLocationBean location = MainApp.getInstance().getLocation();
        // The page is pageNum + 1 for load-more and pageNum otherwise, and status tells the
        // presenter which kind of data to return.
        mFindPresenter.getStoreData(mContext, location.getCity(), location.getLongitude(), location.getLatitude(), isMore ? pageNum + 1 : pageNum, 1, status, isMore);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        request(false);
    }

    @Override
    public void onLoadMore() {
        request(true);
    }

    /**
     * This applies to store results. A refresh clears the list, and an empty or missing array sets
     * the no-more state. Only a non-empty load-more page moves pageNum on. bean itself must be
     * non-null, because getStoreArray is called on it directly.
     */
    public void onStoreData(FindStoreBean bean, boolean isMore) {
        if (!isMore) {
            storeList.clear();
        }
        if (bean.getStoreArray() == null || bean.getStoreArray().size() == 0) {
            recyclerView.setNoMore(true);
        } else {
            storeList.addAll(bean.getStoreArray());
            if (isMore) {
                pageNum++;
            }
        }
        storeAdapter.notifyDataSetChanged();
    }

    /**
     * The same rules as onStoreData, applied to goodsList and goodsAdapter; bean must be non-null.
     */
    public void onGoodsData(FindGoodsBean bean, boolean isMore) {
        if (!isMore) {
            goodsList.clear();
        }
        if (bean.getGoodsArray() == null || bean.getGoodsArray().size() == 0) {
            recyclerView.setNoMore(true);
        } else {
            goodsList.addAll(bean.getGoodsArray());
            if (isMore) {
                pageNum++;
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * The presenter's isMore flag selects which indicator to stop.
     */
    public void onLoadComplete(boolean isMore) {
        if (isMore) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.refreshComplete();
        }
    }
}
