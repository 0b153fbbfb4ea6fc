/*
 * A BaseAdapter for list-style views that always reports three rows and inflates the goods-card
 * layout for each one, using the view-holder pattern. getItem returns null and getItemId returns 0
 * for every position, and getView sets no data on the holder's views, so each row shows the layout
 * as its XML defines it.
 */
package com.sellerex.onecardpassable.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.view.RoundRectImageView;

public class GoodCardAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        // The count is fixed and does not depend on any data.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // On the first use of a row view, the layout is inflated, each child is looked up once,
        // and the holder is stored as the view's tag.
        if (convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_goods_card,null);
            holder=new ViewHolder();
            holder.imgIcon = (RoundRectImageView) convertView.findViewById(R.id.img_item_goodcard_icon);
            holder.tvCardName = (TextView) convertView.findViewById(R.id.tv_item_goodcard_name);
            holder.tvCardAddr = (TextView) convertView.findViewById(R.id.tv_item_goodcard_addr);
            holder.tvCardUseStore = (TextView)convertView.findViewById(R.id.tv_item_goodcard_usestore);
            holder.tvCardMoney = (TextView) convertView.findViewById(R.id.tv_item_goodcard_money);
            holder.tvCardOriginalPrice = (TextView) convertView.findViewById(R.id.tv_item_goodcard_original_price);
            holder.tvDistance = (TextView) convertView.findViewById(R.id.tv_item_goodcard_distance);
            convertView.setTag(holder);
        }else {
           // A recycled view already carries its holder as its tag from the first branch, so the
           // child lookups are skipped.
           holder=(ViewHolder)convertView.getTag();
        }
        return convertView;
    }



    /**
     * Caches the card's child views so that findViewById runs once per inflated view rather than
     * once per getView call.
     */
    static class ViewHolder {
        RoundRectImageView imgIcon;
        TextView tvCardName;
        TextView tvCardAddr;
        TextView tvCardUseStore;
        TextView tvCardMoney;
        TextView tvCardOriginalPrice;
        TextView tvDistance;
    }
}
