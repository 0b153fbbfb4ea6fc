/*
 * Lists plain strings for a drop-down menu and colours one chosen row. setCheckItem stores the row
 * and redraws the list, and getView hands each row to bindRow. bindRow, which DropDownAdapter2
 * also uses, inflates or reuses a row view and sets its text, colour and selected state.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;

import java.util.List;

/**
 * 下拉菜单的文字列表，选中的一行标成绿色
 */
public class DropDownAdapter extends BaseAdapter {
    /**
     * ARGB values: opaque green for the marked row, dark grey otherwise.
     */
    static final int COLOR_CHECKED = 0xFF2BB24C;
    static final int COLOR_NORMAL = 0xFF333333;
    private final Context mContext;
    private final List<String> mList;
    /**
     * -1 means no row is marked.
     */
    private int checkItem = -1;

    public DropDownAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    public void setCheckItem(int position) {
        checkItem = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindRow(mContext, convertView, parent, mList.get(position), position == checkItem);
    }

    static View bindRow(Context context, View convertView, ViewGroup parent, String text, boolean checked) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drop_down, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_drop_down);
        // Text, colour and selected state are set on every bind because a reused view still
        // carries the previous row's state.
        tv.setText(text);
        tv.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        tv.setSelected(checked);
        return convertView;
    }
}
