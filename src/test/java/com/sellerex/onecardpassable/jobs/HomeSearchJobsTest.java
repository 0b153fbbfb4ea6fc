/*
 * Robolectric tests of search, reached from the located home screen. open() taps the home search
 * button and builds SearchActivity from the intent that the tap started. search() types a keyword,
 * presses search and waits for a given row count. Keyword history is read back from the "user"
 * preferences under "keyWord" for goods and "keyWordStore" for stores. Before each test,
 * ButterKnife's static click debouncer is switched back on so that clicks are not dropped.
 */
package com.sellerex.onecardpassable.jobs;

import java.util.List;
import java.util.ArrayList;
import com.google.gson.JsonObject;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sellerex.onecardpassable.BackendTest;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.activity.homeother.MainActivity;
import com.sellerex.onecardpassable.activity.homeother.SearchActivity;
import com.sellerex.onecardpassable.activity.onecard.StoreDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;

import static com.sellerex.onecardpassable.jobs.HomeJobsTest.dataRows;
import static com.sellerex.onecardpassable.jobs.HomeJobsTest.popup;
import static com.sellerex.onecardpassable.jobs.HomeJobsTest.row;
import static com.sellerex.onecardpassable.jobs.HomeJobsTest.started;
import static com.sellerex.onecardpassable.jobs.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;

/** Searching goods and stores, search history. */
public class HomeSearchJobsTest extends BackendTest {
    /**
     * Kept across open() calls within one test, so that reopening search starts from the same home
     * screen. JUnit makes a new instance per test, so each test starts with null.
     */
    private MainActivity main;

    /** ButterKnife lets one click through until the main looper runs again; a test may end before it does. */
    @Before
    public void enableClicks() throws Exception {
        // Sets ButterKnife's static "enabled" flag back to true by reflection before each test.
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    /** Home (located in Shanghai) → search; the history popup, if any, opens after 100 ms. */
    private SearchActivity open() {
        if (main == null) {
            HomeJobsTest.device(true);
            main = HomeJobsTest.main();
        }
        main.findViewById(R.id.search).performClick();
        Intent intent = started(main, SearchActivity.class);
        // Search opened from home carries TypeClass 0.
        assertEquals(0, intent.getIntExtra("TypeClass", -1));
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Advances the main looper 100 ms so that the history popup, when there is history, is
        // showing before the test goes on.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return s;
    }

    private static View search(SearchActivity s, String word, int list, int rows) {
        ((EditText) s.findViewById(R.id.search_word_et)).setText(word);
        // Lets posted work after the text change run before the search click.
        ShadowLooper.idleMainLooper();
        s.findViewById(R.id.search).performClick();
        View rv = s.findViewById(list);
        // Waits until the given list shows the expected number of data rows.
        waitFor(() -> dataRows(rv) == rows);
        return rv;
    }

    private static String prefs(String key) {
        // Returns "" when the key is absent.
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).getString(key, "");
    }

    @Test
    public void searchingGoodsListsAndPagesMatchesAndOpensOne() {
        SearchActivity s = open();
        List<JsonObject> hits = new ArrayList<>();
        // Expected hits are the backend goods whose names contain the keyword, in table order; the
        // list must show them in that order.
        for (JsonObject g : backend.table("goods")) if (g.get("name").getAsString().contains("进口")) hits.add(g);
        View list = search(s, "进口", R.id.goods_rv, 10);
        // Data rows start at position 1 in this list, so row 1 is hits[0].
        assertEquals(hits.get(0).get("name").getAsString(), text(row(list, 1), R.id.tv_item_recom_goodname));
        // Position 11 follows the 10 rows of the first page, so clicking it loads more until every
        // hit is listed.
        row(list, 11).performClick();
        waitFor(() -> dataRows(list) == hits.size());
        assertEquals(hits.get(12).get("name").getAsString(), text(row(list, 13), R.id.tv_item_recom_goodname));
        row(list, 2).performClick();
        assertEquals(hits.get(1).get("goodsId").getAsInt(), started(s, LegouGoodDetailActivity.class).getIntExtra("GoodId", 0));
    }

    @Test
    public void searchingStoresListsTheNearestFirstAndOpensOne() {
        SearchActivity s = open();
        // The type chooser's popup switches the search to stores, and the label turns to "店铺".
        s.findViewById(R.id.choose_type_ll).performClick();
        popup().findViewById(R.id.store_layout).performClick();
        assertEquals("店铺", text(s.getWindow().getDecorView(), R.id.typename_tv));
        View list = search(s, "来福士", R.id.store_rv, 2);
        View first = row(list, 1);
        assertEquals("指尖美甲工坊(来福士店)", text(first, R.id.txt_item_store_goodname));
        // Stores are listed nearest first, with the distance in metres.
        assertEquals("163m", text(first, R.id.txt_item_store_km));
        first.performClick();
        Intent store = started(s, StoreDetailActivity.class);
        assertEquals(820, store.getIntExtra("StoreId", 0));
        // A store opened from search carries TypeClass 1.
        assertEquals(1, store.getIntExtra("TypeClass", 0));
    }

    @Test
    public void historyKeepsEachKeywordOnceAndReopensDeletesOrSearchesIt() {
        SearchActivity s = open();
        search(s, "进口", R.id.goods_rv, 10);
        search(s, "牛排", R.id.goods_rv, 1);
        search(s, "进口", R.id.goods_rv, 10);
        // A repeated keyword is kept once and stays where it was, and entries are joined with "@".
        assertEquals("进口@牛排", prefs("keyWord"));
        ((EditText) s.findViewById(R.id.search_word_et)).setText("");
        // Store keywords are kept apart under "keyWordStore", and a repeat is likewise stored
        // once.
        s.findViewById(R.id.choose_type_ll).performClick();
        popup().findViewById(R.id.store_layout).performClick();
        search(s, "超市", R.id.store_rv, 3);
        search(s, "超市", R.id.store_rv, 3);
        assertEquals("超市", prefs("keyWordStore"));

        // Reopening search from the same home screen shows the history popup.
        s = open();
        ListView history = popup().findViewById(R.id.dropdownmenu_list);
        // The ListView is laid out so that its rows exist as children.
        HomeJobsTest.layOut(history);
        assertEquals("进口", text(history.getChildAt(0), R.id.dropmenu_tv));
        history.getChildAt(0).findViewById(R.id.delete).performClick();
        // Runs the deletion's posted work before the preferences are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("牛排", prefs("keyWord"));
        HomeJobsTest.layOut(history);
        // Clicking a history entry fills the box and searches it. "牛排" matches a single good.
        history.performItemClick(history.getChildAt(0), 0, 0);
        assertEquals("牛排", ((EditText) s.findViewById(R.id.search_word_et)).getText().toString());
        View list = s.findViewById(R.id.goods_rv);
        waitFor(() -> dataRows(list) == 1);
        assertEquals("澳洲进口西冷牛排 10片装", text(row(list, 1), R.id.tv_item_recom_goodname));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        SearchActivity s = open();
        ((EditText) s.findViewById(R.id.search_word_et)).setText("  ");
        s.findViewById(R.id.search).performClick();
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        // A blank keyword is refused and the goods result area stays hidden.
        assertEquals(View.GONE, s.findViewById(R.id.goodsmain_ll).getVisibility());
    }
}
