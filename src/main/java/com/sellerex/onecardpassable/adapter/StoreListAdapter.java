/*
 * Fills each store row with an image, the store name, two money values (the second struck
 * through), the address, a distance value and a star rating. Tapping the row opens
 * StoreDetailActivity for that store, with the store id sent as the StoreId intent extra.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.onecard.StoreDetailActivity;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.StoreInfoBean;
import com.sellerex.onecardpassable.util.GlideUitl;

import java.util.List;

public class StoreListAdapter extends RecyclerAdapter<StoreInfoBean> {

    public StoreListAdapter(Context mContext, int layoutResId, List<StoreInfoBean> data, @Nullable View headview) {
        super(mContext, layoutResId, data, headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, final StoreInfoBean goodsBean, final int position) {
        // A new listener is attached on every bind and captures this row's bean, so a reused row
        // opens the store it now shows.
        hepler.getView(R.id.ll_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreDetailActivity.class);
                // The key StoreId is the name under which the detail screen must look up the id.
                intent.putExtra("StoreId", goodsBean.getStoreId());
                mContext.startActivity(intent);
            }
        });

        GlideUitl.loadImgToSquare(mContext, goodsBean.getImg(), (ImageView) hepler.getView(R.id.img_item_store_icon));
        hepler.setText(R.id.txt_item_store_goodname, goodsBean.getStorename());
        // The money values are set as they are, with no currency sign, unlike the other adapters
        // here.
        hepler.setText(R.id.tv_item_storelist_money, goodsBean.getMoney());
        TextView textTV = hepler.getView(R.id.tv_item_storelist_money2);
        // money2 is drawn struck through, keeping its other paint flags.
        textTV.getPaint().setFlags(textTV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        hepler.setText(R.id.tv_item_storelist_money2, goodsBean.getMoney2());
        // The view named distance receives the store address, and the km view receives the juli
        // value.
        hepler.setText(R.id.tv_item_storelist_distance,goodsBean.getAddress());
        hepler.setText(R.id.txt_item_store_km, goodsBean.getJuli());
        RatingBar rbScore = hepler.getView(R.id.rb_item_storelist_xing);
        // getScore goes straight to the RatingBar as its rating.
        rbScore.setRating(goodsBean.getScore());


    }
}
