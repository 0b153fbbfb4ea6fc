/*
 * Plugs exchange records into the PageListFragment paging base. It supplies the ExchangeDetailI
 * presenter, an adapter over the base's datas list, the page request, and the step that takes the
 * record list out of each response.
 */
package com.sellerex.onecardpassable.fragment.my;

import android.support.v7.widget.RecyclerView;

import com.sellerex.onecardpassable.Presenter.model.presenter.ExchangeDetailI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ExchangeDetailPresenterImpl;
import com.sellerex.onecardpassable.adapter.ExchangeDetailAdapter;
import com.sellerex.onecardpassable.bean.ExchangeDetailBean;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;

import java.util.List;

/**
 * 兑换详情页
 */
public class ExchangeDetailFragment extends PageListFragment<ExchangeDetailBean, ExchangeDetailBean.IntegralArrayBean> {

    @Override
    public void init() {
        super.init();
        LogicProxy.getInstance().init(ExchangeDetailI.class);
        mPresenter = getLogicImpl(ExchangeDetailI.class, this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new ExchangeDetailAdapter(mContext, R.layout.item_adapter_trisection, datas, null);
    }

    /**
     * userId and type come from the base class, and the page and isMore flag are passed through
     * unchanged.
     */
    @Override
    protected void request(int page, boolean isMore) {
        ((ExchangeDetailPresenterImpl) mPresenter).exchangeDetail(userId, page, type, isMore);
    }

    @Override
    protected List<ExchangeDetailBean.IntegralArrayBean> items(ExchangeDetailBean data) {
        // Each response's integral array becomes the items for that page.
        return data.getIntegralArray();
    }
}
