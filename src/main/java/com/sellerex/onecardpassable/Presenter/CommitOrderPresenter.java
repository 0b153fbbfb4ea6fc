/*
 * Drives the order confirmation screens. It loads the address and goods for a purchase, creates a
 * payment order by POST and shows a quantity picker. It is built with either an
 * OnecardCommitOrderActivity or a CommitOrderActivity, and each request callback checks mActivity
 * first and then nActivity, so only one of them gets progress, result and finish calls. Requests
 * show progress before sending and hide it in onComplete or onFailure, while the quantity window
 * is created once and reused.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.activity.onecard.OnecardCommitOrderActivity;
import com.sellerex.onecardpassable.activity.shopcart.CommitOrderActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.CommitOrderBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.sellerex.onecardpassable.window.SelectNumberWindow;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitOrderPresenter {
    /**
     * The quantity picker is created on the first displayNumberWindow call and reused afterwards;
     * its callback is bound only then, so it keeps writing to the TextView passed on that first
     * call.
     */
    SelectNumberWindow mWindow;
    /**
     * Only one of these two fields is set, depending on which constructor ran; the other stays
     * null.
     */
    OnecardCommitOrderActivity mActivity;
    CommitOrderActivity nActivity;
    public CommitOrderPresenter(OnecardCommitOrderActivity activity){
        mActivity = activity;
    }
    public CommitOrderPresenter(CommitOrderActivity activity){
        nActivity = activity;
    }
    public void displayNumberWindow(Context context, View viewParent, final TextView tv){
        if (mWindow==null){
            mWindow = new SelectNumberWindow(context);
            mWindow.setDialogCallBack(new SelectNumberWindow.DialogCallBackListener() {
                @Override
                public void callBack(String msg) {
                    tv.setText(msg);
                    mActivity.setTotal(msg);
                    mWindow.hide();
                }
            });
        }
        // The window is shown anchored to viewParent with top gravity and no offset, on every call
        // including repeats.
        mWindow.showLocation(viewParent,Gravity.TOP,0,0);
    }

    /**
     * 请求购物后创建订单
     * @param context
     * @param userId
     * @param goodsId
     * @param style
     * @param count
     */
    public void requestCommitOrder(final Context context, int userId, int goodsId, String style, int count) {
        // All four values go into the query string unencoded, and style is sent under the name
        // styleId.
        String url = "http://203.0.113.10/app/appOrderController/submitOrders.do?userId="+userId+"&goodsId="+goodsId+"&styleId="+style+"&count="+count;
        // Progress is shown on whichever activity is set, and mActivity takes precedence when
        // deciding.
        if (mActivity!=null){
            mActivity.showProgress();
        }else if (nActivity!=null){
            nActivity.showProgress();
        }
        MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (mActivity!=null){
                    mActivity.hideProgress();
                }else if (nActivity!=null){
                    nActivity.hideProgress();
                }
            }

            @Override
            public void onSuccess(String con) {
                try {
                    // A reply lacking addressObject or goodsObject throws JSONException, which
                    // leads to the data error toast instead of any result callback.
                    parson(con);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "数据异常，请稍候重试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.show(context, "网络异常，请稍候重试");
                if (mActivity!=null){
                    mActivity.hideProgress();
                }else if (nActivity!=null){
                    nActivity.hideProgress();
                }
            }
        });
    }

    /**
     * 请求创建订单，走支付
     * @param context
     * @param totalprice
     * @param userId
     * @param goodId
     * @param username
     * @param userphone
     * @param address
     * @param style
     * @param count
     */
    public void requestCreateOrder(final Context context, double totalprice, int userId, int goodId, String username, String userphone,String address, String style, int count) {
        String url = "http://203.0.113.10/app/AliPayController/getParameter1.do";
        // Unlike the GET requests, the order fields go as form body parameters; numbers are
        // converted with String.valueOf, so a totalprice of 12.5 is sent as "12.5".
        RequestParams params = new RequestParams();
        params.addBodyParameter("totalprice", String.valueOf(totalprice));
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("goodsId", String.valueOf(goodId));
        params.addBodyParameter("username", username);
        params.addBodyParameter("userphone", userphone);
        params.addBodyParameter("address", address);
        params.addBodyParameter("style", style);
        params.addBodyParameter("count", String.valueOf(count));

        if (mActivity!=null){
            mActivity.showProgress();
        }else if (nActivity!=null){
            nActivity.showProgress();
        }

        MyHttpUtil.PostHttpUtil(context, url, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                // Completion both hides progress and calls onFinish on the bound activity, and the
                // failure path repeats the same pair.
                if (mActivity!=null){
                    mActivity.hideProgress();
                    mActivity.onFinish();
                }else if (nActivity!=null){
                    nActivity.hideProgress();
                    nActivity.onFinish();
                }
            }

            @Override
            public void onSuccess(String con) {
                Log.v("yan",con);
                try {
                    // Only the orderId string is read from the reply; a missing key lands in the
                    // catch and shows the order failed toast.
                    JSONObject object = new JSONObject(con);
                    String orderId = object.getString("orderId");
                    if (mActivity!=null){
                        mActivity.onOrderResult(orderId);
                    }else if (nActivity!=null){
                        nActivity.onOrderResult(orderId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "订单创建失败，请稍候重试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.show(context, "网络异常，请稍候重试");
                if (mActivity!=null){
                    mActivity.hideProgress();
                    mActivity.onFinish();
                }else if (nActivity!=null){
                    nActivity.hideProgress();
                    nActivity.onFinish();
                }
            }
        });
    }

    /**
     * 解析
     * @param con
     */
    private void parson(String con) throws JSONException {
        // Splits the reply into its two nested objects and converts each one with Gson on its own,
        // so each bean is filled from its own object's keys.
        JSONObject json = new JSONObject(con);
        JSONObject addressObject = json.getJSONObject("addressObject");
        JSONObject goodsObject = json.getJSONObject("goodsObject");
        CommitOrderBean.AddressObjectBean addressObjectBean=new Gson().fromJson(addressObject.toString(), CommitOrderBean.AddressObjectBean.class);
        CommitOrderBean.GoodsObjectBean goodsObjectBean=new Gson().fromJson(goodsObject.toString(), CommitOrderBean.GoodsObjectBean.class);
        // Address is delivered before goods, to mActivity if it is set and otherwise to nActivity.
        if (mActivity!=null){
            mActivity.onAddressResult(addressObjectBean);
            mActivity.onGoodsResult(goodsObjectBean);
        }else if (nActivity!=null){
            nActivity.onAddressResult(addressObjectBean);
            nActivity.onGoodsResult(goodsObjectBean);
        }

    }
}
