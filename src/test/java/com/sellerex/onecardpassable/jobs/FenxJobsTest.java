/*
 * Tests the distribution screens for users 1 and 2. It covers the income summary, commission
 * sources, team members with chat and profile links, and withdrawal history with paging and month
 * tabs. It also covers binding or editing the payout bank card with ID photos, and withdrawing.
 * User 1 has a bound card and 1280 withdrawable, while user 2 has no card, so getCash waits for a
 * different marker depending on the user. Results are checked in the backend's users and bankcards
 * rows as well as on screen.
 */
package com.sellerex.onecardpassable.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.FenxGetCashActivity;
import com.sellerex.onecardpassable.activity.my.FenxMyTeamActivity;
import com.sellerex.onecardpassable.activity.my.FenxPushMoneySourceActivity;
import com.sellerex.onecardpassable.activity.my.GetMoneySuccessActivity;
import com.sellerex.onecardpassable.activity.my.HisPageActivity;
import com.sellerex.onecardpassable.activity.my.MyFenxActivity;
import com.sellerex.onecardpassable.activity.my.rewardmoney.GetCashDetailActivity;
import com.sellerex.onecardpassable.chat.ConversationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Distribution income, commission sources, team, withdrawals and the payout card. */
public class FenxJobsTest extends MoneyJobsBase {

    private static MyFenxActivity fenx() {
        login(1);
        MyFenxActivity a = open(MyFenxActivity.class, new Intent().putExtra("msgcount", 0));
        // Waits until the withdrawable income shows 1280.0; other figures on the screen load
        // together with it.
        waitFor(() -> text(a, R.id.tv_fenx_canget_income).equals("1280.0"));
        return a;
    }

    /**
     * Climbs parents until it reaches the direct child of a RecyclerView, which is the item view.
     * A view with no RecyclerView ancestor ends in a cast or null-pointer failure.
     */
    private static View row(View child) {
        while (!(child.getParent() instanceof RecyclerView)) child = (View) child.getParent();
        return child;
    }

    @Test
    public void distributionIncome() {
        MyFenxActivity a = fenx();
        assertEquals("355.78", text(a, R.id.tv_fenx_history_income));
        assertEquals("团长", text(a, R.id.medal_name));
    }

    @Test
    public void commissionSources() {
        FenxPushMoneySourceActivity source = tapOpen(fenx(), R.id.tv_myfenx_pushmoney, FenxPushMoneySourceActivity.class);
        assertEquals("刘洋", rows(source, 0, R.id.tv_item_pushmoney_name).get(0));
        assertEquals("¥ 268.0", texts(page(source, 0), R.id.tv_item_pushmoney_paymoney).get(0));
        // The first source row pairs the paid amount, formatted with "¥ ", with its commission as
        // a bare number.
        assertEquals("13.4", texts(page(source, 0), R.id.tv_item_pushmoney_yongjin).get(0));
    }

    @Test
    public void teamMembersOpenTheirPageAndAChat() {
        FenxMyTeamActivity team = tapOpen(fenx(), R.id.tv_myfenx_myteam, FenxMyTeamActivity.class);
        List<String> names = rows(team, 0, R.id.tv_item_team_name);
        assertEquals("刘洋", names.get(0));
        View first = page(team, 0).findViewById(R.id.btn_item_team_chat);
        first.performClick();
        waitFor(() -> shadowOf(team).peekNextStartedActivity() != null);
        Intent chat = shadowOf(team).getNextStartedActivity();
        assertEquals("4", chat.getData().getQueryParameter("targetId"));
        ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0);
        assertEquals(ConversationActivity.class.getName(), to.activityInfo.name);

