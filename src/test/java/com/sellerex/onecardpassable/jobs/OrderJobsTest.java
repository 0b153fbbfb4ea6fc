/*
 * Follows buying goods from the option window to an order: choosing options and quantity, the
 * confirmation page with its address, and submitting it. buyNow sets buyType 2 in the "user"
 * preferences, as the goods detail's buy-now does, then opens the options window over a bare
 * activity. The window's confirm starts the order confirmation page, and the tests check the
 * extras of that intent. commitOrder builds the confirmation page directly with the same extras,
 * so later tests start there and, after a submit, read the stored order from the backend.
 */
package com.sellerex.onecardpassable.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.ManagerAddrActivity;
import com.sellerex.onecardpassable.activity.shopcart.CommitOrderActivity;
import com.sellerex.onecardpassable.activity.shopcart.PaymentActivity;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.onecardpassable.window.ChooseStylesWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose options, review the order, pick its address, submit it. */
public class OrderJobsTest extends OrderTestBase {

    /** The goods detail's 立即购买 (over that screen): buyType 2, then the window. */
    private ChooseStylesWindow buyNow(Activity detail, int goodsId, double price) {
        // buyType must be set before the window is built, since the window itself is given only
        // goods id, price and count.
        new PreferenceOpenHelper(detail, "user").putInt("buyType", 2);
        ChooseStylesWindow w = new ChooseStylesWindow(detail, goodsId, price, 1);
        w.showLocation(detail.getWindow().getDecorView(), 0, 0, 0);
        // Options load from the backend; once the size group's label appears, the window can be
        // tapped.
        waitFor(() -> shows(w.getContentView(), "尺码"));
        return w;
    }

    private CommitOrderActivity commitOrder(int goodsId, int count, double price, String style) {
        Intent i = new Intent().putExtra("TypeClass", 2).putExtra("isfahuo", 1).putExtra("GoodId", goodsId)
                .putExtra("totalCount", count).putExtra("saleprice", price).putExtra("style", style);
        CommitOrderActivity a = Robolectric.buildActivity(CommitOrderActivity.class, i).setup().get();
        // A non-empty shop name means the order's goods have loaded from the backend.
        waitFor(() -> text(a, R.id.tv_shop).length() > 0);
        return a;
    }

