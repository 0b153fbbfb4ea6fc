/*
 * Exercises the payment page and the WeChat pay callback. payOrder2 sets buyType 2, opens the
 * payment page for order 2 as order details would, and waits until the goods name, price and
 * option are shown. The tests then pick a payment method, confirm, and check the toast, the user's
 * balance, the order status and which page is started next. The WeChat test drives the callback
 * activity directly with a PayResp.
 */
package com.sellerex.onecardpassable.jobs;

import android.content.Intent;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.exchange.ExchangeResultActivity;
import com.sellerex.onecardpassable.activity.my.MyOrderActivity;
import com.sellerex.onecardpassable.activity.my.rewardmoney.OneCardExpenseActivity;
import com.sellerex.onecardpassable.activity.shopcart.PaymentActivity;
import com.sellerex.onecardpassable.wxapi.WXPayEntryActivity;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pay an order, see the payment result. */
public class PaymentJobsTest extends OrderTestBase {

    /** 马上付款 on the order details of order 2 (保温杯, ¥89), after a Legou purchase left buyType 2. */
    private PaymentActivity payOrder2() {
        login(1);
        // buyType stays in the "user" preferences after an earlier Legou purchase, and the page
        // reads it.
        new PreferenceOpenHelper(RuntimeEnvironment.getApplication(), "user").putInt("buyType", 2);
        // The order id travels as a String here, unlike the int extra of the order details.
        PaymentActivity a = Robolectric.buildActivity(PaymentActivity.class, new Intent().putExtra("orderId", "2").putExtra("TypeClass", 3)).setup().get();
        waitFor(() -> text(a, R.id.tv_shop_info).equals("不锈钢真空保温杯500ml"));
        assertEquals("¥ 89.0", text(a, R.id.tv_money));
        assertEquals("玫瑰金", text(a, R.id.tv_shop_type));
        return a;
    }

    @Test
    public void payWithTheOneCardBalance() {
        PaymentActivity a = payOrder2();
        click(a, R.id.cb_onecard);
        click(a, R.id.btn_confirm_payment);
        waitToast("支付成功");
        // The ¥89 charge is expected to leave a balance of 411.0, and the order moves from unpaid
        // 1 to paid 2.
        assertEquals(411.0, backend.find("users", "userId", 1).get("vipcardmoney").getAsDouble(), 0.001);
        assertEquals(2, order(2).get("orderstatus").getAsInt());
        ExchangeResultActivity result = next(a, ExchangeResultActivity.class);
        assertTrue(a.isFinishing());
        assertTrue(shows(result.getWindow().getDecorView(), "支付成功"));
        OneCardExpenseActivity expense = Robolectric.buildActivity(OneCardExpenseActivity.class, new Intent().putExtra("cardId", 1)).setup().get();
        // The charge must also appear in card 1's expense list as a purchase at the shop.
        waitFor(() -> shows(expense.getWindow().getDecorView(), "消费 数码生活馆"));
    }

    @Test
    public void thirdPartyPaymentsAndAShortBalanceLeaveTheOrderUnpaid() {
        PaymentActivity a = payOrder2();
        click(a, R.id.rl_alipay);
        click(a, R.id.btn_confirm_payment);
        // Alipay ends in a user-cancel toast, and the confirm button must be clickable again for
        // another try.
        waitToast("用户中途取消");
        assertTrue(a.findViewById(R.id.btn_confirm_payment).isClickable());

        click(a, R.id.rl_wechat);
        click(a, R.id.btn_confirm_payment);
        waitToast("获取订单中...");
        // Starting a WeChat payment records type 2, which the WeChat callback reads afterwards.
        assertEquals(2, new PreferenceOpenHelper(a, "user").getInt("type", 0));

        click(a, R.id.rl_yinlian);
        click(a, R.id.btn_confirm_payment);
        // For the bank-card method, the test checks only that the confirm button comes back.
        waitFor(() -> a.findViewById(R.id.btn_confirm_payment).isClickable());

        // A balance of 50.0 is below the ¥89 total, so card payment is refused without touching
        // the balance, the order or navigation.
        backend.find("users", "userId", 1).addProperty("vipcardmoney", 50.0);
        click(a, R.id.cb_onecard);
        click(a, R.id.btn_confirm_payment);
        waitToast("一卡通余额不足");
        assertEquals(50.0, backend.find("users", "userId", 1).get("vipcardmoney").getAsDouble(), 0.001);
        assertEquals(1, order(2).get("orderstatus").getAsInt());
        assertEquals(null, org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void seeAWeChatPaymentResult() {
        // Sets type 2 as the payment page would before the WeChat app answers.
        new PreferenceOpenHelper(RuntimeEnvironment.getApplication(), "user").putInt("type", 2);
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // ERR_OK closes the callback page and opens the result page with TypeClass 1 and its
        // success texts.
        wx.onResp(paid);
        assertTrue(wx.isFinishing());
        ExchangeResultActivity result = next(wx, ExchangeResultActivity.class);
        assertEquals(1, result.getIntent().getIntExtra("TypeClass", 0));
        assertTrue(shows(result.getWindow().getDecorView(), "支付成功"));
        assertTrue(shows(result.getWindow().getDecorView(), "支付完成"));
        tap(result.getWindow().getDecorView(), "查看订单");
        next(result, MyOrderActivity.class);

        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp back = new PayResp();
        back.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A user cancel only shows a toast.
        cancelled.onResp(back);
        assertEquals("支付已取消", toast());
    }
}
