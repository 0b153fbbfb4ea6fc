/*
 * Fetches the style and size data for one goods item with an HTTP GET, parses the JSON reply into
 * a GoodsStyleBean with Gson and hands it to the activity given at construction.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.sellerex.onecardpassable.activity.shopcart.ChooseSizeActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.GoodsStyleBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

/**
 * 商品尺寸业务类
 */
public class ChooseSizePresenter {
    ChooseSizeActivity mWindow;

    public ChooseSizePresenter(ChooseSizeActivity window) {
        this.mWindow = window;
    }

    public void requestGoodsSize(Context context, int goods_id) {
        String url = "http://203.0.113.10/app/appIndexController/goodsStandard.do?goodsId=" + goods_id;

        MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String con) {
                // Gson maps the whole reply body onto GoodsStyleBean; onComplete and onFailure
                // leave the window untouched, so it changes only on success.
                GoodsStyleBean bean = new Gson().fromJson(con, GoodsStyleBean.class);
                mWindow.setData(bean);
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
}
