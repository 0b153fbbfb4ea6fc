/*
 * Fills goods rows for the shared RecyclerAdapter base from RecomGoodsBean items: a square image,
 * the name, the sale price and the cost price, which is struck through. The constructor passes the
 * context, layout id, data list and optional header view to the base class unchanged.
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

public class RecyHomeAdapter extends RecyclerAdapter<RecomGoodsBean> {
    public RecyHomeAdapter(Context context, int layoutId, List<RecomGoodsBean> datas, @Nullable View headview) {
        super(context, layoutId, datas, headview);
    }


    @Override
    public void convert(RecyclerViewHolder hepler, RecomGoodsBean recomGoodsBean, int position) {
        // A null bean leaves every view as it was, so a recycled row keeps its previous item's
        // content.
        if(recomGoodsBean != null)
        {
            GlideUitl.loadImgToSquare(mContext,recomGoodsBean.getMainimg(),(ImageView)hepler.getView(R.id.img_item_recom_icon));
            TextView Original = hepler.getView(R.id.txt_item_original_price);
            Original.setText("¥ " + recomGoodsBean.getCostprice());
            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags, and the flag stays on
            // this view's paint for later binds.
            Original.getPaint().setFlags(Original.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            hepler.setText(R.id.tv_item_recom_goodname , recomGoodsBean.getName());
            hepler.setText(R.id.txt_item_price , "¥ " + recomGoodsBean.getSalesprice());
        }

    }


}
