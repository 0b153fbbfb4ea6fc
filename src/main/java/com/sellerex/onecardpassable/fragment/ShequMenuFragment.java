/*
 * Shows the goods of one community category as a paged vertical list, with an optional ad image as
 * the list header. init reads the category id from the "id" argument. Pull-to-refresh and
 * load-more both ask ShequMenuPresenter for a page, and the presenter answers through
 * loadRecomeGoodsData, loadMiddleAd and endLoading. pageNum is the last page that came back with
 * items. goodsList is shared with the adapter, so it is changed in place and the adapter is then
 * notified.
 */
package com.sellerex.onecardpassable.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.onecardpassable.Presenter.model.ShequMenuPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.adapter.RecyRecomGoodsAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.bean.TecsoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区分类的一个标签页：该分类的商品（参数 id 为分类id）
 */
public class ShequMenuFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    private ShequMenuPresenter presenter;
    private XRecyclerView reView;
    private ImageView ivAd;
    private RecyRecomGoodsAdapter mAdapter;
    private List<RecomGoodsBean> goodsList = new ArrayList<>();
    private int classId;
    private int pageNum = 1;

    /**
     * The position argument is unused and no arguments bundle is set, so an instance made here
     * falls back to class id 0 in init.
     */
    public static ShequMenuFragment newInstance(int position) {
        return new ShequMenuFragment();
    }

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shequ_menu, container, false);
    }

    @Override
    public void init() {
        // With no arguments bundle the class id is 0 instead of a crash; a bundle without "id"
        // also gives 0, the getInt default.
        classId = getArguments() == null ? 0 : getArguments().getInt("id");
        presenter = new ShequMenuPresenter(this);
    }

    @Override
    public void initView(View view) {
        reView = (XRecyclerView) view.findViewById(R.id.recy_shequ_menu);
        XRecyclerViewHelper.init().setLinearLayout(mContext, reView);
        // The ad view starts hidden and is added as a list header before the adapter is set; it
        // becomes visible only when loadMiddleAd gets an image address.
        ivAd = new ImageView(mContext);
        ivAd.setAdjustViewBounds(true);
        ivAd.setVisibility(View.GONE);
        reView.addHeaderView(ivAd);
        mAdapter = new RecyRecomGoodsAdapter(mContext, R.layout.item_adapter_recom_good, goodsList, ivAd);
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(mContext, LegouGoodDetailActivity.class);
                // The clicked object is cast directly, so the adapter must pass RecomGoodsBean
                // items to this listener.
                intent.putExtra("GoodId", ((RecomGoodsBean) o).getGoodsId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        reView.setAdapter(mAdapter);
        // The listener has to be set before setRefreshing(true), because the refreshing state
        // calls onRefresh on it to load page 1 for the first display.
        reView.setLoadingListener(this);
        reView.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        presenter.requestCategoryData(mContext, pageNum, classId, false);
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the next page without changing pageNum; for example, with pageNum 2
        // it requests page 3, and pageNum becomes 3 only if that page has items.
        presenter.requestCategoryData(mContext, pageNum + 1, classId, true);
    }

    @Override
    public void endLoading() {
        // Both the refresh and the load-more indicators are stopped, because this callback does
        // not say which request finished.
        super.endLoading();
        reView.refreshComplete();
        reView.loadMoreComplete();
    }

    public void loadMiddleAd(TecsoBean bean) {
        // A null bean or an empty image address leaves the header as it was, hidden unless an
        // earlier ad was shown.
        if (bean != null && !StringUtil.isEmpty(bean.getAdimg())) {
            ivAd.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getAdimg()).into(ivAd);
        }
    }

    public void loadRecomeGoodsData(List<RecomGoodsBean> list, boolean isMore) {
        // A refresh replaces the list instead of appending to it.
        if (!isMore) {
            goodsList.clear();
        }
        // A null or empty page sets the no-more state for either kind of request, so an empty
        // first page also shows the end state.
        if (list == null || list.size() == 0) {
            reView.setNoMore(true);
        } else {
            goodsList.addAll(list);
            // Only load-more advances the counter, because onRefresh has already set it to 1.
            if (isMore) {
                pageNum++;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
