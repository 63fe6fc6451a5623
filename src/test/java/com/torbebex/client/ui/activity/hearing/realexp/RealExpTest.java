/*
 * Logs a fresh user in at the stub server before each test, launches the app to its main screen
 * and waits for the app to mark itself logged in. Tests then walk from the home tab to the
 * listening and reading real-exam lists and on to the section page, or from the me tab's messages
 * to recall posts, checking visible text, fields of the opened section page and the server's call
 * log. messages() is shared by two tests and expects exactly four messages, the oldest being the
 * listening assistant's. Collect state is read from which drawable the collect icon was made from.
 */
package com.torbebex.client.ui.activity.hearing.realexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.activity.read.iltes.ReadExpDetailActivity;
import com.torbebex.client.ui.activity.usermanager.LoginActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.experience.activity.ReadExpListActivity;
import com.torbebex.client.ui.me.UserMessageActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * Real-exam listening and reading against the backend stand-in, from the home tab's
 * 听力真经 and 阅读真经: the items and test groups listed, filtered by question type, opened on
 * the section page; the recall posts that messages name opened and collected, and the collect of
 * a logged-out user sent to login.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RealExpTest {
    private final StubServer server = AppTestRunner.server();
    private Screens s;

    @Before
    public void loggedInMainScreen() {
        server.withdrawAppVersions();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        // A new phone number per run: a remainder of 5 from nanoTime gives 13710000005, so each
        // test logs in a user of its own.
        SharedPreferenceUtil.put("token", server.login("137" + (10000000 + (int) (System.nanoTime() % 80000000))));
        // Header, flag and in-memory token are cleared while the stored token stays, so the wait
        // below sees a login the app makes itself at launch, not one left from an earlier test.
        OkGo.getInstance().getCommonHeaders().remove("token");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        s = Screens.launch();
        s.screen(MainActivity.class, 6);
        s.until("the login", 5, () -> AppContext.isLoggedIn);
    }

    /** The list of an rvhelper list view. */
    private static RecyclerView list(android.app.Activity screen, int id) {
        // The id must belong to an rvhelper list view, or the cast throws.
        return ((OptimumRecyclerView) screen.findViewById(id)).getRecyclerView();
    }

    /** The me tab's messages, scrolled to the oldest, the listening assistant's. */
    private UserMessageActivity messages() {
        s.tap("me_ll");
        s.tap("user_msg");
        UserMessageActivity messages = s.screen(UserMessageActivity.class, 5);
        // Four messages are expected for a new user; position 3, the last, is the oldest.
        s.until("the messages", 5, () -> list(messages, R.id.message_rv).getAdapter().getItemCount() == 4);
        list(messages, R.id.message_rv).scrollToPosition(3);
        s.until("the oldest message", 5, () -> s.text("听力小助手") != null);
        return messages;
    }

    @Test
    public void listeningItemsListedFilteredByTypeAndOpened() {
        s.tap("homepage_ll");
        s.tap("practice_hear");
        HearExpListActivity list = s.screen(HearExpListActivity.class, 5);
        s.until("the items", 5, () -> s.text("Booking a hotel room") != null);
        assertNotNull(s.text("Lecture: how bees find their way home"));
        // The type drawer: 全部, the served listening types, Section 1 to 4; the second type is 地图题
        s.tap("ChoiceType");
        RecyclerView types = list(list, R.id.detailListenLeftList);
        // Eight rows: 全部, three served types and Section 1 to 4. The bound holder is awaited
        // because a click needs a row laid out.
        s.until("the types", 5, () -> types.getAdapter().getItemCount() == 8
                && types.findViewHolderForAdapterPosition(2) != null);
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The list is emptied before the filtered reply comes in
        s.until("the map items alone", 5, () -> s.text("Booking a hotel room") == null
                && s.text("A city tour") != null);
        assertEquals("地图题", ((TextView) s.view("tv_topicTypes")).getText().toString());

        s.tapText("A city tour");
        com.torbebex.client.ui.ielts.category.activity.SectionActivity section =
                s.screen(com.torbebex.client.ui.ielts.category.activity.SectionActivity.class, 5);
        // Listening items open with topic type 1, reading passages below with 3.
        assertEquals(1902, section.sectionPageBody.getCurrentId());
        assertEquals(1, section.sectionPageBody.getTopicType());
    }

    /** ui/ielts/category's copy of the listening list, which nothing opens, by its intent. */
    @Test
    public void theNewerListeningListFiltersBySectionAndOpensAnItem() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), com.torbebex.client.ui.ielts.category.activity.HearExpListActivity.class));
        s.until("the items", 5, () -> s.text("Booking a hotel room") != null && s.text("A city tour") != null);
        // A filter reloads through the pull header, which takes a new refresh once it is back up
        PtrFrameLayout header = (PtrFrameLayout) s.view("mPtrClassicFrameLayout");
        // A tap while the header is still refreshing or not yet back at the top would not start a
        // new load, so the filter would seem to do nothing.
        s.until("the header closed", 5, () -> !header.isRefreshing() && header.getContentView().getTop() == 0);
        s.tap("tv_topicTypes");
        s.until("the section types", 5, () -> s.text("Section 2") != null);
        s.tapText("Section 2");
        s.until("the second sections alone", 5, () -> s.text("Booking a hotel room") == null && s.text("A city tour") != null);

        s.tapText("A city tour");
        com.torbebex.client.ui.ielts.category.activity.SectionActivity section =
                s.screen(com.torbebex.client.ui.ielts.category.activity.SectionActivity.class, 5);
        assertEquals(1902, section.sectionPageBody.getCurrentId());
        assertEquals(1, section.sectionPageBody.getTopicType());
    }

    @Test
    public void readingGroupsListedAndAPassageOpenedAndDone() {
        s.tap("homepage_ll");
        s.tap("practice_read");
        ReadExpListActivity list = s.screen(ReadExpListActivity.class, 5);
        s.until("the tests", 5, () -> s.text("剑19 Test1") != null);
        assertNotNull(s.text("1套测试，1篇练习"));
        assertNotNull(s.text("未练习"));

        s.tapText("The History of Glass");
        com.torbebex.client.ui.ielts.category.activity.SectionActivity section =
                s.screen(com.torbebex.client.ui.ielts.category.activity.SectionActivity.class, 5);
        assertEquals(1931, section.sectionPageBody.getCurrentId());
        assertEquals(3, section.sectionPageBody.getTopicType());

        // Submitted (unanswered, after the reminder), the passage is done on the list's next load
        s.until("the questions", 5, () -> s.text("1. Glass was first made in Egypt.") != null);
        section.sectionAnswer.performClick();
        // The click posts work; one step runs it before the reminder dialog is looked for.
        s.step();
        s.until("the reminder", 5, () -> s.view("bt_cancel") != null);
        s.tap("bt_cancel");
        s.until("the result", 5, () -> s.text("答对0/3") != null);
        // back to the home tab: the result page, the passage and the list closed
        while (!(s.top() instanceof MainActivity)) {
            s.top().finish();
            s.step();
        }
        s.tap("practice_read");
        // The top must be a new list screen, not the one from before, so the count comes from a
        // fresh load.
        s.until("the passage done", 5, () -> s.top() != list && s.text("已练习") != null);
        assertEquals("1", ((TextView) s.view("hear_head_num")).getText().toString());
    }

    @Test
    public void recallPostsFromMessagesOpenedAndCollected() {
        UserMessageActivity messages = messages();

        // A listening recall post: its text, its audio, collected and kept on the next load
        s.tapText("听力小助手");
        HearExpDetailActivity hear = s.screen(HearExpDetailActivity.class, 5);
        s.until("the post", 10, () -> s.text("听力真题回忆：Section 1 租房咨询") != null);
        assertEquals(View.VISIBLE, s.view("player_all").getVisibility());
        s.tap("iv_collect");
        s.until("collected", 5, () -> shownCollected(hear));
        hear.finish();
        // The messages list rebinds on return, so the oldest row is waited for again before it is
        // tapped.
        s.until("back at the messages", 5, () -> s.top() == messages);
        s.until("the oldest message", 5, () -> s.text("听力小助手") != null);
        s.tapText("听力小助手");
        HearExpDetailActivity again = s.screen(HearExpDetailActivity.class, 5);
        s.until("the post's collect mark", 10, () -> shownCollected(again));

        // A reading recall post: collected, then taken out again
        again.finish();
        s.until("back at the messages", 5, () -> s.top() == messages);
        // Position 0 is the newest message, the reading post's.
        list(messages, R.id.message_rv).scrollToPosition(0);
        s.until("the newest message", 5, () -> s.text("备考小王") != null);
        s.tapText("备考小王");
        ReadExpDetailActivity read = s.screen(ReadExpDetailActivity.class, 5);
        s.until("the post", 10, () -> s.text("阅读真题回忆：蜜蜂的导航") != null);
        s.tap("iv_collect");
        s.until("collected", 5, () -> shownCollected(read));
        s.tap("iv_collect");
        // A second tap on the icon takes the collect out again.
        s.until("taken out", 5, () -> !shownCollected(read));
    }

    @Test
    public void aLoggedOutUserCollectingARecallPostIsSentToLogin() {
        messages();
        s.tapText("听力小助手");
        s.screen(HearExpDetailActivity.class, 5);
        s.until("the post", 10, () -> s.text("听力真题回忆：Section 1 租房咨询") != null);
        // Only the flag is cleared; the token stays, so the collect tap alone decides whether
        // login is asked for.
        AppContext.isLoggedIn = false;
        long collects = collects();
        s.tap("iv_collect");
        s.step();
        // Either login screen counts, since the app may open one or the other.
        assertTrue(s.wasStarted(LoginActivity.class) || s.wasStarted(OneLoginActivity.class));
        // An unchanged count shows no collection request reached the server.
        assertEquals(collects, collects());
    }

    private long collects() {
        // Counts every call the server logged whose path ends with the collection endpoint.
        return server.calls().stream().filter(c -> c.endsWith("api/experience/collection")).count();
    }

    private static boolean shownCollected(android.app.Activity screen) {
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) screen.findViewById(R.id.iv_collect)).getDrawable();
        // An icon with no drawable counts as not collected.
        return shown != null && Shadows.shadowOf(shown).getCreatedFromResId() == R.drawable.collect_clolor;
    }
}
