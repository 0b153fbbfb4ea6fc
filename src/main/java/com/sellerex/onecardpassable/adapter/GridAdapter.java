/*
 * Shows the class menu grid. Each ClassBean becomes a cell with its class name and an image loaded
 * from getClassimg through GlideUitl.loadImgToSquare. setData swaps in a new list and redraws;
 * before that the grid is empty.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.util.GlideUitl;

import java.util.List;

/**
 * 分类菜单表格：图标加分类名
 */
public class GridAdapter extends BaseAdapter {
    private final Context mContext;
    private List<ClassBean> mList;

    public GridAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ClassBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero until setData supplies a list, so no row is requested while mList is null.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ClassBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_class, parent, false);
        }
        // Name and image are set on each bind, so a reused cell drops the previous class.
        ClassBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_grid_class_name)).setText(bean.getClassname());
        GlideUitl.loadImgToSquare(mContext, bean.getClassimg(), (ImageView) convertView.findViewById(R.id.iv_grid_class_icon));
        return convertView;
    }
}
