/*
 * Robolectric tests that drive the account screens as a user would. Each test opens Home, switches
 * to the Mine tab and follows links to the login, register, forgot-password, pay-password or
 * login-password screen. It types into fields and clicks, then checks the toast, whether the
 * screen finished, LoginManager's login state and the user records held in the test server's
 * state. That state is shared with the server, so every read and write of it here runs inside
 * synchronized on server.state(). SMS codes are read back from the state, and conditions that
 * depend on the server's replies are awaited with waitFor before they are asserted.
 */
package com.zalverix.store;

import android.widget.EditText;
import android.widget.TextView;

import com.zalverix.store.activity.AccountSecureActivity;
import com.zalverix.store.activity.AccountSecureThridConnectActivity;
import com.zalverix.store.activity.AccountSettingActivity;
import com.zalverix.store.activity.ForgetPasswordActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.ModifyLoginPasswordActivity;
import com.zalverix.store.activity.NewLoginActivity;
import com.zalverix.store.activity.RegisterActivity;
import com.zalverix.store.activity.SetPayPasswordActivity;
import com.zalverix.store.user.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Log in and third-party binding, register, passwords. */
public class AccountTest extends AppTest {

    /** Runs what the last click left queued (ButterKnife re-enables clicks from the main looper). */
    @After
    public void settle() {
        idleFor(0);
    }

    /** Home, the Mine tab, its "click to log in". */
    private static NewLoginActivity openLogin() {
        MineActivity2 mine = openMine();
        click(mine, R.id.tv_click_login);
        return next(mine, NewLoginActivity.class);
    }

    private static MineActivity2 openMine() {
        // setup() takes a fresh Home through create, start and resume so its views can be clicked;
        // each call builds a new one.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.ll_mine_page);
        return next(home, MineActivity2.class);
    }

