/*
 * Lists the style groups of a goods item. Each row holds a group name and a GridView of its
 * options, backed by a new GoodsStyleAdapter. A tap on an option is reported through
 * ProductTypeCallBack as the row position plus the option position, so setCallBack must be called
 * before the user can tap an option, or the click throws.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.CommonAdapter;
import com.sellerex.onecardpassable.base.ViewHolder;
import com.sellerex.onecardpassable.bean.GoodsStyleBean;

import java.util.List;

public class GoodsStyleListAdapter extends CommonAdapter<GoodsStyleBean.GoodsArrayBean> {


    public void setCallBack(ProductTypeCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    ProductTypeCallBack mCallBack;

    public interface ProductTypeCallBack {
        void toProductList(int groupPosition, int childPosition);
    }


    /**
     * This field is replaced on every convert, so it refers only to the adapter of the most
     * recently bound row.
     */
    GoodsStyleAdapter mAdapter;

    public GoodsStyleListAdapter(Context context, List<GoodsStyleBean.GoodsArrayBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }


    @Override
    public void convert(ViewHolder helper, final GoodsStyleBean.GoodsArrayBean item, final int position) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_size, item.getName());


        GridView GridView = helper.getView(R.id.style_gv);

        mAdapter = new GoodsStyleAdapter(mContext, item.getStyleArray(), R.layout.item_adapter_style);

        GridView.setAdapter(mAdapter);

        // position is captured from this binding, so a tap on the third option in row 1 calls
        // toProductList(1, 2).
        GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {

                mCallBack.toProductList(position, itemPosition);
            }
        });


    }
}
