/*
 * Fills recommended-goods rows for the shared RecyclerAdapter base from RecomGoodsBean items.
 * Images load through one SyncImageLoader that the constructor creates from its context. The name,
 * the sale price and the cost price are set, with a "¥ " prefix on both prices, and the cost price
 * is struck through. isHeader treats only position 0 as the header.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.sellerex.Util.SyncImageLoader;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;

import java.util.List;

public class RecyRecomGoodsAdapter extends RecyclerAdapter<RecomGoodsBean> {
    /**
     * Created once in the constructor and reused for every row's image for as long as the adapter
     * lives.
     */
    SyncImageLoader mImageLoader;

    public RecyRecomGoodsAdapter(Context context, int layoutId, List<RecomGoodsBean> datas, @Nullable View headview) {
        super(context, layoutId, datas, headview);
        mImageLoader = new SyncImageLoader(context);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, RecomGoodsBean recomGoodsBean, int position) {
        // There is no null check on the bean, so every item passed in must be non-null.
        ImageView mIcon = hepler.getView(R.id.img_item_recom_icon);
        mImageLoader.displayImage(mIcon, "", recomGoodsBean.getMainimg());
        hepler.setText(R.id.tv_item_recom_goodname, recomGoodsBean.getName());
        hepler.setText(R.id.txt_item_price, "¥ " + recomGoodsBean.getSalesprice());
        hepler.setText(R.id.txt_item_original_price, "¥ " + recomGoodsBean.getCostprice());

        TextView mTvItemOriginalPrice = hepler.getView(R.id.txt_item_original_price);
        // Strike-through is set after the text, keeping the paint's other flags.
        mTvItemOriginalPrice.getPaint().setFlags(mTvItemOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * True only for position 0, whatever header view was given to the constructor.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }
}
