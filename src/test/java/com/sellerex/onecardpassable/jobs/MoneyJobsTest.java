/*
 * Tests the one-card recharge, balance and history screens, the points exchange screens, and the
 * reward and wage balances against the backend's seed data. Each test logs a user in through
 * MoneyJobsBase.login, opens a screen with an empty or forwarded intent, waits for its load and
 * compares texts with seeded values. The base class's freshState restarts the backend and clears
 * the factories' cached pages before every test, so a recharge made in one test is not seen by
 * another. A payment is completed in two steps: the provider's notice is sent straight to the
 * server over HTTP, then the WeChat result callback is delivered by hand.
 */
package com.sellerex.onecardpassable.jobs;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.ChargeOneCardActivity;
import com.sellerex.onecardpassable.activity.my.ExchangeActivity;
import com.sellerex.onecardpassable.activity.my.OneCardRechargeSuccessActivity;
import com.sellerex.onecardpassable.activity.my.OneCardSumActivity;
import com.sellerex.onecardpassable.activity.my.RewardsMoneyActivity;
import com.sellerex.onecardpassable.activity.my.WageMoneyActivity;
import com.sellerex.onecardpassable.activity.my.rewardmoney.OneCardExpenseActivity;
import com.sellerex.onecardpassable.activity.my.rewardmoney.RewardMoneyDetailActivity;
import com.sellerex.onecardpassable.wxapi.WXPayEntryActivity;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-card recharge, balance and histories; exchange points; reward and wage balances. */
public class MoneyJobsTest extends MoneyJobsBase {

    private static double money(int userId, String field) {
        // Reads a numeric field of the user's backend row, so balances are checked on the server
        // rather than on screen.
        return backend.find("users", "userId", userId).get(field).getAsDouble();
    }

    /** The payment provider tells the server the order was paid: only a test plays the provider. */
    private static void providerPaid(String tradeNo) throws Exception {
        // Calls the backend's notify endpoint on its local port with the order number and a
        // success status, as the provider would. NO_PROXY keeps the request off any system proxy,
        // and any status but 200 fails the test.
        URL url = new URL("http://127.0.0.1:" + backend.port + "/app/AliPayController/notify.do?out_trade_no=" + tradeNo + "&trade_status=TRADE_SUCCESS");
        HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static ChargeOneCardActivity chargeScreen() {
        ChargeOneCardActivity a = open(ChargeOneCardActivity.class, new Intent());
        // Both callers log in as user 2, so the test waits until the card number ends with that
        // user's number, showing the card has loaded.
        waitFor(() -> text(a, R.id.charge_onecard_number).endsWith("668800010002"));
        return a;
    }

    @Test
    public void rechargeByWeChatShowsTheNewBalanceOncePaid() throws Exception {
        login(2);
        ChargeOneCardActivity charge = chargeScreen();
        typeIn(charge, R.id.charge_money, "500");
        // btn1 picks one of the two bonus options. Without a choice the charge is refused, as the
        // cases of the next test show.
        tap(charge, R.id.btn1);
        tap(charge, R.id.btn_charge_onecard);
        waitFor(() -> "获取订单中...".equals(toast()));
        // The order row exists with its 500 total while the card balance is still the seeded 20.
        // Nothing is credited before the provider's notice.
        JsonObject order = backend.find("recharges", "userId", 2);
        assertEquals(500.0, order.get("totalprice").getAsDouble(), 0);
        assertEquals(20.0, money(2, "vipcardmoney"), 0);

        // The server notice comes first, then the WeChat callback with errCode 0, which must start
        // the success screen.
        providerPaid(order.get("outTradeNo").getAsString());
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, new Intent());
        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        OneCardRechargeSuccessActivity done = next(entry, OneCardRechargeSuccessActivity.class);
        waitFor(() -> !text(done, R.id.tv_recharge_onecard_summoney).isEmpty());
        // 545.0 is the seeded 20 plus the 500 paid plus the 25 bonus checked on the next line.
        assertEquals("¥ 545.0", text(done, R.id.tv_recharge_onecard_summoney));
        assertEquals("¥ 25.0", text(done, R.id.tv_recharge_onecard_reward_sum));
        assertEquals("668800010002", text(done, R.id.tv_recharge_onecard_account));
        assertEquals("100002", text(done, R.id.tv_recharge_onecard_id));
        // The saved "type" preference must be 0 afterwards, and the default of -1 makes an absent
        // entry fail.
        assertEquals(0, new PreferenceOpenHelper(RuntimeEnvironment.getApplication(), "user").getInt("type", -1));
    }

