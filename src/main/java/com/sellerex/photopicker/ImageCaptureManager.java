/*
 * Prepares a camera capture into the app's own external pictures directory, creating it if needed,
 * under a name built from the current time. The path is kept in this instance so the caller can
 * read it back when the camera returns; a directory that is missing or cannot be created raises
 * IOException instead.
 */
package com.sellerex.photopicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * 拍照：生成一个照片文件并给出让相机写入它的Intent，拍完后getCurrentPhotoPath就是照片路径
 */
public class ImageCaptureManager {
    private final Context mContext;
    private String mCurrentPhotoPath;

    public ImageCaptureManager(Context context) {
        mContext = context;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) throw new IOException("无法创建照片目录");
        File image = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        mCurrentPhotoPath = image.getAbsolutePath();
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
