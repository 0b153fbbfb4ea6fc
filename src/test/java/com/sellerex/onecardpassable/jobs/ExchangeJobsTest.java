/*
 * Tests the points-exchange flows against the test backend. These are the exchange zone and the
 * screens it links to, the recommended and hot goods pages with load-more, the ranking, the
 * category grid, and paying for an exchange with points plus one-card cash. Static helpers log
 * user 1 in and open the zone or the payment screen with the extras those screens read. Assertions
 * read balances and exchange records back from backend, so each screen's effect is checked on the
 * data as well as on text. Tests that change balances read the starting values before acting and
 * then compare differences.
 */
package com.sellerex.onecardpassable.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.exchange.ExchangeAreaActivity;
import com.sellerex.onecardpassable.activity.exchange.ExchangeCategoryActivity;
import com.sellerex.onecardpassable.activity.exchange.ExchangeGoodDetailActivity;
import com.sellerex.onecardpassable.activity.exchange.ExchangeRankingActivity;
import com.sellerex.onecardpassable.activity.exchange.ExchangeResultActivity;
import com.sellerex.onecardpassable.activity.homeother.LoginActivity;
import com.sellerex.onecardpassable.activity.my.RuleDetailActivity;
import com.sellerex.onecardpassable.activity.my.rewardmoney.RewardMoneyDetailActivity;
import com.sellerex.onecardpassable.activity.shopcart.PaymentActivity;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExchangeJobsTest extends LegouTestBase {

    static JsonObject user(int id) {
        // Each call reads the backend row again, so a value read before a payment and one read
        // after it reflect the change.
        return backend.find("users", "userId", id);
    }

    static ExchangeAreaActivity zone() {
        logIn(1);
        // ClassId 13 is handed on by the zone; the category link in
        // exchangeZoneShowsMyPointsAndLeadsOn is expected to carry it back.
        ExchangeAreaActivity zone = open(ExchangeAreaActivity.class, "ClassId", 13);
        // The points text is filled in after the user's data loads, so the helper returns only
        // once it is non-empty.
        waitFor(() -> text(zone, R.id.tv_integral).length() > 0);
        return zone;
    }

    /** The payment screen as CommitOrderActivity opens it for one exchange goods item. */
    static PaymentActivity payment(int goodId, String name, double price) {
        // Extras are given as key/value pairs. The price feeds both total and salesprice, and
        // TypeClass 2 is the same value the zone passes to the ticket screen. With a price of 59.0
        // the screen is expected to show vouchers 59.0 and cash 0.59.
        return open(PaymentActivity.class, "orderId", "1", "total", price, "GoodName", name, "Number", 1, "salesprice", price,
                "GoodId", goodId, "style", "默认", "address", "上海市黄浦区南京东路1号", "name", "张三", "phone", "13800000001", "TypeClass", 2);
    }

    @Test
    public void exchangeZoneShowsMyPointsAndLeadsOn() {
        ExchangeAreaActivity zone = zone();
        // The zone must show user 1's integral exactly as an integer string.
        assertEquals(String.valueOf(user(1).get("integral").getAsInt()), text(zone, R.id.tv_integral));
        tap(zone.findViewById(R.id.my_exchange_ticket));
        // next pops each started intent right after its tap, so every check sees only that tap's
        // screen.
        Intent tickets = next(zone);
        assertEquals(RewardMoneyDetailActivity.class.getName(), tickets.getComponent().getClassName());
        assertEquals(2, tickets.getIntExtra("TypeClass", 0));
        tap(zone.findViewById(R.id.tv_exchange_rule));
        assertEquals(RuleDetailActivity.class.getName(), next(zone).getComponent().getClassName());
        tap(zone.findViewById(R.id.tv_ranking_list));
        assertEquals(ExchangeRankingActivity.class.getName(), next(zone).getComponent().getClassName());
        tap(zone.findViewById(R.id.tv_category));
        assertEquals(13, next(zone).getIntExtra("ClassId", 0));
    }

    @Test
    public void exchangeZoneSendsALoggedOutUserToLogin() {
        ExchangeAreaActivity zone = open(ExchangeAreaActivity.class, "ClassId", 13);
        // A logged-out user is sent to login and the zone finishes itself instead of loading.
        assertEquals(LoginActivity.class.getName(), next(zone).getComponent().getClassName());
        assertTrue(zone.isFinishing());
    }

    @Test
    public void exchangeGoodsPageByRecommendedAndHot() {
        ExchangeAreaActivity zone = zone();
        View tabs = zone.findViewById(R.id.id_stickynavlayout_indicator), pager = zone.findViewById(R.id.id_stickynavlayout_viewpager);
        // Goods load after the screen opens, so the test waits for names on the current pager page
        // before reading the first one.
        waitFor(() -> texts(page(pager), R.id.txt_item_exchange_goodname).size() > 0);
        assertEquals("不锈钢保温杯", texts(page(pager), R.id.txt_item_exchange_goodname).get(0));
        View list = page(pager).findViewById(R.id.recycler_exchange_page);
        // The first load fills 10 rows. One load-more brings the total to 12, so the second page
        // holds 2 items.
        assertEquals(10, rows(list, 0));
        loadMore(list);
        waitFor(() -> rows(list, 0) == 12);

        // The hot tab is chosen by its label. Its first item differs from the recommended tab's
        // first item and shows its exchanged count.
        tap(withText(tabs, "热门"));
        waitFor(() -> texts(page(pager), R.id.txt_item_exchange_goodname).size() > 0);
        assertEquals("桌面手机支架", texts(page(pager), R.id.txt_item_exchange_goodname).get(0));
        assertEquals("已兑换310份", texts(page(pager), R.id.txt_number).get(0));
        tap(withText(page(pager), "桌面手机支架"));
        Intent detail = next(zone);
        assertEquals(ExchangeGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is opened with the tapped item's id, here 34.
        assertEquals(34, detail.getIntExtra("GoodId", 0));
    }

    @Test
    public void rankingListsMostExchangedFirst() {
        ExchangeRankingActivity ranking = open(ExchangeRankingActivity.class);
        waitFor(() -> texts(root(ranking), R.id.txt_item_exchange_goodname).size() > 0);
        // The ranking's top two are compared in order; its first item matches the hot tab's first
        // item.
        assertEquals(Arrays.asList("桌面手机支架", "竹纤维毛巾4条装"), texts(root(ranking), R.id.txt_item_exchange_goodname).subList(0, 2));
        View list = ranking.findViewById(R.id.recycler_exchange_ranking);
        loadMore(list);
        waitFor(() -> rows(list, 0) == 12);
    }

    @Test
    public void categoriesListTheirExchangeGoods() {
        ExchangeCategoryActivity cat = open(ExchangeCategoryActivity.class, "ClassId", 13);
        AdapterView<?> grid = (AdapterView<?>) cat.findViewById(R.id.gv_exchange_class);
        // The first category's goods (three items) must load before the category titles are
        // compared.
        waitFor(() -> texts(root(cat), R.id.txt_item_exchange_goodname).size() == 3);
        assertEquals(Arrays.asList("生活用品", "数码配件", "美食特产", "家居家纺"), texts(grid, R.id.tv_show_title));
        assertEquals("竹纤维毛巾4条装", texts(root(cat), R.id.txt_item_exchange_goodname).get(0));
        // Clicking grid position 1 with id 1 picks the second category. The goods list must then
        // be replaced by exactly that category's three items.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        waitFor(() -> texts(root(cat), R.id.txt_item_exchange_goodname).equals(Arrays.asList("桌面手机支架", "充电宝10000mAh", "静音无线鼠标")));
    }

    @Test
    public void exchangingSpendsPointsAndOneCardCash() {
        logIn(1);
        // buyType is preset to 2 so that the check after the tap shows the detail button writing
        // 1.
        new PreferenceOpenHelper(RuntimeEnvironment.getApplication(), "user").putInt("buyType", 2);
        ExchangeGoodDetailActivity d = open(ExchangeGoodDetailActivity.class, "GoodId", 29);
        waitFor(() -> text(d, R.id.tv_gooddetail_goodname).length() > 0);
        assertEquals("已兑换" + backend.find("goods", "goodsId", 29).get("sales").getAsInt() + "件", text(d, R.id.tv_gooddetail_salecount));
        tap(d.findViewById(R.id.button));
        assertEquals(1, new PreferenceOpenHelper(RuntimeEnvironment.getApplication(), "user").getInt("buyType", 0));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        // The purchase popup shows the item's price of 59.0 as its total.
        assertEquals("¥ 59.0", ((TextView) window.getContentView().findViewById(R.id.tv_totalprice)).getText().toString());

        // Balances are read before paying so that the checks below can compare differences.
        int points = user(1).get("integral").getAsInt();
        double cash = user(1).get("vipcardmoney").getAsDouble();
        PaymentActivity pay = payment(29, "不锈钢保温杯", 59.0);
        assertEquals("兑换券 59.0", text(pay, R.id.tv_money));
        assertEquals("现金:¥ 0.59", text(pay, R.id.tv_exchange_money));
        // Ticking the one-card box chooses that channel. exchangeNeedsEnoughPointsAndAPaidChannel
        // leaves it unticked to reach the other path.
        tap(pay.findViewById(R.id.cb_onecard));
        tap(pay.findViewById(R.id.btn_confirm_payment));
        waitForToast("兑换成功");
        Intent result = next(pay);
        assertEquals(ExchangeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, result.getIntExtra("TypeClass", 0));
        assertEquals(points - 59, user(1).get("integral").getAsInt());
        // Points drop by the voucher price (59) and one-card cash by 0.59. The 0.001 delta absorbs
        // double rounding.
        assertEquals(cash - 0.59, user(1).get("vipcardmoney").getAsDouble(), 0.001);
        List<JsonObject> records = backend.where("exchanges", "userId", 1);
        // The last exchange row for user 1 is taken as the new record; it must hold the goods id
        // and the address passed to payment.
        JsonObject record = records.get(records.size() - 1);
        assertEquals(29, record.get("goodsId").getAsInt());
        assertEquals("上海市黄浦区南京东路1号", record.get("address").getAsString());
        View details = root(open(RewardMoneyDetailActivity.class, "TypeClass", 2));
        // The voucher detail list must show the spend as "-59" once it loads.
        waitFor(() -> withText(details, "-59") != null);

        ExchangeResultActivity done = open(ExchangeResultActivity.class, "TypeClass", 2);
        assertEquals("兑换完成", text(done, R.id.tv_title));
        assertEquals("兑换成功", text(done, R.id.tv_result));
        tap(done.findViewById(R.id.btn_back));
        // Back from the result screen returns to the exchange zone.
        assertEquals(ExchangeAreaActivity.class.getName(), next(done).getComponent().getClassName());
    }

    @Test
    public void exchangeNeedsEnoughPointsAndAPaidChannel() {
        // User 2's voucher balance is below 59 (the toast shows 50), so payment is refused and the
        // confirm button stays clickable for another try.
        logIn(2);
        new PreferenceOpenHelper(RuntimeEnvironment.getApplication(), "user").putInt("buyType", 1);
        PaymentActivity pay = payment(29, "不锈钢保温杯", 59.0);
        tap(pay.findViewById(R.id.cb_onecard));
        tap(pay.findViewById(R.id.btn_confirm_payment));
        waitForToast("兑换券不足，当前兑换券50");
        assertTrue(pay.findViewById(R.id.btn_confirm_payment).isClickable());

        logIn(1);
        int points = user(1).get("integral").getAsInt();
        PaymentActivity wechat = payment(36, "新疆和田大枣1kg", 45.0);
        // Without the one-card box, confirming takes the other channel. The test expects an
        // order-fetching toast, points unchanged and no screen started.
        tap(wechat.findViewById(R.id.btn_confirm_payment));
        waitForToast("获取订单中...");
        assertEquals(points, user(1).get("integral").getAsInt());
        assertNull(next(wechat));
    }
}
