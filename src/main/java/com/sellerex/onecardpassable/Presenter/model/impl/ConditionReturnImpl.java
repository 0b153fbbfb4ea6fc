package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.bean.ConditionBean;
import com.sellerex.onecardpassable.myinterface.OnObjectResultSuccessImpl;

/**
 * 选择会员信息成功后回调接口
 */
public interface ConditionReturnImpl extends OnObjectResultSuccessImpl<ConditionBean> {
}
