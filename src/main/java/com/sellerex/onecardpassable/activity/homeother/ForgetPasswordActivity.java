/*
 * Lets a user reset a forgotten password by phone number in two steps: request an SMS code, then
 * submit a new password. onClick reads the three inputs on every click and then acts on the
 * clicked view's id. Requesting a code checks the number, starts a 60 second TimeCount that locks
 * the request button, and calls getAuthcode, which stores the code returned in the response.
 * Submitting compares the typed code and number with authCode and codePhone. Only on a match does
 * it call updatePassword, which posts the new password, saves the credentials to the "user"
 * preferences and closes the screen.
 */
package com.sellerex.onecardpassable.activity.homeother;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellerex.sellerex.Util.CommonUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 界面：忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.etxt_forget_password_account)
    EditText mEtxtForgetPasswordAccount;
    @BindView(R.id.etxt_forget_password_auth_code)
    EditText mEtxtForgetPasswordAuthCode;
    @BindView(R.id.etxt_forget_password_password)
    EditText mEtxtForgetPassword;
    @BindView(R.id.chb_forget_password_seable_password)
    CheckBox mChbForgetPasswordSeablePassword;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.activity_forget_password)
    LinearLayout mActivityForgetPassword;
    @BindView(R.id.btn_forget_password_request_auth_code)
    Button mBtnForgetPasswordRequestAuthCode;
    @BindView(R.id.btn_forget_password)
    Button mBtnForgetPassword;
    /**
     * True while the password is shown in plain text; false means the next checkbox click reveals
     * it.
     */
    private boolean isCheck = false;
    private SharedPreferences sp;
    private String loginphone;
    private String password;
    /**
     * Drives the request button's countdown label; created once in onCreate and reused for every
     * request.
     */
    private TimeCount time;
    /**
     * Code taken from the last code response; it is null until that response arrives, so a submit
     * made earlier never matches.
     */
    private String authCode;
    /**
     * Number the last code was requested for; a code counts only while the account field still
     * holds this number.
     */
    private String codePhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        // Same preferences file that updatePassword later writes the new credentials into.
        sp = mContext.getSharedPreferences("user", MODE_PRIVATE);
        // 60000 ms in total with a tick every 1000 ms, so the button counts down in whole seconds
        // for about a minute before it re-enables.
        time = new TimeCount(60000, 1000);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTitleName(getString(R.string.forget_password));
        mTvTitleRight.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks that would otherwise change the button after the
        // activity is gone.
        time.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.btn_forget_password_request_auth_code, R.id.chb_forget_password_seable_password, R.id.btn_forget_password})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Inputs are read on every click, even for back and the checkbox, so each branch below
        // sees the current trimmed values.
        loginphone = mEtxtForgetPasswordAccount.getText().toString().trim();
        password = mEtxtForgetPassword.getText().toString().trim();
        String codeStr = mEtxtForgetPasswordAuthCode.getText().toString().trim();
        switch (v.getId()) {
            case R.id.img_back:
                time.cancel();
                finish();
                break;
            case R.id.btn_forget_password_request_auth_code://获取验证码
                // A number is accepted only if it is non-empty and exactly 11 characters after
                // trimming; for example a 10 digit entry is rejected with a toast.
                if (CommonUtil.isInputEmpty(mEtxtForgetPasswordAccount) || loginphone.length() != 11) {
                    ToastUtil.show(mContext, getString(R.string.please_input_your_phone_number));
                } else {
                    //倒计时
                    time.start();
                    // The grey background marks the locked state; TimeCount.onFinish later
                    // restores the green drawable.
                    mBtnForgetPasswordRequestAuthCode.setBackgroundColor(getResources().getColor(R.color.gray_content));
                    showProgress();
                    // Clearing the old code before the new request means a code received earlier
                    // cannot pass once a new one has been asked for.
                    authCode = null;
                    codePhone = loginphone;
                    getAuthcode(loginphone);
                }
                break;
            case R.id.chb_forget_password_seable_password:
                // Switches between plain and masked text; the flag flips after the switch, so it
                // then describes what is shown.
                if (!isCheck) {
                    mEtxtForgetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtxtForgetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isCheck = !isCheck;
                // Asks for a redraw so the new transformation appears at once.
                mEtxtForgetPassword.postInvalidate();
                break;
            case R.id.btn_forget_password:
                // Same 11 character rule as the code request, and the password field must not be
                // empty.
                if(CommonUtil.isInputEmpty(mEtxtForgetPasswordAccount,mEtxtForgetPassword)||loginphone.length() != 11){
                    ToastUtil.show(mContext, getString(R.string.please_input_your_phone_number));
                }else {
                    //修改密码
                    if (!codeStr.equals(authCode) || !loginphone.equals(codePhone) || CommonUtil.isInputEmpty(mEtxtForgetPasswordAuthCode)) {
                         // Reached when the typed code differs from authCode, the account differs
                         // from codePhone, or the code field is empty; for example, requesting a
                         // code for one number and then editing the account to another makes
                         // codePhone mismatch. While authCode is still null, equals returns false
                         // and every submit ends here.
                         ToastUtil.show(mContext,"验证码错误，请重新输入");
                    } else {
                        // cancel does not call onFinish, so onFinish is called directly to restore
                        // the request button's label, clickability and colour right away.
                        time.cancel();
                        time.onFinish();
                        showProgress();
                        updatePassword(loginphone, password);
                    }
                }
                break;
        }
    }

    /**
     * 获取验证码
     * @param loginphone
     */
    private void getAuthcode(String loginphone) {
        // GET request with the phone number as a query parameter; the response is expected to
        // carry the code under the key "yzm".
        String getAuthcodeUrl = "http://203.0.113.10/app/appUserController/send_short_message.do?loginphone=" + loginphone;
        showProgress();
        MyHttpUtil.getHttpUtil(mContext, getAuthcodeUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                hideProgress();
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject result = new JSONObject(json);
                   // A response without "yzm" throws JSONException here, which skips storing the
                   // code and the toast and goes to the catch.
                   String yzm =  result.getString("yzm");
                    authCodeResult(yzm);
                    ToastUtil.show(mContext, getString(R.string.please_notice_sms));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // After an unreadable response the countdown is stopped and the button
                    // restored, so the user can ask again without waiting.
                    time.cancel();
                    time.onFinish();
                }
            }

            @Override
            public void onFailure(HttpException error, String mssage) {
                        // A failed request leaves the countdown running, so the button stays
                        // locked until the count ends.
                        hideProgress();
                ToastUtil.show(mContext, mssage);
            }
        });
    }

    /**
     * Besides the reset to null in onClick, this is the only place that sets authCode.
     */
    private void authCodeResult(String yzm) {
        authCode = yzm;
    }

    /**
     * 修改密码
     *
     * @param loginphone
     * @param password
     */
    private void updatePassword(final String loginphone, final String password) {
        String forgetPwdUrl = "http://203.0.113.10/app/appUserController/forgotPassword.do";
        // The number and new password go in the form body, not in the query string.
        RequestParams params = new RequestParams();
        params.addBodyParameter("loginphone", loginphone);
        params.addBodyParameter("password", password);
        MyHttpUtil.PostHttpUtil(mContext, forgetPwdUrl, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                hideProgress();
            }

            @Override
            public void onSuccess(String json) {
                Log.i("yan",json);
                // Saves the number and new password under "loginPhone" and "password" in the
                // "user" preferences; commit writes them synchronously before finish closes the
                // screen.
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("loginPhone", loginphone);
                edit.putString("password", password);
                edit.commit();
                ToastUtil.show(mContext, getString(R.string.update_success));
                finish();
            }

            @Override
            public void onFailure(HttpException error, String mssage) {
                ToastUtil.show(mContext, mssage);
                hideProgress();
            }
        });
    }

    /**
     * An inner class, not a static one, so it can reach the activity's request button and
     * resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the button with its retry label and the green background, undoing the
            // grey set in onClick.
            mBtnForgetPasswordRequestAuthCode.setText("重新获取");
            mBtnForgetPasswordRequestAuthCode.setClickable(true);
            mBtnForgetPasswordRequestAuthCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_soild_round_green_more));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickability is set to false on every tick, so the button stays locked for the whole
            // count.
            mBtnForgetPasswordRequestAuthCode.setClickable(false);
            // Shows the whole seconds left; for example, 42500 ms remaining gives 42 by integer
            // division.
            mBtnForgetPasswordRequestAuthCode.setText(millisUntilFinished / 1000 + "秒");
        }

    }
}
