// Stand-in for zbar's CaptureActivity (QR scan). The camera is a device, so this screen decodes a QR
// code from an image file with zxing core instead. The image is the Intent's data Uri (file:// or
// content://) or extra "image" (a file path); without one, the user types a path (field
// android.R.id.edit, button "识别") or picks an image ("选择图片"). The text goes back as extra
// "result" with RESULT_OK.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {
    private static final int PICK = 1;
    private TextView status;
    private EditText path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        status.setText("请选择二维码图片");
        path = new EditText(this);
        path.setId(android.R.id.edit);
        path.setHint("图片路径");
        Button decode = new Button(this);
        decode.setId(android.R.id.button1);
        decode.setText("识别");
        decode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decode(Uri.fromFile(new java.io.File(path.getText().toString().trim())));
            }
        });
        Button pick = new Button(this);
        pick.setId(android.R.id.button2);
        pick.setText("选择图片");
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
            }
        });
        root.addView(status);
        root.addView(path);
        root.addView(decode);
        root.addView(pick);
        setContentView(root);
        Intent in = getIntent();
        if (in.getData() != null) decode(in.getData());
        else if (in.getStringExtra("image") != null) decode(Uri.fromFile(new java.io.File(in.getStringExtra("image"))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) decode(data.getData());
    }

    private void decode(Uri uri) {
        String text = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bmp = BitmapFactory.decodeStream(in);
            if (bmp != null) text = decode(bmp);
        } catch (Exception e) {
            text = null;
        }
        if (text == null) {
            status.setText("未识别到二维码");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("result", text));
        finish();
    }

    private static String decode(Bitmap bmp) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        LuminanceSource src = new RGBLuminanceSource(w, h, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(src)), hints).getText();
        } catch (Exception e) {
            try {
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(src)), hints).getText();
            } catch (Exception e2) {
                return null;
            }
        }
    }
}
