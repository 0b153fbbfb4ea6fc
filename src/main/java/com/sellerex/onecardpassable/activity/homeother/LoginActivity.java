/*
 * Login screen for phone-and-password login and for third-party login through ShareSDK. Password
 * login goes to LoginPresenter.login. Third-party login first authorizes with ShareSDK, saves the
 * platform type and openid, then calls isBindUser. thirdLoginNoBinding and a successful password
 * login both end in saveUser. saveUser writes the session to the "user" preferences, sets
 * MainApp's user and sends the push registration id. saveIDResult then connects chat through
 * ConnectRong and finishes with RESULT_OK. thirdLoginResponse instead opens NewBindPhoneActivity
 * with the openid and type and closes this screen.
 */
package com.sellerex.onecardpassable.activity.homeother;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.LoginPresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.LoginImpl;
import com.sellerex.onecardpassable.Presenter.model.view.LoginLoadView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.NewBindPhoneActivity;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.onecardpassable.chat.ConnectRong;
import com.sellerex.sellerex.Util.CommonUtil;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 用户登录：手机号密码登录，或第三方登录（0微信 1QQ 2微博）
 */
public class LoginActivity extends BaseActivity implements LoginLoadView<LoginResultBean>, PlatformActionListener {
    private static final int REQUEST_REGISTER = 1;
    /**
     * Indexed by the third-party type 0, 1 or 2, so the order must match the values thirdLogin
     * receives in onClick.
     */
    private static final String[] PLATFORMS = {"Wechat", "QQ", "SinaWeibo"};
    private EditText etPhone, etPassword;
    private PreferenceOpenHelper helper;
    private String password;
    /**
     * Remembers which platform started authorization, because onComplete only receives the
     * Platform object.
     */
    private int thirdType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        helper = new PreferenceOpenHelper(mContext, "user");
        // The proxy is initialised for LoginImpl before getLogicImpl is asked for it. The result
        // is kept in mPresenter and cast to LoginPresenter at each call.
        LogicProxy.getInstance().init(LoginImpl.class);
        mPresenter = (BasePresenter) getLogicImpl(LoginImpl.class, this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.login));
        setRigheTitleName(getString(R.string.register));
        etPhone = (EditText) findViewById(R.id.etxt_login_phone);
        etPassword = (EditText) findViewById(R.id.etxt_login_password);
        // Pre-fills the phone saved by the last successful password login, or an empty string.
        etPhone.setText(helper.getString("loginPhone", ""));
        int[] ids = {R.id.tv_title_right, R.id.btn_login, R.id.tv_forget_password, R.id.tv_login_wechat, R.id.tv_login_qq, R.id.tv_login_weibo};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                // Started with a request code so onActivityResult can copy the registered phone
                // back into the field.
                startActivityForResult(new Intent(mContext, RegisterActivity.class), REQUEST_REGISTER);
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(mContext, ForgetPasswordActivity.class));
                break;
            case R.id.btn_login:
                CommonUtil.hiddenSoftInput(this);
                String loginphone = CommonUtil.inputFilter(etPhone);
                // Kept in a field because onLoadSuccessResponse stores it only after the response
                // arrives.
                password = CommonUtil.inputFilter(etPassword);
                // Both values pass through CommonUtil.inputFilter first, and an empty one stops
                // the request before the progress dialog appears.
                if (loginphone.isEmpty() || password.isEmpty()) {
                    ToastUtil.show(mContext, "请输入账号和密码");
                    return;
                }
                showProgress();
                ((LoginPresenter) mPresenter).login(loginphone, password);
                break;
            case R.id.tv_login_wechat:
                thirdLogin(0);
                break;
            case R.id.tv_login_qq:
                thirdLogin(1);
                break;
            case R.id.tv_login_weibo:
                thirdLogin(2);
                break;
        }
    }

    private void thirdLogin(int type) {
        thirdType = type;
        // Each tap calls initSDK before looking up the platform by its name in PLATFORMS.
        ShareSDK.initSDK(mContext);
        Platform platform = ShareSDK.getPlatform(PLATFORMS[type]);
        platform.setPlatformActionListener(this);
        platform.authorize();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the openid is read in the callback itself. The preference writes, the progress
        // dialog and the presenter call are posted to the main thread with runOnUiThread.
        final String openid = platform.getDb().getUserId();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                helper.putInt("THIRDLOGIN_TYPE", thirdType);
                helper.putString("openid", openid);
                showProgress();
                ((LoginPresenter) mPresenter).isBindUser(thirdType, openid);
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, final Throwable t) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(mContext, "授权失败：" + t.getMessage());
            }
        });
    }

    /**
     * Cancelling authorization shows nothing and leaves the screen as it is.
     */
    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when registration returns no result, so it is checked before the extra is
        // read.
        if (requestCode == REQUEST_REGISTER && data != null && data.hasExtra("loginPhone")) {
            etPhone.setText(data.getStringExtra("loginPhone"));
        }
    }

    /**
     * loginType is 0 from password login and 1 from third-party login. saveRegistrationID is sent
     * last, because its result callback, saveIDResult, closes the screen.
     */
    private void saveUser(LoginResultBean bean, int loginType) {
        helper.putBoolean("islogin", true);
        helper.putInt("userId", bean.getUserId());
        helper.putInt("isPush", bean.getIspush());
        helper.putString("tokenid", bean.getTokenId());
        helper.putInt("LOGIN_TYPE", loginType);
        MainApp.getInstance().setUser(bean);
        ((LoginPresenter) mPresenter).saveRegistrationID(bean.getUserId(), MainApp.getRegistrationID(), bean.getTokenId(), bean.getLoginphone());
    }

    @Override
    public void onLoadSuccessResponse(LoginResultBean bean) {
        hideProgress();
        if (bean != null) {
            helper.putString("loginPhone", bean.getLoginphone());
            helper.putString("password", password);
            saveUser(bean, 0);
        }
    }

    @Override
    public void thirdLoginNoBinding(LoginResultBean bean) {
        hideProgress();
        if (bean != null) {
            saveUser(bean, 1);
        }
    }

    @Override
    public void thirdLoginResponse(int type, String openid) {
        hideProgress();
        Intent intent = new Intent(mContext, NewBindPhoneActivity.class);
        intent.putExtra("openid", openid);
        intent.putExtra("logintype", type);
        startActivity(intent);
        // Login is closed, so backing out of the bind screen does not return here.
        finish();
    }

    @Override
    public void saveIDResult(String tokenId, String loginphone) {
        // Chat connects with the token id only after the registration id is saved. RESULT_OK then
        // tells the caller that login succeeded.
        ConnectRong.getInstance(getApplicationContext()).connect(tokenId);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Like onFailure and onLoadComplete, this only hides the progress dialog and shows no message.
     */
    @Override
    public void faile(String msg) {
        hideProgress();
    }

    @Override
    public void onFailure(String msg) {
        hideProgress();
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }
}
