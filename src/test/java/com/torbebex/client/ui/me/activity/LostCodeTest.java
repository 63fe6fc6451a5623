package com.torbebex.client.ui.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The login screens of the newer tree, opened with the extras their callers put in: the lost-code
 * page logs in with a code sent by mail and gives the account the phone it came with; binding a
 * phone logs in with the SMS code; a wrong mail code is refused; the one-tap login, with no
 * operator network, offers the code login, which logs in with the SMS code; the login's area-code
 * picker sets the code.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LostCodeTest {
    private final StubServer server = AppTestRunner.server();
    private Screens s;

    @Before
    public void loggedOut() {
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        OkGo.getInstance().getCommonHeaders().remove("token");
    }

    @Test
    public void aMailCodeLogsInAndTheAccountKeepsThePhone() {
        Activity lostCode = open(LostCodeActivity.class, "phoneText", "13800004444");
        assertEquals("手机号码   13800004444", ((TextView) s.view("mPhoneText")).getText().toString());
        ((TextView) s.view("et_email")).setText("lost@example.com");
        String before = server.lastCode();
        s.tap("tv_get_verify_code");
        s.until("the mail code", 5, () -> server.lastCode() != null && !server.lastCode().equals(before));
        ((TextView) s.view("et_code")).setText(server.lastCode());
        s.tap("iv_gouxuan");
        s.tap("btn_bind");
        // A new account's login goes on to the onboarding questionnaire (OnboardingTest)
        s.closeOnboarding();
        s.until("the login", 5, () -> s.top() == null);
        assertTrue(AppContext.isLoggedIn);
        // The phone now logs in to the same account
        assertEquals(server.userId(BaseApplication.token), server.userId(server.login("13800004444")));
    }

    @Test
    public void aWrongMailCodeIsRefused() {
        open(LostCodeActivity.class, "phoneText", "13800005555");
        ((TextView) s.view("et_email")).setText("wrong@example.com");
        s.tap("tv_get_verify_code");
        ((TextView) s.view("et_code")).setText("000000");
        s.tap("iv_gouxuan");
        s.tap("btn_bind");
        s.pass(1);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppContext.isLoggedIn);
    }

    @Test
    public void bindingAPhoneLogsInWithTheSmsCode() {
        Activity bind = open(BindMobileActivity.class, "userCode", "wx-user");
        ((TextView) s.view("et_account")).setText("13800006666");
        s.tap("tv_get_verify_code");
        s.until("the SMS code", 5, () -> server.smsCode("13800006666") != null);
        ((TextView) s.view("et_verify_code")).setText(server.smsCode("13800006666"));
        s.tap("btn_login");
        // A new account's login goes on to the onboarding questionnaire (OnboardingTest)
        s.closeOnboarding();
        s.until("the login", 5, () -> s.top() == null);
        assertTrue(AppContext.isLoggedIn);
        assertEquals(server.userId(BaseApplication.token), server.userId(server.login("13800006666")));
    }

    @Test
    public void theOneTapLoginWithoutAnOperatorOffersTheCodeLoginWhichLogsIn() {
        open(OneLoginActivity.class, "tag", "loginMode");
        s.tap("bt_ok");
        LoginActivity login = s.screen(LoginActivity.class, 5);
        s.tap("iv_gouxuan");
        ((TextView) s.view("et_account")).setText("13800007777");
        s.tap("tv_get_verify_code");
        s.until("the SMS code", 5, () -> server.smsCode("13800007777") != null);
        ((TextView) s.view("et_verify_code")).setText(server.smsCode("13800007777"));
        s.tap("btn_login");
        // A new account goes on to the onboarding questions
        s.until("the login", 5, () -> login.isFinishing());
        assertTrue(AppContext.isLoggedIn);
        assertEquals(server.userId(BaseApplication.token), server.userId(server.login("13800007777")));
    }

    @Test
    public void theAreaCodePickerSetsTheCode() {
        open(LoginActivity.class, "tag", "loginMode");
        s.tap("num_area");
        s.tapText("中国香港");
        assertEquals("+852", ((TextView) s.view("num_area")).getText().toString());
    }

    private Activity open(Class<?> screen, String key, String value) {
        s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value));
        Activity opened = s.top();
        s.pass(1);
        return opened;
    }
}
