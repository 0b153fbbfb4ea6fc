/*
 * Fills each row of a three-column history list with one order's creation time, its money amount
 * and its obtained amount, the two amounts prefixed with a yuan sign.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.CommonAdapter;
import com.sellerex.onecardpassable.base.ViewHolder;
import com.sellerex.onecardpassable.bean.HisPageBean;

import java.util.List;

/**
 * 历史订单的适配器
 */

public class HisPageAdapter extends CommonAdapter<HisPageBean.ComArrayBean> {
    /**
     * Passes the list and row layout straight to the shared CommonAdapter, which inflates the rows
     * and calls convert for each one.
     */
    public HisPageAdapter(Context context, List<HisPageBean.ComArrayBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, HisPageBean.ComArrayBean item,int position) {
        helper.setText(R.id.tv_item_trisesction_first, item.getCreatetime());
        // The amounts are joined as strings, so they appear exactly as the bean returns them,
        // without number formatting.
        helper.setText(R.id.tv_item_trisesction_second, "¥ " + item.getMoney());
        helper.setText(R.id.tv_item_trisesction_third, "¥ "+ item.getObtainmoney());
    }
}
