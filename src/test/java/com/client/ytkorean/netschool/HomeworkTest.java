package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.netschool.ui.homework.DoHomeworkActivity;
import com.client.ytkorean.netschool.ui.homework.HomeworkFragment;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.works.chooseCourse.ChooseCourseActivity;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.forecast.ForecastFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Homework by date, the way to it: the homework home lists the classes with their counts and
 * the to-do cards from the stand-in, and a card marked read stays read; a class opens its first
 * work to do. A course's homework tab opens the lesson's work on its day, and the class picker
 * turns the page to another class's first work to do.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomeworkTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();

    /** A new account that bought (by the test's own call) the two courses whose classes hold the works. */
    private void logInAndBuy() {
        String token = Screens.logInNewUser(server);
        DataPreferences.getInstance().setCourseSchoolToken(token);
        server.enrolNetSchool(server.userId(token), 101, 30, 0);
        server.enrolNetSchool(server.userId(token), 102, 30, 0);
    }

    /** The homework home, which no screen of the app hosts, in a plain screen of the app's base. */
    private void openHome() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), ForecastFragmentTest.Host.class));
        ((ForecastFragmentTest.Host) s.top()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HomeworkFragment.newInstance()).commitNow();
        s.until("the classes and the cards", 10, () -> s.text("雅思写作6.5分班") != null
                && s.text("本周作业请在截止时间前提交") != null);
    }

    @Test
    public void theHomeListsClassesAndCardsKeepsACardReadAndOpensAClass() {
        logInAndBuy();
        openHome();
        assertNotNull(s.text("待处理任务(3/3)"));
        s.tapText("标为已读");
        s.until("the card read", 10, () -> s.text("已读") != null);
        s.top().finish();
        openHome();
        s.until("the read card after a new load", 10, () -> s.text("待处理任务(2/3)") != null && s.text("已读") != null);

        s.tapText("雅思写作6.5分班");
        s.screen(DoHomeworkActivity.class, 5);
        s.until("the class's work to do", 10, () -> s.text("小作文图表描述 课后作业") != null);
    }

    @Test
    public void aCardMarkedReadLowersTheUnreadCountAtOnce() {
        logInAndBuy();
        openHome();
        s.tapText("标为已读");
        s.until("the count after the card is read", 10, () -> s.text("待处理任务(2/3)") != null);
    }

    @Test
    public void aCoursesHomeworkTabOpensTheLessonsWorkAndThePickerTurnsToAnotherClass() {
        logInAndBuy();
        s.start(new Intent(RuntimeEnvironment.getApplication(), ClassesCourseActivity.class)
                .putExtra(ClassesCourseActivity.EXTRA_COURSE_ID, 101L)
                .putExtra(ClassesCourseActivity.EXTRA_LESSON_ID, 1001L));
        s.tapText("作业");
        s.until("the lesson's work", 10, () -> s.text("家乡与住所 课后作业") != null);
        s.tap("mBtFile");
        s.until("the lesson's materials", 10, () -> s.text("家乡与住所讲义.pdf") != null);

        s.tap("mBtHomework");
        s.screen(DoHomeworkActivity.class, 5);
        s.until("the work on its day", 10, () -> s.text("家乡与住所 课后作业") != null);
        s.tap("mClassName");
        s.screen(ChooseCourseActivity.class, 5);
        s.tapText("雅思写作6.5分班");
        s.screen(DoHomeworkActivity.class, 5);
        s.until("the other class's work to do", 10, () -> s.text("小作文图表描述 课后作业") != null);
        assertEquals("已为你找到未完成的作业", ShadowToast.getTextOfLatestToast());
    }
}
