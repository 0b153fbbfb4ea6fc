package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ApplyBusinessImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

import java.io.File;

@Implement(ApplyBusinessImpl.class)
public interface ApplyBusinessI {
    /**
     * One call sends the six text fields and the three files licenseimg, reverse and cardimg
     * together.
     */
    void applyBusiness(int userId,String name,String phone,String email,String idcare,
                       String type,File licenseimg,File reverse,File cardimg);
}
