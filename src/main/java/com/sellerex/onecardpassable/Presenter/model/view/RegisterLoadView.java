package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.bean.LoginResultBean;

public interface RegisterLoadView<D> extends LoadView<D> {

    void authCodeResult(String code);

    void loginResult(LoginResultBean bean, int resultCode);

    /**
     * Takes resultCode first, then userID; LoginLoadView.saveIDResult uses the reverse order.
     */
    void saveIDResult(String resultCode, String userID);
}
