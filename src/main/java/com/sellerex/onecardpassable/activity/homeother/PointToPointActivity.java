/*
 * Transfer screen. It loads the payee's nickname and head image for theuserid, requests an SMS
 * code for the phone saved at login, and sends a transfer from the current user to the payee. Each
 * request shows the progress dialog first; onLoadComplete, onFailure and the success callback hide
 * it. The code delivered to onResult is kept in authCode and compared with the typed code before
 * the transfer is sent.
 */
package com.sellerex.onecardpassable.activity.homeother;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.PointI;
import com.sellerex.onecardpassable.Presenter.model.view.PointView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.MyFragmentBean;
import com.sellerex.onecardpassable.bean.PointPay;
import com.sellerex.onecardpassable.util.GlideUitl;
import com.sellerex.sellerex.Util.CommonUtil;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;

/**
 * 扫付款码后向对方转账："theuserid"为收款人id，短信验证码发到当前登录手机
 */
public class PointToPointActivity extends BaseActivity implements PointView<PointPay> {
    private PointI pointI;
    private TextView tvName;
    private ImageView imgHead;
    private EditText etMoney, etCode;
    /**
     * authCode stays null until a code has been requested and returned. Until then equals returns
     * false for any typed code, so payment is refused.
     */
    private String theuserid, authCode;
    private PreferenceOpenHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_to_point);
        helper = new PreferenceOpenHelper(mContext, "user");
        theuserid = getIntent().getStringExtra("theuserid");
        LogicProxy.getInstance().init(PointI.class);
        // The proxy is initialised for PointI before the lookup. The same object serves as pointI
        // for the calls and as mPresenter for BaseActivity.
        pointI = getLogicImpl(PointI.class, this);
        mPresenter = (BasePresenter) pointI;
        initView();
        showProgress();
        pointI.personInfo(theuserid);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("转账");
        tvName = (TextView) findViewById(R.id.tv_point_name);
        imgHead = (ImageView) findViewById(R.id.img_point_head);
        etMoney = (EditText) findViewById(R.id.etxt_point_money);
        etCode = (EditText) findViewById(R.id.etxt_point_auth_code);
        findViewById(R.id.btn_point_auth_code).setOnClickListener(this);
        findViewById(R.id.btn_point_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_point_auth_code) {
            showProgress();
            // Uses the phone stored as loginPhone in the "user" preferences, or an empty string if
            // none was saved.
            pointI.requestAuthCode(helper.getString("loginPhone", ""));
        } else if (v.getId() == R.id.btn_point_pay) {
            // The amount is only checked for being empty; the filtered text is sent as typed.
            String money = CommonUtil.inputFilter(etMoney);
            if (money.isEmpty()) {
                ToastUtil.show(mContext, "请输入金额");
            } else if (!CommonUtil.inputFilter(etCode).equals(authCode)) {
                ToastUtil.show(mContext, "验证码错误，请重新输入");
            } else {
                showProgress();
                // The payer is the current user's id as a string, and theuserid is the payee.
                pointI.pointPay(String.valueOf(MainApp.getInstance().getUser_2().getUserId()), theuserid, money);
            }
        }
    }

    @Override
    public void onPersoninfo(MyFragmentBean bean) {
        tvName.setText(bean.getNickname());
        GlideUitl.loadImgToSquare(mContext, bean.getHeadimg(), imgHead);
    }

    @Override
    public void onResult(String yzm) {
        authCode = yzm;
    }

    @Override
    public void onLoadSuccessResponse(PointPay data) {
        hideProgress();
        ToastUtil.show(mContext, data.getMessage());
        // Closes the screen after showing the message from the response.
        finish();
    }

    @Override
    public void onFailure(String msg) {
        hideProgress();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }
}
