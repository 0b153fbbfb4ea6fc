/*
 * Binds one recommended product to a row of the shared RecyclerAdapter base, which is given a
 * layout id, the product list and an optional header view. convert fills the image, name, sales
 * price and a struck-through cost price. It leaves the row untouched when the product is null.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;

import java.util.List;

public class RecyCityMallAdapter extends RecyclerAdapter<RecomGoodsBean> {
    public RecyCityMallAdapter(Context context, int layoutId, List<RecomGoodsBean> datas, @Nullable View headview) {
        super(context, layoutId, datas, headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, RecomGoodsBean recomGoodsBean, int position) {
        if (recomGoodsBean != null) {

            // Loads the main image as a bitmap with disk caching, scaled with fitCenter so the
            // whole image fits inside the view.
            Glide.with(mContext).load( recomGoodsBean.getMainimg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into((ImageView) hepler.getView(R.id.img_item_recom_icon));
            TextView Original = hepler.getView(R.id.txt_item_original_price);
            Original.setText( "¥ "+recomGoodsBean.getCostprice());
            // OR-ing keeps the paint's existing flags while adding the strike-through.
            Original.getPaint().setFlags(Original.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            hepler.setText(R.id.tv_item_recom_goodname, recomGoodsBean.getName());
            hepler.setText(R.id.txt_item_price,"¥ "+ recomGoodsBean.getSalesprice());

        }
    }

}
