/*
 * Sets up three users on the stub server. The logged-in inviter's code is entered through the
 * activation call by two friends, and only one of them also claims their plan. The invite screen
 * is then opened by intent, and the test waits for its counts: 2 friends entered the code, 1
 * claimed, along with the days and the latest winner text.
 */
package com.torbebex.client.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.StubServer;

/**
 * The invite page counts the friends who entered the user's invitation code and those of them who
 * claimed their study plan, with the latest winners.
 */
@RunWith(AppTestRunner.class)
public class InvitePageTest {
    private final StubServer server = AppTestRunner.server();

    /** A friend's call, as the onboarding screens make it. */
    private void post(String token, String path, String json) throws IOException {
        // Synchronous execute, then close, so the call has finished before the screen loads; the
        // response status is not checked.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    @Test
    public void invitePageCountsTheFriendsWhoEnteredTheCode() throws IOException {
        String token = server.login("13900000711");
        BaseApplication.token = token;
        OkGo.getInstance().getCommonHeaders().put("token", token);
        AppContext.isLoggedIn = true;
        // The code is taken as 100000 plus the inviter's user id, e.g. id 7 gives "100007".
        String code = String.valueOf(100000 + server.userId(token));
        String claimed = server.login("13900000712");
        post(claimed, "api/webApp/activate", "{\"invitationCode\":\"" + code + "\"}");
        post(claimed, "api/userExtend/receive", "{}");
        post(server.login("13900000713"), "api/webApp/activate", "{\"invitationCode\":\"" + code + "\"}");

        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), WelfareActivity.class));
        // The wait is on the total, since both activations must be counted before the claimed
        // count of 1 is checked.
        s.until("the counts", 5, () -> "2".equals(((TextView) s.view("tv_frend_all")).getText().toString()));
        assertEquals("1", ((TextView) s.view("tv_frend")).getText().toString());
        assertEquals("7", ((TextView) s.view("tv_day")).getText().toString());
        assertNotNull(s.text("恭喜Tina成功获得7天会员"));
    }
}
