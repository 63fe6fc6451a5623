/*
 * Drives the exam-experience and real-exam comment screens in Robolectric and checks each action
 * on the views and through get, which reads the stub server with the test's token. Before each
 * test a user whose phone number comes from the nanosecond clock logs in. loggedIn(true) then
 * copies its token into the app's flag, BaseApplication.token and OkGo's common headers; the
 * logged-out tests call loggedIn(false) to undo that. row and likes find comment rows by their
 * text inside a RecyclerView, and shows looks for visible text anywhere in a screen's view tree.
 */
package com.torbebex.client.ui.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.experience.catelist.CateListNewActivity;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.activity.read.iltes.ReadExpDetailActivity;
import com.torbebex.client.ui.activity.usermanager.LoginActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.me.UserMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import stubs.server.StubServer;

/**
 * Exam-experience articles and the comments on a real-exam item against the backend
 * stand-in: categories, a category's pages, an article read and commented on, the article page's
 * likes; a real-exam item's comments liked and replied to; an empty comment refused and the taps
 * of a logged-out user sent to login.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ExperienceTest {
    private final StubServer server = AppTestRunner.server();
    private String token;
    /**
     * Starts empty; the message test replaces it with the Screens from launch, and closeScreens
     * finishes whichever one is held.
     */
    private Screens s = new Screens();

    @Before
    public void aUserOfItsOwn() {
        // The stand-in keeps what earlier tests changed: each test reads and likes as a new user
        token = server.login("137" + (10000000 + (int) (System.nanoTime() % 80000000)));
        loggedIn(true);
    }

    /** Closes the screens, so that none of them hears the next test's events. */
    @After
    public void closeScreens() {
        while (s.top() != null) {
            s.top().finish();
        }
    }

    /** What the app's login leaves behind: the flag, the token and the request header. */
    private void loggedIn(boolean in) {
        AppContext.isLoggedIn = in;
        BaseApplication.token = in ? token : "";
        // The old header is removed first, so a logout leaves no token header and a login never
        // adds a second one.
        OkGo.getInstance().getCommonHeaders().remove("token");
        if (in) {
            // addCommonHeaders merges these into the headers OkGo sends with later requests.
            HttpHeaders headers = new HttpHeaders();
            headers.put("token", token);
            OkGo.getInstance().addCommonHeaders(headers);
        }
    }

    private static Intent open(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void categoriesListAndAnArticleReadAndCommentedOn() {
        // The slug expreading selects the reading-experience categories.
        s.start(open(CategoriesActivity.class).putExtra("slug", "expreading"));
        s.until("the categories", 5, () -> s.text("阅读机经") != null);
        assertNotNull(s.text("阅读高频题"));
        // 0/3 is articles read over articles in the category, for a user who has read none yet.
        assertNotNull(s.text("0/3"));

        s.tapText("阅读机经");
        CateListNewActivity list = s.screen(CateListNewActivity.class, 5);
        // The list page repeats the count in its header; list is kept so the change can be watched
        // after the article covers it.
        assertEquals("0/3", ((TextView) list.findViewById(R.id.tv_num)).getText().toString());
        s.until("the articles", 5, () -> s.text("城市绿地与居民健康") != null);

        s.tapText("城市绿地与居民健康");
        PracticeDetailActivity article = s.screen(PracticeDetailActivity.class, 5);
        s.until("the article", 5, () -> shows(article, "研究比较了不同城市绿地面积与居民健康状况之间的关系。"));

        // Marked read: the category's count goes up on the list page behind it, and on the server
        s.tap("tv_read_status");
        // Read from list, which sits under the article, so the new count must reach a screen that
        // is not on top.
        s.until("the read count", 5, () -> "1/3".contentEquals(((TextView) list.findViewById(R.id.tv_num)).getText()));
        assertTrue(get("api/categories/get?slug=expreading").contains("\"myCount\":1"));

        // A comment: posted, shown first under the article, listed by the server
        s.tap("tv_speak");
        ((EditText) s.view("et_message")).setText("绿地这篇考到了");
        s.tap("tv_confirm");
        s.until("the comment", 5, () -> s.text("绿地这篇考到了") != null);
        // Comments are paged; postId 102 is the article opened, and this reads page 1 with 10 per
        // page.
        assertTrue(get("api/comments/list?postId=102&page=1&perPage=10").contains("绿地这篇考到了"));

        // The next article of the category
        s.tap("tv_next");
        s.until("the next article", 5, () -> shows(article, "古代玻璃的制作"));
    }

    @Test
    public void realExamItemCommentsFromAMessageLikedAndRepliedTo() {
        // From the launcher: the me tab's messages name a reply on a reading item
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        SharedPreferenceUtil.put("token", token);
        // The app is logged out in memory but the token is stored in preferences, so the launch
        // must log in from that token, which the wait on AppContext.isLoggedIn checks.
        loggedIn(false);
        AppContext.getInstance().addDeviceHeaders();
        s = Screens.launch();
        s.screen(MainActivity.class, 6);
        s.until("the login", 5, () -> AppContext.isLoggedIn);
        // me_ll opens the me tab and user_msg its messages; the message from 备考小王 leads to the
        // reading item it replies on.
        s.tap("me_ll");
        s.tap("user_msg");
        s.screen(UserMessageActivity.class, 5);
        s.tapText("备考小王");
        ReadExpDetailActivity item = s.screen(ReadExpDetailActivity.class, 5);
        s.until("the item's comments", 10, () -> shows(item, "第二篇的配对题答案是C吗？"));
        assertTrue(shows(item, "阅读真题回忆：蜜蜂的导航"));

        // A like counts once, even when tapped again
        String comment = "第二篇的配对题答案是C吗？";
        int before = likes(s, comment);
        row(s, comment).findViewById(R.id.iv_msg_like).performClick();
        s.until("the like", 5, () -> likes(s, comment) == before + 1);
        // The like button is disabled after one like, so the second click must change nothing;
        // pass(1) gives any request time to land before the count is checked again.
        assertFalse(row(s, comment).findViewById(R.id.iv_msg_like).isEnabled());
        row(s, comment).findViewById(R.id.iv_msg_like).performClick();
        s.pass(1);
        assertEquals(before + 1, likes(s, comment));
        // eid 7 is the item opened; the server must report the comment liked by this user, with
        // the count one higher.
        assertTrue(get("api/experience/ExperienceCommentList?eid=7&id=0&size=20&type=1")
                .contains("\"isLike\":1,\"likeCount\":" + (before + 1)));

        // A reply to that comment, quoting it
        row(s, comment).performClick();
        s.step();
        ((EditText) s.view("et_message")).setText("是C，段落F");
        s.tap("tv_confirm");
        // The new row comes first, above the rows shown: the list goes back to its top
        ((RecyclerView) row(s, comment).getParent()).scrollToPosition(0);
        // A reply shows as @author:quoted comment.
        s.until("the reply", 5, () -> s.text("@备考小王:第二篇的配对题答案是C吗？") != null);
        assertTrue(get("api/experience/ExperienceCommentList?eid=7&id=0&size=20&type=1")
                .contains("\"fuserName\":\"备考小王\""));
    }

    @Test
    public void theArticlePageCollectsAndLikesAndACommentLikedTwiceCountsOnce() {
        // articleId 101 matches postId 101 in the comment list read below.
        s.start(open(ExperienceDetailActivity.class).putExtra("articleId", 101));
        s.until("the article's comments", 5, () -> s.text("感谢分享，第三段是重点") != null);
        assertTrue(shows(s.top(), "蜜蜂的导航方式"));

        String comment = "感谢分享，第三段是重点";
        int before = likes(s, comment);
        row(s, comment).findViewById(R.id.iv_msg_like).performClick();
        s.until("the like", 5, () -> likes(s, comment) == before + 1);
        // The second click is made without checking that the button was disabled; the count must
        // still rise only once.
        row(s, comment).findViewById(R.id.iv_msg_like).performClick();
        s.pass(1);
        assertEquals(before + 1, likes(s, comment));
        assertTrue(get("api/comments/list?postId=101&page=1&perPage=10").contains("\"like\":1,\"likeCount\":" + (before + 1)));

        // The article itself: collected; liked, then the like taken back
        s.tap("iv_collect");
        // Each tap is confirmed on the server before the next, so the second iv_like_second tap
        // undoes a like already stored.
        s.until("the collect", 5, () -> get("api/posts/get?id=101").contains("\"collect\":1"));
        s.tap("iv_like_second");
        s.until("the article's like", 5, () -> get("api/posts/get?id=101").contains("\"like\":1"));
        s.tap("iv_like_second");
        s.until("the like taken back", 5, () -> get("api/posts/get?id=101").contains("\"like\":0"));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        s.start(open(PracticeDetailActivity.class).putExtra("articleId", 103).putExtra("categories", 1)
                .putExtra("type", 1).putExtra("slug", "reading"));
        s.until("the article", 5, () -> shows(s.top(), "古代玻璃的制作"));
        // Cleared after the article loads, so only calls from the comment attempt are left to look
        // at.
        server.clearCalls();
        s.tap("tv_speak");
        ((EditText) s.view("et_message")).setText("   ");
        s.tap("tv_confirm");
        s.pass(1);
        // The input closes even though nothing was sent.
        assertNull(s.view("et_message"));
        assertFalse(server.calls().contains("0 POST api/comments/add"));
    }

    @Test
    public void aLoggedOutUsersTapsGoToLogin() {
        loggedIn(false);
        s.start(open(ExperienceDetailActivity.class).putExtra("articleId", 101));
        Activity detail = s.top();
        s.until("the article's comments", 5, () -> s.text("这篇上周刚考到，判断题很难") != null);
        // Tapped while logged out, the like starts the one-tap login screen instead of liking.
        row(s, "这篇上周刚考到，判断题很难").findViewById(R.id.iv_msg_like).performClick();
        s.step();
        assertTrue(s.wasStarted(OneLoginActivity.class));
        // Screens are finished until the article is on top again, so the next tap lands on it.
        while (s.top() != detail) {
            s.top().finish();
            s.step();
        }
        // Screens started earlier are left out, so the check below sees only what tv_send_msg
        // starts.
        int known = s.started.size();
        s.tap("tv_send_msg");
        assertTrue(s.started.subList(known, s.started.size()).contains(OneLoginActivity.class.getName()));
        // The comment is still unliked on the server, so the logged-out tap sent no like.
        assertTrue(get("api/comments/list?postId=101&page=1&perPage=10").contains("\"like\":0"));
    }

    @Test
    public void clearingReadMarksAsksALoggedOutUserToLogIn() {
        loggedIn(false);
        s.start(open(CategoriesActivity.class).putExtra("slug", "expreading"));
        s.tapText("阅读高频题");
        s.screen(CateListNewActivity.class, 5);
        // iv_right opens the page's menu; clearing read marks while logged out starts
        // LoginActivity, not the one-tap login screen.
        s.tap("iv_right");
        s.tapText("清除已阅");
        s.until("the login", 5, () -> s.wasStarted(LoginActivity.class));
    }

    /** The list row that shows this text. */
    private static View row(Screens s, String text) {
        View v = s.text(text);
        // Fails with the missing text in the message when no view shows it.
        assertNotNull("no row " + text, v);
        // Climbs to the view whose parent is the RecyclerView, the row that holds the like button
        // and count.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The like count on the row of this comment. */
    private static int likes(Screens s, String comment) {
        // parseInt fails the test when the count is not a plain number.
        return Integer.parseInt(((TextView) row(s, comment).findViewById(R.id.tv_msg_like_num)).getText().toString());
    }

    /** Whether the screen shows this text. */
    private static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // Text is trimmed before the comparison; a match that is not shown returns false here, and
        // the search goes on in its siblings.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The stand-in's answer to this user's GET. */
    private String get(String path) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestProperty("token", token);
            try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
                // The \A delimiter matches only at the start of input, so next returns the whole
                // body as one token.
                return sc.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            // Any I/O failure, an error status included, fails the test.
            throw new AssertionError(e);
        }
    }
}
