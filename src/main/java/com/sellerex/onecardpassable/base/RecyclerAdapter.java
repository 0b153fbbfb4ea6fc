/*
 * Generic RecyclerView adapter that uses one layout for every row. Each view holder is inflated
 * from mLayoutId, subclasses fill it in convert, and the list mDatas supplies both the item count
 * and the bound items. Click and long-click listeners are attached when each holder is created.
 * They resolve the tapped item from the holder's adapter position, adjusted for an optional header
 * view. update swaps in a whole new list and refreshes every row.
 */
package com.sellerex.onecardpassable.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected int mLayoutId;
    /**
     * headview is read only in getPosition; the adapter never inflates or binds it itself.
     */
    View headview;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public RecyclerAdapter(Context cxt, int layoutId, List<T> objects, @Nullable View v) {
        mContext = cxt;
        mInflater = LayoutInflater.from(cxt);
        mLayoutId = layoutId;
        mDatas = objects;
        headview = v;

    }

    /**
     * The list is kept by reference. A null list makes getItemCount throw a NullPointerException.
     */
    public void update(List<T> list) {
        mDatas = list;
        notifyDataSetChanged();

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerViewHolder viewHolder = RecyclerViewHolder.get(mContext, null, parent, mLayoutId, -1);
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    protected int getPosition(RecyclerViewHolder viewHolder) {
        // With a header, adapter position 3 maps to index 2; without one it stays 3.
        return headview != null ? viewHolder.getAdapterPosition() - 1 : viewHolder.getAdapterPosition();
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setListener(final ViewGroup parent, final RecyclerViewHolder viewHolder, int viewType) {
        if (isEnabled(viewType)) {
            viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        int position = getPosition(viewHolder);
                        // The click index is getPosition minus one more. With a header, adapter
                        // position 3 reaches the listener as index 1. A result of -1 makes
                        // mDatas.get throw.
                        position=position-1;
                        System.out.println("===================setListener="+position);
                        mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                    }
                }
            });
            viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        int position = getPosition(viewHolder);
                        // Long click passes getPosition unchanged, with no extra offset.
                        return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder hepler, int position) {
        hepler.updatePosition(position);
        // Binding reads mDatas at the raw adapter position, with no header offset.
        convert(hepler, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The expression always equals mDatas.size(), so an empty list gives zero rows.
        return mDatas.size() != 0 ? mDatas.size() : 0;
    }

    /**
     * Subclasses fill the holder for one item; pos is the same index used to read mDatas.
     */
    public abstract void convert(RecyclerViewHolder helper, T item, int pos);

    /**
     * The adapter holds this listener as a raw type, so items reach it without a compile-time type
     * check.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(ViewGroup parent, View view, T o, int position);

        boolean onItemLongClick(ViewGroup parent, View view, T o, int position);
    }

}
