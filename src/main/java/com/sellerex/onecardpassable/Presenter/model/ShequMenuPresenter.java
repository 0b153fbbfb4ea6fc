/*
 * Loads a paged listing for either a ShequMenuActivity or a ShequMenuFragment, depending on which
 * constructor was used, and splits the JSON response into ad, category, goods and middle-ad data.
 * The two public entry points only build different query URLs and share requestData, which checks
 * the activity first and drives its progress or loading state. Parsed arrays and lists live in
 * fields across calls: a response without classArray reuses the earlier category list, while one
 * without goodsArray resets goods to an empty list. The activity receives ads and categories; the
 * fragment receives the middle ad and goods with the isMore flag.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.onecardpassable.activity.shequ.ShequMenuActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.bean.TecsoBean;
import com.sellerex.onecardpassable.fragment.ShequMenuFragment;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShequMenuPresenter {


    /**
     * Each constructor sets only one of these two fields. requestData and parser check mActivity
     * first.
     */
    ShequMenuActivity mActivity;
    ShequMenuFragment mFragment;

    public ShequMenuPresenter(ShequMenuActivity activity) {
        mActivity = activity;
    }

    public ShequMenuPresenter(ShequMenuFragment fragment) {
        mFragment = fragment;
    }


    /**
     * These are kept between responses. classList, classObj and adUrlObj keep their last values
     * when a response omits the matching array.
     */
    private List<ClassBean> classList;
    private List<RecomGoodsBean> goodsList;
    private JSONArray adUrlObj, classObj, goodObj;


    public void requestShequMenuData(Context context, int pageIndex, int classId, String lat, String lng, int sort, final boolean isMore) {

        // lat and lng are taken as strings and inserted unchanged. pageSize is fixed at 10 and
        // sort is sent as type.
        final String url = "http://203.0.113.10/app/appIndexController/food.do" + "?pageIndex=" + pageIndex + "&classId=" + classId + "&pageSize=10&lat=" + lat + "&lng=" + lng
                + "&type=" + sort;

        requestData(context,url,isMore);

    }

    public void requestCategoryData(Context context,int pageIndex,int classId,final boolean isMore){
        String url = "http://203.0.113.10/app/appIndexController/classGoods.do" + "?pageIndex=" + pageIndex + "&classId=" + classId + "&pageSize=10";

        requestData(context,url,isMore);
    }

    /**
     * When neither host field is set, no request is made at all.
     */
    private void requestData(final Context context, String url, final boolean isMore){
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
            mFragment.startLoading();

            MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
                @Override
                public void onComplete() {
                    mFragment.endLoading();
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
                    mFragment.endLoading();
                }
            });
        }
    }


    /**
     * 解析json
     * @param con
     * @throws JSONException
     */

    private void parser(String con,boolean isMore) throws JSONException {
        JSONObject root = new JSONObject(con);
        // The presence checks use contains on the raw text, so the key name appearing anywhere in
        // the body counts. getJSONArray then throws if it is not a top-level array, and the caller
        // only prints that exception.
        if (con.contains("imgArray")) {
            adUrlObj = root.getJSONArray("imgArray");
        }
        if (con.contains("classArray")) {
            classObj = root.getJSONArray("classArray");
        }
        if (con.contains("goodsArray")) {
            goodObj = root.getJSONArray("goodsArray");
        } else {
            // Without goodsArray, goods is reset to a new empty list, so the fragment is not
            // handed the goods from an earlier response.
            goodObj = null;
            goodsList = new ArrayList<RecomGoodsBean>();
        }
        List<LegouAdBean> adList = new ArrayList<LegouAdBean>();
        if (root.has("imgArray")) {
            JSONArray adObj = root.getJSONArray("imgArray");
            int size = adObj.length();
            for (int i = 0; i < size; i++) {
                LegouAdBean ad = new LegouAdBean();
                ad.setImg(adObj.getJSONObject(i).getString("img"));
                adList.add(ad);
            }
            // adUrlObj holds the same imgArray, so ads and URLs pair by index. For
            // [{img:a,url:x},{img:b,url:y}], ad 0 gets a and x, and ad 1 gets b and y.
            int length = adUrlObj.length();
            for (int i = 0; i < length; i++) {
                if (adList.size() > i) {
                    JSONObject obj = adUrlObj.getJSONObject(i);
                    adList.get(i).setUrl(obj.getString("url"));
                }
            }
        }
        Gson gson = new Gson();
        // The whole body is also mapped to TecsoBean, which is used only for the fragment's middle
        // ad.
        TecsoBean tecsoBean = gson.fromJson(con, TecsoBean.class);

        if (classObj != null) {
            classList = gson.fromJson(classObj.toString(), new TypeToken<List<ClassBean>>() {
            }.getType());
        }

        if (goodObj != null) {
            goodsList = gson.fromJson(goodObj.toString(), new TypeToken<List<RecomGoodsBean>>() {
            }.getType());
        }


        // The activity receives classList even when this response had no classArray. In that case
        // it gets the list from an earlier response, or null if none had one.
        if (mActivity != null) {
            mActivity.loadAdData(adList);
            mActivity.loadClassData(classList);
        } else if (mFragment != null){
            mFragment.loadMiddleAd(tecsoBean);
            mFragment.loadRecomeGoodsData(goodsList,isMore);

        }
    }
}
