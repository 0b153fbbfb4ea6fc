package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.RequestReturnImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

import java.util.List;

@Implement(RequestReturnImpl.class)
public interface RequestReturnI {
    void auditPage(int orderId);
    /**
     * details is a String, while orderId, userId and reason are ints.
     */
    void submitReturn(int orderId,int userId,int reason,String details,List<String> img);
}
