/*
 * Holds two stateless store requests. One fetches a page of a store's details with location and
 * user, maps an accepted body to StoreDetailBean and reports through a caller-supplied
 * StoreDetailImpl. The other submits a collect action and only toasts the outcome. The class has
 * no fields.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.Presenter.model.impl.StoreDetailImpl;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.StoreDetailBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class StoreDetailPresenter {
    /**
     * impl may be null. Every callback checks it, so the request still runs but its results are
     * discarded.
     */
    public void requestData(final Context context, int storeId, int pageIndex, double latitude, double longitude, int userId, final StoreDetailImpl impl) {
        String Key_StoreId = "?storeId=";
        String Key_PageIndex = "&pageIndex=";
        String Key_PageSize = "&pageSize=10";
        String Key_Lat = "&latitude=";
        String Key_Long = "&longitude=";
        String Key_UserId = "&userId=";

        // For example, storeId 5, pageIndex 1 and latitude 30.0 give a query starting
        // ?storeId=5&pageIndex=1&pageSize=10&latitude=30.0, followed by longitude and userId.
        String url = "http://203.0.113.10/app/appIndexController/storeDetails.do" + Key_StoreId + storeId + Key_PageIndex + pageIndex + Key_PageSize
                + Key_Lat + latitude + Key_Long + longitude + Key_UserId + userId;

        MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (impl != null) {
                    impl.onComplete();
                }
            }

            @Override
            public void onSuccess(String con) {

                // When JsonParser.parser rejects the body, impl gets neither onSuccess nor
                // onFailure from this callback.
                if (JsonParser.parser(context, con)) {
                    Gson gson = new Gson();
                    StoreDetailBean storeDetailBean = gson.fromJson(con, StoreDetailBean.class);

                    if (impl != null) {
                        impl.onSuccess(storeDetailBean);
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (impl != null) {
                    impl.onFailure();
                }

            }
        });

    }


    /**
     * 收藏店铺/菜式
     *
     * @param context
     * @param userId
     * @param goodsId
     * @param type
     */
    public void requestCollectStore(final Context context, int userId, int goodsId, int type) {
        // userId, goodsId and type are sent as given in the query of a GET request.
        String Key_GoodsId = "&goodsId=";

        String url = "http://203.0.113.10/app/appIndexController/goodsCollection.do" + "?userId=" + userId + Key_GoodsId + goodsId + "&type=" + type;

        MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String con) {

                // Every success callback toasts success without checking the body; onComplete does
                // nothing.
                ToastUtil.show(context, "收藏成功!");
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.show(context, "收藏失败!");
            }
        });

    }

}
