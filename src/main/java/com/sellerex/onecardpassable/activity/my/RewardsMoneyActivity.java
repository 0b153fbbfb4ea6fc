/*
 * Shows the user's reward-money balance and links to the reward detail, cash-out detail and
 * cash-out screens. The balance is requested again from the presenter on every onResume, so it
 * reflects a cash-out made on a screen opened from here. The three links only start activities,
 * each with a "TypeClass" extra that picks which kind of record the target screen handles.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.RewardsMoneyI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.RewardsMoneyPresenterImpl;
import com.sellerex.onecardpassable.Presenter.model.view.RewardMoneyLoadView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.rewardmoney.GetCashDetailActivity;
import com.sellerex.onecardpassable.activity.my.rewardmoney.RewardMoneyDetailActivity;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.RewardMoneyBean;

/**
 * 奖励金：余额，明细，提现与提现明细
 */
public class RewardsMoneyActivity extends BaseActivity implements RewardMoneyLoadView<RewardMoneyBean> {
    TextView tvSum;
    TextView tvDetail;
    TextView tvGetCashDetail;
    Button btnGetCash;
    /**
     * Read once in onCreate from the logged-in user held by MainApp.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_money);
        userId = MainApp.getInstance().getUser_2().getUserId();
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("奖励金");
        tvSum = (TextView) findViewById(R.id.tv_rewards_money_sum);
        tvDetail = (TextView) findViewById(R.id.tv_rewards_money_detail);
        tvGetCashDetail = (TextView) findViewById(R.id.tv_rewards_money_getcash_detail);
        btnGetCash = (Button) findViewById(R.id.btn_rewards_money_getcash);
        tvDetail.setOnClickListener(this);
        tvGetCashDetail.setOnClickListener(this);
        btnGetCash.setOnClickListener(this);
        LogicProxy.getInstance().init(RewardsMoneyI.class);
        mPresenter = getLogicImpl(RewardsMoneyI.class, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgress();
        ((RewardsMoneyPresenterImpl) mPresenter).rewardMoney(userId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvDetail) {
            Intent intent = new Intent(mContext, RewardMoneyDetailActivity.class);
            // Reward detail uses RewardMoneyDetailActivity's own type constant.
            intent.putExtra("TypeClass", RewardMoneyDetailActivity.Type_Shops);
            startActivity(intent);
        } else if (v == tvGetCashDetail) {
            Intent intent = new Intent(mContext, GetCashDetailActivity.class);
            // Both cash-out screens get the same FenxGetCashActivity type constant, so the detail
            // list and the withdrawal form deal with reward money.
            intent.putExtra("TypeClass", FenxGetCashActivity.Type_REWARDMONEY);
            startActivity(intent);
        } else if (v == btnGetCash) {
            Intent intent = new Intent(mContext, FenxGetCashActivity.class);
            intent.putExtra("TypeClass", FenxGetCashActivity.Type_REWARDMONEY);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadSuccessResponse(RewardMoneyBean body) {
        if (body != null) {
            // The balance is shown as String.valueOf gives it, with no currency format. A null
            // body leaves the old text in place.
            tvSum.setText(String.valueOf(body.getRewardmoney()));
        }
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }

    /**
     * Failures only end the progress dialog; the old balance stays and no message is shown.
     */
    @Override
    public void onFailure(String msg) {
        hideProgress();
    }
}
