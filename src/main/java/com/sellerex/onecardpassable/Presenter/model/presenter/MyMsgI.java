package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.MyMsgPresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(MyMsgPresenterImpl.class)
public interface MyMsgI {
    /**
     * userId and index are both ints, so swapping them at a call site still compiles.
     */
    void myMsg(int userId, int index, boolean isMore);
}
