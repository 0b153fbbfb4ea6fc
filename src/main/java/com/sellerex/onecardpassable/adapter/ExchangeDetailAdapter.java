/*
 * Shows points-history rows, filling the first, second and third text views of the row layout from
 * one IntegralArrayBean each: creation time, message and score.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.ExchangeDetailBean;

import java.util.List;

public class ExchangeDetailAdapter extends RecyclerAdapter<ExchangeDetailBean.IntegralArrayBean> {
    public ExchangeDetailAdapter(Context context, int layout, List<ExchangeDetailBean.IntegralArrayBean> data, @Nullable View headview) {
        super(context, layout, data, headview);
    }

    /**
     * There is no null check here, so every entry in the data list must be non-null.
     */
    @Override
    public void convert(RecyclerViewHolder hepler, ExchangeDetailBean.IntegralArrayBean item, int position) {
        hepler.setText(R.id.tv_item_trisesction_first, item.getCreatetime());
        hepler.setText(R.id.tv_item_trisesction_second, item.getMessage());
        hepler.setText(R.id.tv_item_trisesction_third, item.getScore());
    }
}
