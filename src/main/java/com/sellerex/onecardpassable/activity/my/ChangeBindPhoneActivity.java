/*
 * Moves the account's login phone from the number passed in as "loginPhone" to a new one, after an
 * SMS code check done on the device. Sending a code records which phone it was sent to and clears
 * any earlier code. The presenter's success callback then stores the code it returns. Submitting
 * requires the typed code to equal that stored code and the phone field to still hold the same
 * number, and only then asks the presenter to make the change. Presenter callbacks end the
 * progress dialog and toast any failure message.
 */
package com.sellerex.onecardpassable.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.Presenter.PersonInfoPresenter;
import com.sellerex.onecardpassable.Presenter.model.presenter.PersonInfoI;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;

/**
 * 绑定新手机：新手机号收验证码，验证后把登录手机由loginPhone改为新号
 */
public class ChangeBindPhoneActivity extends BaseActivity implements LoadView {
    EditText etxtPhone;
    EditText etxtCode;
    Button btnSendCode;
    Button btnSubmit;
    /**
     * Code returned by the presenter for the latest send; null until a reply arrives and cleared
     * on each new send.
     */
    private String authCode;
    /**
     * Phone number the stored code was sent to, used to detect an edited number at submit time.
     */
    private String codePhone;
    /**
     * Current login phone from the launching intent; passed to the presenter as the number being
     * replaced.
     */
    private String oldPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_phone);
        oldPhone = getIntent().getStringExtra("loginPhone");
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.change_bind_phone));
        etxtPhone = (EditText) findViewById(R.id.etxt_bindphone_newphone_num);
        etxtCode = (EditText) findViewById(R.id.etxt_bindphone_auth_code);
        btnSendCode = (Button) findViewById(R.id.btn_bindphone_request_auth_code);
        btnSubmit = (Button) findViewById(R.id.btn_bindphone_sure_change);
        btnSendCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The interface must be registered with LogicProxy before getLogicImpl can return a
        // presenter for it.
        LogicProxy.getInstance().init(PersonInfoI.class);
        mPresenter = getLogicImpl(PersonInfoI.class, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both buttons read the same trimmed phone text, so submit compares exactly what the user
        // sees now.
        String phone = etxtPhone.getText().toString().trim();
        if (v == btnSendCode) {
            if (StringUtil.isBlank(phone)) {
                ToastUtil.show(mContext, getString(R.string.please_input_register_phone_number));
            } else {
                showProgress();
                // Clearing the old code first means a code for an earlier number cannot pass while
                // the new request is in flight.
                authCode = null;
                codePhone = phone;
                ((PersonInfoPresenter) mPresenter).getAuthcode(mContext, phone);
            }
        } else if (v == btnSubmit) {
            String code = etxtCode.getText().toString().trim();
            if (StringUtil.isBlank(code)) {
                ToastUtil.show(mContext, getString(R.string.please_input_auth_code));
            } else if (!code.equals(authCode) || !phone.equals(codePhone)) {
                ToastUtil.show(mContext, "验证码错误，请重新输入");
            } else {
                showProgress();
                ((PersonInfoPresenter) mPresenter).doChangeBindPhone(mContext, phone, oldPhone, this);
            }
        }
    }

    /**
     * Stores the success body as the expected code; the cast assumes the presenter delivers a
     * String.
     */
    @Override
    public void onLoadSuccessResponse(Object body) {
        authCode = (String) body;
    }

    /**
     * Hides the dialog shown by either button once the presenter reports completion.
     */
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
