/*
 * On every scroll change, walks up the view parents to the nearest ScrollViewContainer and tells
 * it whether this view sits at its top edge; e.g. offset 120 gives false and 0 gives true. With no
 * such ancestor nothing happens.
 */
package com.sellerex.onecardpassable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ScrollView;

/**
 * ScrollViewContainer下半页用的ScrollView：滚到顶部时才允许外层容器滑回上半页
 */
public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof ScrollViewContainer) {
                ((ScrollViewContainer) p).setScrollViewSlip(t == 0);
                return;
            }
        }
    }
}
