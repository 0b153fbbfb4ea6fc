/*
 * Checks the order list and the actions reachable from it and from order details. rows lays the
 * list out on a tall screen and reads the status label of each bound row into a space-separated
 * string, which the tests wait on and compare. myOrders waits for the first page of ten rows and
 * can switch to a status tab. Order details are opened through the shared details helper, and each
 * action is checked by its toast and by the order row the backend stores.
 */
package com.sellerex.onecardpassable.jobs;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.MainActivity;
import com.sellerex.onecardpassable.activity.my.MyOrderActivity;
import com.sellerex.onecardpassable.activity.shopcart.CommitOrderActivity;
import com.sellerex.onecardpassable.activity.shopcart.LogisticsInfoActivity;
import com.sellerex.onecardpassable.activity.shopcart.OrderDetailsActivity;
import com.sellerex.onecardpassable.activity.shopcart.PaymentActivity;
import com.sellerex.onecardpassable.fragment.MyOrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, their details, cancel, remind, confirm, order again, logistics. */
public class OrderListJobsTest extends OrderTestBase {

    /** Visible order rows of the list, as texts of their status labels. */
    private static String rows(View list) {
        // Without the tall layout only rows that fit a normal screen are bound, and the count
        // would fall short of ten.
        layout(list);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View type = ((ViewGroup) list).getChildAt(i).findViewById(R.id.tv_type);
            // Children without a status label, such as the load-more footer, are skipped.
            if (type != null) s.append(((android.widget.TextView) type).getText()).append(' ');
        }
        return s.toString().trim();
    }

    /** My → 我的订单, on the given status tab. */
    private View myOrders(MyOrderActivity a, String tab, String tabRows) {
        View list = a.findViewById(R.id.recy_my_order);
        // Ten labels mean the first page has loaded, whatever tab is chosen next.
        waitFor(() -> rows(list).split(" ").length == 10);
        if (tab != null) tap(a.findViewById(R.id.ll_order_tabs), tab);
        // A tab counts as loaded only once its rows match exactly, e.g. "待收货 待收货".
        if (tab != null) waitFor(() -> rows(list).equals(tabRows));
        return list;
    }

    @Test
    public void listMyOrdersByStatus() {
        login(1);
        // The permission is granted before the main screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.txt_main_order);
        Fragment f = null;
        // Picks the order fragment that is visible after the tab tap; if none is visible, f stays
        // null and the next line fails.
        for (Fragment x : main.getSupportFragmentManager().getFragments()) if (x instanceof MyOrderFragment && x.isVisible()) f = x;
        View list = f.getView().findViewById(R.id.recy_my_order);
        waitFor(() -> rows(list).split(" ").length == 10);
        // The first page holds ten orders in the list's order; loading more adds the remaining
        // three.
        assertEquals("退货中 已退货 退货中 退货中 已关闭 待评价 待评价 待收货 待收货 待发货", rows(list));
        tap(list, "点击加载更多");
        waitFor(() -> rows(list).split(" ").length == 13);
        assertTrue(rows(list).endsWith("待发货 待付款 待付款"));
        tap(f.getView(), "退货中");
        // Status tabs filter the same list: three returns in progress, then two unpaid orders.
        waitFor(() -> rows(list).equals("退货中 退货中 退货中"));
        tap(f.getView(), "待付款");
        waitFor(() -> rows(list).equals("待付款 待付款"));
        assertTrue(shows(list, "不锈钢真空保温杯500ml"));
        assertTrue(shows(list, "￥89.0"));
    }

    @Test
    public void viewAnOrdersDetails() {
        login(1);
        MyOrderActivity my = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        myOrders(my, null, null);
        // Tapping a row by its option text opens that order's details.
        tap(my.findViewById(R.id.recy_my_order), "曜石黑");
        OrderDetailsActivity a = next(my, OrderDetailsActivity.class);
        waitFor(() -> text(a, R.id.tv_order_state).equals("待收货"));
        assertEquals("2026120311300005", text(a, R.id.tv_order_number));
        assertEquals("张三", text(a, R.id.tv_name));
        assertEquals("上海市黄浦区南京东路100号1202室", text(a, R.id.tv_address));
        assertEquals("上海市黄浦区南京东路300号乐购同城仓", text(a, R.id.tv_consigner_address));
        assertEquals("2026-12-04 15:20:00", text(a, R.id.tv_consigner_time));
        assertTrue(shows(a.findViewById(R.id.lv_order), "无线蓝牙降噪耳机"));
        // An order awaiting receipt offers confirm, logistics and return, in button order.
        assertEquals("确认收货 物流信息 申请退货", text(a, R.id.bt1) + " " + text(a, R.id.bt2) + " " + text(a, R.id.bt3));
    }

    @Test
    public void cancelAnOrderOrDeleteAClosedOne() {
        login(1);
        OrderDetailsActivity a = details(1, "待付款");
        assertEquals("取消订单", text(a, R.id.bt3));
        // For an unpaid order the third button cancels it, and the backend records status 5.
        click(a, R.id.bt3);
        waitToast("删除订单成功");
        assertEquals(5, order(1).get("orderstatus").getAsInt());

        MyOrderActivity my = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // tap hits the first delete button found depth-first; it must remove closed order 9, not
        // the just-cancelled order 1, which keeps status 5.
        tap(myOrders(my, null, null), "删除订单");
        waitFor(() -> order(9) == null);
        assertEquals(5, order(1).get("orderstatus").getAsInt());
    }

    @Test
    public void remindTheSellerToShip() {
        login(1);
        OrderDetailsActivity a = details(3, "待发货");
        assertEquals("提醒发货", text(a, R.id.bt2));
        click(a, R.id.bt2);
        waitToast("提醒发货成功");
        assertEquals(1, order(3).get("isalert").getAsInt());
    }

    @Test
    public void confirmReceipt() {
        login(1);
        MyOrderActivity my = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // On the awaiting-receipt tab the first row's confirm is tapped: order 6 moves to status 4
        // while order 5 stays at 3.
        tap(myOrders(my, "待收货", "待收货 待收货"), "确认收货");
        waitToast("确认收货成功");
        assertEquals(4, order(6).get("orderstatus").getAsInt());
        assertEquals(3, order(5).get("orderstatus").getAsInt());
    }

    @Test
    public void orderAgain() {
        login(1);
        MyOrderActivity my = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        tap(myOrders(my, "待评价", "待评价 待评价"), "再来一单");
        // The next page is started only after a backend reply, so the test waits for it before
        // opening it.
        waitFor(() -> shadowOf(my).peekNextStartedActivity() != null);
        CommitOrderActivity a = next(my, CommitOrderActivity.class);
        // Ordering again passes TypeClass 1, unlike the buy-now flow's 2.
        assertEquals(1, a.getIntent().getIntExtra("TypeClass", 0));
        waitFor(() -> text(a, R.id.tv_shop).equals("数码生活馆"));
        // 178.0 is two units at 89.0, copied from the reviewed order.
        assertEquals("¥ 178.0", text(a, R.id.tv_money));
        assertEquals("上海市黄浦区南京东路100号1202室", text(a, R.id.tv_address));
        assertTrue(shows(a.findViewById(R.id.lv_order), "星空灰"));
        click(a, R.id.btn_commit);
        waitFor(() -> a.isFinishing());
        PaymentActivity pay = next(a, PaymentActivity.class);
        int id = Integer.parseInt(pay.getIntent().getStringExtra("orderId"));
        // The test expects the new order to get id 16.
        assertEquals(16, id);
        assertEquals(178.0, order(id).get("totalprice").getAsDouble(), 0.001);
        assertEquals("星空灰", order(id).getAsJsonArray("goodsArray").get(0).getAsJsonObject().get("style").getAsString());
        assertEquals(2, order(id).getAsJsonArray("goodsArray").get(0).getAsJsonObject().get("count").getAsInt());
    }

    @Test
    public void viewLogistics() {
        login(1);
        OrderDetailsActivity d = details(5, "待收货");
        click(d, R.id.bt2);
        LogisticsInfoActivity a = next(d, LogisticsInfoActivity.class);
        // The courier and number for order 5 load from the backend.
        waitFor(() -> text(a, R.id.tv_logistics_company).equals("圆通速递"));
        assertEquals("775031000005", text(a, R.id.tv_logistics_number));

        // Order 2 has no logistics, so the page only shows a toast.
        Robolectric.buildActivity(LogisticsInfoActivity.class, new Intent().putExtra("orderId", 2)).setup();
        waitToast("暂无物流信息");
    }
}
