/*
 * Builds recommended-product rows for the shared BaseRecyclerAdapter, which passes each row's
 * index and data to onBind. onCreate inflates the product item layout for every view type.
 * MyHolder looks up its views once and shows a product's name and prices, with the cost price
 * struck through.
 */
package com.sellerex.onecardpassable.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseRecyclerAdapter;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;

public class RecyExchangeAdapter extends BaseRecyclerAdapter<RecomGoodsBean> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false applies the parent's layout parameters
        // without adding the row to it; RecyclerView attaches the row later.
        View layout= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_recom_good,parent,false);
        return new MyHolder(layout);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, RecomGoodsBean data) {
        // Only MyHolder rows get data; any other holder the base class supplies passes through
        // untouched.
        if (viewHolder instanceof MyHolder){
                ((MyHolder) viewHolder).setDatas(data,RealPosition);
        }
    }

    class MyHolder extends Holder {
        ImageView imgIcon;
        TextView tvContent;
        TextView tvPrice;
        TextView tvOriginPrice;
        TextView tvTag;
        public MyHolder(View itemView) {
            super(itemView);
            imgIcon= (ImageView) itemView.findViewById(R.id.img_item_recom_icon);
            tvContent= (TextView) itemView.findViewById(R.id.tv_item_recom_goodname);
            tvPrice= (TextView) itemView.findViewById(R.id.txt_item_price);
            tvOriginPrice= (TextView) itemView.findViewById(R.id.txt_item_original_price);
            tvTag= (TextView) itemView.findViewById(R.id.tv_item_recom_tag);
        }

        public void setDatas(RecomGoodsBean datas, int realPosition) {
            // A null product leaves the row showing whatever it held before.
            if (datas!=null){
               tvContent.setText(datas.getName());
               tvPrice.setText("¥ "+datas.getSalesprice());
                tvOriginPrice.setText("¥ "+datas.getCostprice());
                tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }
}
