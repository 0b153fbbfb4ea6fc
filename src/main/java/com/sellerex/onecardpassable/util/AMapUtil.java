/*
 * Helpers for sending a driving route to the AMap app. isInstallByRead checks that a package is
 * installed, getGdMapUri builds the amapuri route-planning URI, and goToNaviActivity opens it in
 * the AMap package only. Callers are expected to check installation first, since startActivity
 * throws ActivityNotFoundException when nothing handles the intent.
 */
package com.sellerex.onecardpassable.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sellerex.onecardpassable.MainApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 调用高德地图App做路线导航
 */
public class AMapUtil {
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    /**
     * 是否安装了某个App
     */
    public static boolean isInstallByRead(String packageName) {
        // Any failure, including NameNotFoundException, counts as not installed.
        try {
            MainApp.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 高德地图路线规划URI：起点(slat,slon,sname)到终点(dlat,dlon,dname)，驾车
     */
    public static String getGdMapUri(String appName, String fromLat, String fromLng, String fromName,
                                     String toLat, String toLng, String toName) {
        // Names are URL-encoded but coordinates are inserted exactly as given; the trailing dev
        // and t values are fixed.
        return "amapuri://route/plan/?sourceApplication=" + encode(appName)
                + "&slat=" + fromLat + "&slon=" + fromLng + "&sname=" + encode(fromName)
                + "&dlat=" + toLat + "&dlon=" + toLng + "&dname=" + encode(toName)
                + "&dev=0&t=0";
    }

    public static void goToNaviActivity(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(AMAP_PACKAGE);
        context.startActivity(intent);
    }

    private static String encode(String s) {
        try {
            // A null name becomes an empty parameter instead of the text "null".
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
