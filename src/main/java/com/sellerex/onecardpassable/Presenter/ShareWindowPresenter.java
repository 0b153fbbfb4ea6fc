/*
 * Shows a share popup and, when the user picks a channel, forwards a fixed title, text, image and
 * link to ShareSDKUtil, then records the share on the server. The presenter registers itself as
 * the window's ShareInterface, so each channel choice in ShareWindow ends in one of the on*
 * methods here. Each of those methods runs the same two steps in order: share, then
 * saveShareRecord with the objId, type and userId captured at construction.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.sellerex.onecardpassable.myinterface.ShareInterface;
import com.sellerex.onecardpassable.util.ShareSDKUtil;
import com.sellerex.onecardpassable.window.ShareWindow;
import com.lidroid.xutils.exception.HttpException;

public class ShareWindowPresenter implements ShareInterface {

    ShareWindow shareWindow;
    Context mContext;
    String title = "乐购同城";
    String content = "[APP分享] 乐购同城";
    String img = "http://203.0.113.10/static/js/logo.png";
    String url = "http://203.0.113.10/appuser/downLoad.do";
    private final ShareSDKUtil shareSDKUtil;
    private int objId;
    private int type;
    private int userId;

    public ShareWindowPresenter(Context mContext, int objId, int type, int userId) {
        this.mContext = mContext;
        // The SDK is initialised before ShareSDKUtil is created with the same context.
        ShareSDK.initSDK(mContext);
        shareSDKUtil = new ShareSDKUtil(mContext);
        this.objId = objId;
        this.type = type;
        this.userId = userId;
    }

    public void displayShareWindow(View contentView) {
        // The window is built and wired to this presenter only on the first display. Later calls
        // reuse it and show it again, anchored at the bottom centre of contentView.
        if (shareWindow == null) {
            shareWindow = new ShareWindow(mContext);
            shareWindow.setShareInterface(this);
        }
        shareWindow.showLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onWechatFriend() {
        shareSDKUtil.shareWechat(title, content, img, url);
        saveShareRecord(userId, objId, type);
    }

    @Override
    public void onWechatPengyouq() {
        shareSDKUtil.shareWechatMoments(title, content, img, url);
        saveShareRecord(userId, objId, type);
    }

    @Override
    public void onQQShare() {
        shareSDKUtil.shareQQ(title, content, img, url);
        saveShareRecord(userId, objId, type);
    }

    @Override
    public void onQQRoomShare() {
        shareSDKUtil.shareQZone(title, content, img, url);
        saveShareRecord(userId, objId, type);
    }

    @Override
    public void onWeiBoShare() {
        shareSDKUtil.shareSina(title, content, img, url);
        saveShareRecord(userId, objId, type);
    }

    public void saveShareRecord(int userId, int objId, int type) {
        String saveShareUrl = "http://203.0.113.10/app/appIndexController/share.do?userId=" + userId + "&objId=" + objId + "&type=" + type;
        // Saving the record is fire-and-forget: completion and failure are ignored, and success
        // only writes a verbose log line, so a failed record never reaches the user.
        MyHttpUtil.getHttpUtil(mContext, saveShareUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String con) {
                Log.v("share", "保存分享成功");
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }
}
