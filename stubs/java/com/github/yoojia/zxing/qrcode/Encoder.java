// Stand-in for yoojia's zxing qrcode Encoder: encodes text to a QR Bitmap with zxing core.
package com.github.yoojia.zxing.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class Encoder {
    private final int background, code, padding, width, height;

    private Encoder(Builder b) {
        background = b.background;
        code = b.code;
        padding = b.padding;
        width = b.width;
        height = b.height;
    }

    /** Returns null when the text can't be encoded. */
    public Bitmap encode(String content) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, padding);
        try {
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int w = m.getWidth(), h = m.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++)
                    pixels[y * w + x] = m.get(x, y) ? code : background;
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    public static class Builder {
        private int background = Color.WHITE, code = Color.BLACK, padding, width = 300, height = 300;

        public Builder setBackgroundColor(int c) { background = c; return this; }
        public Builder setCodeColor(int c) { code = c; return this; }
        public Builder setOutputBitmapPadding(int p) { padding = p; return this; }
        public Builder setOutputBitmapWidth(int w) { width = w; return this; }
        public Builder setOutputBitmapHeight(int h) { height = h; return this; }

        public Encoder build() {
            return new Encoder(this);
        }
    }
}
