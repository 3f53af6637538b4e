/*
 * Drives the sign-in, registration and password-reset screens against the backend store, checking
 * toasts, the DENGLI_I login record and the store's users and captchas. Before each test, device()
 * fixes the device id. The static logIn helper fills the two sign-in fields and calls denglu, and
 * most flows here use it. Registration numbers come from nanoTime, so runs do not collide with
 * seeded or earlier accounts.
 */
package com.hk.meltavo.myself;

import static com.hk.meltavo.myself.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TabHost;

import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SignInActivityTest extends AppTest {

    @Before
    public void device() {
        // Any screen that reads the device id gets this fixed value in every test.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
    }

    /** U1: Me tab → log in → the login record is set, and the Me tab, come back to, shows the user. */
    @Test
    public void logInFromMe() {
        ActivityController<HomeFrameActivity> home = Robolectric.buildActivity(HomeFrameActivity.class).setup();
        TabHost tabs = (TabHost) home.get().findViewById(R.id.TabHost1);
        // Tab index 2 is the Me tab, whose not-logged-in view weidenglu carries the login entry.
        tabs.setCurrentTab(2);
        tabs.getCurrentView().findViewById(R.id.weidenglu).performClick();
        SignInActivity signIn = start(nextStarted());
        // The home frame is paused and stopped while sign-in runs, so the later resume is what
        // makes the Me tab show the user.
        home.pause().stop();
        logIn(signIn, "61234567", "123456");
        assertEquals("登录成功", toast());
        assertTrue(signIn.isFinishing());
        assertEquals("1", new DENGLI_I(signIn).getUserId());
        // After a successful login, the phone_numberw preferences must not keep a password entry.
        assertFalse(signIn.getSharedPreferences("phone_numberw", Context.MODE_PRIVATE).contains("password"));

        home.resume();
        assertEquals("陈大文", text(tabs.getCurrentView(), R.id.yonhu_haoma));
    }

    /** A wrong password and a number of the wrong length are refused; no login record is written. */
    @Test
    public void logInRefusals() {
        SignInActivity signIn = start(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
        assertFalse(urlsOf(() -> logIn(signIn, "61234567", "654321")).toString().contains("user_word")); // sent in the body
        assertEquals("账号或密码错误", toast());
        ShadowToast.reset();
        // Seven digits instead of eight draw their own message. No refusal writes a login record,
        // so the user id stays empty and the screen stays open.
        logIn(signIn, "6123456", "123456");
        assertEquals("请填写正确的号码", toast());
        assertEquals("", new DENGLI_I(signIn).getUserId());
        assertFalse(signIn.isFinishing());
    }

    /** U2: SMS code → code check → password step → register → log in with the new account. */
    @Test
    public void register() {
        // Builds 5 followed by nanoTime modulo 10^7, padded to seven digits. For example,
        // 123456789012 gives 56789012, an eight-digit number not yet registered.
        String phone = String.format("5%07d", System.nanoTime() % 10000000);
        Register_activity register = start(new Intent(RuntimeEnvironment.getApplication(), Register_activity.class));
        type(register, R.id.textView9, phone);
        register.yanchengm(null);
        // The issued code is read straight from the store's captchas map, keyed by phone, once it
        // appears there.
        assertTrue(until(() -> Accounts.store().captchas.containsKey(phone)));
        type(register, R.id.yanzhenma, Accounts.store().captchas.get(phone));
        register.xiayibo(null);
        RegisterPasswordActivity password = start(nextStarted());
        type(password, R.id.et_password, "pw" + phone);
        password.findViewById(R.id.tv_submit).performClick();
        assertEquals("注册成功", toast());

        // Registration leads to the sign-in screen, where the new number and its password must
        // produce a non-empty user id.
        SignInActivity signIn = start(nextStarted());
        logIn(signIn, phone, "pw" + phone);
        assertTrue(until(() -> !new DENGLI_I(signIn).getUserId().isEmpty()));
    }

    /** A registered phone gets no code; a wrong code leads nowhere; no password is taken without a checked code. */
    @Test
    public void registerRefusals() {
        Register_activity register = start(new Intent(RuntimeEnvironment.getApplication(), Register_activity.class));
        type(register, R.id.textView9, "61234567");
        register.yanchengm(null);
        assertEquals("该手机号已注册", toast());

        String phone = String.format("5%07d", System.nanoTime() % 10000000);
        type(register, R.id.textView9, phone);
        register.yanchengm(null);
        assertTrue(until(() -> Accounts.store().captchas.containsKey(phone)));
        // A wrong code must not start the password step; the null next started activity at the end
        // proves it.
        type(register, R.id.yanzhenma, "x");
        register.xiayibo(null);
        // The password screen is then opened directly, with dianhua set to a number that never had
        // a code checked, so submitting must be refused.
        Register_activity.dianhua = phone + "0";
        RegisterPasswordActivity password = start(new Intent(register, RegisterPasswordActivity.class));
        type(password, R.id.et_password, "pw");
        ShadowToast.reset();
        password.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先验证手机号", toast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /** U3: SMS code for a registered phone → code check → new password → log in with it. */
    @Test
    public void resetPassword() {
        forgot_password forgot = start(new Intent(RuntimeEnvironment.getApplication(), forgot_password.class));
        type(forgot, R.id.textView9, "13800138000");
        forgot.huoquyanzhengma(null);
        assertTrue(until(() -> "成功".equals(ShadowToast.getTextOfLatestToast()))); // the server's answer, not the code
        // The reset code also comes from the captchas map; this phone belongs to user 2, as the
        // last check shows.
        type(forgot, R.id.yanzhenma_xiugaimima, Accounts.store().captchas.get("13800138000"));
        forgot.xiayibo(null);
        ModifypasswordActivity modify = start(nextStarted());
        type(modify, R.id.et_password, "new-word");
        ShadowToast.reset();
        modify.findViewById(R.id.tv_submit).performClick();
        assertEquals("修改成功", toast());
        assertEquals("new-word", Accounts.user("2", "user_word"));
    }

    /**
     * Calls denglu directly instead of clicking a button, after typing phone and password into the
     * two fields.
     */
    static void logIn(SignInActivity signIn, String phone, String password) {
        type(signIn, R.id.Phone, phone);
        type(signIn, R.id.password, password);
        signIn.denglu(null);
    }
}
