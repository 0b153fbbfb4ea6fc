/*
 * Callback that is handed a View so the implementer can set up the ad inside it.
 */
package com.sellerex.onecardpassable.myinterface;

import android.view.View;

/**
 * 加载广告回调
 */
public interface AdIncludeInterface {

    public void initAdView(View view);
}
