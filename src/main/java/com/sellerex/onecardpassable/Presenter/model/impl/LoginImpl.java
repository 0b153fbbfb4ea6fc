/*
 * Login operations, annotated with Implement naming LoginPresenter: password login, saving a
 * registration ID and token for a user, and checking an openid binding.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.Presenter.model.LoginPresenter;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(LoginPresenter.class)
public interface LoginImpl {
	void login(String loginphone, String password);

	void saveRegistrationID(int userId, String registrationID, String tokenId, String loginphone);

	void isBindUser(int type,String openid);
}
