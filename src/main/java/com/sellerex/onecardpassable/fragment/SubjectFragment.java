/*
 * Shows a two-column staggered list of topics titled 专题 with the back button hidden; tapping a
 * topic opens NewsDetailActivity with its subjectId and TypeClass 2. SubjectPresenter is created
 * in onCreateView, and onRefresh and onLoadMore ask it for pages, which come back through
 * onResponseLData and onLoadComplete. onActivityCreated depends on onCreateView having run, as it
 * reads getView() and starts the first refresh that uses the presenter. page is shared by the load
 * calls and onResponseLData.
 */
package com.sellerex.onecardpassable.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.onecardpassable.Presenter.SubjectPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.Find.NewsDetailActivity;
import com.sellerex.onecardpassable.adapter.RecyTopicAdapter;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.mvp.BaseListView;
import com.sellerex.onecardpassable.bean.subjectBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SubjectFragment extends Fragment implements BaseListView<subjectBean>, XRecyclerView.LoadingListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private XRecyclerView recyclerView;
    Context mContext;
    SubjectPresenter mPresenter;
    RecyTopicAdapter adapter;
    /**
     * The adapter holds this list, so responses clear and fill it in place instead of replacing
     * it.
     */
    private List<subjectBean.SubjectArrayBean> subjectArray = new ArrayList<subjectBean.SubjectArrayBean>();
    /**
     * Last page shown; reset to 1 on refresh, raised only when a load-more returns rows.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_topic, container, false);
        mContext = getActivity();
        // Created here so it already exists when onActivityCreated starts the first refresh.
        mPresenter = new SubjectPresenter(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivBack = (ImageView) getView().findViewById(R.id.img_back);
        tvTitle = (TextView) getView().findViewById(R.id.tv_title);
        recyclerView = (XRecyclerView) getView().findViewById(R.id.topic_rv);
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("专题");
        if (recyclerView.getLayoutManager() == null) {
            // Each newly inflated list, also one restored from saved state, gets its layout and
            // loading listener; setRefreshing comes after the listener so it fires onRefresh for page 1.
            XRecyclerViewHelper.init().setStaggeredGridLayout(getActivity(), recyclerView, 2, 1, 10);

            getActivity().getLayoutInflater();
            recyclerView.setLoadingListener(this);
            recyclerView.setRefreshing(true);


        }
        // Built on subjectArray with no header view.
        adapter = new RecyTopicAdapter(getActivity(), R.layout.item_adapter_topic, subjectArray, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                // position indexes subjectArray directly.
                intent.putExtra("subjectId", subjectArray.get(position).getSubjectId());
                intent.putExtra("TypeClass", 2);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadComplete(boolean isMore) {
        // true ends the load-more footer, false the refresh header.
        if (isMore) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onResponseLData(subjectBean response, boolean isMore) {
        // A refresh drops the old rows; a load-more keeps them and appends.
        if (!isMore) {
            subjectArray.clear();

        }
        // Assumes a non-null response. No rows sets no-more; rows on a load-more raise page, e.g.
        // page 1, load-more asks for 2, gets rows, page becomes 2.
        if (response.getSubjectArray() == null || response.getSubjectArray().size() == 0) {
            recyclerView.setNoMore(true);
        } else if (isMore) {
            page++;
        }
        if (response.getSubjectArray() != null) {
            subjectArray.addAll(response.getSubjectArray());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // false makes onResponseLData clear the list before adding page 1.
        mPresenter.getSubjectData(getActivity(), page, 2, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for page + 1 (2 on the first load-more); page is raised when that page has rows.
        mPresenter.getSubjectData(getActivity(), page + 1, 2, true);
    }
}
