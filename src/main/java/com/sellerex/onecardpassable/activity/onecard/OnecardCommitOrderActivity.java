/*
 * Shows one product with its market price and unit price, lets the user pick a quantity and enter
 * a phone number, then asks CommitOrderPresenter to create the order. The product id, prices and
 * name come from intent extras; user, location and stored login phone come from MainApp and
 * preferences. The presenter reports back through onOrderResult, which opens PaymentActivity and
 * finishes this screen. The commit button is disabled on submit and re-enabled by onFinish.
 */
package com.sellerex.onecardpassable.activity.onecard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.CommitOrderPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.shopcart.PaymentActivity;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.CommitOrderBean;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.myinterface.OnCommitOrderResult;
import com.sellerex.onecardpassable.view.XEditText;

/**
 * 生成订单，确认付款
 */

public class OnecardCommitOrderActivity extends BaseActivity implements OnCommitOrderResult {

    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.goods_time)
    TextView mGoodsTime;
    @BindView(R.id.goods_detail)
    TextView mGoodsDetail;
    @BindView(R.id.goods_num)
    TextView mGoodsNum;
    @BindView(R.id.goods_count)
    TextView mGoodsCount;
    @BindView(R.id.goods_Totalcount)
    RelativeLayout mGoodsTotalcount;
    @BindView(R.id.goods_total_price)
    TextView mGoodsTotalPrice;
    @BindView(R.id.commit)
    LinearLayout mCommit;
    @BindView(R.id.user_phone)
    XEditText mUserPhone;
    /**
     * goodPrice is only displayed as the market price; costPrice is the unit price charged and the
     * base for total.
     */
    private double goodPrice;
    private double costPrice;
    private int goodId;
    private String name;
    /**
     * Zero means no quantity has been chosen yet; commit and onOrderResult then fall back to
     * costPrice. number starts at 1 to match.
     */
    private double total = 0;
    private Integer number = 1;
    CommitOrderPresenter mPresenter;

    private PointLocationBean mBean = new PointLocationBean();
    private LoginResultBean lBean = new LoginResultBean();

    private int userId;
    private String username;
    private String phone;
    private PreferenceOpenHelper mHelper;
    /**
     * Not changed anywhere here; it is sent with the order request and passed on to payment.
     */
    private String   style =  "default";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onecard_commitorder);
        ButterKnife.bind(this);

        goodId = getIntent().getIntExtra("GoodId", 0);
        goodPrice = getIntent().getDoubleExtra("GoodPrice", 0);
        costPrice = getIntent().getDoubleExtra("CostPrice", 0);
        name = getIntent().getStringExtra("GoodName");

        mHelper = new PreferenceOpenHelper(mContext, "user");
        // userId and lBean come from the same MainApp user object; lBean supplies the nickname
        // used as the order's user name.
        userId = MainApp.getInstance().getUser_2().getUserId();
        phone = mHelper.getString("loginPhone","");
        mPresenter = new CommitOrderPresenter(this);
        mBean = MainApp.getInstance().getLocation();
        lBean = MainApp.getInstance().getUser_2();
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.commit_order));
        mGoodsName.setText(name);
        mGoodsTime.setText(getString(R.string.market_price_tag) + goodPrice);//市场价

        mGoodsTotalPrice.setText(Html.fromHtml("<small>¥ </small>" + String.valueOf(costPrice)));
        if (lBean.getNickname() != null) {
            username = lBean.getNickname();
        } else {
            // Without a nickname, a fixed placeholder name is sent with the order instead.
            username = "游客";
        }
        // The stored phone is prefilled only when it is exactly 11 characters; the empty default
        // "" is skipped.
        if (!phone.isEmpty()&&phone.length() == 11){
            mUserPhone.setText(phone);
        }
    }

    @Override
    public void onAddressResult(CommitOrderBean.AddressObjectBean addBean) {

    }

    @Override
    public void onGoodsResult(CommitOrderBean.GoodsObjectBean goodBean) {

    }

    @Override
    public void onOrderResult(String orderId) {
        hideProgress();
        Intent intent = new Intent(mContext, PaymentActivity.class);
        intent.putExtra("orderId", orderId);//订单号，付款用
        // Example: with costPrice 20 and no quantity change, total is still 0, so 20 is sent.
        if (total != 0) {
            intent.putExtra("total", total);
        } else {
            intent.putExtra("total", costPrice);
        }
        intent.putExtra("salesprice", costPrice);
        intent.putExtra("GoodName", name);
        intent.putExtra("Number", number);
        intent.putExtra("GoodId", goodId);
        intent.putExtra("style", style);
        intent.putExtra("TypeClass", 1);
        startActivity(intent);
        finish();//关闭订单提交页面
    }


    @OnClick({R.id.goods_Totalcount, R.id.commit})
    public void OnClick(View v) {
        if (v == mGoodsTotalcount) {
            mPresenter.displayNumberWindow(mContext, findViewById(R.id.activity_commit), mGoodsCount);
        } else if (v == mCommit) {
            // Makes a quantity-1 order without any setTotal call send costPrice as its total.
            if (total == 0) {
                total = costPrice;
            }
            phone = mUserPhone.getText().toString().trim();
            // Only trimmed input of exactly 11 characters passes. The button is then made
            // unclickable and grayed, so it cannot be submitted twice until onFinish restores it.
            if (!phone.isEmpty() && phone.length() == 11) {
                mCommit.setClickable(false);
                mCommit.setBackgroundColor(getResources().getColor(R.color.gray_content));
                mPresenter.requestCreateOrder(mContext, total, userId, goodId, username, phone, mBean.getCity(), style,number);//生成订单
            } else {
                ToastUtil.show(mContext, "请输入您的手机号码");
            }
        }
    }

    /**
     * Example: costPrice 12.5 and msg "3" give number 3, total 37.5, and the label shows that. A
     * null msg is ignored; non-numeric text makes Integer.valueOf throw NumberFormatException.
     */
    public void setTotal(String msg) {
        if (msg != null) {
            number = Integer.valueOf(msg);
            total = costPrice * number;
            mGoodsTotalPrice.setText(Html.fromHtml("<small>¥ </small>" + String.valueOf(total)));
        }
    }

    /**
     * Undoes the disabling done on commit: clickable again and back to the orange background.
     */
    public void onFinish() {
        mCommit.setClickable(true);
        mCommit.setBackgroundColor(getResources().getColor(R.color.orange_button));
    }
}
