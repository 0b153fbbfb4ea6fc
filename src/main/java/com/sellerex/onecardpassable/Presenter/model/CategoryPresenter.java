/*
 * Fetches category listings for whichever of a CategoryActivity or a CategoryFragment was passed
 * to the constructor. The four public request methods differ only in the query they build. All of
 * them go through requestData, which picks the activity or fragment path, and then through parser,
 * which reads classArray and goodsArray from the reply. The activity gets the class list with a
 * progress indicator shown around the request, while the fragment gets the goods list together
 * with isMore.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.onecardpassable.activity.homeother.CategoryActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.fragment.CategoryFragment;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryPresenter {

    CategoryActivity mActivity;
    CategoryFragment mFragment;
    /**
     * Raw and converted results of the latest parse. All four are reset to null before each parse,
     * so a key missing from the current reply yields null instead of data from the previous reply.
     */
    private JSONArray goodObj;
    private JSONArray classObj;
    private List<ClassBean> classList;
    private List<RecomGoodsBean> goodsList;


    public CategoryPresenter(CategoryActivity activity) {
        mActivity = activity;
    }

    public CategoryPresenter(CategoryFragment fragment) {
        mFragment = fragment;
    }

    public void requestClassData(Context mContext, int page, int classId,
                                 double lat, double lng, int type, final boolean isMore) {
        String CLASS = "http://203.0.113.10/app/appIndexController/food.do?pageIndex=" + page + "&classId=" + classId
                + "&pageSize=10" + "&lat=" + lat + "&lng=" + lng + "&type=" + type;
        requestData(mContext, CLASS, isMore);
    }


    public void requestTongChengCateData(final Context mContext, int page, int id,
                                         final boolean isMore) {
        String URL = "http://203.0.113.10/app/appIndexController/cityClass.do?pageIndex=" + page + "&classId=" + id
                + "&pageSize=10";
        requestData(mContext, URL, isMore);
    }

    /**
     * Builds a query with the same shape and parameter order as requestClassData.
     */
    public void requestHomeServiceMenuData(Context mContext, int page, int id, double lat,
                                           double lng, int type, final boolean isMore){
        String  URL= "http://203.0.113.10/app/appIndexController/food.do?pageIndex="+page+"&classId="+id
                    +"&pageSize=10"+"&lat="+lat+"&lng="+lng+"&type="+type;
        requestData(mContext,URL,isMore);
    }

    /**
     * 请求分类页面数据
     */
    public void requestCategoryData(Context mContext, int page, int classId,
                                    final boolean isMore) {
        String URL = "http://203.0.113.10/app/appIndexController/classGoods.do?pageIndex=" + page + "&classId="
                + classId + "&pageSize=10";
        requestData(mContext, URL, isMore);
    }


    /**
     * If neither the activity nor the fragment is set, no request is sent. A JSONException from
     * parser is printed and dropped, so the receiver gets no data call for that reply.
     */
    private void requestData(final Context mContext, String URL, final boolean isMore) {
        if (mActivity != null) {
            mActivity.showProgress();
            MyHttpUtil.getHttpUtil(mContext, URL, new RequestHttpInterface() {
                @Override
                public void onComplete() {
                    mActivity.hideProgress();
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
                public void onFailure(HttpException error, String msg) {
                    mActivity.hideProgress();
                }
            });
        } else if (mFragment != null) {
            MyHttpUtil.getHttpUtil(mContext, URL, new RequestHttpInterface() {
                @Override
                public void onComplete() {
                    mFragment.onLoadComplete(isMore);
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
                public void onFailure(HttpException error, String msg) {
                    mFragment.onLoadComplete(isMore);
                }
            });
        }
    }

    private void parser(String con, boolean isMore) throws JSONException {
        JSONObject tempObj = new JSONObject(con);
        classObj = null;
        goodObj = null;
        classList = null;
        goodsList = null;
        // The key check runs against the raw text, not the parsed object, so the array is read
        // whenever the name appears anywhere in the body. getJSONArray then throws if the name is
        // not a top-level array key.
        if (con.contains("classArray")) {
            classObj = tempObj.getJSONArray("classArray");
        }
        if (con.contains("goodsArray")) {
            goodObj = tempObj.getJSONArray("goodsArray");
        }
        Gson gson = new Gson();
        if (classObj != null) {
            classList = gson.fromJson(classObj.toString(),
                    new TypeToken<List<ClassBean>>() {
                    }.getType());
        }
        if (goodObj != null) {
            goodsList = gson.fromJson(goodObj.toString(),
                    new TypeToken<List<RecomGoodsBean>>() {
                    }.getType());
        }
        // The activity takes precedence: when it is set, only classList is delivered and goodsList
        // is discarded. The fragment gets goodsList, which is null when the reply has no
        // goodsArray.
        if (mActivity != null){
            mActivity.onResult(classList);
        }else if(mFragment != null){
            mFragment.onResponseLData(goodsList,isMore);
        }
    }
}
