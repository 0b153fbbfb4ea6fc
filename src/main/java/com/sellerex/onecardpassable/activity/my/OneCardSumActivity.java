/*
 * Shows the signed-in user's one-card balance, historical reward total and card number, and links
 * to reward details, expense records, the reward rule page and the recharge screen. onCreate reads
 * the user id from MainApp, shows a progress indicator and builds the views. initView points every
 * click at this activity and asks the OneCardI presenter to load the card data for that id. The
 * presenter answers through the OneCardSumView callbacks, where a successful body is written both
 * to the views and to the "user" preferences, and its card id is kept for the detail screens.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.OneCardI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.OneCardImpl;
import com.sellerex.onecardpassable.Presenter.model.view.OneCardSumView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.rewardmoney.OneCardExpenseActivity;
import com.sellerex.onecardpassable.activity.my.rewardmoney.RewardMoneyDetailActivity;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.OneCardMoneyBean;

public class OneCardSumActivity extends BaseActivity  implements OneCardSumView<OneCardMoneyBean> {

    TextView tvSum;
    TextView tvHistoryRewardMoney;
    TextView tvCardNum;
    TextView tvRewardMoney;
    TextView tvOneCardExpense;
    TextView tvRewardRule;
    TextView tvRechargeTip;
    Button btnRecharge;
    /**
     * Preferences file named "user"; initData writes the balance, reward total and card id into
     * it.
     */
    PreferenceOpenHelper mHelper;
    private int userId;
    /**
     * Card id from the last successful load; it stays at the int default 0 until a response
     * arrives, so a tap on a detail link before then passes 0.
     */
    int cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_card_sum);
        mHelper = new PreferenceOpenHelper(mContext, "user");
        // getUser_2() is dereferenced directly, so a signed-in user must exist when this screen
        // opens.
        userId = MainApp.getInstance().getUser_2().getUserId();
        Log.v("debug","userId "+userId);
        // Shown before the request starts; onLoadComplete, onLoadSuccessResponse and onFailure
        // each hide it again.
        showProgress();
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.onecard_buy_sum));

        tvSum = (TextView) findViewById(R.id.tv_onecard_sum_yue);
        tvHistoryRewardMoney = (TextView) findViewById(R.id.tv_onecard_sum_history_reward_sum);
        tvCardNum = (TextView) findViewById(R.id.tv_onecard_sum_cardnumber);
        tvRewardMoney = (TextView) findViewById(R.id.tv_onecard_sum_reward_sum);
        tvOneCardExpense = (TextView) findViewById(R.id.tv_onecard_sum_expense);
        tvRewardRule = (TextView) findViewById(R.id.tv_onecard_sum_reward_rule);
        tvRechargeTip = (TextView) findViewById(R.id.tv_onecard_sum_recharge_tip);
        btnRecharge = (Button) findViewById(R.id.btn_onecard_sum_recharge);

        // All four listeners are this activity; onClick tells them apart by comparing the view
        // against these fields.
        tvRewardMoney.setOnClickListener(this);
        tvOneCardExpense.setOnClickListener(this);
        tvRewardRule.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);

        // The interface is registered with the proxy before getLogicImpl asks for its
        // implementation, and the result is cast to OneCardImpl to issue the load for userId.
        LogicProxy.getInstance().init(OneCardI.class);
        mPresenter = getLogicImpl(OneCardI.class, this);
        ((OneCardImpl) mPresenter).oneCard(userId);

    }

    /**
     * Fills the screen from a loaded card bean; a null body leaves views and preferences
     * untouched. Both amounts go through String.valueOf, so they are shown and stored as strings,
     * while the card id is stored as an int.
     */
    public void initData(OneCardMoneyBean body) {
        if (body != null) {
            String vipcardmoney = String.valueOf(body.getVipcardmoney());
            String rewardMoney = String.valueOf(body.getRewardmoney());
            tvSum.setText(vipcardmoney);
            mHelper.putString("vipsum", vipcardmoney);
            tvHistoryRewardMoney.setText(rewardMoney);
            mHelper.putString("reward", rewardMoney);
            tvCardNum.setText(body.getCardnum());
            cardId = body.getCardId();
            mHelper.putInt("cardId", cardId);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Reference comparison works because each field holds the exact view that registered this
        // listener.
        if (v == tvRewardMoney) {
            Intent intent = new Intent(mContext, RewardMoneyDetailActivity.class);
            // Both detail screens receive their own Type constant plus the current cardId, which
            // is still 0 if the data has not loaded.
            intent.putExtra("TypeClass", RewardMoneyDetailActivity.Type_RewardDetail);
            intent.putExtra("cardId", cardId);
            startActivity(intent);
        } else if (v == tvOneCardExpense) {
            Intent intent = new Intent(mContext, OneCardExpenseActivity.class);
            intent.putExtra("TypeClass", OneCardExpenseActivity.Type_OneCardExpense);
            intent.putExtra("cardId", cardId);
            startActivity(intent);
        } else if (v == tvRewardRule) {
            Intent intent = new Intent(mContext, RuleDetailActivity.class);
            // RuleDetailActivity is opened with type 2, the key jlye and the reward-rule title;
            // ServiceActivity opens the same screen with other values.
            intent.putExtra("TypeClass", 2);
            intent.putExtra("TypeId", "jlye");
            intent.putExtra("Title", getString(R.string.reward_rule));
            startActivity(intent);
        } else if (v == btnRecharge) {
            Intent intent = new Intent(mContext, ChargeOneCardActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }

    @Override
    public void onLoadSuccessResponse(OneCardMoneyBean body) {
        // Fills the screen from the response, then dismisses the indicator shown in onCreate.
        initData(body);
        hideProgress();
    }

    @Override
    public void onFailure(String msg) {
        // The failure message is not displayed; only the progress indicator is dismissed.
        hideProgress();
    }
}
