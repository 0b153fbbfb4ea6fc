/*
 * Shows a fixed list of three rows: a category-menu header at position 0 and two store rows built
 * from the store-list item layout. The row count does not depend on any data, and the adapter
 * holds no data of its own. The view type from getItemViewType decides which holder
 * onCreateViewHolder builds, and the holder's class decides which branch onBindViewHolder takes.
 */
package com.sellerex.onecardpassable.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;

public class RecyCateAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder compares against them, so
     * the two values must stay distinct.
     */
    private static final int ViewType_Head=0;
    private static final int ViewType_Body=1;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType==ViewType_Head){
           holder= new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.head_onecard_menu_cate,null));
        }else {
            holder= new BodyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_storelist,null));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return position==0?ViewType_Head:ViewType_Body;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the position, so it matches getItemViewType
        // only while position 0 is the only head row.
        if (holder instanceof HeadViewHolder){

        }else {
            BodyViewHolder holderView= (BodyViewHolder) holder;
            holderView.setData();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
    class HeadViewHolder extends RecyclerView.ViewHolder{
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }
    class BodyViewHolder extends RecyclerView.ViewHolder{
        ImageView imgIcon;
        TextView tvStoreName;
        TextView tvDistance;
        TextView tvMoney;
        TextView tvIntro;
        TextView tvTearmIntro;
        TextView tvReplaceIntro;
        /**
         * Looks up each store row view once by id, so later binding does not search the layout
         * again.
         */
        public BodyViewHolder(View itemView) {
            super(itemView);
            imgIcon= (ImageView) itemView.findViewById(R.id.img_item_storelist_icon);
            tvStoreName= (TextView) itemView.findViewById(R.id.tv_item_storelist_storename);
            tvDistance= (TextView) itemView.findViewById(R.id.tv_item_storelist_distance);
            tvMoney= (TextView) itemView.findViewById(R.id.tv_item_storelist_money);
            tvIntro= (TextView) itemView.findViewById(R.id.tv_item_storelist_intro);
            tvTearmIntro= (TextView) itemView.findViewById(R.id.tv_item_storelist_tearm);
            tvReplaceIntro= (TextView) itemView.findViewById(R.id.tv_item_storelist_replace);
        }

        public void setData() {

        }
    }
}
