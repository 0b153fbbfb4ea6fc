/*
 * Plays the sign-in and account jobs through real activities under Robolectric. A test builds a
 * screen, types into its fields and taps, then waits for the reply. It checks the screen (toasts,
 * the next started intent, finishing) as well as the backend's stored records and the "user"
 * preferences. Screens are chained with next, which builds the activity that the last screen asked
 * to start. loggedIn fakes an existing phone session without going through the login screen.
 */
package com.sellerex.onecardpassable.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jauker.widget.BadgeView;
import com.sellerex.onecardpassable.BackendTest;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.homeother.ForgetPasswordActivity;
import com.sellerex.onecardpassable.activity.homeother.LoginActivity;
import com.sellerex.onecardpassable.activity.homeother.MainActivity;
import com.sellerex.onecardpassable.activity.homeother.RegisterActivity;
import com.sellerex.onecardpassable.activity.my.ChangeBindPhoneActivity;
import com.sellerex.onecardpassable.activity.my.ChangeBindPhoneNowActivity;
import com.sellerex.onecardpassable.activity.my.ChangeLoginPasswordActivity;
import com.sellerex.onecardpassable.activity.my.MyVipActivity;
import com.sellerex.onecardpassable.activity.my.NewBindPhoneActivity;
import com.sellerex.onecardpassable.activity.my.PersonInfoActivity;
import com.sellerex.onecardpassable.activity.my.RuleDetailActivity;
import com.sellerex.onecardpassable.activity.my.SettingActivity;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and account security, driven through the screens against the backend stand-in. */
public class AccountJobsTest extends BackendTest {

    /** Each job starts from the seed data; ButterKnife's click debounce (static) starts open. */
    @Before
    public void freshBackend() throws Exception {
        // The old instance is stopped before the new one starts; replacing the static field makes
        // user(), smsCodes and every assertion read the fresh one.
        backend.stop();
        backend = Backend.start();
        // ButterKnife's debounce flag is static: a click sets it false until a posted reset runs.
        // Forcing it true keeps this test's first tap from being swallowed after an earlier test's
        // last click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The same "user" preferences file that changeTheLoginPasswordBySms also reads directly
     * through getSharedPreferences.
     */
    static PreferenceOpenHelper prefs() {
        return new PreferenceOpenHelper(RuntimeEnvironment.getApplication(), "user");
    }

    /** What LoginActivity leaves behind after a phone login. */
    static void loggedIn(int userId) {
        // ispush, loginphone and password are copied from the backend's record, so the preferences
        // agree with what the server holds for that user.
        JsonObject u = backend.find("users", "userId", userId);
        PreferenceOpenHelper p = prefs();
        p.putBoolean("islogin", true);
        p.putInt("userId", userId);
        p.putInt("isPush", u.get("ispush").getAsInt());
        p.putString("tokenid", "token-" + userId);
        // 0 is the phone login; the social sign-in test expects 1 after a QQ login.
        p.putInt("LOGIN_TYPE", 0);
        p.putString("loginPhone", u.get("loginphone").getAsString());
        p.putString("password", u.get("password").getAsString());
        // Both the preferences and MainApp's in-memory user are filled;
        // theStartLogsInAgainAndBadgesMyWhenMessagesWait clears the in-memory one afterwards, so
        // the start has to rebuild it.
        MainApp.getInstance().setUser(new Gson().fromJson(u, LoginResultBean.class));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // Builds the class named in the intent, with that intent, so its extras reach
            // onCreate; setup takes it through create to resume. The cast to T is unchecked, so a
            // wrong type fails only where the result is used.
            return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens the screen the activity started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If nothing was started, intent is null and this line throws a NullPointerException
        // rather than failing the assertion.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as toasts and dialogs, so
        // callers can assert right after tap; replies from the HTTP pool still need waitFor.
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a "get code" button and returns the code the SMS brought once the reply arrived. */
    static String smsCode(Activity a, int button, String phone) {
        // The count is taken before the tap, so the wait ends on the reply's toast and not on one
        // left from earlier. The code is read from the backend's record of codes sent to that
        // phone, because the screen never shows it.
        int shown = ShadowToast.shownToastCount();
        tap(a, button);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("验证码已发送，请注意查收短信", toast());
        return backend.smsCodes.get(phone);
    }

    /** Taps and waits until a new toast appears. */
    static String tapForToast(Activity a, int id) {
        int shown = ShadowToast.shownToastCount();
        tap(a, id);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return toast();
    }

    static JsonObject user(int userId) {
        return backend.find("users", "userId", userId);
    }

    static View popupItem(int id) {
        // Looks inside the most recently shown popup; the assertion catches a tap that opened
        // none.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        return w.getContentView().findViewById(id);
    }

    @Test
    public void logInFromTheMyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.txt_main_my);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.etxt_login_phone, "13800000001");
        type(login, R.id.etxt_login_password, "123456");
        tap(login, R.id.btn_login);
        // Waiting on isFinishing covers the HTTP round trip, so the checks below see what the
        // login stored.
        waitFor(login::isFinishing);

