package com.torbebex.client.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.entity.classes.CourseInfoBean;
import com.torbebex.client.ui.course.activity.BoutiqueCourseDetailActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.course.activity.CourseTypeIndexActivity;
import com.torbebex.client.ui.course.activity.NewestMainCourseActivity;
import com.torbebex.client.ui.course.activity.PayInfoActivity;
import com.torbebex.client.ui.course.activity.PublicClassActivity;
import com.torbebex.client.ui.course.fragment.TypeCourseFragment;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.ui.webview.PlayVideoWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The course home, micro-courses and their videos: the lists from the stand-in, a
 * micro-course's lessons, the lesson played last and the one played to its end kept on the
 * stand-in, played again and shown 已学完 when the course is reopened; the courses of a subject; a
 * skill video and its neighbours, a members' one sending a non-member to the privilege centre; a
 * priced course's purchase, which answers unpaid until a test's own call holds it, and then shows
 * its confirmation; a trial that plays the first lesson alone; a logged-out tap sent to the login.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CourseHomeTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();

    private void courseHome() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), NewestMainCourseActivity.class));
        s.until("the micro-courses and skill videos", 20,
                () -> s.text("口语高分微课") != null && s.text("Part2如何拖时间") != null);
    }

    /** Taps the course card (grid_item_all) that shows this title. */
    private void tapCard(String title) {
        View v = s.text(title);
        while (v.getId() != R.id.grid_item_all) {
            v = (View) v.getParent();
        }
        v.performClick();
        s.step();
    }

    private String playing(BoutiqueCourseDetailActivity page) {
        return page.currentCourse == null ? null : page.currentCourse.getTitle();
    }

    @Test
    public void listsToALessonWhoseProgressIsKeptAndShownAgain() {
        Screens.logInNewUser(server);
        courseHome();
        tapCard("口语高分微课");
        BoutiqueCourseDetailActivity page = s.screen(BoutiqueCourseDetailActivity.class, 20);
        s.until("the lessons", 20, () -> "Part1 开口第一句".equals(playing(page)) && s.text("3课时") != null);
        s.tapText("下一节");
        assertEquals("Part2 串题思路", playing(page));
        // The device's player reports the video's end (the stand-in plays nothing)
        page.player.onAutoCompletion();
        s.step();
        page.finish();

        // Reopened, the course goes on from the lesson played last
        s.top().finish();
        courseHome();
        tapCard("口语高分微课");
        BoutiqueCourseDetailActivity again = s.screen(BoutiqueCourseDetailActivity.class, 20);
        s.until("the lesson played last", 20, () -> "Part2 串题思路".equals(playing(again)));
        assertNotNull(s.text("视频课 · 06:50 · 已学完"));
        assertNull(s.text("视频课 · 06:20 · 已学完"));
        assertEquals(1, again.videoListAdapter.getSelectedPosition());
    }

    @Test
    public void coursesOfASubjectOnTheCourseIndex() {
        Screens.logInNewUser(server);
        courseHome();
        s.tapText("查看全部");
        CourseTypeIndexActivity index = s.screen(CourseTypeIndexActivity.class, 20);
        s.until("all micro-courses", 20, () -> "[口语高分微课, 写作提分微课, 阅读冲刺课]".equals(titles(index, 0)));
        s.tapText("写作");
        s.until("the writing course alone", 20, () -> "[写作提分微课]".equals(titles(index, 4)));
    }

    /** The titles the micro-courses' page of this subject (0 all, 4 writing) lists. */
    private static String titles(CourseTypeIndexActivity index, int subject) {
        List<String> titles = new ArrayList<>();
        for (Fragment tab : index.getSupportFragmentManager().getFragments()) {
            if (tab instanceof CourseTypeListFragment && ((CourseTypeListFragment) tab).courseType == 1) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof TypeCourseFragment && ((TypeCourseFragment) page).type == subject) {
                        for (CourseInfoBean.DataBean c : ((TypeCourseFragment) page).adapter.getData()) {
                            titles.add(c.getTitle());
                        }
                    }
                }
            }
        }
        return titles.toString();
    }

    @Test
    public void skillVideoWithItsNeighboursAndAMembersOneSendsToThePrivilegeCentre() {
        Screens.logInNewUser(server);
        courseHome();
        tapCard("Part2如何拖时间");
        PublicClassActivity page = s.screen(PublicClassActivity.class, 20);
        TextView title = page.headHolder.tvTitle;
        s.until("the video", 20, () -> "Part2如何拖时间".contentEquals(title.getText()) && page.videoListAdapter != null);
        s.tapText("下一节");
        s.until("the next video", 20, () -> "听力地图题".contentEquals(title.getText()));
        // The third is for members alone
        s.tapText("下一节");
        s.until("the privilege centre", 20, () -> s.wasStarted(NewestPrivilegeCenterActivity.class));
        assertEquals("听力地图题", title.getText().toString());
        assertEquals(1, page.selectedPos);
    }

    @Test
    public void pricedCourseAnswersUnpaidUntilATestHoldsItsPurchase() {
        int user = server.userId(Screens.logInNewUser(server));
        courseHome();
        tapCard("阅读冲刺课");
        PlayVideoWebActivity buy = s.screen(PlayVideoWebActivity.class, 20);
        s.until("the price", 20, () -> s.text("¥199 立即购买") != null);
        s.tap("mBtBuy");
        assertEquals("请先阅读并同意服务协议！", String.valueOf(ShadowToast.getTextOfLatestToast()));
        ((CheckBox) buy.findViewById(R.id.mCbAgreement)).setChecked(true);
        s.tap("mBtBuy");
        // No payment app here: nothing is paid
        assertEquals("您还没有安装支付宝", String.valueOf(ShadowToast.getTextOfLatestToast()));

        // The purchase result of the course, asked for without a purchase: unpaid, nothing confirmed
        s.start(new Intent(RuntimeEnvironment.getApplication(), PayInfoActivity.class).putExtra("microCourseId", 203));
        s.until("the refusal", 20, () -> "订单未支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(s.view("mCourseName"));
        s.top().finish();
        buy.finish();
        s.top().finish();

        // Once a purchase is held, the course (not open yet) shows its confirmation
        server.buyCourse(user, 203);
        courseHome();
        s.until("the bought course", 20, () -> s.text("去查看") != null);
        tapCard("阅读冲刺课");
        s.screen(PayInfoActivity.class, 20);
        s.until("the confirmation", 20, () -> s.text("购买课程: 阅读冲刺课") != null && s.text("支付金额: ¥199") != null);
    }

    @Test
    public void trialPlaysTheFirstLessonAlone() {
        Screens.logInNewUser(server);
        // As the buy page's trial button opens it
        s.start(new Intent(RuntimeEnvironment.getApplication(), BoutiqueCourseDetailActivity.class)
                .putExtra("id", 202).putExtra("pageType", 1));
        BoutiqueCourseDetailActivity page = s.screen(BoutiqueCourseDetailActivity.class, 20);
        s.until("the first lesson", 20, () -> "审题与立意".equals(playing(page)));
        s.tapText("下一节");
        s.until("the trial's limit", 20, () -> s.text("仅可试听1节课") != null);
        assertEquals("审题与立意", playing(page));
    }

    @Test
    public void loggedOutCourseTapAsksToLogIn() {
        OkGo.getInstance().getCommonHeaders().remove("token");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        courseHome();
        tapCard("口语高分微课");
        s.until("the login", 20, () -> s.wasStarted(OneLoginActivity.class));
        assertFalse(s.wasStarted(BoutiqueCourseDetailActivity.class));
    }
}
