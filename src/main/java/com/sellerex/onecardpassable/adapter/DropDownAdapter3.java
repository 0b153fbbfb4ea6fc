/*
 * Builds the filter panel as a list whose rows are the condition groups followed by one extra row
 * of reset and confirm buttons. Each group row shows its name and a grid of its conditions backed
 * by a fresh DropDownAdapter2. Tapping a cell reports the group and cell indexes through
 * ProductTypeCallBack, and the buttons report clear and finish. The callback is read at click
 * time, so setCallBack may come before or after the list is shown.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.bean.ConditionBean;

import java.util.List;

/**
 * 筛选面板：每组一个标题和一格格条件，最后一行是“重置”“确定”
 */
public class DropDownAdapter3 extends BaseAdapter {

    public interface ProductTypeCallBack {
        /**
         * Both arguments are indexes into the lists, not ids: the third cell of the first group
         * gives (0, 2).
         */
        void toProductList(int supGroupId, int subGroupId);

        void callbackfinish();

        void callbackclear();
    }

    private final Context mContext;
    private List<ConditionBean.styleArray1> mList;
    private ProductTypeCallBack mCallBack;

    public DropDownAdapter3(Context context) {
        mContext = context;
    }

    public void setCallBack(ProductTypeCallBack callBack) {
        mCallBack = callBack;
    }

    public void setList(List<ConditionBean.styleArray1> list) {
        mList = list;
        notifyDataSetChanged();
    }

    private int groupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getCount() {
        // The extra row holds the buttons, so a null list still gives a count of 1.
        return groupCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The buttons row has no data and returns null.
        return position < groupCount() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types stop the list from passing a group row view into the buttons branch, or
        // the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < groupCount() ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (getItemViewType(position) == 1) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_drop_down_buttons, parent, false);
                // Listeners are attached only when the view is inflated; a reused buttons view
                // keeps them.
                convertView.findViewById(R.id.btn_drop_down_clear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallBack != null) mCallBack.callbackclear();
                    }
                });
                convertView.findViewById(R.id.btn_drop_down_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallBack != null) mCallBack.callbackfinish();
                    }
                });
            }
            return convertView;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_drop_down_group, parent, false);
        }
        ConditionBean.styleArray1 group = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_drop_down_group)).setText(group.getName());
        GridView grid = (GridView) convertView.findViewById(R.id.gv_drop_down_group);
        // A new child adapter is made on each bind, so a reused group view shows only the current
        // group's conditions.
        DropDownAdapter2 childAdapter = new DropDownAdapter2(mContext);
        childAdapter.setList(group.getChildname());
        grid.setAdapter(childAdapter);
        // The listener is replaced on each bind so that the captured position matches the group
        // now shown.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                if (mCallBack != null) mCallBack.toProductList(position, childPosition);
            }
        });
        return convertView;
    }
}
