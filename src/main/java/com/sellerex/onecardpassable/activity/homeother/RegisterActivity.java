/*
 * Runs the sign-up screen: phone, SMS code, password typed twice, invite code, and a choice of
 * free or paid membership tier. onClick handles every tap. Tapping a tier updates the stored type
 * and the price shown. Requesting a code starts a 60-second countdown on the button and sends the
 * phone to the presenter. Registering checks the form locally before the presenter's checkRegist
 * call. Presenter callbacks arrive in order: authCodeResult stores the code the entry must match,
 * loginResult saves the session and moves on by tier, and saveIDResult starts the chat connection
 * and closes the screen.
 */
package com.sellerex.onecardpassable.activity.homeother;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellerex.sellerex.Util.CommonUtil;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.RegisterPresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.RegisterImpl;
import com.sellerex.onecardpassable.Presenter.model.view.RegisterLoadView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.MyVipActivity;
import com.sellerex.onecardpassable.activity.my.RuleDetailActivity;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.onecardpassable.chat.ConnectRong;

/**
 * 用户注册
 */

public class RegisterActivity extends BaseActivity implements RegisterLoadView, ConnectRong.RongIMconnect {

    /**
     * Filled and cleared by RegisterActivity$$ViewBinder. These fields are null before
     * ButterKnife.bind in onCreate and after unbinding.
     */
    @BindView(R.id.etxt_register_account)
    EditText etvPhone;
    @BindView(R.id.etxt_register_auth_code)
    EditText mEtxtRegisterAuthCode;
    @BindView(R.id.btn_register_request_auth_code)
    Button mBtnRegisterRequestAuthCode;
    @BindView(R.id.chb_register_seable_password)
    CheckBox mChbRegisterSeablePassword;
    @BindView(R.id.etxt_register_invite_code)
    EditText mEtxtRegisterInviteCode;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.txt_register_user_agreement)
    TextView mTxtRegisterUserAgreement;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.pt_free_tv)
    TextView mPtFreeTv;
    @BindView(R.id.pt_free)
    RelativeLayout mPtFree;
    @BindView(R.id.pt_vip_tv)
    TextView mPtVipTv;
    @BindView(R.id.pt_vip)
    RelativeLayout mPtVip;
    @BindView(R.id.tv_diamond)
    TextView mTvDiamond;
    @BindView(R.id.vip_diamond)
    RelativeLayout mVipDiamond;
    @BindView(R.id.tv_vip_price)
    TextView mTvVipPrice;
    @BindView(R.id.etxt_register_password_again)
    EditText mEtxtRegisterPasswordAgain;
    @BindView(R.id.chb_register_seable_password_again)
    CheckBox mChbRegisterSeablePasswordAgain;
    /**
     * Has no binding annotation; initView looks it up by id.
     */
    EditText mEtxtRegisterPassword;
    /**
     * Only the price display reads this. Tier taps set it to 0.0, 88.8 or 888.0.
     */
    private double price;//价格
    /**
     * Visibility toggle flags for the two password fields. Each checkbox flips its own flag after
     * applying it.
     */
    private boolean isCheck = false;
    private boolean isCheckAgain = false;
    /**
     * loginphone and password are re-read from the inputs on every click. authCode holds the last
     * code the presenter returned and is null until one arrives. openid comes from the launching
     * intent and may stay null.
     */
    private String loginphone, password, authCode, openid;
    /**
     * Sent to checkRegist and passed back to loginResult, where any value other than 0 opens the
     * VIP screen.
     */
    private int type = 0;//0.普通用户 1.钻石VIP会员 2。超级VIP会员
    /**
     * Stays -1 unless the launching intent supplies a logintype extra.
     */
    private int logintype = -1;//第三方登录的类型
    /**
     * Prefilled from the intent's invite code, then overwritten from the invite field when
     * register is pressed.
     */
    private String Code;
    /**
     * Phone number at the moment a code was requested. Registration requires the current phone to
     * match it.
     */
    private String codePhone;

    /**
     * Created in initView, so onClick and onDestroy depend on initView having run.
     */
    private TimeCount time;

    /**
     * Preference store named "user", written in loginResult after a successful registration.
     */
    private PreferenceOpenHelper helper;

    /**
     * ButterKnife.bind must come before initView, which writes to bound fields such as the invite
     * and price views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        //获取preference对象
        helper = new PreferenceOpenHelper(mContext,
                "user");

        /**
         * 初始化LogicProxy相关变量
         * (1.LogicProxy 这个类的init()方法必须首先被使用。
         * (2.getLogicImpl()方法在初始化Presenter的时候使用,用于获取业务实现类。
         * (3.这一步骤的所有工作其实就是 将Presenter与业务实现类绑定:M-->P
         */
        LogicProxy.getInstance().init(RegisterImpl.class);
        // The presenter is stored as BasePresenter and cast to RegisterPresenter at each call
        // site.
        mPresenter = (BasePresenter) getLogicImpl(RegisterImpl.class, this);

        //初始化视图
        initView();
        //初始化数据
        initData();
    }

    @Override
    public void initView() {

        setTitleName(getString(R.string.register));
        setRigheTitleName(getString(R.string.login));

        //密码
        mEtxtRegisterPassword = (EditText) findViewById(R.id.etxt_register_password);

        // An invite code passed in by the caller is shown in the invite field; the user can still
        // edit it before registering.
        if (getIntent().hasExtra("InviteCode")){
            Code = getIntent().getStringExtra("InviteCode");
            mEtxtRegisterInviteCode.setText(Code);
        }

        if (getIntent().hasExtra("openid")) {
            openid = getIntent().getStringExtra("openid");
        }

        // Without the extra, logintype keeps -1; the getIntExtra default also yields -1 if the
        // extra has another type.
        if (getIntent().hasExtra("logintype")) {
            logintype = getIntent().getIntExtra("logintype", -1);
        }

        price = 0;

        // String concatenation of a double gives "0.0" here, followed by the currency unit in
        // small grey text, so free shows as 0.0 and diamond as 88.8.
        mTvVipPrice.setText(Html.fromHtml(price + "<font color='#999999'><small>" + "元" + "</small></font>"));

        // A 60 000 ms countdown with 1 000 ms ticks, which drives the code button's label.
        time = new TimeCount(60000, 1000);
    }

    @Override
    public void initData() {
        super.initData();



    }


    /**
     * Every bound clickable view routes here, and the view id picks the branch.
     */
    @OnClick({R.id.img_back, R.id.btn_register_request_auth_code, R.id.chb_register_seable_password, R.id.btn_register,
            R.id.txt_register_user_agreement, R.id.tv_title_right, R.id.pt_vip, R.id.vip_diamond, R.id.pt_free,R.id.chb_register_seable_password_again})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All four inputs are read before the switch, so a tier tap or a visibility toggle also
        // refreshes loginphone and password.
        loginphone = etvPhone.getText().toString().trim();//登录账号
        password = mEtxtRegisterPassword.getText().toString().trim();//密码
        String codeStr = mEtxtRegisterAuthCode.getText().toString().trim();//验证码
        String codeStrAgain = mEtxtRegisterPasswordAgain.getText().toString().trim();//再次密码

        switch (v.getId()) {

            case R.id.img_back://返回

                // Cancels the countdown before leaving so no tick touches this screen's button
                // afterwards.
                time.cancel();
                finish();

                break;

            case R.id.tv_title_right://登录
                time.cancel();
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                break;

            case R.id.pt_free://普通会员

                type = 0;

                // Resets all three tiers to the unselected look, then highlights only the chosen
                // one.
                clearStatus();

                mPtFreeTv.setTextColor(getResources().getColor(R.color.green_tag));
                mPtFree.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_hightlight_clicked));

                //价格：
                price = 0.0;

                mTvVipPrice.setText(Html.fromHtml(price + "<font color='#999999'><small>" + "元" + "</small></font>"));

                break;


            case R.id.vip_diamond://钻石VIP会员

                type = 1;

                clearStatus();

                mTvDiamond.setTextColor(getResources().getColor(R.color.green_tag));
                mVipDiamond.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_hightlight_clicked));

                //价格：
                price = 88.8;


                mTvVipPrice.setText(Html.fromHtml(price + "<font color='#999999'><small>" + "元" + "</small></font>"));

                break;

            case R.id.pt_vip://超级VIP会员

                type = 2;

                clearStatus();

                mPtVipTv.setTextColor(getResources().getColor(R.color.green_tag));
                mPtVip.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_hightlight_clicked));
                //价格：
                price = 888.0;
                mTvVipPrice.setText(Html.fromHtml(price + "<font color='#999999'><small>" + "元" + "</small></font>"));

                break;

            case R.id.btn_register_request_auth_code://获取验证码：
                String phoneNumber=CommonUtil.inputFilter(etvPhone);
                // Only an 11-character value passes this check. The request itself sends the
                // trimmed loginphone read at the top of onClick.
                if (phoneNumber.length()==11){
                    time.start();

                    // Disabled at once so repeat taps cannot send more requests before the
                    // countdown's first tick.
                    mBtnRegisterRequestAuthCode.setBackgroundColor(getResources().getColor(R.color.gray_content));
                    mBtnRegisterRequestAuthCode.setClickable(false);

                    showProgress();
                    // Clears any earlier code, so an old code cannot match until the presenter
                    // reports the new one through authCodeResult.
                    authCode = null;
                    // Records the phone the code belongs to. If the user edits the phone
                    // afterwards, the check at registration fails.
                    codePhone = loginphone;
                    ((RegisterPresenter) mPresenter).requestAuthCode(loginphone);
                }else {
                    ToastUtil.show(this, "请输入正确的手机号码");
                }
                break;


            case R.id.chb_register_seable_password://密码

                // Passing the flag before flipping it means the first tap (flag false) reveals the
                // text and the next tap masks it again.
                setvisiblely(mEtxtRegisterPassword, isCheckAgain);
                isCheckAgain = !isCheckAgain;

                break;


            case R.id.chb_register_seable_password_again://再次输入密码

                setvisiblely(mEtxtRegisterPasswordAgain, isCheck);
                isCheck = !isCheck;

                break;


            case R.id.btn_register:

                CommonUtil.hiddenSoftInput( RegisterActivity.this );

                // Read now instead of at the top so the freshest invite field value is used.
                Code = mEtxtRegisterInviteCode.getText().toString().trim();//邀请码

                // Checks run in order and stop at the first failure: terms accepted, phone and
                // password present, both passwords 6 to 20 characters, passwords equal, code
                // valid, invite code present.
                if (!mCbAgree.isChecked()) {
                    ToastUtil.show(mContext, "请先同意用户条款");
                    return;
                }
                if (loginphone.isEmpty() || password.isEmpty()) {
                    ToastUtil.show(mContext, "请输入账号和密码");
                    return;
                }

                // Both entries must be 6 to 20 characters inclusive: 5 characters is rejected, 20
                // is accepted.
                if (password.length() < 6 || password.length() > 20 || codeStrAgain.length() < 6 || codeStrAgain.length() > 20) {
                    ToastUtil.show(mContext, getString(R.string.please_input_6to20password));
                    return;
                }
                if (!password.equals(codeStrAgain)) {
                    ToastUtil.show(mContext, getString(R.string.please_input_samepassword));
                    return;
                }

                // While authCode is null, equals returns false, so registration stays blocked
                // until the presenter returns a code for the same phone.
                if (!codeStr.equals(authCode) || !loginphone.equals(codePhone) || CommonUtil.isInputEmpty(mEtxtRegisterAuthCode)) {

                    ToastUtil.show(mContext, "验证码错误，请重新输入");
                    return;
                }


                if (Code.isEmpty()) {
                    ToastUtil.show(mContext, "邀请码不能为空");
                    return;
                }


                // Disabled until onLoadComplete or onFailure turns it back on.
                mBtnRegister.setBackgroundColor(getResources().getColor(R.color.gray_content));
                mBtnRegister.setClickable(false);

                showProgress();
                ((RegisterPresenter) mPresenter).checkRegist(loginphone, password, Code, type, openid, logintype);
                // Calling onFinish by hand after cancel resets the code button right away instead
                // of waiting out the countdown.
                time.cancel();
                time.onFinish();

                break;
            case R.id.txt_register_user_agreement:
                // Opening the agreement also stops the countdown and makes the code button
                // available again.
                time.cancel();
                time.onFinish();
                Intent intent = new Intent(mContext, RuleDetailActivity.class);
                intent.putExtra("TypeClass", 7);
                intent.putExtra("TypeId", "yhxy");
                intent.putExtra("Title", getString(R.string.users_agreement));
                startActivity(intent);
                break;

        }
    }

    /**
     * 是否显示密码
     *
     * @param editText 编辑框
     * @param isCheck  显示标志位
     */
    private void setvisiblely(EditText editText, boolean isCheck) {

        // A false flag shows plain text, and true applies password masking.
        if (!isCheck) {
            editText.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        editText.postInvalidate();
    }

    /**
     * 自动登录融云
     */
    private void gotoLogin(String toKen, String username, String password) {

        // Both checks show a toast and return before connecting, so the screen then stays open.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show(this, "账号不能为空！");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "密码不能为空！");
            return;
        }
        // The listener is set before connect so this activity is registered before connecting.
        ConnectRong.getInstance(mContext.getApplicationContext()).setListener(RegisterActivity.this);
        ConnectRong.getInstance(mContext.getApplicationContext()).connect(toKen);

        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putString("loginPhone", loginphone);
        intent.putExtras(bundle);
        // Result code 0 is the value of Activity.RESULT_CANCELED. The caller gets the registered
        // phone under "loginPhone".
        setResult(0, intent);
        finish();
    }

    /**
     * This overload takes LoginResultBean and only hides the progress indicator. The annotated
     * Object overload further down is empty.
     */
    public void onLoadSuccessResponse(LoginResultBean bean) {
        hideProgress();


    }

    /**
     * 验证码返回
     * @param code
     */
    @Override
    public void authCodeResult(String code) {
        // The stored value is what the entered code must equal at registration.
        authCode = code;
    }


    /**
     * 登录成功返回
     */
    @Override
    public void loginResult(LoginResultBean bean, int type) {

        // Marks the user as logged in, stores the push flag and phone, and sets the user on
        // MainApp before asking the presenter to save the registration ID.
        hideProgress();
        helper.putBoolean("islogin", true);
        helper.putInt("isPush",bean.getIspush());
        helper.putString("loginPhone", bean.getLoginphone());
        helper.putInt("LOGIN_TYPE", 0);
        MainApp.getInstance().setUser(bean);

        ((RegisterPresenter) mPresenter).saveRegistrationID( bean.getUserId(), MainApp.getRegistrationID(),bean.getTokenId(), bean.getLoginphone());

        // The type comes back from the presenter. 0 shows a success toast, and any other value
        // opens MyVipActivity with that tier as "VIPClass".
        switch (type) {//0.普通用户 1.钻石VIP会员 2。超级VIP会员

            case 0:
                ToastUtil.show(mContext, getString(R.string.regist_success));
                finish();
                break;

            default:
                Intent intent = new Intent(mContext, MyVipActivity.class);
                intent.putExtra("VIPClass", type);
                startActivity(intent);

                finish();
                break;
        }

    }

    /**
     * 保存注册ID返回
     * @param tokenId
     * @param phone
     */
    @Override
    public void saveIDResult(String tokenId, String phone) {
        // The token and phone from the presenter go to gotoLogin together with a fixed password
        // string.
        gotoLogin(tokenId, phone, "123456");
    }

    /**
     * Undoes the button disabling done when register was pressed, restoring its green look and
     * clickability.
     */
    @Override
    public void onLoadComplete() {

        hideProgress();
        mBtnRegister.setBackgroundColor(getResources().getColor(R.color.green_tag));
        mBtnRegister.setClickable(true);
    }

    @Override
    public void onLoadSuccessResponse(Object body) {

    }

    /**
     * Shows the presenter's message and re-enables the register button so the user can retry.
     */
    @Override
    public void onFailure(String msg) {

        hideProgress();

        ToastUtil.show(mContext, msg);

        mBtnRegister.setBackgroundColor(getResources().getColor(R.color.green_tag));
        mBtnRegister.setClickable(true);
    }

    @Override
    public void IMSuccess(String userid) {

    }

    /**
     * Stops the countdown so its callbacks do not run against this destroyed activity's button.
     */
    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }

    /**
     * Puts all three tier boxes in the unselected grey style. Callers then highlight the selected
     * one.
     */
    public void clearStatus() {

        mPtVipTv.setTextColor(getResources().getColor(R.color.gray_content));
        mPtVip.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_hightlight));
        mTvDiamond.setTextColor(getResources().getColor(R.color.gray_content));
        mVipDiamond.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_hightlight));
        mPtFreeTv.setTextColor(getResources().getColor(R.color.gray_content));
        mPtFree.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_hightlight));
    }

    /**
     * An inner class, so it can reach the activity's code button directly. It keeps the activity
     * referenced while it runs.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Also runs when onClick calls it directly after cancel, which restores the button
            // without waiting.
            mBtnRegisterRequestAuthCode.setText("重新获取");
            mBtnRegisterRequestAuthCode.setClickable(true);
            mBtnRegisterRequestAuthCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_soild_round_green_more));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mBtnRegisterRequestAuthCode.setClickable(false);


            // Integer division drops the remainder: 45 300 ms left shows "45秒".
            mBtnRegisterRequestAuthCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }


}
