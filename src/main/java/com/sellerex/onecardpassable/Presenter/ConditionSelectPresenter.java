/*
 * Shows two filter popups, a condition list and a price window, each created once at full screen
 * width with the height from the first call and then reused. The item click listener can only be
 * attached after the condition window exists, so displayConditionWindow must run before
 * setOnConditionItemClickListener.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.sellerex.sellerex.Util.DisplayUtils;
import com.sellerex.onecardpassable.Presenter.model.impl.OnConditionListItemClickImpl;
import com.sellerex.onecardpassable.bean.ConditionItemBean;
import com.sellerex.onecardpassable.window.ConditionSelectWindow;
import com.sellerex.onecardpassable.window.PriceSelectWindow;

import java.util.List;

public class ConditionSelectPresenter {
    ConditionSelectWindow conditionSelectWindow;
    PriceSelectWindow mPriceSelectWindow;
    Context mContext;

    public ConditionSelectPresenter(Context context) {
        this.mContext = context;
    }

    public void displayConditionWindow(View viewParent, int windowHeight, int margetTop, int index, List<ConditionItemBean> list) {
        if (conditionSelectWindow == null) {
            // Width and height are fixed when the window is created, so a different windowHeight
            // on later calls has no effect.
            conditionSelectWindow = new ConditionSelectWindow(mContext, DisplayUtils.getWindowWidth(mContext), windowHeight);
        }
        conditionSelectWindow.setDisplayInfo(index, list);
        conditionSelectWindow.showLocation(viewParent, Gravity.TOP, 0, margetTop);
    }

    public void setOnConditionItemClickListener(OnConditionListItemClickImpl listItemClick) {
        // If this is called before the window exists it does nothing, and the listener is dropped.
        if (conditionSelectWindow != null) {
            conditionSelectWindow.setOnConfitionItemClick(listItemClick);

        }
    }


    public void displayPriceWindow(View viewParent, int windowHeight, int margetTop) {
        if (mPriceSelectWindow == null) {
            // Like the condition window, the price window keeps the height it was first built
            // with.
            mPriceSelectWindow = new PriceSelectWindow(mContext, DisplayUtils.getWindowWidth(mContext), windowHeight);
        }
        mPriceSelectWindow.showLocation(viewParent, Gravity.TOP, 0, margetTop);
    }

}
