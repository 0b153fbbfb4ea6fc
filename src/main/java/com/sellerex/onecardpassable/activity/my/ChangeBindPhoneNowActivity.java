/*
 * First step of changing the bound phone. It shows the current login phone, requests a code for it
 * through the PersonInfoPresenter, and moves to ChangeBindPhoneActivity only when the typed code
 * equals the one returned. A TimeCount of 60 seconds locks the send button and shows the seconds
 * left, then re-enables it when finished.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.Presenter.PersonInfoPresenter;
import com.sellerex.onecardpassable.Presenter.model.presenter.PersonInfoI;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;

public class ChangeBindPhoneNowActivity extends BaseActivity implements LoadView{

    TextView tvOriginalPhone;
    EditText etxtCode;
    Button btnSendCode;
    Button btnSubmit;
    ImageView imgBack;

    /**
     * Holds the code from the last successful reply. It is null before any reply, so no typed code
     * can match until one arrives.
     */
    private String authCode;
    TimeCount time;
    private String loginphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_phone_now);
        // Total of 60000 ms with 1000 ms ticks. onTick shows whole seconds left, for example 45500
        // ms remaining shows 45.
        time=new TimeCount(60000, 1000);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops later ticks or onFinish from touching the views after the screen
        // is gone.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void initView() {
        setTitleName(getString(R.string.change_bind_phone));
        tvOriginalPhone=(TextView)findViewById(R.id.tv_bindphonenow_phone_number);
        etxtCode=(EditText) findViewById(R.id.etxt_bindphonenow_newphone_num);
        btnSendCode=(Button)findViewById(R.id.btn_bindphonenow_request_auth_code);
        btnSubmit=(Button)findViewById(R.id.btn_bindphonenow_sure_change);
        imgBack=(ImageView) findViewById(R.id.img_back);
        btnSendCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        LogicProxy.getInstance().init(PersonInfoI.class);
        mPresenter = (BasePresenter) getLogicImpl(PersonInfoI.class, this);

    }

    @Override
    public void initData() {
        super.initData();
        // getExtras() must return non-null and contain loginPhone, so callers have to pass it. The
        // same number is used for the code request and passed on after success.
        loginphone=getIntent().getExtras().getString("loginPhone");
        tvOriginalPhone.setText(loginphone);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnSendCode) {
            // The timer starts before the request, so the button stays locked for the full
            // countdown even if the request fails.
            time.start();
            btnSendCode.setBackgroundColor(getResources().getColor(R.color.gray_content));
            showProgress();
            ((PersonInfoPresenter) (mPresenter)).getAuthcode(mContext,loginphone);

        } else if (v == btnSubmit) {
//            验证是否输入校验码
            if (etxtCode.getText().toString().trim().isEmpty()) {
                ToastUtil.show(mContext,getString(R.string.please_input_auth_code));
            }else if (!etxtCode.getText().toString().trim().equals(authCode)){
                ToastUtil.show(mContext,"验证码错误，请重新输入");
            }else {
                // Stops the countdown before leaving and passes the original phone to the next
                // step.
                time.cancel();
                Intent intent=new Intent();
                intent.setClass(this,ChangeBindPhoneActivity.class);
                intent.putExtra("loginPhone",loginphone);
                startActivity(intent);
                finish();
            }

        } else if (v == imgBack) {
            time.cancel();
            finish();
        }
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }

    @Override
    public void onLoadSuccessResponse(Object body) {
        hideProgress();
        // The body is cast to String, so the presenter must deliver the code as a String; this
        // replaces any earlier code.
        authCode=(String) body;
    }

    @Override
    public void onFailure(String msg) {
        hideProgress();
        ToastUtil.show(mContext,msg);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the send button's label, clickability and background so a new code can be
            // requested.
            btnSendCode.setText("重新获取");
            btnSendCode.setClickable(true);
            btnSendCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_soild_round_green_more));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickability is reset to false on every tick, so the button stays locked for the
            // whole countdown.
            btnSendCode.setClickable(false);
            btnSendCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
