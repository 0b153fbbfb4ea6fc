// Stand-in for RongIM's IMKit entry point. Conversations open the app's conversation screen through
// the kit's implicit Intent (ACTION_VIEW rong://<package>/conversation/<type>?targetId=&title=);
// messages go to RongIMClient's in-process store; names come from the app's UserInfoProvider.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

public class RongIM {
    private static RongIM instance;
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static final Map<String, UserInfo> userCache = new HashMap<>();
    private static final Map<String, String> titles = new HashMap<>();
    private static final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extensions = new EnumMap<>(Conversation.ConversationType.class);
    private static ConversationBehaviorListener behaviorListener;
    /** Kept for a location plugin; the app configures only the image one. */
    private static LocationProvider locationProvider;
    private OnSendMessageListener sendListener;
    private boolean attachUserInfo;
    private Runnable unreadWatcher;

    public enum SentMessageErrorCode {
        NOT_IN_DISCUSSION, NOT_CONNECTED
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onMessageClick(Context context, android.view.View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, android.view.View view, Message message);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }
    }

    public static void init(Context context) {
        RongContext.init(context);
        if (instance == null) instance = new RongIM();
    }

    /** null until init or connect. */
    public static RongIM getInstance() {
        return instance;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (instance == null) instance = new RongIM();
        RongIMClient.connect(token, callback);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
        userCache.clear();
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        extensions.put(type, providers);
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void setMessageAttachedUserInfo(boolean attach) {
        attachUserInfo = attach;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendListener = listener;
    }

    public void refreshUserInfoCache(UserInfo info) {
        userCache.put(info.getUserId(), info);
        RongIMClient.changed();
    }

    /** Reports the unread count of the given types now and whenever it changes. */
    public void setOnReceiveUnreadCountChangedListener(final OnReceiveUnreadCountChangedListener listener, final Conversation.ConversationType... types) {
        if (unreadWatcher != null) RongIMClient.unwatch(unreadWatcher);
        unreadWatcher = new Runnable() {
            int last = -1;

            @Override
            public void run() {
                int n = 0;
                for (Conversation.ConversationType t : types) n += RongIMClient.unreadCount(t, null);
                if (n != last) listener.onMessageIncreased(last = n);
            }
        };
        RongIMClient.watch(unreadWatcher);
        unreadWatcher.run();
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        titles.put(type.getName() + "/" + targetId, title);
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    public void startDiscussionChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.DISCUSSION, targetId, title);
    }

    /**
     * The info argument is ignored in this stub, unlike RongIM, which uses it to set up the
     * customer service session.
     */
    public void startCustomerServiceChat(Context context, String targetId, String title, CSCustomServiceInfo info) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, targetId, title);
    }

    public void createDiscussionChat(final Context context, List<String> userIds, final String title) {
        RongIMClient.getInstance().createDiscussion(title, userIds, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String id) {
                startDiscussionChat(context, id, title);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    // ---- used by the kit's fragments and providers ----

    /** Sends content from the connected user: onSend may change or drop it, onSent gets the outcome (refused while not connected). */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        String me = RongIMClient.getInstance().getCurrentUserId();
        if (attachUserInfo && me != null) content.setUserInfo(userInfoOf(me));
        Message m = new Message(type, targetId, me, content);
        if (me != null && sendListener != null && (m = sendListener.onSend(m)) == null) return;
        SentMessageErrorCode error = me == null ? SentMessageErrorCode.NOT_CONNECTED : type == Conversation.ConversationType.DISCUSSION && !RongIMClient.inDiscussion(targetId, me)
                ? SentMessageErrorCode.NOT_IN_DISCUSSION : null;
        if (error == null) RongIMClient.getInstance().insertMessage(m.getConversationType(), m.getTargetId(), m.getSenderUserId(), m.getContent(), null);
        if (sendListener != null) sendListener.onSent(m, error);
    }

    /** The cached or provided UserInfo; the id as name when the provider has none. */
    public static UserInfo userInfoOf(String userId) {
        UserInfo info = userCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) userCache.put(userId, info);
        }
        return info != null ? info : new UserInfo(userId, userId, null);
    }

    public static String titleOf(Conversation.ConversationType type, String targetId) {
        String t = titles.get(type.getName() + "/" + targetId);
        return t != null ? t : type == Conversation.ConversationType.PRIVATE ? userInfoOf(targetId).getName() : targetId;
    }

    public static ConversationBehaviorListener behaviorListener() {
        return behaviorListener;
    }

    public static InputProvider.ExtendProvider[] extensions(Conversation.ConversationType type) {
        InputProvider.ExtendProvider[] p = extensions.get(type);
        return p != null ? p : new InputProvider.ExtendProvider[0];
    }
}
