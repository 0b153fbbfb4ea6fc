/*
 * Lists the exchangeable goods for one category and one tab in a two-column paged grid.
 * newInstance puts tab, class id and user id into the arguments, and init reads them back without
 * a null check, so the fragment must be created through newInstance. Refresh and load-more call
 * ExchangePresenter.requestExchangeData, and the presenter replies through loadExchangeData with
 * the items and through onLoadComplete to stop the matching indicator. The tab index is sent as
 * tab + 1, so tab 0 goes out as type 1 and tab 1 as type 2.
 */
package com.sellerex.onecardpassable.fragment.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.onecardpassable.Presenter.model.ExchangePresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.exchange.ExchangeGoodDetailActivity;
import com.sellerex.onecardpassable.adapter.ExchangeGoodsAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.ExchangeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换专区的一个标签（0推荐 1热门）：按标签类型列出该分类的兑换商品
 */
public class ExchangePageFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    private XRecyclerView recyclerView;
    private ExchangeGoodsAdapter mAdapter;
    private List<ExchangeItemBean> goodList = new ArrayList<>();
    private ExchangePresenter mExchangePresenter;
    /**
     * These are copied from the arguments in init; tab is the zero-based index that was given to
     * newInstance.
     */
    private int tab, classId, userId;
    private int pageNum = 1;

    public static ExchangePageFragment newInstance(int tab, int classId, int userId) {
        ExchangePageFragment fragment = new ExchangePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        bundle.putInt("classId", classId);
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exchange_page, container, false);
    }

    @Override
    public void init() {
        tab = getArguments().getInt("tab");
        classId = getArguments().getInt("classId");
        userId = getArguments().getInt("userId");
        mExchangePresenter = new ExchangePresenter(this);
    }

    @Override
    public void initView(View view) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.recycler_exchange_page);
        // The grid has two columns per row.
        XRecyclerViewHelper.init().setGridLayout(mContext, recyclerView, 2);
        mAdapter = new ExchangeGoodsAdapter(mContext, R.layout.item_adapter_exchange_goods, goodList, null);
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(mContext, ExchangeGoodDetailActivity.class);
                // The item is read by position from goodList, which the adapter shares, instead of
                // casting the clicked object.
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
        // The listener is set first because the refreshing state calls onRefresh, and that loads
        // page 1.
        recyclerView.setRefreshing(true);
    }

    /**
     * A refresh clears the grid first. A null or empty page only sets the no-more state. Only a
     * non-empty load-more page advances pageNum, for example from 1 to 2 after page 2 arrives.
     */
    public void loadExchangeData(List<ExchangeItemBean> list, boolean isMore) {
        if (!isMore) {
            goodList.clear();
        }
        if (list == null || list.size() == 0) {
            recyclerView.setNoMore(true);
        } else {
            goodList.addAll(list);
            if (isMore) {
                pageNum++;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only the indicator for the finished kind of request is stopped, so the presenter must pass
     * back the same isMore flag it was given.
     */
    public void onLoadComplete(boolean isMore) {
        if (isMore) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // This requests page 1, with the tab shifted by one as the type; for example, tab 1 sends
        // type 2.
        mExchangePresenter.requestExchangeData(mContext, pageNum, classId, tab + 1, userId, false);
    }

    @Override
    public void onLoadMore() {
        // This requests pageNum + 1 without changing pageNum; loadExchangeData increments it when
        // that page holds items.
        mExchangePresenter.requestExchangeData(mContext, pageNum + 1, classId, tab + 1, userId, true);
    }
}
