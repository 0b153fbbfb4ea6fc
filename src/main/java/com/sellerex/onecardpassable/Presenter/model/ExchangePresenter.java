/*
 * Loads voucher listings for an ExchangeAreaActivity or an ExchangePageFragment.
 * requestExchangeData builds a paged query with the class, type and user, sends it, and ends
 * loading on whichever receivers are set. parser turns the reply into ad banners, the user's
 * integral and the exchange list. The activity gets all three, while the fragment gets only the
 * list.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.onecardpassable.activity.exchange.ExchangeAreaActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.ExchangeItemBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.fragment.exchange.ExchangePageFragment;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangePresenter {

    ExchangeAreaActivity mActivity;
    ExchangePageFragment mFragment;

    public ExchangePresenter(ExchangeAreaActivity activity){
        mActivity=activity;
    }

    public ExchangePresenter(ExchangePageFragment fragment){
        mFragment=fragment;
    }


    public void requestExchangeData(Context mContext,int page,int classId,int type,int userId,boolean isMore){
        String URL= "http://203.0.113.10/app/appIndexController/voucher.do?pageIndex="+page+"&pageSize=10&classId="+classId
                +"&type="+type+"&userId="+userId;
        // The two checks are independent, but each constructor sets only one field, so each call
        // sends one request. Only the activity path shows a progress indicator.
        if (mActivity !=null){
            mActivity.showProgress();
            requestExchangeData(mContext,URL,isMore);
        }
        if (mFragment !=null){
            requestExchangeData(mContext,URL,isMore);
        }
    }

    private void requestExchangeData(Context mContext,String URL,final boolean isMore){
        MyHttpUtil.getHttpUtil(mContext, URL, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (mActivity != null){
                    mActivity.hideProgress();
                }
                if (mFragment != null){
                    mFragment.onLoadComplete(isMore);
                }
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
            public void onFailure(HttpException error, String msg) {
                if (mActivity != null){
                    mActivity.hideProgress();
                }
                if (mFragment != null){
                    mFragment.onLoadComplete(isMore);
                }
            }
        });
    }


    private void parser(String con,boolean isMore) throws JSONException {
        JSONObject tempObj = new JSONObject(con);
        // The same imgArray is read twice: optJSONArray here returns null when it is absent, and
        // the has() check below guards its use. goodsArray and integral are required. If either is
        // missing, the JSONException is printed in onSuccess and no receiver is called.
        JSONArray adUrlObj = tempObj.optJSONArray("imgArray");
        JSONArray goodObj = tempObj.getJSONArray("goodsArray");
        int integral = tempObj.getInt("integral");
        List<LegouAdBean> adList = new ArrayList<LegouAdBean>();
        // Example: an imgArray of two objects gives two LegouAdBeans. The first loop fills each
        // with img, and the second fills each with url by matching index. The size check keeps the
        // second loop from reaching past the beans already built.
        if(tempObj.has("imgArray")){
            JSONArray array=tempObj.getJSONArray("imgArray");
            for(int i=0;i<array.length();i++){
                LegouAdBean ab=new LegouAdBean();
                JSONObject item=array.getJSONObject(i);
                ab.setImg(item.getString("img"));
                adList.add(ab);
            }
            for (int i = 0; i < adUrlObj.length(); i++) {
                if (adList.size() > i) {
                    JSONObject tempUrlItem = adUrlObj.getJSONObject(i);
                    adList.get(i).setUrl(tempUrlItem.getString("url"));
                }
            }
        }
        Gson gson = new Gson();
        List<ExchangeItemBean> exchangeList = gson.fromJson(goodObj.toString(),
                new TypeToken<List<ExchangeItemBean>>() {
                }.getType());

        // Ads and integral are delivered before the list, and all three come from the same reply.
        if (mActivity != null){
            mActivity.loadAdData(adList);
            mActivity.loadExchangeIntegral(integral);
            mActivity.loadExchangeData(exchangeList,isMore);
        }

        if (mFragment != null){
            mFragment.loadExchangeData(exchangeList,isMore);
        }
    }
}
