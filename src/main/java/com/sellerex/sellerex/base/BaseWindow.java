package com.sellerex.sellerex.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出窗口基类：parent为布局根视图，mHandler收到消息1时关闭窗口
 */
public abstract class BaseWindow extends PopupWindow {

    protected Context mContext;
    protected View parent;
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dismiss();
            }
        }
    };

    public BaseWindow(Context context, int layoutRes) {
        this(context, layoutRes, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BaseWindow(Context context, int layoutRes, int width, int height) {
        super(width, height);
        mContext = context;
        parent = LayoutInflater.from(context).inflate(layoutRes, null);
        setContentView(parent);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    public void showLocation(View view, int gravity, int x, int y) {
        showAtLocation(view, gravity, x, y);
    }

    public void hide() {
        dismiss();
    }

    public abstract void setData(Object data);
}
