/*
 * Loads a page of the city mall listing for a TongChengActivity. The JSON is split into ad
 * banners, categories, goods and a whole-body TecsoBean, which are handed to the activity. The
 * parse follows the same steps as ShequPresenter's but delivers goods before the categories and
 * the middle ad. No state is kept between calls.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.onecardpassable.activity.LegouCity.TongChengActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.ClassBean;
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

public class TongChengPresenter {


    TongChengActivity mActivity;

    public TongChengPresenter(TongChengActivity activity) {
        mActivity = activity;
    }

    public void requestTongChengData(Context context, int pageIndex, int classId, final boolean isMore) {
        // Only page, class and a fixed pageSize of 10 are sent; no location or sort is included.
        String url = "http://203.0.113.10/app/appIndexController/cityMall.do" + "?pageIndex=" + pageIndex + "&classId=" + classId + "&pageSize=10";

        MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                // isMore is passed back to the activity on both onComplete and onFailure.
                mActivity.onLoadComplete(isMore);
            }

            @Override
            public void onSuccess(String con) {
                try {
                    parser(con, isMore);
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

    private void parser(String con ,boolean isMore) throws JSONException {
        JSONObject root = new JSONObject(con);
        // imgArray may be absent, which leaves the ad list empty. A missing classArray or
        // goodsArray makes getJSONArray throw before any activity method runs, and
        // requestTongChengData only prints that exception.
        JSONArray adUrlObj = root.optJSONArray("imgArray");
        JSONArray classObj = root.getJSONArray("classArray");
        JSONArray goodObj = root.getJSONArray("goodsArray");


        List<LegouAdBean> adList = new ArrayList<LegouAdBean>();
        if (root.has("imgArray")) {
            JSONArray adObj = root.getJSONArray("imgArray");
            int size = adObj.length();
            for (int i = 0; i < size; i++) {
                LegouAdBean ad = new LegouAdBean();
                //得到每一个图片的json对象
                JSONObject ob = adObj.getJSONObject(i);
                // 获取imgArray里面的img
                ad.setImg(ob.getString("img"));
                adList.add(ad);
            }

            // url and img come from the same element. For [{img:a,url:x}], the single ad gets a
            // and x.
            int length = adUrlObj.length();
            for (int i = 0; i < length; i++) {
                if (adList.size() > i) {
                    JSONObject obj = adUrlObj.getJSONObject(i);
                    adList.get(i).setUrl(obj.getString("url"));
                }
            }
        }

        //加载广告数据
        mActivity.loadAdData(adList);

        // The ads have already been delivered here, so the activity keeps them even if the mapping
        // below throws.
        Gson gson = new Gson();
        TecsoBean tecsoBean = gson.fromJson(con, TecsoBean.class);

        List<RecomGoodsBean> goodsList = gson.fromJson(goodObj.toString(), new TypeToken<List<RecomGoodsBean>>() {
        }.getType());

        List<ClassBean> classList = gson.fromJson(classObj.toString(), new TypeToken<List<ClassBean>>() {
        }.getType());

        // Goods with isMore are delivered first, then categories, then the middle ad.
        mActivity.onResponseLData(goodsList ,isMore);
        mActivity.loadClassData(classList);
        mActivity.loadMiddleAd(tecsoBean);

    }
}
