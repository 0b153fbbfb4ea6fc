/*
 * Declares one void myFex call keyed by an int user id, with MyFenxPresenterImpl named as its
 * implementation.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.MyFenxPresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(MyFenxPresenterImpl.class)
public interface MyFexI {
    void myFex(int userId);
}
