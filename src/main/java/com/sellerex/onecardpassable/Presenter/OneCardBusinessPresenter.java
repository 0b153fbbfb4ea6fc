/*
 * Loads merchant listings for a OneCardListView attached through BasePresenter. The first method
 * fetches the filter data, class and area lists, for a category and city. The second builds a
 * store search from category, location and at most one of three filters, plus an optional type.
 * Each callback checks getView() before use, so replies that arrive after the view is gone are
 * dropped. The application context from MainApp is used instead of a context from the caller.
 */
package com.sellerex.onecardpassable.Presenter;

import android.net.Uri;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.OneCardBussinessI;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.FindStoreBean;
import com.sellerex.onecardpassable.bean.OneCardListBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.sellerex.onecardpassable.view.OneCardListView;
import com.lidroid.xutils.exception.HttpException;

public class OneCardBusinessPresenter extends BasePresenter<OneCardListView> implements OneCardBussinessI{
	
	@Override
	public void oneCardConditionList(String classId, String city, int pageNum, final boolean isMore) {
		// Only the city is percent-encoded; classId is inserted as given.
		String url = "http://203.0.113.10/app/appIndexController/merchants.do?classId="+classId+"&city="+Uri.encode(city)
				+"&pageIndex="+pageNum+"&pageSize=10";
		MyHttpUtil.getHttpUtilSmarl(MainApp.getContext(), url, new RequestHttpInterface() {
			@Override
			public void onSuccess(String con) {
				if(getView()!=null){
					Gson gson = new Gson();
					OneCardListBean oneCardListBean = gson.fromJson(con, OneCardListBean.class);
					// Class and area arrays are handed to the view separately from the same parsed
					// bean.
					getView().getClassArray(oneCardListBean.getClassArray());
					getView().getAreaArray(oneCardListBean.getAreaList());
				}
			}
			
			@Override
			public void onFailure(HttpException e, String s) {
				if(getView()!=null){
					getView().onFailure(s);
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}
	
	
	@Override
	public void requestContentByCondi(String classId ,int type ,double lat,double lng,int allId,int shaixId,String area, int pageNum,final boolean isMore) {
		String Key_Type = "&type=";	
		String Key_Lat = "&lat=";	
		String Key_Lng = "&lng=";	
		String Key_Screen = "&screen=";	
		String Key_All = "&all=";	
		String Key_Area = "&area=";	
		// Latitude and longitude are always sent, formatted by Java's default double-to-string
		// conversion.
		String url = "http://203.0.113.10/app/appIndexController/findfood.do?classId="+classId+"&pageIndex="
				+pageNum+"&pageSize=10"+Key_Lat+lat+Key_Lng+lng;
		// 全部、筛选、区域三个条件只取其一
		if(allId > 0){
			url += Key_All+allId;
		}else if(shaixId > 0){
			url += Key_Screen+shaixId;
		}else if(!StringUtil.isBlank(area)){
			url += Key_Area+Uri.encode(area);
		}
		// Type is added only when positive, so zero or a negative value leaves it out of the
		// query.
		if(type>0){
			url += Key_Type+type;
		}
		MyHttpUtil.getHttpUtil(MainApp.getContext(), url, new RequestHttpInterface() {
			
			@Override
			public void onSuccess(String con) 
			{
				Gson gson = new Gson();
				FindStoreBean storeInfoList = gson.fromJson(con, FindStoreBean.class);
				// Gson returns null for an empty body, so both the bean and the view are checked
				// before the result is passed on.
				if(storeInfoList != null && getView()!=null){
					getView().onResult(storeInfoList.getStoreArray(), isMore);
				}
			}
			
			@Override
			public void onFailure(HttpException e, String s) {
				if(getView()!=null){
					getView().onFailure(s);
				}
			}

			@Override
			public void onComplete() {
				if(getView()!=null){
					// Sent on completion independently of success or failure, with the same isMore
					// the caller passed in.
					getView().onLoadComplete(isMore);
				}
			}
		});
	}
}
