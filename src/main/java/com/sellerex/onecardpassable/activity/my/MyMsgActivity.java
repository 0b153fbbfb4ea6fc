package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.chat.ConnectRong;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

public class MyMsgActivity extends BaseActivity {

    @BindView(R.id.img_my_msg_logistics_notice)
    ImageView mImgNotice;
    @BindView(R.id.txt_mymsg_logistics_notice_name)
    TextView mNoticeName;
    @BindView(R.id.txt_mymsg_logistics_notice_time)
    TextView mNoticeTime;
    @BindView(R.id.txt_mymsg_logistics_notice_content)
    TextView mNoticeContent;
    @BindView(R.id.img_mymsg_order_msg_notice)
    ImageView mIvOrderMsgNotice;
    @BindView(R.id.txt_mymsg_order_msg_notice)
    TextView mOrderMsgNotice;
    @BindView(R.id.txt_mymsg_order_notice_time)
    TextView mOrderNoticeTime;
    @BindView(R.id.txt_mymsg_order_msg_order_content)
    TextView mOrderContent;
    @BindView(R.id.img_mymsg_notice)
    ImageView mImgMymsgNotice;
    @BindView(R.id.txt_mymsg_notice)
    TextView mTxtMymsgNotice;
    @BindView(R.id.txt_mymsg_order_msg_notice_content)
    TextView mMsgNoticeContent;
    @BindView(R.id.wuliu)
    RelativeLayout mWuliu;
    @BindView(R.id.order)
    RelativeLayout mOrder;
    @BindView(R.id.system_msg)
    RelativeLayout mSystemMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_msg);
        ButterKnife.bind(this);
        setTitleName(getString(R.string.my_message));
        // A token is requested only when getInstance returns null. Concatenating the user id with
        // an empty string turns it into the String that getToken takes.
        if (RongIM.getInstance() == null) {
            ConnectRong.getInstance(mContext).getToken(MainApp.getInstance().getUser_2().getUserId() + "", MainApp.getInstance().getUser_2().getNickname());
        }
        enterFragment();
        initView();
    }

    private void enterFragment() {
        // The fragment is read from the layout set in onCreate, so this must run after
        // setContentView.
        ConversationListFragment fragment = (ConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversationlist);
        Uri uri = Uri.parse("rong://" +
                mContext.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//设置群组会话聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .build();
        fragment.setUri(uri);
    }


    @Override
    public void initView() {
        super.initView();
        // A missing extra gives 0 and takes the else branch. A count of 3 gives the text
        // 您有3条新的公告消息.
        int msgcount = getIntent().getIntExtra("msgcount", 0);
        if (msgcount > 0) {
            mMsgNoticeContent.setText("您有" + msgcount + "条新的公告消息");
        } else {
            mMsgNoticeContent.setText(R.string.no_new_notice_now);
        }
    }

    /**
     * All three rows start the same detail activity with no extras, so that screen cannot tell
     * from this intent which row was tapped. Any other id does nothing.
     */
    @OnClick({R.id.wuliu, R.id.order, R.id.system_msg})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.order:
            case R.id.wuliu:
            case R.id.system_msg:
                startActivity(new Intent(mContext, MyMsgDetailActivity.class));
                break;
        }
    }
}
