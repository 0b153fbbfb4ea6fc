/*
 * Reads device facts from android.os.Build: the SDK level as a string, the release name, and the
 * model.
 */
package com.sellerex.sellerex.Util;

import android.os.Build;

public class Utils {

	public static String getSDKVersion() {
		return Build.VERSION.SDK;
	}

	public static String getVersionRelease() {
		return Build.VERSION.RELEASE;
	}

	public static String getPhoneModel() {
		return Build.MODEL;
	}
}
