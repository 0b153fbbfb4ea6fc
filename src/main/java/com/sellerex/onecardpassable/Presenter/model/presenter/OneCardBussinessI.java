package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.OneCardBusinessPresenter;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(OneCardBusinessPresenter.class)
public interface OneCardBussinessI {
    /**
     * lng comes before lat. Both are doubles, so swapping them still compiles.
     */
    void requestContentByCondi(String event, int category, double lng,
                               double lat, int userId, int page,
                               String keyword,int bdwdepoint,
                               boolean isRefresh);
    /**
     * Here parentId is a String, while the ids in the method above are ints.
     */
    void oneCardConditionList(String parentId,String keyword,int data,boolean isRefresh);
}
