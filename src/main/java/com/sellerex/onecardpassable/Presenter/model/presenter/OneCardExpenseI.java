package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.OneCardExpanseImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(OneCardExpanseImpl.class)
public interface OneCardExpenseI {
    /**
     * Both methods share one signature, so only the method name selects the request.
     */
    void oneCardMoneyDetail(int bdwdepoint, int type, int userId, boolean isRefresh);
    void ExchangeRecordDetail(int bdwdepoint, int type, int userId, boolean isRefresh);
}
