/*
 * Shows a price filter window whose body switches between a list and an alternate filter layout,
 * depending on what setData receives. A tap on the end view asks the base window's handler to
 * close it.
 */
package com.sellerex.onecardpassable.window;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sellerex.sellerex.base.BaseWindow;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.ConditionSelectAdapter;
import com.sellerex.onecardpassable.bean.StrBean;

import java.util.List;

public class PriceSelectWindow extends BaseWindow {

    ListView listView;
    LinearLayout layoutShaiX;
    ConditionSelectAdapter adapter;
    List<StrBean> strList;
    Context mContext;
    View view;
    public PriceSelectWindow(Context context, int screenWidth, int screenHeight) {
        // The base class inflates the layout into parent and supplies mHandler, so initView can
        // only run after super returns.
        super(context, R.layout.window_price_select, screenWidth, screenHeight);
        mContext=context;
        initView();
    }

    private void initView() {
        listView = (ListView) parent.findViewById(R.id.listview_price_select);
        layoutShaiX = (LinearLayout) parent.findViewById(R.id.layout_price_select_shaix);
         view=parent.findViewById(R.id.view_condition_window_end);
        adapter=new ConditionSelectAdapter(mContext);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Message 1 is the close signal that every window here built on BaseWindow sends to
        // mHandler.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知关闭窗口
                mHandler.sendEmptyMessage(1);
            }
        });
    }
    /**
     * Any non-null value shows the list and hides the filter layout, and null does the reverse.
     * The unchecked cast throws ClassCastException only when o is not a List, because element
     * types are not checked.
     */
    @Override
    public void setData(Object o) {
        if (o != null) {
            strList = (List<StrBean>) o;
            adapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
            layoutShaiX.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            layoutShaiX.setVisibility(View.VISIBLE);
        }
    }

}
