package com.sellerex.onecardpassable.base.mvp;

/**
 * 加载视图接口层
 *
 */
public interface LoadView<D> extends BaseView {

    /**
     * 加载失败
     */
    void onFailure(String msg);

    /**
     * 成功拿到返回值执行
     * @param data
     */
    void onLoadSuccessResponse(D data);

    /**
     * 成功加载完数据执行
     *
     */
    void onLoadComplete();
}
