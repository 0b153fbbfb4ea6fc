/*
 * Popup that shows either a list of conditions or a filter panel, chosen by the type given to
 * setDisplayInfo. Tapping a list item marks it checked, hands it with the current type to the
 * listener set through setOnConfitionItemClick, and sends message 1 on the inherited mHandler.
 * Tapping the end view sends that same message. The four built-in sort entries are used only when
 * setDisplayInfo is called with type 3.
 */
package com.sellerex.onecardpassable.window;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sellerex.sellerex.Util.LogY;
import com.sellerex.sellerex.base.BaseWindow;
import com.sellerex.onecardpassable.Presenter.model.impl.OnConditionListItemClickImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.ConditionSelectAdapter;
import com.sellerex.onecardpassable.bean.ConditionItemBean;

import java.util.ArrayList;
import java.util.List;

public class ConditionSelectWindow extends BaseWindow {


    ListView listView;

    ConditionSelectAdapter adapter;

    /**
     * Last type given to setDisplayInfo, passed along with each clicked item; it is 1 until then.
     */
    int ConditionType = 1;
    /**
     * Built-in sort entries with ids 1 to 4, filled in the constructor.
     */
    List<ConditionItemBean> sortList = new ArrayList<>();

    Context mContext;

    OnConditionListItemClickImpl impl;


    LinearLayout layoutShaiX;
    View view;

    public ConditionSelectWindow(Context context, int width, int height) {
        super(context, R.layout.window_condition_select, width, height);
        mContext = context;
        initView();
        // initView runs first, which is safe because sortList is only read later, in
        // setDisplayInfo.
        initData();
    }

    private void initData() {
        sortList.add(new ConditionItemBean(1, mContext.getString(R.string.distance_closest)));
        sortList.add(new ConditionItemBean(2, mContext.getString(R.string.highest_score)));
        sortList.add(new ConditionItemBean(3, mContext.getString(R.string.highest_sales)));
        sortList.add(new ConditionItemBean(4,mContext.getString(R.string.zhineng_sore)));
    }

    public void setOnConfitionItemClick(OnConditionListItemClickImpl impl) {
        this.impl = impl;
    }

    private void initView() {
        listView = (ListView) parent.findViewById(R.id.listview_condition_select);
        layoutShaiX = (LinearLayout) parent.findViewById(R.id.layout_condition_select_shaix);
        view = parent.findViewById(R.id.view_condition_window_end);
        adapter = new ConditionSelectAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ConditionItemBean item = adapter.getItem(position);
                LogY.i("onConditionItemClick--------------?" + (impl != null));
                // Without a listener, the click is only logged: the item is not checked and no
                // message is sent.
                if (impl != null) {
                    item.setCheck(true);
                    impl.onConditionItemClick(item, ConditionType);

                    mHandler.sendEmptyMessage(1);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }


    public void setDisplayInfo(int type, List<ConditionItemBean> list) {
        // Types below 4, including 0 and negatives, show the list; 4 and above show the filter
        // panel.
        if (type < 4) {
            listView.setVisibility(View.VISIBLE);
            layoutShaiX.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            layoutShaiX.setVisibility(View.VISIBLE);
        }


        // Only type 1 uses the caller's list and type 3 the built-in sort list. Types 2, 4 and any
        // others leave the adapter's current items in place.
        switch (type) {
            case 1:
                adapter.update(list);
                break;
            case 2:

                break;
            case 3:
                adapter.update(sortList);
                break;
            case 4:

                break;
        }
        ConditionType = type;
    }

    @Override
    public void setData(Object data) {
    }
}
