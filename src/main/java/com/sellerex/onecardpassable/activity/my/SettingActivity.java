/*
 * Settings screen for the signed-in user: it shows the cache size and a push-notification switch,
 * opens four text pages, clears the cache and logs out. onCreate reads the stored push flag and
 * the user id and builds both presenters, then calls initView, which fills the views from those
 * fields and registers this activity as click listener for every row. onClick then acts on
 * whichever view was tapped. The preference store named "user" is shared state: the switch writes
 * isPush there, and logout resets the session keys before moving to the login screen.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellerex.sellerex.Util.DataCleanManager;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.LoginPresenter;
import com.sellerex.onecardpassable.Presenter.model.SettingPresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.LoginImpl;
import com.sellerex.onecardpassable.Presenter.model.view.LoginLoadView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.LoginActivity;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.onecardpassable.view.SwitchSetting;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity implements LoginLoadView<LoginResultBean> {
    RelativeLayout rlayoutClearCache, rlayoutUserAgree, rlayoutAboutUs, rlayoutBusiAgree;
    RelativeLayout rlayoutHelp;
    SwitchSetting switchSetting;
    Button btnExitLogin;
    TextView cacheSize;
    private PreferenceOpenHelper helper;
    private SettingPresenter mPresenter;
    private LoginPresenter LPresenter;
    private int ispush;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        helper = new PreferenceOpenHelper(mContext, "user");
        // Read once here, and every push request from the switch sends this id, so a user change
        // while the screen is open is not picked up.
        userId = MainApp.getInstance().getUser_2().getUserId();
        // Defaults to 1 when nothing is stored, so the switch starts on until some value is saved;
        // logout writes 0.
        ispush = helper.getInt("isPush", 1);
        mPresenter = new SettingPresenter(this);
        // Runs before getLogicImpl for the same LoginImpl class; LPresenter is only used by the
        // logout button.
        LogicProxy.getInstance().init(LoginImpl.class);
        LPresenter = (LoginPresenter) getLogicImpl(LoginImpl.class, this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.setting));
        switchSetting = (SwitchSetting) findViewById(R.id.switchsetting_setting);//是否推送消息

        rlayoutClearCache = (RelativeLayout) findViewById(R.id.rlayout_setting_clear_cache);//清除缓存
        rlayoutAboutUs = (RelativeLayout) findViewById(R.id.rlayout_setting_about_us);//关于我们
        rlayoutUserAgree = (RelativeLayout) findViewById(R.id.rlayout_setting_user_agreement);//用户协议
        rlayoutBusiAgree = (RelativeLayout) findViewById(R.id.rlayout_setting_business_agreement);//商户协议
        rlayoutHelp = (RelativeLayout) findViewById(R.id.rlayout_setting_help_manual);//帮助手册
        btnExitLogin = (Button) findViewById(R.id.btn_setting_exit_login);//退出登录

        cacheSize = (TextView) findViewById(R.id.cachesize);
        // If the size lookup throws, the error is only printed and the label keeps whatever text
        // the layout gives it.
        try {
            String text = DataCleanManager.getTotalCacheSize(this);
            if (text != null) {
                cacheSize.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ispush == 1) {
            switchSetting.setChecked(true);
        } else {
            switchSetting.setChecked(false);
        }
        switchSetting.setOnChangedListener(new SwitchSetting.OnChangedListener() {
            @Override
            public void OnChanged(SwitchSetting wiperSwitch, boolean checkState) {
                // Both branches send the new value through the settings presenter and then store
                // it locally. The local write follows the call directly and does not wait on any
                // response handled in this class, so the stored flag changes as soon as the switch
                // is flipped.
                if (checkState == true) {
                    ispush = 1;
                    mPresenter.requestIsPush(mContext, userId, ispush);
                    helper.putInt("isPush", ispush);
                } else {
                    ispush = 0;
                    mPresenter.requestIsPush(mContext, userId, ispush);
                    helper.putInt("isPush", ispush);
                }
            }
        });
        rlayoutClearCache.setOnClickListener(this);//清除缓存
        rlayoutAboutUs.setOnClickListener(this);//关于我们
        rlayoutUserAgree.setOnClickListener(this);//用户协议
        rlayoutBusiAgree.setOnClickListener(this);//商户协议
        rlayoutHelp.setOnClickListener(this);//帮助手册
        btnExitLogin.setOnClickListener(this);//退出登录
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The cache is cleared, then the label is set to fixed text instead of being recomputed
        // through DataCleanManager.
        if (v == rlayoutClearCache) {//清除缓存
            DataCleanManager.clearAllCache(SettingActivity.this);
            ToastUtil.show(mContext, "清理成功");
            cacheSize.setText("已清空");
        } else if (v == rlayoutAboutUs) {//关于我们
            Intent intent = new Intent(mContext, RuleDetailActivity.class);
            intent.putExtra("TypeClass", 6);
            intent.putExtra("TypeId", "gywm");
            intent.putExtra("Title", getString(R.string.about_us));
            startActivity(intent);
        } else if (v == rlayoutUserAgree) {//用户协议
            Intent intent = new Intent(mContext, RuleDetailActivity.class);
            intent.putExtra("TypeClass", 7);
            intent.putExtra("TypeId", "yhxy");
            intent.putExtra("Title", getString(R.string.users_agreement));
            startActivity(intent);
        } else if (v == rlayoutBusiAgree) {//商户协议
            Intent intent = new Intent(mContext, RuleDetailActivity.class);
            intent.putExtra("TypeClass", 8);
            intent.putExtra("TypeId", "shxy");
            intent.putExtra("Title", getString(R.string.business_agreement));
            startActivity(intent);
        } else if (v == rlayoutHelp) {//帮助手册
            Intent intent = new Intent(mContext, RuleDetailActivity.class);
            intent.putExtra("TypeClass", 9);
            intent.putExtra("TypeId", "bzsc");
            intent.putExtra("Title", getString(R.string.help_manual));
            startActivity(intent);
        } else if (v == btnExitLogin) {//退出登录
            // The token and phone are read for this call before the lines below overwrite the
            // token with an empty string, so this call has to stay first.
            LPresenter.saveRegistrationID(MainApp.getInstance().getUser_2().getUserId(), MainApp.getRegistrationID(),
                    helper.getString("tokenid", ""), helper.getString("loginPhone", ""));
            // Session keys are reset, but loginPhone is left as it is. The in-memory user is then
            // replaced with an empty bean, the login screen opens, and this activity finishes so
            // Back does not return here.
            helper.putBoolean("islogin", false);
            helper.putInt("userId", 0);
            helper.putInt("MsgCount", 0);
            helper.putString("password", "");
            helper.putString("tokenid", "");
            helper.putString("userimg", "");
            helper.putInt("isPush", 0);
            MainApp.getInstance().setUser(new LoginResultBean());
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * All of these login-view callbacks are empty, so nothing the presenter reports after
     * saveRegistrationID changes this screen.
     */
    @Override
    public void onLoadComplete() {

    }


    @Override
    public void onLoadSuccessResponse(LoginResultBean body) {

    }

    @Override
    public void onFailure(String msg) {

    }


    @Override
    public void thirdLoginResponse(int userisnull, String openid) {

    }

    @Override
    public void thirdLoginNoBinding(LoginResultBean bean) {

    }

    @Override
    public void faile(String failemsg) {

    }

    @Override
    public void saveIDResult(String tokenId, String loginphone) {

    }
}
