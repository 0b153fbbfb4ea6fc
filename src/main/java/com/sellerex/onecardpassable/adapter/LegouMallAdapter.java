/*
 * RecyclerView adapter for the mall page: row 0 is always a header showing an advert image, and
 * every later row is a goods item. update replaces the goods list and refreshes everything, while
 * updateBean only stores the advert bean for the next time the header is bound. Goods rows map
 * their layout position to a list index by subtracting the header, and a click passes the whole
 * list plus that index to the registered listener.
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

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.bean.TecsoBean;
import com.sellerex.onecardpassable.myinterface.RecyOnItemObjClickInterface;
import com.sellerex.onecardpassable.util.GlideUitl;

import java.util.List;

/**
 * 功能描述：乐狗商城的适配器，此页的头布局直接依附在recyclerView上
 */
public class LegouMallAdapter extends RecyclerView.Adapter {

    /**
     * Used as the header row's view itself, so it is never inflated here.
     */
    View         headView;
    Context      mContext;
    List<ClassBean>     classList;
    List<RecomGoodsBean> goodsList;
    /**
     * Read only when the header row is bound.
     */
    TecsoBean mBean;

    RecyOnItemObjClickInterface onItemClickInterface;


    /**
     * Goods data and the advert bean are not set here; update and updateBean supply them later.
     */
    public LegouMallAdapter(Context context, View headview) {
        this.mContext = context;
        this.headView = headview;
    }

    public void setOnRecyOnItemClickListener(RecyOnItemObjClickInterface listener) {
        this.onItemClickInterface = listener;
    }

    public void update( List<RecomGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void updateBean(TecsoBean bean) {
        // No notify call is made, so an already shown header keeps its old image until it is bound
        // again.
        mBean = bean;
    }

    /**
     * Example: with a header and four goods, layout position 3 maps to list index 2.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        //有头布局时，位置减去 1
        return headView == null ? position : position - 1;
    }


    // 这里把headview当做一个item来处理，通过layoutPosition来判断是否为第一个
    public boolean isHeader(int position) {
        // Position 0 counts as the header even when headView is null.
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        //得到每个条目的类型，来去到底该如何给界面
        return isHeader(position) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // A null list gives the header alone. An empty list gives the header plus five goods rows,
        // which stay unfilled because BodyViewHolder.initData returns early on an empty list.
        // Otherwise the count is the goods plus one, for example 4 goods give 5 rows.
        return goodsList == null ? 1 : goodsList.size() == 0 ? 6
                                                             : (goodsList.size() + 1);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            viewHolder = new HeadViewHolder(headView);
        } else {
            // Rows are inflated with a null parent, so the root layout parameters from the XML are
            // not applied.
            viewHolder = new BodyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_recom_good, null));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (position==0) {
            HeadViewHolder holder1 = (HeadViewHolder) holder;
            holder1.initData(mBean);
        }else {
            // Uses the holder's layout position, not the position argument, to pick the goods
            // index.
            int trueposition = getRealPosition(holder);
            BodyViewHolder holder2 = (BodyViewHolder) holder;
            holder2.initData(goodsList,trueposition);
        }
    }

    /**
     * Wraps the supplied header view and finds its advert ImageView once.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        ImageView Ivad;
        public HeadViewHolder(View itemView) {
            super(itemView);
            Ivad = (ImageView) itemView.findViewById(R.id.img_ad);
        }

        public void initData(TecsoBean bean) {
            // A missing bean leaves the image as it was.
            if (bean!=null) {
                GlideUitl.loadImgToRectangle(mContext, bean.getAdimg(), Ivad);
            }
        }
    }

    /**
     * Goods row whose views are bound by Butter Knife. The whole row is the click target.
     */
    class BodyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_item_recom_icon)
        ImageView mImgIcon;
        @BindView(R.id.tv_item_recom_goodname)
        TextView  mTvItemGoodname;
        @BindView(R.id.txt_item_price)
        TextView  mTxtItemPrice;
        @BindView(R.id.txt_item_original_price)
        TextView  mTxtItemOriginalPrice;
        @BindView(R.id.tv_item_recom_tag)
        TextView  mTvItemTag;


        public BodyViewHolder(View itemView) {
            super(itemView);
            // Fills the five annotated fields through the generated binder.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickInterface != null) {
                // The listener receives the adapter's current goods list together with the
                // header-adjusted index.
                onItemClickInterface.onItemClick(goodsList,getRealPosition(this));
            }
        }

        /**
         * Uses the list passed in rather than the field. A null or empty list leaves the row's
         * views as they were.
         */
        public void initData(List<RecomGoodsBean> goodsList, int position) {
            if (goodsList==null || goodsList.size()==0) {
                return;
            }
            GlideUitl.loadImgToSquare(mContext, goodsList.get(position).getMainimg(), mImgIcon);
            mTvItemGoodname.setText(goodsList.get(position).getName());
            mTxtItemPrice.setText("¥ " + goodsList.get(position).getSalesprice());
            mTxtItemOriginalPrice.setText("¥ " + goodsList.get(position).getCostprice());
            // Adds strike-through while keeping the existing paint flags.
            mTxtItemOriginalPrice.getPaint().setFlags(mTxtItemOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

}
