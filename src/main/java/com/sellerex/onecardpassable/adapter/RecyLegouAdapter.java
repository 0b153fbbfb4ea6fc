/*
 * Fills goods-card rows for the shared RecyclerAdapter base from LegouRecomGoodsBean items. Each
 * row gets a rectangular image, the name, address, store name, sale price, the cost price struck
 * through and the juli text. The constructor hands its context, layout id, data list and optional
 * header view to the base class as they are.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.LegouRecomGoodsBean;
import com.sellerex.onecardpassable.util.GlideUitl;
import com.sellerex.onecardpassable.view.RoundRectImageView;

import java.util.List;

public class RecyLegouAdapter extends RecyclerAdapter<LegouRecomGoodsBean> {
    public RecyLegouAdapter(Context context, int layoutId, List<LegouRecomGoodsBean> datas, @Nullable View headview) {
        super(context, layoutId, datas, headview);
    }


    @Override
    public void convert(RecyclerViewHolder hepler, LegouRecomGoodsBean legouRecomGoodsBean, int position) {
        // Unlike most of the sibling adapters, there is no null check here, so each bean passed in
        // must be non-null or the first getter call throws.
        RoundRectImageView mImgIcon = hepler.getView(R.id.img_item_goodcard_icon);
        TextView mTvItemOriginalPrice = hepler.getView(R.id.tv_item_goodcard_original_price);
        GlideUitl.loadImgToRectangle(mContext,legouRecomGoodsBean.getMainimg(),mImgIcon);
        mTvItemOriginalPrice.setText("¥ " + legouRecomGoodsBean.getCostprice());
        // Strike-through is added to the paint's other flags.
        mTvItemOriginalPrice.getPaint().setFlags(mTvItemOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        hepler.setText(R.id.tv_item_goodcard_name,legouRecomGoodsBean.getName());
        hepler.setText(R.id.tv_item_goodcard_addr,legouRecomGoodsBean.getAddress());
        hepler.setText(R.id.tv_item_goodcard_usestore,legouRecomGoodsBean.getStorename());
        // Both prices get a "¥ " prefix, while the address, store name and juli values are shown
        // as given, with nothing added.
        hepler.setText(R.id.tv_item_goodcard_money, "¥ " +legouRecomGoodsBean.getSalesprice());
        hepler.setText(R.id.tv_item_goodcard_distance,legouRecomGoodsBean.getJuli());
    }
}
