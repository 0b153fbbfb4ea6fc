/*
 * Fetches the rule text for a given type with a GET and hands the Gson-parsed RuleDetailBean to
 * the owning RuleDetailActivity. Progress is shown before the request and hidden in both
 * onComplete and onFailure.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.sellerex.onecardpassable.activity.my.RuleDetailActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.RuleDetailBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class RuleDetailPresenter {

    RuleDetailActivity mActivity;

    public RuleDetailPresenter(RuleDetailActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void requestRuleData(Context ctx, String type) {
        String url = "http://203.0.113.1/app/appUserController/rules.do?type=" + type;

        mActivity.showProgress();
        MyHttpUtil.getHttpUtil(ctx, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                mActivity.hideProgress();
            }

            @Override
            public void onSuccess(String con) {
                // The reply is parsed without a JsonParser success check, so any body that Gson
                // can map reaches onResult.
                RuleDetailBean bean = new Gson().fromJson(con, RuleDetailBean.class);
                mActivity.onResult(bean);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                mActivity.hideProgress();
            }
        });
    }

}
