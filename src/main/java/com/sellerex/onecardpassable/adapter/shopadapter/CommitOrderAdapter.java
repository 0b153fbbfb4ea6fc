/*
 * Lists the goods of an order, one row per GoodsArrayBean, showing name, style, count and sale
 * price. OrderDetailsAdapter and RequestReturnAdapter reuse it unchanged. setData replaces the
 * list and redraws, and a null list shows no rows.
 */
package com.sellerex.onecardpassable.adapter.shopadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.bean.GoodsArrayBean;

import java.util.List;

/**
 * 订单里的商品列表：名称、型号、数量、单价
 */
public class CommitOrderAdapter extends BaseAdapter {
    private final Context mContext;
    private List<GoodsArrayBean> mList;

    public CommitOrderAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<GoodsArrayBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public GoodsArrayBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no reused view is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_goods, parent, false);
        }
        // Every field is rewritten on each bind, so a reused row shows nothing of the previous
        // goods. A count of 2 shows as "x2", and the price follows "¥ " exactly as the bean
        // returns it.
        GoodsArrayBean goods = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_order_goods_name)).setText(goods.getName());
        ((TextView) convertView.findViewById(R.id.tv_order_goods_style)).setText(goods.getStyle());
        ((TextView) convertView.findViewById(R.id.tv_order_goods_count)).setText("x" + goods.getCount());
        ((TextView) convertView.findViewById(R.id.tv_order_goods_price)).setText("¥ " + goods.getSalesprice());
        return convertView;
    }
}
