package com.sellerex.sellerex.Util;

import android.util.Log;

public class LogY {

    private static final String TAG = "LogY";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