    @Test
    public void chooseOptionsAndQuantity() {
        login(1);
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseStylesWindow w = buyNow(detail, 602, 59.0);
        View root = w.getContentView();
        // Choosing navy and XL raises the unit price from 59.0 to 74.0.
        tap(root, "藏青");
        tap(root, "XL");
        assertEquals("¥ 74.0", ((android.widget.TextView) root.findViewById(R.id.tv_totalprice)).getText().toString());
        root.findViewById(R.id.plus).performClick();
        // Runs the looper once so the quantity change reaches the total: 2 × 74.0 = 148.0.
        waitFor(() -> true);
        assertEquals("¥ 148.0", ((android.widget.TextView) root.findViewById(R.id.tv_totalprice)).getText().toString());
        tap(root, "确定");
        Intent i = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommitOrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("TypeClass", 0));
        assertEquals(2, i.getIntExtra("totalCount", 0));
        assertEquals(74.0, i.getDoubleExtra("saleprice", 0), 0.001);
        // style carries the chosen option ids, each followed by a comma.
        assertEquals("5,8,", i.getStringExtra("style"));
        assertFalse(w.isShowing());
    }

    @Test
    public void optionsMustAllBeChosen() {
        login(1);
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseStylesWindow w = buyNow(detail, 602, 59.0);
        tap(w.getContentView(), "确定");
        // The toast lists every unchosen group, each ended by a semicolon; choosing one drops it
        // from the list.
        assertEquals("请选择：颜色;尺码;", toast());
        tap(w.getContentView(), "白色");
        tap(w.getContentView(), "确定");
        assertEquals("请选择：尺码;", toast());
        assertTrue(w.isShowing());
        // While anything is missing, the window stays open and nothing is started.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void reviewTheOrder() {
        login(1);
        // The confirmation shows the user's default address and a total of 2 × 74.0.
        CommitOrderActivity a = commitOrder(602, 2, 74.0, "5,8,");
        assertEquals("张三", text(a, R.id.tv_name));
        assertEquals("13800000001", text(a, R.id.tv_tel));
        assertEquals("上海市黄浦区南京东路100号1202室", text(a, R.id.tv_address));
        assertEquals("优衣坊服饰", text(a, R.id.tv_shop));
        assertEquals("¥ 148.0", text(a, R.id.tv_money));
        View list = a.findViewById(R.id.lv_order);
        assertTrue(shows(list, "纯棉圆领休闲T恤"));
        assertTrue(shows(list, "藏青 XL"));
    }

    @Test
    public void orderWithoutAddressIsRefused() {
        // User 3 has no address, so the page offers to add one instead of showing it.
        login(3);
        CommitOrderActivity a = commitOrder(604, 1, 49.9, "");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_add_address).getVisibility());
        click(a, R.id.btn_commit);
        assertEquals("请先填写收货地址", toast());
        // The refusal happens before any order reaches the backend.
        assertEquals(0, backend.where("orders", "userId", 3).size());
    }

    @Test
    public void pickTheDeliveryAddress() {
        login(1);
        // Kept as a controller so the activity can be paused and resumed around the result.
        ActivityController<CommitOrderActivity> c = Robolectric.buildActivity(CommitOrderActivity.class, new Intent().putExtra("TypeClass", 2)
                .putExtra("isfahuo", 1).putExtra("GoodId", 602).putExtra("totalCount", 1).putExtra("saleprice", 74.0).putExtra("style", "5,8,")).setup();
        CommitOrderActivity a = c.get();
        waitFor(() -> text(a, R.id.tv_address).length() > 0);
        click(a, R.id.rl_address);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ManagerAddrActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The address screen is opened in pick mode, TypeClass 5.
        assertEquals(5, pick.intent.getIntExtra("TypeClass", 0));
        // There the user ticks the second address: defaultAddress.do makes it the default.
        backend.find("addresses", "addressId", 1).addProperty("isdefault", 0);
        backend.find("addresses", "addressId", 2).addProperty("isdefault", 1);
        // Pausing, delivering the result, then resuming follows the lifecycle of coming back from
        // the address screen; the page is then expected to show the new default address.
        c.pause();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        c.resume();
        waitFor(() -> text(a, R.id.tv_address).equals("上海市浦东新区世纪大道200号15楼"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_address).getVisibility());
        assertTrue(shows(a.findViewById(R.id.lv_order), "藏青 XL"));
        assertTrue(shows(a.findViewById(R.id.lv_order), "￥ 74.0"));
    }

    @Test
    public void submitTheOrder() {
        login(1);
        // Three units at 85.9, with option id 10.
        CommitOrderActivity a = commitOrder(603, 3, 85.9, "10,");
        click(a, R.id.btn_commit);
        // The page finishes once the order is created and the payment page is started with its id.
        waitFor(() -> a.isFinishing());
        PaymentActivity pay = next(a, PaymentActivity.class);
        String id = pay.getIntent().getStringExtra("orderId");
        // A fresh order is stored with status 1 (unpaid) and a total of 3 × 85.9 = 257.7.
        assertEquals(1, order(Integer.parseInt(id)).get("orderstatus").getAsInt());
        assertEquals(257.7, order(Integer.parseInt(id)).get("totalprice").getAsDouble(), 0.001);
        // The option id is stored and shown by its name rather than its number.
        assertEquals("低脂", order(Integer.parseInt(id)).getAsJsonArray("goodsArray").get(0).getAsJsonObject().get("style").getAsString());
        assertEquals("上海市黄浦区南京东路100号1202室", order(Integer.parseInt(id)).get("address").getAsString());
        assertEquals("新西兰进口全脂牛奶1L×12盒", text(pay, R.id.tv_shop_info));
        assertEquals("¥ 257.7", text(pay, R.id.tv_money));
        assertEquals("X 3", text(pay, R.id.tv_count));
        assertEquals("低脂", text(pay, R.id.tv_shop_type));
    }
}
