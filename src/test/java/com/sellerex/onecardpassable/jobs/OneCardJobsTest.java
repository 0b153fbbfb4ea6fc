/*
 * Drives the one-card screens as Robolectric activities, each opened with a ClassId extra, and
 * checks them through the helpers of OneCardScreens. Each test reads shown texts by view id, taps
 * by visible text, and then checks the list's contents, the Intent the screen started, or the
 * latest toast. A filter is applied in two taps: one opens a drop-down or popup, and a second
 * picks the option. The list is then read at its expected row count. The location set before each
 * test is shared by all tests, and the location test also adds an Address to
 * DeviceGeocoder.addresses and clears it at the end.
 */
package com.sellerex.onecardpassable.jobs;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellerex.onecardpassable.DeviceGeocoder;
import com.sellerex.onecardpassable.MainApp;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.activity.homeother.WebViewActivity;
import com.sellerex.onecardpassable.activity.onecard.CateOCardActivity3;
import com.sellerex.onecardpassable.activity.onecard.EntertainmentActivity;
import com.sellerex.onecardpassable.activity.onecard.LiRenActivity3;
import com.sellerex.onecardpassable.activity.onecard.OneCardActivity;
import com.sellerex.onecardpassable.activity.onecard.StoreDetailActivity;
import com.sellerex.onecardpassable.activity.onecard.StoreListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The one-card home and its tabs, the category screens and store lists with their filters. */
public class OneCardJobsTest extends OneCardScreens {

    /**
     * Gives waitFor the condition that exactly n store-name rows are shown, then reads the rows
     * again. A list of any other length never meets the condition, so the row count is part of
     * every assertion made through this helper.
     */
    private static List<String> stores(View root, int n) {
        waitFor(() -> texts(root, R.id.txt_item_store_goodname).size() == n);
        return texts(root, R.id.txt_item_store_goodname);
    }

    /**
     * Converts a distance label to metres so labels in different units can be compared: "1.2km"
     * gives 1.2 * 1000 = 1200, and "850m" gives 850. The "km" suffix is checked first because it
     * also ends in "m". A label with neither suffix is parsed as a plain number, and any other
     * text makes parseDouble throw NumberFormatException.
     */
    private static double metres(String juli) {
        return juli.endsWith("km") ? Double.parseDouble(juli.replace("km", "")) * 1000 : Double.parseDouble(juli.replace("m", ""));
    }

