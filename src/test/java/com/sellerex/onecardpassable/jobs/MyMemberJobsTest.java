/*
 * Covers the rest of the member area: buying VIP, favourites, system messages, feedback, the
 * invite QR code, the merchant application, customer service and a team member's history. Each
 * test signs in through the base helpers and starts at Main's My tab or builds one screen directly
 * with the extras its caller would pass. Screens reached by clicks are built from the recorded
 * intents, and server answers are awaited with waitFor before the backend tables are checked.
 * Favourite tabs come from the fragment factory's static cache, which the base clears before each
 * test. backToMy resumes Main so that My fetches the profile again after changes.
 */
package com.sellerex.onecardpassable.jobs;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.MainActivity;
import com.sellerex.onecardpassable.activity.my.AdvicesActivity;
import com.sellerex.onecardpassable.activity.my.ApplyBusinessActivity;
import com.sellerex.onecardpassable.activity.my.ApplyStatusActivity;
import com.sellerex.onecardpassable.activity.my.HisPageActivity;
import com.sellerex.onecardpassable.activity.my.MyCollection;
import com.sellerex.onecardpassable.activity.my.MyMsgActivity;
import com.sellerex.onecardpassable.activity.my.MyMsgDetailActivity;
import com.sellerex.onecardpassable.activity.my.MyVipActivity;
import com.sellerex.onecardpassable.activity.my.RuleDetailActivity;
import com.sellerex.onecardpassable.activity.my.ServiceActivity;
import com.sellerex.onecardpassable.activity.my.ShareQRcodeActivity;
import com.sellerex.onecardpassable.chat.ConversationActivity;
import com.sellerex.onecardpassable.fragment.MyFragment;
import com.sellerex.onecardpassable.fragment.my.MyCollectionFragmentFactory;
import com.sellerex.onecardpassable.wxapi.WXPayEntryActivity;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VIP, favourites, messages, feedback, invite QR, merchant application, service, member history. */
public class MyMemberJobsTest extends MyJobsBase {

