/*
 * Builds an Intent aimed at PhotoPickerActivity, where each setter writes one picker option into
 * the extras under a fixed key, so call the setters before starting it.
 */
package com.sellerex.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.sellerex.photopicker.ImageConfig;
import com.sellerex.photopicker.PhotoPickerActivity;
import com.sellerex.photopicker.SelectModel;

import java.util.ArrayList;

public class PhotoPickerIntent extends Intent {
    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setShowCarema(boolean showCarema) {
        this.putExtra("show_camera", showCarema);
    }

    public void setMaxTotal(int maxTotal) {
        this.putExtra("max_select_count", maxTotal);
    }

    public void setSelectModel(SelectModel model) {
        // The mode's toString() must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        this.putExtra("select_count_mode", Integer.parseInt(model.toString()));
    }

    public void setSelectedPaths(ArrayList<String> imagePathis) {
        this.putStringArrayListExtra( "default_result", imagePathis);
    }

    public void setImageConfig(ImageConfig imageConfig) {
        // ImageConfig must match one of putExtra's overloads, such as Serializable or Parcelable,
        // for this call to compile.
        this.putExtra( "image_config", imageConfig);
    }
}
