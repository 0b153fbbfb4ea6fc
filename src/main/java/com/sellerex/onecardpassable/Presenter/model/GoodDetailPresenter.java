/*
 * Loads goods details and toggles a goods collection over HTTP for whichever of three detail
 * screens created the presenter. Each constructor stores its screen both as the Context and in its
 * own field, and sets just one of goodDetailActivity, mActivity and eActivity. Every callback
 * checks these fields in that fixed order to route progress and results. requestGoodDetailData
 * shows progress and, on success, parses the whole body into a GoodDetailBean. requestCollectGood
 * reads the server's message and passes it to setCollect.
 */
package com.sellerex.onecardpassable.Presenter.model;

import android.content.Context;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.activity.LegouCity.LegouGoodDetailActivity;
import com.sellerex.onecardpassable.activity.exchange.ExchangeGoodDetailActivity;
import com.sellerex.onecardpassable.activity.onecard.GoodDetailActivity;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.GoodDetailBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailPresenter {
	/**
	 * This Context is used for the HTTP calls and for JsonParser, and is the same object as
	 * whichever screen field is set.
	 */
	Context mContext;
	GoodDetailActivity goodDetailActivity;
	LegouGoodDetailActivity mActivity;
	ExchangeGoodDetailActivity eActivity;

	public GoodDetailPresenter(GoodDetailActivity activity) {
		mContext = activity;
		goodDetailActivity = activity;
	}

	public GoodDetailPresenter(LegouGoodDetailActivity activity) {
		mContext = activity;
		mActivity = activity;
	}
	public GoodDetailPresenter(ExchangeGoodDetailActivity eActivity) {
		mContext = eActivity;
		this.eActivity = eActivity;
	}

	public void requestGoodDetailData(int userId, int goodsId) {
		// pageIndex and pageSize are fixed at 1 and 10 for the detail request; only userId and
		// goodsId vary.
		String url = "http://203.0.113.10/app/appIndexController/goodsDetails.do?userId=" + userId + "&goodsId=" + goodsId + "&pageIndex=" + 1 + "&pageSize=" + 10;
		if(goodDetailActivity!=null){
			goodDetailActivity.showProgress();
		}else if(mActivity!=null){
			mActivity.showProgress();
		}else if(eActivity!=null){
			eActivity.showProgress();
		}
		MyHttpUtil.getHttpUtil(mContext, url, new RequestHttpInterface() {
			@Override
			public void onComplete() {
				if(goodDetailActivity!=null){
					goodDetailActivity.hideProgress();
				}else if(mActivity!=null){
					mActivity.hideProgress();
				}else if(eActivity!=null){
					eActivity.hideProgress();
				}
			}

			@Override
			public void onSuccess(String con) {
				// JsonParser.parser decides whether the response counts as successful; when it
				// returns false, nothing is parsed or handed to the screen here.
				if (JsonParser.parser(mContext, con)) {
					Gson gson = new Gson();
					GoodDetailBean goodDetailBean = gson.fromJson(con, GoodDetailBean.class);
					if(goodDetailActivity!=null){
						goodDetailActivity.loadGoodsInfo(goodDetailBean);
					}else if(mActivity!=null){
						mActivity.loadGoodsInfo(goodDetailBean);
					}else if(eActivity!=null){
						eActivity.loadGoodsInfo(goodDetailBean);
					}
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				if(goodDetailActivity!=null){
					goodDetailActivity.hideProgress();
				}else if(mActivity!=null){
					mActivity.hideProgress();
				}else if(eActivity!=null){
					eActivity.hideProgress();
				}
			}
		});
	}
	public void requestCollectGood(final Context context,int userId, int goodsId,int type) {
		String url = "http://203.0.113.10/app/appIndexController/goodsCollection.do?userId=" + userId + "&goodsId=" + goodsId+"&type="+type;
		// Only the Legou and exchange screens show progress for a collect request.
		if(mActivity!=null){
			mActivity.showProgress();
		}else if(eActivity!=null){
			eActivity.showProgress();
		}
		MyHttpUtil.getHttpUtil(mContext, url, new RequestHttpInterface() {
			@Override
			public void onComplete() {
				if(goodDetailActivity!=null){
					goodDetailActivity.hideProgress();
				}else if(mActivity!=null){
					mActivity.hideProgress();
				}else if(eActivity!=null){
					eActivity.hideProgress();
				}
			}

			@Override
			public void onSuccess(String con) {
				if (JsonParser.parser(mContext, con)) {
					try {
						JSONObject root = new JSONObject(con);
						// getString throws if message is absent; that lands in the catch below and
						// skips both the toast and setCollect.
						String message = root.getString("message");
						// Only the Legou and exchange screens receive the message; for a
						// GoodDetailActivity the response is parsed but nothing is shown.
						if(mActivity!=null){
							ToastUtil.show(context,message);
							mActivity.setCollect(message);
						}else if(eActivity!=null){
							ToastUtil.show(context,message);
							eActivity.setCollect(message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				// A failure shows a fixed "collect failed" toast before hiding progress.
				ToastUtil.show(context, "收藏失败!");
				if(goodDetailActivity!=null){
					goodDetailActivity.hideProgress();
				}else if(mActivity!=null){
					mActivity.hideProgress();
				}else if(eActivity!=null){
					eActivity.hideProgress();
				}
			}
		});
	}
}
