/*
 * Presenter for the mall screen, which can be driven by either an activity or a fragment.
 * requestTescoMallData builds a paged GET URL and hands it to requestData. requestData picks the
 * callback set that matches whichever host is attached. On success, parser turns the JSON into ad,
 * class and goods lists and pushes them back to that same host. The parsed arrays are kept in
 * fields, so each response can affect what the next one delivers.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.activity.LegouCity.LeGouMallActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.bean.TecsoBean;
import com.sellerex.onecardpassable.fragment.LegouMallFragment;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegouMallPresenter {

    /**
     * Each constructor sets only one of these two hosts. requestData and parser test mActivity
     * first and fall back to mFragment, so the activity wins whenever it is set.
     */
    LeGouMallActivity mActivity;
    LegouMallFragment mFragment;
    /**
     * adUrlObj, classObj and goodObj hold the raw arrays from the most recent response that
     * contained them.
     */
    private JSONArray adUrlObj;


    private JSONArray classObj;
    private JSONArray goodObj;

    /**
     * These lists are rebuilt on every parse and then handed to the host, which then holds a
     * reference to them.
     */
    private List<ClassBean> classList;
    private List<RecomGoodsBean> goodsList;

    public LegouMallPresenter(LeGouMallActivity activity){
        mActivity = activity;
    }
    public LegouMallPresenter(LegouMallFragment fragment){
        mFragment = fragment;
    }


    /**
     * Builds a GET URL with a fixed page size of 10. For example, index 2 and classId 5 produce
     * tescoMall.do?pageIndex=2&classId=5&pageSize=10. isMore is passed through unchanged so the
     * host can tell a next-page load from a first load.
     */
    public void requestTescoMallData(Context context,int index,int classId,final boolean isMore) {
        String TescoMallUrl = "http://203.0.113.10/app/appIndexController/tescoMall.do";
        String Key_Index = "?pageIndex=";
        String Key_ClassId = "&classId=";
        String Key_Size = "&pageSize=10";
        String url = TescoMallUrl + Key_Index + index + Key_ClassId + classId + Key_Size;

        requestData(context,url,isMore);
    }





    /**
     * The activity path shows a progress indicator and hides it again from onComplete and
     * onFailure. The fragment path reports onLoadComplete(isMore) instead, and on failure it also
     * shows a toast. A JSONException thrown while parsing is printed, and nothing is delivered to
     * the host.
     */
    private void requestData(Context context, String url, final boolean isMore) {

        if (mActivity != null) {
            mActivity.showProgress();
            MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
                @Override
                public void onComplete() {
                    mActivity.hideProgress();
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
                    mActivity.hideProgress();
                }
            });
        } else if (mFragment != null) {
            MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
                @Override
                public void onComplete() {
                    mFragment.onLoadComplete(isMore);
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
                    mFragment.onLoadComplete(isMore);
                    ToastUtil.show(context, "访问异常");

                }
            });

        }


    }

    /**
     * Parses one response and delivers it to the host. The goods list is loaded before the class
     * list, and only the fragment also receives the middle ad bean, which Gson maps from the whole
     * response.
     */
    private void parser(String con,boolean isMore) throws JSONException {
        JSONObject root = new JSONObject(con);
        // The test looks at the raw response text, not the parsed keys. When imgArray or
        // classArray is missing, the field keeps the array from the previous response. goodObj is
        // the only one of the three reset to null.
        if (con.contains("imgArray")) {
             adUrlObj = root.getJSONArray("imgArray");
        }
        if (con.contains("classArray")) {
            classObj = root.getJSONArray("classArray");
        }
        if (con.contains("goodsArray")) {
            goodObj = root.getJSONArray("goodsArray");
        } else {
            goodObj = null;
        }

        List<LegouAdBean> adList = new ArrayList<>();
        // Both loops read the same imgArray, so element i supplies both the img and the url of ad
        // i. adUrlObj is non-null here because the raw-text check above already matched.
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

        Gson gson = new Gson();
        TecsoBean tecsoBean = gson.fromJson(con, TecsoBean.class);
        // classObj is null only if no response so far has carried classArray. In that case an
        // empty list is delivered rather than null.
        if (classObj != null) {
            classList = gson.fromJson(classObj.toString(), new TypeToken<List<ClassBean>>() {
            }.getType());
        } else {
            classList = new ArrayList<>();
        }
        // goodObj is null whenever the current response lacks goodsArray, so the host then
        // receives an empty goods list.
        if (goodObj != null) {
            goodsList = gson.fromJson(goodObj.toString(), new TypeToken<List<RecomGoodsBean>>() {
            }.getType());
        } else {
            goodsList = new ArrayList<>();
        }

        if (mActivity != null) {
            mActivity.loadAdData(adList);
            mActivity.loadRecomeGoodsData(goodsList,isMore);
            mActivity.loadClassData(classList);
        } else if (mFragment != null) {
            mFragment.loadAdData(adList);
            mFragment.loadRecomeGoodsData(goodsList,isMore);
            mFragment.loadClassData(classList);
            mFragment.loadMiddleAd(tecsoBean);
        }

    }
}
