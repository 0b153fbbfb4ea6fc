/*
 * Fetches one page of the exchange ranking over HTTP and hands the parsed items to
 * ExchangeRankingFragment. requestExchangeRankingData builds the query, MyHttpUtil reports back
 * through onSuccess, onComplete or onFailure, and parser turns the response's integralArray into
 * ExchangeItemBean objects. The isMore flag is passed unchanged from the request to every fragment
 * callback, so the fragment can tell a first page from a further one.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.ExchangeItemBean;
import com.sellerex.onecardpassable.fragment.my.ExchangeRankingFragment;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRankingPresenter {
	ExchangeRankingFragment mFragment;
	public ExchangeRankingPresenter(ExchangeRankingFragment fragment) {
		this.mFragment = fragment;
	}

	public void requestExchangeRankingData(final Context context,int pageIndex,int type,final boolean isMore) {
		// Page size is fixed at 10; pageIndex and type are appended as plain integers.
		String url = "http://203.0.113.10/app/appIndexController/rankingList.do?pageIndex=" + pageIndex + "&pageSize=10&type="+type;
		MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
			@Override
			public void onComplete() {
				mFragment.onLoadComplete(isMore);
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
				// On failure the fragment's loading state is ended here and a network-error toast
				// is shown.
				mFragment.onLoadComplete(isMore);
				ToastUtil.show(context,"网络异常，请稍候重试");
			}
		});
	}
	private void parser(String con, boolean isMore) throws JSONException {
		JSONObject root = new JSONObject(con);
		JSONArray integralArray = root.getJSONArray("integralArray");
		Gson gson = new Gson();
		// Gson needs the TypeToken to recover the List element type that erasure would otherwise
		// lose.
		List<ExchangeItemBean> exchangeList = gson.fromJson(integralArray.toString(), new TypeToken<List<ExchangeItemBean>>() {}.getType());
		mFragment.onResponseLData(exchangeList, isMore);
	}
}
