/*
 * Shows CityinfoBean entries through CommonAdapter, which inflates the given item layout and calls
 * convert for each row, where only the city name is set.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;

import com.sellerex.sellerex.bean.CityinfoBean;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.CommonAdapter;
import com.sellerex.onecardpassable.base.ViewHolder;

import java.util.List;

/**
 * 城市列表
 */

public class CityListAdapter extends CommonAdapter<CityinfoBean> {

    public CityListAdapter(Context context, List<CityinfoBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, CityinfoBean item, final int position) {
        helper.setText(R.id.tv_name, item.getCity_name());
    }
}
