/*
 * Distribution summary screen that shows lifetime, this-month and withdrawable commission along
 * with the user's badge, and links to the related screens. onCreate shows the progress indicator,
 * and initView binds the views and asks the MyFexI presenter for the current user id's data. The
 * reply comes back through onLoadSuccessResponse, which fills in the figures via
 * initData(MyFenxBean); every load callback hides the progress indicator. Clicks open push-money
 * sources, withdrawal details, the team, the rules, the withdrawal form or messages.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.MyFexI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.MyFenxPresenterImpl;
import com.sellerex.onecardpassable.Presenter.model.view.MyFenxView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.rewardmoney.GetCashDetailActivity;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.MyFenxBean;

/**
 * 我的-分销
 */
public class MyFenxActivity extends BaseActivity implements MyFenxView<MyFenxBean> {

    TextView tvHistoryIncome;
    TextView tvThisMonthIncome;
    TextView tvCanGetIncome;
    TextView tvPushMoney;
    TextView tvGetCashDetail;
    TextView tvMyTeam;
    TextView tvRuleExplain;
    Button btnGetCash;
    ImageView ivMedal;
    /**
     * Count handed in by the caller, 0 when absent, and passed on unchanged to MyMsgActivity.
     */
    int msgcount;//消息个数
    private PreferenceOpenHelper mHelper;
    private int userId;
    LinearLayout layoutMedal;
    RelativeLayout layout_title_right;
    TextView tvMedal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fenx);
        mHelper = new PreferenceOpenHelper(mContext, "user");
        userId = MainApp.getInstance().getUser_2().getUserId();
        msgcount=getIntent().getIntExtra("msgcount",0);
        // Shown before the request that initView starts; onLoadComplete, onLoadSuccessResponse and
        // onFailure each hide it.
        showProgress();
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.my_fenx));
        layoutMedal = (LinearLayout) findViewById(R.id.layout_myfenx_medal);
        tvHistoryIncome = (TextView) findViewById(R.id.tv_fenx_history_income);
        tvThisMonthIncome = (TextView) findViewById(R.id.tv_fenx_thismonth_income);
        tvCanGetIncome = (TextView) findViewById(R.id.tv_fenx_canget_income);
        tvPushMoney = (TextView) findViewById(R.id.tv_myfenx_pushmoney);
        tvGetCashDetail = (TextView) findViewById(R.id.tv_myfenx_getcash_detail);
        tvMyTeam = (TextView) findViewById(R.id.tv_myfenx_myteam);
        tvRuleExplain = (TextView) findViewById(R.id.tv_myfenx_rule_explain);
        btnGetCash = (Button) findViewById(R.id.btn_myfenx_getcash);
        ivMedal = (ImageView) findViewById(R.id.iv_medal);
        tvMedal=(TextView)findViewById(R.id.medal_name);
        layout_title_right=(RelativeLayout) findViewById(R.id.layout_title_right);
        layout_title_right.setOnClickListener(this);
        tvPushMoney.setOnClickListener(this);
        tvGetCashDetail.setOnClickListener(this);
        tvMyTeam.setOnClickListener(this);
        tvRuleExplain.setOnClickListener(this);
        btnGetCash.setOnClickListener(this);
        // Registers MyFexI with LogicProxy before getLogicImpl builds the presenter, which is then
        // cast to MyFenxPresenterImpl to start the load.
        LogicProxy.getInstance().init(MyFexI.class);
        mPresenter = (BasePresenter) getLogicImpl(MyFexI.class, this);
        ((MyFenxPresenterImpl) mPresenter).myFex(userId);

    }

    public void initData(MyFenxBean body) {
        // A null body leaves the fields as laid out; amounts are shown with String.valueOf, so
        // they appear in their default Java text form.
        if (body != null) {
            tvHistoryIncome.setText(String.valueOf(body.getHistoryMoney()));
            tvThisMonthIncome.setText(String.valueOf(body.getThisMonth()));
            tvCanGetIncome.setText(String.valueOf(body.getCommissionmoney()));
            // The badge must be non-null, since setRankAndMedal calls equals on it.
            String badge=body.getBadge();
            setRankAndMedal(badge);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views are matched by reference to the bound fields, so only these six views reach a
        // branch.
        if (v == tvPushMoney) {
            startActivity(new Intent(mContext, FenxPushMoneySourceActivity.class));
        } else if (v == tvGetCashDetail) {
            // The detail list and the withdrawal form are both opened with Type_WAGEMONEY, the
            // wage type defined in FenxGetCashActivity.
            Intent intent = new Intent(mContext, GetCashDetailActivity.class);
            intent.putExtra("TypeClass", FenxGetCashActivity.Type_WAGEMONEY);
            startActivity(intent);
        } else if (v == tvMyTeam) {
            startActivity(new Intent(mContext, FenxMyTeamActivity.class));
        } else if (v == tvRuleExplain) {
            Intent intent = new Intent(mContext, RuleDetailActivity.class);
            // RuleDetailActivity receives a fixed TypeClass of 4 and a fixed TypeId, together with
            // the rules title.
            intent.putExtra("TypeClass", 4);
            intent.putExtra("TypeId", "fxgz");
            intent.putExtra("Title", getString(R.string.fenx_rule_explain));
            startActivity(intent);
        } else if (v == btnGetCash) {
            Intent intent = new Intent(this, FenxGetCashActivity.class);
            intent.putExtra("TypeClass", FenxGetCashActivity.Type_WAGEMONEY);
            startActivity(intent);
        } else if (v == layout_title_right) {
            Intent i = new Intent(mContext, MyMsgActivity.class);
            i.putExtra("msgcount",msgcount);
            startActivity(i);
        }
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }

    @Override
    public void onLoadSuccessResponse(MyFenxBean body) {
        initData(body);
        hideProgress();
    }

    @Override
    public void onFailure(String msg) {
        hideProgress();
    }

    private void setRankAndMedal(String badge) {
        // Compares the badge with nine string resources for the current locale and picks the
        // matching medal image; any other text, including an empty one, falls to the lianzhang
        // image, and every branch sets the text to the badge.
        if(badge.equals(getString(R.string.siling))){
            ivMedal.setBackgroundResource(R.mipmap.siling);
            tvMedal.setText(badge);
        }else if(badge.equals(getString(R.string.junzhang))){
            ivMedal.setBackgroundResource(R.mipmap.junzhang);
            tvMedal.setText(badge);
        }else if(badge.equals(getString(R.string.banzhang))){
            ivMedal.setBackgroundResource(R.mipmap.banzhang);
            tvMedal.setText(badge);
        }else if(badge.equals(getString(R.string.gongbing))){
            ivMedal.setBackgroundResource(R.mipmap.gongbing);
            tvMedal.setText(badge);
        }else if(badge.equals(getString(R.string.lvzhang))){
            ivMedal.setBackgroundResource(R.mipmap.lvzhang);
            tvMedal.setText(badge);
        }else if(badge.equals(getString(R.string.tuanzhang))){
            ivMedal.setBackgroundResource(R.mipmap.tuanzhang);
            tvMedal.setText(badge);
        }else if(badge.equals(getString(R.string.paizhang))){
            ivMedal.setBackgroundResource(R.mipmap.paizhang);
            tvMedal.setText(badge);
        }else if(badge.equals(getString(R.string.shizhang))){
            ivMedal.setBackgroundResource(R.mipmap.shizhang);
            tvMedal.setText(badge);
        }else if(badge.equals(getString(R.string.yingzhang))){
            ivMedal.setBackgroundResource(R.mipmap.yingzhang);
            tvMedal.setText(badge);
        }else {
            ivMedal.setBackgroundResource(R.mipmap.lianzhang);
            tvMedal.setText(badge);
        }
    }
}
