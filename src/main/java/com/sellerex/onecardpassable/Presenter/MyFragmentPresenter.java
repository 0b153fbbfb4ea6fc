/*
 * Fetches the current user's profile information for MyFragment. The fragment's loading state is
 * started before the request and ended from the success, failure and completion callbacks. Only a
 * reply that JsonParser.parser accepts is turned into a MyFragmentBean and handed to the fragment.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.MyFragmentBean;
import com.sellerex.onecardpassable.fragment.MyFragment;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class MyFragmentPresenter {
	private PreferenceOpenHelper mHelper;
	MyFragment mFragment;
	
	// 构造方法
	public MyFragmentPresenter(MyFragment fragment) {
		mFragment = fragment;
	}
	
	public void getMyInfo(final Context context, int userId){
		String MyInfoUrl = "http://203.0.113.10/app/appUserController/information.do?userId="+userId;
		mFragment.startLoading();
		MyHttpUtil.getHttpUtil(context, MyInfoUrl, new RequestHttpInterface() {
			@Override
			public void onSuccess(String con) {
				// Logs the raw response body under the "debug" tag before any checks.
				Log.i("debug", con);
				if(JsonParser.parser(context, con)){
					Gson gson = new Gson();
					MyFragmentBean myInfo = gson.fromJson(con, MyFragmentBean.class);
					mFragment.onResult(myInfo);
				}
				// Loading ends after a success whether or not the reply was accepted. Because
				// onComplete also ends it, one request can call endLoading more than once.
				mFragment.endLoading();
			}
			
			@Override
			public void onFailure(HttpException e, String s) {
				mFragment.endLoading();
			}

			@Override
			public void onComplete() {
				mFragment.endLoading();
			}
		});
	}
}
