package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.bean.LoginResultBean;

public interface LoginLoadView<D> extends LoadView<D> {

    void thirdLoginNoBinding(LoginResultBean bean);

    void thirdLoginResponse(int type, String openid);

    void faile(String msg);

    /**
     * Takes tokenId first, then loginphone; RegisterLoadView.saveIDResult uses the same order.
     */
    void saveIDResult(String tokenId, String loginphone);
}
