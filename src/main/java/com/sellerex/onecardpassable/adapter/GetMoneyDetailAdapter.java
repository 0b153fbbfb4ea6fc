/*
 * Shows withdrawal records in RecyclerView rows: the apply time split over two lines, the remark,
 * and the amount with a yuan prefix.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.WageMoneyDetailBean;

import java.util.List;

public class GetMoneyDetailAdapter extends RecyclerAdapter<WageMoneyDetailBean.WithdrawalArrayBean> {
    public GetMoneyDetailAdapter(Context context, int layout, List<WageMoneyDetailBean.WithdrawalArrayBean> data, @Nullable View headview) {
        super(context, layout, data, headview);
    }

    @Override
    public void convert(RecyclerViewHolder hepler, WageMoneyDetailBean.WithdrawalArrayBean item, int position) {
        // The apply time must be non-null and at least 10 characters long, or the constructor or
        // insert throws; a 19-character value becomes its first 10 characters, a line break, and
        // then the remaining 9.
        StringBuilder sb = new StringBuilder(item.getApplytime());
        sb.insert(10,"\n");
        hepler.setText(R.id.tv_time,sb.toString() );
        hepler.setText(R.id.tv_sys, item.getRemark());
        hepler.setText(R.id.tv_money,"¥ "+item.getMoney() );
    }
}
