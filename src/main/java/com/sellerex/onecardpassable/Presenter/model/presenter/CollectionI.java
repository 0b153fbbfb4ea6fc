package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.CollectionImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(CollectionImpl.class)
public interface CollectionI {
    /**
     * Every paging and filter value, pageIndex included, is passed as a String rather than an int.
     */
    void collection(String userId, String pageIndex, String pageSize, String type);
    /**
     * All collection ids travel in one String value.
     */
    void editCollection(String collectionIds);

    // 收藏处理逻辑 员工招募
    void collectioninfomation(String userId, String pageIndex, String pageSize, String type);

    // 积分商品 兑换
    void collectiongoods(String userId, String pageIndex, String pageSize, String type);

    // 一卡通商家
    void collectionshops(String userId, String pageIndex, String pageSize, String type);
}
