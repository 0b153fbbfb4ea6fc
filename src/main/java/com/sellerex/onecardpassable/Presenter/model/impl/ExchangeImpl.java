/*
 * View callbacks for an exchange list screen; extends BaseListView and adds item data with a
 * load-more flag, ads, and one exchange integral value.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.base.mvp.BaseListView;
import com.sellerex.onecardpassable.bean.ExchangeItemBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;

import java.util.List;

public interface ExchangeImpl extends BaseListView{
    void loadExchangeData(List<ExchangeItemBean> exchangeItemBeans, boolean loadMore);

    void loadAdData(List<LegouAdBean> ads);

    void loadExchangeIntegral(int exchangeIntegral);
}
