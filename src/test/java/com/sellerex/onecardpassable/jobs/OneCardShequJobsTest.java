/*
 * Exercises the community screens: the community tab inside MainActivity, a community class shown
 * as one ShequMenuFragment page per sub-class, the door-to-door services screen, and a class's
 * goods list. As in the other one-card tests, texts are read by view id, taps go by visible text,
 * and the started Intent is checked for the class or good ids it carries, such as ClassId 171 and
 * its sub-class 1712. ShequMenuActivity is opened both from the class tiles and directly with the
 * same two extras, ClassId and TypeName.
 */
package com.sellerex.onecardpassable.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.activity.homeother.MainActivity;
import com.sellerex.onecardpassable.activity.onecard.GoodDetailActivity;
import com.sellerex.onecardpassable.activity.onecard.GoodListActvity;
import com.sellerex.onecardpassable.activity.shequ.HomeServiceActivity;
import com.sellerex.onecardpassable.activity.shequ.ShequMenuActivity;
import com.sellerex.onecardpassable.fragment.ShequMenuFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

/** Community life, a community class by tabs, door-to-door services and a class's goods list. */
public class OneCardShequJobsTest extends OneCardScreens {

    @Test
    public void communityLifeShowsClassesAndPagesNearbyGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // The string event "6" is posted on the default EventBus; the test then expects the
        // community goods list to appear with a 10-row first page.
        EventBus.getDefault().post("6");
        waitFor(() -> texts(root, R.id.tv_item_goodcard_name).size() == 10);
        assertEquals(Arrays.asList("生鲜果蔬", "家政保洁", "上门服务", "洗衣洗鞋", "母婴用品", "宠物服务", "便利超市", "鲜花绿植"),
                texts(root, R.id.tv_grid_class_name));
        assertEquals("新疆阿克苏苹果5斤", texts(root, R.id.tv_item_goodcard_name).get(0));
        assertEquals("鲜丰水果(社区店)", texts(root, R.id.tv_item_goodcard_usestore).get(0));
        // The price text has a space after the currency sign.
        assertEquals("¥ 39.9", texts(root, R.id.tv_item_goodcard_money).get(0));
        tap(root, "点击加载更多");
        // Loading more adds the remaining 2 goods, for 12 in all.
        waitFor(() -> texts(root, R.id.tv_item_goodcard_name).size() == 12);
        tap(root, "空调清洗一台");
        Intent good = started(main);
        assertEquals(LegouGoodDetailActivity.class.getName(), good.getComponent().getClassName());
        assertEquals(432, good.getIntExtra("GoodId", 0));
        tap(root, "生鲜果蔬");
        Intent menu = started(main);
        assertEquals(ShequMenuActivity.class.getName(), menu.getComponent().getClassName());
        // A class tile passes both ClassId and TypeName; the opened screen's title shows TypeName.
        assertEquals(171, menu.getIntExtra("ClassId", 0));
        assertEquals("生鲜果蔬", menu.getStringExtra("TypeName"));
    }

    /**
     * Looks through the fragments the manager holds for the ShequMenuFragment whose "id" argument
     * equals classId. It returns that fragment's view, or null while the page does not exist yet,
     * which is why the wait checks for null before reading texts.
     */
    private static View page(ShequMenuActivity a, int classId) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A fragment of this type without arguments would make getArguments() return null and
            // throw here.
            if (f instanceof ShequMenuFragment && f.getArguments().getInt("id") == classId) return f.getView();
        }
        return null;
    }

    @Test
    public void communityClassShowsATabPerSubClassAndTheirGoods() throws Exception {
        ShequMenuActivity a = open(ShequMenuActivity.class, new Intent().putExtra("ClassId", 171).putExtra("TypeName", "生鲜果蔬"));
        View root = a.getWindow().getDecorView();
        waitFor(() -> find(root, "肉禽蛋") != null);
        assertEquals("生鲜果蔬", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // The iv_more panel lists 全部 followed by each sub-class. Tapping 蔬菜 at panel index 2 moves
        // the pager to item 2, so panel order matches pager order.
        a.findViewById(R.id.iv_more).performClick();
        waitFor(() -> texts(a.findViewById(R.id.show), R.id.tv_show_title).size() == 4);
        assertEquals(Arrays.asList("全部", "水果", "蔬菜", "肉禽蛋"), texts(a.findViewById(R.id.show), R.id.tv_show_title));
        tap(a.findViewById(R.id.show), "蔬菜");
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewpager_part)).getCurrentItem());

        waitFor(() -> page(a, 1712) != null && texts(page(a, 1712), R.id.tv_item_recom_goodname).size() == 1);
        assertEquals("有机菠菜500g", texts(page(a, 1712), R.id.tv_item_recom_goodname).get(0));
    }

    @Test
    public void doorToDoorServicesOpenTheirCommunityClass() {
        // ClassId 173 opens the door-to-door screen, titled 上门服务, with four recommended goods in a
        // fixed order.
        HomeServiceActivity a = open(HomeServiceActivity.class, "ClassId", 173);
        View root = a.getWindow().getDecorView();
        waitFor(() -> find(root, "家电维修") != null);
        assertEquals(Arrays.asList("全身推拿60分钟", "上门美甲", "家宴厨师上门", "空调清洗一台"), texts(root, R.id.tv_item_recom_goodname));
        assertEquals("上门服务", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        tap(root, "上门美业");
        Intent menu = started(a);
        assertEquals(ShequMenuActivity.class.getName(), menu.getComponent().getClassName());
        // The sub-class tile 上门美业 opens its community class with ClassId 1732 and its own name as
        // TypeName.
        assertEquals(1732, menu.getIntExtra("ClassId", 0));
        assertEquals("上门美业", menu.getStringExtra("TypeName"));
    }

    @Test
    public void classGoodsListOpensAGood() throws Exception {
        GoodListActvity a = open(GoodListActvity.class, "ClassId", 1711);
        View root = a.getWindow().getDecorView();
        waitFor(() -> texts(root, R.id.tv_item_recom_goodname).size() == 3);
        // Compared as a set because the test does not fix the order of the 3 goods in class 1711.
        assertEquals(new HashSet<>(Arrays.asList("新疆阿克苏苹果5斤", "海南香蕉3斤", "赣南脐橙10斤")), new HashSet<>(texts(root, R.id.tv_item_recom_goodname)));
        tap(root, "赣南脐橙10斤");
        Intent good = started(a);
        // Goods in this list open GoodDetailActivity rather than the Legou detail screen that
        // community goods open.
        assertEquals(GoodDetailActivity.class.getName(), good.getComponent().getClassName());
        assertEquals(426, good.getIntExtra("GoodId", 0));
    }
}
