/*
 * Holds one item view and caches its child views by id, so repeated lookups skip findViewById. get
 * either inflates a new view and tags it with its holder, or reads the holder back from a reused
 * view's tag and updates its position. The chaining setters then fill children by id.
 */
package com.sellerex.onecardpassable.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用RecyclerView的ViewHolder：按id缓存子控件
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    private RecyclerViewHolder(View itemView, int position) {
        super(itemView);
        mConvertView = itemView;
        mPosition = position;
        // get reads this tag back, so any non-null convertView passed to get must have come from
        // this class.
        itemView.setTag(this);
    }

    public static RecyclerViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false), position);
        }
        RecyclerViewHolder holder = (RecyclerViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public void updatePosition(int position) {
        mPosition = position;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // Later calls for the same id return the cached view.
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the view, or a ClassCastException
        // occurs where the result is assigned.
        return (T) view;
    }

    public RecyclerViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
