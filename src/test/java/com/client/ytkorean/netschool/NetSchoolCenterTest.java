package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseFragment;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail.TeacherReserveActivity;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.forecast.ForecastFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import stubs.server.StubServer;

/**
 * The net school's course catalogue by tag and its exclusive teachers: the project types and their teachers from the stand-in,
 * filtered by subject, and a teacher's time reserved, posted, shown as reserved and listed in the hub; a time that
 * another student holds can't be picked, and reserving without a time posts nothing.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class NetSchoolCenterTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();

    /** A new account, logged in to the net school with the token the login stores for it; returns its id. */
    private int logIn() {
        String token = Screens.logInNewUser(server);
        DataPreferences.getInstance().setCourseSchoolToken(token);
        return server.userId(token);
    }

    /** Opens the exclusive teachers' tabs, then the teacher Kevin (写作) on tomorrow's times. */
    private TeacherReserveActivity kevinTomorrow() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), ForecastFragmentTest.Host.class));
        ((ForecastFragmentTest.Host) s.top()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ExclusiveCourseFragment.newInstance()).commitNow();
        s.until("the projects and teachers", 10, () -> s.text("PTE") != null && s.text("Linda30课程点") != null);
        // The list's pull-to-refresh header closes half a second after the reply; a subject picked
        // before that starts no new refresh
        s.pass(1);
        s.tapText("写作");
        s.until("the writing teacher alone", 10, () -> s.text("Kevin25课程点") != null && s.text("Linda30课程点") == null);
        s.tapText("Kevin25课程点");
        TeacherReserveActivity reserve = s.screen(TeacherReserveActivity.class, 5);
        // Today's times first, so that their reply can't land after tomorrow's
        s.until("today's times", 5, () -> s.view("mTime") != null);
        s.tapText(TimeUtil.longToString(tomorrowAt(0), "MM/dd"));
        s.until("tomorrow's times", 5, () -> {
            List<?> times = ((BaseQuickAdapter<?, ?>) ((RecyclerView) s.view("mTimeRecycle")).getAdapter()).getData();
            return !times.isEmpty() && ((TeacherTimeBean.DataBean) times.get(0)).getStartTime() >= tomorrowAt(0);
        });
        return reserve;
    }

    private static long tomorrowAt(int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The catalogue opened on a tag, as the hub's recommendation button opens it; a course
     * opens its page with its lessons, locked as the account bought nothing.
     */
    @Test
    public void theCatalogueOfATagListsItsCoursesAndOpensOne() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCourseActivity.class);
        intent.putExtra(AllCourseActivity.EXTRA_TAG_ID, 2);
        intent.putExtra(AllCourseActivity.EXTRA_FROM, 0);
        s.start(intent);
        s.until("the tag's courses", 10, () -> s.text("PTE 65分冲刺班") != null
                && s.text("PTE 公开课：Read Aloud 拿分技巧") != null);
        s.tapText("PTE 65分冲刺班");
        ClassesCourseActivity course = s.screen(ClassesCourseActivity.class, 5);
        assertEquals(22, course.getIntent().getLongExtra(ClassesCourseActivity.EXTRA_COURSE_ID, 0));
        s.until("the course and its lessons", 10, () -> s.text("PTE 65分冲刺班") != null
                && s.text("[录播]Read Aloud 朗读技巧") != null && s.text("[录播]Write Essay 结构") != null);
        s.until("the refusal to play", 10, () -> "该课时未解锁".equals(ShadowToast.getTextOfLatestToast()));
        // No lesson offers its play button (录播)
        assertNull(s.text("录播"));
    }

    @Test
    public void aTeachersTimeIsReservedAndShownReserved() {
        server.buyOneByOne(logIn(), 4);
        kevinTomorrow();
        s.tapText("10:00~10:50");
        s.until("the picked time", 5, () -> s.text("10:00~10:50  √") != null
                && s.text(TimeUtil.longToString(tomorrowAt(10), "yyyy/MM/dd") + " 10:00~10:50") != null);
        s.tap("mSubmit");
        s.until("the reserved time", 10, () -> s.text("10:00~10:50(已预约)") != null);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // The hub lists it with my 1-to-1 lessons
        s.start(new Intent(RuntimeEnvironment.getApplication(), NetSchoolMainActivity.class));
        s.until("the lesson in the hub", 10, () -> s.text("全部预约(3)") != null && s.text("10:00-10:50") != null);
    }

    /** A time held by another can't be picked, nothing is posted without a time, and a time past the hours bought is refused. */
    @Test
    public void aTimeHeldByAnotherCantBePickedAndNothingIsPostedWithoutATimeOrPastTheHours() {
        server.buyOneByOne(logIn(), 4);
        kevinTomorrow();
        s.tapText("20:00~20:50");
        s.tap("mSubmit");
        s.until("the reserved time", 10, () -> s.text("20:00~20:50(已预约)") != null);
        while (s.top() != null) {
            s.top().finish();
        }

        logIn();
        kevinTomorrow();
        server.clearCalls();
        s.tapText("20:00~20:50");
        assertNull(s.text("20:00~20:50  √"));
        s.tap("mSubmit");
        assertEquals("请先选择上课时间", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls().toString().contains("api/user/oneByOne/reserve"));
        // This account bought no hours
        s.tapText("10:00~10:50");
        s.tap("mSubmit");
        s.until("the refusal", 10, () -> "剩余课时不足，请先购买课时".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(s.text("10:00~10:50(已预约)"));
    }
}
