package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ManagerAddrPresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(ManagerAddrPresenterImpl.class)
public interface ManagerAddrI {
    void managerAddr(int userId,int index,boolean isMore);
    void deleteAddr(int addressId,boolean isMore);
    /**
     * Besides the address id, this takes type and position, which deleteAddr does not.
     */
    void defalutAddr(int addressId,boolean isMore,int type,int position);
}
