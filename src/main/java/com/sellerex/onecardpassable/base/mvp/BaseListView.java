package com.sellerex.onecardpassable.base.mvp;

/**
 * 列表加载视图接口
 *
 */
public interface BaseListView <T> extends BaseView {

    /**
     * 成功拿到返回值执行
     */
    void onResponseLData(T t, boolean loadmore);

    /**
     * 成功加载完数据执行
     *
     * @param loadMore 是否加载更多
     */
    void onLoadComplete(boolean loadMore);
}
