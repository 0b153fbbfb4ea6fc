/*
 * Binds recommended goods into RecyclerView rows: the image through Glide, the name, and the sale
 * and cost prices, each prefixed with the yuan sign.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;

import java.util.List;

public class GoodlistAdapter extends RecyclerAdapter<RecomGoodsBean> {
    public GoodlistAdapter(Context context, int layout, List<RecomGoodsBean> data, @Nullable View headview) {
        super(context, layout, data, headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, RecomGoodsBean recomGoodsBean, int position) {
        // A null item sets nothing, so the row keeps its content from a previous binding.
        if (recomGoodsBean != null) {
            // centerCrop fills the view and crops the overflow, unlike the fitCenter used by the
            // exchange adapters; default_error shows while loading and on failure.
            Glide.with(mContext)
                    .load(recomGoodsBean.getMainimg())
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .centerCrop()
                    .crossFade()
                    .into((ImageView) hepler.getView(R.id.img_item_recom_icon));
            hepler.setText(R.id.tv_item_recom_goodname, recomGoodsBean.getName());
            hepler.setText(R.id.txt_item_price,"¥ "+recomGoodsBean.getSalesprice());
            // The cost price goes into the original-price view, so a row may read ¥ 25 next to ¥
            // 30.
            hepler.setText(R.id.txt_item_original_price, "¥ "+recomGoodsBean.getCostprice());
        }
    }
}