    /** Clicks the view, then lets the main looper run what the click queued, as the next frame would. */
    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        idleFor(0);
    }

    /**
     * setText fires the field's text watchers at once, and emptyPhoneAndShortCodeAreRefused reads
     * the resulting enabled state without a click.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Locks the state's own monitor for the lookup and gives null for an unknown phone, which
     * forcedRecommenderMustBeFilledIn expects.
     */
    private static State.User user(String phone) {
        synchronized (server.state()) {
            return server.state().userByPhone(phone);
        }
    }

    /** The code the server sent to the phone (printed in its log on a run). */
    private static String smsCode(String phone) {
        // The code request is answered asynchronously, so this first waits until the server has
        // stored a code for the phone. The code stays in smsCodes until a login uses it, so the
        // second locked read still finds it.
        waitFor(() -> {
            synchronized (server.state()) {
                return server.state().smsCodes.containsKey(phone);
            }
        });
        synchronized (server.state()) {
            return server.state().smsCodes.get(phone);
        }
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so a later toast hides an earlier match and the wait
        // goes on.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in on the login screen in password mode; returns the screen. */
    private static NewLoginActivity passwordLogin(String phone, String password) {
        NewLoginActivity login = openLogin();
        // The screen opens in code mode, as smsCodeLoginLogsIn shows, so one toggle switches to
        // password mode.
        click(login, R.id.tv_change_login_mode);
        type(login, R.id.edt_input_phone_number, phone);
        type(login, R.id.edt_input_code_password, password);
        click(login, R.id.btn_confirm_login);
        return login;
    }

    private static void addUser(String phone, String password) {
        synchronized (server.state()) {
            State.User u = new State.User();
            u.id = server.state().newId();
            u.phone = phone;
            u.password = password;
            // For an 11-digit phone, substring(7) keeps the last four digits for the nickname and
            // substring(5) the last six for the promote code; newId keeps the id unique.
            u.nickName = "用户" + phone.substring(7);
            u.promoteCode = "P" + phone.substring(5);
            server.state().users.add(u);
        }
    }

    // ---- log in and third-party binding ----

    @Test
    public void passwordLoginFromTheMineTabLogsIn() {
        NewLoginActivity login = passwordLogin("13800000001", "123456");
        // Waits for the login screen to finish after the reply before checking the session and the
        // toast.
        waitFor(login::isFinishing);
        assertTrue(LoginManager.isLoggedIn());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            // The token the app saved in its preferences must map, on the server, to the same user
            // record as the phone.
            assertEquals(user("13800000001"), server.state().userByToken(app.utils.PrefsUtils.getString("token")));
        }
    }

    @Test
    public void smsCodeLoginLogsIn() {
        NewLoginActivity login = openLogin();
        type(login, R.id.edt_input_phone_number, "13800000002");
        click(login, R.id.tv_get_code);
        String code = smsCode("13800000002");
        // The get-code button turns into a countdown ending in s once the send succeeds; waiting
        // for it makes the login click come after the handled send.
        waitFor(() -> ((TextView) login.findViewById(R.id.tv_get_code)).getText().toString().endsWith("s"));
        type(login, R.id.edt_input_code_password, code);
        click(login, R.id.btn_confirm_login);
        waitFor(login::isFinishing);
        assertTrue(LoginManager.isLoggedIn());
        synchronized (server.state()) {
            // Logging in consumes the code, so the server no longer holds one for the phone.
            assertFalse(server.state().smsCodes.containsKey("13800000002"));
        }
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStaysLoggedOut() {
        // The wrong password gets the server's own message toasted, and the screen stays open.
        NewLoginActivity login = passwordLogin("13800000001", "654321");
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(LoginManager.isLoggedIn());
    }

    @Test
    public void emptyPhoneAndShortCodeAreRefused() {
        NewLoginActivity login = openLogin();
        type(login, R.id.edt_input_phone_number, "");
        // With an empty phone, the prompt toast appears during the click itself, so it is asserted
        // without waiting.
        click(login, R.id.tv_get_code);
        assertEquals(login.getString(R.string.text_input_phone_number), ShadowToast.getTextOfLatestToast());

        type(login, R.id.edt_input_phone_number, "13800000002");
        // A three-character code leaves the confirm button disabled, and since no code was
        // requested for this phone, smsCodes has none.
        type(login, R.id.edt_input_code_password, "123");
        assertFalse(login.findViewById(R.id.btn_confirm_login).isEnabled());
        synchronized (server.state()) {
            assertFalse(server.state().smsCodes.containsKey("13800000002"));
        }
    }

    @Test
    public void thirdPartyBindingReportsThatSignInIsNotAvailable() {
        logIn("13800000001", "123456");
        MineActivity2 mine = openMine();
        click(mine, R.id.iv_setting);
        AccountSettingActivity settings = next(mine, AccountSettingActivity.class);
        // Waits until the connect type has loaded before opening the binding screen.
        waitFor(() -> ((TextView) settings.findViewById(R.id.tvConnectType)).getText().length() > 0);
        click(settings, R.id.rltConnectAccount);
        AccountSecureThridConnectActivity connect = next(settings, AccountSecureThridConnectActivity.class);
        assertEquals("去关联", ((TextView) connect.findViewById(R.id.tv_wx_gl)).getText().toString());

        // The rl_wx_gl row answers with the install-client prompt and the rl_qq_gl row with a
        // failure toast; neither adds a third-party binding to the user.
        click(connect, R.id.rl_wx_gl);
        waitForToast(connect.getString(R.string.text_install_weixin_client));
        click(connect, R.id.rl_qq_gl);
        waitForToast("关联失败");
        assertTrue(user("13800000001").thirdParty.isEmpty());
    }

    // ---- register ----

    @Test
    public void registerWithCodeAndRecommenderLogsInTheNewUser() {
        NewLoginActivity login = openLogin();
        click(login, R.id.tv_new_member_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.edt_register_input_phone_number, "13900000011");
        click(register, R.id.tv_get_code);
        type(register, R.id.edt_register_input_code_password, smsCode("13900000011"));
        type(register, R.id.edt_register_input_password, "abc123");
        // Typing a registered phone as recommender makes the screen show that recommender's info;
        // the wait keeps the confirm click after that lookup.
        type(register, R.id.edt_register_share_person, "13800000001");
        waitFor(() -> register.findViewById(R.id.layout_recommender_info).getVisibility() == android.view.View.VISIBLE);
        ((android.widget.CheckBox) register.findViewById(R.id.cb_regiter_deal)).setChecked(true);
        click(register, R.id.btn_confirm_register);

        waitFor(register::isFinishing);
        assertTrue(LoginManager.isLoggedIn());
        State.User u = user("13900000011");
        assertNotNull(u);
        assertEquals("abc123", u.password);
        // The new user records the recommender's promote code as promoteBy.
        assertEquals(user("13800000001").promoteCode, u.promoteBy);
    }

    @Test
    public void forcedRecommenderMustBeFilledIn() {
        // limit = 1 makes the recommender field compulsory, as the visible layout below confirms;
        // finally puts back 0 even if an assertion fails.
        MyApplication.getInstance().limit = 1;
        try {
            NewLoginActivity login = openLogin();
            click(login, R.id.tv_new_member_register);
            RegisterActivity register = next(login, RegisterActivity.class);
            assertEquals(android.view.View.VISIBLE, register.findViewById(R.id.layout_recommender).getVisibility());
            type(register, R.id.edt_register_input_phone_number, "13900000012");
            click(register, R.id.tv_get_code);
            waitForToast(register.getString(R.string.text_phone_code_send_success));
            type(register, R.id.edt_register_input_code_password, smsCode("13900000012"));
            ((android.widget.CheckBox) register.findViewById(R.id.cb_regiter_deal)).setChecked(true);
            click(register, R.id.btn_confirm_register);
            // The missing recommender is refused during the click, so no user is created for the
            // phone.
            assertEquals("请输入推荐人", ShadowToast.getTextOfLatestToast());
            assertFalse(register.isFinishing());
            assertEquals(null, user("13900000012"));
        } finally {
            MyApplication.getInstance().limit = 0;
        }
    }

    // ---- passwords ----

    @Test
    public void forgotPasswordWithCodeSetsANewPassword() {
        // A fresh user keeps the password change away from the seeded accounts that other tests
        // log in with.
        addUser("13900000021", "oldpass1");
        NewLoginActivity login = openLogin();
        click(login, R.id.tv_change_login_mode);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_phone_number, "13900000021");
        click(forget, R.id.tv_get_phone_code);
        waitFor(() -> forget.getString(R.string.text_phone_code_send_success).equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.et_phone_code, smsCode("13900000021"));
        // The first confirm moves from the phone step to the new-password step.
        click(forget, R.id.tv_confirm);
        // the bar's one 返回 keeps the screen's rule: from the password step it goes back to the phone step
        assertEquals(1, java.util.Collections.frequency(texts(forget.getWindow().getDecorView()), "返回"));
        touch(forget.findViewById(R.id.iv_back));
        assertFalse(forget.isFinishing());
        assertEquals(android.view.View.VISIBLE, forget.findViewById(R.id.layout_phone).getVisibility());
        // Confirm again to get back to the password step before typing the new password.
        click(forget, R.id.tv_confirm);
        type(forget, R.id.et_login_password, "newpass1");
        click(forget, R.id.tv_confirm);

        waitFor(forget::isFinishing);
        assertEquals(forget.getString(R.string.text_password_modify_success), ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", user("13900000021").password);
        // The server must now refuse the old password and accept the new one.
        NewLoginActivity old = passwordLogin("13900000021", "oldpass1");
        waitForToast("用户名或密码错误");
        assertFalse(LoginManager.isLoggedIn());
        logIn("13900000021", "newpass1");
    }

    @Test
    public void payPasswordIsSetWithACode() {
        MineActivity2 mine = openMine();
        // While logged out, the pay-password entry opens login; after logging in, the pay-password
        // screen is started from the Mine screen, so it is looked up from mine.
        click(mine, R.id.zhifumima);
        NewLoginActivity login = next(mine, NewLoginActivity.class);
        click(login, R.id.tv_change_login_mode);
        type(login, R.id.edt_input_phone_number, "13800000002");
        type(login, R.id.edt_input_code_password, "123456");
        click(login, R.id.btn_confirm_login);
        SetPayPasswordActivity pay = next(mine, SetPayPasswordActivity.class);
        type(pay, R.id.etPassword, "246810");
        type(pay, R.id.etPasswordAgain, "246810");
        click(pay, R.id.btn_addaccount_code);
        // Waits for the code-sent toast before reading the code and confirming.
        waitFor(() -> "验证码发送成功，请稍候查看短信".equals(ShadowToast.getTextOfLatestToast()));
        type(pay, R.id.et_addaccount_code, smsCode("13800000002"));
        click(pay, R.id.btnConFinish);

        waitFor(pay::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The pay password is stored on the user record as typed.
        assertEquals("246810", user("13800000002").payPassword);
    }

    @Test
    public void changingTheLoginPasswordLogsOutAndTheNewOneWorks() {
        // A fresh user is used, since this test changes the password and ends logged out.
        addUser("13900000031", "first11");
        logIn("13900000031", "first11");
        MineActivity2 mine = openMine();
        click(mine, R.id.iv_setting);
        AccountSettingActivity settings = next(mine, AccountSettingActivity.class);
        click(settings, R.id.rltAccountSecure);
        AccountSecureActivity secure = next(settings, AccountSecureActivity.class);
        click(secure, R.id.rltLoginPwd);
        ModifyLoginPasswordActivity modify = next(secure, ModifyLoginPasswordActivity.class);
        type(modify, R.id.etOldPassword, "first11");
        type(modify, R.id.etNewPassword, "second2");
        type(modify, R.id.etNewPasswordAgain, "second2");
        click(modify, R.id.btnConfirm);

        waitFor(modify::isFinishing);
        // A changed login password ends the session and also closes the security screen, and the
        // new password then logs in again.
        assertFalse(LoginManager.isLoggedIn());
        assertTrue(secure.isFinishing());
        assertEquals("second2", user("13900000031").password);
        logIn("13900000031", "second2");
    }

    @Test
    public void wrongOldPasswordShowsTheServerMessage() {
        logIn("13800000002", "123456");
        MineActivity2 mine = openMine();
        click(mine, R.id.iv_setting);
        AccountSettingActivity settings = next(mine, AccountSettingActivity.class);
        click(settings, R.id.rltAccountSecure);
        AccountSecureActivity secure = next(settings, AccountSecureActivity.class);
        click(secure, R.id.rltLoginPwd);
        ModifyLoginPasswordActivity modify = next(secure, ModifyLoginPasswordActivity.class);
        type(modify, R.id.etOldPassword, "999999");
        type(modify, R.id.etNewPassword, "second2");
        type(modify, R.id.etNewPasswordAgain, "second2");
        click(modify, R.id.btnConfirm);

        // The wrong old password gets the server's message, and the session and stored password
        // stay unchanged.
        waitForToast("原密码错误");
        assertTrue(LoginManager.isLoggedIn());
        assertEquals("123456", user("13800000002").password);
    }
}
