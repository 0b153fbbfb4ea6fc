/*
 * Shares a title, text, image URL and link to one ShareSDK platform per call and reports the
 * outcome with a toast. Each public method only picks the platform name and forwards to share(),
 * which fills ShareParams and registers this object as the platform's listener before starting the
 * share. ShareSDK then calls one of onComplete, onError or onCancel.
 */
package com.sellerex.onecardpassable.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sellerex.sellerex.Util.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 分享到微信好友、朋友圈、QQ、QQ空间和新浪微博（ShareSDK），结果用Toast提示
 */
public class ShareSDKUtil implements PlatformActionListener {
    private final Context mContext;

    public ShareSDKUtil(Context context) {
        mContext = context;
    }

    public void shareWechat(String title, String text, String imgUrl, String url) {
        share("Wechat", title, text, imgUrl, url);
    }

    public void shareWechatMoments(String title, String text, String imgUrl, String url) {
        share("WechatMoments", title, text, imgUrl, url);
    }

    public void shareQQ(String title, String text, String imgUrl, String url) {
        share("QQ", title, text, imgUrl, url);
    }

    public void shareQZone(String title, String text, String imgUrl, String url) {
        share("QZone", title, text, imgUrl, url);
    }

    public void shareSina(String title, String text, String imgUrl, String url) {
        // Weibo gets the link appended to the text, e.g. text "Sale" with link u becomes "Sale u";
        // the other platforms receive the link only through the URL fields.
        share("SinaWeibo", title, text + " " + url, imgUrl, url);
    }

    private void share(String platformName, String title, String text, String imgUrl, String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        // The same link goes into both the title link and the content link, so it is present
        // whichever of the two fields a platform reads.
        sp.setTitleUrl(url);
        sp.setText(text);
        sp.setImageUrl(imgUrl);
        sp.setUrl(url);
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        toast("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        toast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        toast("取消分享");
    }

    /** 平台回调可能不在主线程，提示放回主线程显示 */
    private void toast(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(mContext, msg);
            }
        });
    }
}
