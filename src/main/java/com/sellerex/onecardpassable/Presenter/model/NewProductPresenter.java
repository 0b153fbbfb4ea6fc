/*
 * Presenter for the new-products screen. requestNewProductData fetches one page of 10 goods with a
 * GET request. parser then hands the screen its ad list, the goods page and a middle-ad bean
 * mapped from the whole response. onLoadComplete(isMore) is reported from both onComplete and
 * onFailure.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.onecardpassable.activity.homeother.NewsRecomActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.bean.TecsoBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewProductPresenter {
    NewsRecomActivity mActivity;

    public NewProductPresenter(NewsRecomActivity activity) {
        mActivity = activity;
    }

    /**
     * Builds the URL the same way as the mall request, for example
     * newProducts.do?pageIndex=1&classId=3&pageSize=10.
     */
    public void requestNewProductData(Context context,int index,int classId,final boolean isMore) {
        String TescoMallUrl = "http://203.0.113.10/app/appIndexController/newProducts.do";
        String Key_Index = "?pageIndex=";
        String Key_ClassId = "&classId=";
        String Key_Size = "&pageSize=10";
        String url = TescoMallUrl + Key_Index + index + Key_ClassId + classId + Key_Size;
        MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                mActivity.onLoadComplete(isMore);

            }

            @Override
            public void onSuccess(String con) {
                try {
                    parser(con,isMore);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                mActivity.onLoadComplete(isMore);

            }
        });
    }

    /**
     * Ads are delivered before the goods list and the middle ad.
     */
    private void parser(String con,boolean isMore) throws JSONException {
        JSONObject root = new JSONObject(con);
        // optJSONArray returns null when imgArray is missing. That is harmless, because adUrlObj
        // is only read inside the has check below.
        JSONArray adUrlObj = root.optJSONArray("imgArray");
        // goodsArray is required. If it is absent, getJSONArray throws, and the screen receives
        // nothing from this response.
        JSONArray goodObj = root.getJSONArray("goodsArray");
        List<LegouAdBean> adList = new ArrayList<>();
        // Element i of imgArray supplies both the img and the url of ad i. When imgArray is
        // missing, an empty ad list is still delivered.
        if (root.has("imgArray")) {
            JSONArray adObj = root.getJSONArray("imgArray");
            int size = adObj.length();
            for (int i = 0; i < size; i++) {
                LegouAdBean ad = new LegouAdBean();
                ad.setImg(adObj.getJSONObject(i).getString("img"));
                adList.add(ad);
            }
            int length = adUrlObj.length();
            for (int i = 0; i < length; i++) {
                if (adList.size() > i) {
                    JSONObject obj = adUrlObj.getJSONObject(i);
                    adList.get(i).setUrl(obj.getString("url"));
                }
            }
        }
        mActivity.loadAdData(adList);
        Gson gson = new Gson();
        TecsoBean tecsoBean = gson.fromJson(con, TecsoBean.class);
        List<RecomGoodsBean> goodsList = gson.fromJson(goodObj.toString(), new TypeToken<List<RecomGoodsBean>>() {
        }.getType());
        mActivity.onResponseLData(goodsList,isMore);
        mActivity.loadMiddleAd(tecsoBean);

    }

}