    @Test
    public void oneCardHomeShowsTilesAndPagesNearbyStoresByDistance() {
        // ClassId 12 opens the one-card home, whose first page of nearby stores has 10 rows.
        OneCardActivity a = open(OneCardActivity.class, "ClassId", 12);
        View root = a.getWindow().getDecorView();
        assertEquals("巴黎西餐厅", stores(root, 10).get(0));
        assertEquals(Arrays.asList("美食", "酒店", "休闲娱乐", "KTV", "自助餐", "电影", "丽人", "旅游"), Arrays.asList(
                texts(root, R.id.tv_onecard_cate).get(0), texts(root, R.id.tv_onecard_hotel).get(0), texts(root, R.id.tv_onecard_game).get(0),
                texts(root, R.id.tv_onecard_ktv).get(0), texts(root, R.id.tv_onecard_buffet).get(0), texts(root, R.id.tv_onecard_move).get(0),
                texts(root, R.id.tv_onecard_beauty).get(0), texts(root, R.id.tv_onecard_travel).get(0)));
        // Each load-more tap appends a page: 10 rows become 20, then 24 on a partial last page,
        // and a further tap shows "没有更多了" instead of new rows.
        tap(root, "点击加载更多");
        stores(root, 20);
        tap(root, "点击加载更多");
        stores(root, 24);
        tap(root, "点击加载更多");
        waitFor(() -> find(root, "没有更多了") != null);
        List<String> km = texts(root, R.id.txt_item_store_km);
        // Distances must not decrease across all loaded rows; comparing them in metres keeps
        // "850m" ahead of "1.2km", which plain string order would not.
        for (int i = 1; i < km.size(); i++) assertTrue(km.toString(), metres(km.get(i - 1)) <= metres(km.get(i)));

        tap(root, "海底捞火锅(人民广场店)");
        // started pops the next started Intent in start order, so each tap is followed by reading
        // its own Intent before the next tap.
        Intent store = started(a);
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(3, store.getIntExtra("StoreId", 0));
        tap(root, "美食");
        // The 美食 tile passes ClassId 41, the class that the food-screen tests below open directly.
        assertEquals(41, started(a).getIntExtra("ClassId", 0));
        tap(root, "KTV");
        Intent list = started(a);
        assertEquals(StoreListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(44, list.getIntExtra("ClassId", 0));
        // The 电影 tile starts nothing and only shows a toast.
        tap(root, "电影");
        assertEquals("敬请期待", toast());
    }

    @Test
    public void locationLabelLocatesAgainAndShowsTheCity() {
        OneCardActivity a = open(OneCardActivity.class, "ClassId", 12);
        TextView label = (TextView) a.findViewById(R.id.location);
        // Both location permissions are granted before the label is tapped, so the location
        // request can read the shadow LocationManager's fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The locality of this Address is the text the label is expected to show once location
        // succeeds.
        Address city = new Address(Locale.CHINA);
        city.setLocality("杭州市");
        DeviceGeocoder.addresses.add(city);
        try {
            label.performClick();
            waitFor(() -> "定位成功!".equals(toast()));
            assertEquals("杭州市", label.getText().toString());
            assertEquals(30.2741, MainApp.getInstance().getLocation().getLatitude(), 0);
            // Clearing the toasts stops the second wait from being met by the toast left over from
            // the first screen.
            ShadowToast.reset();
            // The beauty screen's location label goes through the same success flow.
            open(LiRenActivity3.class, "ClassId", 47).findViewById(R.id.location).performClick();
            waitFor(() -> "定位成功!".equals(toast()));
        } finally {
            // The geocoder's address list is static, so it is cleared in finally, even when an
            // assertion fails, to keep it out of other tests.
            DeviceGeocoder.addresses.clear();
        }
    }

    @Test
    public void merchantsTabFiltersByClassAndDistrict() {
        OneCardActivity a = open(OneCardActivity.class, "ClassId", 12);
        View root = a.getWindow().getDecorView();
        // The home list is loaded before the merchants tab is opened, so the tab's own 10-row list
        // is read afterwards.
        stores(root, 10);
        a.findViewById(R.id.txt_main_onecard_business).performClick();
        waitFor(() -> find(root, "全部分类") != null && texts(root, R.id.txt_item_store_goodname).size() == 10);
        // The class and district filters narrow the list together: 丽人 leaves 4 stores, and 静安区
        // then leaves 1.
        tap(root, "全部分类");
        tap(root, "丽人");
        assertEquals(Arrays.asList("丝域美发沙龙", "美丽田园美容院", "梵音瑜伽馆", "指尖美甲工作室"), stores(root, 4));
        tap(root, "全部区域");
        tap(root, "静安区");
        assertEquals(Arrays.asList("美丽田园美容院"), stores(root, 1));
        tap(root, "美丽田园美容院");
        assertEquals(22, started(a).getIntExtra("StoreId", 0));
    }

    @Test
    public void cartAndMoreTabsShowTheirPagesAndBackLeaves() {
        OneCardActivity a = open(OneCardActivity.class, "ClassId", 12);
        View root = a.getWindow().getDecorView();
        a.findViewById(R.id.txt_main_onecard_shopping_cart).performClick();
        waitFor(() -> find(root, "购物车还是空的") != null);
        a.findViewById(R.id.txt_main_onecard_more).performClick();
        // Switching to the more tab must hide the cart page, so both conditions are checked
        // together.
        waitFor(() -> find(root, "更多服务敬请期待") != null && find(root, "购物车还是空的") == null);
        tap(root, "返回");
        // Tapping 返回 finishes the whole activity, not only the tab.
        waitFor(a::isFinishing);
    }

    @Test
    public void foodScreenShowsSubTilesAdsAndSortsAndFiltersStores() {
        CateOCardActivity3 a = open(CateOCardActivity3.class, "ClassId", 41);
        View root = a.getWindow().getDecorView();
        assertEquals("巴黎西餐厅", stores(root, 10).get(0));
        assertEquals("粤港菜", texts(root, R.id.tv_onecard_cate_yuegang).get(0));
        assertEquals("西餐", texts(root, R.id.tv_onecard_cate_xican).get(0));
        ViewGroup ads = (ViewGroup) root.findViewById(R.id.layout_onecard_cate_menu);
        // The ad row fills in after the screen opens, so the test waits for its 2 children before
        // tapping them.
        waitFor(() -> ads.getChildCount() == 2);
        ads.getChildAt(0).performClick();
        // The first ad opens a web page whose address is passed as the "result" extra; the second
        // ad opens a Legou good with GoodId 401.
        assertEquals("http://203.0.113.10/app/notice.html", started(a).getStringExtra("result"));
        ads.getChildAt(1).performClick();
        Intent good = started(a);
        assertEquals(LegouGoodDetailActivity.class.getName(), good.getComponent().getClassName());
        assertEquals(401, good.getIntExtra("GoodId", 0));
        tap(root, "火锅");
        assertEquals(503, started(a).getIntExtra("ClassId", 0));

        // After paging to 12 rows, choosing a sort reloads the list from its first page, which is
        // why the wait is for 10 rows rather than 12.
        tap(root, "点击加载更多");
        stores(root, 12);
        a.findViewById(R.id.layout_condition_select).performClick();
        // popup() reads the most recently shown popup window, so it must be called after the click
        // that opens the popup.
        tap(popup(), "评分最高");
        waitFor(() -> texts(root, R.id.txt_item_store_goodname).size() == 10);
        assertEquals("海底捞火锅(人民广场店)", texts(root, R.id.txt_item_store_goodname).get(0));

        a.findViewById(R.id.tv_condition_select_all2).performClick();
        tap(popup(), "火锅");
        assertEquals(Arrays.asList("海底捞火锅(人民广场店)", "重庆老火锅"), stores(root, 2));
        // Picking 全部 clears the class filter and brings back the 10-row page; the district filter
        // 长宁区 then leaves 2 stores.
        tap(popup(), "全部");
        stores(root, 10);
        a.findViewById(R.id.tv_condition_select_nearby2).performClick();
        tap(popup(), "长宁区");
        assertEquals(Arrays.asList("和风日本料理", "重庆老火锅"), stores(root, 2));
    }

    @Test
    public void filterPanelTakesOneConditionAndNarrowsTheList() {
        CateOCardActivity3 a = open(CateOCardActivity3.class, "ClassId", 41);
        View root = a.getWindow().getDecorView();
        stores(root, 10);
        a.findViewById(R.id.tv_condition_select_filtrate2).performClick();
        // Confirming the filter panel with nothing picked only shows a toast.
        tap(popup(), "确定");
        assertEquals("请选择一个条件", toast());
        tap(popup(), "停车位");
        tap(popup(), "可预约");
        tap(popup(), "一卡通优惠");
        // After three conditions are tapped, the latest toast refuses the extra picks.
        assertEquals("只能选择一个条件", toast());
        tap(popup(), "确定");
        // The result is compared as a set because the test does not fix the order of the filtered
        // list.
        assertEquals(new HashSet<>(Arrays.asList("粤港茶餐厅", "海底捞火锅(人民广场店)", "和风日本料理", "巴黎西餐厅")), new HashSet<>(stores(root, 4)));
    }

    @Test
    public void beautyScreenShowsItsTilesAdAndSortsBySales() {
        // ClassId 47 opens the beauty screen, with 4 stores and a single ad that opens GoodId 410.
        LiRenActivity3 a = open(LiRenActivity3.class, "ClassId", 47);
        View root = a.getWindow().getDecorView();
        assertEquals("丝域美发沙龙", stores(root, 4).get(0));
        assertEquals("美发", texts(root, R.id.tv_onecard_liren_meifa).get(0));
        assertEquals("纹身", texts(root, R.id.tv_onecard_liren_wenshen).get(0));
        ViewGroup ads = (ViewGroup) root.findViewById(R.id.layout_onecard_liren_menu);
        waitFor(() -> ads.getChildCount() == 1);
        ads.getChildAt(0).performClick();
        assertEquals(410, started(a).getIntExtra("GoodId", 0));
        a.findViewById(R.id.layout_condition_select).performClick();
        tap(popup(), "销量最高");
        // Sorting by sales puts 指尖美甲工作室 first, so the wait is on the first row's text rather than
        // on a count.
        waitFor(() -> texts(root, R.id.txt_item_store_goodname).get(0).equals("指尖美甲工作室"));
        tap(root, "瑜伽");
        assertEquals(514, started(a).getIntExtra("ClassId", 0));
    }

    @Test
    public void entertainmentMenuOpensTheStoresOfAClass() {
        EntertainmentActivity a = open(EntertainmentActivity.class, "ClassId", 43);
        View root = a.getWindow().getDecorView();
        waitFor(() -> texts(root, R.id.tv_yule_menu).size() == 8);
        assertEquals("运动健身", texts(root, R.id.tv_yule_menu).get(0));
        tap(root, "足疗按摩");
        Intent list = started(a);
        assertEquals(StoreListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(524, list.getIntExtra("ClassId", 0));
        // The captured Intent is launched directly, so the class-524 store list it describes can
        // be checked for its single store.
        View stores = open(StoreListActivity.class, list).getWindow().getDecorView();
        assertEquals(Arrays.asList("足道养生馆"), stores(stores, 1));
    }

    @Test
    public void storeListDropDownsFilterByTypeDistrictAndSort() {
        StoreListActivity a = open(StoreListActivity.class, "ClassId", 42);
        View root = a.getWindow().getDecorView();
        // The option lists of the drop-down menu live in its second child. Tab headers such as
        // "全部" also appear in root, so options are tapped inside this child to pick the option
        // rather than reopen the header.
        View menus = ((ViewGroup) a.findViewById(R.id.dropDownMenu)).getChildAt(1);
        // ClassId 42 lists 3 hotels; picking 经济型酒店 keeps 2, and picking 全部 again restores all 3.
        assertEquals(Arrays.asList("如家快捷酒店(南京东路店)", "锦江之星(静安寺店)", "浦东商务酒店"), stores(root, 3));
        tap(root, "全部");
        tap(menus, "经济型酒店");
        assertEquals(Arrays.asList("如家快捷酒店(南京东路店)", "锦江之星(静安寺店)"), stores(root, 2));
        tap(root, "全部");
        tap(menus, "全部");
        stores(root, 3);
        tap(root, "智能排序");
        tap(menus, "评分最高");
        // Sorting by rating puts 浦东商务酒店 first, and the 静安区 district then leaves one store, whose
        // StoreId is 14.
        waitFor(() -> texts(root, R.id.txt_item_store_goodname).get(0).equals("浦东商务酒店"));
        tap(root, "附近");
        tap(menus, "静安区");
        assertEquals(Arrays.asList("锦江之星(静安寺店)"), stores(root, 1));
        tap(root, "锦江之星(静安寺店)");
        assertEquals(14, started(a).getIntExtra("StoreId", 0));
    }

    @Test
    public void storeListFilterNeedsExactlyOneCondition() {
        StoreListActivity a = open(StoreListActivity.class, "ClassId", 42);
        View root = a.getWindow().getDecorView();
        stores(root, 3);
        settle();
        // Here the filter panel opens inside the activity's layout rather than in a popup, so its
        // options are tapped through root.
        tap(root, "筛选");
        tap(root, "确定");
        assertEquals("请选择一个条件", toast());
        tap(root, "停车位");
        tap(root, "新店开业");
        assertEquals("只能选择一个条件", toast());
        tap(root, "确定");
        // Of the two conditions tapped, the confirmed filter leaves these 2 hotels in this order.
        assertEquals(Arrays.asList("如家快捷酒店(南京东路店)", "浦东商务酒店"), stores(root, 2));
    }
}
