/*
 * Loads the class list for an EntertainmentActivity from a single first-page request and hands it
 * to loadClassData. requestYuleData shows progress, fetches page 1 with a page size of 10 and
 * hides progress on completion or failure. On success it parses classArray with Gson. A reply that
 * lacks classArray or does not parse ends in a short toast instead of data.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.onecardpassable.activity.onecard.EntertainmentActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntertainmentPresenter {

    EntertainmentActivity mActivity;

    public EntertainmentPresenter(EntertainmentActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 请求娱乐数据
     */
    public void requestYuleData(Context mContext,int classId,double lat,double lng,int type){
        // pageIndex is fixed at 1, so only the first ten entries are requested and this class does
        // no paging.
        String  URL= "http://203.0.113.10/app/appIndexController/food.do?pageIndex="+1+"&classId="+classId
                +"&pageSize=10"+"&lat="+lat+"&lng="+lng+"&type="+type;
        mActivity.showProgress();
        MyHttpUtil.getHttpUtil(mContext,URL,new RequestHttpInterface() {
            @Override
            public void onComplete() {
                mActivity.hideProgress();
            }

            @Override
            public void onSuccess(String con) {
                try {
                    parser(con);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                mActivity.hideProgress();
            }
        });
    }

    private void parser(String con) throws JSONException {
        JSONObject tempObj = new JSONObject(con);
        // getJSONArray throws when classArray is absent. The exception reaches the toast in
        // onSuccess, so the activity never receives an empty list.
        JSONArray classObj = tempObj.getJSONArray("classArray");
        Gson gson = new Gson();
        List<ClassBean> classList = gson.fromJson(classObj.toString(),
                new TypeToken<List<ClassBean>>() {
                }.getType());
        mActivity.loadClassData(classList);
    }


}
