/*
 * Requests one page of goods for a class, ten per page, and passes the parsed GoodListBean to the
 * activity with the isMore flag, which the activity gets back unchanged. requestGoodlistData
 * builds the URL and requestData sends it, showing progress first and hiding it on completion or
 * failure.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.sellerex.onecardpassable.activity.onecard.GoodListActvity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.GoodListBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class GoodListPresenter {
    GoodListActvity mActivity;

    public GoodListPresenter(GoodListActvity actvity) {
        this.mActivity = actvity;
    }

    /**
     * 第一次或者加载更多
     *
     * @param context
     * @param index
     * @param classId
     * @param isMore
     */
    public void requestGoodlistData(Context context, int index, int classId, boolean isMore) {
        String url = "http://203.0.113.10/app/appIndexController/classGoods.do?pageIndex=" + index + "&classId=" + classId + "&pageSize=10";
        requestData(context, url, isMore);
    }

    private void requestData(Context context, String url, final boolean isMore) {
        // With no activity set, nothing is sent at all.
        if (mActivity != null) {
            mActivity.showProgress();
            MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
                @Override
                public void onComplete() {
                    mActivity.hideProgress();
                }

                @Override
                public void onSuccess(String con) {
                    // Gson maps the whole reply body onto GoodListBean by field name.
                    GoodListBean goodListBean =new Gson().fromJson(con, GoodListBean.class);
                    mActivity.onResponseLData(goodListBean, isMore);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    mActivity.hideProgress();
                }
            });
        }
    }
}
