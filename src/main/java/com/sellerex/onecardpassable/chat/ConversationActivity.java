package com.sellerex.onecardpassable.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.sellerex.Util.DisplayUtils;
import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.SynHtmlUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.sellerex.Util.Utils;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.onecardpassable.bean.MyFragmentBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话Activity
 */
public class ConversationActivity extends FragmentActivity implements RongIM.ConversationBehaviorListener, RongIM.UserInfoProvider, RongIM.OnSendMessageListener, View.OnClickListener {
  
    /**
     * Filled from the launching URI's query parameters in getIntentDate. They stay null when the
     * intent carries no data.
     */
    private String mTargetId, mTargetIds, mTitle;
    ImageView imgRightMenu,imgBack;
    LinearLayout layoutChatRoomPeople;
    /**
     * Parsed from the URI's last path segment. It stays null when getIntentDate returns early, so
     * the PRIVATE check in onSend then fails and no bookkeeping runs.
     */
    private Conversation.ConversationType mConversationType;
    Context mContext;
    RongIM.LocationProvider.LocationCallback mLocationCallback;
    /**
     * Local record for the current target, loaded or created in initData and re-read in onSend.
     * Its isReply flag decides whether onSend counts an outgoing message.
     */
    ChatFriendBean chatFriend = null;
    ImageView imgDisturb;
    TextView txtTitle;
    MainApp mApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_conversation);

        Intent intent = getIntent();
        mContext = this;
        mApp = (MainApp) mContext.getApplicationContext();

        // The order matters. getIntentDate writes txtTitle and imgRightMenu, so the views must be
        // bound first, and initData reads the mTargetId and mTitle that getIntentDate sets.
        initView();
        getIntentDate(intent);
        // Runs even when getIntentDate returned early. With a null or blank target id,
        // queryDaoByUserId returns null, so a new record is created and saved anyway.
        initData();
        //设置聊天界面 Title 显示方式
        RongIM.setConversationBehaviorListener(this);

        //设置显示会话界面左上角和右上角用户信息
        RongIM.setUserInfoProvider(this, true);
        //设置消息体内是否携带用户信息
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        // After this, RongIM passes each outgoing message through onSend before sending and
        // reports the result to onSent.
        RongIM.getInstance().setSendMessageListener(this);
    }

    /**
     * FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat), so older versions are left
     * untouched.
     */
    private void applyKitKatTranslucency() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the translucent-status bit is set or cleared, and the other window flags keep
            // their values.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The edited LayoutParams must be written back with setAttributes before the window picks
        // up the change.
        win.setAttributes(winParams);
    }

    public void insertMessage(Conversation.ConversationType conversationType, String targetId, String senderUserId, MessageContent messageContent, RongIMClient.ResultCallback<Message> resultCallback) {

    }
    //为状态栏留出顶部空间
    public void onMeasureStatus() {
        // Pads the top bar by the status bar height on API 19 and up, so the bar is not drawn
        // under a translucent status bar.
        if (Integer.parseInt(Utils.getSDKVersion()) >= Build.VERSION_CODES.KITKAT) {
            if(findViewById(R.id.layout_top) != null) {
                LinearLayout layoutTop = (LinearLayout) findViewById(R.id.layout_top);
                layoutTop.setPadding(0, DisplayUtils.getStatusHeight(mContext), 0, 0);
            }
        }
    }
    private void initView(){
        imgRightMenu = (ImageView) findViewById(R.id.img_rightmenu);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgDisturb = (ImageView) findViewById(R.id.img_chat_menu_disturb);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        layoutChatRoomPeople = (LinearLayout) findViewById(R.id.layout_chatroom_people_image);
        // Both icons share this activity as listener, but onClick acts only on img_back.
        imgRightMenu.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }
    private void getIntentDate(final Intent intent) {
        // Without a data URI nothing is parsed: no title, no fragment URI and no conversation
        // type.
        if (intent.getData() == null) {
            return;
        }
        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        Log.d("Code", "聊天界面------mTargetId=" + mTargetId);
        mTitle = intent.getData().getQueryParameter("title");
        txtTitle.setText(mTitle);
        // A target id of "10000" sets only the title. Type parsing, fragment setup, the chat-room
        // query and the status lookups are all skipped.
        if (mTargetId != null && mTargetId.equals("10000")) {
            return;
        }
        // For example, ".../conversation/private?targetId=42" gives "PRIVATE". Locale.US keeps the
        // upper-casing independent of the device locale. A segment that names no constant makes
        // valueOf throw IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData()
                .getLastPathSegment().toUpperCase(Locale.US));
        setConvertaionTypeTitle(mConversationType,mTargetId);
        enterFragment(mConversationType, mTargetId);

        //位置共享提供者设置。
        RongIM.setLocationProvider(new RongIM.LocationProvider() {
            //当开发者集成位置共享需要获取地理位置时
            @Override
            public void onStartLocation(Context context, LocationCallback locationCallback) {
            }
        });

        // Asks for at most 8 members in ascending member order. This runs for every conversation
        // type, not just CHATROOM, and the result is only logged.
        RongIMClient.getInstance().getChatRoomInfo(mTargetId, 8, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo chatRoomInfo) {
                Log.d("Code", "获取聊天室 info  --回调成功");
                List<ChatRoomMemberInfo> roomInfoList = chatRoomInfo.getMemberInfo();
                for (ChatRoomMemberInfo info : roomInfoList) {
                    String id = info.getUserId();
                    Log.d("Code", "获取聊天室 info  --id=" + id);
                }
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("Code", "获取聊天室 info --错误码：" + errorCode);
            }
        });
        getBlackListStatus();
        getNotificationStatus();

    }
    private void initData(){
        // A missing record triggers creation: the new bean is stored, then ChatUtil is given the
        // target id, the current user's id as text and the to_say_hello_first string.
        chatFriend = FriendChatDao.getInstance(mContext).queryDaoByUserId(mTargetId);
        if(chatFriend==null){
            Log.d("Code", "创建chatFriend--");
            chatFriend =  new ChatFriendBean(mTargetId,mTitle,false,false);
            FriendChatDao.getInstance(mContext).addFriChatBean(chatFriend);
            ChatUtil.sendInformationNotify(mTargetId, ""+mApp.getUser_2().getUserId(),getString(R.string.to_say_hello_first));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        // Image messages prefer the local URI and fall back to the remote one. They open
        // DisplayDyImagesActivity with a one-element array starting at page 0.
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof ImageMessage) {
            ImageMessage imgMsg = (ImageMessage) messageContent;
            String imgUrl = "";
            if(imgMsg.getLocalUri()!=null){
                imgUrl = imgMsg.getLocalUri().toString();
            }else if(imgMsg.getRemoteUri()!=null){
                imgUrl = imgMsg.getRemoteUri().toString();
            }
            if(!StringUtil.isBlank(imgUrl)){
                String[] imgs = new String[1];
                imgs[0] = imgUrl;
                Intent intent = new Intent(mContext, DisplayDyImagesActivity.class);
                intent.putExtra("curPage",0);
                intent.putExtra("Images",imgs);
                startActivity(intent);
            }

        }
        // Returns false for every message, images included, so the click is not reported as
        // consumed.
        return false;
    }


    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    /**
     * 长按消息的响应
     *
     * @param context
     * @param view
     * @param message
     * @return
     */
    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    /**
     * 头像点击事件
     *
     * @param context
     * @param conversationType
     * @param userInfo
     * @return
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    /**
     * 头像长按事件
     *
     * @param context
     * @param conversationType
     * @param userInfo
     * @return
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    /**
     * Nothing changes if the type or the RongIM instance is null. Otherwise the menu is hidden
     * first and shown again only for PRIVATE, so the other types leave it hidden.
     */
    private void setConvertaionTypeTitle(Conversation.ConversationType conversationType, String targetId) {
        if (conversationType != null) {
            if (RongIM.getInstance() != null) {
               imgRightMenu.setVisibility(View.GONE);
                if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {  //私聊时显示右上角菜单
                    imgRightMenu.setVisibility(View.VISIBLE);

                } else if (conversationType.equals(Conversation.ConversationType.GROUP)) {

                } else if (conversationType.equals(Conversation.ConversationType.DISCUSSION)) {

                }else if (conversationType.equals(Conversation.ConversationType.CHATROOM)) {

                }
            }
        }
    }

    private void getNotificationStatus() {
    }


    private void setDoNotDisturb() {
    }

    private void setNotify(){

    }

    private void getBlackListStatus() {
    }

    private void clearChatRecord() {

    }

    @Override
    public UserInfo getUserInfo(String userId) {
        return createUserInfo(userId);
    }

    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        // The fragment must be declared in activity_conversation with id conversation, because
        // setUri is called on it with no null check.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        fragment.setUri(uri);
    }

    /**
     * userId must be non-null because equals is called on it. The result is null unless the id is
     * the logged-in user's or the direct fetch returns a "code" of "success".
     */
    private UserInfo createUserInfo(String userId) {
        LoginResultBean user = mApp.getUser_2();
        Log.d("ChatInfo","获取a userId="+userId);
        UserInfo userInfo = null;
        if(userId.equals(user.getUserId())){
            // The current user is built from the logged-in LoginResultBean, with no network call.
            userInfo = new UserInfo(userId, user.getNickname(), Uri.parse(user.getHeadimg()));
        }else {
            // This starts the callback fetch, which later refreshes RongIM's cache. The next lines
            // read the same endpoint directly so a value can be returned now.
            requestUserInfo(userId);
            //网络访问
            String url = "http://203.0.113.10/app/appUserController/personalData.do?userId="+userId;
            Log.d("ChatInfo","聊天界面获取用户信息 url="+url);
            String con = SynHtmlUtil.get(url);
            try {
                JSONObject root = new JSONObject(con);
                // getString throws JSONException when "code" is absent. The catch then leaves
                // userInfo null.
                String code = root.getString("code");
                if("success".equals(code)){
                    String img = root.optString("headimg");
                    String nickname = root.optString("nickname");

                    userInfo =  new UserInfo(userId,nickname, Uri.parse(img));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userInfo;
    }

    private void requestPersonsInfo(String uids){
    }

    /**
     * uid is final so the anonymous callback can use it when it builds the cached UserInfo.
     */
    private void requestUserInfo(final String uid){
       String userInfoUrl = "http://203.0.113.10/app/appUserController/personalData.do?userId=" + uid;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), userInfoUrl, new RequestHttpInterface() {
            @Override
            public void onSuccess(String con) {
                // Only responses that JsonParser.parser accepts are mapped into MyFragmentBean
                // with Gson.
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    final MyFragmentBean userInfo = new Gson().fromJson(con, new TypeToken<MyFragmentBean>() {}.getType());
                    if (userInfo != null) {
                        // Replaces RongIM's cached name and portrait for uid, so views that asked
                        // earlier can show the fetched values.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(uid, userInfo.getNickname(), Uri.parse(userInfo.getHeadimg())));
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.show(MainApp.getContext(),"访问异常");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void sendLocation(double x,double y,String info){
        // The map URL puts y before x for both the center and the marker, while
        // LocationMessage.obtain gets x first.
        Uri imageUri = Uri.parse("http://api.map.baidu.com/staticimage?center="+y+","+x+"&width=400&height=300&zoom=15&markers="+y+","+x+"&markerStyles=m,A");
        LocationMessage locationMessage = LocationMessage.obtain(x,y, info,imageUri);
        mLocationCallback.onSuccess(locationMessage);
        mLocationCallback.onFailure("定位失败!");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showTheChatRoomPeopleImage(List<HashMap<String, String>> userIds){

    }
    @Override
    public Message onSend(Message message) {
        // Bookkeeping runs only for private chats with a known target, and
        // InformationNotificationMessage content is never counted.
        if(mConversationType == Conversation.ConversationType.PRIVATE && mTargetId!=null) {
            Log.d("Code", "消息发送前--");
            if (!(message.getContent() instanceof InformationNotificationMessage)) {
                if (chatFriend != null && !chatFriend.isReply()) {
                    // Re-reads the stored row so that a reply flag written to the database since
                    // initData is seen before counting.
                    chatFriend = FriendChatDao.getInstance(mContext).queryDaoByUserId(mTargetId);
                }
                // A freshly created record is saved without counting the message that triggered
                // it.
                if (chatFriend == null) {
                    Log.d("Code", "创建chatFriend--");
                    chatFriend = new ChatFriendBean(mTargetId, mTitle, false, false);
                    FriendChatDao.getInstance(mContext).addFriChatBean(chatFriend);
                } else if (!chatFriend.isReply()) {
                    // For example, a stored count of 2 becomes 3 and the row is updated. Once
                    // isReply is true, counting stops.
                    int count = chatFriend.getSendMsgCount();
                    chatFriend.setSendMsgCount(count + 1);
                    FriendChatDao.getInstance(mContext).updateFriChatBean(chatFriend);

                }
            }
        }
        // Returns the same message unchanged, so it is sent as the caller built it.
        return message;
    }
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        Log.d("Code", "消息发送后--"+sentMessageErrorCode);
        // Only logs the error code and returns true for every outcome.
        return true;
    }
}
