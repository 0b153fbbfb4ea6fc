/*
 * Binds a phone number to a third-party login identified by the "openid" and "logintype" extras.
 * Sending a code records the phone and clears the old code. The presenter's onResult then stores
 * both the code and whether a user exists for that phone. On bind, the typed code must match and
 * the phone must be unchanged. If the server reported no user (userisnull 0), the screen opens
 * registration with the same openid and logintype and closes. Otherwise it asks the presenter to
 * bind, and a success message closes the screen.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.Presenter.model.BindPhonePresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.BindPhoneI;
import com.sellerex.onecardpassable.Presenter.model.view.BindPhoneView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.RegisterActivity;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;

/**
 * 第三方登录绑定手机：手机号已注册则绑定，未注册则去注册(带openid、logintype)
 */
public class NewBindPhoneActivity extends BaseActivity implements BindPhoneView<String> {
    EditText etxtPhone;
    EditText etxtCode;
    Button btnSendCode;
    Button btnBind;
    private String openid;
    private int logintype;
    /**
     * Code from the last onResult; null before any reply and after each new send.
     */
    private String authCode;
    /**
     * Phone the current code was requested for.
     */
    private String authPhone;
    /**
     * Flag from the same reply as the code. It starts at -1, and only the value 0 leads to
     * registration.
     */
    private int userisnull = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bind_phone);
        openid = getIntent().getStringExtra("openid");
        logintype = getIntent().getIntExtra("logintype", 0);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("绑定手机号");
        etxtPhone = (EditText) findViewById(R.id.etxt_newbindphone_phone_num);
        etxtCode = (EditText) findViewById(R.id.etxt_newbindphone_auth_code);
        btnSendCode = (Button) findViewById(R.id.btn_newbindphone_request_auth_code);
        btnBind = (Button) findViewById(R.id.btn_newbindphone_bind);
        btnSendCode.setOnClickListener(this);
        btnBind.setOnClickListener(this);
        LogicProxy.getInstance().init(BindPhoneI.class);
        mPresenter = getLogicImpl(BindPhoneI.class, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String phone = etxtPhone.getText().toString().trim();
        if (v == btnSendCode) {
            if (StringUtil.isBlank(phone)) {
                ToastUtil.show(mContext, getString(R.string.please_input_register_phone_number));
            } else {
                // Records the phone and clears the code before the request, so a reply for an
                // earlier number cannot be used.
                authPhone = phone;
                authCode = null;
                showProgress();
                ((BindPhonePresenter) mPresenter).requestAuthCode(phone);
            }
        } else if (v == btnBind) {
            String code = etxtCode.getText().toString().trim();
            if (StringUtil.isBlank(code)) {
                ToastUtil.show(mContext, getString(R.string.please_input_auth_code));
            } else if (!code.equals(authCode)) {
                ToastUtil.show(mContext, "验证码错误，请重新输入");
            } else if (!phone.equals(authPhone)) {
                ToastUtil.show(mContext, "手机号已更改，请重新获取验证码");
            } else if (userisnull == 0) {
                Intent intent = new Intent(mContext, RegisterActivity.class);
                intent.putExtra("openid", openid);
                intent.putExtra("logintype", logintype);
                startActivity(intent);
                // Finishes so back navigation from registration does not return to this screen.
                finish();
            } else {
                showProgress();
                ((BindPhonePresenter) mPresenter).bindphone(logintype, phone, openid);
            }
        }
    }

    @Override
    public void onResult(String yzm, int userisnull) {
        authCode = yzm;
        this.userisnull = userisnull;
    }

    /**
     * The bind request's success: shows the server message and closes.
     */
    @Override
    public void onLoadSuccessResponse(String message) {
        ToastUtil.show(mContext, message);
        finish();
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }

    @Override
    public void onFailure(String msg) {
        hideProgress();
        ToastUtil.show(mContext, msg);
    }
}
