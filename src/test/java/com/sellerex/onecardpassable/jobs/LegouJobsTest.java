/*
 * Drives the Legou shopping screens under Robolectric against the test backend, checking what they
 * show and which screen each tap starts. Each test opens an activity with intent extras through
 * the base helpers, waits for the asynchronous loads to fill the views, then reads texts, list row
 * counts and the queue of started intents. Favourites are also checked in the backend's
 * "collections" rows. Started intents are read with next, which takes them off a queue, so each
 * tap's intent has to be read before the following tap's.
 */
package com.sellerex.onecardpassable.jobs;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.LegouCity.LeGouMallActivity;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.activity.LegouCity.TongChengActivity;
import com.sellerex.onecardpassable.activity.homeother.CategoryActivity;
import com.sellerex.onecardpassable.activity.homeother.LoginActivity;
import com.sellerex.onecardpassable.activity.homeother.MainActivity;
import com.sellerex.onecardpassable.activity.onecard.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LegouJobsTest extends LegouTestBase {

    /**
     * Walks the user's "collections" rows and returns the first whose objId is the good and whose
     * type is 1, or null when none matches, which includes an empty table.
     */
    static JsonObject favourite(int userId, int goodsId) {
        for (JsonObject c : backend.where("collections", "userId", userId)) {
            if (c.get("objId").getAsInt() == goodsId && c.get("type").getAsInt() == 1) return c;
        }
        return null;
    }

    static LegouGoodDetailActivity detail(int goodId) {
        // Returns only once the good's name has arrived, so callers can read the loaded fields
        // straight away.
        LegouGoodDetailActivity d = open(LegouGoodDetailActivity.class, "GoodId", goodId);
        waitFor(() -> text(d, R.id.legou_tv_gooddetail_goodname).length() > 0);
        return d;
    }

    @Test
    public void legouCityListsGoodsNearestFirstAndPages() {
        // The granted permission, the enabled GPS provider and this last known fix give the app a
        // location. The nearest-first order and the 0.8km of the first card are measured from this
        // point.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the app's stored location has a non-zero latitude, meaning the fix above has
        // been taken up, before the city list is opened.
        waitFor(() -> MainApp.getInstance().getLocation().getLatitude() != 0);
        tap(main.findViewById(R.id.ll_tesco_city));
        waitFor(() -> texts(root(main), R.id.tv_item_goodcard_name).size() > 0);
        assertEquals("乐购商城", text(main, R.id.tv_tesco_tesco));
        assertEquals("麻辣火锅双人套餐", texts(root(main), R.id.tv_item_goodcard_name).get(0));
        assertEquals("蜀香火锅(南京东路店)", texts(root(main), R.id.tv_item_goodcard_usestore).get(0));
        assertEquals("0.8km", texts(root(main), R.id.tv_item_goodcard_distance).get(0));

        tap(withText(root(main), "麻辣火锅双人套餐"));
        // The intent is read right after each tap, so GoodId 13 belongs to the card tap and each
        // ClassId that follows belongs to the tile tapped just before it.
        Intent detail = next(main);
        assertEquals(LegouGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(13, detail.getIntExtra("GoodId", 0));
        tap(main.findViewById(R.id.ll_tesco_tesco));
        Intent mall = next(main);
        assertEquals(LeGouMallActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals(102, mall.getIntExtra("ClassId", 0));
        tap(main.findViewById(R.id.ll_tesco_city_mall));
        assertEquals(103, next(main).getIntExtra("ClassId", 0));
        tap(main.findViewById(R.id.ll_tesco_classify));
        assertEquals(105, next(main).getIntExtra("ClassId", 0));

        // This list has one header. The first page holds 10 rows, and one load-more tap adds a
        // second page of 10.
        View list = main.findViewById(R.id.xrecycle_base);
        assertEquals(10, rows(list, 1));
        loadMore(list);
        waitFor(() -> rows(list, 1) == 20);
    }

    @Test
    public void mallShowsAllAndOneTabPerClass() {
        // The mall is opened for class 102 with TypeClass 1. Its first tab lists every good and
        // each further tab lists one class.
        LeGouMallActivity mall = open(LeGouMallActivity.class, "ClassId", 102, "TypeClass", 1);
        View tabs = mall.findViewById(R.id.order_stl), pager = mall.findViewById(R.id.viewpager_part);
        waitFor(() -> texts(page(pager), R.id.tv_item_recom_goodname).size() > 0);
        for (String tab : Arrays.asList("全部", "数码家电", "服饰鞋包", "美妆个护", "食品生鲜")) assertNotNull(tab, withText(tabs, tab));
        View all = page(pager).findViewById(R.id.recycler_legou_mall);
        // The all-goods list has no header. The first page holds 10 rows and the next page brings
        // the total to 12, so that page holds only 2.
        assertEquals(10, rows(all, 0));
        loadMore(all);
        waitFor(() -> rows(all, 0) == 12);

        // Switching tab changes the pager's current item, and page(pager) then returns the new
        // page. The test waits for one of its names before comparing the full list in order.
        tap(withText(tabs, "美妆个护"));
        waitFor(() -> texts(page(pager), R.id.tv_item_recom_goodname).contains("氨基酸洗面奶"));
        assertEquals(Arrays.asList("补水保湿面膜10片", "氨基酸洗面奶", "清爽防晒霜SPF50"), texts(page(pager), R.id.tv_item_recom_goodname));
        tap(withText(page(pager), "氨基酸洗面奶"));
        assertEquals(8, next(mall).getIntExtra("GoodId", 0));
    }

    @Test
    public void sameCityMallShowsItsClassesAndGoods() {
        // Opened for class 103. The class labels and the first good are read once the recommended
        // goods have loaded.
        TongChengActivity city = open(TongChengActivity.class, "ClassId", 103);
        waitFor(() -> texts(root(city), R.id.tv_item_recom_goodname).size() > 0);
        assertEquals("美食", text(city, R.id.tv_city_food));
        assertEquals("服饰", text(city, R.id.tv_city_dressup));
        assertEquals("麻辣火锅双人套餐", texts(root(city), R.id.tv_item_recom_goodname).get(0));
        // The toys label starts the category screen for class 122, carrying the same-city type
        // constant as TypeClass. The default of -1 makes a missing extra fail the check.
        tap(city.findViewById(R.id.tv_city_toys));
        Intent cat = next(city);
        assertEquals(CategoryActivity.class.getName(), cat.getComponent().getClassName());
        assertEquals(122, cat.getIntExtra("ClassId", 0));
        assertEquals(CategoryActivity.Type_TongCheng, cat.getIntExtra("TypeClass", -1));

        View list = city.findViewById(R.id.recycler_tong_cheng);
        loadMore(list);
        // One header row, and after loading more the list holds 12 rows.
        waitFor(() -> rows(list, 1) == 12);
    }

    @Test
    public void categoryHasATabPerSubClassListingItsGoods() {
        // Opened for class 105 with TypeClass 3. Tabs arrive asynchronously, so the test waits for
        // one tab before checking the other.
        CategoryActivity cat = open(CategoryActivity.class, "ClassId", 105, "TypeClass", 3);
        View tabs = cat.findViewById(R.id.tablayout), pager = cat.findViewById(R.id.viewpager_part);
        waitFor(() -> withText(tabs, "日用百货") != null);
        assertNotNull(withText(tabs, "手机配件"));
        // The first tab lists exactly one good. After switching, the other tab lists exactly two,
        // in this order, and tapping the second one starts the detail for good 28.
        waitFor(() -> texts(page(pager), R.id.tv_item_recom_goodname).equals(Arrays.asList("快充数据线1米")));
        tap(withText(tabs, "日用百货"));
        waitFor(() -> texts(page(pager), R.id.tv_item_recom_goodname).equals(Arrays.asList("声波电动牙刷", "原木抽纸24包")));
        tap(withText(page(pager), "原木抽纸24包"));
        assertEquals(28, next(cat).getIntExtra("GoodId", 0));
    }

    @Test
    public void goodsDetailShowsPicturesParametersAndComments() {
        // Good 1's name, price, sales count and rating must be shown exactly as these strings, and
        // its product tag must be visible.
        LegouGoodDetailActivity d = detail(1);
        assertEquals("小米蓝牙耳机 Air2 SE", text(d, R.id.legou_tv_gooddetail_goodname));
        assertEquals("99.0", text(d, R.id.legou_tv_gooddetail_sale_price));
        assertEquals("已售356件", text(d, R.id.legou_tv_gooddetail_salecount));
        assertEquals("4.6分", text(d, R.id.legou_tv_goods_level));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_product_tag).getVisibility());
        View pager = d.findViewById(R.id.legou_viewpager_product_detail);
        // The detail pager holds three pages. Tapping a section header moves the pager to that
        // section's page, which page() then finds.
        assertEquals(3, ((android.support.v4.view.ViewPager) pager).getAdapter().getCount());
        assertEquals(2, rows(page(pager).findViewById(R.id.tuwen_rv), 0));
        tap(d.findViewById(R.id.legou_csjs_ll));
        assertEquals(1, rows(page(pager).findViewById(R.id.param_rv), 0));
        tap(d.findViewById(R.id.legou_comm_ll));
        // The comments load after their header is tapped, so the test waits for exactly two rows,
        // listed in this order.
        waitFor(() -> texts(page(pager), R.id.tv_item_comment_name).size() == 2);
        assertEquals(Arrays.asList("李四", "张三"), texts(page(pager), R.id.tv_item_comment_name));
        assertEquals("音质不错，续航也够用，性价比很高", texts(page(pager), R.id.tv_item_comment_content).get(0));
    }

    @Test
    public void favouriteTogglesOnTheServerAndTheIconFollows() throws Exception {
        // Logged in as user 1, the first tap adds a favourite. The toast, the filled icon resource
        // and a "collections" row for user 1 and good 3 must all appear.
        logIn(1);
        LegouGoodDetailActivity d = detail(3);
        ImageView icon = (ImageView) d.findViewById(R.id.collected_iv);
        tap(d.findViewById(R.id.collected_ll));
        waitForToast("收藏成功");
        assertEquals(R.mipmap.yishoucang_shangpin, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertNotNull(favourite(1, 3));

        // Cached HTTP responses are dropped before the second tap. That tap must reverse all
        // three: the toast, the outline icon, and the row gone.
        clearHttpCache();
        tap(d.findViewById(R.id.collected_ll));
        waitForToast("已取消收藏");
        assertEquals(R.mipmap.shoucang_shangpin, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertNull(favourite(1, 3));
    }

    @Test
    public void favouriteWhileLoggedOutShowsTheServersMessage() {
        // With no logIn call the request goes out without a user. The expected toast is the
        // server's reply, and the screen must stay open.
        LegouGoodDetailActivity d = detail(3);
        tap(d.findViewById(R.id.collected_ll));
        waitForToast("请先登录");
        assertFalse(d.isFinishing());
    }

    @Test
    public void shareNeedsLoginThenOffersThePlatforms() {
        // The controller is kept so this same screen can later be paused and resumed after logging
        // in.
        ActivityController<LegouGoodDetailActivity> c = Robolectric.buildActivity(LegouGoodDetailActivity.class,
                new Intent().putExtra("GoodId", 2)).setup();
        LegouGoodDetailActivity d = c.get();
        tap(d.findViewById(R.id.legou_tv_gooddetail_share));
        // While logged out, the share tap shows the toast at once, with no waiting, and starts the
        // login screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(d).getComponent().getClassName());

        logIn(1);
        // The screen is paused and resumed after the login is written, as on returning from the
        // login screen. The next share tap must then show the platform popup.
        c.pause().resume();
        tap(d.findViewById(R.id.legou_tv_gooddetail_share));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        // Choosing a platform in the popup must end with the share-failed toast in this test
        // environment.
        tap(window.getContentView().findViewById(R.id.tv_share_wechat_friend));
        waitForToast("分享失败");
    }

    @Test
    public void storeButtonOpensTheGoodsStoreOrSaysItIsSelfOperated() {
        LegouGoodDetailActivity d = detail(13);
        // Good 13 belongs to store 201, so the store button starts the store screen with that id
        // and TypeClass 1. Building that screen from the same intent must load the store's name.
        tap(d.findViewById(R.id.store_ll));
        Intent store = next(d);
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(201, store.getIntExtra("StoreId", 0));
        assertEquals(1, store.getIntExtra("TypeClass", 0));
        StoreDetailActivity page = Robolectric.buildActivity(StoreDetailActivity.class, store).setup().get();
        waitFor(() -> "蜀香火锅(南京东路店)".equals(text(page, R.id.txt_onecard_storedetail_storename)));

        LegouGoodDetailActivity own = detail(1);
        // Good 1 has no store of its own. The button only shows the toast and starts nothing, so
        // next returns null.
        tap(own.findViewById(R.id.store_ll));
        assertEquals("这是乐购同城自营的商品", ShadowToast.getTextOfLatestToast());
        assertNull(next(own));
    }
}
