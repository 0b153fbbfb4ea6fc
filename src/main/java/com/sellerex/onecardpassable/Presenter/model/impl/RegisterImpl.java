/*
 * Registration operations, annotated with Implement naming RegisterPresenter: auth code request, a
 * registration check carrying code, type, openid and logintype, and saving a registration ID.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.Presenter.model.RegisterPresenter;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(RegisterPresenter.class)
public interface RegisterImpl {
	void requestAuthCode(String loginphone);
	void checkRegist(String loginphone, String password, String code,int type,String openid,int logintype);
	void saveRegistrationID(int userId, String registrationID, String tokenId, String loginphone);
}
