/*
 * Requests payment parameters from the server and hands them to the PaymentActivity that owns this
 * presenter, which then starts the matching payment step. Both payment requests post form fields
 * and show the activity's progress before sending. Each branches on the same type code 0 to 3 to
 * read a different key from the JSON reply and call a different do-method on the activity. A
 * missing key or an unparsable reply ends in a retry toast instead of a call. A third request
 * loads an order and passes a Gson-parsed OrderDetailBean back through getOrderData.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.activity.shopcart.PaymentActivity;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.model.OrderDetailBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPresenter {

    /**
     * Every callback below calls straight into this activity, so the presenter needs a non-null
     * activity for as long as its requests can still answer.
     */
    PaymentActivity mActivity;

    /**
     * Holds the last string read under key str. Both requestAlipay and requestExAlipay write it,
     * and each new type-0 reply overwrites it just before it is passed to doAlipay.
     */
    private String aliParams;//阿里支付返回信息

    public PaymentPresenter(PaymentActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 普通支付
     *
     * @param ctx        上下文
     * @param orderId    订单号
     * @param totalPrice 总价
     * @param userId     用户id
     * @param goodId     商品id
     * @param name       用户名
     * @param phone      手机号
     * @param address    地址
     * @param style      配送方式
     * @param num        数量
     */
    public void requestAlipay(Context ctx, String orderId, final int type, double totalPrice, int userId, int goodId,
                              String name, String phone, String address, String style, int num) {

        String url = "http://203.0.113.1/app/AliPayController/getParameter1.do";

        // Every value is sent as a string form field. Numbers go through String.valueOf, so a
        // totalPrice of 12.5 is sent as "12.5" and 10 as "10.0", and num 3 as "3".
        RequestParams params = new RequestParams();
        // type is not in the parameter list above. It is sent to the server and also picks the
        // branch that reads the reply in onSuccess.
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("totalprice", String.valueOf(totalPrice));
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("goodsId", String.valueOf(goodId));
        params.addBodyParameter("username", name);
        params.addBodyParameter("userphone", phone);
        params.addBodyParameter("address", address);
        params.addBodyParameter("style", style);
        params.addBodyParameter("count", String.valueOf(num));
        // Progress is shown before posting, but no callback here calls hideProgress. Both
        // onComplete and onFailure call the activity's onFail instead.
        mActivity.showProgress();
        MyHttpUtil.PostHttpUtil(ctx, url, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                mActivity.onFail();
            }

            @Override
            public void onSuccess(String con) {
                // The branch uses the same type value that was sent: 0 expects key str, 1 an
                // object under map, 2 key tn and 3 key message. Any other value matches no case,
                // so neither a do-method nor a toast follows.
                switch (type) {
                    case 0:
                        try {
                            JSONObject jsonObject = new JSONObject(con);
                            // A reply that parses but lacks str gets the same fetch-failed toast
                            // as an unparsable one, and doAlipay is not called.
                            if (jsonObject.has("str")) {
                                aliParams = jsonObject.getString("str");
                                mActivity.doAlipay(aliParams);
                            } else {
                                ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                        }
                        break;
                    case 1://微信
                        try {
                            JSONObject json = new JSONObject(con);
                            if (json.has("map")) {
                                // All seven fields are read with getString, which throws
                                // JSONException when one is absent. A map missing, say, sign
                                // therefore lands in the catch and shows the toast, and doWeiChat
                                // is never called with a partial set.
                                JSONObject jsonObject = json.getJSONObject("map");
                                String appId = jsonObject.getString("appid");
                                String noncestr = jsonObject.getString("noncestr");
                                String packageValue = jsonObject.getString("package");
                                String partnerId = jsonObject.getString("partnerid");
                                String prepayId = jsonObject.getString("prepayid");
                                String sign = jsonObject.getString("sign");
                                String timeSt = jsonObject.getString("timestamp");
                                mActivity.doWeiChat(appId, noncestr, packageValue, partnerId,
                                        prepayId, sign, timeSt);
                            } else {
                                ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                        }
                        break;
                    case 2://银联
                        try {
                            JSONObject jsonObj = new JSONObject(con);
                            if (jsonObj.has("tn")) {
                                String tn = jsonObj.getString("tn");
                                mActivity.doYinLian(tn);
                            } else {
                                ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                        }
                        break;
                    case 3://一卡通
                        try {
                            JSONObject json = new JSONObject(con);
                            // The message text is passed unchanged to doOneCard; what it means is
                            // left to the activity.
                            if (json.has("message")) {
                                String message = json.getString("message");
                                mActivity.doOneCard(message);
                            } else {
                                ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failures toast a network-error text, unlike the parse failures above,
                // which toast a fetch-failed text. The activity is then told through onFail.
                ToastUtil.show(ctx, "网络异常，请稍候重试");
                mActivity.onFail();
            }
        });
    }

    /**
     * 积分兑换支付
     *
     * @param ctx        上下文
     * @param totalPrice 总价
     * @param userId     用户id
     * @param goodId     商品id
     * @param name       用户名
     * @param phone      手机号
     * @param address    地址
     * @param style      配送方式
     * @param num        数量
     */
    public void requestExAlipay(Context ctx, final int type, double totalPrice, int userId, int goodId,
                                String name, String phone, String address, String style, int num) {

        // Same form as requestAlipay, but sent to the exchange endpoint and without an orderId
        // field. The reply handling below matches requestAlipay case for case, so keeping the two
        // in step needs edits in both places.
        String url = "http://203.0.113.1/app/ExchangeController/paydh.do";

        RequestParams params = new RequestParams();
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("totalprice", String.valueOf(totalPrice));
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("goodsId", String.valueOf(goodId));
        params.addBodyParameter("username", name);
        params.addBodyParameter("userphone", phone);
        params.addBodyParameter("address", address);
        params.addBodyParameter("style", style);
        params.addBodyParameter("count", String.valueOf(num));
        mActivity.showProgress();
        MyHttpUtil.PostHttpUtil(ctx, url, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                mActivity.onFail();
            }

            @Override
            public void onSuccess(String con) {
                // Same type-to-key mapping as in requestAlipay (0 str, 1 map, 2 tn, 3 message),
                // and type 0 overwrites the shared aliParams field here too.
                switch (type) {
                    case 0:
                        try {
                            JSONObject jsonObject = new JSONObject(con);
                            if (jsonObject.has("str")) {
                                aliParams = jsonObject.getString("str");
                                mActivity.doAlipay(aliParams);
                            } else {
                                ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                        }
                        break;
                    case 1://微信
                        try {
                            JSONObject json = new JSONObject(con);
                            if (json.has("map")) {
                                JSONObject jsonObject = json.getJSONObject("map");
                                String appId = jsonObject.getString("appid");
                                String noncestr = jsonObject.getString("noncestr");
                                String packageValue = jsonObject.getString("package");
                                String partnerId = jsonObject.getString("partnerid");
                                String prepayId = jsonObject.getString("prepayid");
                                String sign = jsonObject.getString("sign");
                                String timeSt = jsonObject.getString("timestamp");
                                mActivity.doWeiChat(appId, noncestr, packageValue, partnerId,
                                        prepayId, sign, timeSt);
                            } else {
                                ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                        }
                        break;
                    case 2://银联
                        try {
                            JSONObject jsonObj = new JSONObject(con);
                            if (jsonObj.has("tn")) {
                                String tn = jsonObj.getString("tn");
                                mActivity.doYinLian(tn);
                            } else {
                                ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                        }
                        break;
                    case 3://一卡通
                        try {
                            JSONObject json = new JSONObject(con);
                            if (json.has("message")) {
                                String message = json.getString("message");
                                mActivity.doOneCard(message);
                            } else {
                                ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(ctx, "支付信息获取失败，请稍候重试");
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.show(ctx, "网络异常，请稍候重试");
                mActivity.onFail();
            }
        });
    }

    /**
     * 根据订单获取数据
     *
     * @param orderId
     */
    public void orderDetails(String orderId) {
        // Uses the application context from MainApp rather than a caller's context, and does not
        // call showProgress itself. onComplete and onFailure still call hideProgress.
        String url = "http://203.0.113.1/app/appOrderController/orderDetails.do";

        RequestParams params = new RequestParams();
        params.addBodyParameter("orderId", orderId);
        MyHttpUtil.PostHttpUtil(MainApp.getContext(), url, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                mActivity.hideProgress();
            }

            @Override
            public void onSuccess(String con) {
                Log.i("yan", con);
                // JsonParser.parser decides whether the reply counts as a success. Only then is
                // the whole reply mapped onto OrderDetailBean; otherwise getOrderData is not
                // called and the activity gets no data.
                boolean isSuccess = JsonParser.parser(MainApp.getContext(), con);
                if (isSuccess) {
                    OrderDetailBean oneCard = new Gson().fromJson(con, OrderDetailBean.class);
                    mActivity.getOrderData(oneCard);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.show(MainApp.getContext(), "网络异常，请稍候重试");
                mActivity.hideProgress();
            }
        });
    }

}