    @Test
    public void vipIsOrderedByWeChatAndItsPaidAnswerReturnsToMain() {
        MainActivity main = openMy(2);
        main.findViewById(R.id.tv_my_vip).performClick();
        MyVipActivity vip = next(main, MyVipActivity.class);
        // The VIP screen shows the user's login phone and starts with the higher price selected.
        assertEquals("13800000002", text(vip, R.id.tv_vip_id));
        assertEquals("888.0元", text(vip, R.id.tv_vip_price));
        // tap idles the main looper after each click, so the option tap and the later commit are
        // handled as separate user taps.
        tap(vip.findViewById(R.id.vip_diamond));
        assertEquals("88.8元", text(vip, R.id.tv_vip_price));
        tap(vip.findViewById(R.id.commit));
        waitFor(() -> shown("获取订单中..."));
        // The WeChat order is stored as status 1 and type 1 at the option's price, and the screen
        // records type 1 in the user preferences.
        JsonObject order = backend.table("memberOrders").get(0);
        assertEquals(2, order.get("userId").getAsInt());
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(1, order.get("type").getAsInt());
        assertEquals(88.8, order.get("totalprice").getAsDouble(), 0.001);
        assertEquals(1, new PreferenceOpenHelper(vip, "user").getInt("type", 0));

        // The pay answer is simulated by handing a PayResp with errCode 0 to the WeChat entry
        // activity, which then toasts success and starts Main.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        assertEquals("恭喜您，升级会员成功！", toast());
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alipayAnswersUnpaidAndTheButtonComesBack() {
        login(2);
        MyVipActivity vip = Robolectric.buildActivity(MyVipActivity.class).setup().get();
        tap(vip.findViewById(R.id.cbs_alipay));
        // A plain performClick is used here: the button must turn unclickable at once while the
        // request is pending.
        vip.findViewById(R.id.commit).performClick();
        assertFalse(vip.findViewById(R.id.commit).isClickable());
        // When the Alipay answer reports that the user cancelled, the button comes back, the
        // screen stays open, and the order keeps type 0 where the WeChat test saw type 1.
        waitFor(() -> shown("用户中途取消"));
        assertTrue(vip.findViewById(R.id.commit).isClickable());
        assertFalse(vip.isFinishing());
        assertEquals(0, backend.table("memberOrders").get(0).get("type").getAsInt());
    }

    @Test
    public void aVipBoughtLaterFromMyIsNotTakenForTheRegistrationOne() {
        login(2);
        // A VIP screen opened earlier with the VIPClass extra and then closed must not change what
        // a later purchase from My writes: that purchase still stores type 1.
        Robolectric.buildActivity(MyVipActivity.class, new Intent().putExtra("VIPClass", 1)).setup().get().finish();
        MainActivity main = openMy(2);
        main.findViewById(R.id.tv_my_vip).performClick();
        MyVipActivity vip = next(main, MyVipActivity.class);
        tap(vip.findViewById(R.id.commit));
        waitFor(() -> shown("获取订单中..."));
        assertEquals(1, new PreferenceOpenHelper(vip, "user").getInt("type", 0));
    }

    /**
     * Favourites are opened as user 1, whose seed data holds the goods and shops below.
     */
    private static MyCollection openFavourites() {
        MainActivity main = openMy(1);
        main.findViewById(R.id.tv_my_fav).performClick();
        return next(main, MyCollection.class);
    }

    private static ListView favList(int tab) {
        // The tab fragment comes from the factory's cache, so this is the same instance
        // MyCollection shows. The list is laid out only once its adapter has rows, so getChildAt
        // returns views.
        final ListView list = (ListView) MyCollectionFragmentFactory.createFragment(tab).getView().findViewById(R.id.listview_collection);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    @Test
    public void favouriteGoodsAreListedAndOneIsRemoved() throws Exception {
        openFavourites();
        View tab = MyCollectionFragmentFactory.createFragment(0).getView();
        ListView list = favList(0);
        assertEquals(2, list.getAdapter().getCount());
        // A goods entry is its name, two spaces and the yen price.
        assertEquals(backend.find("goods", "goodsId", 701).get("name").getAsString() + "  ¥69.9", list.getAdapter().getItem(0));
        // Edit mode turns a row click into selection, and the delete then removes only the
        // selected row.
        tab.findViewById(R.id.btn_collection_edit).performClick();
        shadowOf(list).performItemClick(0);
        clearHttpCache();
        tab.findViewById(R.id.btn_collection_delete).performClick();
        waitFor(() -> shown("删除成功"));
        assertNull(backend.find("collections", "collectionId", 1));
        // The tab's list view is looked up again, because the list reloads after the delete.
        waitFor(() -> ((ListView) tab.findViewById(R.id.listview_collection)).getAdapter().getCount() == 1);
    }

    @Test
    public void aFavouriteShopIsSharedOrTickedAndRemoved() {
        openFavourites();
        View tab = MyCollectionFragmentFactory.createFragment(1).getView();
        ListView list = favList(1);
        assertEquals("老城隍庙小吃城", ((TextView) list.getChildAt(0).findViewById(R.id.tv_intro)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_share).performClick();
        popup().findViewById(R.id.tv_share_wechat_friend).performClick();
        // Sharing a shop to a WeChat friend from the share popup ends with the failure toast in
        // this test setup.
        waitFor(() -> shown("分享失败"));

        tab.findViewById(R.id.btn_collection_edit).performClick();
        // Edit mode rebuilds the rows, so the list is laid out again before its checkboxes are
        // read.
        list = favList(1);
        list.getChildAt(0).findViewById(R.id.check_box).performClick();
        assertTrue(((android.widget.CheckBox) list.getChildAt(0).findViewById(R.id.check_box)).isChecked());
        assertFalse(((android.widget.CheckBox) list.getChildAt(1).findViewById(R.id.check_box)).isChecked());
        tab.findViewById(R.id.btn_collection_delete).performClick();
        waitFor(() -> shown("删除成功"));
        assertNull(backend.find("collections", "collectionId", 3));
        // Only the ticked shop is removed: collection 3 is gone, and one shop favourite is left.
        assertEquals(1, backend.where("collections", "type", 2).size());
    }

    @Test
    public void systemMessagesAreReadPageByPage() throws Exception {
        MainActivity main = openMy(1);
        // My is reloaded before the message screen opens, so the notice count it shows is fresh.
        backToMy();
        main.findViewById(R.id.tv_my_msg).performClick();
        MyMsgActivity msg = next(main, MyMsgActivity.class);
        assertEquals("您有5条新的公告消息", text(msg, R.id.txt_mymsg_order_msg_notice_content));
        msg.findViewById(R.id.system_msg).performClick();
        MyMsgDetailActivity detail = next(msg, MyMsgDetailActivity.class);
        XRecyclerView list = (XRecyclerView) detail.findViewById(R.id.listview_msg_detail);
        // The detail list pages the same way as the address list: ten rows first, with the footer
        // at index 10 loading the remaining two.
        waitFor(() -> rows(list) == 10);
        assertEquals("欢迎使用一卡通", rowText(list, 0, R.id.msg_content));
        assertEquals("2026-12-01 10:00:00", rowText(list, 0, R.id.msg_time));
        row(list, 10).performClick();
        waitFor(() -> rows(list) == 12);
        assertEquals("您的账户于新设备登录，如非本人操作请修改密码", rowText(list, 11, R.id.msg_content));
        // Reading the detail marks every one of user 1's messages as read in the backend.
        for (JsonObject m : backend.where("messages", "userId", 1)) assertTrue(m.get("read").getAsBoolean());
        backToMy();
        android.view.ViewGroup box = (android.view.ViewGroup) main.findViewById(R.id.tv_my_msg).getParent();
        // After My reloads, every view beside the message label in its container is hidden,
        // including the unread badge.
        for (int i = 1; i < box.getChildCount(); i++) assertEquals(View.GONE, box.getChildAt(i).getVisibility());
    }

    /** Back on Main from another screen: My reloads the profile. */
    private void backToMy() throws Exception {
        // The cache is cleared so the profile fetched on resume sees changes made since the last
        // load. Pausing and resuming Main makes My start that fetch; the loading dialog shows, and
        // its closing marks the profile's arrival.
        clearHttpCache();
        mainController.pause().resume();
        MyFragment my = (MyFragment) mainController.get().getSupportFragmentManager().findFragmentByTag("myFragment");
        assertTrue(my.mDialogLoading.isShowing());
        waitFor(() -> !my.mDialogLoading.isShowing());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        MainActivity main = openMy(1);
        main.findViewById(R.id.tv_my_feedback).performClick();
        AdvicesActivity advices = next(main, AdvicesActivity.class);
        // An empty submit only toasts and sends nothing.
        advices.findViewById(R.id.btn_advices_submit).performClick();
        assertEquals("请输入反馈内容", toast());
        ((EditText) advices.findViewById(R.id.etv_advices_content)).setText("希望增加夜间配送 & 更多门店#1");
        advices.findViewById(R.id.btn_advices_submit).performClick();
        // The screen closes after a successful send; the text with & and # is stored verbatim
        // under the signed-in user.
        waitFor(advices::isFinishing);
        assertTrue(shown("提交成功"));
        JsonObject f = backend.table("feedbacks").get(0);
        assertEquals("希望增加夜间配送 & 更多门店#1", f.get("content").getAsString());
        assertEquals(1, f.get("userId").getAsInt());
    }

    @Test
    public void inviteQrShowsMyRegisterLinkAndIsShared() throws Exception {
        MainActivity main = openMy(1);
        waitFor(() -> ((ImageView) main.findViewById(R.id.img_my_qrcode)).getDrawable() != null);
        main.findViewById(R.id.img_my_qrcode).performClick();
        ShareQRcodeActivity qr = next(main, ShareQRcodeActivity.class);
        // The bitmap's pixels are decoded with ZXing, so the check reads what the image itself
        // encodes rather than what the screen meant to draw.
        Bitmap bmp = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_share_qrcode)).getDrawable()).getBitmap();
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        String decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
        assertEquals("http://203.0.113.10/appuser/register.html?phone=100001", decoded);
        qr.findViewById(R.id.btn_share_qrcode).performClick();
        // Sharing starts a chooser whose wrapped ACTION_SEND carries the decoded link as its text.
        Intent send = shadowOf(qr).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(decoded, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void merchantApplicationIsSentWithItsImagesAndItsStatusFollowsTheLevel() throws Exception {
        MainActivity main = openMy(1);
        main.findViewById(R.id.tv_my_apply_business).performClick();
        ApplyBusinessActivity apply = next(main, ApplyBusinessActivity.class);
        ((EditText) apply.findViewById(R.id.etv_apply_business_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.etv_apply_business_phone)).setText("13800000001");
        ((EditText) apply.findViewById(R.id.etv_apply_business_email)).setText("zhangsan@example.com");
        ((EditText) apply.findViewById(R.id.etv_apply_business_shenfenz_no)).setText("310101199001011234");
        // btn2 picks the application type, which is stored as "2".
        apply.findViewById(R.id.btn2).performClick();
        int[] images = {R.id.img_apply_business_yinyezhizhao, R.id.img_apply_business_shenfenz1, R.id.img_apply_business_shenfenz2};
        File[] files = {photo("licence.png"), photo("id_front.png"), photo("id_back.png")};
        // Each image is chosen through the same two-entry popup and gallery pick, in order:
        // licence, ID front, ID back.
        for (int i = 0; i < 3; i++) {
            apply.findViewById(images[i]).performClick();
            popup().findViewById(R.id.tv_window_select_intwo_first).performClick();
            pick(apply, files[i]);
        }
        apply.findViewById(R.id.btn_recharge_onecard_complete).performClick();
        waitFor(apply::isFinishing);
        // After it sends, the form closes and opens the status screen, which reports the review as
        // pending.
        ApplyStatusActivity status = next(apply, ApplyStatusActivity.class);
        assertEquals("审核中", text(status, R.id.tv_status));
        JsonObject a = backend.table("applications").get(0);
        assertEquals("2", a.get("type").getAsString());
        assertEquals("310101199001011234", a.get("idcare").getAsString());
        // Stored image fields in the same order as the pick loop: the ID front lands in reverse
        // and the ID back in cardimg. Each URL path keys the uploaded bytes.
        String[] fields = {"licenseimg", "reverse", "cardimg"};
        for (int i = 0; i < 3; i++) {
            String path = android.net.Uri.parse(a.get(fields[i]).getAsString()).getPath();
            assertArrayEquals(Files.readAllBytes(files[i].toPath()), backend.uploads.get(path));
        }
        // Sending the application sets the user's level to 4.
        assertEquals(4, backend.find("users", "userId", 1).get("viplevel").getAsInt());

        // Setting level 6 with a cause on the backend user makes the next profile load show a
        // failed review.
        backend.find("users", "userId", 1).addProperty("viplevel", 6);
        backend.find("users", "userId", 1).addProperty("cause", "营业执照照片不清晰");
        clearHttpCache();
        MainActivity again = openMy(1);
        assertEquals("审核失败", text(again, R.id.button2));
        // With that level, the apply entry opens the status screen with the cause and a reapply
        // button, which leads back to the form.
        again.findViewById(R.id.tv_my_apply_business).performClick();
        ApplyStatusActivity failed = next(again, ApplyStatusActivity.class);
        assertEquals("营业执照照片不清晰", text(failed, R.id.tv_status_info));
        assertEquals("重新申请", text(failed, R.id.commit));
        tap(failed.findViewById(R.id.commit));
        next(failed, ApplyBusinessActivity.class);
    }

    @Test
    public void merchantApplicationRulesAndLevelsThatMayNotApply() {
        login(1);
        // The form is built directly with the TypeClass extra. Fields are filled a few at a time,
        // so each submit stops at the next missing item: name, then type, then licence.
        ApplyBusinessActivity apply = Robolectric.buildActivity(ApplyBusinessActivity.class, new Intent().putExtra("TypeClass", 2)).setup().get();
        apply.findViewById(R.id.btn_recharge_onecard_complete).performClick();
        assertEquals("请输入法人姓名", toast());
        ((EditText) apply.findViewById(R.id.etv_apply_business_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.etv_apply_business_phone)).setText("13800000001");
        ((EditText) apply.findViewById(R.id.etv_apply_business_email)).setText("zhangsan@example.com");
        apply.findViewById(R.id.btn_recharge_onecard_complete).performClick();
        assertEquals("请选择申请类型", toast());
        apply.findViewById(R.id.btn1).performClick();
        ((EditText) apply.findViewById(R.id.etv_apply_business_shenfenz_no)).setText("310101199001011234");
        apply.findViewById(R.id.btn_recharge_onecard_complete).performClick();
        assertEquals("请选择营业执照", toast());
        // None of the refused submits stores an application.
        assertTrue(backend.table("applications").isEmpty());

        MainActivity free = openMy(2);
        free.findViewById(R.id.tv_my_apply_business).performClick();
        // User 2 is not at the required member level, so the apply entry only toasts and starts
        // nothing.
        assertEquals("您现在还不是铂钻会员，不能申请商家哦！", toast());
        assertNull(shadowOf(free).getNextStartedActivity());
    }

    @Test
    public void customerServiceOpensTheChatAndShowsThePhoneNumber() {
        MainActivity main = openMy(1);
        main.findViewById(R.id.tv_my_service).performClick();
        ServiceActivity service = next(main, ServiceActivity.class);
        service.findViewById(R.id.tv_service_online).performClick();
        Intent chat = shadowOf(service).getNextStartedActivity();
        // The chat intent is resolved through the package manager rather than by class name, and
        // it must land on ConversationActivity.
        ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0);
        assertEquals(ConversationActivity.class.getName(), to.activityInfo.name);
        // The chat target and title travel in the intent's data URI, as a path segment and a title
        // query parameter.
        assertEquals("customer_service", chat.getData().getPathSegments().get(1));
        assertEquals("在线咨询", chat.getData().getQueryParameter("title"));

        service.findViewById(R.id.rlayout_service_phone_number).performClick();
        RuleDetailActivity phone = next(service, RuleDetailActivity.class);
        assertEquals("客服电话", text(phone, R.id.tv_title));
        // The phone screen loads its text from the server; the check asks only that it holds a run
        // of three or more digits.
        waitFor(() -> !text(phone, R.id.tv_rule_detail_content).isEmpty());
        assertTrue(text(phone, R.id.tv_rule_detail_content).matches("(?s).*\\d{3,}.*"));
    }

    @Test
    public void aTeamMembersHistoryShowsTheirSpendingAndMyCommission() {
        login(1);
        // The intent carries the extras a team row passes: the member's id and nickname, and the
        // nickname becomes the title.
        Intent fromTeamRow = new Intent().putExtra("userId", 2).putExtra("nickname", "李四");
        HisPageActivity his = Robolectric.buildActivity(HisPageActivity.class, fromTeamRow).setup().get();
        assertEquals("李四", text(his, R.id.tv_title));
        ListView list = (ListView) his.findViewById(R.id.listview_his_page);
        // The list is laid out only after its four entries arrive, so getChildAt returns the first
        // row.
        waitFor(() -> list.getAdapter().getCount() == 4);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View first = list.getChildAt(0);
        assertEquals("2026-11-28 15:20:00", ((TextView) first.findViewById(R.id.tv_item_trisesction_first)).getText().toString());
        assertEquals("¥ 120.0", ((TextView) first.findViewById(R.id.tv_item_trisesction_second)).getText().toString());
        // The third column is the commission, 6.0 against the 120.0 spent in this row.
        assertEquals("¥ 6.0", ((TextView) first.findViewById(R.id.tv_item_trisesction_third)).getText().toString());
    }
}
