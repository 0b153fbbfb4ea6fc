/*
 * Tests a member's sub-cards, which are funded from the one-card balance. It covers listing user
 * 1's two cards, creating one, editing its name and password, topping one up, and the form checks
 * that refuse bad input. After each flow the backend's scorecards and user rows are read, so money
 * moved between the main card and a sub-card is checked on both sides. For example, creating a
 * card with 80 takes the main card from 500 to 420. Password flows also assert that inUrl is false
 * for the new password.
 */
package com.sellerex.onecardpassable.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.FenKaCreateActivity;
import com.sellerex.onecardpassable.activity.my.FenKaEditActivity;
import com.sellerex.onecardpassable.activity.my.FenKaMyActivity;
import com.sellerex.onecardpassable.activity.my.FenKaRechargeActivity;
import com.sellerex.onecardpassable.activity.my.FenKaRechargeSuccessActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sub-cards: list, create, edit, top up. */
public class FenKaJobsTest extends MoneyJobsBase {

    private static FenKaMyActivity myCards() {
        login(1);
        // viplevel 2 is passed as the caller would pass it. The helper waits until the card names
        // have loaded, so callers can use the rows at once.
        FenKaMyActivity a = open(FenKaMyActivity.class, new Intent().putExtra("viplevel", 2));
        waitFor(() -> !texts(a.findViewById(R.id.listview_fenka_my), R.id.tv_myfenka_fenka_name).isEmpty());
        return a;
    }

    private static JsonObject card(String cardnum) {
        // Cards are looked up by card number as a string, not by name.
        return backend.find("scorecards", "cardnum", cardnum);
    }

    private static double mainCard() {
        // User 1's main card balance starts at 500, which
        // subCardFormsCheckNamesPasswordsAndTheBalance asserts after every refused request.
        return backend.find("users", "userId", 1).get("vipcardmoney").getAsDouble();
    }

    @Test
    public void listMySubCards() {
        FenKaMyActivity a = myCards();
        // Both cards are listed in stored order, with balances 100.0 and 50.0 shown as doubles.
        assertEquals(Arrays.asList("家庭卡", "子女卡"), texts(a.findViewById(R.id.listview_fenka_my), R.id.tv_myfenka_fenka_name));
        assertEquals(Arrays.asList("600001", "600002"), texts(a.findViewById(R.id.listview_fenka_my), R.id.tv_myfenka_card_no));
        assertEquals(Arrays.asList("100.0", "50.0"), texts(a.findViewById(R.id.listview_fenka_my), R.id.tv_myfenka_balance));
    }

    @Test
    public void createASubCardWithMoneyFromTheOneCard() {
        FenKaCreateActivity create = tapOpen(myCards(), R.id.btn_fenka_my_create, FenKaCreateActivity.class);
        typeIn(create, R.id.etv_createfenka_name, "老人卡");
        typeIn(create, R.id.etv_createfenka_password, "888888");
        typeIn(create, R.id.etv_createfenka_password_again, "888888");
        typeIn(create, R.id.etv_createfenka_money, "80");
        tap(create, R.id.btn_createfenka_create);
        // The toast is read only after the form finishes, since finishing follows the backend's
        // reply.
        waitFor(create::isFinishing);
        assertEquals("创建成功", toast());
        JsonObject made = backend.find("scorecards", "name", "老人卡");
        assertEquals(80.0, made.get("money").getAsDouble(), 0);
        assertEquals("888888", made.get("password").getAsString());
        // 500 - 80 = 420 is left on the main card.
        assertEquals(420.0, mainCard(), 0);
        assertFalse(inUrl("888888"));
    }

