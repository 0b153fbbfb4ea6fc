package com.sellerex.sellerex.Util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class ImageUtil {

    private static SyncImageLoader loader;

    public static SyncImageLoader getInstance(Context context) {
        if (loader == null) {
            loader = new SyncImageLoader(context.getApplicationContext());
        }
        return loader;
    }

    /**
     * 设置TextView上方的图片
     */
    public static void setTextViewTop(Context context, TextView textView, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }
}