    @Test
    public void rechargeChecksAmountAndBonusAndACancelledPaymentAddsNothing() {
        login(2);
        ChargeOneCardActivity charge = chargeScreen();
        // Each pair is an amount and the toast it must produce: 150 is below the 200 minimum, 250
        // is not a whole hundred, 100100 and the eleven-digit amount exceed the 100,000 ceiling,
        // and a valid 500 is refused because no bonus option is chosen yet. Passing the amount as
        // the assertion message makes a failing case name itself.
        String[][] cases = {{"150", "最低充值200元"}, {"250", "金额必须为整百"}, {"100100", "充值金额最大不超过10万元"}, {"10000000000", "充值金额最大不超过10万元"}, {"500", "请选择赠送余额或积分"}};
        for (String[] c : cases) {
            typeIn(charge, R.id.charge_money, c[0]);
            tap(charge, R.id.btn_charge_onecard);
            assertEquals(c[0], c[1], toast());
        }
        // btn2 picks the other bonus option, which needs a platform account to be typed in. With
        // none the charge is refused and no order row is written.
        tap(charge, R.id.btn2);
        tap(charge, R.id.btn_charge_onecard);
        assertEquals("请输入充值平台账号", toast());
        assertNull(backend.find("recharges", "userId", 2));

        // With btn1 and Alipay chosen, the payment ends in the cancelled toast. No screen starts,
        // the charge screen stays open and the balance stays at 20.
        tap(charge, R.id.btn1);
        tap(charge, R.id.cbs_alipay);
        tap(charge, R.id.btn_charge_onecard);
        waitFor(() -> "用户中途取消".equals(toast()));
        assertNull(shadowOf(charge).getNextStartedActivity());
        assertFalse(charge.isFinishing());
        assertEquals(20.0, money(2, "vipcardmoney"), 0);
    }

    @Test
    public void oneCardBalance() {
        login(1);
        OneCardSumActivity sum = open(OneCardSumActivity.class, new Intent());
        waitFor(() -> !text(sum, R.id.tv_onecard_sum_cardnumber).isEmpty());
        // User 1's seeded balance, card number and reward total.
        assertEquals("500.0", text(sum, R.id.tv_onecard_sum_yue));
        assertEquals("668800010001", text(sum, R.id.tv_onecard_sum_cardnumber));
        assertEquals("622.5", text(sum, R.id.tv_onecard_sum_history_reward_sum));
    }

    @Test
    public void cardRewardHistoryListsRechargeThenSpendingRewards() {
        login(1);
        OneCardSumActivity sum = open(OneCardSumActivity.class, new Intent());
        waitFor(() -> !text(sum, R.id.tv_onecard_sum_cardnumber).isEmpty());
        // tapOpen taps the reward total and opens the screen that tap started. The first row must
        // be a recharge bonus.
        RewardMoneyDetailActivity detail = tapOpen(sum, R.id.tv_onecard_sum_reward_sum, RewardMoneyDetailActivity.class);
        assertEquals("奖励金额", text(detail, R.id.tv_title));
        assertEquals("充值赠送余额", rows(detail, 0, R.id.tv_item_trisesction_second).get(0));
        // A second screen built from the same intent, settled and then recreated as on a
        // configuration change, must still show the same first row.
        ActivityController<RewardMoneyDetailActivity> again = Robolectric.buildActivity(RewardMoneyDetailActivity.class, detail.getIntent()).setup();
        settle();
        assertEquals("充值赠送余额", rows(again.recreate().get(), 0, R.id.tv_item_trisesction_second).get(0));
        // Scrolling to the end brings in the later rows. The last one is a spending reward, so
        // recharge rewards come first.
        List<String> end = scrollToEnd(detail, 0, R.id.tv_item_trisesction_second);
        assertTrue(end.toString(), end.get(end.size() - 1).startsWith("消费奖励"));
    }

