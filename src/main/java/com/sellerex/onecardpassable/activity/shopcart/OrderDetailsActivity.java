/*
 * Shows one order's details and offers up to three actions that depend on its status. onCreate
 * reads the order id from the launching intent, binds the views, attaches the goods adapter and
 * obtains the presenter. onResume asks the presenter for the details each time the screen returns
 * to the foreground, and results come back through the OrderListView callbacks. onResponseLData
 * fills the text fields and the goods list, then sets the visibility and titles of bt1, bt2 and
 * bt3 from the status string. onClick dispatches on those titles, so the button labels are the
 * state shared between the two methods.
 */
package com.sellerex.onecardpassable.activity.shopcart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.Presenter.model.presenter.OrderDetailsI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.OrderDetailsImpl;
import com.sellerex.onecardpassable.Presenter.model.view.OrderListView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.shopadapter.OrderDetailsAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.OnceAgainBean;
import com.sellerex.onecardpassable.bean.model.OrderDetailBean;

/**
 *@Description:  订单详情
 */
public class OrderDetailsActivity extends BaseActivity implements OrderListView<OrderDetailBean> {

    @BindView(R.id.lv_order)
    ListView lv_order;
    @BindView(R.id.scrollView1)
    ScrollView scrollView1;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_consigner_address)
    TextView tv_consigner_address;
    @BindView(R.id.tv_consigner_time)
    TextView tv_consigner_time;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;
    @BindView(R.id.bt1)
    Button bt1;
    @BindView(R.id.bt2)
    Button bt2;
    @BindView(R.id.bt3)
    Button bt3;
    private OrderDetailsAdapter adapter;
    /**
     * Holds the last details received and is passed whole to the evaluation screen. It stays null
     * until the first non-null response.
     */
    private OrderDetailBean bean;
    private int orderId;//根据订单id确定详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Defaults to 0 when the intent has no "orderId" int extra, and that 0 is then sent to
        // every request.
        orderId = getIntent().getIntExtra("orderId", 0);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // initView uses lv_order, so it must run after binding.
        initView();
        setTitleName(getResources().getString(R.string.order_details));
        scrollView1.smoothScrollTo(0, 0);
        LogicProxy.getInstance().init(OrderDetailsI.class);
        // Android calls onResume after onCreate, so the presenter exists before the first request.
        // The OrderDetailsImpl casts elsewhere depend on this call returning that implementation.
        mPresenter = (BasePresenter) getLogicImpl(OrderDetailsI.class, this);
    }

    @Override
    protected void onResume() {
        // Fetching here instead of in onCreate reloads the order when the user returns from the
        // payment, evaluation or return screens, so the buttons reflect any new status.
        super.onResume();
        Log.i("aaa", orderId + "    ==orderId");
        ((OrderDetailsImpl) mPresenter).orderDetails(orderId);

    }

    @Override
    public void initView() {
        super.initView();
        adapter = new OrderDetailsAdapter(this);
        // The goods arrive later through setData in onResponseLData.
        lv_order.setAdapter(adapter);
    }

    // the action of each button depends on the title set in onResponseLData
    @OnClick({R.id.bt1, R.id.bt2, R.id.bt3})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the titles matched below trigger an action. A button whose title matches none of
        // them does nothing.
        switch (view.getId()) {
            case R.id.bt1:
                String buttonTitle1 = bt1.getText().toString().trim();
                if ("马上付款".equals(buttonTitle1)) {
                    Intent intent = new Intent(mContext, PaymentActivity.class);
                    // The id is sent as a String here, so 42 becomes "42", while the other screens
                    // receive it as an int. 2222 is the request code under which the payment
                    // result returns.
                    intent.putExtra("orderId", orderId + "");
                    intent.putExtra("TypeClass", 3);
                    startActivityForResult(intent, 2222);
                } else if ("马上评价".equals(buttonTitle1)) {
                    Intent intent = new Intent(this, ProductEvaluationActivity.class);
                    intent.putExtra("orderId", orderId);
                    // This title is set only inside onResponseLData after bean is assigned, so
                    // bean is non-null whenever this branch runs.
                    intent.putExtra("orderDetail", bean);
                    startActivity(intent);
                } else if ("确认收货".equals(buttonTitle1)) {
                    ((OrderDetailsImpl) mPresenter).commitGetGood(orderId);

                }
                break;
            case R.id.bt2:
                String buttonTitle2 = bt2.getText().toString().trim();
                // Reminding the seller only produces a toast through alertShipments, and the
                // buttons stay unchanged.
                if ("提醒发货".equals(buttonTitle2)) {
                    ((OrderDetailsImpl) mPresenter).alertShipments(orderId);
                } else if ("物流信息".equals(buttonTitle2)) {
                    Intent intent = new Intent(this, LogisticsInfoActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
                break;
            case R.id.bt3:
                String buttonTitle3 = bt3.getText().toString().trim();
                if ("取消订单".equals(buttonTitle3)) {
                    ((OrderDetailsImpl) mPresenter).deleteOrder(orderId);
                } else if ("申请退货".equals(buttonTitle3)) {
                    Intent intent = new Intent(this, RequestReturnActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else if ("退货进度".equals(buttonTitle3)) {
                    Intent intent = new Intent(this, RequestReturnActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    public void deleteOrderResponse(String object) {
        // Shows only a toast. The status and buttons stay as they were until onResume fetches the
        // details again.
        ToastUtil.show(this, "删除订单成功");

    }

    @Override
    public void commitGetGoods(String object) {

        ToastUtil.show(this, "确认收货成功");

    }

    @Override
    public void alertShipments(String object) {
        ToastUtil.show(this, "提醒发货成功");
    }

    @Override
    public void onceAgain(OnceAgainBean bean) {

    }


    @Override
    public void onLoadComplete(boolean success) {

    }

    @Override
    public void onResponseLData(OrderDetailBean body, boolean succ) {
        // A null body leaves every field and button as it was.
        if (body != null) {
            this.bean = body;
            tv_name.setText(body.getUsername());
            tv_tel.setText(body.getUserphone());
            tv_address.setText(body.getAddress());
            tv_consigner_address.setText(body.getDeliveryaddress());
            tv_consigner_time.setText(body.getDeliverytime());
            tv_order_number.setText(body.getOrdernumber());
            tv_order_state.setText(body.getOrderstatus());
            adapter.setData(body.getGoodsArray());
            // Each branch sets the visibility of all three buttons, because a reload can move the
            // order to another status, and a button left visible from the old layout would keep
            // its old title and action.
            if ("已发货".equals(body.getOrderstatus())) {
                bt1.setVisibility(View.GONE);
                bt2.setVisibility(View.VISIBLE);
                bt3.setVisibility(View.VISIBLE);
                bt2.setText("物流信息");
                bt3.setText("申请退货");
            } else if ("待发货".equals(body.getOrderstatus())) {//待发货
                bt1.setVisibility(View.GONE);
                bt2.setVisibility(View.VISIBLE);
                bt3.setVisibility(View.VISIBLE);
                bt2.setText("提醒发货");
                bt3.setText("申请退货");

            } else if ("退货中".equals(body.getOrderstatus()) || "退货完成".equals(body.getOrderstatus())) {
                // Both return statuses share one layout.
                bt2.setVisibility(View.VISIBLE);
                bt3.setVisibility(View.VISIBLE);
                bt1.setVisibility(View.GONE);
                bt2.setText("物流信息");
                bt3.setText("退货进度");
            } else if ("待付款".equals(body.getOrderstatus())) {
                // For example, with the status 待付款, bt1 reads 马上付款 and bt3 reads 取消订单 while bt2 is
                // hidden, so onClick sends bt1 to PaymentActivity and bt3 to deleteOrder.
                bt1.setVisibility(View.VISIBLE);
                bt2.setVisibility(View.GONE);
                bt3.setVisibility(View.VISIBLE);
                bt1.setText("马上付款");
                bt3.setText("取消订单");
            } else if ("待评价".equals(body.getOrderstatus())) {
                bt1.setVisibility(View.VISIBLE);
                bt2.setVisibility(View.VISIBLE);
                bt3.setVisibility(View.VISIBLE);
                bt1.setText("马上评价");
                bt2.setText("物流信息");
                bt3.setText("申请退货");
            } else if ("待收货".equals(body.getOrderstatus())) {
                bt1.setVisibility(View.VISIBLE);
                bt2.setVisibility(View.VISIBLE);
                bt3.setVisibility(View.VISIBLE);
                bt1.setText("确认收货");
                bt2.setText("物流信息");
                bt3.setText("申请退货");
            } else {
                // Any other status, including a null one, hides all three buttons and leaves no
                // actions.
                bt1.setVisibility(View.GONE);
                bt2.setVisibility(View.GONE);
                bt3.setVisibility(View.GONE);
            }
        }
    }


}
