package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.OneCardBusinessPresenter;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(OneCardBusinessPresenter.class)
public interface OneCardBussinessI {
    /**
     * lat comes before lng. Both are doubles, so swapping them still compiles.
     */
    void requestContentByCondi(String classId, int type, double lat,
                               double lng, int allId, int shaixId,
                               String area,int pageNum,
                               boolean isMore);
    /**
     * Here classId is a String, as in the method above, while allId and shaixId there are ints.
     */
    void oneCardConditionList(String classId,String city,int pageNum,boolean isMore);
}
