/*
 * Static helpers over the RongIM kit that open customer-service, private, group, discussion and
 * chat-room screens, change discussion membership and place information notices into a private
 * conversation. operationMessageNotify reads the stored notification settings and, unless the
 * current time lies inside a configured quiet window, plays a sound notification, vibrates, or
 * both. The class has no fields; each call works only from its arguments, RongIM's shared
 * instance, system services and stored preferences.
 */
package com.sellerex.onecardpassable.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.TimeUtil;
import com.sellerex.onecardpassable.util.DateUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChatUtil {

    /***
     * 启动客服聊天界面。
     *
     * @param mContext     上下文。
     * @param mTargetIds   用户Id。
     * @param mTargetName  聊天双方的标题。
     * @param customSerice 自定义客服信息详情
     */
    public static void startCustomerServiceChat(Context mContext, String mTargetIds, String mTargetName, CSCustomServiceInfo customSerice) {
        // When RongIM.getInstance() returns null the request is skipped without error.
        if (RongIM.getInstance() != null)
            RongIM.getInstance().startCustomerServiceChat(mContext, mTargetIds, mTargetName, customSerice);
    }

    /***
     * 启动单聊界面。
     *
     * @param mContext    上下文。
     * @param mTargetId   目标 Id。
     * @param mTargetName 聊天标题。
     */
    public static void startPrivateChat(Context mContext, String mTargetId, String mTargetName) {
        if (RongIM.getInstance() != null)
            RongIM.getInstance().startPrivateChat(mContext, mTargetId, mTargetName);
    }

    public static void startPrivateChat(Context mContext, String mTargetId) {
        // Falls back to the fixed title "title" when the caller gives none.
        startPrivateChat(mContext, mTargetId, "title");
    }

    /***
     * 启动群聊界面。
     *
     * @param activity    上下文。
     * @param mTargetId   目标 Id。
     * @param mTargetName 聊天标题。
     */
    public static void startCrowdChat(Activity activity, String mTargetId, String mTargetName) {
        RongIM.getInstance().startGroupChat(activity, mTargetId, mTargetName);
    }



    /***
     * 启动讨论组界面。
     *
     * @param activity    上下文。
     * @param mTargetId   目标 Id。
     * @param mTargetName 聊天标题。
     */
    public static void startDiscussChat(Activity activity, String mTargetId, String mTargetName) {
        RongIM.getInstance().startDiscussionChat(activity, mTargetId, mTargetName);
    }

    public static void createDiscussChat(Activity activity, String title) {
        ArrayList<String> userIds = new ArrayList<String>();
        userIds.add("101"); // 群成员的 Id
        userIds.add("102"); // 群成员的 Id
        userIds.add("103"); // 群成员的 Id
        RongIM.getInstance().createDiscussionChat(activity, userIds, title);
    }

    /**
     * 加入讨论组。
     *
     * @param discussId 讨论组 Id
     */
    public static void addMemberToDiscussion(String discussId) {
        ArrayList<String> userIds = new ArrayList<String>();
        userIds.add("101");
        userIds.add("102");
        userIds.add("103");

        // The outcome reaches only the empty callbacks below, so the caller learns nothing of
        // success or failure.
        RongIM.getInstance().getRongIMClient().addMemberToDiscussion(discussId, userIds, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * 将某人踢出讨论组。
     *
     * @param discussionId 讨论组 Id 。
     * @param menberId     要删除的人。
     */
    public static void removeMenberFromDiscussion(String discussionId, String menberId) {

        RongIM.getInstance().getRongIMClient().removeMemberFromDiscussion(discussionId, menberId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * 启动聊天室聊天
     */
    public static void startChatRoom(Activity activity, String mTargetId, String mTargetName) {
        RongIM.getInstance().startConversation(activity, Conversation.ConversationType.CHATROOM, mTargetId, mTargetName);
    }

    @SuppressLint("SimpleDateFormat")
    public static void operationMessageNotify(Context context) {

        // Settings come from the preference file named PreferenceName and every flag defaults to
        // false, so nothing happens until Setting_News is stored as true.
        PreferenceOpenHelper mPreference = new PreferenceOpenHelper(context, "PreferenceName");
        boolean isNewsNotify = mPreference.getBoolean("Setting_News", false);

        if (isNewsNotify) {
            String Key_Preference_Setting = "IS_SETTING";
            String Key_Preference_Start = "START_TIME";
            String Key_Preference_End = "END_TIME";
            // With IS_SETTING on, START_TIME and END_TIME bound a quiet window that suppresses
            // every alert; if those keys are missing, the defaults 00:00:00 and 23:59:59 span the
            // whole day.
            if (mPreference.getBoolean(Key_Preference_Setting, false)) {

                String mTimeFormat = "HH:mm:ss";
                String endtime = mPreference.getString(Key_Preference_End, "23:59:59");
                String starttimes = mPreference.getString(Key_Preference_Start, "00:00:00");
                Date curDate = new Date();
                // Formatting to HH:mm:ss drops the date, so the value handed to the window check
                // carries only the time of day, e.g. 14:05:30.
                SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
                String time = f.format(curDate);
                Date date = DateUtils.stringToDate(time, mTimeFormat);

                boolean isInDate = TimeUtil.isInTime(date, starttimes, endtime);
                // Inside the quiet window the method returns before any sound or vibration.
                if (isInDate) {
                    return;
                }
            }
            boolean isVoiceNotify = mPreference.getBoolean("Setting_Voice", false);
            boolean isShake = mPreference.getBoolean("Setting_Shake", false);
            // Sound and vibration are separate switches: both, one or neither may fire, and with
            // both off nothing happens even though Setting_News is on.
            if (isVoiceNotify && isShake) {
                notifyVoice(context);
                notifyShake(context);
            } else if (isVoiceNotify) {
                notifyVoice(context);
            } else if (isShake) {
                notifyShake(context);
            }
        }

    }

    /**
     * 消息提示音提示
     *
     * @param context
     */
    public static void notifyVoice(Context context) {
        NotificationManager notifyManger = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat);
        // From API 26 a notification must name a channel; creating chat_message on every call does
        // not duplicate it, since re-creating a channel with an existing id reuses that channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("chat_message", "Messages",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notifyManger.createNotificationChannel(channel);
            builder.setChannelId("chat_message");
        }
        Notification notification = builder.build();
        // Before API 26 this field asks for the default sound alone; from API 26 the channel's
        // settings govern the alert.
        notification.defaults = Notification.DEFAULT_SOUND;
        // The fixed id 1 makes each new alert replace the previous one instead of stacking.
        notifyManger.notify(1, notification);
    }

    /**
     * 系统震动提示
     *
     * @param context
     */
    public static void notifyShake(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern waits 200 ms, then vibrates for 1000 ms; repeat index -1 plays it once.
        vibrator.vibrate(new long[]{200, 1000}, -1);
    }

    public static void sendInformationNotify(String mTargetId, String sendUserId, String strTip) {
        // Places an InformationNotificationMessage with text strTip into the private conversation
        // with mTargetId, with sendUserId as the sender; ConnectRong calls this to mark a greeting
        // exchange with a new sender.
        RongIM.getInstance().getRongIMClient().insertMessage(Conversation.ConversationType.PRIVATE, mTargetId, sendUserId, InformationNotificationMessage.obtain(strTip), new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

}
