/*
 * Robolectric tests of the home page's new products, the subject (topic) tab, topic detail with
 * comments, likes, collections and shares, and the Find tab's nearby and news lists. Lists are
 * waited on through list(), which also covers lists that exist only after their tab's fragment is
 * created. Topics are opened directly as NewsDetailActivity by subjectId and TypeClass; the tests
 * open topics with TypeClass 2, while news opened from Find carries 1. Before each test the static
 * map of Find pages is cleared so that each test's Find tab makes its own. Backend tables are
 * checked afterwards to confirm what a like, a collection, a share or a comment stored.
 */
package com.sellerex.onecardpassable.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sellerex.onecardpassable.BackendTest;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.Find.NewsDetailActivity;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.activity.homeother.MainActivity;
import com.sellerex.onecardpassable.activity.homeother.NewsRecomActivity;
import com.sellerex.onecardpassable.activity.onecard.StoreDetailActivity;
import com.sellerex.onecardpassable.fragment.find.FindFragmentFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static com.sellerex.onecardpassable.jobs.HomeJobsTest.dataRows;
import static com.sellerex.onecardpassable.jobs.HomeJobsTest.device;
import static com.sellerex.onecardpassable.jobs.HomeJobsTest.logIn;
import static com.sellerex.onecardpassable.jobs.HomeJobsTest.main;
import static com.sellerex.onecardpassable.jobs.HomeJobsTest.popup;
import static com.sellerex.onecardpassable.jobs.HomeJobsTest.row;
import static com.sellerex.onecardpassable.jobs.HomeJobsTest.started;
import static com.sellerex.onecardpassable.jobs.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** New products, special topics, reading, commenting, liking, collecting and sharing a topic, Find. */
public class HomeTopicJobsTest extends BackendTest {

    /** The Find pages are kept in a static map; each test's Find tab makes its own. */
    @Before
    public void newFindPages() throws Exception {
        // Clears FindFragmentFactory's static "hashMap" by reflection.
        Field f = FindFragmentFactory.class.getDeclaredField("hashMap");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    private static View list(android.app.Activity a, int id, int rows) {
        // Checks that the view exists before counting, since a tab's list appears only once its
        // fragment is created.
        waitFor(() -> a.findViewById(id) != null && dataRows(a.findViewById(id)) == rows);
        return a.findViewById(id);
    }

    @Test
    public void newProductsListTheNewestGoodsPageByPage() {
        device(true);
        MainActivity main = main();
        main.findViewById(R.id.ll_new_recom).performClick();
        Intent intent = started(main, NewsRecomActivity.class);
        // New products are requested with ClassId 15.
        assertEquals(15, intent.getIntExtra("ClassId", 0));
        NewsRecomActivity news = Robolectric.buildActivity(NewsRecomActivity.class, intent).setup().get();
        View list = list(news, R.id.recycler_news_recomd, 10);
        assertEquals("瑞士进口牛奶巧克力礼盒 300g", text(row(list, 2), R.id.tv_item_recom_goodname));
        // Position 12 follows the first page's last data row, so clicking it loads the next page
        // and brings the list to 14.
        row(list, 12).performClick();
        waitFor(() -> dataRows(list) == 14);
        assertEquals("韩国进口辛拉面 五连包", text(row(list, 15), R.id.tv_item_recom_goodname));
        row(list, 2).performClick();
        // The first data row here opens goods 824.
        assertEquals(824, started(news, LegouGoodDetailActivity.class).getIntExtra("GoodId", 0));
    }

    @Test
    public void subjectTabListsTopicsPageByPageAndOpensOne() {
        device(true);
        MainActivity main = main();
        main.findViewById(R.id.txt_main_subject).performClick();
        // Topic rows start at position 1.
        View list = list(main, R.id.topic_rv, 10);
        assertEquals("元旦家宴食材专场", text(row(list, 1), R.id.tv_item_topic_name));
        // Clicking past the 10th topic loads the next page, which adds one topic.
        row(list, 11).performClick();
        waitFor(() -> dataRows(list) == 11);
        assertEquals("年货节：进口零食低至五折", text(row(list, 11), R.id.tv_item_topic_name));
        row(list, 1).performClick();
        Intent detail = started(main, NewsDetailActivity.class);
        assertEquals(11, detail.getIntExtra("subjectId", 0));
        // Topics open with TypeClass 2.
        assertEquals(2, detail.getIntExtra("TypeClass", 0));
    }

    @Test
    public void subjectTabListsTopicsAgainWhenTheScreenIsRecreated() {
        device(true);
        // The controller is kept so that the activity can be recreated.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.txt_main_subject).performClick();
        list(main.get(), R.id.topic_rv, 10);
        settle();
        // After recreation, exactly one fragment may be visible; more would mean restored
        // fragments showing on top of each other.
        main.recreate();
        int shown = 0;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) if (f.isVisible()) shown++;
        assertEquals(1, shown);
        // The subject tab must load its topics again on the recreated activity.
        main.get().findViewById(R.id.txt_main_subject).performClick();
        assertEquals("元旦家宴食材专场", text(row(list(main.get(), R.id.topic_rv, 10), 1), R.id.tv_item_topic_name));
    }

