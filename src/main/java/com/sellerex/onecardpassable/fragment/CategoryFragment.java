/*
 * Shows one category's goods in a two-column pull-to-refresh grid and opens the goods detail
 * screen on a tap. initView starts a refresh, then onRefresh and onLoadMore ask CategoryPresenter
 * for a page. The presenter answers through onResponseLData and then onLoadComplete. goodList is
 * handed to the adapter and changed in place, and pageNum advances only after a load-more page
 * with rows arrives.
 */
package com.sellerex.onecardpassable.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.onecardpassable.Presenter.model.CategoryPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.adapter.RecyRecomGoodsAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页的一个标签：参数"id"为分类id，列出该分类的商品
 */
public class CategoryFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    private XRecyclerView recyclerView;
    private RecyRecomGoodsAdapter mAdapter;
    private List<RecomGoodsBean> goodList = new ArrayList<>();
    private CategoryPresenter mCategoryPresenter;
    private int classId;
    private int pageNum = 1;

    public static CategoryFragment newInstance(int position) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void init() {
        // getInt gives 0 when "id" was never put, and that value then goes with every request.
        classId = getArguments().getInt("id");
        mCategoryPresenter = new CategoryPresenter(this);
    }

    @Override
    public void initView(View view) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.recycler_category);
        XRecyclerViewHelper.init().setGridLayout(mContext, recyclerView, 2);
        // goodList is passed to the adapter here and later changed in place, with
        // notifyDataSetChanged after each change.
        mAdapter = new RecyRecomGoodsAdapter(mContext, R.layout.item_adapter_recom_good, goodList, null);
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(mContext, LegouGoodDetailActivity.class);
                // Looks up goodList by position, so the list must match what the adapter shows.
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
        // Must follow setLoadingListener, because the refresh it starts calls onRefresh on the
        // listener to fetch page 1.
        recyclerView.setRefreshing(true);
    }

    /**
     * A refresh (isMore false) empties the list first, and an empty or null page marks the end.
     * Example: pageNum 2 and load-more brings 10 rows, so goodList grows by 10 and pageNum becomes
     * 3. If it brings none, pageNum stays 2 and no more loads are offered.
     */
    public void onResponseLData(List<RecomGoodsBean> response, boolean isMore) {
        if (!isMore) {
            goodList.clear();
        }
        if (response == null || response.size() == 0) {
            recyclerView.setNoMore(true);
        } else {
            goodList.addAll(response);
            if (isMore) {
                // A refresh leaves pageNum at 1, already set in onRefresh.
                pageNum++;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Ends whichever spinner is running. The presenter has to call this after each request, or the
     * list keeps showing its loading state.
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
        // Reset before the request, so a later load-more asks for page 2.
        pageNum = 1;
        mCategoryPresenter.requestCategoryData(mContext, pageNum, classId, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page without changing pageNum. onResponseLData advances it only if
        // that page has rows, so an empty or failed load asks for the same page again.
        mCategoryPresenter.requestCategoryData(mContext, pageNum + 1, classId, true);
    }
}
