/*
 * Robolectric tests that call BaseActivity.requestVipInfo on a minimal subclass against the
 * StubServer and read the counters it writes into HttpUrl. Each test logs in a fresh number,
 * builds the activity, sets a counter to -1 and waits until a response has replaced it.
 */
package com.client.ytkorean.library_base.base.activity;

import static org.junit.Assert.assertEquals;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubs.server.StubServer;

@RunWith(AppTestRunner.class)
public class BaseActivityTest {

    /**
     * A concrete BaseActivity with an existing layout and no presenter, which is enough to set the
     * activity up and call requestVipInfo.
     */
    public static class Screen extends BaseActivity<BasePresenter> {
        @Override
        protected int getLayoutId() {
            return R.layout.dialog_currency;
        }

        @Override
        protected BasePresenter createPresenter() {
            return null;
        }
    }

    private static void logIn(String token) {
        // As the app does after a login: the token goes on every OkGo request
        BaseApplication.token = token;
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
    }

    @Test
    public void requestVipInfoCountsEnergyOncePerCourse() {
        StubServer server = AppTestRunner.server();
        logIn(server.login("13900000201"));
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        HttpUrl.unreadCount = -1;
        // Cleared after setup so that the subtract count below covers only the requestVipInfo
        // calls.
        server.clearCalls();

        screen.requestVipInfo(901);
        Idle.until(() -> HttpUrl.unreadCount != -1);
        assertEquals(4, HttpUrl.unreadCount);
        assertEquals(0, HttpUrl.totalCount);

        // The same course asks no more; another one counts again
        screen.requestVipInfo(901);
        screen.requestVipInfo(902);
        Idle.until(() -> HttpUrl.unreadCount == 3);
        // Of the three calls, only the first for each course reaches api/members/subtract. The
        // second of these lowers the count from 4 to 3.
        assertEquals(2, server.calls().stream().filter(c -> c.endsWith("api/members/subtract")).count());
    }

    @Test
    public void requestVipInfoReportsMembership() {
        StubServer server = AppTestRunner.server();
        String token = server.login("13900000202");
        // The user is made a member on the server before login, so the reported totalCount is
        // expected to be 1, not 0.
        server.setVip(server.userId(token), true);
        logIn(token);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        HttpUrl.totalCount = -1;

        screen.requestVipInfo(903);
        Idle.until(() -> HttpUrl.totalCount != -1);
        assertEquals(1, HttpUrl.totalCount);
    }
}
