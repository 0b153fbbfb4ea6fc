/*
 * A plain list adapter on the project's CommonAdapter with one item layout; each courier row shows
 * only the courier name in tv_name.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.CommonAdapter;
import com.sellerex.onecardpassable.base.ViewHolder;
import com.sellerex.onecardpassable.bean.ExpressBean;

import java.util.List;

public class ExpressAdapter extends CommonAdapter<ExpressBean.CourierArrayBean> {
    public ExpressAdapter(Context context, List<ExpressBean.CourierArrayBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, ExpressBean.CourierArrayBean item, int position) {
        helper.setText(R.id.tv_name, item.getCouriername());
    }
}
