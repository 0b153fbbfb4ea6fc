/*
 * Confirms a cash-out request by showing the amount and the receiving card number from the "money"
 * and "cardNum" extras. The complete button just closes the screen.
 */
package com.sellerex.onecardpassable.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;

/**
 * 提现申请成功：显示金额和到账卡号
 */
public class GetMoneySuccessActivity extends BaseActivity {
    TextView tvMoney;
    TextView tvCardNum;
    Button btnComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_success);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("提现成功");
        tvMoney = (TextView) findViewById(R.id.tv_get_money_success_money);
        tvCardNum = (TextView) findViewById(R.id.tv_get_money_success_card);
        btnComplete = (Button) findViewById(R.id.btn_get_money_success_complete);
        // The amount is shown exactly as passed in, after a "¥ " prefix; no formatting or rounding
        // is done here.
        tvMoney.setText("¥ " + getIntent().getStringExtra("money"));
        tvCardNum.setText(getIntent().getStringExtra("cardNum"));
        btnComplete.setOnClickListener(this);
    }

    /**
     * Only the complete button is handled here, and it just calls finish.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnComplete) {
            finish();
        }
    }
}
