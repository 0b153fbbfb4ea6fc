/*
 * Draws the theme's list divider along the right and bottom edges of each RecyclerView child and
 * reserves matching space for it. The constructor reads the drawable once and size turns it into a
 * line thickness. getItemOffsets leaves that gap beside and under each cell, and onDraw paints
 * into the gap. With no divider in the theme, nothing is drawn and no space is reserved.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 表格RecyclerView的分割线：每个格子的右边和下边画系统listDivider
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        // Null when the theme defines no listDivider.
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private int size() {
        // At least 1 pixel, since getIntrinsicHeight is -1 for drawables without a natural size.
        return mDivider == null ? 0 : Math.max(1, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        int s = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // Extending by s makes the bottom line also cover the corner under the vertical line.
            int right = child.getRight() + params.rightMargin + s;
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + s);
            mDivider.draw(c);
            top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            left = child.getRight() + params.rightMargin;
            mDivider.setBounds(left, top, left + s, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int s = size();
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        // With 3 spans, positions 2, 5 and 8 end a row and get no right gap; a non-grid manager
        // counts as one span, so every item keeps its right gap.
        boolean lastColumn = spanCount > 1 && (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : s, s);
    }
}
