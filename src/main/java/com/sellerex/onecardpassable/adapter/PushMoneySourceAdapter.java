/*
 * Binds one commission-source row per entry: the payer's nickname, the amount paid prefixed with
 * "¥ ", the commission earned, and an avatar.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.WageMoneySourceBean;

import java.util.List;

public class PushMoneySourceAdapter extends RecyclerAdapter<WageMoneySourceBean.ComArrayBean> {

    public PushMoneySourceAdapter(Context context, int layoutId, List<WageMoneySourceBean.ComArrayBean> datas, @Nullable View headview) {
        super(context, layoutId, datas, headview);

    }

    @Override
    public void convert(RecyclerViewHolder hepler, WageMoneySourceBean.ComArrayBean comArrayBean, int position) {
        hepler.setText(R.id.tv_item_pushmoney_name, comArrayBean.getNickname());
        hepler.setText(R.id.tv_item_pushmoney_paymoney,"¥ " + comArrayBean.getMoney());
        // Concatenating with "" turns the commission number into a String before it is set.
        hepler.setText(R.id.tv_item_pushmoney_yongjin, "" +comArrayBean.getObtainmoney());


        // Unlike the other avatar loads, this one keeps Glide's default decoding and scales with
        // fitCenter, so the whole image fits without cropping. The legou image is shown on error.
        Glide.with(mContext).load(comArrayBean.getHeadimg()).error(R.mipmap.legou).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into((ImageView) hepler.getView(R.id.img_item_pushmoney_icon));

    }
}
