/*
 * Besides the clicked ConditionItemBean, the listener also receives that item's position in the
 * list.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.bean.ConditionItemBean;

/**
 * 选择会员信息列表条目点击接口
 */
public interface OnConditionListItemClickImpl {
    void onConditionItemClick(ConditionItemBean itemBean, int position);
}
