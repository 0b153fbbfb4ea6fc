/*
 * Shows a fixed list of product reviews in a vertical RecyclerView through CommentAdapter.
 * newInstance copies the list into the fragment's arguments, init reads it back from there, and
 * initView binds it. Because the data lives in the arguments bundle rather than only in a field,
 * it is still there when the system recreates the fragment.
 */
package com.sellerex.onecardpassable.activity.onecard.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.CommentAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.bean.EvaluateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论列表
 */
public class CommentListViewFragment extends BaseFragment {
    private List<EvaluateBean> comList;

    public static CommentListViewFragment newInstance(int position, List<EvaluateBean> list) {
        CommentListViewFragment fragment = new CommentListViewFragment();
        Bundle bundle = new Bundle();
        // A null list becomes an empty ArrayList, and any other list is copied into a new
        // ArrayList, which is Serializable as putSerializable needs. Changes the caller makes to
        // its own list afterwards do not reach this copy.
        bundle.putSerializable("list", list == null ? new ArrayList<EvaluateBean>() : new ArrayList<>(list));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_list_view, container, false);
    }

    @Override
    public void init() {
        // Unchecked cast back to the type newInstance stored; for a fragment made through
        // newInstance this is never null.
        comList = (List<EvaluateBean>) getArguments().getSerializable("list");
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recy_comment_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new CommentAdapter(mContext, R.layout.item_adapter_comment, comList, null));
    }
}
