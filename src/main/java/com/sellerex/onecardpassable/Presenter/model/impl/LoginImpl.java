package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.Presenter.model.LoginPresenter;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(LoginPresenter.class)
public interface LoginImpl {
	void login(String url, String params);

	void saveRegistrationID(int userId, String registrationID, String URl, String params);

	void isBindUser(int userId,String registrationID);
}
