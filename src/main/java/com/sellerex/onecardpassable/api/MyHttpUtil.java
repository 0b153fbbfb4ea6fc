/*
 * Sends GET and POST requests through xUtils and hands results to a RequestHttpInterface callback.
 * The plain-named methods pass the body through JsonParser and call onSuccess only when it reports
 * success, while the "Smarl" methods forward every body unchecked and use a shorter cache expiry.
 * Every method logs the URL and body under the "dev" tag, builds its own HttpUtils, and on
 * transport failure calls only onFailure, never onComplete.
 */
package com.sellerex.onecardpassable.api;

import android.content.Context;

import com.sellerex.sellerex.Util.LogY;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class MyHttpUtil {

    public static void getHttpUtil(final Context context, String url, final RequestHttpInterface handler) {
        LogY.i("dev", "url=" + url);
        HttpUtils httpU = new HttpUtils();
        // The expiry applies only to this fresh instance, so it does not carry over to other
        // requests; the Smarl variants set 500 instead of 3000.
        httpU.configCurrentHttpCacheExpiry(3000);
        httpU.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String con = responseInfo.result;
                LogY.i("dev", "con=" + con);
                // onComplete runs before the check, so it fires for any received body, including
                // ones the parser rejects; in that case the handler gets neither onSuccess nor
                // onFailure, and any message reaches the user only through JsonParser's toasts.
                handler.onComplete();
                if (JsonParser.parser(context, con))
                    handler.onSuccess(con);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                e.printStackTrace();
                handler.onFailure(e, s);
            }
        });
    }

    public static void getHttpUtilSmarl(final Context context, String url, final RequestHttpInterface handler) {
        LogY.i("dev", "url=" + url);
        HttpUtils httpU = new HttpUtils();
        httpU.configCurrentHttpCacheExpiry(500);
        httpU.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String con = responseInfo.result;
                LogY.i("dev", "con=" + con);
                handler.onComplete();
                // No code check here: the handler must itself parse bodies that carry error codes,
                // since no toast is shown for them.
                handler.onSuccess(con);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                e.printStackTrace();
                handler.onFailure(e, s);
            }
        });
    }

    public static void PostHttpUtil(final Context context, String url, RequestParams params, final RequestHttpInterface handler) {
        LogY.i("dev", "url=" + url);
        HttpUtils httpU = new HttpUtils();
        httpU.configCurrentHttpCacheExpiry(3000);
        // Same flow as getHttpUtil, but params travel as the POST request parameters instead of in
        // the URL.
        httpU.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String con = responseInfo.result;
                LogY.i("dev", "con=" + con);
                handler.onComplete();
                if (JsonParser.parser(context, con))
                    handler.onSuccess(con);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                e.printStackTrace();
                handler.onFailure(e, s);
            }
        });
    }

    public static void PostHttpUtilSmarl(final Context context, String url, RequestParams params, final RequestHttpInterface handler) {
        LogY.i("dev", "url=" + url);
        HttpUtils httpU = new HttpUtils();
        httpU.configCurrentHttpCacheExpiry(500);
        httpU.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String con = responseInfo.result;
                LogY.i("dev", "con=" + con);
                handler.onComplete();
                handler.onSuccess(con);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                e.printStackTrace();
                handler.onFailure(e, s);
            }
        });
    }

}
