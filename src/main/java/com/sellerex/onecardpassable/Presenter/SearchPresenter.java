/*
 * Runs paged product and store searches for a SearchActivity and hands the results back to it.
 * Each request method builds a GET query with a page size of 10 and sends it through MyHttpUtil.
 * On success it parses the body with Gson into the bean the activity expects. Completion and
 * failure both report onLoadComplete with the caller's isMore flag, so the activity ends loading
 * whichever way the request goes.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.sellerex.onecardpassable.activity.homeother.SearchActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.FindStoreBean;
import com.sellerex.onecardpassable.bean.GoodListBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class SearchPresenter {

    /**
     * The only receiver of results; it is assigned once in the constructor and every callback uses
     * it without a null check.
     */
    SearchActivity mActivity;

    public SearchPresenter(SearchActivity activity) {
        mActivity = activity;
    }

    public void requestSearchGoodData(Context mContext, int page, String search, int type, final boolean isMore) {

        // The search text is escaped with Uri.encode. Page 2, search "a b" and type 1 give
        // pageIndex=2&pageSize=10&goodsName=a%20b&type=1.
        String URL = "http://203.0.113.10/app/appIndexController/findGoods.do?pageIndex=" + page + "&pageSize=10&goodsName=" + Uri.encode(search) +"&type="+type;

        MyHttpUtil.getHttpUtil(mContext, URL, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                mActivity.onLoadComplete(isMore);
            }

            @Override
            public void onSuccess(String con) {
                GoodListBean goodListBean = new Gson().fromJson(con, GoodListBean.class);
                mActivity.onGoodsData(goodListBean, isMore);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                mActivity.onLoadComplete(isMore);
            }
        });
    }


    public void requestSearchStoreData(Context mContext, int page, String search, int type,double lat,double lng, final boolean isMore) {

        // Builds the same query as requestSearchGoodData with lat and lng appended as decimal
        // strings; the reply is parsed as a FindStoreBean and passed to onStoreData.
        String URL = "http://203.0.113.10/app/appIndexController/findGoods.do?pageIndex=" + page + "&pageSize=10&goodsName=" + Uri.encode(search) +"&type="+type+"&lat="+lat+"&lng="+lng;

        MyHttpUtil.getHttpUtil(mContext, URL, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                mActivity.onLoadComplete(isMore);
            }

            @Override
            public void onSuccess(String con) {
                FindStoreBean storeBean = new Gson().fromJson(con, FindStoreBean.class);
                mActivity.onStoreData(storeBean, isMore);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                mActivity.onLoadComplete(isMore);
            }
        });
    }

}
