/*
 * Event object holding one message string, set in the constructor and read back.
 */
package com.sellerex.onecardpassable.event;

/**
 * 退出登录事件
 */

public class LoginOutEvent {


    private String mMsg;

    public LoginOutEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