    @Test
    public void editASubCardsNameAndPassword() {
        FenKaMyActivity list = myCards();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.listview_fenka_my);
        // Tapping the first row, card 600001, opens its edit form. The old password typed below
        // must match the stored one.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        FenKaEditActivity edit = next(list, FenKaEditActivity.class);
        assertEquals("600001", text(edit, R.id.etv_editfenka_cardno));
        assertEquals("100.0", text(edit, R.id.etv_editfenka_money));
        typeIn(edit, R.id.etv_editfenka_name, "爸妈卡");
        typeIn(edit, R.id.etv_editfenka_oldpassword, "123456");
        typeIn(edit, R.id.etv_editfenka_password, "666666");
        typeIn(edit, R.id.etv_editfenka_password_again, "666666");
        tap(edit, R.id.btn_editfenka_save);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("爸妈卡", card("600001").get("name").getAsString());
        assertEquals("666666", card("600001").get("password").getAsString());
        assertFalse(inUrl("666666"));
    }

    @Test
    public void topUpASubCard() {
        FenKaMyActivity list = myCards();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.listview_fenka_my);
        // The second row's recharge button, not the row itself, opens top-up for card 600002.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_myfenka_rechange).performClick();
        FenKaRechargeActivity recharge = next(list, FenKaRechargeActivity.class);
        assertEquals("分卡卡号：600002", text(recharge, R.id.tv_fenka_recharge_cardno));
        typeIn(recharge, R.id.etxt_fenka_recharge_recharge_sum, "20");
        tap(recharge, R.id.btn_fenka_recharge_recharge_now);
        // The success screen starts only after the backend replies, so the test waits for a
        // started intent before popping it.
        waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        FenKaRechargeSuccessActivity done = next(recharge, FenKaRechargeSuccessActivity.class);
        assertEquals("600002", text(done, R.id.tv_recharge_fenka_account));
        assertEquals("70.0", text(done, R.id.tv_recharge_fenka_summoney));
        // The card goes 50 + 20 = 70 and the main card 500 - 20 = 480.
        assertEquals("480.0", text(done, R.id.tv_recharge_fenka_zhuak_sum));
        assertEquals(70.0, card("600002").get("money").getAsDouble(), 0);
    }

    @Test
    public void noPasswordHoldsForItsOwnFormOnly() {
        login(1);
        FenKaCreateActivity first = open(FenKaCreateActivity.class, new Intent());
        typeIn(first, R.id.etv_createfenka_name, "零钱卡");
        // The no-password tick lets the first form skip the password and stores ishavepwd 0.
        tap(first, R.id.chb_createfenka_nopassword);
        tap(first, R.id.btn_createfenka_create);
        waitFor(first::isFinishing);
        assertEquals(0, backend.find("scorecards", "name", "零钱卡").get("ishavepwd").getAsInt());

        FenKaCreateActivity second = open(FenKaCreateActivity.class, new Intent());
        typeIn(second, R.id.etv_createfenka_name, "老人卡");
        // A fresh form does not carry over the earlier tick, so it asks for a password again.
        tap(second, R.id.btn_createfenka_create);
        assertEquals("请输入分卡密码", toast());
    }

    @Test
    public void subCardFormsCheckNamesPasswordsAndTheBalance() {
        login(1);
        FenKaCreateActivity create = open(FenKaCreateActivity.class, new Intent());
        // Checks run in the order name, password, matching repeat, then balance. Each tap fills
        // one more field so the next message is reached.
        tap(create, R.id.btn_createfenka_create);
        assertEquals("请输入分卡名称", toast());
        typeIn(create, R.id.etv_createfenka_name, "老人卡");
        tap(create, R.id.btn_createfenka_create);
        assertEquals("请输入分卡密码", toast());
        typeIn(create, R.id.etv_createfenka_password, "888888");
        typeIn(create, R.id.etv_createfenka_password_again, "888889");
        tap(create, R.id.btn_createfenka_create);
        assertEquals("两次输入的密码不一致", toast());
        typeIn(create, R.id.etv_createfenka_password_again, "888888");
        typeIn(create, R.id.etv_createfenka_money, "900");
        tap(create, R.id.btn_createfenka_create);
        // 900 exceeds the 500 main balance. The refusal comes from the backend, so the test waits
        // for the toast, and the form stays open.
        waitFor(() -> "一卡通余额不足".equals(toast()));
        assertFalse(create.isFinishing());

        // The edit form is opened directly with the extras the list would pass.
        FenKaEditActivity edit = open(FenKaEditActivity.class, new Intent().putExtra("name", "家庭卡").putExtra("cardId", 600001).putExtra("money", 100.0));
        typeIn(edit, R.id.etv_editfenka_oldpassword, "000000");
        typeIn(edit, R.id.etv_editfenka_password, "666666");
        typeIn(edit, R.id.etv_editfenka_password_again, "666666");
        tap(edit, R.id.btn_editfenka_save);
        waitFor(() -> "原密码错误".equals(toast()));
        // After the wrong-old-password refusal, the save button becomes clickable again and the
        // stored password stays unchanged.
        waitFor(() -> edit.findViewById(R.id.btn_editfenka_save).isClickable());
        assertEquals("123456", card("600001").get("password").getAsString());

        FenKaRechargeActivity recharge = open(FenKaRechargeActivity.class, new Intent().putExtra("cardId", 600001));
        tap(recharge, R.id.btn_fenka_recharge_recharge_now);
        assertEquals("请输入充值金额", toast());
        typeIn(recharge, R.id.etxt_fenka_recharge_recharge_sum, "600");
        tap(recharge, R.id.btn_fenka_recharge_recharge_now);
        // A top-up of 600 also exceeds 500. Afterward the main card is untouched and user 1 still
        // has two cards, so the refused create at 900 added none.
        waitFor(() -> "一卡通余额不足".equals(toast()) && !recharge.isFinishing());
        assertEquals(500.0, mainCard(), 0);
        assertTrue(backend.where("scorecards", "userId", 1).size() == 2);
    }
}
