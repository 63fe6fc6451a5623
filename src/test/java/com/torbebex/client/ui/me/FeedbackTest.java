/*
 * Launches the app with a token kept only in preferences, waits for the app to log in by itself,
 * then opens feedback from the me tab. A WebView shadow replaces postUrl with a real HTTP post to
 * the stub server, recording the URL and the returned page in static fields that the test reads.
 * The test then posts the page's form itself and reopens the page to check that the content is
 * listed.
 */
package com.torbebex.client.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubs.server.StubServer;

/**
 * Feedback: the me tab's 意见反馈 opens the feedback page of the service that the stand-in
 * takes the place of, posting the user's nickname; feedback written there is kept and listed when
 * the page opens again.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = FeedbackTest.PostingWebView.class)
public class FeedbackTest {
    private final StubServer server = AppTestRunner.server();

    /** Robolectric's web view loads nothing: this one does what a web view's post does. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Static because Robolectric creates the shadow instances; each postUrl overwrites both
         * fields, so they hold the latest page.
         */
        static String url;
        static String page;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            PostingWebView.url = url;
            // Sends the exact bytes the app passed, so the server sees the app's own post data.
            page = FeedbackTest.post(url, postData);
        }
    }

    @Test
    public void feedbackPageOpensForTheUserAndKeepsWhatIsPosted() {
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        // For non-negative nanoTime, the remainder is 0 to 79999999; adding 10000000 gives 8
        // digits, e.g. remainder 12345 gives 13910012345.
        String phone = "139" + (10000000 + (int) (System.nanoTime() % 80000000));
        SharedPreferenceUtil.put("token", server.login(phone));
        // Clearing the header and the static login fields means the login seen afterwards is the
        // one the app makes at launch.
        OkGo.getInstance().getCommonHeaders().remove("token");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        Screens s = Screens.launch();
        s.screen(MainActivity.class, 6);
        s.until("the login", 5, () -> AppContext.isLoggedIn);
        s.tap("me_ll");
        // The server's default nickname: 用户 followed by the phone's last four digits.
        String name = "用户" + phone.substring(phone.length() - 4);
        s.until("the user's name", 10, () -> s.text(name) != null);
        s.tap("user_feedback");
        s.screen(Test2Activity.class, 5);
        assertEquals(server.url() + "product/PRODUCT_ID", PostingWebView.url);
        assertTrue(PostingWebView.page.contains("<h3>" + name + "</h3>"));

        // The page's form, filled in and sent
        String form = "openid=" + Constants.User.openId + "&nickname=" + name + "&content=听力原文加载慢";
        assertTrue(post(PostingWebView.url + "/post", form.getBytes(StandardCharsets.UTF_8)).contains("感谢您的反馈"));
        // Reopening runs postUrl again, so page is refetched and should now list the posted
        // content.
        s.top().finish();
        s.tap("user_feedback");
        s.screen(Test2Activity.class, 5);
        assertTrue(PostingWebView.page.contains("<li>听力原文加载慢</li>"));
    }

    /**
     * Writes the form with the form-encoded content type, then reads the whole body, because the
     * \A delimiter makes next() return everything. An IOException becomes an AssertionError that
     * fails the test.
     */
    private static String post(String url, byte[] form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form);
            }
            try (Scanner in = new Scanner(c.getInputStream(), StandardCharsets.UTF_8.name())) {
                return in.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
