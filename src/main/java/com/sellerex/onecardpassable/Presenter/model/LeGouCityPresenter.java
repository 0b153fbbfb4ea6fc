/*
 * Fetches a paged, location-filtered Legou mall page and delivers it to LeGouCityFragment.
 * requestTescoCityData builds the query, and both onComplete and onFailure end the fragment's
 * loading state with isMore. parser requires classArray and goodsArray and treats imgArray as
 * optional. It builds the carousel ads first, then uses Gson for the goods list, the navigation
 * classes and a TecsoBean read from the whole body.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.LegouRecomGoodsBean;
import com.sellerex.onecardpassable.bean.TecsoBean;
import com.sellerex.onecardpassable.fragment.LeGouCityFragment;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeGouCityPresenter {

	LeGouCityFragment fragment;

	public LeGouCityPresenter(LeGouCityFragment fragment) {
		this.fragment = fragment;
	}

	public void requestTescoCityData(final Context context,final int pageIndex,final int classId,final double latY, final double lngX,final boolean isMore) {

		// Page size is fixed at 10, and the coordinates are appended as Java prints doubles, e.g.
		// 31.2 gives lat=31.2.
		String url = "http://203.0.113.10/app/appIndexController/tescoCity.do?pageIndex=" + pageIndex +"&classId="+classId+ "&pageSize=" + 10 + "&lat=" + latY + "&lng=" +lngX;
		MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
			@Override
			public void onComplete() {
				fragment.onLoadComplete(isMore);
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
				fragment.onLoadComplete(isMore);
			}
		});
	}

	private void parser(String con,boolean isMore) throws JSONException {
		JSONObject root = new JSONObject(con);
		//轮播图片
		JSONArray adUrlObj = root.optJSONArray("imgArray");
		//导航栏
		JSONArray classObj = root.getJSONArray("classArray");
		//商品列表
		JSONArray goodObj = root.getJSONArray("goodsArray");

		List<LegouAdBean> adList = new ArrayList<>();
		// Both loops read imgArray: img fills a new bean for each entry, then url is set on the
		// bean at the same index, bounded by adList's size.
		if (root.has("imgArray")) {
			JSONArray adObj = root.getJSONArray("imgArray");
			int size = adObj.length();
			for (int i = 0; i < size; i++) {
				LegouAdBean ad = new LegouAdBean();
				JSONObject ob = adObj.getJSONObject(i);
				ad.setImg(ob.getString("img"));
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
		// The ads go to the fragment before the Gson conversions below run.
		fragment.loadAdData(adList);

		Gson gson = new Gson();
		TecsoBean tecsoBean = gson.fromJson(con, TecsoBean.class);
		//商品列表
		List<LegouRecomGoodsBean> goodsList = gson.fromJson(goodObj.toString(), new TypeToken<List<LegouRecomGoodsBean>>() {}.getType());
		//导航栏
		List<ClassBean> classList = gson.fromJson(classObj.toString(), new TypeToken<List<ClassBean>>() {}.getType());

		// Goods, classes and the middle ad follow in this order, and only the goods call carries
		// isMore.
		fragment.loadRecomeGoodsData(goodsList,isMore);
		fragment.loadClassData(classList);
		fragment.loadMiddleAd(tecsoBean);

	}
}
