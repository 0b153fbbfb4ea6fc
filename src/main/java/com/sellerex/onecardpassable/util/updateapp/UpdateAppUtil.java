/*
 * Reads the installed app's versionName from PackageManager and only writes it to the debug log; a
 * missing package name is printed and otherwise ignored.
 */
package com.sellerex.onecardpassable.util.updateapp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 版本更新检查。应用里没有版本更新的来源（服务器没有对应接口），只记下当前安装的版本，
 * 不弹出任何界面。
 */
public class UpdateAppUtil {

    public static void updateApp(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            Log.d("UpdateAppUtil", "当前版本 " + version + "，没有可检查的更新来源");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
