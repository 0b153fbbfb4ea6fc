/*
 * Screen for the sub-conversation list layout. Its back arrow finishes the activity. onCreate
 * binds the views and then, on API 19 and up, pads layout_top by the status bar height so the top
 * bar is not drawn under the status bar.
 */
package com.sellerex.onecardpassable.chat;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerex.sellerex.Util.DisplayUtils;
import com.sellerex.sellerex.Util.Utils;
import com.sellerex.onecardpassable.R;

public class SubConversationListActivtiy extends FragmentActivity{
    Context mContext;
    LinearLayout layoutTop;
    TextView txtTitle;
    ImageView imgBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subconversationlist);
        mContext = SubConversationListActivtiy.this;
        initView();
        onMeasureStatus();
    }
    private void initView(){
        txtTitle = (TextView) findViewById(R.id.tv_title);
        imgBack = (ImageView)findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public void onMeasureStatus() {
        // 19 is KITKAT, the first level with translucent status bars, as in ConversationActivity.
        if (Integer.parseInt(Utils.getSDKVersion()) >= 19) {
            // The padding is applied only when the layout contains layout_top.
            if(findViewById(R.id.layout_top) != null) {
                layoutTop = (LinearLayout) findViewById(R.id.layout_top);
                layoutTop.setPadding(0, DisplayUtils.getStatusHeight(mContext), 0, 0);
            }
        }
    }
}
