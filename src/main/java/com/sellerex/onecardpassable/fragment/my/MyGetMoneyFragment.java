/*
 * Lists the user's wage withdrawal records page by page. PageListFragment handles paging; this
 * class sets up the WageMoneyDetailI presenter, requests pages through wageMoneyDetail and takes
 * the withdrawal array from each reply.
 */
package com.sellerex.onecardpassable.fragment.my;

import android.support.v7.widget.RecyclerView;

import com.sellerex.onecardpassable.Presenter.model.presenter.WageMoneyDetailI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.WageMoneyDetailPresenterImpl;
import com.sellerex.onecardpassable.adapter.GetMoneyDetailAdapter;
import com.sellerex.onecardpassable.bean.WageMoneyDetailBean;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;

import java.util.List;

/**
 * 工资提现明细页
 */
public class MyGetMoneyFragment extends PageListFragment<WageMoneyDetailBean, WageMoneyDetailBean.WithdrawalArrayBean> {

    @Override
    public void init() {
        super.init();
        // Registration with LogicProxy comes before getLogicImpl, and request casts the result to
        // WageMoneyDetailPresenterImpl.
        LogicProxy.getInstance().init(WageMoneyDetailI.class);
        mPresenter = getLogicImpl(WageMoneyDetailI.class, this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new GetMoneyDetailAdapter(mContext, R.layout.item_adapter_getmoney_detail, datas, null);
    }

    @Override
    protected void request(int page, boolean isMore) {
        ((WageMoneyDetailPresenterImpl) mPresenter).wageMoneyDetail(userId, page, type, isMore);
    }

    @Override
    protected List<WageMoneyDetailBean.WithdrawalArrayBean> items(WageMoneyDetailBean data) {
        // A reply without a withdrawal array yields null, which onResp treats as no new rows.
        return data.getWithdrawalArray();
    }
}
