/*
 * Shows a fixed list of store reviews in a vertical RecyclerView through
 * StoreDetailCommentAdapter. The reviews travel through the arguments bundle: newInstance stores
 * them, init reads them back, and initView binds them. Because of this, the list is still there
 * when the fragment is recreated.
 */
package com.sellerex.onecardpassable.activity.onecard.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.StoreDetailCommentAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.bean.EvaluateBean2;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺评价列表
 */
public class CommentListViewFragment2 extends BaseFragment {
    private List<EvaluateBean2> evaluateList;

    public static CommentListViewFragment2 newInstance(int position, int storeId, List<EvaluateBean2> list) {
        CommentListViewFragment2 fragment = new CommentListViewFragment2();
        Bundle bundle = new Bundle();
        // Null is turned into an empty ArrayList, so init never reads null. A given list is copied
        // into a Serializable ArrayList before it is stored.
        bundle.putSerializable("list", list == null ? new ArrayList<EvaluateBean2>() : new ArrayList<>(list));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_list_view2, container, false);
    }

    @Override
    public void init() {
        // The cast is unchecked: the bundle does not verify the element type, so this relies on
        // newInstance having stored EvaluateBean2 items.
        evaluateList = (List<EvaluateBean2>) getArguments().getSerializable("list");
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recy_comment_list2);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Uses the same item layout as the product review list, but with the store-review adapter
        // and EvaluateBean2 data.
        recyclerView.setAdapter(new StoreDetailCommentAdapter(mContext, R.layout.item_adapter_comment, evaluateList, null));
    }
}
