/*
 * Shows an advertising image as a header at position 0, followed by one row per recommended
 * product. update replaces the product list and refreshes, and updateBean supplies the header's
 * ad. Each body row turns its layout position into a list index by subtracting the header. Row
 * clicks go to an optional listener with the whole list and that index. When the list is empty,
 * five blank rows follow the header.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.bean.TecsoBean;
import com.sellerex.onecardpassable.myinterface.RecyOnItemObjClickInterface;
import com.sellerex.onecardpassable.util.GlideUitl;

import java.util.List;

public class RecyAdPicGridAdapter extends RecyclerView.Adapter {
    Context mContext;
    View headView;
    /**
     * Header data. updateBean stores it without a refresh, so the ad appears only when row 0 is
     * next bound.
     */
    TecsoBean mBean;
    RecyOnItemObjClickInterface onItemClickInterface;
    public void setOnRecyOnItemClickListener(RecyOnItemObjClickInterface onItemClickInterface){
        this.onItemClickInterface=onItemClickInterface;
    }
    public RecyAdPicGridAdapter(Context context, View headView){
        this.mContext=context;
        this.headView=headView;
    }
    List<RecomGoodsBean> goodsList;
    public void update(List<RecomGoodsBean> goodsList){
        this.goodsList=goodsList;
        this.notifyDataSetChanged();
    }
    public void updateBean(TecsoBean bean){
        this.mBean=bean;
    }
    /**
     * Turns a holder's layout position into an index into goodsList: with a header, position 3
     * gives index 2.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder){
        int position=holder.getLayoutPosition();
        return headView == null ? position : position-1;
    }
    @Override
    public int getItemViewType(int position) {
        return isHeader(position)?0:1;
    }

    @Override
    public int getItemCount() {
        // A null list gives only the header row. An empty list gives the header plus five rows,
        // which initData blanks. Otherwise there is one row per product plus the header, so three
        // products give four items.
        if (goodsList==null){
            return 1;
        }else {
           if (goodsList.size()==0){
               return 6;
           }else {
               return goodsList.size()+1;
           }

        }

    }

    public boolean isHeader(int position){
        return position == 0;
    }
   
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType==0){
            viewHolder=new HeadViewHolder(headView);
        }else {
            viewHolder=new BodyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_recom_good,null));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header check uses the adapter position, but the body index comes from the holder's
        // layout position through getRealPosition.
        if (position==0){
            HeadViewHolder holderView= (HeadViewHolder) holder;
            holderView.initData(mBean);
        }else {
            position=getRealPosition(holder);
            BodyViewHolder holderView= (BodyViewHolder) holder;
            holderView.initData(goodsList,position);
        }

    }

    class HeadViewHolder extends RecyclerView.ViewHolder{
        ImageView imgAd;
        public HeadViewHolder(View itemView) {
            super(itemView);
            imgAd= (ImageView) itemView.findViewById(R.id.img_ad);
        }

        public void initData(TecsoBean bean){
            if (bean!=null) {
                GlideUitl.loadImgToRectangle(mContext,bean.getAdimg(),imgAd);
            }
        }
    }

    class BodyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_item_recom_icon)
        ImageView mImgIcon;
        @BindView(R.id.tv_item_recom_goodname)
        TextView mTvItemGoodname;
        @BindView(R.id.txt_item_price)
        TextView mTxtItemPrice;
        @BindView(R.id.txt_item_original_price)
        TextView mTxtItemOriginalPrice;
        @BindView(R.id.tv_item_recom_tag)
        TextView mTvItemTag;
        public BodyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinder; this must run before
            // initData touches any of them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickInterface!=null){
                // The index is computed at click time, so it follows the row's current layout
                // position rather than the position it was bound at.
                onItemClickInterface.onItemClick(goodsList,getRealPosition(this));
            }
        }

        public void initData(List<RecomGoodsBean> goodsList,int position){
            if (goodsList!=null&&goodsList.size()!=0){
                Glide.with(mContext)
                        .load(goodsList.get(position).getMainimg())
                        .placeholder(R.mipmap.default_error)
                        .error(R.mipmap.default_error)
                        .centerCrop()
                        .crossFade()
                        .into(mImgIcon);
                mTvItemGoodname.setText(goodsList.get(position).getName());
                mTxtItemPrice.setText("¥ "+goodsList.get(position).getSalesprice());
                mTxtItemOriginalPrice.setText("¥ "+goodsList.get(position).getCostprice());
                // OR-ing the flag keeps the paint's other flags while crossing out the cost price
                // shown beside the sales price.
                mTxtItemOriginalPrice.getPaint().setFlags(mTxtItemOriginalPrice.getPaint().getFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                // Cancelling the Glide request stops a pending load for an earlier product from
                // filling this recycled row later.
                Glide.clear(mImgIcon);
                mImgIcon.setImageDrawable(null);
                mTvItemGoodname.setText("");
                mTxtItemPrice.setText("");
                mTxtItemOriginalPrice.setText("");
            }

        }
    }
}
