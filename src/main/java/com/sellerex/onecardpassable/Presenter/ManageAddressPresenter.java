/*
 * Sends address edits and new addresses for the CreateAddrActivity screen to the server as GET
 * query strings, then reports the outcome back to that activity. Both methods build a URL with
 * every text field percent-encoded and pass it to MyHttpUtil. The anonymous RequestHttpInterface
 * then handles the reply: one that JsonParser.parser accepts shows a toast and calls the
 * activity's result method. Failure and completion both call onComplete on the activity.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;
import android.net.Uri;

import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.CreateAddrActivity;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class ManageAddressPresenter {
	
	/**
	 * The screen that receives every callback; all three callbacks of both methods report to it.
	 */
	CreateAddrActivity mActivity;
	// 构造方法
	public ManageAddressPresenter(CreateAddrActivity activity) {
		mActivity = activity;
	}
	
	public void doEditAddress(final Context context , final int id , final String name , 
			final String phone , final String area ,final String detailAddress){
		// An existing address is identified by its id. Uri.encode keeps spaces, '&' or non-ASCII
		// text in a field from breaking the query, so a name "A&B" is sent as "A%26B".
		String AddUrl = "http://203.0.113.10/app/appUserController/editorAddress.do?id="+id+"&name="+Uri.encode(name)+"&phone="+
					Uri.encode(phone)+"&area="+Uri.encode(area)+"&address="+Uri.encode(detailAddress);
		// No progress indicator is started here, unlike doAddAddress, but onComplete is still
		// called when the request ends.
		MyHttpUtil.getHttpUtil(context, AddUrl, new RequestHttpInterface() {
			
			@Override
			public void onSuccess(String con) {
				if(JsonParser.parser(context, con)){
					ToastUtil.show(context, context.getString(R.string.update_success));
					// The activity receives only name, phone and area, not the detail address.
					mActivity.onEditResult(name,phone,area);
				}
			}
			
			@Override
			public void onFailure(HttpException e, String s) {
				mActivity.onComplete();
			}

			@Override
			public void onComplete() {
				mActivity.onComplete();
			}
		});
	}
	
	
	public void doAddAddress(final Context context , int userId , final String name , 
				final String phone , final String area ,final String detailAddress){
		// This hits the same endpoint as an edit but sends userid instead of id.
		String AddUrl = "http://203.0.113.10/app/appUserController/editorAddress.do?userid="+userId+"&name="+Uri.encode(name)+"&phone="+
					Uri.encode(phone)+"&area="+Uri.encode(area)+"&address="+Uri.encode(detailAddress);
		// Shown before the request starts; the activity's onComplete is the matching end in both
		// the failure and completion callbacks.
		mActivity.showProgress();
		MyHttpUtil.getHttpUtil(context, AddUrl, new RequestHttpInterface() {
			
			@Override
			public void onSuccess(String con) {
				if(JsonParser.parser(context, con)){
					ToastUtil.show(context, context.getString(R.string.inner_success));
					mActivity.onAddResult();
				}
			}
			
			@Override
			public void onFailure(HttpException e, String s) {
				mActivity.onComplete();
			}

			@Override
			public void onComplete() {
				mActivity.onComplete();
			}
		});
	}

}
