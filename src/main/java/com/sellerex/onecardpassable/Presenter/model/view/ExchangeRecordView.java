/*
 * Extends BaseListView with onResp, passing data of type D and an isMore flag.
 */
package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.BaseListView;

public interface ExchangeRecordView<D> extends BaseListView<D> {

    void onResp(D datas, boolean isMore);
}
