/*
 * Handles WeChat SDK payment callbacks and sends the user on according to a stored "type" flag.
 * Both onCreate and onNewIntent hand the delivered intent to the IWXAPI, which calls back onReq or
 * onResp on this activity. For payment responses, onResp posts a WxPayBackEvent on EventBus for
 * success, cancel or generic error. On success it opens a follow-up screen; on cancel or error it
 * shows a toast and closes. The "type" integer in the "user" helper is written by whatever started
 * the payment, chooses the success destination, and is reset to 0 once it has been used.
 */
package com.sellerex.onecardpassable.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.activity.exchange.ExchangeResultActivity;
import com.sellerex.onecardpassable.activity.homeother.MainActivity;
import com.sellerex.onecardpassable.activity.my.OneCardRechargeSuccessActivity;
import com.sellerex.onecardpassable.myinterface.WxPayBackEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = WXPayEntryActivity.class.getSimpleName();
	
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * first.
     */
    private IWXAPI api;
	
	private TextView mTextView;
	
	private PreferenceOpenHelper mHelper;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);

		mHelper = new PreferenceOpenHelper(getApplicationContext(),"user");
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		// Makes the SDK decode the launch intent and call onReq or onResp on this handler.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
		super.onNewIntent(intent);
		// Keeps getIntent() in step with the newest delivery for this reused instance.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d("dev", "onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only payment responses are handled here, and any other response type is ignored.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Log.d("dev", "支付结果 = " + resp.errCode + ", 原因=" + resp.errStr);
            // Defaults to 0 when unset, and 0 matches no case in the success switch.
            int type = mHelper.getInt("type",0);
            String result;
			// Error codes other than the three listed fall to default, which posts no event, shows
			// no toast and leaves the activity open.
			switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //支付成功
				EventBus.getDefault().post(new WxPayBackEvent(resp.errCode));
				// "type" records which purchase started the payment
				switch (type){
					// Each handled type resets the flag to 0, so a later payment can't reuse this
					// destination.
					case 1:
                        ToastUtil.show(getApplicationContext(),"恭喜您，升级会员成功！");
						mHelper.putInt("type", 0);
						Intent intent5 = new Intent(getApplicationContext(),MainActivity.class);
						startActivity(intent5);
						finish();
						break;
					case 2:
						Intent intent = new Intent(getApplicationContext(), ExchangeResultActivity.class);
						intent.putExtra("TypeClass",1);
						startActivity(intent);
						mHelper.putInt("type",0);
						finish();
						break;
					case 3:
						Intent intent2 = new Intent(getApplicationContext(),OneCardRechargeSuccessActivity.class);
						startActivity(intent2);
						mHelper.putInt("type",0);
						finish();
						break;
					case 4:
                        ToastUtil.show(getApplicationContext(),"注册已成功！赶快去完善个人信息吧~");
						mHelper.putInt("type",0);
						Intent intent4 = new Intent(getApplicationContext(),MainActivity.class);
						startActivity(intent4);
						finish();
						break;
					case 5:
						Intent intent3 = new Intent(getApplicationContext(), ExchangeResultActivity.class);
						intent3.putExtra("TypeClass",2);
						startActivity(intent3);
						mHelper.putInt("type",0);
						finish();
						break;
					// Type 0 or any unlisted value only posts the event, and the activity is not
					// finished.
					default:
						break;
				}
				break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //支付取消
				result = "支付已取消";
				// Listeners get the same event class for every outcome and tell outcomes apart by
				// errCode.
				EventBus.getDefault().post(new WxPayBackEvent(resp.errCode));
                ToastUtil.show(getApplicationContext(),result);
				finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                //支付错误
                result = "支付失败";
				EventBus.getDefault().post(new WxPayBackEvent(resp.errCode));
				ToastUtil.show(getApplicationContext(),result);
				finish();
                break;
            default:
                break;
			}
		}
	}
}
