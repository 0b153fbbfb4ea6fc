/*
 * Requests one page of the home screen and distributes the JSON to HomeFragment.
 * requestHomePageData builds the paged request. On success, parser reads the carousel,
 * navigation-class, goods and featured-ad arrays, four single ad strings and four matching string
 * arrays, converting the arrays with Gson or into List<String>. The fragment then receives
 * everything through five load calls in a fixed order, and only the goods list gets isMore.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.AdImg;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.fragment.HomeFragment;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMainPresenter {
	HomeFragment fragment;

	public HomeMainPresenter(HomeFragment fragment) {
		this.fragment = fragment;
	}

	public void requestHomePageData(final Context context,int pageIndex,final boolean isMore) {
		// Page size is fixed at 10.
		String url = "http://203.0.113.10/app/appIndexController/homePage.do?pageIndex=" + pageIndex + "&pageSize=" + 10;
		MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
			@Override
			public void onComplete() {
				fragment.onLoadComplete(isMore);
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
			public void onFailure(HttpException e, String s) {
				// A failure shows a network-error toast and ends the fragment's loading state.
				ToastUtil.show(context, "网络异常，请稍后重试");
				fragment.onLoadComplete(isMore);
			}
		});
	}

	private void parser(String con, boolean isMore) throws JSONException {
		// Every key is required: each get call throws JSONException when its key is missing or has
		// the wrong type, and this happens before anything reaches the fragment.
		JSONObject root = new JSONObject(con);
		//轮播图片
		JSONArray adUrlObj = root.getJSONArray("urlArray");
		//导航栏
		JSONArray classObj = root.getJSONArray("classArray");
		//商品列表
		JSONArray goodObj = root.getJSONArray("goodsArray");
		//明星单品
		JSONArray ad_hd = root.getJSONArray("ad_hd");
		// 每日特惠
		String ad_msrt = root.getString("ad_msrt");
		// 全场5折起
		String ad_thjd = root.getString("ad_thjd");
		//买到手软
		String ad_qcfsh = root.getString("ad_qcfsh");
		// 新潮T衫
		String ad_lrzb = root.getString("ad_lrzb");
		//每日特惠销量
		JSONArray array1 = root.getJSONArray("ad_msrt_xt");
		//全场5折起
		JSONArray array2 = root.getJSONArray("ad_thjd_xt");
		//买到手软
		JSONArray array3 = root.getJSONArray("ad_qcfsh_xt");
		// 新潮T衫
		JSONArray array4 = root.getJSONArray("ad_lrzb_xt");
		// 每日特惠
		List<String> ad_msrt_xt = new ArrayList<>();
		//全场5折起
		List<String> ad_thjd_xt = new ArrayList<>();
		//买到手软
		List<String> ad_qcfsh_xt = new ArrayList<>();
		// 新潮T衫
		List<String> ad_lrzb_xt = new ArrayList<>();
		// One counter is shared by the four loops, and each loop resets it to 0.
		int i;
		// Each *_xt array is copied element by element with getString, which turns non-string
		// values into text, e.g. 120 becomes "120".
		for (i = 0; i < array1.length(); i++) {
			ad_msrt_xt.add(array1.getString(i));
		}
		for (i = 0; i < array2.length(); i++) {
			ad_thjd_xt.add(array2.getString(i));
		}
		for (i = 0; i < array3.length(); i++) {
			ad_qcfsh_xt.add(array3.getString(i));
		}
		for (i = 0; i < array4.length(); i++) {
			ad_lrzb_xt.add(array4.getString(i));
		}

		Gson gson = new Gson();
		//轮播图片
		List<LegouAdBean> adList = gson.fromJson(adUrlObj.toString(), new TypeToken<List<LegouAdBean>>() {}.getType());
		//商品列表
		List<RecomGoodsBean> goodsList = gson.fromJson(goodObj.toString(), new TypeToken<List<RecomGoodsBean>>() {}.getType());
		//导航栏
		List<ClassBean> classList = gson.fromJson(classObj.toString(), new TypeToken<List<ClassBean>>() {}.getType());
		//明星单品
		List<AdImg> AdImg = gson.fromJson(ad_hd.toString(), new TypeToken<List<AdImg>>() {}.getType());
		// The fragment is called only after all parsing has succeeded, so it never receives half
		// of a page from this method.
		fragment.loadAdData(adList);
		fragment.onResponseLData(goodsList, isMore);
		fragment.loadClassData(classList);
		// The four string lists are passed in the same order as the four ad strings on the next
		// line, which pairs each ad with its list.
		fragment.loadAdhdData(AdImg, ad_msrt_xt, ad_thjd_xt, ad_qcfsh_xt, ad_lrzb_xt);
		fragment.loadAdSimData(ad_msrt, ad_thjd, ad_qcfsh, ad_lrzb);
	}

}
