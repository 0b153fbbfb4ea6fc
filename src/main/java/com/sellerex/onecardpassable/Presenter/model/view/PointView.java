/*
 * Extends LoadView with onPersoninfo, delivering a MyFragmentBean, and onResult, delivering a
 * message string.
 */
package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.bean.MyFragmentBean;

public interface PointView<D> extends LoadView<D> {

    void onPersoninfo(MyFragmentBean myFragmentBean);

    void onResult(String msg);
}
