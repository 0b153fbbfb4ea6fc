/*
 * Lists a card's reward records, building each page from two requests. request clears xfcard and
 * asks for the card's rewardMoneyDetail. When that reply reaches onResp, the flag is set and
 * xfcardMoney is requested for the same page with isMore true, so its rows are appended after the
 * first set. The second reply passes through onResp with the flag already set, which ends the
 * chain.
 */
package com.sellerex.onecardpassable.fragment.my;

import android.support.v7.widget.RecyclerView;

import com.sellerex.onecardpassable.Presenter.model.presenter.RewardsMoneyDetailI2;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.RewardsMoneyDetailPresenterImpl2;
import com.sellerex.onecardpassable.adapter.RewardMoneyDetailAdapter;
import com.sellerex.onecardpassable.bean.RewardMoneyDetailBean;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;

import java.util.List;

/**
 * 一卡通奖励金额页：每页先取充值奖励，再接上消费奖励
 */
public class MyRewardMoneyFragment2 extends PageListFragment<RewardMoneyDetailBean, RewardMoneyDetailBean.RewardArrayBean> {
    private int cardId;
    /**
     * False while the first request of a page is outstanding; true once the follow-up request has
     * been sent.
     */
    private boolean xfcard;

    public MyRewardMoneyFragment2() {
    }

    /**
     * This card id is the fallback used in init when the arguments hold no cardId.
     */
    public MyRewardMoneyFragment2(int cardId) {
        this.cardId = cardId;
    }

    @Override
    public void init() {
        super.init();
        // The card id also stands in the arguments, so a fragment the system rebuilds keeps it.
        cardId = getArguments().getInt("cardId", cardId);
        LogicProxy.getInstance().init(RewardsMoneyDetailI2.class);
        mPresenter = getLogicImpl(RewardsMoneyDetailI2.class, this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new RewardMoneyDetailAdapter(mContext, R.layout.item_adapter_trisection, datas, null);
    }

    @Override
    protected void request(int page, boolean isMore) {
        // Reset for every page so the next onResp sends the follow-up request.
        xfcard = false;
        ((RewardsMoneyDetailPresenterImpl2) mPresenter).rewardMoneyDetail(cardId, page, type, isMore);
    }

    @Override
    public void onResp(RewardMoneyDetailBean data, boolean isMore) {
        super.onResp(data, isMore);
        // Uses pageNum, the page just requested, and forces isMore true so the second set is
        // appended rather than replacing the first; a null first reply still triggers it.
        if (!xfcard) {
            xfcard = true;
            ((RewardsMoneyDetailPresenterImpl2) mPresenter).xfcardMoney(cardId, pageNum, type, true);
        }
    }

    @Override
    protected List<RewardMoneyDetailBean.RewardArrayBean> items(RewardMoneyDetailBean data) {
        return data.getRewardArray();
    }
}
