/*
 * Shows the promotion link from the "url" extra as a 600 by 600 black-on-white QR code and lets
 * the user send that same link as plain text through the system share chooser. onCreate reads the
 * extra before calling initView, so the drawing in initView and the check in onClick both see the
 * same url field. When the extra is missing, no code is drawn and the share button only shows a
 * toast.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.github.yoojia.zxing.qrcode.Encoder;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;

/**
 * 我的推广二维码：显示并分享注册链接
 */
public class ShareQRcodeActivity extends BaseActivity {
    ImageView imgQrcode;
    Button btnShare;
    /**
     * Null when the launching intent had no "url" extra; it is set once in onCreate and then only
     * read.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qrcode);
        // This must run before initView, because initView encodes the code from this field.
        url = getIntent().getStringExtra("url");
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("我的推广二维码");
        imgQrcode = (ImageView) findViewById(R.id.img_share_qrcode);
        btnShare = (Button) findViewById(R.id.btn_share_qrcode);
        btnShare.setOnClickListener(this);
        if (url != null) {
            // With padding 0 the code fills the whole 600 by 600 bitmap, with no border added
            // around it.
            Encoder encoder = new Encoder.Builder().setBackgroundColor(Color.WHITE).setCodeColor(Color.BLACK)
                    .setOutputBitmapPadding(0).setOutputBitmapWidth(600).setOutputBitmapHeight(600).build();
            imgQrcode.setImageBitmap(encoder.encode(url));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnShare) {
            if (url == null) {
                ToastUtil.show(mContext, "二维码还未生成");
                return;
            }
            // ACTION_SEND with type text/plain, wrapped in a chooser, offers every app that
            // accepts shared text; the link is carried as EXTRA_TEXT.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            startActivity(Intent.createChooser(intent, "分享到"));
        }
    }
}
