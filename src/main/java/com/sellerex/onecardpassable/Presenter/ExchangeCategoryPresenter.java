/*
 * Loads ranking data for an exchange category screen. getExCateData pages through the goods of one
 * class ten at a time, and getCateGoodData fetches the class list. Both parse a named JSON array
 * with Gson into a typed list and pass it to the activity with isMore, which comes back to the
 * activity unchanged. Each completion or failure reports onLoadComplete with the same flag.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.onecardpassable.activity.exchange.ExchangeCategoryActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.ExchangeItemBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeCategoryPresenter {
    ExchangeCategoryActivity mActivity;
    public ExchangeCategoryPresenter(ExchangeCategoryActivity activity){
        this.mActivity = activity;
    }

    /**
     * 类详情数据
     * @param context
     * @param index
     * @param Id
     * @param type
     * @param isMore
     */
    public void getExCateData(final Context context, int index, int Id, int type, final boolean isMore) {
        // pageSize is fixed at 10, so index selects which block of ten is returned; index, Id and
        // type go straight into the query.
        String CateUrl = "http://203.0.113.10/app/appIndexController/rankingClass.do?classId="+Id +
                "&pageIndex="+index+"&pageSize=10&type="+type;
        // Only this request toggles progress; getCateGoodData leaves the progress display alone.
        mActivity.showProgress();
        MyHttpUtil.getHttpUtil(context, CateUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                mActivity.onLoadComplete(isMore);
                mActivity.hideProgress();
            }

            @Override
            public void onSuccess(String con) {
                try {
                    JSONObject json = new JSONObject(con);
                    JSONArray goodsObj = json.getJSONArray("goodsArray");
                    // The TypeToken keeps the element type List<ExchangeItemBean>, so Gson builds
                    // beans rather than plain maps.
                    List<ExchangeItemBean> list=new Gson().fromJson(goodsObj.toString(),new TypeToken<List<ExchangeItemBean>>(){}.getType());
                    mActivity.onCategoryData(list,isMore);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse error the activity still receives an empty list, so every
                    // successful reply ends in an onCategoryData call.
                    mActivity.onCategoryData(new ArrayList<ExchangeItemBean>(),isMore);
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                mActivity.onLoadComplete(isMore);
                mActivity.hideProgress();
            }
        });
    }

    /**
     * 类排行Id
     * @param context
     * @param Id
     * @param isMore
     */
    public void getCateGoodData(final Context context, int Id, final boolean isMore) {
        // There is no paging here; the whole class ranking comes back in one reply.
        String CateUrl = "http://203.0.113.10/app/appIndexController/rankingAll.do?classId="+Id;
        MyHttpUtil.getHttpUtil(context, CateUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                mActivity.onLoadComplete(isMore);
            }

            @Override
            public void onSuccess(String con) {
                try {
                    JSONObject json = new JSONObject(con);
                    JSONArray classObj=json.getJSONArray("classArray");
                    List<ClassBean> classList=new Gson().fromJson(classObj.toString(),new TypeToken<List<ClassBean>>(){}.getType());
                    mActivity.onResponseLData(classList,isMore);
                } catch (JSONException e) {
                    // Unlike getExCateData, a parse error here delivers no list; only
                    // onLoadComplete follows.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                mActivity.onLoadComplete(isMore);
            }
        });
    }
}
