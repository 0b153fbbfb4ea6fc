/*
 * Request callbacks: the response as a String on success, the xUtils exception and a message on
 * failure, then onComplete with no data.
 */
package com.sellerex.onecardpassable.myinterface;

import com.lidroid.xutils.exception.HttpException;

/**
 * 数据请求接口
 */
public interface RequestHttpInterface {

    public void onSuccess(String responseInfo);
    public void onFailure(HttpException exception, String msg);
    public void onComplete();
}
