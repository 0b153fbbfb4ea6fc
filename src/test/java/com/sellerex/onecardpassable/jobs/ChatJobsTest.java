/*
 * Drives the app's chat screens end to end under Robolectric. It covers a customer-service
 * conversation opened from the service screen, and an incoming private message that shows a badge
 * on the main screen, posts a notification and is listed in the message screen. It also covers a
 * picture message that opens the full-screen viewer. Before each test, reflection wipes the static
 * state of the IM client classes, the app's chat singletons and the click debounce, so each test
 * starts with empty stores and no current user. Chat screens reached by implicit intents are first
 * resolved through the package manager, and list rows are read only after the main looper has been
 * drained.
 */
package com.sellerex.onecardpassable.jobs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sellerex.onecardpassable.BackendTest;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.MainActivity;
import com.sellerex.onecardpassable.activity.my.MyMsgActivity;
import com.sellerex.onecardpassable.activity.my.ServiceActivity;
import com.sellerex.onecardpassable.chat.ConnectRong;
import com.sellerex.onecardpassable.chat.ConversationActivity;
import com.sellerex.onecardpassable.chat.DatabaseHelper;
import com.sellerex.onecardpassable.chat.DisplayDyImagesActivity;
import com.sellerex.onecardpassable.chat.FriendChatDao;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import static com.sellerex.onecardpassable.jobs.AccountJobsTest.loggedIn;
import static com.sellerex.onecardpassable.jobs.AccountJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat through the IM stand-in. The other side's messages come in through
 * RongIMClient.deliver, as the IM service would hand them over. Names come from personalData.do,
 * so rows are checked by their text only.
 */
public class ChatJobsTest extends BackendTest {
    /**
     * Target id of the customer-service conversation. Messages sent from the service screen are
     * looked up under it, and replies are delivered with it as both target and sender.
     */
    static final String KEFU = "CUSTOMER_SERVICE_ID_PLACEHOLDER";

