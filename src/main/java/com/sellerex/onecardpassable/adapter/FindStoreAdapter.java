/*
 * Binds store search results into RecyclerView rows: a square store image through GlideUitl, the
 * store name, a current price and a struck-through second price, the address, a distance text and
 * a star rating taken from the score. The constructor also takes a Handler and keeps it in
 * mHandler, next to the context and data held by the base adapter.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.FindStoreBean;
import com.sellerex.onecardpassable.util.GlideUitl;

import java.util.List;


public class FindStoreAdapter extends RecyclerAdapter<FindStoreBean.StoreArrayBean> {

    private Handler mHandler;


    public FindStoreAdapter(Context context, int layout, List<FindStoreBean.StoreArrayBean> data, @Nullable View headview, Handler handler) {
        super(context, layout, data, headview);

        mHandler = handler;
    }


    @Override
    public void convert(RecyclerViewHolder hepler, FindStoreBean.StoreArrayBean findStoreBean, int position) {
        GlideUitl.loadImgToSquare(mContext, findStoreBean.getImg(), (ImageView) hepler.getView(R.id.img_item_store_icon));
        hepler.setText(R.id.txt_item_store_goodname, findStoreBean.getStorename());

        // money and money2 are set as text with no currency prefix, unlike the goods adapters.
        hepler.setText(R.id.tv_item_storelist_money, findStoreBean.getMoney());

        TextView mTextView = hepler.getView(R.id.tv_item_storelist_money2);
        // Strike-through is added to the existing paint flags, so money2 keeps its other
        // paint flags as well.
        mTextView.getPaint().setFlags(mTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Binding the same recycled row again ORs in a flag that is already set, which leaves the
        // paint unchanged.
        hepler.setText(R.id.tv_item_storelist_money2, findStoreBean.getMoney2());

        // The address goes into the view named for distance, and the juli value goes into the km
        // view.
        hepler.setText(R.id.tv_item_storelist_distance, findStoreBean.getAddress());
        hepler.setText(R.id.txt_item_store_km, findStoreBean.getJuli());

        RatingBar rbScore = hepler.getView(R.id.rb_item_storelist_xing);
        // setRating takes a float, and the RatingBar clamps values outside its range.
        rbScore.setRating(findStoreBean.getScore());
    }

}
