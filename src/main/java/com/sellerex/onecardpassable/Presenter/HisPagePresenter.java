/*
 * Loads another user's page data by user id, showing progress while the GET runs, and hands the
 * parsed HisPageBean to the activity; a network failure shows a toast and hides progress.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.activity.my.HisPageActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.HisPageBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class HisPagePresenter {
    HisPageActivity mActivity;
    public HisPagePresenter(HisPageActivity hisPageActivity) {
        this.mActivity = hisPageActivity;
    }

    public void requestHisData(final Context context, int uid) {
        String url = "http://203.0.113.10/app/appUserController/hisPage.do?userId="+uid;
        mActivity.showProgress();
        MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                mActivity.hideProgress();
            }

            @Override
            public void onSuccess(String con) {
                // Gson maps the whole reply body onto HisPageBean by field name before it is
                // passed on.
                HisPageBean hisPageBean = new Gson().fromJson(con, HisPageBean.class);
                mActivity.onResult(hisPageBean);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.show(context, "网络异常，请稍候重试");
                mActivity.hideProgress();
            }
        });
    }
}
