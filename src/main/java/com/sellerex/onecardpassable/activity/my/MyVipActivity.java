/*
 * Lets the logged-in user pick a membership tier and a payment method, then pays through Alipay,
 * WeChat or UnionPay. Tapping a tier sets the paired status and price fields and the shown price;
 * tapping a checkbox sets Style. Commit disables itself and sends userId, Style, status and price
 * to the ApplyVIPI presenter. The reply arrives through the PayResult callbacks: Alipay runs on a
 * worker thread and posts its result to mHandler, UnionPay is launched from mHandler and answers
 * in onActivityResult, and WeChat is handed a request directly. Every failure path turns the
 * commit button clickable and green again.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.ApplyVIPI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ApplyVIPImpl;
import com.sellerex.onecardpassable.Presenter.model.view.PayResult;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

/**
 * 功能：升级会员
 */
public class MyVipActivity extends BaseActivity implements PayResult {
    @BindView(R.id.tv_vip_id)
    TextView mTvVipId;
    @BindView(R.id.pt_vip)
    RelativeLayout mPtVip;
    @BindView(R.id.vip_diamond)
    RelativeLayout mVipDiamond;
    @BindView(R.id.tv_vip_price)
    TextView mTvVipPrice;
    @BindView(R.id.commit)
    LinearLayout mCommit;
    @BindView(R.id.pt_vip_tv)
    TextView mPtVipTv;
    @BindView(R.id.tv_diamond)
    TextView mTvDiamond;
    @BindView(R.id.cbs_wechat)
    CheckBox mCbsWechat;
    @BindView(R.id.cbs_alipay)
    CheckBox mCbsAlipay;
    @BindView(R.id.cbs_yinlian)
    CheckBox mCbsYinlian;

