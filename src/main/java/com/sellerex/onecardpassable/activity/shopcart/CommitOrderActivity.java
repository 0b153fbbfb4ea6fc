/*
 * Order confirmation screen: it shows the delivery address, the goods list and a price total, then
 * creates the order and moves on to payment. onCreate reads the purchase type and the delivery
 * flag from the intent, and initView fills the goods and total from intent extras or from a
 * previous order. CommitOrderPresenter then reports back through onAddressResult and
 * onGoodsResult, which are requested again on every onResume. The commit tap checks the address,
 * disables the button and asks the presenter to create the order. onOrderResult passes the order
 * data to PaymentActivity, and onFinish re-enables the button.
 */
package com.sellerex.onecardpassable.activity.shopcart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.sellerex.sellerex.Util.CommonUtil;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.CommitOrderPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.ManagerAddrActivity;
import com.sellerex.onecardpassable.adapter.ConfirmOrderAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.CommitOrderBean;
import com.sellerex.onecardpassable.bean.OnceAgainBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.myinterface.OnCommitOrderResult;
import com.sellerex.onecardpassable.util.DoubleCalculation;
import com.sellerex.onecardpassable.util.PointLocationUtil;

import java.util.List;

/**
 * The presenter calls back into this activity through OnCommitOrderResult, so the callbacks below
 * update the views directly.
 */
