/*
 * Fills each search result row with a product's name, its sale price, its cost price struck
 * through, and a square main image loaded through GlideUitl.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.util.GlideUitl;

import java.util.List;

public class SearchGoodsListAdapter extends RecyclerAdapter<RecomGoodsBean> {
    public SearchGoodsListAdapter(Context mContext, int layoutResId, List<RecomGoodsBean> data, @Nullable View headview) {
        super(mContext, layoutResId, data, headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, final RecomGoodsBean goods, final int position) {
        hepler.setText(R.id.tv_item_recom_goodname, goods.getName());
        // Both prices are appended to the yuan sign as they are, with no formatting, so they
        // appear exactly as the bean returns them.
        hepler.setText(R.id.txt_item_price, "¥ " + goods.getSalesprice());
        // The cost price view is taken as a TextView because, besides its text, its Paint flags
        // are changed below.
        TextView textView = hepler.getView(R.id.txt_item_original_price);
        textView.setText("¥ " + goods.getCostprice());
        // Strike-through is added to the paint's other flags.
        // It is set on every bind because rows are recycled.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The image comes from the product's main image field and goes into the row's icon view,
        // which is cast to ImageView.
        GlideUitl.loadImgToSquare(mContext, goods.getMainimg(), (ImageView) hepler.getView(R.id.img_item_recom_icon));

    }
}
