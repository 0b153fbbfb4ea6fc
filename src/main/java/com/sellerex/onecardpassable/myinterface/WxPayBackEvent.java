package com.sellerex.onecardpassable.myinterface;

/**
 * EventBus event: the WeChat pay result code (0 paid).
 */
public class WxPayBackEvent {
    private int errCode;

    public WxPayBackEvent(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
