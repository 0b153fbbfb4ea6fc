/*
 * Declares two phone-binding operations: requesting an auth code, and binding by type, phone and
 * openid.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.Presenter.model.BindPhonePresenter;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(BindPhonePresenter.class)
public interface BindPhoneI {
	void requestAuthCode(String phone);
	void bindphone(int type, String phone, String openid);
}
