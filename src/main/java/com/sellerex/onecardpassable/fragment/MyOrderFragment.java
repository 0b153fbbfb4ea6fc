/*
 * Lists the user's orders in seven status tabs built at runtime, loading ten per page through
 * OrderListPresenterImpl. Row buttons in MyOrderListAdapter send Messages to mHandler, with an
 * action code in arg1 and the order id in arg2. The handler either calls the presenter or opens
 * the payment, return or evaluation screen. Presenter replies come back through the OrderListView
 * callbacks, and delete and confirm-receipt replies start a fresh page-1 load. Each tab switch
 * builds a new adapter over the shared orderList, and the list reloads whenever the fragment
 * resumes or is shown again.
 */
package com.sellerex.onecardpassable.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.OrderListPresenterI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.OrderListPresenterImpl;
import com.sellerex.onecardpassable.Presenter.model.view.OrderListView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.shopcart.CommitOrderActivity;
import com.sellerex.onecardpassable.activity.shopcart.PaymentActivity;
import com.sellerex.onecardpassable.activity.shopcart.ProductEvaluationActivity;
import com.sellerex.onecardpassable.activity.shopcart.RequestReturnActivity;
import com.sellerex.onecardpassable.adapter.MyOrderListAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.OnceAgainBean;
import com.sellerex.onecardpassable.bean.model.OrderListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：按状态分页列出订单，行内按钮通过Handler回到这里处理
 */