    private static NewsDetailActivity topic(int subjectId, int type) {
        // The wait for a non-empty title means the topic's details have loaded before callers
        // check anything.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("subjectId", subjectId).putExtra("TypeClass", type);
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_news_title).length() > 0);
        return a;
    }

    private static void comment(NewsDetailActivity a, String content) {
        ((EditText) a.findViewById(R.id.etxt_news_comment)).setText(content);
        a.findViewById(R.id.btn_news_comment).performClick();
    }

    @Test
    public void readingATopicShowsItsCommentsAndACommentIsAdded() throws Exception {
        // Logged in as user 2, so the new comment should be stored under that id.
        logIn(2, "13800000002", "654321");
        NewsDetailActivity a = topic(1, 2);
        assertEquals("年货节：进口零食低至五折", text(a.getWindow().getDecorView(), R.id.tv_news_title));
        // Position 2 is the first comment row, and the topic starts with one comment.
        View first = row(list(a, R.id.news_comment_rv, 1), 2);
        assertEquals("李四", text(first, R.id.tv_item_comment_name));
        assertEquals("好物很多，已经下单了", text(first, R.id.tv_item_comment_content));
        comment(a, "很实用，谢谢分享");
        waitFor(() -> "操作成功!".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> comments = backend.where("subjectComments", "subjectId", 1);
        // The comment last stored for topic 1 is user 2's.
        assertEquals(2, comments.get(comments.size() - 1).get("userId").getAsInt());

        clearHttpCache();
        a = topic(1, 2);
        // Opened again, the topic shows two comments, and the new one is at position 3.
        assertEquals("很实用，谢谢分享", text(row(list(a, R.id.news_comment_rv, 2), 3), R.id.tv_item_comment_content));
    }

    @Test
    public void aCommentNeedsTextAndALoggedInUser() {
        NewsDetailActivity a = topic(3, 2);
        // A blank comment is refused at once, before any request.
        comment(a, " ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        comment(a, "路过");
        // Without a logged-in user the comment is refused, and nothing is stored for topic 3.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.where("subjectComments", "subjectId", 3).size());
    }

    private static View menu(NewsDetailActivity a) {
        // The title bar's right image opens the topic menu popup.
        a.findViewById(R.id.img_title_right).performClick();
        return popup();
    }

    private static boolean has(String table, int subjectId, int userId) {
        // True when any row of the table has this objId and userId.
        for (JsonObject row : backend.where(table, "objId", subjectId)) if (row.get("userId").getAsInt() == userId) return true;
        return false;
    }

    @Test
    public void topicMenuLikesCollectsAndSharesTheTopic() {
        logIn(1, "13800000001", "123456");
        NewsDetailActivity a = topic(2, 2);
        View shown = menu(a);
        ShadowLooper.idleMainLooper();
        // After idling, the popup has a width, so it has been laid out.
        assertTrue(shown.getWidth() > 0);
        shown.findViewById(R.id.dianzan_layout).performClick();
        waitFor(() -> has("subjectLikes", 2, 1));
        menu(a).findViewById(R.id.shoucang_layout).performClick();
        waitFor(() -> has("collections", 2, 1));
        // A collected topic is stored with type 4.
        assertEquals(4, backend.where("collections", "objId", 2).get(0).get("type").getAsInt());
        menu(a).findViewById(R.id.share_layout).performClick();
        // Sharing opens a second popup; choosing WeChat friends records the share.
        popup().findViewById(R.id.tv_share_wechat_friend).performClick();
        waitFor(() -> has("shares", 2, 1));
    }

    @Test
    public void aTopicIsLikedOnceWhileAnotherCanStillBeLiked() {
        // Liking while logged out only gets the login prompt.
        menu(topic(4, 2)).findViewById(R.id.dianzan_layout).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        logIn(1, "13800000001", "123456");
        NewsDetailActivity a = topic(4, 2);
        menu(a).findViewById(R.id.dianzan_layout).performClick();
        waitFor(() -> "操作成功!".equals(ShadowToast.getTextOfLatestToast()));
        // A second like on the same topic is refused, and one like row remains.
        menu(a).findViewById(R.id.dianzan_layout).performClick();
        assertEquals("你已经点过赞了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.where("subjectLikes", "objId", 4).size());
        // The one-like rule applies per topic, so topic 5 can still be liked.
        menu(topic(5, 2)).findViewById(R.id.dianzan_layout).performClick();
        waitFor(() -> has("subjectLikes", 5, 1));
    }

    @Test
    public void findListsNearbyStoresAndGoodsNearestFirst() {
        device(true);
        MainActivity main = main();
        main.findViewById(R.id.txt_main_find).performClick();
        // The nearby list shows 20 stores per page, nearest first.
        View list = list(main, R.id.recycler_near, 20);
        View first = row(list, 1);
        assertEquals("指尖美甲工坊(来福士店)", text(first, R.id.txt_item_store_goodname));
        assertEquals("163m", text(first, R.id.txt_item_store_km));
        // Position 21 follows the 20 stores, so clicking it loads the next 20.
        row(list, 21).performClick();
        waitFor(() -> dataRows(list) == 40);
        row(list, 1).performClick();
        assertEquals(820, started(main, StoreDetailActivity.class).getIntExtra("StoreId", 0));

        // The goods tab refills the same list with 20 goods.
        main.findViewById(R.id.tv_near_goods).performClick();
        waitFor(() -> dataRows(list) == 20);
        first = row(list, 1);
        // The first good is found by name in the backend, and the store it shows must be the one
        // its storeId points to.
        JsonObject good = backend.find("goods", "name", text(first, R.id.tv_item_goodcard_name));
        assertEquals(backend.find("stores", "storeId", good.get("storeId").getAsInt()).get("storename").getAsString(),
                text(first, R.id.tv_item_goodcard_usestore));
        first.performClick();
        assertEquals(good.get("goodsId").getAsInt(), started(main, LegouGoodDetailActivity.class).getIntExtra("GoodId", 0));
    }

    @Test
    public void findNewsListsNewsWithThePinnedOneFirstAndOpensIt() {
        device(true);
        MainActivity main = main();
        main.findViewById(R.id.txt_main_find).performClick();
        list(main, R.id.recycler_near, 20);
        // The tab layout's first child holds the tabs, and tab 1 is news.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tablayout_find)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        View list = list(main, R.id.recycler_news, 10);
        View first = row(list, 1);
        assertEquals("一卡通新增二十家合作商户", text(first, R.id.txt_item_news_title));
        // The pinned news comes first, tagged "置顶", and its number field shows "1".
        assertEquals("置顶", text(first, R.id.txt_tag));
        assertEquals("1", text(first, R.id.txt_num));
        assertEquals("精品", text(row(list, 2), R.id.txt_tag));
        first.performClick();
        Intent detail = started(main, NewsDetailActivity.class);
        assertEquals(12, detail.getIntExtra("subjectId", 0));
        // News opens with TypeClass 1, unlike topics.
        assertEquals(1, detail.getIntExtra("TypeClass", 0));
    }
}
