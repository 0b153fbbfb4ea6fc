/*
 * Lists the spending records of one card page by page. Unlike the user-based pages, requests go by
 * cardId, which comes from the arguments or the constructor. Each row shows time, message and the
 * amount prefixed with the yuan sign, and PageListFragment merges each reply's detail array.
 */
package com.sellerex.onecardpassable.fragment.my;

import android.support.v7.widget.RecyclerView;

import com.sellerex.onecardpassable.Presenter.model.presenter.OneCardExpenseI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.OneCardExpanseImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.base.RecyclerViewHolder;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.OneCardDetailBean;

import java.util.List;

/**
 * 一卡通消费明细页
 */
public class OneCardExspenceFragment extends PageListFragment<OneCardDetailBean, OneCardDetailBean.DetailArrayBean> {
    /**
     * The card whose records are listed; it is sent in place of the user id.
     */
    private int cardId;

    public OneCardExspenceFragment() {
    }

    /**
     * The value given here is only the fallback for when the arguments hold no cardId.
     */
    public OneCardExspenceFragment(int cardId) {
        this.cardId = cardId;
    }

    @Override
    public void init() {
        super.init();
        // The card id also stands in the arguments, so a fragment the system rebuilds keeps it.
        cardId = getArguments().getInt("cardId", cardId);
        LogicProxy.getInstance().init(OneCardExpenseI.class);
        // The interface is registered before the lookup; request casts the presenter to
        // OneCardExpanseImpl.
        mPresenter = getLogicImpl(OneCardExpenseI.class, this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new RecyclerAdapter<OneCardDetailBean.DetailArrayBean>(mContext, R.layout.item_adapter_trisection, datas, null) {
            @Override
            public void convert(RecyclerViewHolder helper, OneCardDetailBean.DetailArrayBean item, int pos) {
                helper.setText(R.id.tv_item_trisesction_first, item.getCreatetime());
                helper.setText(R.id.tv_item_trisesction_second, item.getMessage());
                // The amount gets a yuan sign and a space, so 25.5 shows as "¥ 25.5".
                helper.setText(R.id.tv_item_trisesction_third, "¥ " + item.getMoney());
            }
        };
    }

    /**
     * Pages are fetched for cardId, not userId, together with the tab type.
     */
    @Override
    protected void request(int page, boolean isMore) {
        ((OneCardExpanseImpl) mPresenter).oneCardMoneyDetail(cardId, page, type, isMore);
    }

    @Override
    protected List<OneCardDetailBean.DetailArrayBean> items(OneCardDetailBean data) {
        // A null detail array adds no rows in onResp.
        return data.getDetailArray();
    }
}
