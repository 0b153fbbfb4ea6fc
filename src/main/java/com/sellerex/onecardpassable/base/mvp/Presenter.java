package com.sellerex.onecardpassable.base.mvp;

/**
 * 解绑绑定生命周期方法
 *
 */
public interface Presenter<V> {
    void attachView(V view);  //绑定View是哪一个接口  BaseListView  LoadView之
    /**
     * BaseFragment calls detachView from onDestroy when it holds a presenter.
     */
    void detachView();  //解绑View
}
