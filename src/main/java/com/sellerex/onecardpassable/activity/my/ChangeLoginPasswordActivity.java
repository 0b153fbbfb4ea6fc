/*
 * Resets the login password through phone verification. sendAuthCode starts a 60-second countdown,
 * clears any stored code, remembers the phone number and asks the presenter for a code. Presenter
 * results come back through the LoadView callbacks, and a success body is kept as the expected
 * code. submitData checks the typed code and phone against those stored values and checks both
 * passwords before calling doEditPwd. The shared countdown drives the send button's text and
 * clickability, and is cancelled on submit, back and destroy.
 */
package com.sellerex.onecardpassable.activity.my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.Presenter.PersonInfoPresenter;
import com.sellerex.onecardpassable.Presenter.model.presenter.PersonInfoI;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;

/**
 * 更改登入密码页面
 */
public class ChangeLoginPasswordActivity extends BaseActivity implements LoadView {

    private ImageView back;
    EditText etxtPhone, etxtCode, etxtNewPassword, etxtPasswordAgain;
    Button btnSendCode, btnSubmit;
    CheckBox chbSee;
    private String authCode;
    /**
     * Phone number the last code was requested for; submit is rejected if the phone field no
     * longer matches it.
     */
    private String codePhone;
    /**
     * One timer reused for every send, so each new request restarts the same countdown.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_password);
        // 60000 ms total in 1000 ms ticks; onTick shows whole seconds left, e.g. 59999 / 1000 = 59
        // as "59秒".
        time = new TimeCount(60000, 1000);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the activity is torn down so no later tick or finish touches the
        // button.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void initView() {
        setTitleName(getString(R.string.change_login_password));
        back = (ImageView) findViewById(R.id.img_back);
        etxtPhone = (EditText) findViewById(R.id.etxt_changeloginpass_newphone_num);
        etxtCode = (EditText) findViewById(R.id.etxt_changeloginpass_auth_code);
        etxtNewPassword = (EditText) findViewById(R.id.etxt_changeloginpass_newpassword);
        etxtPasswordAgain = (EditText) findViewById(R.id.etxt_changeloginpass_password);
        btnSendCode = (Button) findViewById(R.id.btn_changeloginpass_request_auth_code);
        btnSubmit = (Button) findViewById(R.id.btn_changeloginpass_sure_change);
        chbSee = (CheckBox) findViewById(R.id.chb_changeloginpass_seable_password);
        back.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        chbSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etxtPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etxtNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etxtNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etxtPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // The proxy is initialised for PersonInfoI before getLogicImpl asks it for that type.
        LogicProxy.getInstance().init(PersonInfoI.class);
        // sendAuthCode and submitData cast this to PersonInfoPresenter, so any other type would
        // throw ClassCastException there.
        mPresenter = (BasePresenter) getLogicImpl(PersonInfoI.class, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnSendCode) {
            sendAuthCode();

        } else if (v == btnSubmit) {
            submitData();
            // Runs whatever validation outcome submitData reached.
            time.cancel();
            // Called directly so the send button goes back to "重新获取" and becomes clickable at
            // once.
            time.onFinish();

        } else if (v == back) {
            time.cancel();
            finish();
        }
    }

    /**
     * 获取验证码
     */
    private void sendAuthCode() {
        String phoneStr = etxtPhone.getText().toString().trim();
        if (StringUtil.isBlank(phoneStr)) {
            ToastUtil.show(mContext, getString(R.string.please_input_register_phone_number));
        } else {
            // The countdown starts before the request, so the button stays locked even if the
            // request fails.
            time.start();
            btnSendCode.setBackgroundColor(getResources().getColor(R.color.gray_content));
            // Cleared so a code from an earlier request cannot pass submitData while the new one
            // is pending.
            authCode = null;
            codePhone = phoneStr;
            ((PersonInfoPresenter) mPresenter).getAuthcode(mContext, phoneStr);
        }
    }

    /**
     * 提交数据
     */
    private void submitData() {
        String codeStr = etxtCode.getText().toString().trim();
        String passwordStr = etxtNewPassword.getText().toString().trim();
        String passwordAgainStr = etxtPasswordAgain.getText().toString().trim();
        String loginphone = etxtPhone.getText().toString().trim();

        if (StringUtil.isBlank(codeStr)) {
            ToastUtil.show(mContext, getString(R.string.please_input_auth_code));
        } else if (!codeStr.equals(authCode) || !loginphone.equals(codePhone)) {
            ToastUtil.show(mContext, "验证码错误，请重新输入");
        } else if (StringUtil.isBlank(passwordStr) || StringUtil.isBlank(passwordAgainStr)) {
            ToastUtil.show(mContext, getString(R.string.please_input_password));
        } else if (passwordStr.length() < 6 || passwordStr.length() > 20 || passwordAgainStr.length() < 6 || passwordAgainStr.length() > 20) {
            ToastUtil.show(mContext, getString(R.string.please_input_6to20password));
        } else if (!passwordStr.equals(passwordAgainStr)) {
            ToastUtil.show(mContext, getString(R.string.please_edit_same_pwd));
        } else {
            showProgress();
            ((PersonInfoPresenter) mPresenter).doEditPwd(mContext, loginphone, passwordStr, this);
        }
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }

    @Override
    public void onLoadSuccessResponse(Object body) {
        // Every success body is cast to String and becomes the code submitData compares against; a
        // non-String body throws ClassCastException.
        authCode = (String) body;
    }

    @Override
    public void onFailure(String msg) {
        hideProgress();
        ToastUtil.show(mContext, msg);
    }

    /**
     * 内部类的计时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the send button once the countdown ends or is ended by submit.
            btnSendCode.setText("重新获取");
            btnSendCode.setClickable(true);
            btnSendCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_soild_round_green_more));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick, which keeps the button locked during the countdown.
            btnSendCode.setClickable(false);
            btnSendCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
