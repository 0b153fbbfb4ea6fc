/*
 * Fetches nearby stores or goods for NearStoreFragment from a city, coordinates and paging values,
 * and routes the parsed reply by status. Each callback first checks that the fragment reference is
 * non-null, so with a null fragment the request runs with no effect on the screen.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.FindGoodsBean;
import com.sellerex.onecardpassable.bean.FindStoreBean;
import com.sellerex.onecardpassable.fragment.find.NearStoreFragment;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class FindPresenter {
    private NearStoreFragment mStoreFragment;

    public FindPresenter(NearStoreFragment storeView) {
        this.mStoreFragment = storeView;
    }

    public void getStoreData(final Context context, String city, double lng, double lat, int index, int type, final int status, final boolean isMore) {
        // Only city is URL-encoded; pageSize is fixed at 20, and the doubles appear in Java's
        // default form, such as 116.4 and 39.9.
        String StoreUrl = "http://203.0.113.10/app/appIndexController/foundStores.do?city=" + Uri.encode(city) +
                "&longitude=" + lng + "&latitude=" + lat + "&pageIndex=" + index + "&pageSize=20" +
                "&type=" + type+"&status="+status;
        MyHttpUtil.getHttpUtil(context, StoreUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (mStoreFragment != null) {
                    mStoreFragment.onLoadComplete(isMore);
                }
            }

            @Override
            public void onSuccess(String con) {
                if (mStoreFragment != null) {
                    // status 1 为店铺数据，2 为商品数据
                    switch (status) {
                        // Status values other than 1 and 2 match no case, so no data callback is
                        // made.
                        case 1:
                            FindStoreBean bean = new Gson().fromJson(con, FindStoreBean.class);
                            mStoreFragment.onStoreData(bean, isMore);
                            break;
                        case 2:
                            FindGoodsBean goodsBean=new Gson().fromJson(con,FindGoodsBean.class);
                            mStoreFragment.onGoodsData(goodsBean,isMore);
                            break;
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mStoreFragment != null) {
                    mStoreFragment.onLoadComplete(isMore);
                    // The failure toast is shown only while the fragment is set.
                    ToastUtil.show(context, "网络异常，请稍候重试");
                }
            }
        });
    }

}
