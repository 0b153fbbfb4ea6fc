/*
 * Renders each goods style option through CommonAdapter as a text cell. The item's value is the
 * text, and isCheck chooses between a highlighted look and a plain look.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.CommonAdapter;
import com.sellerex.onecardpassable.base.ViewHolder;
import com.sellerex.onecardpassable.bean.GoodsStyleBean;

import java.util.List;

public class GoodsStyleAdapter extends CommonAdapter<GoodsStyleBean.GoodsArrayBean.StyleArrayBean> {


    public GoodsStyleAdapter(Context context, List<GoodsStyleBean.GoodsArrayBean.StyleArrayBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }


    @Override
    public void convert(ViewHolder helper, GoodsStyleBean.GoodsArrayBean.StyleArrayBean item, int position) {
        TextView mTextView = helper.getView(R.id.style_tv);


        mTextView.setText(item.getValue());

        // Both branches set the text color and the background, so a recycled view never keeps the
        // look of the other state: checked items get white text on the green highlighted shape,
        // and others get black text on the gray shape.
        if (item.isCheck()) {

            mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
            mTextView.setBackgroundDrawable(
                    mContext.getResources().getDrawable(
                            R.drawable.shape_button_hightlight_green_clicked));
        } else {

            mTextView.setTextColor(mContext.getResources().getColor(R.color.black_txt));
            mTextView.setBackgroundDrawable(
                    mContext.getResources().getDrawable(R.drawable.shape_button_gray_gray_bg));
        }
    }
}
