// Stand-in for RongIM's IMLib client. No IM service here: connecting accepts the token the app's
// backend issues ("token-<userId>"), messages live in an in-process store, and deliver(...) plays the
// service handing this user a message from someone else (for tests and the start).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final List<Message> store = new CopyOnWriteArrayList<>();
    private static final Set<Message> unread = new LinkedHashSet<>();
    private static final Map<String, Set<String>> discussions = new HashMap<>();
    private static final List<Runnable> watchers = new CopyOnWriteArrayList<>();
    private static OnReceiveMessageListener receiver;
    private static String userId;

    /**
     * Only two codes exist here; the SDK's ErrorCode also carries numeric values and many more
     * cases.
     */
    public enum ErrorCode {
        NOT_IN_DISCUSSION("不在讨论组中"), NOT_IN_CHATROOM("不在聊天室中");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, ConnectCallback callback) {
        // The token is checked locally and the callback runs at once on the caller's thread,
        // whereas the SDK checks the token with the IM server and answers asynchronously.
        if (token == null || !token.startsWith("token-") || token.length() == 6) {
            callback.onTokenIncorrect();
            return;
        }
        userId = token.substring(6);
        callback.onSuccess(userId);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiver = listener;
    }

    /** The service delivering a message from senderUserId into conversation (type, targetId); for a private chat targetId is the sender. */
    public static Message deliver(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        if (content.getUserInfo() == null) content.setUserInfo(RongIM.userInfoOf(senderUserId));
        Message m = new Message(type, targetId, senderUserId, content);
        store.add(m);
        unread.add(m);
        if (receiver != null) receiver.onReceived(m, 0);
        changed();
        return m;
    }

    public String getCurrentUserId() {
        return userId;
    }

    /** Stores a message without delivering it; it counts as read. */
    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content, ResultCallback<Message> callback) {
        Message m = new Message(type, targetId, senderUserId, content);
        store.add(m);
        if (callback != null) callback.onSuccess(m);
        changed();
    }

    /** Members are the users who have written in the room, oldest first (ASC) or newest first. */
    public void getChatRoomInfo(String chatRoomId, int count, ChatRoomInfo.ChatRoomMemberOrder order, ResultCallback<ChatRoomInfo> callback) {
        // Members are taken from the senders of stored room messages rather than the server's
        // member list, so a room where nobody has written yet fails with NOT_IN_CHATROOM.
        Set<String> ids = new LinkedHashSet<>();
        for (Message m : messages(Conversation.ConversationType.CHATROOM, chatRoomId)) ids.add(m.getSenderUserId());
        if (ids.isEmpty()) {
            callback.onError(ErrorCode.NOT_IN_CHATROOM);
            return;
        }
        List<ChatRoomMemberInfo> members = new ArrayList<>();
        for (String id : ids) members.add(new ChatRoomMemberInfo(id));
        if (order == ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC) java.util.Collections.reverse(members);
        callback.onSuccess(new ChatRoomInfo(chatRoomId, members.subList(0, Math.min(count, members.size()))));
    }

    public void createDiscussion(String name, List<String> userIds, ResultCallback<String> callback) {
        // Ids are made locally from the count of discussions created so far, e.g. the first is
        // "discussion-1", rather than being assigned by the service as in the SDK.
        String id = "discussion-" + (discussions.size() + 1);
        Set<String> members = new LinkedHashSet<>(userIds);
        members.add(userId);
        discussions.put(id, members);
        callback.onSuccess(id);
    }

    public void addMemberToDiscussion(String discussionId, List<String> userIds, OperationCallback callback) {
        Set<String> members = discussions.get(discussionId);
        if (members == null || !members.contains(userId)) {
            callback.onError(ErrorCode.NOT_IN_DISCUSSION);
            return;
        }
        members.addAll(userIds);
        callback.onSuccess();
    }

    public void removeMemberFromDiscussion(String discussionId, String memberId, OperationCallback callback) {
        Set<String> members = discussions.get(discussionId);
        if (members == null || !members.contains(userId)) {
            callback.onError(ErrorCode.NOT_IN_DISCUSSION);
            return;
        }
        members.remove(memberId);
        callback.onSuccess();
    }

    // ---- used by the imkit stand-ins ----

    public static boolean inDiscussion(String discussionId, String member) {
        Set<String> members = discussions.get(discussionId);
        return members != null && members.contains(member);
    }

    /** Messages in arrival order of one conversation; a null type or targetId matches any. */
    public static List<Message> messages(Conversation.ConversationType type, String targetId) {
        List<Message> out = new ArrayList<>();
        for (Message m : store)
            if (matches(m, type, targetId)) out.add(m);
        return out;
    }

    /** Unread messages of one conversation; a null type or targetId matches any. */
    public static int unreadCount(Conversation.ConversationType type, String targetId) {
        int n = 0;
        for (Message m : unread)
            if (matches(m, type, targetId)) n++;
        return n;
    }

    private static boolean matches(Message m, Conversation.ConversationType type, String targetId) {
        return (type == null || m.getConversationType() == type) && (targetId == null || targetId.equals(m.getTargetId()));
    }

    public static void clearUnread(Conversation.ConversationType type, String targetId) {
        boolean any = false;
        for (Message m : new ArrayList<>(unread))
            if (matches(m, type, targetId)) any |= unread.remove(m);
        if (any) changed();
    }

    /** r runs (on the main thread) after every change of the store or of the user info cache. */
    public static void watch(Runnable r) {
        watchers.add(r);
    }

    public static void unwatch(Runnable r) {
        watchers.remove(r);
    }

    public static void changed() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    changed();
                }
            });
            return;
        }
        for (Runnable r : watchers) r.run();
    }
}
