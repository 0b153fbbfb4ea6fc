/*
 * Fetches one page of system messages for a user on behalf of MyMsgActivity. The method shows a
 * progress indicator, requests the page over HTTP and parses the reply with Gson. Both the failure
 * and the completion callbacks hide the progress indicator.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.activity.my.MyMsgActivity;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.MessageBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class MessagePresenter {
			
		MyMsgActivity mActivity;
		
		// 构造方法
		public MessagePresenter(MyMsgActivity activity) {
			mActivity = activity;
		}
		
		/**
		 * 请求系统消息
		 * @param userid
		 * @param pageNum
		 */
		public void requestSystemSMS(final Context context , int userid , int pageNum){
			// pageIndex comes from the caller and the page size is fixed at 10.
			String url = "http://203.0.113.10/app/appUserController/messageSystem.do?userId="+userid+"&pageIndex="+pageNum+"&pageSize=10";
			mActivity.showProgress();
			MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
				
				@Override
				public void onSuccess(String con) {
					Gson gson = new Gson();
					// The raw JSON is mapped straight onto MessageBean, with no JsonParser check
					// first.
					MessageBean messageBean = gson.fromJson(con, MessageBean.class);
				}
				
				@Override
				public void onFailure(HttpException e, String s) {
					// The toast text is a fixed Chinese message asking the user to retry later
					// after a network error.
					ToastUtil.show(context, "网络异常，请稍候重试");
					mActivity.hideProgress();
				}
				
				@Override
				public void onComplete() {
					mActivity.hideProgress();
				}
			});
		}

}
