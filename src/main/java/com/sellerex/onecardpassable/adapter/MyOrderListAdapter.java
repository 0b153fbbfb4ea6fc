/*
 * Binds one order card per order bean: shop name, total price, a status label, a goods list nested
 * inside the card, and up to three action buttons, bt1 to bt3. Button labels and colors come from
 * the adapter's orderType, which is the tab being shown. On tab 0 they come from each order's own
 * status instead. A click on an action button becomes a Message whose arg1 is an action code and
 * whose arg2 is the order id, and the message goes to the Handler supplied by the owning screen.
 * The logistics button and the card body open activities directly instead. Views of a recycled row
 * keep whatever the previous order set on them, so any button a branch leaves untouched keeps its
 * old text and visibility.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.shopcart.LogisticsInfoActivity;
import com.sellerex.onecardpassable.activity.shopcart.OrderDetailsActivity;
import com.sellerex.onecardpassable.adapter.shopadapter.CommitOrderAdapter;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.bean.model.OrderListBean;

import java.util.List;

public class MyOrderListAdapter extends RecyclerAdapter<OrderListBean.OrderArrayBean> {


    /**
     * Tab selector, fixed at construction. The value 0 makes each row follow its order's own
     * status, while 1 to 6 force one layout on every row whatever the order's status.
     */
    private int orderType;

    /**
     * Receives every action Message built below. The owner decides what each arg1 code does, using
     * arg2 (the order id) to find the order.
     */
    private Handler mHandler;

    public MyOrderListAdapter(Context context, int layoutId, List<OrderListBean.OrderArrayBean> datas, @Nullable View headview, int orderType, Handler mHandler) {
        super(context, layoutId, datas, headview);
        this.orderType = orderType;
        this.mHandler = mHandler;
    }

    @Override
    public void convert(RecyclerViewHolder hepler, OrderListBean.OrderArrayBean orderBean, int position) {
        hepler
                .setText(R.id.tv_shop, orderBean.getStorename())
                .setText(R.id.tv_money, "￥" + orderBean.getTotalprice());
        // A fresh inner adapter is made on each bind, so the nested list never shows a recycled
        // row's goods. The list is disabled so it does not take touches meant for the card, and
        // setData fills it only after it is attached.
        CommitOrderAdapter myAdapter = new CommitOrderAdapter(mContext);
        ((ListView) hepler.getView(R.id.lv_order)).setAdapter(myAdapter);

        ((ListView) hepler.getView(R.id.lv_order)).setEnabled(false);
        ((ListView) hepler.getView(R.id.lv_order)).setPressed(false);
        ((ListView) hepler.getView(R.id.lv_order)).setClickable(false);
        myAdapter.setData(orderBean.getGoodsArray());

        // Tabs 1 to 4 match statuses 1 to 4, but tab 5 shows 退货中 and tab 6 shows 已退货, which are
        // statuses 6 and 7. No tab matches status 5 (已关闭). The click listeners further down switch
        // on the order's status, not on this tab value.
        switch (orderType) {
            case 0:   // 全部

                // A status outside 1 to 7 sets nothing, so that row shows the label and buttons of
                // whichever order was bound there before.
                switch (orderBean.getOrderstatus()) {
                    case 1:        // 待付款
                        hepler.setText(R.id.tv_type, "待付款");
                        hepler.setText(R.id.bt1, "取消订单");

                        // Hidden because an unpaid order offers only cancel on bt1 and pay on bt3.
                        hepler.getView(R.id.bt2).setVisibility(View.GONE);

                        hepler.setText(R.id.bt3, "马上付款");
                        hepler.getView(R.id.bt3).setVisibility(View.VISIBLE);
                        // The primary action gets a solid background with white text, while
                        // secondary actions such as bt2 get an outlined drawable with colored
                        // text.
                        hepler.getView(R.id.bt3).setBackgroundResource(R.color.red);
                        ((Button) hepler.getView(R.id.bt3)).setTextColor(mContext.getResources().getColor(R.color.white));
                        break;
                    case 2:     // 待发货
                        hepler.setText(R.id.tv_type, "待发货");
                        hepler.setText(R.id.bt1, "再来一单");
                        // bt3 is hidden because an order awaiting shipment offers only reorder and
                        // the shipping reminder.
                        hepler.getView(R.id.bt3).setVisibility(View.GONE);

                        hepler.setText(R.id.bt2, "提醒发货");
                        hepler.getView(R.id.bt2).setVisibility(View.VISIBLE);
                        hepler.getView(R.id.bt2).setBackgroundResource(R.drawable.bg_green_order);
                        ((Button) hepler.getView(R.id.bt2)).setTextColor(mContext.getResources().getColor(R.color.green_btn_shape));

                        break;

                    case 3:     // 待收货
                        hepler.setText(R.id.tv_type, "待收货");
                        hepler.setText(R.id.bt1, "再来一单");
                        hepler.setText(R.id.bt2, "物流信息");
                        hepler.getView(R.id.bt2).setVisibility(View.VISIBLE);
                        hepler.getView(R.id.bt2).setBackgroundResource(R.drawable.bg_green_order);

                        hepler.setText(R.id.bt3, "确认收货");
                        hepler.getView(R.id.bt3).setVisibility(View.VISIBLE);
                        // Confirm-receipt is the filled button here, and bt2 keeps the green
                        // outline used for logistics.
                        hepler.getView(R.id.bt3).setBackgroundResource(R.color.green_btn_shape);
                        ((Button) hepler.getView(R.id.bt2)).setTextColor(mContext.getResources().getColor(R.color.green_btn_shape));
                        ((Button) hepler.getView(R.id.bt3)).setTextColor(mContext.getResources().getColor(R.color.white));
                        break;

                    case 4:     //  待评价
                        hepler.setText(R.id.tv_type, "待评价");

                        // Only this branch and the closed and returning branches set bt1 visible
                        // again, after a recycled row may have had it hidden.
                        hepler.setText(R.id.bt1, "退货");
                        hepler.getView(R.id.bt1).setVisibility(View.VISIBLE);

                        hepler.setText(R.id.bt2, "再来一单");
                        hepler.getView(R.id.bt2).setVisibility(View.VISIBLE);
                        hepler.getView(R.id.bt2).setBackgroundResource(R.drawable.bg_gray_order);

                        hepler.setText(R.id.bt3, "评价");
                        hepler.getView(R.id.bt3).setVisibility(View.VISIBLE);
                        hepler.getView(R.id.bt3).setBackgroundResource(R.drawable.bg_orange_order);
                        ((Button) hepler.getView(R.id.bt2)).setTextColor(mContext.getResources().getColor(R.color.gray_666));
                        ((Button) hepler.getView(R.id.bt3)).setTextColor(mContext.getResources().getColor(R.color.orange_replace));

                        break;
                    case 5:   //    已关闭
                        hepler.setText(R.id.tv_type, "已关闭");
                        // A closed order offers only deletion, so both other buttons are removed.
                        hepler.getView(R.id.bt2).setVisibility(View.GONE);
                        hepler.getView(R.id.bt1).setVisibility(View.VISIBLE);
                        hepler.getView(R.id.bt3).setVisibility(View.GONE);
                        hepler.setText(R.id.bt1, "删除订单");
                        break;

                    case 6:   //   退货中
                        hepler.setText(R.id.tv_type, "退货中");

                        hepler.getView(R.id.bt2).setVisibility(View.GONE);
                        hepler.getView(R.id.bt1).setVisibility(View.VISIBLE);
                        hepler.getView(R.id.bt3).setVisibility(View.GONE);
                        hepler.setText(R.id.bt1, "再来一单");
                        break;

                    case 7:     // 已退货
                        hepler.setText(R.id.tv_type, "已退货");

                        hepler.getView(R.id.bt2).setVisibility(View.GONE);
                        hepler.getView(R.id.bt1).setVisibility(View.VISIBLE);
                        hepler.getView(R.id.bt3).setVisibility(View.GONE);

                        hepler.setText(R.id.bt1, "再来一单");
                        break;
                }
                break;

            // Tabs 1 to 4 repeat the matching status layouts from tab 0, without checking the
            // order's real status.
            case 1:        // 待付款
                hepler.setText(R.id.tv_type, "待付款");
                hepler.setText(R.id.bt1, "取消订单");

                hepler.getView(R.id.bt2).setVisibility(View.GONE);

                hepler.setText(R.id.bt3, "马上付款");
                hepler.getView(R.id.bt3).setVisibility(View.VISIBLE);
                hepler.getView(R.id.bt3).setBackgroundResource(R.color.red);
                ((Button) hepler.getView(R.id.bt3)).setTextColor(mContext.getResources().getColor(R.color.white));
                break;

            case 2:     // 待发货
                hepler.setText(R.id.tv_type, "待发货");
                hepler.setText(R.id.bt1, "再来一单");
                hepler.getView(R.id.bt3).setVisibility(View.GONE);

                hepler.setText(R.id.bt2, "提醒发货");
                hepler.getView(R.id.bt2).setVisibility(View.VISIBLE);
                hepler.getView(R.id.bt2).setBackgroundResource(R.drawable.bg_green_order);
                ((Button) hepler.getView(R.id.bt2)).setTextColor(mContext.getResources().getColor(R.color.green_btn_shape));

                break;

            case 3:     // 待收货
                hepler.setText(R.id.tv_type, "待收货");
                hepler.setText(R.id.bt1, "再来一单");
                hepler.setText(R.id.bt2, "物流信息");
                hepler.getView(R.id.bt2).setVisibility(View.VISIBLE);
                hepler.getView(R.id.bt2).setBackgroundResource(R.drawable.bg_green_order);

                hepler.setText(R.id.bt3, "确认收货");
                hepler.getView(R.id.bt3).setVisibility(View.VISIBLE);
                hepler.getView(R.id.bt3).setBackgroundResource(R.color.green_btn_shape);
                ((Button) hepler.getView(R.id.bt2)).setTextColor(mContext.getResources().getColor(R.color.green_btn_shape));
                ((Button) hepler.getView(R.id.bt3)).setTextColor(mContext.getResources().getColor(R.color.white));
                break;

            case 4:     // 待评价
                hepler.setText(R.id.tv_type, "待评价");

                hepler.setText(R.id.bt1, "退货");
                hepler.getView(R.id.bt1).setVisibility(View.VISIBLE);

                hepler.setText(R.id.bt2, "再来一单");
                hepler.getView(R.id.bt2).setVisibility(View.VISIBLE);
                hepler.getView(R.id.bt2).setBackgroundResource(R.drawable.bg_gray_order);

                hepler.setText(R.id.bt3, "评价");
                hepler.getView(R.id.bt3).setVisibility(View.VISIBLE);
                hepler.getView(R.id.bt3).setBackgroundResource(R.drawable.bg_orange_order);
                ((Button) hepler.getView(R.id.bt2)).setTextColor(mContext.getResources().getColor(R.color.gray_666));
                ((Button) hepler.getView(R.id.bt3)).setTextColor(mContext.getResources().getColor(R.color.orange_replace));
                break;
            // Unlike the status-based branch for 退货中, this one does not set bt1 visible. It relies
            // on the row's earlier state.
            case 5:     //  退货中
                hepler.setText(R.id.tv_type, "退货中");
                hepler.setText(R.id.bt1, "再来一单");

                hepler.getView(R.id.bt2).setVisibility(View.GONE);
                hepler.getView(R.id.bt3).setVisibility(View.GONE);
                break;


            case 6:         // 已退货
                hepler.setText(R.id.tv_type, "已退货");
                hepler.setText(R.id.bt1, "再来一单");

                hepler.getView(R.id.bt2).setVisibility(View.GONE);
                hepler.getView(R.id.bt3).setVisibility(View.GONE);
                break;

        }


        /**
         * 待付款：取消订单、马上付款
         待发货：再来一单、提醒发货
         待收货：再来一单、物流信息、确认收货
         待评价：退货、再来一单、评价
         已关闭：删除订单
         退货中：再来一单
         已退货：再来一单
         */


        // bt2: 提醒发货 物流信息 再来一单
        hepler.getView(R.id.bt2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = Message.obtain();
                // Message.obtain takes a message from the system pool. The order id goes in arg2
                // for every action, so the handler can tell orders apart.
                msg.arg2 = orderBean.getOrderId();
                // Status 2 sends code 9876 (remind shipping) and status 4 sends 987654, the same
                // code bt1 uses for reorder. Status 3 opens the logistics screen with the id under
                // the "orderId" extra.
                switch (orderBean.getOrderstatus()) {

                    case 2:    // 待发货 提醒发货

                        msg.arg1 = 9876;
                        break;

                    case 3:    // 待收货 物流信息
                        Intent intent = new Intent(mContext, LogisticsInfoActivity.class);
                        intent.putExtra("orderId", orderBean.getOrderId());
                        mContext.startActivity(intent);
                        break;
                    case 4:    // 待评价 再来一单
                        msg.arg1 = 987654;

                        break;

                }

                // This send runs for every status, including status 3 after the activity starts
                // and statuses where no case set arg1.
                mHandler.sendMessage(msg);
            }
        });

        // bt1: 取消订单 删除订单 再来一单 退货
        hepler.getView(R.id.bt1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Message msg = Message.obtain();
                msg.arg2 = orderBean.getOrderId();
                // Statuses 1 and 5 both send 1456 (cancel and delete), statuses 2, 3, 6 and 7 send
                // 987654 (reorder), and status 4 sends 1234 (return). For example, a status-4
                // order with id 42 sends arg1 1234 and arg2 42.
                switch (orderBean.getOrderstatus()) {
                    case 1:    //  取消订单
                        msg.arg1 = 1456;

                        break;
                    case 2:    //再来一单
                        msg.arg1 = 987654;

                        break;
                    case 3:    //再来一单
                        msg.arg1 = 987654;

                        break;

                    case 4:    //退货
                        msg.arg1 = 1234;
                        break;

                    case 5: //删除订单
                        msg.arg1 = 1456;
                        break;

                    case 6:    //再来一单
                        msg.arg1 = 987654;
                        break;
                    case 7:    //再来一单

                        msg.arg1 = 987654;
                        break;


                }

                mHandler.sendMessage(msg);
            }
        });


        // bt3: 马上付款 确认收货 评价
        hepler.getView(R.id.bt3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only statuses 1, 3 and 4 send anything. Any other status drops the click, unlike
                // the bt1 and bt2 listeners, which always send.
                switch (orderBean.getOrderstatus()) {

                    case 1:  // 待付款 马上付款
                        Message msg3 = Message.obtain();
                        msg3.arg1 = 6666;
                        msg3.arg2 = orderBean.getOrderId();
                        mHandler.sendMessage(msg3);


                        break;

                    case 3:  // 待收货  确认收货
                        Message msg = Message.obtain();
                        msg.arg1 = 98765;
                        msg.arg2 = orderBean.getOrderId();
                        mHandler.sendMessage(msg);


                        break;

                    case 4:  // 待评价 评价
                        Message msg2 = Message.obtain();
                        msg2.arg1 = 888888;
                        msg2.arg2 = orderBean.getOrderId();
                        // The review action also carries the whole order bean, so the handler has
                        // the goods without looking the order up again.
                        msg2.obj = orderBean;
                        mHandler.sendMessage(msg2);

                        break;


                }

            }
        });


        // A tap anywhere on the card opens the order detail screen, keyed by the "orderId" extra.
        hepler.getView(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, OrderDetailsActivity.class);

                intent.putExtra("orderId", orderBean.getOrderId());
                mContext.startActivity(intent);

            }
        });


    }


}
