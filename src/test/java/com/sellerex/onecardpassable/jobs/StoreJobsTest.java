/*
 * Robolectric tests that drive the store page, the good page and the one-card order screen against
 * the inherited backend tables. Each test opens an activity with the Intent extras it reads and
 * waits until remote data is on screen. It then acts through click, tap or popup and checks what
 * follows: a toast, the next started Intent, or rows in backend tables. Tests that collect or
 * order call login first. The two recreate checks rebuild an activity from the same Intent to
 * prove that its lists load again.
 */
package com.sellerex.onecardpassable.jobs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.LoginActivity;
import com.sellerex.onecardpassable.activity.onecard.GoodDetailActivity;
import com.sellerex.onecardpassable.activity.onecard.OnecardCommitOrderActivity;
import com.sellerex.onecardpassable.activity.onecard.StoreDetailActivity;
import com.sellerex.onecardpassable.activity.shopcart.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store's page, calling and navigating to it, collecting it, its goods and ordering one. */
public class StoreJobsTest extends OneCardScreens {

    /**
     * Opens the store page with the "StoreId" extra and waits until at least one recommended good
     * name is shown. Every test that reads store content relies on this wait; without it,
     * assertions could run before the goods list is filled.
     */
    private static StoreDetailActivity store(int id) {
        StoreDetailActivity a = open(StoreDetailActivity.class, "StoreId", id);
        waitFor(() -> !texts(a.getWindow().getDecorView(), R.id.tv_item_recom_goodname).isEmpty());
        return a;
    }

