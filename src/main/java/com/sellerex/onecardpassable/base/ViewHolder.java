/*
 * Inflates a list or grid row once, stores itself in the row's tag, and hands the same holder back
 * whenever the row is reused. An adapter calls get, fills child views through getView or setText,
 * and returns getConvertView. Child views are cached by id, so each row searches its tree for a
 * given id only until the view is found.
 */
package com.sellerex.onecardpassable.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView/GridView通用ViewHolder，存在convertView的tag里
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the row takes the parent's layout params but is not added to
        // the parent; the list adds the returned view itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // On reuse, context, parent and layoutId are ignored and the holder keeps its first
        // layout; the tag must hold a ViewHolder, or the cast throws ClassCastException.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        // The id must name a TextView in this row, or setText throws on null or on the cast.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
