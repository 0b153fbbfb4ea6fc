/*
 * Presenter for a first-level category page hosted by a BaseConditionActivity.
 * requestFirstProgramaData issues one GET that includes location and type. parser feeds the
 * activity its sub-category list, an optional banner image string and an ad list. Loading starts
 * before the request and is ended from onComplete or onFailure.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.BaseConditionActivity;
import com.sellerex.onecardpassable.bean.AdBean;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneCardFristProgramaPresenter {

    BaseConditionActivity baseConditionActivity;
    public OneCardFristProgramaPresenter(BaseConditionActivity baseConditionActivity){
        this.baseConditionActivity = baseConditionActivity;
    }

    /**
     * 请求一级栏目数据
     */
    public void requestFirstProgramaData(Context context,int classId,int index,double lat,double lng,int type) {
        String OneCardHomeUrl = "http://203.0.113.10/app/appIndexController/food.do";
        String Key_ClassId = "?classId=";
        String Key_Index = "&pageIndex=";
        String Key_Size = "&pageSize=10";
        String Key_Lat = "&lat=";
        String Key_Lng = "&lng=";
        String Key_Type = "&type=";
        String url = OneCardHomeUrl + Key_ClassId + classId + Key_Index + index + Key_Size + Key_Lat + lat + Key_Lng + lng +  Key_Type +  type;
        baseConditionActivity.startLoading();
        MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                baseConditionActivity.endLoading();
            }

            @Override
            public void onSuccess(String con) {

                try {
                    parser(con);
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

    private void parser(String con) throws JSONException {
        JSONObject root = new JSONObject(con);
        // classArray and imgArray are required, while adimg is optional. A missing required array
        // throws, and then nothing at all is delivered to the activity.
        JSONArray classArray = root.getJSONArray("classArray");
        String adimg = root.optString("adimg");
        JSONArray imgArray = root.getJSONArray("imgArray");

        Gson gson = new Gson();
        List<ClassBean> classList = gson.fromJson(classArray.toString(), new TypeToken<List<ClassBean>>(){}.getType());
        List<AdBean> adList = new ArrayList<>();
        int length = imgArray.length();
        for (int i = 0;i<length;i++){
            // Each ad element must carry img, url and urlorid, or getString or getInt throws and
            // the whole parse stops.
            JSONObject obj = imgArray.optJSONObject(i);
            AdBean ad = new AdBean();
            ad.setImgUrl(obj.getString("img"));
            ad.setLinkUrl(obj.getString("url"));
            ad.setUrlorid(obj.getInt("urlorid"));
            adList.add(ad);
        }
        // Classes are loaded first. loadAdImageStr runs only for a non-empty adimg, because
        // optString gives "" when the key is absent. The ad list is loaded last.
        baseConditionActivity.loadClassData(classList);
        if (!TextUtils.isEmpty(adimg)){
            baseConditionActivity.loadAdImageStr(adimg);
        }


        baseConditionActivity.loadAdList(adList);

    }
}
