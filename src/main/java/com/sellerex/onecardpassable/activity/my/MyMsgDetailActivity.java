/*
 * Shows the user's system messages in a pull-to-refresh, load-more list. The two XRecyclerView
 * callbacks ask the presenter for a page, with a flag that tells refresh from load-more. The same
 * flag comes back in onResponseLData and onLoadComplete. A refresh clears and refills the shared
 * list, and a load-more appends to it. pageNum counts the last page that actually returned
 * messages, and it goes up only when a load-more returns at least one message.
 */
package com.sellerex.onecardpassable.activity.my;

import android.os.Bundle;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.MyMsgI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.MyMsgPresenterImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.MsgDetailAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BaseListView;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表
 */
public class MyMsgDetailActivity extends BaseActivity implements BaseListView<MessageBean>, XRecyclerView.LoadingListener {
    XRecyclerView listView;
    /**
     * Shared with the adapter and changed in place, so the adapter always shows this exact list.
     */
    private List<MessageBean.MessageArrayBean> list = new ArrayList<>();
    private MsgDetailAdapter adapter;
    private int userId;
    /**
     * Last page loaded. Reset to 1 on refresh, and raised only after a load-more returns items.
     */
    private int pageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_msg_detail);
        userId = MainApp.getInstance().getUser_2().getUserId();
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.my_message));
        LogicProxy.getInstance().init(MyMsgI.class);
        mPresenter = getLogicImpl(MyMsgI.class, this);
        listView = (XRecyclerView) findViewById(R.id.listview_msg_detail);
        XRecyclerViewHelper.init().setLinearLayout(mContext, listView);
        adapter = new MsgDetailAdapter(mContext, R.layout.item_adapter_msg_detail, list, null);
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        // Setting the refreshing state is the only start of the first load in this file; no
        // request is made here directly.
        listView.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        ((MyMsgPresenterImpl) mPresenter).myMsg(userId, pageNum, false);
    }

    @Override
    public void onLoadMore() {
        ((MyMsgPresenterImpl) mPresenter).myMsg(userId, pageNum + 1, true);
    }

    @Override
    public void onResponseLData(MessageBean bean, boolean isMore) {
        if (!isMore) {
            list.clear();
        }
        if (bean != null && bean.getMessageArray() != null) {
            list.addAll(bean.getMessageArray());
            // Example: after a refresh pageNum is 1, so load-more requests page 2. If 10 messages
            // return, pageNum becomes 2; if none return, it stays 1.
            if (isMore && bean.getMessageArray().size() > 0) {
                pageNum++;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The flag picks which spinner to stop, so a refresh and a load-more each end their own
     * animation.
     */
    @Override
    public void onLoadComplete(boolean isMore) {
        if (isMore) {
            listView.loadMoreComplete();
        } else {
            listView.refreshComplete();
        }
    }
}
