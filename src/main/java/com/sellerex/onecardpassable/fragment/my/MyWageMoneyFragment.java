/*
 * Lists where the user's wage, or commission, came from, page by page. It sets up the
 * WageMoneySourceI presenter, requests pages through wageMoneySource, shows rows with
 * PushMoneySourceAdapter and hands each reply's array to PageListFragment.
 */
package com.sellerex.onecardpassable.fragment.my;

import android.support.v7.widget.RecyclerView;

import com.sellerex.onecardpassable.Presenter.model.presenter.WageMoneySourceI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.WageMoneySourcePresenterImpl;
import com.sellerex.onecardpassable.adapter.PushMoneySourceAdapter;
import com.sellerex.onecardpassable.bean.WageMoneySourceBean;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;

import java.util.List;

/**
 * 工资(提成)来源页
 */
public class MyWageMoneyFragment extends PageListFragment<WageMoneySourceBean, WageMoneySourceBean.ComArrayBean> {

    @Override
    public void init() {
        super.init();
        LogicProxy.getInstance().init(WageMoneySourceI.class);
        // The interface is registered before the lookup; request casts the presenter to
        // WageMoneySourcePresenterImpl.
        mPresenter = getLogicImpl(WageMoneySourceI.class, this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new PushMoneySourceAdapter(mContext, R.layout.item_adapter_pushmoney, datas, null);
    }

    @Override
    protected void request(int page, boolean isMore) {
        ((WageMoneySourcePresenterImpl) mPresenter).wageMoneySource(userId, page, type, isMore);
    }

    @Override
    protected List<WageMoneySourceBean.ComArrayBean> items(WageMoneySourceBean data) {
        // A null array adds no rows in onResp.
        return data.getComArray();
    }
}
