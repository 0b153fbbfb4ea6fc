/*
 * Shows the courier company and tracking number of the order passed as the "orderId" extra.
 * onCreate binds the two text views, gets the LogisticsInfoImpl presenter through LogicProxy,
 * shows progress and calls courierinfo. The success callback writes the bean's fields into the
 * views, failures are shown as toasts, and onLoadComplete hides the progress.
 */
package com.sellerex.onecardpassable.activity.shopcart;

import android.os.Bundle;
import android.widget.TextView;

import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.Presenter.model.presenter.LogisticsInfoI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.LogisticsInfoImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.model.LogisticsInfoBean;

/**
 * 物流信息（orderId）
 */
public class LogisticsInfoActivity extends BaseActivity implements LoadView<LogisticsInfoBean> {
    TextView tvCompany, tvNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info);
        // Runs before courierinfo, since the success callback writes into the views bound here.
        initView();
        LogicProxy.getInstance().init(LogisticsInfoI.class);
        mPresenter = (BasePresenter) getLogicImpl(LogisticsInfoI.class, this);
        // Progress stays visible until onLoadComplete; a missing "orderId" extra is requested as
        // 0.
        showProgress();
        ((LogisticsInfoImpl) mPresenter).courierinfo(getIntent().getIntExtra("orderId", 0));
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("物流信息");
        tvCompany = (TextView) findViewById(R.id.tv_logistics_company);
        tvNumber = (TextView) findViewById(R.id.tv_logistics_number);
    }

    @Override
    public void onFailure(String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onLoadSuccessResponse(LogisticsInfoBean data) {
        tvCompany.setText(data.getCouriername());
        tvNumber.setText(data.getCouriernumber());
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }
}
