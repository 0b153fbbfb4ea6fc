package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ApplyBusinessImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

import java.io.File;

@Implement(ApplyBusinessImpl.class)
public interface ApplyBusinessI {
    /**
     * One call sends the six text fields and the three files front, back and license together.
     */
    void applyBusiness(int type,String name,String ownerDetail,String idNumber,String address,
                       String phoneNumber,File front,File back,File license);
}
