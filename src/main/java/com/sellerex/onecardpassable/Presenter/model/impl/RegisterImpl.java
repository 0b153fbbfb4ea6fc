package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.Presenter.model.RegisterPresenter;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(RegisterPresenter.class)
public interface RegisterImpl {
	void requestAuthCode(String checkPhoneUrl);
	void checkRegist(String registUrl, String loginPhone, String password,int phonetype,String invitephone,int userid);
	void saveRegistrationID(int userId, String registrationID, String URl, String params);
}
