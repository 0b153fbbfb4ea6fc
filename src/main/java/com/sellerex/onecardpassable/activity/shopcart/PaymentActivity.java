/*
 * Shows one order item and lets the user choose WeChat, Alipay, UnionPay or one-card payment, then
 * passes the choice to PaymentPresenter. onCreate reads the item and buyer from the intent and
 * preferences, and initView renders them. onClick records the chosen method in type; on confirm it
 * disables the button and calls the presenter. Results arrive through doAlipay, doWeiChat,
 * doYinLian, doOneCard, getOrderData and onFail, with the Alipay and UnionPay steps routed through
 * mHandler. Each result either opens ExchangeResultActivity and finishes, or re-enables the
 * confirm button.
 */
package com.sellerex.onecardpassable.activity.shopcart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.PaymentPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.exchange.ExchangeResultActivity;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.GoodsArrayBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.bean.model.OrderDetailBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

public class PaymentActivity extends BaseActivity {
    /**
     * This is the resultStatus that duceWithAlipay treats as paid. Any other status shows the memo
     * and re-enables the button.
     */
    private static final int SuccessCodeAlipay = 9000;
    /**
     * Message.what for a UnionPay transaction number posted to mHandler. Alipay results use what
     * 0.
     */
    private static final int ShoppingPay = 2;
    private static final int ExchangePay = 5;
    //商品大类 1,一卡通充值
    public static final int Type_OneCard = 1;
    //商品大类 2,乐购商品
    public static final int Type_Legou = 2;
    //商品大类 3, 从商品列表过来的
    public static final int Type_OrderNow = 3;
    //商品大类 4,从订单列表过来的
    public static final int Type_OrderList = 4;
    /**
     * Selects the onCreate branches. Type_Legou takes address, name and phone from the intent,
     * Type_OrderNow and Type_OrderList request order details, and Type_OneCard leaves only the
     * one-card method visible.
     */
    static int Type_Class = Type_OneCard;//1 一卡通充值   2  乐购商品   3 从商品列表过来的   4 从订单列表过来的
    @BindView(R.id.cb_wechat)
    CheckBox cb_wechat;
    @BindView(R.id.cb_alipay)
    CheckBox cb_alipay;
    @BindView(R.id.cb_yinlian)
    CheckBox cb_yinlian;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.btn_confirm_payment)
    Button mBtnConfirmPayment;
    @BindView(R.id.tv_shop_info)
    TextView mTvShopInfo;
    @BindView(R.id.tv_shop_type)
    TextView mTvShopType;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.cb_onecard)
    CheckBox mCbOnecard;
    @BindView(R.id.rl_onecard)
    RelativeLayout mRlOnecard;//一卡通支付入口

    private PreferenceOpenHelper mHelper;
    // 商品名称、数量、合计、价格、商品id
    private String goodname;
    private int number;
    private double total;
    private double salesprice;
    private int goodId;
    private int userId;
    /**
     * Read from the user preferences. 1 shows totals as vouchers and routes confirm to
     * requestExAlipay; 1 and 2 also decide which success screen opens, and other values open none.
     */
    private int buyType;// 购买方式
    private String username;
    /**
     * Starts empty so that confirm fills it from the stored location. The Legou branch and
     * getOrderData overwrite it.
     */
    private String address = "";
    private PaymentPresenter mPresenter;
    private PointLocationBean mBean = new PointLocationBean();
    private String orderId;
    private int type = 1;//支付方式 1微信 0支付宝 2银联 3，一卡通一卡通
    @BindView(R.id.tv_exchange_money)
    TextView mTvExchangeMoney;//一卡通兑换券支付的金额
    private String tel = "123456";
    private String style = "default";
    String serverMode = "00";    //正式环境：00，测试环境：01
    @BindView(R.id.scrollView1)
    ScrollView scrollView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Binding must happen before any view field below is touched.
        ButterKnife.bind(this);
        mPresenter = new PaymentPresenter(this);
        mHelper = new PreferenceOpenHelper(mContext, "user");
        userId = MainApp.getInstance().getUser_2().getUserId();
        username = mHelper.getString("nickname", "游客");
        buyType = mHelper.getInt("buyType", 0);
        mBean = MainApp.getInstance().getLocation();
        // Without the extra, Type_Class keeps its current value rather than falling back to
        // Type_Legou.
        if (getIntent().hasExtra("TypeClass")) {
            Type_Class = getIntent().getIntExtra("TypeClass", Type_Legou);//商品大类
        }
        goodname = getIntent().getStringExtra("GoodName");//商品名称
        orderId = getIntent().getStringExtra("orderId");//订单号
        number = getIntent().getIntExtra("Number", 0);//数量
        total = getIntent().getDoubleExtra("total", 0);//合计
        salesprice = getIntent().getDoubleExtra("salesprice", 0);//价格
        goodId = getIntent().getIntExtra("GoodId", 0);//商品id
        style = getIntent().getStringExtra("style");
        if (Type_Class == Type_Legou) {
            address = getIntent().getStringExtra("address");
            username = getIntent().getStringExtra("name");
            tel = getIntent().getStringExtra("phone");
        }
        // The intent values that initView shows below can later be replaced when getOrderData
        // receives the order's details.
        if (Type_Class == Type_OrderList || Type_Class == Type_OrderNow) {//从订单列表过来获取订单详情
            mPresenter.orderDetails(orderId);
        }
        // No click is needed here: the other three checkboxes are hidden and type is preset to 3.
        if (Type_Class == Type_OneCard) {//一卡通充值
            cb_wechat.setVisibility(View.GONE);
            cb_alipay.setVisibility(View.GONE);
            cb_yinlian.setVisibility(View.GONE);

            mCbOnecard.setVisibility(View.VISIBLE);
            mCbOnecard.setChecked(true);
            type = 3;
        }
        initView();
        setTitleName(getResources().getString(R.string.payment));
        scrollView1.smoothScrollTo(0,0);
    }

    @Override
    public void initView() {
        super.initView();
        mTvShopInfo.setText(goodname);
        mTvPrice.setText("¥ " + salesprice);
        // Voucher purchases show total as vouchers plus total/100 as cash. For example, total
        // 500.0 shows 兑换券 500.0 and 现金:¥ 5.0.
        if (buyType == 1) {
            mTvMoney.setText("兑换券 " + total);
            mTvFreight.setText("总计 : ");
            mTvExchangeMoney.setVisibility(View.VISIBLE);
            mTvExchangeMoney.setText("现金:¥ " + (total / 100));
        } else {
            mTvMoney.setText("¥ " + total);
            mTvFreight.setText("总计 : ");
        }
        mTvCount.setText("X " + number);
        // A null style or the literal default hides the style line.
        if (style != null && !style.equals("default")) {
            mTvShopType.setVisibility(View.VISIBLE);
            mTvShopType.setText(style);
        } else {
            mTvShopType.setVisibility(View.GONE);
        }
    }

    /**
     * Each method row clears all four checkboxes first, so exactly one stays checked and it
     * matches type. Confirm sends whatever type is current.
     */
    @OnClick({R.id.rl_wechat, R.id.rl_alipay, R.id.rl_yinlian, R.id.btn_confirm_payment, R.id.cb_onecard})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_wechat://微信支付
                clearStatus();
                cb_wechat.setChecked(true);
                type = 1;
                break;
            case R.id.rl_alipay://支付宝付款
                clearStatus();
                cb_alipay.setChecked(true);
                type = 0;
                break;
            case R.id.rl_yinlian:
                clearStatus();
                cb_yinlian.setChecked(true);
                type = 2;
                break;
            case R.id.cb_onecard:
                clearStatus();
                mCbOnecard.setChecked(true);
                type = 3;
                break;
            case R.id.btn_confirm_payment:
                // The button stays disabled until something re-enables it: a failed or cancelled
                // UnionPay result, a non-9000 Alipay status, onFail, or sending the WeChat
                // request. Successful results finish the activity instead.
                mBtnConfirmPayment.setClickable(false);
                mBtnConfirmPayment.setBackgroundColor(getResources().getColor(R.color.gray_content));
                // Only an empty address is replaced. The location's province, city, district,
                // street and addr are joined with no separators.
                if (mBean != null && address.isEmpty()) {
                    address = mBean.getProvince() + mBean.getCity() + mBean.getDistrict() + mBean.getStreet() + mBean.getAddr();
                }
                // Voucher purchases use the exchange request, which takes no orderId. Other
                // purchases pass the intent's orderId, which is null when none was sent.
                if (buyType == 1) {//一卡通兑换商品 跳转到兑换接口
                    mPresenter.requestExAlipay(mContext, type, total, userId, goodId, username, tel, address, style, number);
                } else {
                    mPresenter.requestAlipay(mContext, orderId, type, total, userId, goodId, username, tel, address, style, number);
                }
                break;
        }
    }

    /**
     * 清除選中狀態
     */
    private void clearStatus() {
        cb_wechat.setChecked(false);
        cb_alipay.setChecked(false);
        cb_yinlian.setChecked(false);
        mCbOnecard.setChecked(false);
    }

    private String aliParams;

    /**
     * 连接成功调支付宝
     */
    public void doAlipay(String params) {
        if (StringUtil.isBlank(params)) return;
        aliParams = params;
        // PayTask.pay blocks while Alipay runs, so it runs on a new thread. aliParams is stored
        // first because payRunnable reads it from the field.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 连接成功调微信
     */
    public void doWeiChat(String appid, String noncestr, String aPackage, String partnerid, String prepayid, String sign, String timestamp) {
        ToastUtil.show(mContext, "获取订单中...");
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //PayReq是第三方向微信终端发送支付的消息结构体
        PayReq req = new PayReq();
        req.appId = appid;//微信开放平台审核通过的应用APPID
        req.partnerId = partnerid;// 微信支付分配的商户号
        req.prepayId = prepayid;//预支付订单号
        req.nonceStr = noncestr;//随机字符串，不长于32位，服务后台生成
        req.timeStamp = timestamp;//时间戳
        req.packageValue = aPackage;//商品数据包，根据商户的文档填写
        req.sign = sign;//签名
        // Writes a purchase kind to the user preferences before the request goes to WeChat, using
        // the same numbers as ExchangePay and ShoppingPay. buyType 0 writes nothing.
        if (buyType != 0) {
            if (buyType == 1) {
                mHelper.putInt("type", 5);
            } else if (buyType == 2) {
                mHelper.putInt("type", 2);
            }
        }
        api.sendReq(req);
        // Re-enabled right after sending, because no code in this class handles a WeChat result.
        mBtnConfirmPayment.setClickable(true);
        mBtnConfirmPayment.setBackgroundColor(getResources().getColor(R.color.green_tag));
    }

    /**
     * 连接成功调银联
     */
    public void doYinLian(String tn) {
        // Posted to mHandler rather than started here, so that UPPayAssistEx.startPay runs on the
        // handler's thread.
        if (tn != null) {
            Message msg = new Message();
            msg.what = ShoppingPay;
            msg.obj = tn;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 一卡通充值
     */
    public void doOneCard(String msg) {
        ToastUtil.show(mContext, msg);
        // The message is shown for every buyType, but only 1 and 2 open a result screen, each with
        // its own TypeClass.
        if (buyType != 0) {
            if (buyType == 2) {
                Intent intent = new Intent(mContext, ExchangeResultActivity.class);
                intent.putExtra("TypeClass", ExchangeResultActivity.Type_ONECARDSUCCESS);
                startActivity(intent);
                finish();
            } else if (buyType == 1) {
                Intent intent = new Intent(mContext, ExchangeResultActivity.class);
                intent.putExtra("TypeClass", ExchangeResultActivity.Type_EXCHANGESUCCESS);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Runs off the main thread. The raw result string is posted with what 0, so parsing and any UI
     * change happen in mHandler.
     */
    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(PaymentActivity.this);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(aliParams, true);
            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Built in a field initializer, so it uses the looper of the thread that creates the activity,
     * which is the main thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    duceWithAlipay(msg.obj.toString());
                    break;
                case ShoppingPay: {
                    // serverMode picks the UnionPay environment. The outcome returns through
                    // onActivityResult as the pay_result extra.
                    UPPayAssistEx.startPay(PaymentActivity.this, null, null, msg.obj.toString(), serverMode);
                }
                break;
            }
        }
    };

    /**
     * 支付宝回调处理
     */
    private void duceWithAlipay(String con) {
        // Trace: resultStatus={9000};memo={};result={...} splits on ';' into three parts. The
        // first part splits on '=' to give {9000}, stripping the braces leaves 9000, and that
        // equals SuccessCodeAlipay.
        if (StringUtil.isBlank(con)) return;
        // 结果形如 resultStatus={9000};memo={};result={...}
        String[] strArray = con.split(";");
        // A result with fewer than two ';' parts is ignored and the button is left as it was.
        if (strArray.length < 2) return;
        String[] strStatus = strArray[0].split("=");
        String[] strMemo = strArray[1].split("=");
        String resultStatus = strStatus[1];
        String memo = strMemo[1];
        resultStatus = resultStatus.replace("{", "").replace("}", "");//去除{}
        memo = memo.replace("{", "").replace("}", "");//去除{}
        if (Integer.parseInt(resultStatus) == SuccessCodeAlipay) {
            if (buyType != 0) {
                if (buyType == 1) {
                    Intent intent = new Intent(mContext, ExchangeResultActivity.class);
                    intent.putExtra("TypeClass", ExchangeResultActivity.Type_EXCHANGESUCCESS);
                    startActivity(intent);
                    finish();
                } else if (buyType == 2) {
                    Intent intent = new Intent(mContext, ExchangeResultActivity.class);
                    intent.putExtra("TypeClass", ExchangeResultActivity.Type_SHOPSUCCESS);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            ToastUtil.show(mContext, memo);
            mBtnConfirmPayment.setClickable(true);
            mBtnConfirmPayment.setBackgroundColor(getResources().getColor(R.color.green_tag));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The comparisons ignore case. Any value other than success, fail or cancel changes
        // nothing.
        String str = data.getExtras().getString("pay_result");
        Log.v("yan", "res  = " + data.getExtras().getString("merchantOrderId"));
        if (str != null) {
            if (str.equalsIgnoreCase("success")) {
                {
                    if (buyType != 0) {
                        if (buyType == 1) {
                            Intent intent = new Intent(mContext, ExchangeResultActivity.class);
                            intent.putExtra("TypeClass", ExchangeResultActivity.Type_EXCHANGESUCCESS);
                            startActivity(intent);
                            finish();
                        } else if (buyType == 2) {
                            Intent intent = new Intent(mContext, ExchangeResultActivity.class);
                            intent.putExtra("TypeClass", ExchangeResultActivity.Type_SHOPSUCCESS);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            } else if (str.equalsIgnoreCase("fail")) {
                mBtnConfirmPayment.setClickable(true);
                mBtnConfirmPayment.setBackgroundColor(getResources().getColor(R.color.green_tag));
            } else if (str.equalsIgnoreCase("cancel")) {
                mBtnConfirmPayment.setClickable(true);
                mBtnConfirmPayment.setBackgroundColor(getResources().getColor(R.color.green_tag));
            }
        }
    }

    /**
     * Only the first goodsArray entry is read. total is recomputed as salesprice × count, for
     * example 12.5 × 3 = 37.5, replacing the intent's total before initView redraws.
     */
    public void getOrderData(OrderDetailBean oneCard) {
        if (oneCard == null) return;
        address = oneCard.getAddress();
        tel = oneCard.getUserphone();
        username = oneCard.getUsername();
        GoodsArrayBean bean = (GoodsArrayBean) oneCard.getGoodsArray().get(0);
        style = bean.getStyle();
        goodname = bean.getName();
        number = bean.getCount();
        salesprice = bean.getSalesprice();
        total = salesprice * number;
        initView();
    }

    public void onFail() {
        hideProgress();
        mBtnConfirmPayment.setClickable(true);
        mBtnConfirmPayment.setBackgroundColor(getResources().getColor(R.color.green_tag));
    }
}
