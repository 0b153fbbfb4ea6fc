/*
 * Shows a product's detail images as a vertical list of strings bound through
 * GoodsDetailtuWenAdapter. The strings go from newInstance to init through the fragment arguments
 * as a string ArrayList, so reading them back needs no Serializable cast, and they survive
 * fragment recreation.
 */
package com.sellerex.onecardpassable.activity.onecard.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.GoodsDetailtuWenAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情：图片列表
 */
public class ProductDetailFragment extends BaseFragment {
    private ArrayList<String> imgList;

    public static ProductDetailFragment newInstance(int position, List<String> list) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        // A null list becomes empty; otherwise the strings are copied into a new ArrayList, the
        // type putStringArrayList takes.
        bundle.putStringArrayList("list", list == null ? new ArrayList<String>() : new ArrayList<>(list));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_detail, container, false);
    }

    @Override
    public void init() {
        // Returns the list stored by newInstance, which is empty rather than null when the caller
        // passed null.
        imgList = getArguments().getStringArrayList("list");
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recy_product_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Same adapter and item layout as ProductParamFragment; only the source list and the
        // RecyclerView id differ.
        recyclerView.setAdapter(new GoodsDetailtuWenAdapter(mContext, R.layout.item_gooddetail_list, imgList, null));
    }
}
