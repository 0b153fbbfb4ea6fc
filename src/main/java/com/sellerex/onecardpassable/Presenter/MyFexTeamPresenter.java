/*
 * Loads one page of a user's team list for MyFexTeamFragment. The method requests the page by
 * user, page number and type, parses it with Gson and passes the result to the fragment. The
 * isMore flag is never sent to the server. It is only carried through the callbacks so the
 * fragment gets it back with the data and with every load-complete notice.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.MyTeamBean;
import com.sellerex.onecardpassable.fragment.my.MyFexTeamFragment;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class MyFexTeamPresenter {
			
		MyFexTeamFragment mFragment;
		
		// 构造方法
		public MyFexTeamPresenter(MyFexTeamFragment fragment) {
			mFragment = fragment;
		}
		
		/**
		 * 请求我的团队信息
		 * @param userId
		 * @param type
		 * @param pageNum
		 */
		public void requestMyTeam(final Context context , int userId , int pageNum , int type , final boolean isMore){
			// Page size here is 20, and type is passed through unchecked.
			String url = "http://203.0.113.10/app/appUserController/myTeam.do?userId="+userId+"&pageIndex="+pageNum+"&pageSize=20&type="+type;
			MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
				
				@Override
				public void onSuccess(String con) {
					Gson gson = new Gson();
					// The reply is mapped straight onto MyTeamBean, with no JsonParser validation
					// step.
					MyTeamBean fromJson = gson.fromJson(con, MyTeamBean.class);
					mFragment.onResponseLData(fromJson, isMore);
				}
				
				@Override
				public void onFailure(HttpException e, String s) {
					ToastUtil.show(context, "网络异常，请稍候重试");
					// The fragment gets onLoadComplete from both failure and completion, so it can
					// stop its loading state either way.
					mFragment.onLoadComplete(isMore);
				}
				
				@Override
				public void onComplete() {
					mFragment.onLoadComplete(isMore);
				}
			});
		}

}
