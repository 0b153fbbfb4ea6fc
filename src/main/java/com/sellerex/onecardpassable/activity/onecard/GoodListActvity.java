/*
 * Pages through the goods of one category in a pull-to-refresh list and opens the detail screen
 * for a tapped item. A refresh resets pageNum to 1 and requests the first page, and reaching the
 * end of the list requests pageNum + 1. GoodListPresenter, built with this activity, sends pages
 * back to onResponseLData together with the isMore flag it was given. hideProgress is overridden
 * so that both the refresh and load-more indicators end together.
 */
package com.sellerex.onecardpassable.activity.onecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.onecardpassable.Presenter.GoodListPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.GoodlistAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.GoodListBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品列表（ClassId），分页加载
 */
public class GoodListActvity extends BaseActivity implements XRecyclerView.LoadingListener {
    int ClassId;
    /**
     * The highest page number merged into goodsList. It moves forward only after a load-more page
     * arrives with items, so an empty or failed request is retried with the same number.
     */
    int pageNum = 1;
    GoodListPresenter presenter = new GoodListPresenter(this);
    XRecyclerView reView;
    GoodlistAdapter mAdapter;
    List<RecomGoodsBean> goodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_list_actvity);
        ClassId = getIntent().getIntExtra("ClassId", 0);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("商品列表");
        reView = (XRecyclerView) findViewById(R.id.recy_good_list);
        XRecyclerViewHelper.init().setLinearLayout(mContext, reView);
        mAdapter = new GoodlistAdapter(mContext, R.layout.item_adapter_recom_good, goodsList, null);
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(mContext, GoodDetailActivity.class);
                intent.putExtra("GoodId", ((RecomGoodsBean) o).getGoodsId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        reView.setAdapter(mAdapter);
        reView.setLoadingListener(this);
        // Called after setLoadingListener, because the refresh started here is handled by
        // onRefresh, which loads page 1.
        reView.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        presenter.requestGoodlistData(mContext, pageNum, ClassId, false);
    }

    @Override
    public void onLoadMore() {
        // Requests the next page without changing pageNum; onResponseLData advances it only once
        // that page has items.
        presenter.requestGoodlistData(mContext, pageNum + 1, ClassId, true);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Both indicators are ended, because either a refresh or a load-more may be the request in
        // progress.
        reView.refreshComplete();
        reView.loadMoreComplete();
    }

    /**
     * A refresh result replaces the list and a load-more result is appended. For example, at
     * pageNum 2 a load-more with items appends them and sets pageNum to 3. A null or empty page
     * sets no-more instead and leaves pageNum at 2.
     */
    public void onResponseLData(GoodListBean bean, boolean isMore) {
        if (!isMore) {
            goodsList.clear();
        }
        if (bean == null || bean.getGoodsArray() == null || bean.getGoodsArray().size() == 0) {
            reView.setNoMore(true);
        } else {
            goodsList.addAll(bean.getGoodsArray());
            if (isMore) {
                pageNum++;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
