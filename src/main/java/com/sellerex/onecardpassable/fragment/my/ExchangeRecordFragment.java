/*
 * Shows the user's exchange records as a paged list by filling in PageListFragment's hooks. init
 * sets up the OneCardExpenseI presenter, createAdapter binds each record to a three-column row,
 * request asks that presenter for one page, and items pulls the record list out of each reply.
 * PageListFragment handles refresh and load-more and merges the rows into datas.
 */
package com.sellerex.onecardpassable.fragment.my;

import android.support.v7.widget.RecyclerView;

import com.sellerex.onecardpassable.Presenter.model.presenter.OneCardExpenseI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.OneCardExpanseImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.ExchangeRecordBean;

import java.util.List;

/**
 * 兑换记录页
 */
public class ExchangeRecordFragment extends PageListFragment<ExchangeRecordBean, ExchangeRecordBean.RecordArrayBean> {

    @Override
    public void init() {
        super.init();
        // The interface is registered with LogicProxy before getLogicImpl asks for it, and request
        // later casts mPresenter to OneCardExpanseImpl, so the object returned here must be that
        // class.
        LogicProxy.getInstance().init(OneCardExpenseI.class);
        mPresenter = getLogicImpl(OneCardExpenseI.class, this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new RecyclerAdapter<ExchangeRecordBean.RecordArrayBean>(mContext, R.layout.item_adapter_trisection, datas, null) {
            @Override
            public void convert(RecyclerViewHolder helper, ExchangeRecordBean.RecordArrayBean item, int pos) {
                // Row columns are creation time, message, then score, each shown as the bean
                // returns it.
                helper.setText(R.id.tv_item_trisesction_first, item.getCreatetime());
                helper.setText(R.id.tv_item_trisesction_second, item.getMessage());
                helper.setText(R.id.tv_item_trisesction_third, item.getScore());
            }
        };
    }

    /**
     * Sends the user id, tab type and page; PageListFragment.onResp appends when its isMore is
     * true and replaces the rows otherwise.
     */
    @Override
    protected void request(int page, boolean isMore) {
        ((OneCardExpanseImpl) mPresenter).ExchangeRecordDetail(userId, page, type, isMore);
    }

    @Override
    protected List<ExchangeRecordBean.RecordArrayBean> items(ExchangeRecordBean data) {
        return data.getRecordArray();
    }
}
