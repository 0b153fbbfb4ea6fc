/*
 * Shows news items as a paged vertical list and opens a detail page for the tapped item. Refresh
 * and load-more ask SubjectPresenter.getSubjectData for a page of type TYPE_NEWS. The presenter
 * replies through onResponseLData with the items and through onLoadComplete to stop the matching
 * indicator. pageNum is the last page that returned items: refresh sets it to 1, and load-more
 * requests pageNum + 1 and advances it only when that page is non-empty.
 */
package com.sellerex.onecardpassable.fragment.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.onecardpassable.Presenter.SubjectPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.Find.NewsDetailActivity;
import com.sellerex.onecardpassable.adapter.NewsAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.NewsFindBean;
import com.sellerex.onecardpassable.bean.SubjectFindBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现-资讯：资讯列表（subjectList.do type 1），点击进入详情
 */
public class NewsFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    /**
     * This value is sent both as the subject type of every request and as the TypeClass extra for
     * the detail page.
     */
    private static final int TYPE_NEWS = 1;
    private XRecyclerView recyclerView;
    private NewsAdapter mAdapter;
    private List<SubjectFindBean> newsList = new ArrayList<>();
    private SubjectPresenter mSubjectPresenter;
    private int pageNum = 1;

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void init() {
        mSubjectPresenter = new SubjectPresenter(this);
    }

    @Override
    public void initView(View view) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.recycler_news);
        XRecyclerViewHelper.init().setLinearLayout(mContext, recyclerView);
        mAdapter = new NewsAdapter(mContext, R.layout.item_adapter_news, newsList, null);
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                // The subject id is read by position from newsList, the list the adapter shares.
                intent.putExtra("subjectId", newsList.get(position).getSubjectId());
                intent.putExtra("TypeClass", TYPE_NEWS);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(this);
        // Starting in the refreshing state calls onRefresh on the listener set just above, which
        // loads page 1.
        recyclerView.setRefreshing(true);
    }

    /**
     * A refresh replaces the list, and a null or empty subject array sets the no-more state. For
     * example, with pageNum 1, a load-more that returns items moves it to 2. bean must be
     * non-null.
     */
    public void onResponseLData(NewsFindBean bean, boolean isMore) {
        if (!isMore) {
            newsList.clear();
        }
        if (bean.getSubjectArray() == null || bean.getSubjectArray().size() == 0) {
            recyclerView.setNoMore(true);
        } else {
            newsList.addAll(bean.getSubjectArray());
            if (isMore) {
                pageNum++;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * This stops the indicator for the kind of request that finished.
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
        mSubjectPresenter.getSubjectData(mContext, pageNum, TYPE_NEWS, false);
    }

    @Override
    public void onLoadMore() {
        // This requests pageNum + 1 and leaves pageNum for onResponseLData to advance.
        mSubjectPresenter.getSubjectData(mContext, pageNum + 1, TYPE_NEWS, true);
    }
}
