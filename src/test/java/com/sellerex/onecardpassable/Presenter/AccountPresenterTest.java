/*
 * Drives the login and register presenters directly, with no screens, against the test backend.
 * Each presenter comes from LogicProxy, which is initialised for the implementation class before
 * bind attaches a recording view. The view keeps only the fields the assertions read. Each test
 * polls those fields with waitFor, because the replies are handled on the main looper only after
 * the HTTP pool has finished them.
 */
package com.sellerex.onecardpassable.Presenter;

import com.sellerex.onecardpassable.BackendTest;
import com.sellerex.onecardpassable.Presenter.model.LoginPresenter;
import com.sellerex.onecardpassable.Presenter.model.RegisterPresenter;
import com.sellerex.onecardpassable.Presenter.model.impl.LoginImpl;
import com.sellerex.onecardpassable.Presenter.model.impl.RegisterImpl;
import com.sellerex.onecardpassable.Presenter.model.view.LoginLoadView;
import com.sellerex.onecardpassable.Presenter.model.view.RegisterLoadView;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.LoginResultBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AccountPresenterTest extends BackendTest {

    /**
     * One recorder serves both view interfaces: code, user and completed are set by callbacks, and
     * the callbacks the tests do not inspect stay empty.
     */
    static class Views implements LoginLoadView<LoginResultBean>, RegisterLoadView<LoginResultBean> {
        String code;
        LoginResultBean user;
        int completed;

        public void authCodeResult(String code) { this.code = code; }
        public void loginResult(LoginResultBean bean, int resultCode) { user = bean; }
        public void saveIDResult(String a, String b) { }
        public void thirdLoginNoBinding(LoginResultBean bean) { }
        public void thirdLoginResponse(int result, String msg) { }
        public void faile(String msg) { }
        public void onFailure(String msg) { }
        public void onLoadSuccessResponse(LoginResultBean data) { user = data; }
        /**
         * A count rather than a flag, so the second login can wait for its own completion
         * (completed > 1) instead of matching the first one's.
         */
        public void onLoadComplete() { completed++; }
    }

    @Test
    public void newUserRegistersAndLogsIn() {
        final Views view = new Views();
        LogicProxy.getInstance().init(RegisterImpl.class);
        RegisterPresenter register = LogicProxy.getInstance().bind(RegisterImpl.class, view);
        // The id is read before registering, so the test can check that the new account got
        // exactly that id and that a later login returns the token "token-" + id.
        int id = backend.nextId("users", "userId");
        register.requestAuthCode("13900000009");
        waitFor(() -> view.code != null);
        assertEquals(backend.smsCodes.get("13900000009"), view.code);

        register.checkRegist("13900000009", "abc123", "100001", 0, "", -1);
        waitFor(() -> view.user != null);
        assertEquals("13900000009", view.user.getLoginphone());
        assertEquals(id, view.user.getUserId());

        Views loginView = new Views();
        LogicProxy.getInstance().init(LoginImpl.class);
        LoginPresenter login = LogicProxy.getInstance().bind(LoginImpl.class, loginView);
        login.login("13900000009", "abc123");
        waitFor(() -> loginView.user != null);
        assertEquals(id, loginView.user.getUserId());
        assertEquals("token-" + id, loginView.user.getTokenId());
    }

    @Test
    public void wrongPasswordAndUnknownPhoneShowTheServersMessage() {
        Views view = new Views();
        LogicProxy.getInstance().init(LoginImpl.class);
        LoginPresenter login = LogicProxy.getInstance().bind(LoginImpl.class, view);
        login.login("13800000001", "wrong");
        // Both failures are read from the latest toast, so each wait must end before the next
        // login fires; user stays null because no success callback ran.
        waitFor(() -> view.completed > 0);
        assertEquals("用户密码错误", ShadowToast.getTextOfLatestToast());
        login.login("13811111111", "123456");
        waitFor(() -> view.completed > 1);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertNull(view.user);
    }
}
