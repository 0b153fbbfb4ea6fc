/*
 * Shows a store's goods as a fixed, single-page list and opens GoodDetailActivity for a tapped
 * item. newInstance puts a copy of the goods into the arguments, init reads them back, and
 * initView builds the XRecyclerView. Pull-to-refresh is turned off and the no-more state is set,
 * and no loading listener is registered, so this list never starts a refresh or load-more request
 * itself.
 */
package com.sellerex.onecardpassable.activity.onecard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.onecard.GoodDetailActivity;
import com.sellerex.onecardpassable.adapter.RecyRecomGoodsAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品列表，点击商品进入商品详情
 */
public class RecyPurchaseFragment extends BaseFragment {
    private List<RecomGoodsBean> goodsList;

    public static RecyPurchaseFragment newInstance(int position, int storeId, List<RecomGoodsBean> list, int type) {
        RecyPurchaseFragment fragment = new RecyPurchaseFragment();
        Bundle bundle = new Bundle();
        // Null becomes an empty ArrayList; a given list is copied into a new ArrayList so it can
        // be stored with putSerializable.
        bundle.putSerializable("list", list == null ? new ArrayList<RecomGoodsBean>() : new ArrayList<>(list));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recy_purchase, container, false);
    }

    @Override
    public void init() {
        // Unchecked cast back to the goods type stored by newInstance; never null for a fragment
        // created there.
        goodsList = (List<RecomGoodsBean>) getArguments().getSerializable("list");
    }

    @Override
    public void initView(View view) {
        XRecyclerView recyclerView = (XRecyclerView) view.findViewById(R.id.recy_purchase);
        XRecyclerViewHelper.init().setLinearLayout(mContext, recyclerView);
        // No loading listener is registered here, so pulling down is turned off rather than
        // starting a refresh that nothing would handle.
        recyclerView.setPullRefreshEnabled(false);
        RecyRecomGoodsAdapter adapter = new RecyRecomGoodsAdapter(mContext, R.layout.item_adapter_recom_good, goodsList, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(mContext, GoodDetailActivity.class);
                // The tapped item arrives as Object and is cast to RecomGoodsBean. Its goods id is
                // sent under "GoodId", the same key GoodListActvity uses for GoodDetailActivity.
                intent.putExtra("GoodId", ((RecomGoodsBean) o).getGoodsId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        // The whole list is present from the start, so the footer goes straight to its no-more
        // state and no load-more is offered.
        recyclerView.setNoMore(true);
    }
}
