/*
 * Shows each reward money record as a three-column row: the creation time, the message, and the
 * amount after a yuan sign.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.RewardMoneyDetailBean;

import java.util.List;

public class RewardMoneyDetailAdapter extends RecyclerAdapter<RewardMoneyDetailBean.RewardArrayBean> {
    public RewardMoneyDetailAdapter(Context mContext, int layoutResId, List<RewardMoneyDetailBean.RewardArrayBean> data, @Nullable View headview) {
        super(mContext, layoutResId, data, headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, RewardMoneyDetailBean.RewardArrayBean moneyDetailBean, int position) {

        String time=moneyDetailBean.getCreatetime();
        // Times longer than ten characters get a line break after the tenth character, so a
        // 16-character value shows 10 characters, a newline, then the last 6. Values of ten
        // characters or fewer are shown unchanged. getCreatetime must not return null here,
        // because length() is called on it.
        if(moneyDetailBean.getCreatetime().length()>10){
            StringBuilder str=new StringBuilder(moneyDetailBean.getCreatetime());
             str.insert(10,"\n");
             time=str.toString();
        }

        hepler.setText(R.id.tv_item_trisesction_first, time);
        hepler.setText(R.id.tv_item_trisesction_second, moneyDetailBean.getMessage());
        hepler.setText(R.id.tv_item_trisesction_third, "¥ " + moneyDetailBean.getMoney());

    }
}
