/*
 * Crops the image given as the intent's data Uri to a centred square, previews it, and on confirm
 * saves it as a JPEG in the app cache directory. initView decodes and crops the image into the
 * bitmap field, and onClick compresses that same bitmap to a new file. The file's Uri is returned
 * with RESULT_OK. If decoding fails the screen closes right away, so onClick only ever runs with a
 * bitmap.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 裁剪图片：取传入图片中间的正方形，存成文件，以其Uri返回
 */
public class ClipImageActivity extends BaseActivity {
    ImageView imgClip;
    Button btnSure;
    /**
     * Holds the cropped square once initView finishes; it is the exact bitmap that gets saved.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("裁剪图片");
        imgClip = (ImageView) findViewById(R.id.img_clip_image);
        btnSure = (Button) findViewById(R.id.btn_clip_image_sure);
        btnSure.setOnClickListener(this);
        try {
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // decodeStream returns null for data it cannot decode, and an open error also leaves this
        // null, so both cases end here.
        if (bitmap == null) {
            ToastUtil.show(mContext, "图片读取失败");
            finish();
            return;
        }
        // The side length is the shorter edge, and the offsets centre the square. For example,
        // 800x600 gives size 600, x offset (800-600)/2 = 100 and y offset 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        imgClip.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnSure) {
            // A timestamped name gives a new file on each save, so an earlier result is not
            // overwritten.
            File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                // JPEG at quality 90 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (Exception e) {
                // On a write error the screen stays open and no result is set, so the user can
                // press confirm again.
                ToastUtil.show(mContext, "图片保存失败");
                return;
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        }
    }
}
