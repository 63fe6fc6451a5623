/*
 * Tests the settings reached from the Me tab and the newest settings screen, all with one account,
 * 13900000777. Before each test, loggedIn stores that account's token and clears the in-memory
 * login, and meTab then launches the app, waits for the login and opens the Me tab. The tests then
 * drive the settings pages and check the result three ways: the texts the screens show, the
 * preferences the app stored, and the requests the server received. Cancelling the account deletes
 * it on the server, which is why the token is fetched again before every test.
 */
package com.torbebex.client.ui.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.me.EditUserInfoActivity;
import com.torbebex.client.ui.me.EditUserNameActivity;
import com.torbebex.client.ui.me.NewMeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Settings: from the Me tab's settings, clearing the cache, logging out (the Me tab shows
 * 未登录 again) and cancelling the account (the stand-in forgets the user); the newest settings
 * screen (which nothing in the running app opens) with its personalisation switch, permissions
 * page and log out.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SettingsTest {
    private final StubServer server = AppTestRunner.server();
    private Screens s;
    /**
     * Fetched anew before each test, so a test that runs after the cancellation gets the new
     * account's token.
     */
    private String token;

    /**
     * Runs before each test but does not launch the app; meTab does that, so each test can read
     * server state, such as the user id, first.
     */
    @Before
    public void loggedIn() {
        server.withdrawAppVersions();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        token = server.login("13900000777");
        SharedPreferenceUtil.put("token", token);
        // The in-memory login state is cleared, so the launched app logs in from the stored token
        // and not from an earlier test's header.
        OkGo.getInstance().getCommonHeaders().remove("token");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
    }

    @Test
    public void theMeTabsSettingsClearTheCacheAndLogOut() {
        MainActivity main = meTab();
        // The avatar area on the Me tab opens the edit-profile screen, where the settings rows
        // live.
        s.tap("iv_userinfo");
        s.screen(EditUserInfoActivity.class, 5);
        s.tap("user_clean");
        // Waits long enough for the clearing to finish and its toast to show before the size is
        // checked.
        s.pass(3.5);
        assertEquals("清理成功！", ShadowToast.getTextOfLatestToast());
        // After clearing, the cache size label reads zero in the page's own format.
        assertEquals("0.0B", ((TextView) s.view("cache_size")).getText().toString());

        s.tap("user_exit");
        // Confirms the dialog; the left button would cancel it.
        s.tap("dialog_right");
        s.until("the Me tab", 5, () -> s.top() == main);
        assertFalse(AppContext.isLoggedIn);
        // Looks up the Me fragment's view inside the main screen to read its name label directly.
        View me = Screens.tab(main, NewMeFragment.class);
        assertEquals("登录/注册", ((TextView) me.findViewById(R.id.username)).getText().toString());
        s.until("未登录", 5, () -> s.text("未登录") != null);
    }

    @Test
    public void theEditProfileRowsShowTheirWordsAndOpenTheirPages() {
        meTab();
        s.tap("iv_userinfo");
        s.screen(EditUserInfoActivity.class, 5);
        // Each row must be laid out with a height, not only present in the view tree.
        for (String row : new String[] {"修改头像", "修改昵称", "给个好评", "推荐给好友", "清除缓存", "退出登录"}) {
            s.until(row, 5, () -> s.text(row) != null && s.text(row).getHeight() > 0);
        }
        assertTrue(((ImageView) s.view("iv_left")).getDrawable() != null);
        s.tapText("修改昵称");
        s.screen(EditUserNameActivity.class, 5);
    }

    @Test
    public void cancellingTheAccountMakesTheServerForgetTheUser() {
        // Read before the app cancels the account, so it can be compared with the id the phone
        // gets afterwards.
        int user = server.userId(token);
        MainActivity main = meTab();
        s.tap("iv_userinfo");
        s.screen(EditUserInfoActivity.class, 5);
        s.tap("user_clear");
        s.tap("dialog_right");
        s.until("the Me tab", 5, () -> s.top() == main);
        // The app leaves for the Me tab before the server call may have arrived, so the call is
        // awaited separately.
        s.until("the account deleted", 5, () -> server.calls().contains("0 GET api/user/logoutUser"));
        assertFalse(AppContext.isLoggedIn);
        // The phone now makes a new account
        assertNotEquals(user, server.userId(server.login("13900000777")));
    }

    @Test
    public void theNewestSettingsSwitchPersonalisationOpenPermissionsAndLogOut() {
        MainActivity main = meTab();
        s.start(new Intent(RuntimeEnvironment.getApplication(), NewestSettingActivity.class));
        s.until("the rows", 5, () -> s.text("个性化推荐") != null);
        assertTrue(s.text("修改昵称") != null);
        // The switch's stored value before the tap; 0 is used when none is stored yet.
        int before = (int) SharedPreferenceUtil.getNotClear("TAILORED_DEALS", 0);
        // Clears the server's log, so the awaited request can only come from this tap.
        server.clearCalls();
        s.tapText("个性化推荐");
        s.until("the switch saved", 5, () -> server.calls().contains("0 GET api/user/updUserConfig"));
        // Gives the app time to store the new value after the server has answered.
        s.pass(0.5);
        // The stored value must flip: with before 1 the test expects 0, and with 0 or nothing
        // stored it expects 1.
        assertEquals(before == 1 ? 0 : 1, (int) SharedPreferenceUtil.getNotClear("TAILORED_DEALS", 0));

        s.tapText("系统权限管理");
        s.screen(PermissionManagerActivity.class, 5);
        s.until("the permissions", 5, () -> s.text("允许访问麦克风权限") != null);
        // Closing the permissions page and stepping once brings the settings screen back to the
        // top for the log-out.
        s.top().finish();
        s.step();

        s.tap("mBtUserExit");
        // Confirms the log-out dialog.
        s.tap("bt_ok");
        s.until("the Me tab", 5, () -> s.top() == main);
        // The stand-in drops the token (the newest Me tab, not shown here, clears the local login)
        assertTrue(server.calls().contains("0 POST api/auth/clearToken"));
    }

    private MainActivity meTab() {
        s = Screens.launch();
        MainActivity main = s.screen(MainActivity.class, 6);
        s.until("the login", 5, () -> AppContext.isLoggedIn);
        s.tap("me_ll");
        // The Me tab names the user after the last four digits of the phone logged in by loggedIn;
        // awaiting the name shows the tab has loaded the account.
        s.until("the user", 5, () -> s.text("用户0777") != null);
        return main;
    }
}
