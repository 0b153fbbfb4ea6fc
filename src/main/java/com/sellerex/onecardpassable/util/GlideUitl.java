/*
 * Both loaders cache source and resized images on disk and show a light grey placeholder while
 * loading; they differ only in how they scale the image.
 */
package com.sellerex.onecardpassable.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide加载网络图片：长方形图（广告、专题）裁满，正方形图（商品、商家图标）整图居中
 */
public class GlideUitl {

    public static void loadImgToRectangle(Context context, String url, ImageView imageView) {
        // centerCrop fills the view and trims whatever overflows.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(new ColorDrawable(0xFFEEEEEE)).centerCrop().into(imageView);
    }

    public static void loadImgToSquare(Context context, String url, ImageView imageView) {
        // fitCenter keeps the whole image inside the view, leaving bands where the aspect ratios
        // differ.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(new ColorDrawable(0xFFEEEEEE)).fitCenter().into(imageView);
    }
}
