/*
 * Connects the app to the RongIM service and, after a successful connection, installs message and
 * unread-count listeners and limits input extensions to the image provider. One shared instance
 * comes from getInstance and keeps the Context of its first call. Each incoming private message
 * creates or updates the sender's ChatFriendBean through FriendChatDao, may insert a greeting
 * notice through ChatUtil and posts a chat notification, while unread counts are broadcast and
 * saved in preferences. A listener set with setListener before the connection succeeds receives
 * the connected user id.
 */
package com.sellerex.onecardpassable.chat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.receiver.TaskNotification;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConnectRong {

    /**
     * Created on the first getInstance call without locking; later calls ignore their Context
     * argument.
     */
    static ConnectRong mConnectRong;

    /**
     * -1 means no unread count has arrived yet; afterwards it holds the latest count.
     */
    int unReadCount = -1;
    Context mContext;
    MainApp mApp;
    private RongIMconnect listener;

    public ConnectRong(Context context) {
        this.mContext = context;
        // The cast requires the application class to be MainApp, otherwise it throws
        // ClassCastException.
        this.mApp = (MainApp) context.getApplicationContext();
    }


    /**
     * 调用接口
     *
     * @param listener
     */
    public void setListener(RongIMconnect listener) {
        this.listener = listener;
    }

    /**
     * 连接结果回调
     */
    public interface RongIMconnect {
        public void IMSuccess(String UserId);
    }

    public static ConnectRong getInstance(Context context) {

        if (mConnectRong == null) {
            mConnectRong = new ConnectRong(context);
        }
        return mConnectRong;
    }

    public void getToken(final String userid, String username) {

    }


    public void connect(String token) {
        try {
            // 只在主进程中连接
            if (mContext.getApplicationInfo().packageName.equals(MainApp.getCurProcessName(mContext.getApplicationContext()))) {
                Log.d("yan", "开始连接融云");
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        Log.d("yan", "--onTokenIncorrect");
                        ToastUtil.show(mContext, "Token 已经过期");
                    }

                    @Override
                    public void onSuccess(String userid) {
                        Log.d("yan", "--onSuccess" + userid);
                        // enterMenu runs before the listener is told, so the receive listeners are
                        // in place when IMSuccess is called.
                        enterMenu();
                        if (listener != null) {
                            listener.IMSuccess(userid);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.d("yan", "--onError" + errorCode);
                        ToastUtil.show(mContext, errorCode.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            // Any exception from the process check or from RongIM.connect is only printed, and the
            // caller gets no error.
            e.printStackTrace();
        }
    }

    private void enterMenu() {
        RongIMClientWrapper.setOnReceiveMessageListener(new MyReceiveMessageListener());
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new MyReceiveUnreadCountChangedListener(), Conversation.ConversationType.PRIVATE);
        // Only the image provider is offered, and the same array is applied to private, group,
        // discussion and customer-service conversations.
        InputProvider.ExtendProvider[] provider = {new ImageInputProvider(RongContext.getInstance()),           //图片
        };
        RongIM.resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, provider);
        RongIM.resetInputExtensionProvider(Conversation.ConversationType.GROUP, provider);
        RongIM.resetInputExtensionProvider(Conversation.ConversationType.DISCUSSION, provider);
        RongIM.resetInputExtensionProvider(Conversation.ConversationType.CUSTOMER_SERVICE, provider);
    }

    private class MyReceiveUnreadCountChangedListener implements RongIM.OnReceiveUnreadCountChangedListener {

        @Override
        public void onMessageIncreased(int count) {
            // The count is broadcast twice, under com.zzq.message.tip and msg_Count, and saved as
            // MsgCount in the user preference file, where it outlasts the broadcasts.
            Intent data = new Intent("com.zzq.message.tip");
            data.putExtra("MsgCount", count);
            mContext.sendBroadcast(data);
            Log.d("yan", "未读聊天记录count=" + count);
            // The helper field, declared below, is created on first use and then reused.
            if (helper == null) {
                helper = new PreferenceOpenHelper(mContext, "user");
            }
            helper.putInt("MsgCount", count);
            Intent intent = new Intent("msg_Count");
            intent.putExtra("MsgCount", count);
            mContext.sendBroadcast(intent);
            // Every branch stores count, so unReadCount simply follows the latest value.
            if (unReadCount == -1) {
                unReadCount = count;
            } else if (unReadCount >= count) {
                unReadCount = count;
            } else {
                unReadCount = count;
            }
        }
    }

    private PreferenceOpenHelper helper;

    private class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(Message message, int i) {
            Conversation.ConversationType conversationType = message.getConversationType();
            String senderUserId = message.getSenderUserId();
            Log.d("Code", "senderUserId---------" + senderUserId);
            // Only private messages touch friend records and raise a notification; other types
            // just return true.
            if (conversationType == Conversation.ConversationType.PRIVATE) {
                Log.d("Code", "这是单聊的消息------" + senderUserId);

                String uid = senderUserId;
                ChatFriendBean chatFriend = FriendChatDao.getInstance(mContext).queryDaoByUserId(uid);
                // First message from this sender: a row is created with receive count 1 and reply
                // true, and a greeting notice is inserted.
                if (chatFriend == null) {
                    ChatFriendBean bean = new ChatFriendBean(uid, "", false, true);
                    bean.setReceiveMsgCount(1);
                    FriendChatDao.getInstance(mContext).addFriChatBean(bean);
                    // mApp.getUser_2() supplies the local user id as the sender of the notice.
                    ChatUtil.sendInformationNotify(uid, mApp.getUser_2().getUserId() + "", mContext.getString(R.string.above_is_greet_each_other_information));
                } else if (chatFriend.getReceiveMsgCount() == 1 && chatFriend.getSendMsgCount() == 0) {
                    chatFriend.setReceiveMsgCount(2);
                    chatFriend.setReply(true);
                    FriendChatDao.getInstance(mContext).updateFriChatBean(chatFriend);
                    ChatUtil.sendInformationNotify(uid, mApp.getUser_2().getUserId() + "", mContext.getString(R.string.above_is_greet_each_other_information));
                } else if (chatFriend.isReply() == false) {
                    chatFriend.setReply(true);
                    FriendChatDao.getInstance(mContext).updateFriChatBean(chatFriend);
                }

                // Title and chat target come from the user info carried inside the message
                // content, not from senderUserId.
                TaskNotification.getInstance().sendNotificationChat(mContext, message.getContent().getUserInfo().getName(), "您收到一条消息", message.getContent().getUserInfo().getUserId(), message.getContent().getUserInfo().getName());
            }
            return true;
        }
    }
}
