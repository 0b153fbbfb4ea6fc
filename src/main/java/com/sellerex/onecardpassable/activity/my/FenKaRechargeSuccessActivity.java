/*
 * Shows the result of a card top-up: the card number and two amounts read from the intent extras
 * FenKaRechargeActivity sets. ButterKnife.bind must run after setContentView and before initView,
 * because initView writes to the bound fields. The single button just closes the screen.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;

public class FenKaRechargeSuccessActivity extends BaseActivity {
    @BindView(R.id.btn_recharge_fenka_complete)
    Button mBtnRechargeFenkaComplete;
    @BindView(R.id.tv_recharge_fenka_account)
    TextView mTvRechargeFenkaAccount;
    @BindView(R.id.tv_recharge_fenka_summoney)
    TextView mTvRechargeFenkaSummoney;
    @BindView(R.id.tv_recharge_fenka_zhuak_sum)
    TextView mTvRechargeFenkaZhuakSum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fen_ka_recharge_success);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.recharge_success));
        Intent intent = getIntent();
        String cardnum = intent.getStringExtra("cardnum");
        // A missing amount defaults to 0 and displays as "0.0". The "timecard" value goes to the
        // summoney view and "maincard" to the zhuak_sum view.
        Double maincard = intent.getDoubleExtra("maincard", 0);
        Double timecard = intent.getDoubleExtra("timecard", 0);
        mTvRechargeFenkaAccount.setText(cardnum);
        mTvRechargeFenkaSummoney.setText(""+timecard);
        mTvRechargeFenkaZhuakSum.setText(""+maincard);
    }

    /**
     * Reached through the binder's debounced listener. Only the complete button is handled, and it
     * finishes the activity.
     */
    @OnClick(R.id.btn_recharge_fenka_complete)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge_fenka_complete:
                finish();
                break;
        }
    }
}
