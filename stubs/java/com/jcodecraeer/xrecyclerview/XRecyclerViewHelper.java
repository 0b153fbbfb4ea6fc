// Helper the app's callers use with XRecyclerView (no published library has it): sets the layout manager.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class XRecyclerViewHelper {
    private static final XRecyclerViewHelper INSTANCE = new XRecyclerViewHelper();

    public static XRecyclerViewHelper init() {
        return INSTANCE;
    }

    public void setLinearLayout(Context context, XRecyclerView view) {
        view.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setGridLayout(Context context, XRecyclerView view, int spanCount) {
        view.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    /** orientation: StaggeredGridLayoutManager.VERTICAL (1) or HORIZONTAL (0); space: gap around each item, in px. */
    public void setStaggeredGridLayout(Context context, XRecyclerView view, int spanCount, int orientation, final int space) {
        view.setLayoutManager(new StaggeredGridLayoutManager(spanCount, orientation));
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect out, View v, RecyclerView parent, RecyclerView.State state) {
                out.set(space / 2, space / 2, space / 2, space / 2);
            }
        });
    }
}
