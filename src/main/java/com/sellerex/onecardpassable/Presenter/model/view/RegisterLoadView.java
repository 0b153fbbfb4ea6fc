package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.bean.LoginResultBean;

public interface RegisterLoadView<D> extends LoadView<D> {

    void authCodeResult(String code);

    void loginResult(LoginResultBean bean, int type);

    /**
     * Takes tokenId first, then phone; LoginLoadView.saveIDResult uses the same order.
     */
    void saveIDResult(String tokenId, String phone);
}
