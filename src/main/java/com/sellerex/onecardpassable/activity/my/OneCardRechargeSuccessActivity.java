/*
 * Shows a one-card recharge result for the logged-in user. onCreate binds the views, caches the
 * user, initialises the OneCardI presenter with this activity as its view and requests the card
 * data for userId. When onLoadSuccessResponse delivers an OneCardMoneyBean, initData fills the
 * five text fields from it, from the cached user and from the "user" preferences. The complete
 * button only finishes the screen.
 */
package com.sellerex.onecardpassable.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.OneCardI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.OneCardImpl;
import com.sellerex.onecardpassable.Presenter.model.view.OneCardSumView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.onecardpassable.bean.OneCardMoneyBean;

public class OneCardRechargeSuccessActivity extends BaseActivity implements OneCardSumView<OneCardMoneyBean>{

    @BindView(R.id.btn_recharge_onecard_complete)
    Button mBtnComplete;
    @BindView(R.id.tv_recharge_onecard_account)
    TextView mTvOnecardAccount;
    @BindView(R.id.tv_recharge_onecard_nickname)
    TextView mTvOnecardNickname;
    @BindView(R.id.tv_recharge_onecard_id)
    TextView mTvOnecardId;
    @BindView(R.id.tv_recharge_onecard_summoney)
    TextView mTvOnecardSummoney;
    @BindView(R.id.tv_recharge_onecard_reward_sum)
    TextView mTvRewardSum;

    private int userId;
    /**
     * Cached in onCreate so that initData can read the nickname when the response arrives later.
     */
    private LoginResultBean user;
    PreferenceOpenHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_card_recharge_success);
        ButterKnife.bind(this);
        mHelper = new PreferenceOpenHelper(mContext, "user");
        userId = MainApp.getInstance().getUser_2().getUserId();
        user = MainApp.getInstance().getUser_2();
        LogicProxy.getInstance().init(OneCardI.class);
        mPresenter = (BasePresenter) getLogicImpl(OneCardI.class, this);
        ((OneCardImpl)mPresenter).oneCard(userId);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.recharge_success));
    }

    public void initData(OneCardMoneyBean MoneyBean) {
        String cardnum = MoneyBean.getCardnum();
        String nickname = user.getNickname();
        // Prefixes each amount with "¥ ", so a value of 100 is shown as "¥ 100".
        String onecardsum = "¥ "+ MoneyBean.getVipcardmoney();
        String reward = "¥ "+ MoneyBean.getRewardmoney();
        // The id comes from the stored "user" preferences rather than from the bean, with an empty
        // string when the key is absent.
        String id = mHelper.getString("id", "");

        mTvOnecardAccount.setText(cardnum);
        mTvOnecardNickname.setText(nickname);
        mTvOnecardId.setText(String.valueOf(id));

        mTvOnecardSummoney.setText(onecardsum);
        mTvRewardSum.setText(reward);
    }

    @OnClick(R.id.btn_recharge_onecard_complete)
    @Override
    public void onClick(View v) {
        // Runs BaseActivity's onClick first, then closes the screen whatever that did.
        super.onClick(v);
        finish();
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }

    @Override
    public void onLoadSuccessResponse(OneCardMoneyBean OneCardMoneyBean) {
        // Fills the views before hiding progress; a failure only hides progress and leaves the
        // fields unset.
        initData(OneCardMoneyBean);
        hideProgress();
    }

    @Override
    public void onFailure(String msg) {
        hideProgress();
    }

}
