/*
 * Shows a text result in a confirm window. When the text is a register link carrying a phone
 * parameter, that value is shown as an invite code, and the confirm button opens registration with
 * it. Otherwise the raw text is shown with the title hidden, and the button only closes the
 * window. setupResult supplies the text and binds the views, so it must be called before the
 * window is used.
 */
package com.sellerex.onecardpassable.window;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sellerex.sellerex.base.BaseWindow;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.PointToPointActivity;
import com.sellerex.onecardpassable.activity.homeother.RegisterActivity;

public class invitationWindow extends BaseWindow {
    private TextView tvcode,tvTitle;
    /**
     * resultCode is set only by the register-link branch, and payCode is read only in the confirm
     * handler.
     */
    private String result,resultCode,payCode;
    private TextView tvCancel,tvCommit;

    public invitationWindow(Context context, int sourceId) {
        // Unlike the other windows here, this constructor does not bind views; that happens in
        // setupResult.
        super(context, sourceId);
    }


    /**
     * Each call rebinds the views and re-registers the listeners, replacing the earlier ones. A
     * null argument throws NullPointerException at the first contains call.
     */
    public void setupResult(String setResult) {
        result="";
        result = setResult;
        initView();
    }

    private void initView() {
        tvcode = (TextView) parent.findViewById(R.id.tv_code);
        tvTitle = (TextView)parent.findViewById(R.id.tv_title);
        tvCancel = (TextView)parent.findViewById(R.id.tv_cancel);
        tvCommit = (TextView)parent.findViewById(R.id.tv_btn);
        // A register link is reduced to the value of "phone=", up to the next "&", which becomes
        // the invite code.
        if(result.contains("http://203.0.113.10/appuser/register.html") && result.contains("phone=")){
            // Adding 6 skips the six characters of "phone=". For example, "x?phone=123&k=2" gives
            // "123&k=2", and splitting on "&" leaves "123". "x?phone=&k=2" gives an empty code.
            resultCode = result.substring(result.indexOf("phone=") + 6).split("&")[0];
            tvcode.setText(resultCode);

        }else{
            tvcode.setText(result);
            tvTitle.setVisibility(View.GONE);
            tvCommit.setText("确定");
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知关闭窗口
                mHandler.sendEmptyMessage(1);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The handler branches on which code is set. Every branch ends by sending the
                // close message, so the window also closes after starting an activity.
                if(resultCode != null){
                    Intent intent = new Intent();
                    intent.setClass(mContext, RegisterActivity.class);
                    intent.putExtra("InviteCode", resultCode);
                    mContext.startActivity(intent);
                    mHandler.sendEmptyMessage(1);
                }else if(payCode != null){
                    Intent intent = new Intent();
                    intent.setClass(mContext, PointToPointActivity.class);
                    intent.putExtra("theuserid",payCode);
                    mContext.startActivity(intent);
                    mHandler.sendEmptyMessage(1);
                }else{
                    mHandler.sendEmptyMessage(1);
                }
            }
        });

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }


    @Override
    public void setData(Object o) {

    }
}
