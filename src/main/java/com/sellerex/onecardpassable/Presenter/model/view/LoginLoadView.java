package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.bean.LoginResultBean;

public interface LoginLoadView<D> extends LoadView<D> {

    void thirdLoginNoBinding(LoginResultBean oneCardResultBean);

    void thirdLoginResponse(int result, String msg);

    void faile(String msg);

    /**
     * Takes userID first, then resultCode; RegisterLoadView.saveIDResult uses the reverse order.
     */
    void saveIDResult(String userID, String resultCode);
}
