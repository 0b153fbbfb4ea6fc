/*
 * Shows a team member's page, listing rows of HisPageBean.ComArrayBean. onCreate builds the list
 * and adapter first, then asks HisPagePresenter for data using the "userId" extra. onResult
 * replaces the shared list contents and tells the adapter. The adapter keeps a reference to that
 * same list, so it is mutated in place and never reassigned.
 */
package com.sellerex.onecardpassable.activity.my;

import android.os.Bundle;
import android.widget.ListView;

import com.sellerex.onecardpassable.Presenter.HisPagePresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.HisPageAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.HisPageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队成员的主页：他的消费与我的提成，extra userId为成员id
 */
public class HisPageActivity extends BaseActivity {
    ListView listView;
    /**
     * Owned by this activity and shared with the adapter; it must stay the same object for
     * notifyDataSetChanged to show new rows.
     */
    private List<HisPageBean.ComArrayBean> list = new ArrayList<>();
    private HisPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_page);
        initView();
        // initView must run first so the adapter exists before any result can arrive. A missing
        // "userId" extra defaults to 0.
        new HisPagePresenter(this).requestHisData(mContext, getIntent().getIntExtra("userId", 0));
    }

    @Override
    public void initView() {
        super.initView();
        String nickname = getIntent().getStringExtra("nickname");
        // Falls back to a fixed title when no "nickname" extra is passed.
        setTitleName(nickname != null ? nickname : "他的主页");
        listView = (ListView) findViewById(R.id.listview_his_page);
        adapter = new HisPageAdapter(mContext, list, R.layout.item_adapter_trisection);
        listView.setAdapter(adapter);
    }

    /**
     * Public callback that replaces all rows. A null bean or a null array leaves the list empty
     * instead of keeping old rows.
     */
    public void onResult(HisPageBean bean) {
        list.clear();
        if (bean != null && bean.getComArray() != null) {
            list.addAll(bean.getComArray());
        }
        adapter.notifyDataSetChanged();
    }
}
