/*
 * One callback per share target; none takes arguments, so the implementer must hold the content to
 * share.
 */
package com.sellerex.onecardpassable.myinterface;

/**
 * 分享界面回调接口
 */
public interface ShareInterface {

    public void onWechatPengyouq();
    public void onWechatFriend();
    public void onQQShare();
    public void onQQRoomShare();
    public void onWeiBoShare();
}
