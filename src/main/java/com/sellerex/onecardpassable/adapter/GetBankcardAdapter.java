package com.sellerex.onecardpassable.adapter;

/**
 * 提现账户的银行列表适配器。EditGetCashAccountWindow只声明了它，银行下拉框用的是ArrayAdapter，
 * 所以这里没有调用方用到的成员。
 */
public class GetBankcardAdapter {
}