        // Tapping the row rather than its chat button opens the member's page, with userId 4
        // passed as an int.
        row(first).performClick();
        Intent his = shadowOf(team).getNextStartedActivity();
        assertEquals(HisPageActivity.class.getName(), his.getComponent().getClassName());
        assertEquals(4, his.getIntExtra("userId", 0));
    }

    @Test
    public void withdrawalHistoryPages() {
        GetCashDetailActivity detail = tapOpen(fenx(), R.id.tv_myfenx_getcash_detail, GetCashDetailActivity.class);
        assertEquals("工资提现明细", text(detail, R.id.tv_title));
        assertEquals("2026-12-08\n 10:13:00", rows(detail, 0, R.id.tv_time).get(0));
        assertEquals("提现审核中", texts(page(detail, 0), R.id.tv_sys).get(0));
        RecyclerView list = (RecyclerView) page(detail, 0).findViewById(R.id.listview_page_list);
        // Scrolling to the end makes the last item bound, so its view holder exists; that last
        // item is the load-more footer.
        scrollToEnd(detail, 0, R.id.tv_time);
        TextView more = (TextView) row(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView);
        assertEquals("点击加载更多", more.getText().toString());
        int before = list.getAdapter().getItemCount();
        more.performClick();
        // Clicking the footer fetches the next page, so the list must grow beyond its earlier item
        // count.
        waitFor(() -> list.getAdapter().getItemCount() > before);
        List<String> end = scrollToEnd(detail, 0, R.id.tv_time);
        // The list text is passed as the assertion message so a failure shows all rows.
        assertTrue(end.toString(), end.get(end.size() - 1).startsWith("2026-02-06"));
    }

    private static FenxGetCashActivity getCash(int userId) {
        login(userId);
        // Type_WAGEMONEY opens the wage withdrawal screen.
        FenxGetCashActivity a = open(FenxGetCashActivity.class, new Intent().putExtra("TypeClass", FenxGetCashActivity.Type_WAGEMONEY));
        // User 1 is ready once the bound card number shows; any other user is ready once the
        // first-bind entry is visible.
        if (userId == 1) waitFor(() -> text(a, R.id.tv_gatcash_getcashnum).endsWith("6214830123456789"));
        else waitFor(() -> a.findViewById(R.id.first_getcash).getVisibility() == View.VISIBLE);
        return a;
    }

    private static View accountWindow(Activity a, int opener) {
        tap(a, opener);
        // Each opener shows a popup, and the latest one must be showing before its content view is
        // returned.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        return w.getContentView();
    }

    /** A photo the user has on the device, chosen in the gallery for the tapped ID image. */
    private static void pickPhoto(Activity a, View window, int image, String name) throws Exception {
        window.findViewById(image).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        // The first option of the picker dialog starts the gallery intent, which is popped here so
        // the result can be matched to it.
        choose.findViewById(R.id.tv_window_select_intwo_first).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivity();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x30 JPEG is written to the public pictures folder, so the screen has a
            // decodable file at the returned URI.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult hands back RESULT_OK with the file URI, as if the user had chosen this
        // photo.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void bindAPayoutCardWithIdPhotos() throws Exception {
        // Write-storage permission is granted so the photo handling is not stopped by a permission
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FenxGetCashActivity a = getCash(2);
        View w = accountWindow(a, R.id.first_getcash);
        // The bank list loads after the popup opens; position 2 is chosen once it has entries, and
        // the stored row is expected to hold backId 3.
        waitFor(() -> ((Spinner) w.findViewById(R.id.spinner_edit_getcash_account)).getCount() > 0);
        ((Spinner) w.findViewById(R.id.spinner_edit_getcash_account)).setSelection(2);
        ((TextView) w.findViewById(R.id.etv_editgetcash_cardno)).setText("6217000010012345678");
        ((TextView) w.findViewById(R.id.etv_editgetcash_name)).setText("李四");
        ((TextView) w.findViewById(R.id.etv_editgetcash_kaihuhang)).setText("建设银行上海徐汇支行");
        pickPhoto(a, w, R.id.img_positive_idcard_bank, "id_front.jpg");
        pickPhoto(a, w, R.id.img_negative_idcard_bank, "id_back.jpg");
        // All three ID photos are supplied, since the form refuses to bind without them.
        pickPhoto(a, w, R.id.img_hold_idcard_bank, "id_hold.jpg");
        w.findViewById(R.id.btn_editgetcash_sure).performClick();
        waitFor(() -> "绑定成功".equals(toast()));
        assertEquals("提现账号：6217000010012345678", text(a, R.id.tv_gatcash_getcashnum));
        // After binding, the screen shows the new number and reveals the edit entry.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_edit).getVisibility());
        JsonObject card = backend.find("bankcards", "userId", 2);
        assertEquals("李四", card.get("username").getAsString());
        assertEquals(3, card.get("backId").getAsInt());
        assertTrue(card.has("frontimg") && card.has("reverseimg") && card.has("cardimg"));
    }

    @Test
    public void editThePayoutCardKeepsItsBank() {
        FenxGetCashActivity a = getCash(1);
        View w = accountWindow(a, R.id.tv_getcash_editcard);
        Spinner bank = (Spinner) w.findViewById(R.id.spinner_edit_getcash_account);
        // Editing waits until the spinner has preselected the stored bank and the holder name has
        // loaded, so the save keeps backId 6.
        waitFor(() -> "招商银行".equals(bank.getSelectedItem()) && ((TextView) w.findViewById(R.id.etv_editgetcash_name)).getText().length() > 0);
        assertEquals("张三", ((TextView) w.findViewById(R.id.etv_editgetcash_name)).getText().toString());
        ((TextView) w.findViewById(R.id.etv_editgetcash_kaihuhang)).setText("招商银行上海陆家嘴支行");
        w.findViewById(R.id.btn_editgetcash_sure).performClick();
        waitFor(() -> "修改成功".equals(toast()));
        JsonObject card = backend.find("bankcards", "userId", 1);
        assertEquals("招商银行上海陆家嘴支行", card.get("whereitis").getAsString());
        assertEquals(6, card.get("backId").getAsInt());
    }

    @Test
    public void payoutCardNeedsNumberNamePhotosAndAWellFormedNumber() {
        FenxGetCashActivity bind = getCash(2);
        View w = accountWindow(bind, R.id.first_getcash);
        // Checks run in the order card number, holder name, then front ID photo, and no bankcards
        // row is written on any refusal.
        w.findViewById(R.id.btn_editgetcash_sure).performClick();
        assertEquals("请输入银行卡号", toast());
        ((TextView) w.findViewById(R.id.etv_editgetcash_cardno)).setText("6217000010012345678");
        w.findViewById(R.id.btn_editgetcash_sure).performClick();
        assertEquals("请输入持卡人姓名", toast());
        ((TextView) w.findViewById(R.id.etv_editgetcash_name)).setText("李四");
        ((TextView) w.findViewById(R.id.etv_editgetcash_kaihuhang)).setText("建设银行上海徐汇支行");
        w.findViewById(R.id.btn_editgetcash_sure).performClick();
        assertEquals("请上传身份证正面照片", toast());
        assertNull(backend.find("bankcards", "userId", 2));

        FenxGetCashActivity edit = getCash(1);
        View w2 = accountWindow(edit, R.id.tv_getcash_editcard);
        waitFor(() -> ((TextView) w2.findViewById(R.id.etv_editgetcash_name)).getText().length() > 0);
        ((TextView) w2.findViewById(R.id.etv_editgetcash_cardno)).setText("62148301");
        w2.findViewById(R.id.btn_editgetcash_sure).performClick();
        waitFor(() -> "银行卡号格式不正确".equals(toast()));
        assertEquals("6214830123456789", backend.find("bankcards", "userId", 1).get("cardnumber").getAsString());
    }

    @Test
    public void withdrawLowersTheWageAndJoinsTheHistory() {
        FenxGetCashActivity a = getCash(1);
        typeIn(a, R.id.etv_getcash_getcash_money, "100");
        tap(a, R.id.btn_getcash_getcash);
        // The success screen starts after the backend replies.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        GetMoneySuccessActivity done = next(a, GetMoneySuccessActivity.class);
        assertEquals("¥ 100", text(done, R.id.tv_get_money_success_money));
        assertEquals("6214830123456789", text(done, R.id.tv_get_money_success_card));
        assertTrue(a.isFinishing());
        // 1280 - 100 = 1180 withdrawable is left, and the form has finished.
        assertEquals(1180.0, backend.find("users", "userId", 1).get("commissionmoney").getAsDouble(), 0);

        GetCashDetailActivity detail = open(GetCashDetailActivity.class, new Intent().putExtra("TypeClass", 2));
        String today = LocalDate.now().toString();
        // TypeClass 2 opens the wage history. The first row on pager page 1 is the withdrawal just
        // made, dated today.
        assertTrue(rows(detail, 1, R.id.tv_time).get(0).startsWith(today));
        tap(detail, R.id.tv_month_last_month);
        // The last-month tab fills page 2. The test waits until its refreshing text is gone, so an
        // empty page is not mistaken for a loaded one.
        waitFor(() -> page(detail, 2) != null && !shows(page(detail, 2), "正在刷新..."));
        for (String t : texts(page(detail, 2), R.id.tv_time)) assertFalse(t.startsWith(today));
    }

    @Test
    public void withdrawNeedsAnAmountWithinTheBalanceAndABoundCard() {
        FenxGetCashActivity a = getCash(1);
        tap(a, R.id.btn_getcash_getcash);
        // An empty amount is refused locally, so the toast can be read at once.
        assertEquals("请输入提现金额", toast());
        typeIn(a, R.id.etv_getcash_getcash_money, "5000");
        tap(a, R.id.btn_getcash_getcash);
        // 5000 exceeds the 1280 balance. The backend refuses it and the balance is unchanged.
        waitFor(() -> "可提现余额不足".equals(toast()));
        assertEquals(1280.0, backend.find("users", "userId", 1).get("commissionmoney").getAsDouble(), 0);

        FenxGetCashActivity noCard = getCash(2);
        typeIn(noCard, R.id.etv_getcash_getcash_money, "10");
        tap(noCard, R.id.btn_getcash_getcash);
        // User 2 has no bound card, so withdrawing is refused before any request.
        assertEquals("请先设置提现账号", toast());
    }
}