        assertTrue(prefs().getBoolean("islogin", false));
        assertEquals(1, prefs().getInt("userId", 0));
        assertEquals("13800000001", MainApp.getInstance().getUser_2().getLoginphone());
        // The device's registration id must have gone out with the login and been saved on user 1.
        assertEquals(MainApp.getRegistrationID(), user(1).get("registrationid").getAsString());
        // Once logged in, the my tab no longer starts LoginActivity; it shows the fragment tagged
        // "myFragment".
        tap(main, R.id.txt_main_my);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("myFragment").isVisible());
    }

    @Test
    public void theStartLogsInAgainAndBadgesMyWhenMessagesWait() {
        // Only the preferences keep the session; clearing the in-memory user makes MainActivity's
        // start rebuild it, which the wait detects through a non-null login phone.
        loggedIn(1);
        MainApp.getInstance().setUser(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> MainApp.getInstance().getUser_2().getLoginphone() != null);
        assertEquals(1, MainApp.getInstance().getUser_2().getUserId());
        ViewGroup tab = (ViewGroup) main.findViewById(R.id.txt_main_my).getParent();
        BadgeView badge = (BadgeView) tab.getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        int unread = 0;
        // The expected badge text is counted from the backend: user 1's messages whose read flag
        // is false. With 3 such messages the badge must read "3".
        for (JsonObject m : backend.where("messages", "userId", 1)) if (!m.get("read").getAsBoolean()) unread++;
        assertEquals(String.valueOf(unread), badge.getText().toString());
        // Destroying the main screen must not log out: islogin stays true for the next start.
        controller.destroy();
        assertTrue(prefs().getBoolean("islogin", false));
    }

    @Test
    public void socialSignInLogsInABoundAccountAndBindsAPhoneToANewOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The QQ openid is already bound to user 1, so this sign-in logs in directly and stores
        // LOGIN_TYPE 1 and that openid.
        tap(login, R.id.tv_login_qq);
        waitFor(login::isFinishing);
        assertEquals(1, prefs().getInt("userId", 0));
        assertEquals(1, prefs().getInt("LOGIN_TYPE", 0));
        assertEquals("oqq0001", prefs().getString("openid", ""));

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The WeChat openid is bound to no account, so the login screen finishes and starts the
        // bind screen. Binding 13800000002 then attaches the openid to user 2.
        tap(login, R.id.tv_login_wechat);
        waitFor(login::isFinishing);
        NewBindPhoneActivity bind = next(login, NewBindPhoneActivity.class);
        type(bind, R.id.etxt_newbindphone_phone_num, "13800000002");
        type(bind, R.id.etxt_newbindphone_auth_code, smsCode(bind, R.id.btn_newbindphone_request_auth_code, "13800000002"));
        tap(bind, R.id.btn_newbindphone_bind);
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals("owechat0001", user(2).get("openid_wechat").getAsString());
    }

    @Test
    public void registerWithCodeInviteAndAPaidTier() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_title_right);
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.etxt_register_account, "13900000011");
        String code = smsCode(reg, R.id.btn_register_request_auth_code, "13900000011");
        type(reg, R.id.etxt_register_auth_code, code);
        type(reg, R.id.etxt_register_password, "abc123");
        type(reg, R.id.etxt_register_password_again, "abc123");
        type(reg, R.id.etxt_register_invite_code, "100001");
        tap(reg, R.id.cb_agree);
        // The diamond tier shows its price at once. After registering it leads to MyVipActivity
        // with VIPClass 1 instead of only finishing.
        tap(reg, R.id.vip_diamond);
        assertEquals("88.8元", text(reg, R.id.tv_vip_price));
        tap(reg, R.id.btn_register);
        waitFor(reg::isFinishing);

        Intent vip = shadowOf(reg).getNextStartedActivity();
        assertEquals(MyVipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(1, vip.getIntExtra("VIPClass", 0));
        JsonObject u = backend.find("users", "loginphone", "13900000011");
        assertEquals("abc123", u.get("password").getAsString());
        // Invite code 100001 is expected to resolve to inviter userId 1, and a successful
        // registration also logs the new user in.
        assertEquals(1, u.get("inviterId").getAsInt());
        assertEquals(u.get("userId").getAsInt(), MainApp.getInstance().getUser_2().getUserId());
        assertTrue(prefs().getBoolean("islogin", false));
    }

    @Test
    public void resetAForgottenPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.etxt_forget_password_account, "13800000002");
        type(forget, R.id.etxt_forget_password_auth_code, smsCode(forget, R.id.btn_forget_password_request_auth_code, "13800000002"));
        // The plus sign checks that the password is stored unchanged; inUrl then shows that it was
        // never placed in a request URL the app logged.
        type(forget, R.id.etxt_forget_password_password, "new+pass1");
        tap(forget, R.id.btn_forget_password);
        waitFor(forget::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("new+pass1", user(2).get("password").getAsString());
        assertEquals("new+pass1", prefs().getString("password", ""));
        assertFalse(inUrl("pass1"));
    }

    @Test
    public void readAnAgreement() {
        loggedIn(1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.rlayout_setting_user_agreement);
        RuleDetailActivity rule = next(settings, RuleDetailActivity.class);
        assertEquals("用户协议", text(rule, R.id.tv_title));
        // The title is present right after setup, while the content comes from a request, so only
        // the content is waited for.
        waitFor(() -> text(rule, R.id.tv_rule_detail_content).startsWith("一卡通用户协议"));
    }

    @Test
    public void logOutAlsoForTheNextStart() {
        loggedIn(1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The checks follow the tap with no waitFor, so logout must take effect within tap's
        // looper idle. The default "x" shows that the password was written as empty, not removed.
        tap(settings, R.id.btn_setting_exit_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals(0, MainApp.getInstance().getUser_2().getUserId());
        assertEquals("", prefs().getString("password", "x"));

        // A new start after logout must not bring the session back: the user id stays 0 and the my
        // tab leads to login again.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, MainApp.getInstance().getUser_2().getUserId());
        tap(main, R.id.txt_main_my);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turnPushMessagesOffAndOn() {
        loggedIn(1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The label starts on because user 1 starts with ispush 1; each tap flips it on the
        // backend and in the isPush preference.
        assertEquals("开", text(settings, R.id.switchsetting_setting));
        assertEquals("设置成功!", tapForToast(settings, R.id.switchsetting_setting));
        assertEquals(0, user(1).get("ispush").getAsInt());
        assertEquals(0, prefs().getInt("isPush", 1));
        assertEquals("设置成功!", tapForToast(settings, R.id.switchsetting_setting));
        assertEquals(1, user(1).get("ispush").getAsInt());
    }

    @Test
    public void clearTheCache() throws Exception {
        loggedIn(1);
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes / 1024 = 2.00, which gives the "2.00KB" label that setup shows for the
            // cache.
            out.write(new byte[2048]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("2.00KB", text(settings, R.id.cachesize));
        // Clearing happens inside the tap: the file is gone and the label and toast are set with
        // no wait.
        tap(settings, R.id.rlayout_setting_clear_cache);
        assertFalse(cached.exists());
        assertEquals("已清空", text(settings, R.id.cachesize));
        assertEquals("清理成功", toast());
    }

    @Test
    public void changeTheLoginPasswordBySms() {
        loggedIn(1);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        tap(info, R.id.rlayout_person_info_accountsafe);
        // In the account-safety popup the first item leads to the password change, and the second
        // (used in changeTheBoundPhone) leads to the phone change.
        popupItem(R.id.tv_window_select_intwo_first).performClick();
        ChangeLoginPasswordActivity change = next(info, ChangeLoginPasswordActivity.class);
        type(change, R.id.etxt_changeloginpass_newphone_num, "13800000001");
        type(change, R.id.etxt_changeloginpass_auth_code, smsCode(change, R.id.btn_changeloginpass_request_auth_code, "13800000001"));
        type(change, R.id.etxt_changeloginpass_newpassword, "111222");
        type(change, R.id.etxt_changeloginpass_password, "111222");
        tap(change, R.id.btn_changeloginpass_sure_change);
        waitFor(change::isFinishing);
        assertEquals("111222", user(1).get("password").getAsString());
        // Reading the file directly confirms that the new password reached the same "user" file;
        // inUrl confirms that 111222 never appeared in a request URL.
        assertEquals("111222", RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString("password", ""));
        assertFalse(inUrl("111222"));
    }

    @Test
    public void changeTheBoundPhone() {
        loggedIn(1);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        tap(info, R.id.rlayout_person_info_accountsafe);
        popupItem(R.id.tv_window_select_intwo_second).performClick();
        ChangeBindPhoneNowActivity now = next(info, ChangeBindPhoneNowActivity.class);
        assertEquals("13800000001", text(now, R.id.tv_bindphonenow_phone_number));
        // This screen takes the code sent to the current phone 13800000001, typed into the field
        // whose id says newphone_num.
        type(now, R.id.etxt_bindphonenow_newphone_num, smsCode(now, R.id.btn_bindphonenow_request_auth_code, "13800000001"));
        tap(now, R.id.btn_bindphonenow_sure_change);
        ChangeBindPhoneActivity change = next(now, ChangeBindPhoneActivity.class);
        type(change, R.id.etxt_bindphone_newphone_num, "13700000001");
        type(change, R.id.etxt_bindphone_auth_code, smsCode(change, R.id.btn_bindphone_request_auth_code, "13700000001"));
        tap(change, R.id.btn_bindphone_sure_change);
        waitFor(change::isFinishing);
        assertEquals("13700000001", user(1).get("loginphone").getAsString());
        // Opening the flow again checks that the screen now shows the new phone.
        tap(info, R.id.rlayout_person_info_accountsafe);
        popupItem(R.id.tv_window_select_intwo_second).performClick();
        assertEquals("13700000001", text(next(info, ChangeBindPhoneNowActivity.class), R.id.tv_bindphonenow_phone_number));
    }

    @Test
    public void loginAndRegisterCheckTheirFieldsInOrder() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The steps below fix one failure at a time, so each toast pins the order in which the
        // screens validate; reordering the checks in an activity changes which toast appears.
        tap(login, R.id.btn_login);
        assertEquals("请输入账号和密码", toast());

        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.etxt_register_account, "1380000");
        tap(reg, R.id.btn_register_request_auth_code);
        assertEquals("请输入正确的手机号码", toast());
        // The agreement box is checked before the account and password, which are still wrong
        // here.
        tap(reg, R.id.btn_register);
        assertEquals("请先同意用户条款", toast());
        tap(reg, R.id.cb_agree);
        type(reg, R.id.etxt_register_account, "");
        tap(reg, R.id.btn_register);
        assertEquals("请输入账号和密码", toast());
        type(reg, R.id.etxt_register_account, "13800000001");
        type(reg, R.id.etxt_register_password, "abc");
        type(reg, R.id.etxt_register_password_again, "abc");
        tap(reg, R.id.btn_register);
        assertEquals("请输入6-20位密码", toast());
        type(reg, R.id.etxt_register_password, "abc123");
        type(reg, R.id.etxt_register_password_again, "abc124");
        tap(reg, R.id.btn_register);
        assertEquals("两次输入的密码不一致", toast());
        type(reg, R.id.etxt_register_password_again, "abc123");
        // A wrong code is caught before the invite code, which is still empty.
        type(reg, R.id.etxt_register_auth_code, "000000");
        tap(reg, R.id.btn_register);
        assertEquals("验证码错误，请重新输入", toast());
        type(reg, R.id.etxt_register_auth_code, smsCode(reg, R.id.btn_register_request_auth_code, "13800000001"));
        tap(reg, R.id.btn_register);
        assertEquals("邀请码不能为空", toast());
        type(reg, R.id.etxt_register_invite_code, "100001");
        // Once every local check passes, the request goes out and the server refuses the existing
        // phone; waiting for the button to be clickable again lets the reply's handling finish
        // before the test ends.
        assertEquals("用户已经存在", tapForToast(reg, R.id.btn_register));
        waitFor(() -> reg.findViewById(R.id.btn_register).isClickable());
        // The refused attempt must not add a second user with that phone.
        assertEquals(1, backend.where("users", "loginphone", "13800000001").size());
    }

    @Test
    public void smsScreensCheckPhoneCodeAndPasswords() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.etxt_forget_password_account, "138000000");
        tap(forget, R.id.btn_forget_password_request_auth_code);
        assertEquals("请输入正确的手机号码", toast());
        type(forget, R.id.etxt_forget_password_account, "13800000002");
        type(forget, R.id.etxt_forget_password_password, "newpass1");
        // A 3-character code gets the wrong-code toast right after the tap, with no wait.
        type(forget, R.id.etxt_forget_password_auth_code, "123");
        tap(forget, R.id.btn_forget_password);
        assertEquals("验证码错误，请重新输入", toast());

        loggedIn(1);
        ChangeLoginPasswordActivity change = Robolectric.buildActivity(ChangeLoginPasswordActivity.class).setup().get();
        type(change, R.id.etxt_changeloginpass_newphone_num, "13800000001");
        tap(change, R.id.btn_changeloginpass_sure_change);
        assertEquals("请输入验证码", toast());
        type(change, R.id.etxt_changeloginpass_auth_code, smsCode(change, R.id.btn_changeloginpass_request_auth_code, "13800000001"));
        type(change, R.id.etxt_changeloginpass_newpassword, "12345");
        type(change, R.id.etxt_changeloginpass_password, "12345");
        tap(change, R.id.btn_changeloginpass_sure_change);
        assertEquals("请输入6-20位密码", toast());
        // The lengths now pass but the two passwords differ; user 1's password stays at 123456.
        type(change, R.id.etxt_changeloginpass_password, "123456");
        type(change, R.id.etxt_changeloginpass_newpassword, "654321");
        tap(change, R.id.btn_changeloginpass_sure_change);
        assertEquals("两次输入的密码不一致", toast());
        assertEquals("123456", user(1).get("password").getAsString());
    }

    @Test
    public void aPhoneInUseCannotBeBoundAndAnUnregisteredOneGoesOnToRegister() {
        loggedIn(1);
        // The intent is built by hand, with the current phone in the loginPhone extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeBindPhoneActivity.class).putExtra("loginPhone", "13800000001");
        ChangeBindPhoneActivity change = open(intent);
        type(change, R.id.etxt_bindphone_newphone_num, "13800000002");
        type(change, R.id.etxt_bindphone_auth_code, smsCode(change, R.id.btn_bindphone_request_auth_code, "13800000002"));
        // 13800000002 already belongs to user 2, so the bind is refused, the screen stays open and
        // user 1's phone is unchanged.
        assertEquals("用户已经存在", tapForToast(change, R.id.btn_bindphone_sure_change));
        assertFalse(change.isFinishing());
        assertEquals("13800000001", user(1).get("loginphone").getAsString());

        // A weibo openid with logintype 2 and no bound account; the phone 13900000022 is
        // unregistered, so binding goes on to RegisterActivity.
        intent = new Intent(RuntimeEnvironment.getApplication(), NewBindPhoneActivity.class).putExtra("openid", "oweibo0001").putExtra("logintype", 2);
        NewBindPhoneActivity bind = open(intent);
        tap(bind, R.id.btn_newbindphone_request_auth_code);
        assertEquals("请输入注册手机号码", toast());
        type(bind, R.id.etxt_newbindphone_phone_num, "13900000022");
        type(bind, R.id.etxt_newbindphone_auth_code, smsCode(bind, R.id.btn_newbindphone_request_auth_code, "13900000022"));
        tap(bind, R.id.btn_newbindphone_bind);
        RegisterActivity reg = next(bind, RegisterActivity.class);
        type(reg, R.id.etxt_register_account, "13900000022");
        // Registration asks for its own SMS code, even though the bind screen already took one.
        type(reg, R.id.etxt_register_auth_code, smsCode(reg, R.id.btn_register_request_auth_code, "13900000022"));
        type(reg, R.id.etxt_register_password, "abc123");
        type(reg, R.id.etxt_register_password_again, "abc123");
        type(reg, R.id.etxt_register_invite_code, "100002");
        tap(reg, R.id.cb_agree);
        tap(reg, R.id.btn_register);
        waitFor(reg::isFinishing);
        assertEquals("注册成功", toast());
        // The new account carries the weibo openid from the bind screen, and invite code 100002 is
        // expected to map to inviterId 2.
        JsonObject u = backend.find("users", "openid_weibo", "oweibo0001");
        assertEquals("13900000022", u.get("loginphone").getAsString());
        assertEquals(2, u.get("inviterId").getAsInt());
        assertNotEquals(0, MainApp.getInstance().getUser_2().getUserId());
    }
}
