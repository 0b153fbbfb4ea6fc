/*
 * A bottom share sheet with five targets and a cancel entry. The window is its own click listener:
 * all six text views and the root layout route to one onClick. That method compares the tapped
 * view by identity and calls the matching ShareInterface method. Cancel and taps on the root send
 * the close message to the base handler.
 */
package com.sellerex.onecardpassable.window;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sellerex.sellerex.base.BaseWindow;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.myinterface.ShareInterface;

public class ShareWindow extends BaseWindow implements View.OnClickListener {

    TextView tvWechatFriend;
    TextView tvWechatPengyouq;
    TextView tvQQ;
    TextView tvQQRoom;
    TextView tvWeiBo;
    TextView tvCancel;
    ShareInterface shareInterface;

    public ShareWindow(Context context) {
        super(context, R.layout.window_share);
        initView();
    }

    private void initView() {
        tvWechatFriend = (TextView) parent.findViewById(R.id.tv_share_wechat_friend);
        tvWechatPengyouq = (TextView) parent.findViewById(R.id.tv_share_wechat_pengyouq);
        tvQQ = (TextView) parent.findViewById(R.id.tv_share_qq);
        tvQQRoom = (TextView) parent.findViewById(R.id.tv_share_qqroom);
        tvWeiBo = (TextView) parent.findViewById(R.id.tv_share_weibo);
        tvCancel = (TextView) parent.findViewById(R.id.tv_share_cancel);
        tvWechatFriend.setOnClickListener(this);
        tvWechatPengyouq.setOnClickListener(this);
        tvQQ.setOnClickListener(this);
        tvQQRoom.setOnClickListener(this);
        tvWeiBo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // The root is registered too, so a tap outside the entries reaches onClick with v ==
        // parent.
        parent.setOnClickListener(this);
    }

    public void setShareInterface(ShareInterface shareInterface) {
        this.shareInterface = shareInterface;
    }

    /**
     * This window takes no data; the share targets are fixed by the layout.
     */
    @Override
    public void setData(Object o) {

    }

    @Override
    public void onClick(View v) {
        // With no interface set, every tap is ignored, including cancel and background taps, so
        // the window stays open until it is closed some other way.
        if(shareInterface!=null) {
            if (v == tvWechatFriend) {
                shareInterface.onWechatFriend();
            } else if (v == tvWechatPengyouq) {
                shareInterface.onWechatPengyouq();
            } else if (v == tvQQ) {
                shareInterface.onQQShare();
            } else if (v == tvQQRoom) {
                shareInterface.onQQRoomShare();
            } else if (v == tvWeiBo) {
                shareInterface.onWeiBoShare();
            }else if (v == tvCancel ||v==parent) {
                // 通知关闭窗口
                mHandler.sendEmptyMessage(1);
            }
        }
    }
}
