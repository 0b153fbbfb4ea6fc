package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.Presenter.model.BindPhonePresenter;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(BindPhonePresenter.class)
public interface BindPhoneI {
	void requestAuthCode(String getAuthcodeUrl);
	void bindphone(int userid, String bindPhoneUrl, String yzmServiceId);
}
