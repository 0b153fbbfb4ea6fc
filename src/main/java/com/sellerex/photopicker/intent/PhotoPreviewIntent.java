package com.sellerex.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.sellerex.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

/**
 * 打开图片预览页；预览页返回时以"preview_result"带回剩下的图片
 */
public class PhotoPreviewIntent extends Intent {
    public PhotoPreviewIntent(Context packageContext) {
        super(packageContext, PhotoPreviewActivity.class);
    }

    public void setCurrentItem(int currentItem) {
        this.putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, currentItem);
    }

    public void setPhotoPaths(ArrayList<String> paths) {
        this.putStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS, paths);
    }
}
