/*
 * Lists the user's reward money records page by page. It sets up the RewardsMoneyDetailI
 * presenter, requests pages through rewardMoneyDetail, shows rows with RewardMoneyDetailAdapter
 * and takes the reward array from each reply for PageListFragment to merge.
 */
package com.sellerex.onecardpassable.fragment.my;

import android.support.v7.widget.RecyclerView;

import com.sellerex.onecardpassable.Presenter.model.presenter.RewardsMoneyDetailI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.RewardsMoneyDetailPresenterImpl;
import com.sellerex.onecardpassable.adapter.RewardMoneyDetailAdapter;
import com.sellerex.onecardpassable.bean.RewardMoneyDetailBean;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;

import java.util.List;

/**
 * 奖励金明细页(消费会员)
 */
public class MyRewardMoneyFragment extends PageListFragment<RewardMoneyDetailBean, RewardMoneyDetailBean.RewardArrayBean> {

    @Override
    public void init() {
        super.init();
        LogicProxy.getInstance().init(RewardsMoneyDetailI.class);
        // The interface is registered before the lookup; request casts the presenter to
        // RewardsMoneyDetailPresenterImpl.
        mPresenter = getLogicImpl(RewardsMoneyDetailI.class, this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new RewardMoneyDetailAdapter(mContext, R.layout.item_adapter_trisection, datas, null);
    }

    @Override
    protected void request(int page, boolean isMore) {
        ((RewardsMoneyDetailPresenterImpl) mPresenter).rewardMoneyDetail(userId, page, type, isMore);
    }

    @Override
    protected List<RewardMoneyDetailBean.RewardArrayBean> items(RewardMoneyDetailBean data) {
        // A null reward array adds no rows in onResp.
        return data.getRewardArray();
    }
}
