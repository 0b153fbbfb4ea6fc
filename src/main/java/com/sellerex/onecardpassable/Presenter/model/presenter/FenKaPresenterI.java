package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.FenKaPresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(FenKaPresenterImpl.class)
public interface FenKaPresenterI {
    void myFenKa(int type);
    /**
     * Every field, point included, is passed as a String.
     */
    void createFenKa(String name,String phone,String cardNo,String pro,String point);
    /**
     * Takes the same fields as createFenKa, plus the leading id.
     */
    void alterFenKa(String id,String name,String phone,String cardNo,String pro,String point);
    void topUpFenKa(String id,String cardNo,String point);
}
