/*
 * Sends a user's push setting to the server as a GET with userId and type in the query. The
 * SettingActivity's progress is shown while the request runs, and the outcome is toasted.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;

import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.activity.my.SettingActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class SettingPresenter {

    SettingActivity mActivity;

    public SettingPresenter(SettingActivity activity) {
        mActivity = activity;
    }

    public void requestIsPush(final Context context, int userId, int type){

        String url = "http://203.0.113.10/app/appUserController/isPush.do" + "?userId=" + userId + "&type=" + type;

        // Progress is shown before the request starts; both onComplete and onFailure hide it
        // again.
        mActivity.showProgress();

        MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                mActivity.hideProgress();
            }

            @Override
            public void onSuccess(String con) {

                // Every success callback is toasted as a success without inspecting the body.
                ToastUtil.show(context,"设置成功!");
            }

            @Override
            public void onFailure(HttpException e, String s) {
                mActivity.hideProgress();
                ToastUtil.show(context,"网络异常，请稍候重试");
            }
        });


    }
}