    private int userId;
    private int status = 2;    // 用户类型 2:普通会员    1:钻石会员
    /**
     * Always set together with status: chooseVIP gives 888.0 and chooseDiamond gives 88.8, and the
     * starting values match the VIP tier.
     */
    private double price = 888.0;
    private static final int MyVIPPay = 1;
    private static final int SuccessCodeAlipay = 9000; //支付宝支付返回成功码
    private static final int MyRegisterResult = 4;
    /**
     * Static, so the value lives on the class rather than on this instance; each onCreate
     * overwrites it with 3 when the VIPClass extra is present and 0 otherwise. It is read by
     * doWeiChat, duceWithAlipay and onActivityResult.
     */
    private static int tag = 0;
    /**
     * Payment method code sent to the server: 1 for WeChat (the starting value), 0 for Alipay, 2
     * for UnionPay.
     */
    private int Style = 1;// 支付方式
    /**
     * Written in doAlipay before payRunnable starts, and read on that worker thread.
     */
    private String aliParams;// 支付宝支付返回参数
    private PreferenceOpenHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip);
        ButterKnife.bind(this);
        mHelper = new PreferenceOpenHelper(mContext, "user");
        // Reads the current user from MainApp, so a logged-in user must already exist when this
        // screen opens.
        userId = MainApp.getInstance().getUser_2().getUserId();
        if (getIntent().hasExtra("VIPClass")) {
            // The extra chooses the starting tier, with 2 as the default if the extra holds no
            // int; initView applies it by calling chooseDiamond or chooseVIP.
            status = getIntent().getIntExtra("VIPClass", 2);
            tag = 3;
        } else {
            tag = 0;
        }
        initView();

    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("升级会员");
        String id = mHelper.getString("loginPhone", "");
        mTvVipId.setText(id);

        // The proxy is initialised for ApplyVIPI before getLogicImpl, and this activity is passed
        // as the view, so its PayResult methods receive the replies.
        LogicProxy.getInstance().init(ApplyVIPI.class);
        mPresenter = (BasePresenter) getLogicImpl(ApplyVIPI.class, this);
        // Any status other than 1 falls back to the VIP tier; for example, VIPClass=5 shows the
        // 888.0 price and resets status to 2.
        if (status == 1) {
            chooseDiamond();
        } else {
            chooseVIP();
        }
    }

    @OnClick({R.id.pt_vip, R.id.vip_diamond, R.id.commit, R.id.cbs_wechat, R.id.cbs_alipay, R.id.cbs_yinlian})
    public void OnClick(View v) {
        // One handler serves all six views and tells them apart by reference identity with the
        // bound fields.
        if (v == mPtVip) {
            chooseVIP();
        } else if (v == mVipDiamond) {
            chooseDiamond();
        } else if (v == mCbsWechat) {
            // The three checkboxes act as a radio group: all are cleared, then the tapped one is
            // checked and its Style code is recorded.
            clearStatus();
            mCbsWechat.setChecked(true);
            Style = 1;
        } else if (v == mCbsAlipay) {
            clearStatus();
            mCbsAlipay.setChecked(true);
            Style = 0;
        } else if (v == mCbsYinlian) {
            clearStatus();
            mCbsYinlian.setChecked(true);
            Style = 2;
        } else if (v == mCommit) {
            // Commit stays disabled and greyed until a callback re-enables it, so a second order
            // cannot be sent while one is pending.
            mCommit.setClickable(false);
            mCommit.setBackgroundColor(getResources().getColor(R.color.gray_content));
            showProgress();
//            status : 1为钻石会员,2为vip
            ((ApplyVIPImpl) mPresenter).applyVIP(userId, Style, status, price);
        }
    }

    private void clearStatus() {
        mCbsWechat.setChecked(false);
        mCbsAlipay.setChecked(false);
        mCbsYinlian.setChecked(false);
    }

    /**
     * Resets both tier cards to the unselected look so that chooseDiamond or chooseVIP can
     * highlight just one of them.
     */
    private void clearChoose() {
        mTvDiamond.setTextColor(getResources().getColor(R.color.gray_content));
        mVipDiamond.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_hightlight));
        mPtVipTv.setTextColor(getResources().getColor(R.color.gray_content));
        mPtVip.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_hightlight));
    }

    private void chooseDiamond() {
        clearChoose();
        mTvDiamond.setTextColor(getResources().getColor(R.color.green_tag));
        mVipDiamond.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_hightlight_clicked));
        status = 1;
        price = 88.8;
        // Concatenating the double keeps its decimal, so 88.8 shows as "88.8" and 888.0 as
        // "888.0", followed by a small grey 元 rendered through Html.fromHtml.
        String total = price + "<font color='#999999'><small>" + "元" + "</small></font>";
        mTvVipPrice.setText(Html.fromHtml(total));
    }


    private void chooseVIP() {
        clearChoose();
        mPtVipTv.setTextColor(getResources().getColor(R.color.green_tag));
        mPtVip.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_hightlight_clicked));
        status = 2;
        price = 888.0;
        String total = price + "<font color='#999999'><small>" + "元" + "</small></font>";
        mTvVipPrice.setText(Html.fromHtml(total));
    }

    //Alipay-支付宝
    @Override
    public void doAlipay(String payInfo) {
        hideProgress();
        // A blank order string ends the attempt here and makes commit clickable again.
        if (!StringUtil.isBlank(payInfo)) {
            aliParams = payInfo;
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            mCommit.setClickable(true);
            mCommit.setBackgroundColor(getResources().getColor(R.color.green_tag));
        }
    }

    //WeiChat-Pay-微信支付
    @Override
    public void doWeiChat(String appid, String noncestr, String aPackage, String partnerid, String prepayid, String sign, String timestamp) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        //此处赋值相当于实例化bean，将微信公众号上的数据填入客户端
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = aPackage;
        req.sign = sign;
        ToastUtil.show(mContext, "获取订单中...");
        // Stores type in the user preferences before handing off to WeChat: 4 instead of 1 when
        // the screen was opened with VIPClass. Nothing in this activity reads it back.
        mHelper.putInt("type", 1);
        if (tag == 3) {
            mHelper.putInt("type", 4);
        }
        api.sendReq(req);
        // Commit is re-enabled right after the request is sent, because no WeChat result is
        // awaited in this activity.
        mCommit.setClickable(true);
        mCommit.setBackgroundColor(getResources().getColor(R.color.green_tag));
    }

    //    UnionPay-银联支付
    String serverMode = "00";

    @Override
    public void doYinLian(String tn) {
        hideProgress();
        // Only null is rejected here, unlike the blank check in doAlipay; a null tn re-enables
        // commit.
        if (tn != null) {
            // Posted as what 2 so that UnionPay is launched from mHandler; its outcome comes back
            // through onActivityResult.
            Message msg = new Message();
            msg.what = 2;
            msg.obj = tn;
            mHandler.sendMessage(msg);
        } else {
            mCommit.setClickable(true);
            mCommit.setBackgroundColor(getResources().getColor(R.color.green_tag));
        }
    }

    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(MyVipActivity.this);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(aliParams, true);
            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    // Alipay-各种选择支付回调
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    duceWithAlipay(msg.obj.toString());
                    break;
                case 2:
                    UPPayAssistEx.startPay(MyVipActivity.this, null, null, msg.obj.toString(), serverMode);
                    break;
                default:
                    break;
            }
        }
    };

    //所有在此处处理支付宝支付只只关心成功码以及失败文字描述
    //只有服务器返回成功码，才表示成功
    private void duceWithAlipay(String con) {
        if (!StringUtil.isBlank(con)) {
            // Example: "resultStatus={9000};memo={ok}" splits into two parts;
            // "resultStatus={9000}" splits on "=" to "{9000}", and stripping the braces gives
            // 9000, which equals SuccessCodeAlipay. Strings with fewer than two parts are ignored,
            // and commit stays disabled.
            String[] sa = con.split(";");
            if (sa.length >= 2) {
                String[] strStatus = sa[0].split("=");
                String[] strMemo = sa[1].split("=");
                String status = strStatus[1];
                String memo = strMemo[1];
                status = status.replace("{", "").replace("}", "");
                memo = memo.replace("{", "").replace("}", "");
                // On success the screen finishes, with an extra registration toast when tag is 3.
                // Any other code shows the memo text and re-enables commit.
                if (Integer.parseInt(status) == SuccessCodeAlipay) {
                    ToastUtil.show(mContext, "支付成功");
                    finish();
                    if (tag == 3)
                        ToastUtil.show(mContext, getString(R.string.regist_success));

                } else {
                    ToastUtil.show(mContext, memo);
                    mCommit.setClickable(true);
                    mCommit.setBackgroundColor(getResources().getColor(R.color.green_tag));
                }
            }
        }
    }


    @Override
    public void onLoadComplete() {
        hideProgress();
    }

    //服务器响应成功，但是提示是否成功需要根据数据中的信息来判断
    @Override
    public void onLoadSuccessResponse(Object body) {
        // Only hides progress, because the payment itself continues through doAlipay, doWeiChat or
        // doYinLian.
        hideProgress();
    }


    //本地连接网络failture回调
    @Override
    public void onFailure(String msg) {
        // A network failure restores commit so the user can try again.
        mCommit.setClickable(true);
        mCommit.setBackgroundColor(getResources().getColor(R.color.green_tag));
        hideProgress();
    }

    /////////////////////////////unionpay-pay-callback///////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no intent is ignored, and commit keeps whatever state it had.
        if (data == null) {
            return;
        }

        String str = data.getExtras().getString("pay_result");
        Log.v("dev", "res  = " + data.getExtras().getString("merchantOrderId"));

        if (str != null) {

            // pay_result is compared ignoring case: success finishes the screen, while fail and
            // cancel re-enable commit. Any other value, or a missing key, leaves commit disabled.
            if (str.equalsIgnoreCase("success")) {
                ToastUtil.show(mContext, "支付成功");
                finish();

                if (tag == 3)
                    ToastUtil.show(mContext, getString(R.string.regist_success));

            } else if (str.equalsIgnoreCase("fail")) {
                mCommit.setClickable(true);
                mCommit.setBackgroundColor(getResources().getColor(R.color.green_tag));
            } else if (str.equalsIgnoreCase("cancel")) {
                mCommit.setClickable(true);
                mCommit.setBackgroundColor(getResources().getColor(R.color.green_tag));
            }
        }
    }

}
