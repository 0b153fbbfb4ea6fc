/*
 * Presenter for the one-card home fragment. It drives two independent GET requests: the category
 * header (classes plus an ad image) and a paged list of recommended stores. The fragment passed to
 * the constructor receives both results directly, and a parse error shows a toast instead of
 * delivering partial data.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.StoreInfoBean;
import com.sellerex.onecardpassable.fragment.OneCardFragment;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneCardHomePagePresenter extends BasePresenter<LoadView> {
    /**
     * All results are delivered through this fragment reference rather than through getView().
     */
    OneCardFragment oneCardFragment;

    public OneCardHomePagePresenter(OneCardFragment oneCardFragment) {
        this.oneCardFragment = oneCardFragment;
    }

    /**
     * 请求首页分类数据
     */
    public void requestOneCardHomePageData(Context context, int classId, int index) {
        String OneCardHomeUrl = "http://203.0.113.10/app/appIndexController/oneCardPage.do";
        String Key_ClassId = "?classId=";
        String Key_Index = "&pageIndex=";
        String Key_Size = "&pageSize=10";

        String url = OneCardHomeUrl + Key_ClassId + classId + Key_Index + index + Key_Size;

        MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(String con) {
                try {
                    parser(con);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(MainApp.getContext(), "数据解析异常");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 首页推荐店铺
     */
    public void requestOneCardHomeStoreData(Context context, int type, double lat, double lng, int index, final boolean isMore) {
        String OneCardStoreUrl = "http://203.0.113.10/app/appIndexController/storenice.do";
        String Key_PageIndex = "?pageIndex=";
        String Key_Size = "&pageSize=10";
        String Key_StoreType = "&type=";
        String Key_Lat = "&lat=";
        String Key_Lng = "&lng=";
        String url = OneCardStoreUrl + Key_PageIndex + index + Key_Size + Key_StoreType + type + Key_Lat + lat +  Key_Lng + lng;
        MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                oneCardFragment.onLoadComplete(isMore);
            }

            @Override
            public void onSuccess(String con) {
                try {
                    parserStore(con, isMore);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(MainApp.getContext(), "数据解析异常");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.show(MainApp.getContext(), "网络访问异常");
                oneCardFragment.onLoadComplete(isMore);
            }
        });
    }

    private void parser(String con) throws JSONException {
        JSONObject root = new JSONObject(con);
        JSONArray classObj = root.getJSONArray("classArray");
        // getString throws when adimg is missing. The caller catches that and shows the
        // parse-error toast, so the class data is not delivered either.
        String adimg = root.getString("adimg");
        Gson gson = new Gson();
        List<ClassBean> classList = gson.fromJson(classObj.toString(), new TypeToken<List<ClassBean>>() {
        }.getType());

        if (oneCardFragment != null) {
            // The ad image string is delivered before the class list.
            oneCardFragment.loadAdImageStr(adimg);
            oneCardFragment.loadClassData(classList);
        }

    }

    private void parserStore(String con, boolean isMore) throws JSONException {
        JSONArray storeArray = new JSONObject(con).getJSONArray("storeArray");
        Gson gson = new Gson();
        // For a List type token, Gson builds an ArrayList, which is what allows the result to be
        // assigned to an ArrayList variable.
        ArrayList<StoreInfoBean> storeInfoBeen = gson.fromJson(storeArray.toString(), new TypeToken<List<StoreInfoBean>>() {
        }.getType());
        if (oneCardFragment != null) {
            oneCardFragment.loadRecomeStoreData(storeInfoBeen, isMore);
        }
    }
}