public class MyOrderFragment extends BaseFragment implements OrderListView<OrderListBean>, XRecyclerView.LoadingListener {
    /**
     * Each tab's index becomes orderType and is passed to getOrderList, so the order of these
     * titles is the order of type codes 0 to 6.
     */
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "待评价", "退货中", "已退货"};
    private LinearLayout llTabs;
    private XRecyclerView reView;
    private MyOrderListAdapter mAdapter;
    private List<OrderListBean.OrderArrayBean> orderList = new ArrayList<>();
    private int orderType = 0;
    private int pageNum = 1;

    /**
     * Bound to the looper of the thread that builds the fragment, normally the main thread, so its
     * actions run where starting activities is allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg2 carries the order id for every action, and arg1 picks the action.
            int orderId = msg.arg2;
            Intent intent;
            // Codes not listed below do nothing.
            switch (msg.arg1) {
                case 1456://取消、删除订单
                    ((OrderListPresenterImpl) mPresenter).deleteOrder(orderId);
                    break;
                case 6666://马上付款
                    intent = new Intent(mContext, PaymentActivity.class);
                    // The payment screen gets the id as a String extra, unlike the int "orderId"
                    // sent to the return and evaluation screens.
                    intent.putExtra("orderId", String.valueOf(orderId));
                    intent.putExtra("TypeClass", PaymentActivity.Type_OrderList);
                    startActivity(intent);
                    break;
                case 9876://提醒发货
                    ((OrderListPresenterImpl) mPresenter).alertShipments(orderId);
                    break;
                case 98765://确认收货
                    ((OrderListPresenterImpl) mPresenter).commitGetGood(orderId);
                    break;
                case 987654://再来一单
                    ((OrderListPresenterImpl) mPresenter).onceAgain(orderId);
                    break;
                case 1234://退货
                    intent = new Intent(mContext, RequestReturnActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    break;
                case 888888://评价
                    intent = new Intent(mContext, ProductEvaluationActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("type", 1);
                    // msg.obj must hold a Serializable object, such as an OrderArrayBean, or this
                    // cast throws ClassCastException.
                    intent.putExtra("bean", (Serializable) msg.obj);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_order, container, false);
    }

    @Override
    public void init() {
        // init runs before getLogicImpl asks for the same interface. mPresenter is cast to
        // OrderListPresenterImpl wherever a request is made, so the object returned must be of
        // that class.
        LogicProxy.getInstance().init(OrderListPresenterI.class);
        mPresenter = (BasePresenter) getLogicImpl(OrderListPresenterI.class, this);
    }

    @Override
    public void initView(View view) {
        llTabs = (LinearLayout) view.findViewById(R.id.ll_order_tabs);
        reView = (XRecyclerView) view.findViewById(R.id.recy_my_order);
        XRecyclerViewHelper.init().setLinearLayout(mContext, reView);
        reView.setLoadingListener(this);
        // The tabs are plain TextViews added at runtime. Each one captures its own index in the
        // final variable type for its click listener.
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(mContext);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(30, 24, 30, 24);
            final int type = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(type);
                    // selectTab runs first, so the refresh started here requests the newly chosen
                    // orderType.
                    reView.setRefreshing(true);
                }
            });
            llTabs.addView(tab);
        }
        // Sets up mAdapter, which the response callbacks use, and highlights the first tab without
        // loading anything; loading is left to the refresh calls.
        selectTab(0);
    }

    /**
     * Colours the chosen tab, empties orderList and attaches a new adapter over it. The previous
     * tab's rows vanish at once, and the adapter gets the new orderType.
     */
    private void selectTab(int type) {
        orderType = type;
        // Casts each child to TextView, which holds because initView adds only TextViews to
        // llTabs.
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            ((TextView) llTabs.getChildAt(i)).setTextColor(getResources().getColor(i == type ? R.color.green_tag : R.color.gray_666));
        }
        orderList.clear();
        // A new adapter is needed because orderType and mHandler go into its constructor.
        mAdapter = new MyOrderListAdapter(mContext, R.layout.item_adapter_my_order, orderList, null, orderType, mHandler);
        reView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while the fragment is hidden; onHiddenChanged reloads when it is shown
        // again.
        if (!isHidden()) {
            reView.setRefreshing(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reView.setRefreshing(true);
        }
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 with a page size of 10 for the current tab. getUser_2() must
        // not return null here, since getUserId is called on it.
        pageNum = 1;
        ((OrderListPresenterImpl) mPresenter).getOrderList(MainApp.getInstance().getUser_2().getUserId(), orderType, pageNum, 10, false);
    }

    /**
     * Requests pageNum + 1 without changing pageNum; onResponseLData advances it only when that
     * page has orders.
     */
    @Override
    public void onLoadMore() {
        ((OrderListPresenterImpl) mPresenter).getOrderList(MainApp.getInstance().getUser_2().getUserId(), orderType, pageNum + 1, 10, true);
    }

    /**
     * Example: pageNum 1 with 10 orders shown, and load-more returns 10 more, so orderList holds
     * 20 and pageNum becomes 2. A null bean, null array or empty array marks that no pages remain;
     * on a refresh it also leaves the list empty.
     */
    @Override
    public void onResponseLData(OrderListBean bean, boolean isMore) {
        if (!isMore) {
            orderList.clear();
        }
        if (bean == null || bean.getOrderArray() == null || bean.getOrderArray().size() == 0) {
            reView.setNoMore(true);
        } else {
            orderList.addAll(bean.getOrderArray());
            if (isMore) {
                pageNum++;
            }
        }
        // Uses the mAdapter from the latest selectTab, which shares orderList, so the change shows
        // without setting the adapter again.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadComplete(boolean isMore) {
        if (isMore) {
            reView.loadMoreComplete();
        } else {
            reView.refreshComplete();
        }
    }

    @Override
    public void alertShipments(String resp) {
        // The reply text is not shown; the toast text is fixed.
        ToastUtil.show(mContext, "提醒发货成功");
    }

    @Override
    public void onceAgain(OnceAgainBean bean) {
        Intent intent = new Intent(mContext, CommitOrderActivity.class);
        intent.putExtra("TypeClass", 1);
        intent.putExtra("OnceAgainBean", bean);
        startActivity(intent);
    }

    @Override
    public void deleteOrderResponse(String resp) {
        ToastUtil.show(mContext, "删除订单成功");
        // Reloads page 1 so the deleted order leaves the current tab.
        onRefresh();
    }

    @Override
    public void commitGetGoods(String resp) {
        ToastUtil.show(mContext, "确认收货成功");
        // Reloads page 1 so the list shows the order's new status.
        onRefresh();
    }
}
