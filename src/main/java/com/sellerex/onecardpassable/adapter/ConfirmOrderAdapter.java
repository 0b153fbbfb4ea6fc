/*
 * Shows the goods of an order as a single row. There are two data sources: a
 * CommitOrderBean.GoodsObjectBean set through setData, and a list of OnceAgainBean.OrderArrayBean
 * set through setOnceData. getItem and getView use the goods bean whenever it is non-null and fall
 * back to the list only otherwise. Both setters redraw.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.bean.CommitOrderBean;
import com.sellerex.onecardpassable.bean.OnceAgainBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单页面显示商品的适配器
 */

public class ConfirmOrderAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Starts as an empty bean rather than null, so the goods branch is taken until setData passes
     * null.
     */
    CommitOrderBean.GoodsObjectBean goodBean = new CommitOrderBean.GoodsObjectBean();
    List<OnceAgainBean.OrderArrayBean> bean = new ArrayList<>();

    public ConfirmOrderAdapter(Context context) {
        mContext = context;
    }

    public void setData(CommitOrderBean.GoodsObjectBean list) {
        goodBean = list;
        notifyDataSetChanged();
    }

    public void setOnceData(List<OnceAgainBean.OrderArrayBean> bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is fixed at one, so only position 0 is ever bound, even when the once-again
        // list holds several entries.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return goodBean != null ?
                goodBean
                : bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_commit_order, null);
            holder = new ViewHolder();
            holder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            holder.tv_color_size = (TextView) convertView.findViewById(R.id.tv_color_size);
            holder.tv_buy_num = (TextView) convertView.findViewById(R.id.tv_buy_num);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.iv_adapter_list_pic = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The goods bean has priority; the list branch below is reached only when goodBean is
        // null.
        if (goodBean != null) {
            Glide.with(mContext)
                    .load(goodBean.getMainimg())
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .centerCrop()
                    .crossFade()
                    .into(holder.iv_adapter_list_pic);
            holder.tv_intro.setText(goodBean.getName());
            // Quantity reads as "X " followed by the count, so a count of 2 gives "X 2"; the price
            // gets the yuan sign as a prefix in the same way.
            holder.tv_buy_num.setText("X " + goodBean.getCount());
            holder.tv_price.setText("￥ " + goodBean.getSalesprice());
            holder.tv_color_size.setText(goodBean.getStyle());
        } else if (bean != null) {

            // position is always 0 here because getCount returns 1, so this branch shows the first
            // entry of the list.
            Glide.with(mContext)
                    .load(bean.get(position).getMainimg())
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .centerCrop()
                    .crossFade()
                    .into(holder.iv_adapter_list_pic);
            holder.tv_intro.setText(bean.get(position).getName());
            holder.tv_buy_num.setText("X " + bean.get(position).getCount());
            holder.tv_price.setText("￥ " + bean.get(position).getSalesprice());
            holder.tv_color_size.setText(bean.get(position).getStyle());
        }
        return convertView;
    }

    /**
     * Caches the row's child views on the tag so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView iv_adapter_list_pic;
        TextView tv_intro, tv_color_size, tv_price, tv_buy_num;
    }
}
