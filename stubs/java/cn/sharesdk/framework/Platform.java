// Stand-in for ShareSDK's Platform: no client app of any platform is installed here, so share sends
// nothing out and reports onError, as the SDK does when the client is missing. authorize plays the
// platform's sign-in: it hands the listener this device's account, whose openid is fixed per platform.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void share(ShareParams params) {
        if (listener != null) listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " 客户端未安装"));
    }

    public void authorize() {
        db.userId = "o" + name.toLowerCase(java.util.Locale.US).replace("sinaweibo", "weibo") + "0001";
        if (listener != null) listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
    }

    /** The authorized account; empty until an authorization completes. */
    public PlatformDb getDb() {
        return db;
    }

    public static class ShareParams extends HashMap<String, Object> {
        public void setTitle(String s) { put("title", s); }
        public void setTitleUrl(String s) { put("titleUrl", s); }
        public void setText(String s) { put("text", s); }
        public void setImageUrl(String s) { put("imageUrl", s); }
        public void setUrl(String s) { put("url", s); }
    }
}