public class CommitOrderActivity extends BaseActivity implements OnCommitOrderResult {


    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.lv_order)
    ListView lv_order;
    @BindView(R.id.scrollView1)
    ScrollView scrollView1;
    private ConfirmOrderAdapter adapter;
    private CommitOrderPresenter mOrderPresenter;
    private int page=1;
    private int userId;
    /**
     * Sent to the presenter as the goods style; initView and onGoodsResult overwrite it, and the
     * commit tap replaces an empty value with a fixed label.
     */
    private String style = "default";
    private int goodId = 1;
    private int count=1;
    private String name;
    private String phone;
    private String fullAddress;
    private String goodName;
    private double salesprice;
    /**
     * Unit amount used for display and for the order amount; each displayed or submitted total is
     * total multiplied by count.
     */
    private double total;
    private CommitOrderBean.AddressObjectBean addressItem;
    @BindView(R.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    @BindView(R.id.iv_address)
    ImageView mIvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.more_address)
    ImageView mMoreAddress;
    @BindView(R.id.txt_exchange_ticket)
    TextView mTxtExchangeTicket;
    @BindView(R.id.txt_exchange_cash)
    TextView mTxtExchangeCash;
    @BindView(R.id.exchange_total)
    RelativeLayout mExchangeTotal;
    @BindView(R.id.shop_total)
    RelativeLayout mShopTotal;
    private PreferenceOpenHelper mHelper;
    public static final int Type_ONEMORE = 1;//再买一次
    public static final int Type_SHOP = 2;
    public static final int Type_EXCHANGE = 3;//积分商城
    /**
     * Static, so it survives across instances: an intent without a TypeClass extra reuses whatever
     * type the previous instance set, starting from Type_ONEMORE.
     */
    static int Type_Class = Type_ONEMORE;
    @BindView(R.id.address_layout)
    LinearLayout address_layout;

    /**
     * 1 shows the address section and requires an address before committing; 0 hides it and skips
     * the check; any other value leaves the layout's visibility as it is.
     */
    int isfahuo=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order);
        ButterKnife.bind(this);
        mHelper = new PreferenceOpenHelper(mContext, "user");
        userId = MainApp.getInstance().getUser_2().getUserId();
        mOrderPresenter = new CommitOrderPresenter(this);

        // Both extras must be read before initView, which branches on Type_Class and isfahuo.
        if (getIntent().hasExtra("TypeClass")){
            Type_Class = getIntent().getIntExtra("TypeClass", Type_ONEMORE);
        }
        if (getIntent().hasExtra("isfahuo")){
            isfahuo = getIntent().getIntExtra("isfahuo", 1);
        }

        initView();
        setTitleName(getResources().getString(R.string.commit_order));
        btn_commit.setEnabled(true);
        scrollView1.smoothScrollTo(0,0);
    }

    @OnClick({R.id.btn_commit,R.id.rl_add_address,R.id.iv_address,R.id.rl_address})
    @Override
    public void onClick(View view) {
        // One handler serves all four bound click views; the switch separates them by id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_add_address:
                Intent intent = new Intent(this, ManagerAddrActivity.class);
                intent.putExtra("TypeClass", ManagerAddrActivity.Type_CHOOSEADDRESS);
                // Both address rows open the same picker, only with different request codes;
                // onActivityResult treats both codes the same way.
                startActivityForResult(intent,888);
                break;

            case R.id.rl_address:
                Intent intent2 = new Intent(this, ManagerAddrActivity.class);
                intent2.putExtra("TypeClass", ManagerAddrActivity.Type_CHOOSEADDRESS);
                startActivityForResult(intent2,777);
                break;

            case R.id.iv_address:
                setLocation();
                break;

            case R.id.btn_commit:
                if (style.isEmpty())
                    style = "默认";

                if (isfahuo==1){
                    // The address is rejected if CommonUtil flags name, phone or fullAddress, or
                    // if the add-address row is still visible, meaning no address has been shown
                    // yet.
                    if(CommonUtil.ifValueWasEmpty(name, phone, fullAddress) || mRlAddAddress.getVisibility()==View.VISIBLE){

                        ToastUtil.show(mContext, "请先填写收货地址");
                        return;
                    }
                }else if (isfahuo==0){

                }


                // The button stays unclickable and grey until onFinish restores it, which blocks a
                // second submit while the request is in flight.
                btn_commit.setClickable(false);
                btn_commit.setBackgroundColor(getResources().getColor(R.color.gray_content));

                // The amount sent is DoubleCalculation.mul(total, count), the same product that
                // the money label shows.
                mOrderPresenter.requestCreateOrder(mContext, DoubleCalculation.mul(
                        total, count), userId, goodId,
                        name, phone, fullAddress, style, count);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onActivityResult before onResume, so when the address picker returns, this
        // request reloads the address and goods after the rows have been swapped.
        mOrderPresenter.requestCommitOrder(mContext, userId, goodId, style, count);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result from either picker request switches to the filled-address row; the
        // address text itself arrives later through onAddressResult.
        if (resultCode == RESULT_OK) {
            mRlAddAddress.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAddressResult(CommitOrderBean.AddressObjectBean addBean) {
        // A null bean, or one whose name, phone and area are all null, falls back to the
        // add-address row, which also makes the commit tap refuse to submit.
        if (addBean != null) {
            mRlAddAddress.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.VISIBLE);
            name = addBean.getAddressname();
            phone = addBean.getPhone();
            // A null area or address is joined as empty text.
            fullAddress = (addBean.getArea() == null ? "" : addBean.getArea())
                    + (addBean.getAddress() == null ? "" : addBean.getAddress());
            // Only area is tested here, not the joined text; with area null and address "Road 5",
            // fullAddress becomes "Road 5" but the row still reverts if name and phone are null
            // too.
            if (name == null && phone == null && addBean.getArea() == null) {
                mRlAddAddress.setVisibility(View.VISIBLE);
                mRlAddress.setVisibility(View.GONE);
            } else {
                tv_address.setText(fullAddress);
                tv_name.setText(name);
                tv_tel.setText(phone);
            }
            addressItem = addBean;
        } else {
            mRlAddAddress.setVisibility(View.VISIBLE);
            mRlAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGoodsResult(CommitOrderBean.GoodsObjectBean goodBean) {
        // A fresh adapter is created on every callback, so with a null bean the list is reset to
        // an empty adapter rather than keeping old rows.
        adapter = new ConfirmOrderAdapter(mContext);
        if (goodBean != null) {
            adapter.setData(goodBean);
            goodName = goodBean.getName();
            style = goodBean.getStyle();
            salesprice = goodBean.getSalesprice();
            tv_shop.setText(goodBean.getStorename());
            // The money label uses total from the intent and count, not the salesprice just read
            // from the bean.
            tv_money.setText("¥ "+DoubleCalculation.mul(total,count));
        }
        lv_order.setAdapter(adapter);
    }

    @Override
    public void onOrderResult(String orderId) {
        // Payment gets the order id together with the display data collected earlier; finish()
        // removes this screen so Back from payment does not return to a submitted order.
        hideProgress();
        Intent intent = new Intent(mContext, PaymentActivity.class);
        intent.putExtra("orderId", orderId);
        // When total is 0 the raw 0 is passed without the multiplication.
        if (total != 0)
            intent.putExtra("total",DoubleCalculation.mul(total,count));
        else
            intent.putExtra("total",total);
        intent.putExtra("GoodName",goodName);
        intent.putExtra("Number", count);
        intent.putExtra("salesprice", salesprice);
        intent.putExtra("GoodId",goodId);
        intent.putExtra("style",style);
        intent.putExtra("address",fullAddress);
        intent.putExtra("name",name);
        intent.putExtra("phone",phone);
        intent.putExtra("TypeClass", PaymentActivity.Type_Legou);
        startActivity(intent);
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        // Visibility and data depend on the fields that onCreate set from the intent, so initView
        // must run after those are read.
        tv_freight.setText("共计 :");
        if (isfahuo==1){
            address_layout.setVisibility(View.VISIBLE);
        }else if(isfahuo==0){
            address_layout.setVisibility(View.GONE);

        }

        if(Type_Class == Type_SHOP){
            //在店铺中购物
            mShopTotal.setVisibility(View.VISIBLE);
            mExchangeTotal.setVisibility(View.GONE);
            // Missing GoodId and totalCount extras default to 0.
            goodId = getIntent().getIntExtra("GoodId", 0);
            count = getIntent().getIntExtra("totalCount", 0);
            style = getIntent().getStringExtra("style");
            total = getIntent().getDoubleExtra("saleprice",0);
            // Fetches address and goods at once; onResume sends the same request again when the
            // screen first appears.
            mOrderPresenter.requestCommitOrder(mContext, userId, goodId,style,count);
        }else if(Type_Class == Type_ONEMORE){
            //再买一次
            OnceAgainBean data = (OnceAgainBean) getIntent().getSerializableExtra("OnceAgainBean");
            name = data.getUsername();
            phone = data.getUserphone();
            fullAddress = data.getAddress();
            tv_name.setText(name);
            tv_tel.setText(phone);
            tv_address.setText(fullAddress);
            List<OnceAgainBean.OrderArrayBean> goodsBeans = data.getOrderArray();
            adapter = new ConfirmOrderAdapter(mContext);
            adapter.setOnceData(goodsBeans);
            goodId = data.getOrderArray().get(0).getGoodsId();
            goodName = data.getOrderArray().get(0).getName();
            style = data.getOrderArray().get(0).getStyle();
            salesprice = data.getOrderArray().get(0).getSalesprice();
            total = goodsBeans.get(0).getSalesprice();
            count = goodsBeans.get(0).getCount();
            // Plain double multiplication: a price of 12.5 and a count of 2 show "¥ 25.0".
            tv_money.setText("¥ "+total*count);
            lv_order.setAdapter(adapter);
        }else if (Type_Class == Type_EXCHANGE) {
            //在积分商城中购物
            mShopTotal.setVisibility(View.GONE);
            mExchangeTotal.setVisibility(View.VISIBLE);
            goodId = getIntent().getIntExtra("GoodId", 0);
            count = getIntent().getIntExtra("totalCount", 0);
            style = getIntent().getStringExtra("style");
            total = getIntent().getDoubleExtra("saleprice",0);
            // The ticket figure is total times count, and the cash figure is that product times
            // 0.01; for example, 500 and 2 give 1000 tickets and 10 in cash.
            mTxtExchangeTicket.setText(getString(R.string.exchange_ticket_total) + DoubleCalculation.mul(total, count));
            mTxtExchangeCash.setText(getString(R.string.exchange_cash_total) + DoubleCalculation.mul(DoubleCalculation.mul(total, count),0.01));
            mOrderPresenter.requestCommitOrder(mContext, userId, goodId, style, count);
        }


    }

    PointLocationUtil mUtil;
    /**
     * A new locator is made on every tap; the previous one is released first, and the last one is
     * kept for onDestroy to release.
     */
    private void setLocation() {
        if (mUtil != null)
            mUtil.destroyLocation();
        mUtil = new PointLocationUtil(mContext);
        mUtil.setOnPointLocationLinstener(new PointLocationUtil.PointLocationHandler() {
            @Override
            public void onSuccess(AMapLocation aMapLocation) {
                // The callback argument is not used; the text comes from the location stored in
                // MainApp, and only the label changes, not fullAddress, which is what gets
                // submitted.
                PointLocationBean bean = MainApp.getInstance().getLocation();
                tv_address.setText(bean.getProvince() + bean.getCity() + bean.getDistrict());
                ToastUtil.show(mContext, "获取当前位置成功!");
            }

            @Override
            public void onFaile(int code) {
                Log.e("kai", "定位失败：code=" + code);
                ToastUtil.show(mContext, "定位失败，请检查您的手机设置");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last locator that setLocation created, if any.
        if (mUtil != null)
            mUtil.destroyLocation();
    }

    /**
     * Undoes the disabling done on the commit tap, so the user can submit again.
     */
    public void onFinish() {
        btn_commit.setClickable(true);
        btn_commit.setBackgroundColor(getResources().getColor(R.color.green_tag));
    }
}
