/*
 * Shows a result screen after a shop purchase, an exchange or a one-card payment. The result type
 * arrives as the "TypeClass" intent extra. It picks the title and the header text, decides whether
 * the tips row shows, and later decides where the back button leads. The inflated header holds
 * both buttons and is handed to the grid adapter, so it scrolls with the two-column recommendation
 * list. Clicks on both buttons come back to this activity's onClick, which starts the next screen
 * and then finishes this one.
 */
package com.sellerex.onecardpassable.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.MainActivity;
import com.sellerex.onecardpassable.activity.my.MyOrderActivity;
import com.sellerex.onecardpassable.adapter.DividerGridItemDecoration;
import com.sellerex.onecardpassable.adapter.RecyExchangeAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;

import java.util.ArrayList;

public class ExchangeResultActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView recView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyExchangeAdapter mAdapter;
    private ArrayList<RecomGoodsBean> mList = new ArrayList<>();
    Button btn_checkorder,btn_continue;
    TextView tvResult,tvName;
    LinearLayout llTips;
    public static final int Type_SHOPSUCCESS = 1;
    public static final int Type_EXCHANGESUCCESS = 2;
    public static final int Type_ONECARDSUCCESS = 3;
    /**
     * Static, so the value outlives one screen: a launch without a "TypeClass" extra reuses the
     * type left by the previous launch, and the first launch starts from Type_SHOPSUCCESS.
     */
    static int Type_Class = Type_SHOPSUCCESS;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_result);
        //上一个界面传来的结果类型
        if (getIntent().hasExtra("TypeClass")){
            // The default 1 equals Type_SHOPSUCCESS; getIntExtra returns it only when the extra
            // exists but does not hold an int.
            Type_Class = getIntent().getIntExtra("TypeClass",1);
        }
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // Shop and one-card results share the pay-complete title; any value outside the three
        // constants leaves the title as set by the base class.
        if (Type_Class==Type_EXCHANGESUCCESS){
            setTitleName(getString(R.string.exchange_complete));
        }else if (Type_Class==Type_SHOPSUCCESS){
            setTitleName(getString(R.string.pay_complete));
        }else if (Type_Class==Type_ONECARDSUCCESS){
            setTitleName(getString(R.string.pay_complete));
        }
        tvName = (TextView) findViewById(R.id.txt_name);
        tvName.setText(getString(R.string.guess_you_like));
        recView = (RecyclerView)findViewById(R.id.gv_rec);
        mLayoutManager = new GridLayoutManager(this,2);
        recView.setLayoutManager(mLayoutManager);
        recView.addItemDecoration(new DividerGridItemDecoration(mContext));
        // The adapter must exist before setHeader runs, because setHeader ends by attaching the
        // header to mAdapter.
        mAdapter = new RecyExchangeAdapter();
        setHeader(recView);
        mAdapter.onAttachedToRecyclerView(recView);
        recView.setAdapter(mAdapter);
    }

    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(this).inflate(R.layout.head_exchange_result,view,false);
        tvResult = (TextView) header.findViewById(R.id.tv_result);
        llTips = (LinearLayout) header.findViewById(R.id.result_tips);
        // Only the one-card result hides the important-tips row; the exchange and shop results
        // keep it visible.
        if (Type_Class==Type_EXCHANGESUCCESS){
            tvResult.setText(getString(R.string.exchange_result));
        }else if (Type_Class==Type_SHOPSUCCESS){
            tvResult.setText(getString(R.string.pay_result));
        }else if (Type_Class==Type_ONECARDSUCCESS){
            tvResult.setText(getString(R.string.pay_result));
            //隐藏重要提示这一栏
            llTips.setVisibility(View.GONE);
        }
        btn_continue = (Button) header.findViewById(R.id.btn_back);
        btn_checkorder = (Button) header.findViewById(R.id.btn_checkOrder);
        // Both buttons send their clicks to onClick below, which tells them apart by view id.
        btn_continue.setOnClickListener(this);
        btn_checkorder.setOnClickListener(this);
        mAdapter.setHeaderView(header);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_back:
                //兑换成功跳转回兑换区，购物成功跳转回首页
                if (Type_Class==Type_EXCHANGESUCCESS){
                    Intent intent = new Intent();
                    intent.setClass(mContext,ExchangeAreaActivity.class);
                    mContext.startActivity(intent);
                    finish();
                }

                if (Type_Class==Type_SHOPSUCCESS || Type_Class==Type_ONECARDSUCCESS){
                    Intent intent = new Intent(mContext,MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            // The order button opens My Orders for every result type and closes this screen.
            case R.id.btn_checkOrder:
                //跳转到我的订单
                Intent intent = new Intent();
                intent.setClass(mContext,MyOrderActivity.class);
                mContext.startActivity(intent);
                finish();
                break;
        }
    }
}
