/*
 * Generic success callback; D fixes the type of data onResult receives.
 */
package com.sellerex.onecardpassable.myinterface;

/**
 * 外部调用时返回成功的回调
 */
public interface OnObjectResultSuccessImpl<D> {
    public void onResult(D data);
}
