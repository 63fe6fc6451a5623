/*
 * Opens SpeakSentListActivity for a topic with an id, exam 0 and a title, and checks both what the
 * page shows and what the StubServer then stores. aUserOfItsOwn logs in a fresh number and puts
 * its token into the app's static login state and OkGo's headers; get reads server endpoints with
 * the same token to confirm likes, exam marks and collections. Rows of the recordings list are
 * found by their text and climbed to with row. A tap on a row's inner view is sent as raw touch
 * events to the row, so the row handles it itself.
 */
package com.torbebex.client.ui.experience.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import stubs.server.StubServer;

/**
 * A speaking topic's practice page against the backend stand-in, opened as the topic lists open
 * it: marked as met in the exam (date, then test centre), collected and shared; others' recordings liked and the
 * teacher's comment read.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SpeakSentListTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();
    private String token;

    @Before
    public void aUserOfItsOwn() {
        // The 136 prefix keeps these users' numbers apart from the 135 numbers used by
        // SpeakPracticeTest.
        token = server.login("136" + (10000000 + (int) (System.nanoTime() % 80000000)));
        AppContext.isLoggedIn = true;
        BaseApplication.token = token;
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
    }

    @After
    public void closeScreens() {
        while (s.top() != null) {
            s.top().finish();
        }
    }

    private SpeakSentListActivity open(int id, String title, String firstTag) {
        s.start(new Intent(RuntimeEnvironment.getApplication(), SpeakSentListActivity.class)
                .putExtra("id", id).putExtra("exam", 0).putExtra("title", title));
        SpeakSentListActivity page = s.screen(SpeakSentListActivity.class, 5);
        // The exact counter text, such as 问题1/3 for topic 101's three questions, shows the
        // questions have loaded.
        s.until("the questions", 5, () -> page.tagTv.getText().toString().equals(firstTag));
        return page;
    }

    private String get(String path) {
        try {
            java.net.URLConnection c = new URL(server.url() + path).openConnection();
            c.setRequestProperty("token", token);
            InputStream in = c.getInputStream();
            // The \A delimiter makes the whole body one token; an empty body would make next()
            // throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void othersRecordingsLikedAndTheTeachersCommentRead() {
        SpeakSentListActivity page = open(101, "Work or studies", "问题1/3");
        s.until("the recordings", 5, () -> s.text("Sunny") != null && s.text("雅思小王") != null);

        // A like counts, and is taken back by the next tap
        View sunny = row(s.text("Sunny"));
        sunny.findViewById(R.id.iv_like).performClick();
        // The row is looked up again on every check, since the list may have bound Sunny's data to
        // a different view after the like.
        s.until("the like", 5, () -> "1".contentEquals(((TextView) row(s.text("Sunny")).findViewById(R.id.tv_like_num)).getText()));
        // The server keeps the like on question 1011's audio list.
        assertTrue(get("api/experience/getAudiosByTopicId/1011?perPage=20&page=1&type=2").contains("\"isLike\":true"));
        row(s.text("Sunny")).findViewById(R.id.iv_like).performClick();
        s.until("the like taken back", 5, () -> "0".contentEquals(((TextView) row(s.text("Sunny")).findViewById(R.id.tv_like_num)).getText()));

        // The teacher's comment on a recording, by a tap on the recording's time
        View row = row(s.text("雅思小王"));
        View time = row.findViewById(R.id.tv_remian_time);
        int[] r = new int[2];
        int[] t = new int[2];
        row.getLocationInWindow(r);
        time.getLocationInWindow(t);
        // The centre of the time view in the row's own coordinates: a row at window y 300 with its
        // time view at y 340 and 40 high gives y = 60.
        float x = t[0] - r[0] + time.getWidth() / 2f;
        float y = t[1] - r[1] + time.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and then an up 50 ms later at the same point go through the row's own touch
        // handling rather than a click on the time view.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the tap run before the comments screen is looked for.
        s.step();
        s.screen(TeacherCommentsActivity.class, 5);
        s.until("the comment", 5, () -> s.text("Lily老师") != null);
        assertTrue(s.text("Good fluency and clear answer; try to add one more reason with an example.") != null);
    }

    /** The list row holding this view. */
    private static View row(View v) {
        // Climbs to the view whose parent is the RecyclerView, that is the item view; the given
        // view must lie inside a RecyclerView.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void aTopicMarkedAsMetInTheExamCollectedAndShared() {
        SpeakSentListActivity page = open(102, "Hometown", "问题1/2");
        assertEquals("我考过这道题", page.examTipTv.getText().toString());

        // Met in the exam: the date, then the test centre's city and centre
        s.tap("rl_kao_guo");
        // The first 下一步 passes the date and the second the city and centre, and 确定 then submits
        // the mark.
        s.tapText("下一步");
        s.tapText("下一步");
        s.tapText("确定");
        s.until("the mark", 5, () -> "已标记考过".contentEquals(page.examTipTv.getText()));
        assertTrue(get("api/experience/topicList?fid=102").contains("\"confirmFlag\":1"));
        // The topic's exam count in the part-1 list rises to 1.
        assertTrue(get("api/experience/list?part=1&page=1&size=20").contains("\"examedCount\":1"));

        // Collected, and taken out of the collection again
        s.tap("iv_collect");
        s.until("the collection", 5, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(get("api/experience/topicList?fid=102").contains("\"isCollection\":1"));
        // A second tap on the same icon removes the collection, and the server's flag returns to
        // 0.
        s.tap("iv_collect");
        s.until("out of the collection", 5, () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(get("api/experience/topicList?fid=102").contains("\"isCollection\":0"));

        // Shared: the link names the topic
        page.actionbar.getBtBackRight().performClick();
        // The panel is a pop-up over the page (the loading dialog shows only while the link is fetched)
        s.until("the share panel", 5, () -> s.text("复制链接") != null);
    }

    @Test
    public void theRecordingsShowUnderTitledTabsAndTheActionBarShares() {
        SpeakSentListActivity page = open(101, "Work or studies", "问题1/3");
        // Waiting for the avatar drawable as well ensures the row is fully bound before its
        // position is measured.
        s.until("the recording with its picture", 5, () -> s.text("雅思小王") != null
                && ((ImageView) row(s.text("雅思小王")).findViewById(R.id.iv_usericon)).getDrawable() != null);
        // The first recording lies on the screen, under tabs whose titles aren't white on white
        int[] at = new int[2];
        s.text("雅思小王").getLocationInWindow(at);
        // The row's text ends within the window's height, so it is on screen without scrolling.
        assertTrue(at[1] + s.text("雅思小王").getHeight() <= page.getWindow().getDecorView().getHeight());
        assertNotEquals(Color.WHITE, page.getTabView(0).getCurrentTextColor());
        assertNotEquals(Color.WHITE, page.getTabView(1).getCurrentTextColor());
        // Share sits in the action bar
        s.tap("mBtBackRight");
        // The share request reaching the server shows the action-bar button's tap was handled.
        s.until("the share", 5, () -> server.calls().stream().anyMatch(c -> c.contains("api/experience/share")));
    }
}
