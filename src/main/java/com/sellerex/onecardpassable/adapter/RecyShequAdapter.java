/*
 * Fills goods-card rows for the shared RecyclerAdapter base from LegouRecomGoodsBean items. It
 * uses the same view ids and fields as RecyLegouAdapter, but it loads the image with Glide
 * directly and skips null beans. The constructor forwards its context, layout id, data list and
 * optional header view to the base class unchanged.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.LegouRecomGoodsBean;
import com.sellerex.onecardpassable.view.RoundRectImageView;

import java.util.List;

public class RecyShequAdapter extends RecyclerAdapter<LegouRecomGoodsBean> {

    public RecyShequAdapter(Context context, int layoutId, List<LegouRecomGoodsBean> datas, @Nullable View headview) {
        super(context, layoutId, datas, headview);
    }


    @Override
    public void convert(RecyclerViewHolder hepler, LegouRecomGoodsBean legouRecomGoodsBean, int position) {
        // A null bean leaves every view untouched, so a recycled row keeps its previous content.
        if (legouRecomGoodsBean != null) {
            // Glide decodes the image as a bitmap and keeps both the source and the resized result
            // in its disk cache (DiskCacheStrategy.ALL). It scales the image to fit inside the
            // view, and the cast requires img_item_goodcard_icon to be a RoundRectImageView in the
            // layout.
            Glide.with(mContext).load(legouRecomGoodsBean.getMainimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(((RoundRectImageView) (hepler.getView(R.id.img_item_goodcard_icon))));
            TextView Original = hepler.getView(R.id.tv_item_goodcard_original_price);
            Original.setText("¥ " + legouRecomGoodsBean.getCostprice());
            // Strike-through marks the cost price as the original. It is added to the paint's
            // other flags.
            Original.getPaint().setFlags(Original.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            hepler.setText(R.id.tv_item_goodcard_name, legouRecomGoodsBean.getName());
            hepler.setText(R.id.tv_item_goodcard_addr, legouRecomGoodsBean.getAddress());
            hepler.setText(R.id.tv_item_goodcard_usestore, legouRecomGoodsBean.getStorename());
            // The sale and cost prices get a "¥ " prefix; the address, store name and juli are
            // shown as given.
            hepler.setText(R.id.tv_item_goodcard_money, "¥ " + legouRecomGoodsBean.getSalesprice());
            hepler.setText(R.id.tv_item_goodcard_distance, legouRecomGoodsBean.getJuli());
        }
    }

}
