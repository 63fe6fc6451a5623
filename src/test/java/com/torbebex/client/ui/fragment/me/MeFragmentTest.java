package com.torbebex.client.ui.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.entity.temp.TempBean;
import com.torbebex.client.ui.activity.forecast.ForecastFragmentTest;
import com.torbebex.client.ui.activity.experience.PracticeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.server.StubServer;

/**
 * The older me page (ui/fragment/me's MeFragment, hosted by no screen of the app, so held here in
 * a plain screen of the app's base): the logged-in user's header with the number of articles read,
 * and the comment and like tabs listing what the user left on articles of the stand-in.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MeFragmentTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();

    /** What the article page posts for the logged-in user. */
    private void post(String token, String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + path).header("token", token)
                .post(form.build()).build()).execute().close();
    }

    @Test
    public void showsTheUserWithTheArticlesReadCommentedAndLiked() throws Exception {
        String token = Screens.logInNewUser(server);
        // No user details cached in the process yet, as after a start
        TempBean.getInstance().setUserDetailData(null);
        post(token, "api/posts/read", "articleId", "101", "status", "1");
        post(token, "api/posts/read", "articleId", "102", "status", "1");
        post(token, "api/comments/add", "articleId", "103", "content", "制作工艺讲得很清楚");
        post(token, "api/posts/like", "articleId", "201", "like", "1");

        s.start(new Intent(RuntimeEnvironment.getApplication(), ForecastFragmentTest.Host.class));
        ((ForecastFragmentTest.Host) s.top()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MeFragment()).commitNow();
        s.until("the user and the articles read", 10, () -> s.text("2已阅") != null);
        assertTrue(((TextView) s.view("tv_user_name")).getText().toString().startsWith("用户"));
        assertNotNull(s.text("升级学习特权"));

        s.tapText("评论");
        s.until("the commented article", 10, () -> s.text("古代玻璃的制作") != null);
        s.tapText("点赞");
        s.until("the liked article", 10, () -> s.text("海洋塑料污染") != null);
        s.tapText("海洋塑料污染");
        PracticeDetailActivity page = s.screen(PracticeDetailActivity.class, 10);
        assertEquals(201, page.getIntent().getIntExtra("articleId", 0));
    }
}
