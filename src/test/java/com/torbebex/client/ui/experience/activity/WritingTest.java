/*
 * Walks the writing screens against a StubServer: task lists by part and topic,
 * WriteExpDetailActivity with its model essay, translation, collection, sharing and VIP lock,
 * essay submission, the viewpoint pages with their energy gate, and a task from the
 * IeltsMainListActivity list. logIn gives each test a new user and resets the static member level,
 * user details and translation mode, so each test starts as a non-member. open starts the detail
 * page for a task id and returns once its data has arrived. WriteRealExpActivity and
 * WritePointIndexActivity each exist twice: the single-type imports shadow the same-package
 * classes, so the same-package ones are named in full where used.
 */
package com.torbebex.client.ui.experience.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.constants.Constants;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.ui.activity.init.InitActivity;
import com.torbebex.client.ui.activity.writepoint.WritePointContentActivity;
import com.torbebex.client.ui.activity.writepoint.WritePointIndexActivity;
import com.torbebex.client.ui.activity.written.WriteRealExpActivity;
import com.torbebex.client.ui.ielts.category.activity.IeltsMainListActivity;
import com.torbebex.client.ui.ielts.category.activity.IeltsWritingDetailActivity;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * IELTS writing against the backend stand-in (WritingHandlers): the real-exam tasks as the home
 * tab's 写作 entry opens them and the newer list, a task studied with its VIP gate and
 * a model essay that has no translation, an essay submitted and listed in my submissions, an empty
 * one refused, the viewpoints with their energy gate and a Cambridge writing task.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class WritingTest {
    /**
     * The two prompts identify tasks in lists, where rows carry a number prefix such as "1. ", and
     * on detail pages, where they appear bare.
     */
    private static final String ROADS = "Many cities are building more roads to reduce traffic. Is this the best way to solve the problem?";
    private static final String SCHOOL = "Some people think that children should start school at a very early age. To what extent do you agree or disagree?";
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();
    private String token;

    @Before
    public void logIn() {
        token = Screens.logInNewUser(server);
        // Static, so a member level or user details read in an earlier test would otherwise unlock
        // VIP content here.
        Constants.User.vipLevel = 0;
        Constants.User.userDetail = null;
        Constants.transMode = 0;
    }

    private WriteExpDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteExpDetailActivity.class);
        s.start(intent.putExtra("id", id));
        WriteExpDetailActivity detail = s.screen(WriteExpDetailActivity.class, 5);
        // Returns only once data is set, so callers can read the task without waiting again.
        s.until("the task", 5, () -> detail.data != null);
        return detail;
    }

    @Test
    public void tasksByPartAndTopic() {
        // The imported class from ui.activity.written, not the same-package one of the same name.
        s.start(new Intent(RuntimeEnvironment.getApplication(), WriteRealExpActivity.class));
        s.until("the 大作文 tasks", 5, () -> s.text("1. " + SCHOOL) != null);
        assertNotNull(s.text("2. " + ROADS));

        s.tapText("交通");
        // With the traffic topic chosen, the roads task becomes item 1 and the schooling task
        // disappears.
        s.until("the topic's task alone", 5, () -> s.text("1. " + ROADS) != null);
        assertNull(s.text("1. " + SCHOOL));

        s.tapText("1. " + ROADS);
        WriteExpDetailActivity detail = s.screen(WriteExpDetailActivity.class, 5);
        s.until("the task's prompt", 5, () -> s.text(ROADS) != null);
        // The tapped row carries task id 3102 into the detail page.
        assertEquals(3102, detail.contentId);
    }

    @Test
    public void aTaskStudiedCollectedAndShared() {
        WriteExpDetailActivity detail = open(3102);
        assertNotNull(s.text(ROADS));
        String essay = "Building more roads may ease congestion for a while, yet new roads soon attract more cars. Investing in public transport is a more lasting solution.";
        s.until("the model essay", 5, () -> detail.bottomFragment != null && detail.bottomFragment.contentText != null
                && detail.bottomFragment.contentText.getText().toString().trim().equals(essay));
        assertNotNull(s.text("讨论修路的作用，再提出公共交通等替代方案。"));

        // The translation of a free task, shown in turn with the essay
        s.tap("tv_trans");
        // Task 3102 is free, so its translation shows without membership, in the same text view as
        // the essay.
        s.until("the translation", 5, () -> detail.bottomFragment.contentText.getText().toString()
                .contains("多修路或许能暂时缓解拥堵，但新路很快会吸引更多车辆。"));

        // Collected on the stand-in: the next load shows it
        s.tap("iv_collect");
        s.until("the collection", 5, () -> detail.data.getIsCollection() == 1);
        // A fresh instance reloads the task from the server, which proves the collection was
        // stored there and not only on the page.
        detail.finish();
        assertEquals(1, open(3102).data.getIsCollection());

        s.tap("iv_share");
        s.until("the share panel", 5, () -> s.view("iv_wechat") != null);
    }

    @Test
    public void aVipTaskIsLockedUntilMembership() {
        WriteExpDetailActivity detail = open(3101);
        s.until("the locked essay", 5, () -> detail.bottomFragment != null && detail.bottomFragment.vipLayout != null
                && detail.bottomFragment.vipLayout.getVisibility() == View.VISIBLE);
        // While the task is locked, the essay text and the translation switch stay hidden.
        assertEquals(View.GONE, detail.bottomFragment.contentText.getVisibility());
        assertEquals(View.GONE, detail.transView.getVisibility());
        // The locked video leads to the privilege centre
        detail.videoCoverView.performClick();
        s.screen(NewestPrivilegeCenterActivity.class, 5).finish();

        // A member, as the app's start with the stored login reads the user's details, reads the
        // essay and its translation
        server.setVip(server.userId(token), true);
        SharedPreferenceUtil.put("token", token);
        s.start(new Intent(RuntimeEnvironment.getApplication(), InitActivity.class));
        s.until("the member's details", 5, () -> Constants.User.userDetail != null);
        s.screen(InitActivity.class, 1).finish();
        // The locked page is closed and the task opened again so that it reads the new membership.
        detail.finish();
        WriteExpDetailActivity member = open(3101);
        s.until("the essay", 5, () -> member.bottomFragment != null && member.bottomFragment.contentText != null
                && member.bottomFragment.contentText.getVisibility() == View.VISIBLE);
        assertTrue(member.bottomFragment.contentText.getText().toString().startsWith("It is often argued"));
        assertEquals(View.VISIBLE, member.transView.getVisibility());
        assertTrue("the member's video plays", member.videoPlayer.isInPlayingState());
    }

    @Test
    public void aModelEssayWithoutATranslationIsShown() {
        WriteExpDetailActivity detail = open(3104);
        String essay = "Graduates gain most from their degrees, so they should share the cost, but free places must remain for able students from poor families.";
        s.until("the model essay", 5, () -> detail.bottomFragment != null && detail.bottomFragment.contentText != null
                && detail.bottomFragment.contentText.getText().toString().trim().equals(essay));
        // With no translation the switch stays hidden although the essay shows.
        assertEquals(View.GONE, detail.transView.getVisibility());
    }

    @Test
    public void anEssaySubmittedIsListedAndAnEmptyOneRefused() {
        WriteExpDetailActivity detail = open(3104);
        ViewPager pager = detail.viewPager;
        // The editing page is the second-to-last fragment, and the last one lists the user's
        // submissions.
        int edit = detail.fragments.size() - 2;
        pager.setCurrentItem(edit);
        s.step();

        // Empty: refused on the page, nothing posted
        int posted = server.calls().size();
        s.tap("tv_commit");
        // Read straight after the tap: an empty essay is refused on the page before any request.
        assertEquals("请输入您的雅思作文", ShadowToast.getTextOfLatestToast());
        // Only calls made after the count taken above are checked, so earlier requests cannot be
        // mistaken for a submission.
        for (String call : server.calls().subList(posted, server.calls().size())) {
            assertTrue(call, !call.contains("addExperienceComment"));
        }

        String mine = "Students should pay part of the cost, since a degree raises their own income.";
        ((EditText) s.view("pop_edit_et")).setText(mine);
        s.tap("tv_commit");
        s.until("the submission", 5, () -> "已提交，请在作答记录内查看!".equals(ShadowToast.getTextOfLatestToast()));

        // The page after the editor lists the submission just posted.
        pager.setCurrentItem(edit + 1);
        s.until("my submission listed", 5, () -> s.text(mine) != null);
    }

    @Test
    public void theNewerTaskListByTopicTabs() {
        // The same-package list, which the WriteRealExpActivity import would otherwise shadow.
        s.start(new Intent(RuntimeEnvironment.getApplication(), com.torbebex.client.ui.experience.activity.WriteRealExpActivity.class));
        s.until("the topic tabs", 5, () -> s.text("交通") != null);
        s.tapText("交通");
        s.until("the topic's task", 5, () -> s.text(ROADS) != null);
        s.tapText(ROADS);
        s.until("the task", 5, () -> s.top() instanceof WriteExpDetailActivity && ((WriteExpDetailActivity) s.top()).data != null);
        assertEquals(3102, ((WriteExpDetailActivity) s.top()).data.getId());
    }

    @Test
    public void viewpointsStudiedAndTheirTaskOpened() {
        // As the login reads them from the stand-in's new user: no member, 5 energy
        HttpUrl.totalCount = 0;
        HttpUrl.unreadCount = 5;
        s.start(new Intent(RuntimeEnvironment.getApplication(), WritePointIndexActivity.class));
        s.until("the viewpoints", 5, () -> s.text("早期教育的利与弊") != null && s.text("0人已练习") != null);
        s.tapText("早期教育的利与弊");
        s.screen(WritePointContentActivity.class, 5);
        s.until("its references, words and tasks", 5, () -> s.text("Early schooling helps children develop social skills.") != null
                && s.text("curriculum") != null && s.text(SCHOOL) != null);
        s.tapText(SCHOOL);
        WriteExpDetailActivity detail = s.screen(WriteExpDetailActivity.class, 5);
        // The schooling prompt under this viewpoint opens task 3101.
        s.until("the task", 5, () -> detail.data != null && detail.data.getId() == 3101);

        // The newer index counts the user who studied one
        s.start(new Intent(RuntimeEnvironment.getApplication(), com.torbebex.client.ui.experience.activity.WritePointIndexActivity.class));
        // The same-package index, named in full, counts one user after the study above.
        s.until("the count", 5, () -> s.text("1人已练习") != null);
        s.tapText("大学学费由谁承担");
        s.screen(WritePointDetailActivity.class, 5);
        s.tapText("Some people believe that university students should pay the full cost of their studies. Discuss both views and give your opinion.");
        s.until("the task", 5, () -> s.top() instanceof WriteExpDetailActivity && ((WriteExpDetailActivity) s.top()).data != null
                && ((WriteExpDetailActivity) s.top()).data.getId() == 3104);
    }

    @Test
    public void noViewpointWithoutEnergy() {
        HttpUrl.totalCount = 0;
        // With unreadCount 0, the tap shows the energy dialog and WritePointContentActivity never
        // starts.
        HttpUrl.unreadCount = 0;
        s.start(new Intent(RuntimeEnvironment.getApplication(), WritePointIndexActivity.class));
        s.tapText("早期教育的利与弊");
        s.until("the energy dialog", 5, () -> s.text("今日体力已用完，开通会员可不限次数使用") != null);
        assertTrue(!s.wasStarted(WritePointContentActivity.class));
    }

    @Test
    public void aCambridgeTaskStudiedCollectedWithAnEssayListed() {
        // The home tab's 剑雅写作, then a section of its list
        Intent list = new Intent(RuntimeEnvironment.getApplication(), IeltsMainListActivity.class);
        // Type 2 opens the 剑雅写作 list.
        s.start(list.putExtra("type", 2));
        s.tapText("Task 1 家庭开支图表");
        IeltsWritingDetailActivity detail = s.screen(IeltsWritingDetailActivity.class, 5);
        Intent intent = detail.getIntent();
        // The intent with id 1951 from the tapped section row is kept so that it can reopen the
        // task at the end.
        assertEquals(1951, intent.getIntExtra("id", 0));
        s.until("the prompt", 5, () -> detail.writeData != null);
        assertTrue(detail.contentText.getText().toString().startsWith("The chart below shows how a family's monthly spending changed"));
        s.until("the model essay", 5, () -> s.text("先概述总体趋势，再按类别比较数据。") != null);

        s.tap("iv_collect");
        s.until("the collection", 5, () -> detail.writeData.getIsCollection() == 1);

        String mine = "The chart shows that housing costs doubled while food spending fell.";
        // As with the other tasks, the editor is the second-to-last fragment and the submission
        // list the last.
        detail.viewPager.setCurrentItem(detail.fragments.size() - 2);
        s.step();
        ((EditText) s.view("pop_edit_et")).setText(mine);
        s.tap("tv_commit");
        s.until("the submission", 5, () -> "已提交，请在作答记录内查看!".equals(ShadowToast.getTextOfLatestToast()));
        detail.viewPager.setCurrentItem(detail.fragments.size() - 1);
        s.until("my essay listed", 5, () -> s.text(mine) != null);

        // The next load keeps the collection
        detail.finish();
        // Restarting with the saved intent loads the task afresh, so the collected state must come
        // from the server.
        s.start(intent);
        IeltsWritingDetailActivity again = s.screen(IeltsWritingDetailActivity.class, 5);
        s.until("the task again", 5, () -> again.writeData != null);
        assertEquals(1, again.writeData.getIsCollection());
    }
}
