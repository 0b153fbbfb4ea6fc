package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.FenKaPresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(FenKaPresenterImpl.class)
public interface FenKaPresenterI {
    void myFenKa(int userId);
    /**
     * Every field, money included, is passed as a String.
     */
    void createFenKa(String userId,String name,String password,String ishavepwd,String money);
    /**
     * Takes the card id, then name, password, newPaddword, confirmPassword and ishavepwd; unlike
     * createFenKa it takes no money.
     */
    void alterFenKa(String id,String name,String password,String newPaddword,
                    String confirmPassword,String ishavepwd);
    void topUpFenKa(String userId,String cardId,String money);
}
