package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ManagerAddrPresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(ManagerAddrPresenterImpl.class)
public interface ManagerAddrI {
    void managerAddr(int userId,int data,boolean isRefresh);
    void deleteAddr(int addrId,boolean isRefresh);
    /**
     * Besides the address id, this takes userId and type, which deleteAddr does not.
     */
    void defalutAddr(int addrId,boolean ismanager,int userId,int type);
}
