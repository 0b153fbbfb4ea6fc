/*
 * Forwards a list's scroll event with its first visible index, visible count and total item count.
 */
package com.sellerex.onecardpassable.myinterface;

import android.widget.AbsListView;

/**
 * listview滚动状态接口
 */
public interface OnListViewScrollInterface {

    public void onScroll(AbsListView view, int firstVisibleItem,
                              int visibleItemCount, int totalItemCount);
}
