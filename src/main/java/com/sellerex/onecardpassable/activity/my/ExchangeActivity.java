/*
 * Shows the user's exchange total and links to three related screens. onCreate shows the progress
 * dialog. initView then registers ExchangeI with LogicProxy, obtains the presenter for this view
 * and requests the total for the current user id. Results arrive through the ExchangeView
 * callbacks. A success formats the total into the header, and each of the three callbacks hides
 * the progress dialog.
 */
package com.sellerex.onecardpassable.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellerex.sellerex.Util.CommonUtil;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.ExchangeI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ExchangePresenterImpl;
import com.sellerex.onecardpassable.Presenter.model.view.ExchangeView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.exchange.ExchangeAreaActivity;
import com.sellerex.onecardpassable.activity.my.rewardmoney.OneCardExpenseActivity;
import com.sellerex.onecardpassable.activity.my.rewardmoney.RewardMoneyDetailActivity;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.ExchangeBean;

public class ExchangeActivity extends BaseActivity implements ExchangeView<ExchangeBean> {

    TextView tvTotalMoney;
    RelativeLayout layoutPark;
    RelativeLayout layoutDetail;
    RelativeLayout layoutRecord;

    private PreferenceOpenHelper mHelper;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);

        // Shown before the request starts in initView; hidden by whichever callback comes back.
        showProgress();

        mHelper = new PreferenceOpenHelper(mContext, "user");
        // Read before initView because the request made there needs it.
        userId = MainApp.getInstance().getUser_2().getUserId();

        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.exchange_conqun));

        tvTotalMoney = (TextView) findViewById(R.id.txt_exchange_total_money);
        layoutPark = (RelativeLayout) findViewById(R.id.rlayout_exchange_park);
        layoutDetail = (RelativeLayout) findViewById(R.id.rlayout_exchange_detail);
        layoutRecord = (RelativeLayout) findViewById(R.id.rlayout_exchange_record);

        layoutPark.setOnClickListener(this);
        layoutDetail.setOnClickListener(this);
        layoutRecord.setOnClickListener(this);

        // LogicProxy is initialized with ExchangeI before getLogicImpl is asked for an
        // implementation bound to this view; that object is then used as ExchangePresenterImpl to
        // call exchange.
        LogicProxy.getInstance().init(ExchangeI.class);
        mPresenter = (BasePresenter) getLogicImpl(ExchangeI.class, this);

        ((ExchangePresenterImpl)mPresenter).exchange(userId);
    }

    /**
     * A null body leaves the header untouched. For an integral of 25 the text is "共25元", length 4,
     * so changeTipColor receives the range 0 to 3.
     */
    public void initData(ExchangeBean body) {
        if(body != null){
            String exchangStr = "共" + body.getIntegral() + "元";
            CommonUtil.changeTipColor(tvTotalMoney, R.color.exchange_price_color, exchangStr, 0, exchangStr.length() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Compares view references rather than ids.
        if (v == layoutPark) {
            Intent intent = new Intent();
            intent.setClass(mContext , ExchangeAreaActivity.class);
            intent.putExtra("ClassId", 13);
            startActivity(intent);
        } else if (v == layoutDetail) {
            Intent intent = new Intent(mContext, RewardMoneyDetailActivity.class);
            // The TypeClass extra selects the exchange variant of each target screen.
            intent.putExtra("TypeClass", RewardMoneyDetailActivity.Type_ExchangeDetail);
            startActivity(intent);
        } else if (v == layoutRecord) {
            Intent intent = new Intent(mContext, OneCardExpenseActivity.class);
            intent.putExtra("TypeClass", OneCardExpenseActivity.Type_ExchangeRecord);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }

    @Override
    public void onLoadSuccessResponse(ExchangeBean body) {
        initData(body);
        hideProgress();
    }

    /**
     * Failure only hides progress; no message is shown and the total text keeps its layout value.
     */
    @Override
    public void onFailure(String msg) {
        hideProgress();
    }
}
