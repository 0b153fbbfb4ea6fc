/*
 * Fills store rows for the shared RecyclerAdapter base from StoreInfoBean items. Each row gets an
 * image, the store name, two money values with the second struck through, the address, the juli
 * text and a star rating from the score. isHeader treats only position 0 as a header.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.StoreInfoBean;
import com.sellerex.onecardpassable.util.GlideUitl;

import java.util.List;

public class RecyOneCardHomeAdapter extends RecyclerAdapter<StoreInfoBean> {

    public RecyOneCardHomeAdapter(Context context, int layoutId, List<StoreInfoBean> datas, @Nullable View headview) {
        super(context, layoutId, datas, headview);
    }

    /**
     * True only for position 0, whether or not a header view was passed to the constructor.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }

    @Override
    public void convert(RecyclerViewHolder hepler, StoreInfoBean recomGoodsBean, int position) {
        // A null bean leaves the row's views untouched, so a recycled row keeps what it showed
        // before.
        if(recomGoodsBean != null) {
            GlideUitl.loadImgToSquare(mContext, recomGoodsBean.getImg(), ((ImageView) hepler.getView(R.id.img_item_store_icon)));
            hepler.setText(R.id.txt_item_store_goodname, recomGoodsBean.getStorename());
            // Unlike the goods adapters, the money values are set without a "¥ " prefix.
            hepler.setText(R.id.tv_item_storelist_money,recomGoodsBean.getMoney());
            TextView mTvItemOriginalPrice = hepler.getView(R.id.tv_item_storelist_money2);
            // Setting the strike flag before the text works because it changes the paint, not the
            // text, and OR-ing keeps the paint's other flags.
            mTvItemOriginalPrice.getPaint().setFlags(mTvItemOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            hepler.setText(R.id.tv_item_storelist_money2,  recomGoodsBean.getMoney2());
            hepler.setText(R.id.tv_item_storelist_distance, recomGoodsBean.getAddress());
            hepler.setText(R.id.txt_item_store_km , recomGoodsBean.getJuli());
            RatingBar rbScore = hepler.getView(R.id.rb_item_storelist_xing);
            // The RatingBar shows the score as filled stars, within the star count and step size
            // set by its layout.
            rbScore.setRating(recomGoodsBean.getScore());
        }
    }


}
