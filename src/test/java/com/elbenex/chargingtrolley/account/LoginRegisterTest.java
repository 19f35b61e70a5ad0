/*
 * Drives the login, registration and forgotten-password screens under Robolectric against a
 * BackendServer that StandIn.start() opens anew for each test. Each test types into the real
 * views, clicks, waits for a counted backend request such as app/appLogin, and then checks the
 * outcome in four places: SpUtil preferences, toasts or dialogs, the next started intent, and the
 * backend's db. The signing certificate must be set in setUp before any LoginActivity is built.
 * The register and password-reset flows read the SMS code from the backend's smsCodes records, so
 * smsCode only works after basewap/smsSend has been seen.
 */
package com.elbenex.chargingtrolley.account;

import static com.elbenex.chargingtrolley.support.ScreenSteps.PHONE;
import static com.elbenex.chargingtrolley.support.ScreenSteps.dialogText;
import static com.elbenex.chargingtrolley.support.ScreenSteps.nextStarted;
import static com.elbenex.chargingtrolley.support.ScreenSteps.text;
import static com.elbenex.chargingtrolley.support.ScreenSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.widget.CheckBox;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.activity.ForgetPasswordActivity;
import com.elbenex.chargingtrolley.activity.LoginActivity;
import com.elbenex.chargingtrolley.activity.MainActivity;
import com.elbenex.chargingtrolley.activity.RegisterActivity;
import com.elbenex.chargingtrolley.activity.SettingPasswordActivity;
import com.elbenex.chargingtrolley.support.StandIn;
import com.elbenex.chargingtrolley.utils.MD5;
import com.elbenex.chargingtrolley.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.Db;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    /**
     * Holds the BackendServer returned by StandIn.start(); tests read its db and requests() to
     * check what the screens sent.
     */
    private BackendServer s;
    /**
     * The Robolectric application context, through which SpUtil reads the preferences the
     * activities wrote.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        s = StandIn.start();
        // The device's part: the app's signing certificate, which LoginActivity logs.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082")};
    }

    /**
     * Builds LoginActivity through setup(), fills both fields and clicks login, but does not wait
     * for a request, so callers decide whether one is expected at all.
     */
    private LoginActivity logIn(String phone, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_longin_username, phone);
        type(a, R.id.et_longin_password, password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    /** The code the SMS gateway sent to the phone. */
    private String smsCode(String phone) {
        // Looks up the smsCodes record for the phone; it exists only once the basewap/smsSend
        // request has been handled.
        return Db.s(s.db.find("smsCodes", "phone", phone), "code");
    }

    @Test
    public void logInSavesTheLoginAndTheNextStartFillsItIn() {
        LoginActivity a = logIn(PHONE, "123456");
        // The second argument is how many app/appLogin requests must have arrived so far in this
        // test, so 1 means the first login.
        StandIn.waitForRequest("app/appLogin", 1);
        assertTrue(a.isFinishing());
        assertEquals(PHONE, SpUtil.getString(app, "UserPhone"));
        // The stored password is read back through MD5.decrypt, which must return exactly the
        // typed "123456".
        assertEquals("123456", MD5.decrypt(SpUtil.getString(app, "UserPassword")));
        assertEquals("true", SpUtil.getString(app, "isLogin"));

        // A fresh LoginActivity with nothing typed must fill both fields from the preferences
        // saved by the first login.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(PHONE, text(again, R.id.et_longin_username));
        assertEquals("123456", text(again, R.id.et_longin_password));
        assertTrue(again.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheStandInsMessage() {
        // "654321" is not the password that the first test logs in with for PHONE.
        LoginActivity a = logIn(PHONE, "654321");
        StandIn.waitForRequest("app/appLogin", 1);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A key that was never written reads back as the empty string, so "" here means no login
        // was recorded.
        assertEquals("", SpUtil.getString(app, "isLogin"));
    }

    @Test
    public void emptyFieldsAndABadPhoneGetTheScreensOwnMessages() {
        // All three attempts must fail before any network call: an empty phone and an empty
        // password each show a toast.
        logIn("", "123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        logIn(PHONE, "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // "1380000" has only seven digits, so the format check rejects it, and this message
        // appears in a dialog rather than a toast.
        logIn("1380000", "123456");
        assertEquals("手机号格式不正确", dialogText());
        assertTrue(s.requests().isEmpty());
    }

    /**
     * Reaches RegisterActivity through the login screen's "注册" link, using the intent
     * LoginActivity really started, then requests a code, enters the right or a wrong one, enters
     * the same password twice, ticks the agreement box and submits.
     */
    private RegisterActivity register(String phone, boolean rightCode) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("注册", text(login, R.id.tv_right_operate));
        login.findViewById(R.id.tv_right_operate).performClick();
        Intent open = nextStarted(login, RegisterActivity.class);
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        type(a, R.id.register_phone, phone);
        a.findViewById(R.id.register_get_yzm).performClick();
        StandIn.waitForRequest("basewap/smsSend", 1);
        String code = smsCode(phone);
        // The wrong code always differs from the real one: if the real code is "000000" it types
        // "111111", otherwise it types "000000".
        type(a, R.id.register_yzm, rightCode ? code : code.equals("000000") ? "111111" : "000000");
        type(a, R.id.register_passwork, "abc123");
        type(a, R.id.register_passwork_again, "abc123");
        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(true);
        a.findViewById(R.id.register_finish).performClick();
        StandIn.waitForRequest("app/appRegister", 1);
        return a;
    }

    @Test
    public void registerWithTheSmsCodeLogsInAndGoesHome() {
        RegisterActivity a = register("13900000002", true);
        // The backend keeps the registered password as the typed "abc123".
        assertEquals("abc123", Db.s(s.db.user("13900000002"), "password"));
        assertEquals("13900000002", SpUtil.getString(app, "UserPhone"));
        assertEquals("true", SpUtil.getString(app, "isLogin"));
        nextStarted(a, MainActivity.class);
        // The first broadcast the application sent must carry the action "finish".
        Intent finish = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("finish", finish.getAction());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        RegisterActivity a = register("13900000002", false);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No user record may exist for the phone after a refused code.
        assertNull(s.db.user("13900000002"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", SpUtil.getString(app, "isLogin"));
    }

    @Test
    public void aForgottenPasswordIsResetAndLoggingInWithTheNewOneWorks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgotten-password flow runs in three steps: phone and SMS code, a code check, then
        // a new password, with each step's intent taken from the previous screen.
        login.findViewById(R.id.tv_forget_passwork).performClick();
        Intent forget = nextStarted(login, ForgetPasswordActivity.class);

        ForgetPasswordActivity f = Robolectric.buildActivity(ForgetPasswordActivity.class, forget).setup().get();
        type(f, R.id.forget_phone, PHONE);
        f.findViewById(R.id.forget_yzm_get).performClick();
        StandIn.waitForRequest("basewap/smsSend", 1);
        type(f, R.id.forget_yzm, smsCode(PHONE));
        f.findViewById(R.id.forget_password_next).performClick();
        StandIn.waitForRequest("app/appCheckVerificationCode", 1);
        Intent step2 = nextStarted(f, SettingPasswordActivity.class);
        // The phone is handed to the password screen as the UserPhone extra.
        assertEquals(PHONE, step2.getStringExtra("UserPhone"));

        Activity p = Robolectric.buildActivity(SettingPasswordActivity.class, step2).setup().get();
        type(p, R.id.editText3, "newpass");
        type(p, R.id.editText4, "newpass");
        p.findViewById(R.id.button_finish).performClick();
        StandIn.waitForRequest("app/appResetPassword", 1);
        nextStarted(p, MainActivity.class);

        // Clears the login flag that the reset may have set, so the final check shows that logging
        // in with "newpass" succeeds on its own.
        SpUtil.put(app, "isLogin", "");
        LoginActivity a = logIn(PHONE, "newpass");
        StandIn.waitForRequest("app/appLogin", 1);
        assertTrue(a.isFinishing());
        assertEquals("true", SpUtil.getString(app, "isLogin"));
    }
}
