/*
 * Lists ConditionItemBean values for the filter menus, using the same row view as DropDownAdapter.
 * The list is empty until setList is called. A row turns green when it is the row given to
 * setCheckItem or when its own isCheck flag is set, so several rows can be marked at once.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sellerex.onecardpassable.bean.ConditionItemBean;

import java.util.List;

/**
 * 条件列表（分类、区域、筛选项）：选中的一行或isCheck的条件标成绿色
 */
public class DropDownAdapter2 extends BaseAdapter {
    private final Context mContext;
    private List<ConditionItemBean> mList;
    private int checkItem = -1;

    public DropDownAdapter2(Context context) {
        mContext = context;
    }

    public void setList(List<ConditionItemBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setCheckItem(int position) {
        checkItem = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero before setList supplies a list, so no row is requested while mList is null.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ConditionItemBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConditionItemBean item = mList.get(position);
        return DropDownAdapter.bindRow(mContext, convertView, parent, item.getValue(), position == checkItem || item.isCheck());
    }
}
