/*
 * Shows the user's withdrawable wage balance above four swipeable tabs of wage sources, each
 * covering a period. It also opens the withdrawal screen or the withdrawal history, and both are
 * tagged with the wage type. initView builds the tab fragments and gets the presenter. onResume
 * then shows progress and asks the presenter for the balance of the user id read in onCreate, so
 * the sum is reloaded every time the screen comes back to the front. Results come back through the
 * WageMoneyLoadView callbacks: success sets the sum, and completion or failure hides the progress
 * indicator.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.WageMoneyI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.WageMoneyPresenterImpl;
import com.sellerex.onecardpassable.Presenter.model.view.WageMoneyLoadView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.rewardmoney.GetCashDetailActivity;
import com.sellerex.onecardpassable.adapter.FragmentsViewPagerAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.WageMoneyBean;
import com.sellerex.onecardpassable.fragment.my.MyWageMoneyFragmentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 工资：可提现余额，提现与提现明细，按时间分页的工资来源
 */
public class WageMoneyActivity extends BaseActivity implements WageMoneyLoadView<WageMoneyBean> {
    /**
     * The tab labels. The array length also sets how many fragments are built, and label i is
     * paired with fragment i.
     */
    private static final String[] TITLES = {"全部", "近三月", "上月", "本月"};
    TextView tvSum;
    TextView tvGetCashDetail;
    Button btnGetCash;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Taken from the app's current user when the activity is created, and sent with every balance
     * request.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wage_money);
        userId = MainApp.getInstance().getUser_2().getUserId();
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("工资");
        tvSum = (TextView) findViewById(R.id.tv_wage_money_sum);
        tvGetCashDetail = (TextView) findViewById(R.id.tv_wage_money_getcash_detail);
        btnGetCash = (Button) findViewById(R.id.btn_wage_money_getcash);
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_wage_money);
        viewPager = (ViewPager) findViewById(R.id.viewpager_wage_money);
        tvGetCashDetail.setOnClickListener(this);
        btnGetCash.setOnClickListener(this);
        MyWageMoneyFragmentFactory factory = new MyWageMoneyFragmentFactory(mContext);
        List<BaseFragment> fragments = new ArrayList<>();
        // Each fragment gets its tab index, 0 to 3 in TITLES order, as the "id" argument, so
        // fragment and tab label stay matched.
        for (int i = 0; i < TITLES.length; i++) {
            BaseFragment fragment = factory.createFragment(i);
            Bundle bundle = new Bundle();
            bundle.putInt("id", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new FragmentsViewPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, TITLES);
        // The proxy is set up for WageMoneyI before getLogicImpl returns the presenter bound to
        // this view. onResume casts mPresenter to WageMoneyPresenterImpl, so the object returned
        // here has to be of that class or the cast fails.
        LogicProxy.getInstance().init(WageMoneyI.class);
        mPresenter = getLogicImpl(WageMoneyI.class, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown before each request; onLoadComplete or onFailure hides it again.
        showProgress();
        ((WageMoneyPresenterImpl) mPresenter).wageMoney(userId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvGetCashDetail) {
            Intent intent = new Intent(mContext, GetCashDetailActivity.class);
            // Both targets get the same wage TypeClass, so GetCashDetailActivity takes its wage
            // branch instead of the reward branch.
            intent.putExtra("TypeClass", FenxGetCashActivity.Type_WAGEMONEY);
            startActivity(intent);
        } else if (v == btnGetCash) {
            Intent intent = new Intent(mContext, FenxGetCashActivity.class);
            intent.putExtra("TypeClass", FenxGetCashActivity.Type_WAGEMONEY);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadSuccessResponse(WageMoneyBean body) {
        // A null body leaves the previous sum on screen; otherwise the commission value is shown
        // as its plain string form.
        if (body != null) {
            tvSum.setText(String.valueOf(body.getCommissionmoney()));
        }
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }

    @Override
    public void onFailure(String msg) {
        hideProgress();
    }
}
