/*
 * Base presenter that stores one view between attachView and detachView. Subclasses reach that
 * view through getView, which returns null outside that span, so they must check for null before
 * each use.
 */
package com.sellerex.onecardpassable.base.mvp;

/**
 * 逻辑层基类：持有视图，解绑后为null
 */
public class BasePresenter<V extends BaseView> implements Presenter<V> {

    private V mView;

    public BasePresenter() {
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