    /** The IM stand-in, the app's chat singletons and ButterKnife's click debounce are static: start each test clean. */
    @Before
    public void resetChatState() throws Exception {
        // The three collections are emptied in place through the raw Collection view, so their
        // element types do not matter here.
        for (String f : new String[]{"store", "unread", "watchers"}) ((Collection<?>) get(RongIMClient.class, f)).clear();
        ((Map<?, ?>) get(RongIMClient.class, "discussions")).clear();
        set(RongIMClient.class, "receiver", null);
        set(RongIMClient.class, "userId", null);
        ((Map<?, ?>) get(RongIM.class, "userCache")).clear();
        ((Map<?, ?>) get(RongIM.class, "titles")).clear();
        set(RongIM.class, "userInfoProvider", null);
        set(RongIM.class, "behaviorListener", null);
        set(ConnectRong.class, "mConnectRong", null);
        set(FriendChatDao.class, "mFriendChatDao", null);
        set(DatabaseHelper.class, "instance", null);
        set(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * getDeclaredField finds only fields declared on c itself, not inherited ones, and throws
     * NoSuchFieldException for a wrong name. setAccessible lets private statics be read and
     * written.
     */
    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object get(Class<?> c, String name) throws Exception {
        // The null receiver means only static fields work. For an instance field, Field.get throws
        // NullPointerException.
        return field(c, name).get(null);
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        field(c, name).set(null, value);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logged in as user 1 and connected to IM, as after LoginActivity. */
    private static void connected() {
        // The account is set up before connecting, so the IM session belongs to user 1.
        // chatWithCustomerService relies on this when it checks that the sender id is "1".
        loggedIn(1);
        ConnectRong.getInstance(app()).connect("token-1");
    }

    /** Opens the screen an implicit (rong://) intent leads to, as the system resolves it. */
    private static <T extends Activity> T openChat(Intent intent, Class<T> expected) {
        ResolveInfo ri = app().getPackageManager().resolveActivity(intent, 0);
        assertEquals(expected.getName(), ri.activityInfo.name);
        // setClassName changes the passed intent in place and returns it, so the built screen
        // still reads the intent's data URI and extras.
        return Robolectric.buildActivity(expected, intent.setClassName(app(), ri.activityInfo.name)).setup().get();
    }

    private static List<TextView> rows(Activity a) {
        // Runs posted main-thread work first, so rows added by a delivered message or an adapter
        // refresh exist before they are counted.
        ShadowLooper.idleMainLooper();
        ViewGroup list = (ViewGroup) a.findViewById(android.R.id.list);
        List<TextView> out = new ArrayList<>();
        // Each direct child of android.R.id.list is cast to TextView. A child of another view type
        // throws ClassCastException.
        for (int i = 0; i < list.getChildCount(); i++) out.add((TextView) list.getChildAt(i));
        return out;
    }

    private static TextView row(Activity a, String part) {
        // Matches by substring and returns the first hit. For example, a row reading "<sender>:
        // 您好，请提供订单号" matches the part "您好，请提供订单号".
        for (TextView t : rows(a)) if (t.getText().toString().contains(part)) return t;
        throw new AssertionError("no row with " + part);
    }

    @Test
    public void chatWithCustomerService() {
        connected();
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        tap(service, R.id.tv_service_online);
        // getNextStartedActivity removes the intent that the tap started, so a later call sees
        // only newer starts.
        ConversationActivity chat = openChat(shadowOf(service).getNextStartedActivity(), ConversationActivity.class);
        assertEquals("在线咨询", ((TextView) chat.findViewById(R.id.txt_title)).getText().toString());

        ((EditText) chat.findViewById(android.R.id.edit)).setText("你好，我的充值还没到账");
        // button1 sends the typed text. The last stored message in the customer-service
        // conversation must carry sender "1", and the row shows the text after a ": " prefix,
        // hence endsWith rather than equality.
        tap(chat, android.R.id.button1);
        List<Message> sent = RongIMClient.messages(Conversation.ConversationType.CUSTOMER_SERVICE, KEFU);
        assertEquals("1", sent.get(sent.size() - 1).getSenderUserId());
        assertTrue(row(chat, "你好，我的充值还没到账").getText().toString().endsWith(": 你好，我的充值还没到账"));

        // The reply arrives while the conversation is on screen, so the test expects its row to
        // appear and the unread count for that conversation to stay 0.
        RongIMClient.deliver(Conversation.ConversationType.CUSTOMER_SERVICE, KEFU, KEFU, TextMessage.obtain("您好，请提供订单号"));
        row(chat, "您好，请提供订单号");
        assertEquals(0, RongIMClient.unreadCount(Conversation.ConversationType.CUSTOMER_SERVICE, KEFU));
    }

    @Test
    public void aMessageBadgesMainNotifiesAndListsInMyMessages() {
        loggedIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No connected() call is made here: MainActivity connects by itself, and the wait ends
        // only once the client reports user 1.
        waitFor(() -> "1".equals(RongIMClient.getInstance().getCurrentUserId()));
        TextView tip = (TextView) main.findViewById(R.id.msg_tip);
        assertEquals(View.GONE, tip.getVisibility());

        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, "2", "2", TextMessage.obtain("你好，在吗？"));
        // Drains the looper so the badge update posted on delivery has run before visibility is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, tip.getVisibility());
        // One delivered message yields badge text "1", a stored receive count of 1 for sender "2"
        // and exactly one notification.
        assertEquals("1", tip.getText().toString());
        assertEquals(1, FriendChatDao.getInstance(app()).queryDaoByUserId("2").getReceiveMsgCount());
        List<Notification> notes = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notes.size());
        assertEquals("您收到一条消息", notes.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // msgcount is passed the way the main screen would pass it, and the notice line is
        // expected to show that count.
        MyMsgActivity msgs = Robolectric.buildActivity(MyMsgActivity.class, new Intent(app(), MyMsgActivity.class).putExtra("msgcount", 1)).setup().get();
        assertEquals("您有1条新的公告消息", ((TextView) msgs.findViewById(R.id.txt_mymsg_order_msg_notice_content)).getText().toString());
        TextView conversation = row(msgs, "以上是打招呼的内容");
        // The conversation row ends with its unread count in parentheses, here one message.
        assertTrue(conversation.getText().toString().endsWith("(1)"));

        conversation.performClick();
        ConversationActivity chat = openChat(shadowOf(msgs).getNextStartedActivity(), ConversationActivity.class);
        row(chat, "你好，在吗？");
        // Opening the conversation must clear the badge. Draining the looper lets that update
        // reach MainActivity's view.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, tip.getVisibility());
        // The default of -1 separates a missing key from a count that was reset to 0.
        assertEquals(0, new com.sellerex.sellerex.Util.PreferenceOpenHelper(app(), "user").getInt("MsgCount", -1));
    }

    @Test
    public void aChatPictureOpensFullScreen() {
        connected();
        String url = "http://203.0.113.10/upload/chat/shop1.jpg";
        // The picture is delivered before the chat opens, so its row has to come from stored
        // history.
        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, "2", "2", ImageMessage.obtainRemote(Uri.parse(url)));
        RongIM.getInstance().startPrivateChat(app(), "2", "店家咨询");
        // startPrivateChat was called with the application context, so the start is recorded on
        // the application's shadow rather than on an activity.
        ConversationActivity chat = openChat(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), ConversationActivity.class);
        // An image message is listed with the text "[图片]" instead of its content.
        row(chat, "[图片]").performClick();

        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(DisplayDyImagesActivity.class.getName(), intent.getComponent().getClassName());
        DisplayDyImagesActivity display = Robolectric.buildActivity(DisplayDyImagesActivity.class, intent).setup().get();
        assertEquals("图片", ((TextView) display.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, ((ViewPager) display.findViewById(R.id.viewpager_display_images)).getAdapter().getCount());
        // The viewer gets the remote URI string as the first entry of "Images", and its pager
        // holds one page.
        assertEquals(url, intent.getStringArrayExtra("Images")[0]);
    }
}