    /**
     * findViewById gives null for an id that is not in the tree, which turns into a
     * NullPointerException here, and a view that is not a TextView fails the cast.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void storePageShowsRatingAddressGoodsAndComments() {
        StoreDetailActivity a = store(1);
        View root = a.getWindow().getDecorView();
        assertEquals("粤港茶餐厅", text(root, R.id.txt_onecard_storedetail_storename));
        assertEquals("3人评价", text(root, R.id.tv_storedetail_grade_count));
        assertEquals("上海市黄浦区福州路318号", text(root, R.id.tv_onecard_storedetail_addr));
        // The distance depends on the position the device reports, so only its format is checked:
        // matches() needs the whole string to fit, such as "850m" or "1.2km", while "1.25km"
        // fails.
        assertTrue(text(root, R.id.txt_onecard_stored_addr_distance).matches("\\d+m|\\d+\\.\\dkm"));
        // The rating is a float, so it is compared within 0.01 of 4.5.
        assertEquals(4.5f, ((RatingBar) root.findViewById(R.id.rbar_storedetail_bar)).getRating(), 0.01);
        assertEquals(Arrays.asList("粤港茶餐厅双人套餐", "港式早茶50元代金券"), texts(root, R.id.tv_item_recom_goodname));
        assertEquals(Arrays.asList("¥ 98.0", "¥ 45.0"), texts(root, R.id.txt_item_price));
        // Comments load only after the "评价" tab is tapped, so the wait for exactly three names
        // comes before reading them.
        tap(root, "评价");
        waitFor(() -> texts(root, R.id.tv_item_comment_name).size() == 3);
        assertEquals(Arrays.asList("张三", "李四", "李四"), texts(root, R.id.tv_item_comment_name));
        assertEquals("味道很正宗，服务也热情", texts(root, R.id.tv_item_comment_content).get(0));
        // The third comment's explain line carries the name of the good it was written on.
        assertEquals("港式早茶50元代金券", texts(root, R.id.tv_item_comment_explain).get(2));

        // A second instance is built from the same Intent, pending work is settled, and then
        // recreate() destroys and rebuilds it as on a configuration change; both the goods list
        // and the comments must load again on the new instance.
        ActivityController<StoreDetailActivity> rebuilt = Robolectric.buildActivity(StoreDetailActivity.class, a.getIntent()).setup();
        settle();
        View again = rebuilt.recreate().get().getWindow().getDecorView();
        tap(again, "评价");
        waitFor(() -> texts(again, R.id.tv_item_comment_name).size() == 3);
        assertEquals(Arrays.asList("粤港茶餐厅双人套餐", "港式早茶50元代金券"), texts(again, R.id.tv_item_recom_goodname));
    }

    @Test
    public void callAndNavigateEndInTheDialerAndMapIntents() {
        // The permission is granted before the page opens, so the call button dials at once
        // instead of asking, unlike the test that follows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        StoreDetailActivity a = store(3);
        click(a, R.id.img_onecard_stored_call_phone);
        Intent call = started(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-63503351", call.getDataString());

        // With no map package installed, the navigate button only shows a toast and starts
        // nothing; installing the package on the shadow PackageManager makes the same click launch
        // an Intent aimed at that package.
        click(a, R.id.naviRl);
        assertEquals("检测到您的手机没有高德地图，请先下载高德地图后再导航", toast());
        assertNull(started(a));
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        click(a, R.id.naviRl);
        Intent navi = started(a);
        JsonObject s = backend.find("stores", "storeId", 3);
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getDataString(), navi.getDataString().startsWith("amapuri://route/plan/?sourceApplication="));
        // The start point is expected at fixed coordinates, while the destination is read from
        // store 3's backend row, so the check follows the fixture. JsonElement.toString prints a
        // number as it is, but it would quote a string value and the check would then fail.
        assertTrue(navi.getDataString(), navi.getDataString().contains("&slat=31.2304&slon=121.4737&"));
        assertTrue(navi.getDataString(), navi.getDataString().contains("&dlat=" + s.get("latitude") + "&dlon=" + s.get("longitude") + "&dname="));
        // getQueryParameter decodes the URL-encoded store name before the comparison.
        assertEquals("海底捞火锅(人民广场店)", navi.getData().getQueryParameter("dname"));
    }

    @Test
    public void callingAsksForThePermissionFirstAndDialsOnceGranted() {
        StoreDetailActivity a = store(1);
        // With no permission granted, the click has to start the system permission request, which
        // Robolectric records as a started ACTION_REQUEST_PERMISSIONS Intent.
        click(a, R.id.img_onecard_stored_call_phone);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(a).getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not answer the request itself, so the grant is made on the shadow and
        // the callback is invoked by hand with the activity's CALLPHONE request code.
        a.onRequestPermissionsResult(StoreDetailActivity.CALLPHONE, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:021-63501117", started(a).getDataString());
    }

    @Test
    public void collectingAStoreKeepsItInMyCollection() throws Exception {
        // Collecting needs a logged-in user; the stored row is expected to carry userId 1.
        login();
        StoreDetailActivity a = store(2);
        click(a, R.id.img_title_right);
        tap(popup(), "收藏");
        waitFor(() -> "收藏成功!".equals(toast()));
        JsonObject row = null;
        // Several collection rows may share objId 2, so the loop keeps the last one of type 2; if
        // there is none, row stays null and the next assertion throws.
        for (JsonObject c : backend.where("collections", "objId", 2)) if (c.get("type").getAsInt() == 2) row = c;
        assertEquals(1, row.get("userId").getAsInt());
        assertEquals(2, row.get("type").getAsInt());
        // The second attempt is asserted without waiting, so the already-collected toast must be
        // showing by the time the popup tap returns.
        click(a, R.id.img_title_right);
        tap(popup(), "收藏");
        assertEquals("你已经收藏过了哦", toast());
    }

    @Test
    public void aCollectedStoreOpensAsCollected() {
        login();
        // The collection row for user 1 and store 4 is seeded before the page opens, so the page
        // has to learn its collected state while loading. Collecting again must then only show the
        // toast and leave a single row.
        JsonObject row = new JsonObject();
        row.addProperty("collectionId", 900);
        row.addProperty("userId", 1);
        row.addProperty("objId", 4);
        row.addProperty("type", 2);
        backend.table("collections").add(row);
        StoreDetailActivity a = store(4);
        click(a, R.id.img_title_right);
        tap(popup(), "收藏");
        assertEquals("你已经收藏过了哦", toast());
        assertEquals(1, backend.where("collections", "objId", 4).size());
    }

    @Test
    public void aStoreGoodOpensItsDetailAndBuyingCarriesItsPrices() throws Exception {
        StoreDetailActivity a = store(1);
        // Tapping the good's name on the store page must start the good page with that good's id,
        // 401.
        tap(a.getWindow().getDecorView(), "粤港茶餐厅双人套餐");
        Intent intent = started(a);
        assertEquals(GoodDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(401, intent.getIntExtra("GoodId", 0));

        // Login comes after the store page and before the good page because buying is refused when
        // logged out.
        login();
        GoodDetailActivity good = open(GoodDetailActivity.class, intent);
        View root = good.getWindow().getDecorView();
        waitFor(() -> "粤港茶餐厅双人套餐".equals(text(root, R.id.tv_gooddetail_goodname)));
        assertEquals("98.0", text(root, R.id.tv_gooddetail_sale_price));
        // Only the end of the market price is checked, so any label before 158.0 is ignored.
        assertTrue(text(root, R.id.tv_gooddetail_market_price).endsWith("158.0"));
        ActivityController<GoodDetailActivity> rebuilt = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup();
        settle();
        View again = rebuilt.recreate().get().getWindow().getDecorView();
        tap(again, "评论");
        waitFor(() -> texts(again, R.id.tv_item_comment_content).size() == 2);
        assertEquals("环境不错，性价比高", texts(again, R.id.tv_item_comment_content).get(1));
        // Buying passes the sale price as CostPrice (98.0) and the market price as GoodPrice
        // (158.0) to the order screen.
        click(good, R.id.btn_gooddetail_buynow);
        Intent order = started(good);
        assertEquals(OnecardCommitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(98.0, order.getDoubleExtra("CostPrice", 0), 0);
        assertEquals(158.0, order.getDoubleExtra("GoodPrice", 0), 0);
        assertEquals("粤港茶餐厅双人套餐", order.getStringExtra("GoodName"));
    }

    @Test
    public void buyingLoggedOutSendsToLogin() {
        // Logged out, the buy button shows a toast, starts the login page and finishes the good
        // page.
        GoodDetailActivity good = open(GoodDetailActivity.class, "GoodId", 401);
        click(good, R.id.btn_gooddetail_buynow);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), started(good).getComponent().getClassName());
        assertTrue(good.isFinishing());
    }

    /**
     * Builds the Intent that the good page sends for good 401, so order tests open the order
     * screen directly with the same extras.
     */
    private static OnecardCommitOrderActivity orderScreen() {
        return open(OnecardCommitOrderActivity.class, new Intent().putExtra("GoodId", 401).putExtra("GoodPrice", 158.0)
                .putExtra("CostPrice", 98.0).putExtra("GoodName", "粤港茶餐厅双人套餐"));
    }

