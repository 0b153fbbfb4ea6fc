/*
 * Presenter for condition-filtered store screens that share BaseConditionActivity.
 * requestConditionData loads the available filter options for a class and city.
 * requestContentByCondi fetches one page of stores matching the chosen filters and returns them
 * through the caller's OnRequestListResultImpl. Both requests wrap the network call in the
 * activity's startLoading and endLoading.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.onecardpassable.Presenter.model.impl.OnRequestListResultImpl;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.BaseConditionActivity;
import com.sellerex.onecardpassable.bean.ConditionBean;
import com.sellerex.onecardpassable.bean.StoreInfoBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OneCardConditionPresenter {
    /**
     * Holds the same activity as baseConditionActivity, used here as the Context for HTTP calls.
     */
    Context mContext;
    BaseConditionActivity baseConditionActivity;
    public OneCardConditionPresenter(BaseConditionActivity baseConditionActivity){
        mContext = baseConditionActivity;
        this.baseConditionActivity = baseConditionActivity;
    }

    //加载筛选条件内容
    public void requestConditionData(int classId,String city){
        String OneCardHomeUrl = "http://203.0.113.10/app/appIndexController/gainStyle.do";
        String Key_ClassId = "?classId=";
        String Key_City = "&city=";
        // city is percent-encoded with Uri.encode, so non-ASCII or space characters survive in the
        // query string.
        String url = OneCardHomeUrl + Key_ClassId + classId + Key_City + Uri.encode(city);
        baseConditionActivity.startLoading();
        MyHttpUtil.getHttpUtil(mContext, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                baseConditionActivity.endLoading();
            }

            @Override
            public void onSuccess(String con) {
                    // The whole response is mapped straight to ConditionBean, with no status check
                    // beforehand.
                    Gson gson = new Gson();
                    ConditionBean conditionBean = gson.fromJson(con,ConditionBean.class);
                    baseConditionActivity.onResult(conditionBean);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                baseConditionActivity.endLoading();
            }
        });
    }
    /**
     * 根据条件获取商户信息
     */
    public void requestContentByCondi(int classId,int type, double lat,double lng,int allId,int shaixId,String area,int pageNum,final OnRequestListResultImpl<StoreInfoBean> impl,final boolean isMore){


        // Only one of the all, screen and area filters is sent, checked in that priority order.
        // For example, allId 0, shaixId 3 and area "x" append just &screen=3. type is appended
        // only when it is positive.
        String Key_Type = "&type=";
        String Key_Lat = "&lat=";
        String Key_Lng = "&lng=";
        String Key_Screen = "&screen=";
        String Key_All = "&all=";
        String Key_Area = "&area=";

        // lat and lng are appended with Java's default double-to-string conversion, so 30.5
        // becomes "30.5".
        String url = "http://203.0.113.10/app/appIndexController/findfood.do?classId=" + classId + "&pageIndex=" + pageNum + "&pageSize=" + 10 + Key_Lat + lat + Key_Lng + lng;

        if (allId > 0) {
            url = url + Key_All + allId;
        }else if (shaixId>0){
            url = url + Key_Screen +shaixId;
        }else if (!StringUtil.isBlank(area)){
            url = url + Key_Area + Uri.encode(area) ;
        }
        if (type > 0) {
            url = url + Key_Type + type;
        }
       Log.d("meishi",url);
        baseConditionActivity.startLoading();
        MyHttpUtil.getHttpUtil(mContext, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                // onComplete both ends loading and tells impl the load finished, so a list can
                // stop its refresh or load-more state. onFailure only ends loading.
                baseConditionActivity.endLoading();
                impl.onLoadComplete(isMore);
            }

            @Override
            public void onSuccess(String con) {
                try {
                    // Only storeArray is read. If that key is missing, a JSONException is thrown
                    // and printed, and impl.onResult is not called.
                    String str = new JSONObject(con).getJSONArray("storeArray").toString();
                    Gson gson = new Gson();
                    List<StoreInfoBean> storeInfoList = gson.fromJson(str, new TypeToken<List<StoreInfoBean>>(){}.getType());
                    impl.onResult(storeInfoList,isMore);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                baseConditionActivity.endLoading();
            }
        });
    }
}
