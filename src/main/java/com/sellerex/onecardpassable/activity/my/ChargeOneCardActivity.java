/*
 * Lets a logged-in user top up their card. It loads the card number, takes an amount and a bonus
 * choice, validates them, asks the presenter for a charge, and then hands off to Alipay, WeChat or
 * UnionPay. The presenter is created in initView, and answers arrive through the ChargeOneCardView
 * methods this class implements. Alipay runs on a worker thread and reports back through mHandler;
 * UnionPay is started through mHandler and reports back in onActivityResult. The submit button
 * stays disabled while a charge is pending and is re-enabled on failure, once the WeChat request
 * is sent, or when a payment does not succeed.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.ChargeOneCardI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ChargeOneCardImpl;
import com.sellerex.onecardpassable.Presenter.model.view.ChargeOneCardView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.LoginActivity;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.OneCardChargeBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

/**
 * 一卡通充值
 */
public class ChargeOneCardActivity extends BaseActivity implements ChargeOneCardView<OneCardChargeBean>, TextWatcher {
    @BindView(R.id.charge_onecard_number)
    TextView mChargeOnecardNumber;
    @BindView(R.id.charge_rule)
    TextView mChargeRule;
    @BindView(R.id.charge_money)
    EditText mChargeMoney;
    @BindView(R.id.choud_num)
    EditText choud_num;
    @BindView(R.id.total_price)
    TextView mTotalPrice;
    @BindView(R.id.btn_charge_onecard)
    Button mBtnChargeOnecard;
    @BindView(R.id.cbs_wechat)
    CheckBox mCbsWechat;
    @BindView(R.id.cbs_alipay)
    CheckBox mCbsAlipay;
    @BindView(R.id.cbs_yinlian)
    CheckBox mCbsYinlian;
    /**
     * Holds the last amount parsed from mChargeMoney by onTextChanged. The submit checks read this
     * value, not the field's text.
     */
    private double totalPrice = 0;
    private String totalMoney;
    /**
     * cardnum and cardId are set by initData from the loaded card; until then they stay null and
     * 0.
     */
    private String cardnum;
    /**
     * A value of 0 means nobody is logged in, and onCreate then sends the user to LoginActivity.
     */
    private int userId;
    private int cardId;
    private static final int SuccessCodeAlipay = 9000;//验证支付宝成功状态码
    private PreferenceOpenHelper mHelper;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.num_ll)
    LinearLayout num_ll;
    @BindView(R.id.tip)
    TextView tip;
    /**
     * Payment channel passed to charge: 1 for WeChat (the default), 0 for Alipay, 2 for UnionPay.
     * The checkbox clicks set it.
     */
    private int Style = 1;
    private static final int ChargeOneCardPay = 3;
    /**
     * giveType is "1" or "2" depending on the radio choice. ylhzh is the account typed into
     * choud_num, or null while that row is hidden.
     */
    String giveType;
    String ylhzh;
    String serverMode = "00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_onecard);
        // Binding must happen before initView, because initView uses the bound views and creates
        // the mPresenter used below.
        ButterKnife.bind(this);
        // The spinner is hidden later by onLoadSuccessResponse, onLoadComplete or onFailure.
        showProgress();
        mHelper = new PreferenceOpenHelper(mContext, "user");
        userId = MainApp.getInstance().getUser_2().getUserId();
        initView();
        // With no user the card load is skipped, and this activity closes behind the login screen.
        if (userId == 0) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        } else {
            ((ChargeOneCardImpl) mPresenter).chargeOneCard(userId);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.onecard_buy_recharge));
        mChargeMoney.addTextChangedListener(this);
        // Starts the total label at ¥ 0, using the same small-symbol HTML that onTextChanged uses
        // later.
        totalMoney = "<small>" + "\u00a5  " + "</small>" + "0";
        mTotalPrice.setText(Html.fromHtml(totalMoney));
        LogicProxy.getInstance().init(ChargeOneCardI.class);
        mPresenter = (BasePresenter) getLogicImpl(ChargeOneCardI.class, this);
        // The radio choice decides whether the account row num_ll is shown, and onClick later
        // reads that visibility to decide whether an account is required.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.btn1: //第一个选项
                        num_ll.setVisibility(View.GONE);
                        tip.setText("提示：200元起充");
                        break;
                    case R.id.btn2: //第二个选项
                        num_ll.setVisibility(View.VISIBLE);
                        tip.setText("提示：选择赠送积分，充500起送");
                        break;
                }
            }
        });
    }

    /**
     * A null body leaves the card label, cardnum and cardId unchanged.
     */
    public void initData(OneCardChargeBean body) {
        if (body != null) {
            cardnum = body.getCardnum();
            cardId = body.getCardId();
            mChargeOnecardNumber.setText(getString(R.string.charge_onecardnum) + cardnum);
        }
    }


    @Override
    @OnClick({R.id.cbs_wechat, R.id.cbs_alipay, R.id.cbs_yinlian, R.id.btn_charge_onecard, R.id.charge_rule})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.charge_rule:
                Intent intent = new Intent(mContext, RuleDetailActivity.class);
                intent.putExtra("TypeClass", 5);
                intent.putExtra("TypeId", "ckgz");
                intent.putExtra("Title", getString(R.string.charge_rule));
                startActivity(intent);
                break;
            case R.id.btn_charge_onecard://确认充值
                // Checks run in order: under 200, not a whole hundred, then over 100000. For
                // example, 250 passes the first check but 250 % 100 = 50 fails the second, while
                // 300 passes all three.
                if (totalPrice < 200) {
                    ToastUtil.show(mContext, "最低充值200元");
                } else if (totalPrice % 100 != 0) {
                    ToastUtil.show(mContext, "金额必须为整百");
                } else if (totalPrice > 100000) {
                    ToastUtil.show(mContext, "充值金额最大不超过10万元");
                } else {
                    // With no radio button checked the id is -1, which matches neither branch and
                    // stops the submit.
                    if (radiogroup.getCheckedRadioButtonId() == R.id.btn1) {
                        giveType = "1";
                    } else if (radiogroup.getCheckedRadioButtonId() == R.id.btn2) {
                        giveType = "2";
                    } else {
                        ToastUtil.show(mContext, "请选择赠送余额或积分");
                        return;
                    }
                    // The account is required only while num_ll is shown, which the radio listener
                    // does when btn2 is checked.
                    if (num_ll.getVisibility() == View.VISIBLE) {
                        ylhzh = choud_num.getText().toString();
                        if (TextUtils.isEmpty(ylhzh)) {
                            ToastUtil.show(mContext, "请输入充值平台账号");
                            return;
                        }
                    } else {
                        ylhzh = null;
                    }
                    showProgress();
                    // The button is disabled and greyed until a failure or a payment result turns
                    // it back on, so a second charge cannot be sent while one is pending.
                    mBtnChargeOnecard.setClickable(false);
                    mBtnChargeOnecard.setBackgroundColor(getResources().getColor(R.color.gray_content));
                    ((ChargeOneCardImpl) mPresenter).charge(Style, totalPrice, userId, cardId, giveType, ylhzh);
                }
                break;
            case R.id.cbs_wechat://微信支付
                // Clearing all three and then checking one makes the checkboxes behave as a single
                // choice.
                clearStatus();
                mCbsWechat.setChecked(true);
                Style = 1;
                break;
            case R.id.cbs_alipay://支付宝支付
                clearStatus();
                mCbsAlipay.setChecked(true);
                Style = 0;
                break;
            case R.id.cbs_yinlian://银联支付
                clearStatus();
                mCbsYinlian.setChecked(true);
                Style = 2;
                break;

        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field also resets totalPrice, so an earlier amount cannot be submitted.
        if (s.length() == 0) {
            totalPrice = 0;
            totalMoney = "<small>" + "\u00a5  " + "</small>" + totalPrice;
            mTotalPrice.setText(Html.fromHtml(totalMoney));
        } else {
            // The field is read as a number; text that does not parse counts as 0. Because
            // totalPrice is a double, the label shows 500 as "¥ 500.0".
            try {
                totalPrice = Double.parseDouble(s.toString().trim());
            } catch (NumberFormatException e) {
                totalPrice = 0;
            }
            totalMoney = "<small>" + "\u00a5  " + "</small>" + totalPrice;
            mTotalPrice.setText(Html.fromHtml(totalMoney));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }

    @Override
    public void onLoadSuccessResponse(OneCardChargeBean body) {
        initData(body);
        hideProgress();
    }

    @Override
    public void onFailure(String msg) {
        // Undoes the disabling done at submit, so the user can try again.
        hideProgress();
        mBtnChargeOnecard.setClickable(true);
        mBtnChargeOnecard.setBackgroundColor(getResources().getColor(R.color.green_tag));

    }

    private void clearStatus() {
        mCbsWechat.setChecked(false);
        mCbsAlipay.setChecked(false);
        mCbsYinlian.setChecked(false);
    }

    /**
     * 支付宝接口返回
     */
    private String aliParams;

    /**
     * The params are stored in aliParams before the thread starts, because payRunnable reads that
     * field rather than taking an argument.
     */
    @Override
    public void doAlipay(String params) {

        hideProgress();
        if (!StringUtil.isBlank(params)) {
            aliParams = params;
            // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread instead
            // of the UI thread.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }


    /**
     * 微信支付
     */
    @Override
    public void doWeiChat(String appid, String noncestr, String aPackage, String partnerid, String prepayid, String sign, String timestamp) {
        ToastUtil.show(mContext,"获取订单中...");
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = aPackage;
        req.sign = sign;
        // Records 3 under "type" in the "user" preferences before the request goes out.
        mHelper.putInt("type", 3);
        hideProgress();
        api.sendReq(req);
        // The button is re-enabled as soon as the request is handed to WeChat; no result is
        // awaited here.
        mBtnChargeOnecard.setClickable(true);
        mBtnChargeOnecard.setBackgroundColor(getResources().getColor(R.color.green_tag));
    }

    @Override
    public void doYinLian(String tn) {
        hideProgress();
        // A null tn starts nothing. Otherwise the tn is posted so that startPay runs from
        // mHandler.
        if (tn != null) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = tn;
            mHandler.sendMessage(msg);
        }
    }

    //支付宝支付任务
    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(ChargeOneCardActivity.this);
            // The result is posted to mHandler, not handled here, because duceWithAlipay updates
            // views and starts activities on the UI thread.
            String result = alipay.pay(aliParams, true);
            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };
    //异步消息处理
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://支付宝
                    duceWithAlipay(msg.obj.toString());
                    break;
                case 2://银联支付
                    // The UnionPay outcome comes back later in onActivityResult.
                    UPPayAssistEx.startPay(ChargeOneCardActivity.this, null, null, msg.obj.toString(), serverMode);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 支付宝响应结果处理
     *
     * @param con
     */
    private void duceWithAlipay(String con) {
        // Needs at least two ';' parts, each with a value after '='. For example,
        // "resultStatus={9000};memo={done}" yields status "9000" once the braces are stripped,
        // which equals SuccessCodeAlipay.
        if (!StringUtil.isBlank(con)) {
            String[] temp = con.split(";");
            if (temp.length >= 2) {
                String[] strStatus = temp[0].split("=");
                String[] strMemo = temp[1].split("=");

                String status = strStatus[1];
                String memo = strMemo[1];
                status = status.replace("{", "").replace("}", "");
                memo = memo.replace("{", "").replace("}", "");
                // On success it opens the success screen with the card number and closes this one.
                // Any other status shows the memo and re-enables the button.
                if (Integer.parseInt(status) == SuccessCodeAlipay) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, OneCardRechargeSuccessActivity.class);
                    intent.putExtra("onecardnum", cardnum);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(mContext, memo);
                    mBtnChargeOnecard.setClickable(true);
                    mBtnChargeOnecard.setBackgroundColor(getResources().getColor(R.color.green_tag));


                }
            }
        }
    }

    /**
     * 银联结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is handled here. Only the pay_result extra decides the outcome, and an
        // unrecognised value changes nothing.
        if (data != null) {
            String res = data.getExtras().getString("pay_result");
            Log.v("PayDebug", "res  = " + data.getExtras().getString("merchantOrderId"));
            if (res != null) {
                // The values are compared ignoring case; fail and cancel both just re-enable the
                // button.
                if (res.equalsIgnoreCase("success")) {
                    Intent intent = new Intent(mContext, OneCardRechargeSuccessActivity.class);
                    startActivity(intent);
                    finish();
                } else if (res.equalsIgnoreCase("fail")) {
                    mBtnChargeOnecard.setClickable(true);
                    mBtnChargeOnecard.setBackgroundColor(getResources().getColor(R.color.green_tag));

                } else if (res.equalsIgnoreCase("cancel")) {

                    mBtnChargeOnecard.setClickable(true);
                    mBtnChargeOnecard.setBackgroundColor(getResources().getColor(R.color.green_tag));

                }
            }
        }
    }

}
