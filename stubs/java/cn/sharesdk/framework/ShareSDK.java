// Stand-in for ShareSDK's entry point: no sharing clients here; getPlatform gives a Platform whose share reports to its listener.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static boolean ready;

    public static void initSDK(Context context) {
        ready = context != null;
    }

    public static Platform getPlatform(String name) {
        if (!ready) throw new IllegalStateException("ShareSDK.initSDK not called");
        return new Platform(name);
    }
}
