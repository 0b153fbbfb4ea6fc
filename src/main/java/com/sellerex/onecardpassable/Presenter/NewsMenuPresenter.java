/*
 * Issues the network calls behind a news detail screen: loading the detail, liking, collecting and
 * posting a comment. Each method builds the URL for one endpoint, sends it through MyHttpUtil and
 * reports to NewsDetailActivity when JsonParser.parser accepts the reply. Likes and collections
 * also record a per-subject flag in the "user" preferences. Comments go as a POST form; all the
 * other calls are GETs with the values in the query string.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.activity.Find.NewsDetailActivity;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.NewsDetailBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

public class NewsMenuPresenter {
											
		NewsDetailActivity mActivity;
		
		Context mContext;
		
		// 构造方法
		public NewsMenuPresenter(NewsDetailActivity activity) {
			// Every callback in this class calls into mActivity, which only this constructor
			// assigns.
			mActivity = activity;
		}
		
		public NewsMenuPresenter(Context context) {
			this.mContext = context;
		}
		
		/**
		 * 请求新闻详情
		 * @param userid
		 * @param subjectId
		 * @param type
		 */
		public void requestNewsDetail(final Context context , int userid , int subjectId ,int type,final boolean isMore){
			// This endpoint takes the user under the lowercase key "userid"; the like and collect
			// endpoints use "userId".
			String shoucangUrl = "http://203.0.113.10/app/appIndexController/subjectDetails.do?subjectId="
	        		+subjectId+"&type="+type+"&userid="+userid;
			MyHttpUtil.getHttpUtil(context, shoucangUrl, new RequestHttpInterface() {
				
				@Override
				public void onSuccess(String con) {
					if(JsonParser.parser(context, con)){
						Gson gson = new Gson();
						NewsDetailBean newsDetailBean = gson.fromJson(con, NewsDetailBean.class);
						mActivity.onResult(newsDetailBean);
					}
				}
				
				@Override
				public void onFailure(HttpException e, String s) {
					ToastUtil.show(context, "网络异常，请稍候重试");
					// Failure only hides the progress indicator, while completion calls
					// onLoadComplete with isMore, so the two paths notify the activity
					// differently.
					mActivity.hideProgress();
				}
				
				@Override
				public void onComplete() {
					mActivity.onLoadComplete(isMore);
				}
			});
		}
	
		
		/**
		 * 点赞新闻
		 * @param userid
		 * @param subjectId
		 * @param type
		 */
		public void requestNewsMenu(final Context context , int userid , final int subjectId ,int type){
			String shoucangUrl = "http://203.0.113.10/app/appIndexController/likeSubject.do?subjectId="
	        		+subjectId+"&userId="+userid+"&type="+type;
			MyHttpUtil.getHttpUtil(context, shoucangUrl, new RequestHttpInterface() {
				
				@Override
				public void onSuccess(String con) {
					if(JsonParser.parser(context, con)){
						ToastUtil.show(context, "操作成功!");
						// Records the like locally under a key built from the subject id, so
						// subjectId 42 is stored as "islike42" = true in the "user" preferences.
						new PreferenceOpenHelper(context, "user").putBoolean("islike" + subjectId, true);
						mActivity.onlikeResult();
					}
				}
				
				@Override
				public void onFailure(HttpException e, String s) {
					ToastUtil.show(context, "网络异常，请稍候重试");
				}
				
				@Override
				public void onComplete() {
				}
			});
		}
		
		/**
		 * 收藏新闻
		 * @param userid
		 * @param subjectId
		 * @param type
		 */
		public void collectionNewsMenu(final Context context , int userid , final int subjectId ,int type){
			String shoucangUrl = "http://203.0.113.10/app/appIndexController/subjectCollection.do?subjectId="
	        		+subjectId+"&userId="+userid+"&type="+type;
			MyHttpUtil.getHttpUtil(context, shoucangUrl, new RequestHttpInterface() {
				
				@Override
				public void onSuccess(String con) {
					if(JsonParser.parser(context, con)){
						ToastUtil.show(context, "操作成功!");
						// Same pattern as a like but under the "iscollect" prefix, so subjectId 42
						// becomes "iscollect42". The activity is still notified through
						// onlikeResult.
						new PreferenceOpenHelper(context, "user").putBoolean("iscollect" + subjectId, true);
						mActivity.onlikeResult();
					}
				}
				
				@Override
				public void onFailure(HttpException e, String s) {
					ToastUtil.show(context, "网络异常，请稍候重试");
				}
				
				@Override
				public void onComplete() {
				}
			});
		}
		
		public void requestNewsComment(final Context context , int userid , int subjectId ,int type,String content){
			String shoucangUrl = "http://203.0.113.10/app/appIndexController/commentsSubject.do";
			// The comment goes as POST body parameters, so the text needs no Uri.encode here,
			// unlike the query-string calls.
			RequestParams params = new RequestParams();
			params.addBodyParameter("subjectId", String.valueOf(subjectId));
			params.addBodyParameter("userId", String.valueOf(userid));
			params.addBodyParameter("type", String.valueOf(type));
			params.addBodyParameter("content", content);
			// Progress is hidden again from both the failure and the completion callbacks.
			mActivity.showProgress();
			MyHttpUtil.PostHttpUtil(context, shoucangUrl,params, new RequestHttpInterface() {
				
				@Override
				public void onSuccess(String con) {
					if(JsonParser.parser(context, con)){
						ToastUtil.show(context, "操作成功!");
						mActivity.onCommentResult();
					}
				}
				
				@Override
				public void onFailure(HttpException e, String s) {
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
