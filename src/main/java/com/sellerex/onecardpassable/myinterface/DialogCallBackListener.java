/*
 * Single-method callback that delivers one String result back to the caller.
 */
package com.sellerex.onecardpassable.myinterface;

/**
 * 对话框输入框回调接口
 */
public interface DialogCallBackListener {

    public void callBack(String string);
}
