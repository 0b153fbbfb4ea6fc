/*
 * Shows a grid of title strings from a fixed array, one text cell per entry; a null array gives no
 * cells.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;

/**
 * “更多”菜单里的分类标题表格，一格一个标题
 */
public class ShowAdapter extends BaseAdapter {
    private final String[] mTitles;
    private final Context mContext;

    public ShowAdapter(String[] titles, Context context) {
        mTitles = titles;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mTitles == null ? 0 : mTitles.length;
    }

    @Override
    public String getItem(int position) {
        // Returns the title itself, so click handlers can read the text through getItem.
        return mTitles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused cells skip inflation and only get new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_show_title, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_show_title)).setText(mTitles[position]);
        return convertView;
    }
}
