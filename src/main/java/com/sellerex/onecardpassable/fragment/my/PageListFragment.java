/*
 * Base for the paged list pages. It inflates a layout holding an XRecyclerView, installs the
 * subclass's adapter over the shared datas list and puts the list into its refreshing state.
 * Refresh resets pageNum to 1 and load-more increments it, each calling the subclass's request. A
 * reply arrives in onResp, which replaces datas on refresh or appends on load-more using the
 * subclass's items extractor, and onLoadComplete stops the matching spinner.
 */
package com.sellerex.onecardpassable.fragment.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.view.ExchangeRecordView;
import com.sellerex.onecardpassable.Presenter.model.view.WageMoneySourceView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表页：参数id为页签序号(即请求的type)，下拉刷新第1页，加载更多取下一页
 */
public abstract class PageListFragment<D, T> extends BaseFragment implements ExchangeRecordView<D>, WageMoneySourceView<D>, XRecyclerView.LoadingListener {
    protected XRecyclerView listView;
    protected RecyclerView.Adapter adapter;
    /**
     * Subclasses pass this same list to their adapters, so onResp edits it in place and never
     * replaces it.
     */
    protected List<T> datas = new ArrayList<>();
    /**
     * The page most recently requested, starting at 1.
     */
    protected int pageNum = 1;
    /**
     * Tab index from the "id" argument, sent as the request type; it stays 0 when there are no
     * arguments.
     */
    protected int type;
    protected int userId;

    /** 建列表适配器 */
    protected abstract RecyclerView.Adapter createAdapter();

    /** 请求第page页 */
    protected abstract void request(int page, boolean isMore);

    /** 取出返回数据中的列表 */
    protected abstract List<T> items(D data);

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_list, container, false);
    }

    @Override
    public void init() {
        // The user id is read from the app's current user each time init runs.
        userId = MainApp.getInstance().getUser_2().getUserId();
        if (getArguments() != null) {
            type = getArguments().getInt("id", 0);
        }
    }

    @Override
    public void initView(View view) {
        listView = (XRecyclerView) view.findViewById(R.id.listview_page_list);
        XRecyclerViewHelper.init().setLinearLayout(mContext, listView);
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        // The adapter and listener are set before the refresh starts, so its callback finds both
        // ready.
        listView.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and marks the request as not more.
        pageNum = 1;
        request(pageNum, false);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so after pages 1 and 2 have loaded, load-more
        // asks for page 3.
        pageNum++;
        request(pageNum, true);
    }

    @Override
    public void onResp(D data, boolean isMore) {
        // A refresh drops the old rows even when its reply is null or empty.
        if (!isMore) {
            datas.clear();
        }
        // A null reply, or a null list from items, adds nothing, but the adapter is still told to
        // redraw.
        List<T> list = data == null ? null : items(data);
        if (list != null) {
            datas.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseLData(D data, boolean isMore) {
        // Replies that come through this view interface are routed into onResp, so a subclass's
        // onResp override sees them too.
        onResp(data, isMore);
    }

    @Override
    public void onLoadComplete(boolean isMore) {
        // The view may not exist yet, or any longer, when a late reply arrives; nothing is stopped
        // then.
        if (listView == null) {
            return;
        }
        if (isMore) {
            listView.loadMoreComplete();
        } else {
            listView.refreshComplete();
        }
    }
}