    @Test
    public void orderingAOneCardGoodCreatesTheOrderAndGoesToPayment() throws Exception {
        login();
        OnecardCommitOrderActivity a = orderScreen();
        View root = a.getWindow().getDecorView();
        // The phone field is expected to be prefilled with the logged-in user's number.
        assertEquals("13800000001", text(root, R.id.user_phone));
        click(a, R.id.goods_Totalcount);
        tap(popup(), "3");
        assertEquals("3", text(root, R.id.goods_count));
        // The total uses CostPrice, not GoodPrice: 3 × 98.0 = 294.0, whereas 3 × 158.0 would give
        // 474.0.
        assertEquals("¥ 294.0", text(root, R.id.goods_total_price));
        click(a, R.id.commit);
        // Commit creates the order and then finishes the screen, so the test waits for isFinishing
        // before reading the started payment Intent.
        waitFor(a::isFinishing);
        Intent pay = started(a);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(294.0, pay.getDoubleExtra("total", 0), 0);
        assertEquals(3, pay.getIntExtra("Number", 0));
        assertEquals(1, pay.getIntExtra("TypeClass", 0));
        // The orderId extra passed to payment is the key of the new backend order row.
        JsonObject order = backend.find("orders", "orderId", pay.getStringExtra("orderId"));
        JsonObject line = order.getAsJsonArray("goodsArray").get(0).getAsJsonObject();
        assertEquals(401, line.get("goodsId").getAsInt());
        assertEquals(3, line.get("count").getAsInt());
        assertEquals("13800000001", order.get("userphone").getAsString());
    }

    @Test
    public void orderNeedsAnElevenDigitPhone() {
        login();
        OnecardCommitOrderActivity a = orderScreen();
        ((TextView) a.findViewById(R.id.user_phone)).setText("1380000");
        click(a, R.id.commit);
        assertEquals("请输入您的手机号码", toast());
        assertTrue(a.findViewById(R.id.commit).isClickable());
        ((TextView) a.findViewById(R.id.user_phone)).setText("");
        click(a, R.id.commit);
        assertEquals("请输入您的手机号码", toast());
        assertNull(started(a));
    }
}
