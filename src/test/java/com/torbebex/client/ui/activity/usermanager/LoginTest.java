package com.torbebex.client.ui.activity.usermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.me.NewMeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Logging in: the Me tab's 登录/注册 opens the one-tap login, which falls back to the
 * phone form; the SMS code the stand-in sent logs the user in and the Me tab shows the user. Then
 * the form's refusals, a second login of the same phone, the area-code picker and WeChat login.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LoginTest {
    private final StubServer server = AppTestRunner.server();
    private Screens s;

    @Before
    public void loggedOut() {
        server.withdrawAppVersions();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        OkGo.getInstance().getCommonHeaders().remove("token");
    }

    @Test
    public void theSmsCodeTheServerSentLogsInFromTheMeTabAndTheMeTabShowsTheUser() {
        s = Screens.launch();
        MainActivity main = s.screen(MainActivity.class, 6);
        s.tap("me_ll");
        s.tapText("登录/注册");
        // No operator network here: the one-tap login hands over to the phone form
        s.screen(LoginActivity.class, 5);
        assertTrue(s.wasStarted(OneLoginActivity.class));

        s.tap("iv_gouxuan");
        logIn("13800001111", null);
        // A first login goes on to the onboarding questionnaire (OnboardingTest) over the main screen
        s.closeOnboarding();
        s.until("the login screen to close", 5, () -> s.top() == main);
        assertTrue(AppContext.isLoggedIn);
        s.tap("me_ll");
        s.until("the user on the Me tab", 5, () -> "用户1111".equals(meTabName(main)));
    }

    @Test
    public void anEmptyPhoneAnUnreadPolicyAndAWrongCodeAreRefused() {
        openLoginScreen();
        s.tap("btn_login");
        assertEquals("请先阅读用户隐私政策", ShadowToast.getTextOfLatestToast());
        s.tap("iv_gouxuan");
        s.tap("btn_login");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        logIn("13800002222", "000000");
        s.pass(1);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppContext.isLoggedIn);
        assertTrue(s.top() instanceof LoginActivity);
    }

    @Test
    public void aSecondLoginOfTheSamePhoneFindsTheSameUser() {
        openLoginScreen();
        s.tap("iv_gouxuan");
        logIn("13800003333", null);
        // A new account is asked the onboarding questions after each login until it claims its plan
        s.closeOnboarding();
        s.until("the login", 5, () -> s.top() == null);
        int first = server.userId(BaseApplication.token);
        String firstToken = BaseApplication.token;

        openLoginScreen();
        logIn("13800003333", null);
        s.closeOnboarding();
        s.until("the second login", 5, () -> s.top() == null);
        assertNotEquals(firstToken, BaseApplication.token);
        assertEquals(first, server.userId(BaseApplication.token));
    }

    @Test
    public void theAreaCodePickerSetsTheCodeAndWechatLoginReportsWechatMissing() {
        openLoginScreen();
        s.tap("iv_gouxuan");
        s.tap("num_area");
        s.tapText("中国香港");
        assertEquals("+852", ((TextView) s.view("num_area")).getText().toString());

        s.tap("tv_wechat_login");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(AppContext.isLoggedIn);
    }

    @Test
    public void theNextLoginKeepsTheAreaCodeOfThePhoneItOffers() {
        openLoginScreen();
        s.tap("iv_gouxuan");
        s.tap("num_area");
        s.tapText("中国香港");
        logIn("51234567", null);
        s.closeOnboarding();
        s.until("the login", 5, () -> s.top() == null);

        openLoginScreen();
        assertEquals("51234567", ((TextView) s.view("et_account")).getText().toString());
        assertEquals("+852", ((TextView) s.view("num_area")).getText().toString());
    }

    private void openLoginScreen() {
        s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        s.pass(1);
    }

    /** Enters the phone, asks for a code and logs in with it, or with the given wrong code. */
    private void logIn(String phone, String code) {
        ((TextView) s.view("et_account")).setText(phone);
        s.tap("tv_get_verify_code");
        s.until("the SMS code", 5, () -> server.smsCode(phone) != null);
        ((TextView) s.view("et_verify_code")).setText(code != null ? code : server.smsCode(phone));
        s.tap("btn_login");
    }

    private static String meTabName(MainActivity main) {
        android.view.View tab = Screens.tab(main, NewMeFragment.class);
        return tab == null ? null : ((TextView) tab.findViewById(R.id.username)).getText().toString();
    }
}
