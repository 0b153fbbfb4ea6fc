package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.RequestReturnImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

import java.util.List;

@Implement(RequestReturnImpl.class)
public interface RequestReturnI {
    void auditPage(int id);
    /**
     * relyVal is a String here, while ProductEvaI takes it as an int.
     */
    void submitReturn(int bdwdepoint,int num,int type,String relyVal,List<String> pics);
}
