/*
 * A ListView that registers itself as its own scroll listener and forwards each onScroll call
 * unchanged to an optional OnListViewScrollInterface; scroll state changes are ignored.
 */
package com.sellerex.onecardpassable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.sellerex.onecardpassable.myinterface.OnListViewScrollInterface;

/**
 * 把滚动位置报告给OnListViewScrollInterface的ListView
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private OnListViewScrollInterface mScrollInterface;

    public LoadMoreListView(Context context) {
        super(context);
        // ListView keeps a single scroll listener, so calling setOnScrollListener from outside
        // replaces this one and forwarding stops.
        setOnScrollListener(this);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnScrollInterface(OnListViewScrollInterface scrollInterface) {
        mScrollInterface = scrollInterface;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollInterface != null) {
            mScrollInterface.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