    @Test
    public void cardSpendingHistory() {
        login(1);
        OneCardSumActivity sum = open(OneCardSumActivity.class, new Intent());
        waitFor(() -> !text(sum, R.id.tv_onecard_sum_cardnumber).isEmpty());
        OneCardExpenseActivity expense = tapOpen(sum, R.id.tv_onecard_sum_expense, OneCardExpenseActivity.class);
        assertEquals("消费明细", text(expense, R.id.tv_title));
        assertEquals("消费 星巴克(人民广场店)", rows(expense, 0, R.id.tv_item_trisesction_second).get(0));
        assertEquals("2026-12-08 10:13:00", texts(page(expense, 0), R.id.tv_item_trisesction_first).get(0));
        ActivityController<OneCardExpenseActivity> again = Robolectric.buildActivity(OneCardExpenseActivity.class, expense.getIntent()).setup();
        settle();
        assertEquals("消费 星巴克(人民广场店)", rows(again.recreate().get(), 0, R.id.tv_item_trisesction_second).get(0));

        // Switching to user 2 and waiting for that user's card number shows the history follows
        // the logged-in user, whose first row is a recharge entry.
        login(2);
        OneCardSumActivity sum2 = open(OneCardSumActivity.class, new Intent());
        waitFor(() -> text(sum2, R.id.tv_onecard_sum_cardnumber).equals("668800010002"));
        assertEquals("一卡通充值", rows(tapOpen(sum2, R.id.tv_onecard_sum_expense, OneCardExpenseActivity.class), 0, R.id.tv_item_trisesction_second).get(0));
    }

    private static ExchangeActivity exchange() {
        // Logs in as user 1 and returns the exchange screen once its total has loaded, for each
        // exchange test to start from.
        login(1);
        ExchangeActivity a = open(ExchangeActivity.class, new Intent());
        waitFor(() -> text(a, R.id.txt_exchange_total_money).length() > 0);
        return a;
    }

    @Test
    public void exchangePoints() {
        assertEquals("共3600元", text(exchange(), R.id.txt_exchange_total_money));
    }

    @Test
    public void pointsDetails() {
        // The details entry opens the shared detail screen titled for points details. Its first
        // row shows a points gain of 55.
        RewardMoneyDetailActivity detail = tapOpen(exchange(), R.id.rlayout_exchange_detail, RewardMoneyDetailActivity.class);
        assertEquals("兑换明细", text(detail, R.id.tv_title));
        assertEquals("购物赠送积分", rows(detail, 0, R.id.tv_item_trisesction_second).get(0));
        assertEquals("+55", texts(page(detail, 0), R.id.tv_item_trisesction_third).get(0));
    }

    @Test
    public void exchangeRecords() {
        // The records entry opens the expense screen titled for exchange records. Its first row
        // shows 210 points spent.
        OneCardExpenseActivity records = tapOpen(exchange(), R.id.rlayout_exchange_record, OneCardExpenseActivity.class);
        assertEquals("兑换记录", text(records, R.id.tv_title));
        assertEquals("兑换 飞利浦电动牙刷", rows(records, 0, R.id.tv_item_trisesction_second).get(0));
        assertEquals("-210", texts(page(records, 0), R.id.tv_item_trisesction_third).get(0));
    }

    @Test
    public void rewardBalanceAndItsDetailByMember() {
        login(1);
        RewardsMoneyActivity rewards = open(RewardsMoneyActivity.class, new Intent());
        // The balance must reach the seeded 326.5. The detail screen then lists rewards by member,
        // and the first row's member and amount are checked.
        waitFor(() -> text(rewards, R.id.tv_rewards_money_sum).equals("326.5"));
        RewardMoneyDetailActivity detail = tapOpen(rewards, R.id.tv_rewards_money_detail, RewardMoneyDetailActivity.class);
        assertEquals("消费会员", text(detail, R.id.textView2));
        assertEquals("刘洋 消费", rows(detail, 0, R.id.tv_item_trisesction_second).get(0));
        assertEquals("¥ 5.36", texts(page(detail, 0), R.id.tv_item_trisesction_third).get(0));
    }

    @Test
    public void wageBalanceAndWhereItCameFrom() {
        login(1);
        WageMoneyActivity wage = open(WageMoneyActivity.class, new Intent());
        // The wage balance must reach the seeded 1280.0. The list below it names the first member
        // and that member's share.
        waitFor(() -> text(wage, R.id.tv_wage_money_sum).equals("1280.0"));
        assertEquals("刘洋", rows(wage, 0, R.id.tv_item_pushmoney_name).get(0));
        assertEquals("13.4", texts(page(wage, 0), R.id.tv_item_pushmoney_yongjin).get(0));
    }
}
