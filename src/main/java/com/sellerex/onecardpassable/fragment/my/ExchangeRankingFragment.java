/*
 * Shows the exchange goods ranking as a two-column paged grid and opens the exchange goods detail
 * for the tapped item. Refresh and load-more call
 * ExchangeRankingPresenter.requestExchangeRankingData. The presenter answers with onResponseLData
 * for the items and with onLoadComplete to stop the matching indicator. pageNum is the last page
 * that returned items: refresh resets it to 1, and load-more asks for pageNum + 1.
 */
package com.sellerex.onecardpassable.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.onecardpassable.Presenter.model.ExchangeRankingPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.exchange.ExchangeGoodDetailActivity;
import com.sellerex.onecardpassable.adapter.ExchangeGoodsAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.ExchangeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换排行：兑换商品排行列表，点击进入兑换商品详情
 */
public class ExchangeRankingFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    private XRecyclerView recyclerView;
    private ExchangeGoodsAdapter mAdapter;
    private List<ExchangeItemBean> goodList = new ArrayList<>();
    private ExchangeRankingPresenter mRankingPresenter;
    private int pageNum = 1;

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exchange_ranking, container, false);
    }

    @Override
    public void init() {
        mRankingPresenter = new ExchangeRankingPresenter(this);
    }

    @Override
    public void initView(View view) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.recycler_exchange_ranking);
        XRecyclerViewHelper.init().setGridLayout(mContext, recyclerView, 2);
        mAdapter = new ExchangeGoodsAdapter(mContext, R.layout.item_adapter_exchange_goods, goodList, null);
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(mContext, ExchangeGoodDetailActivity.class);
                // The goods id is read by position from goodList, which the adapter shares.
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
        // The listener is already set, so starting in the refreshing state calls onRefresh and
        // loads page 1.
        recyclerView.setRefreshing(true);
    }

    /**
     * A refresh clears the grid, and a null or empty list sets the no-more state. A non-empty
     * load-more page advances pageNum, for example from 2 to 3 once page 3 arrives.
     */
    public void onResponseLData(List<ExchangeItemBean> list, boolean isMore) {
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
     * This stops only the indicator that matches the presenter's isMore flag.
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
        // This requests page 1 with the fixed argument 1, which load-more also sends.
        mRankingPresenter.requestExchangeRankingData(mContext, pageNum, 1, false);
    }

    @Override
    public void onLoadMore() {
        // This requests pageNum + 1 without changing pageNum; onResponseLData advances it when
        // that page has items.
        mRankingPresenter.requestExchangeRankingData(mContext, pageNum + 1, 1, true);
    }
}
