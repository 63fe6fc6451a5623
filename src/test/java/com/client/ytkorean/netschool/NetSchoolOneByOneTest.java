package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.exchange.ExchangeCourseActivity;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.MyAllCourseActivity;
import com.client.ytkorean.netschool.ui.my.fragment.AllMyOneByOneCourseFragment;
import com.contrarywind.view.WheelView;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The net school's 1-to-1 lessons, from the hub's 全部预约: a lesson moved to another time of
 * its teacher on the exchange page, a time taken meanwhile refused (the page opened from the cancel's
 * second step, with the lesson), and a cancel refused under 24 hours before the lesson while one
 * further ahead is cancelled; an ended lesson's feedback from its teacher.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class NetSchoolOneByOneTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();

    /**
     * A new account that bought 1-to-1 hours (the seed's lessons booked from them) in the net
     * school's hub (route /NetSchool/NetSchoolMain), then its 全部预约, once listed.
     */
    private MyAllCourseActivity myLessons() {
        String token = Screens.logInNewUser(server);
        DataPreferences.getInstance().setCourseSchoolToken(token);
        server.buyOneByOne(server.userId(token), 12);
        s.start(new Intent(RuntimeEnvironment.getApplication(), NetSchoolMainActivity.class));
        s.tap("bt_all_1v1");
        MyAllCourseActivity list = s.screen(MyAllCourseActivity.class, 5);
        s.until("my 1-to-1 lessons", 10, () -> row("Linda") != null && row("Kevin") != null);
        return list;
    }

    /** The shown row of my 1-to-1 list (the second tab of all my courses) with this teacher. */
    private View row(String teacher) {
        View tab = s.top() instanceof MyAllCourseActivity ? Screens.tab((MyAllCourseActivity) s.top(), AllMyOneByOneCourseFragment.class) : null;
        RecyclerView list = tab == null ? null : tab.findViewById(R.id.rv_my_class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && teacher.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The teacher's lesson: its cancel button, then the offer to move it taken, at once or after
     * 仍要取消.
     */
    private ExchangeCourseActivity exchange(String teacher, boolean atOnce) {
        row(teacher).findViewById(R.id.bt_cancel).performClick();
        if (!atOnce) {
            s.tap("mOther");
        }
        s.tap("confirmButton");
        ExchangeCourseActivity page = s.screen(ExchangeCourseActivity.class, 5);
        s.until("the teacher", 5, () -> s.text(teacher) != null);
        return page;
    }

    /** Picks tomorrow on the page's date picker: the first field that changes moves on by one, the lower ones go to their first value. */
    private void pickTomorrow() {
        s.tap("mSelectTime");
        List<WheelView> wheels = wheels(Screens.roots().get(Screens.roots().size() - 1));
        LocalDate today = LocalDate.now();
        LocalDate tomorrow = today.plusDays(1);
        int field = tomorrow.getMonth() == today.getMonth() ? 2 : tomorrow.getYear() == today.getYear() ? 1 : 0;
        roll(wheels.get(field), 1);
        for (int i = field + 1; i < 3; i++) {
            roll(wheels.get(i), -100);
        }
        s.tapText("确认");
        // Today's times read alike: wait for the list to begin tomorrow
        long tomorrowStart = tomorrow.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        s.until("tomorrow's times", 5, () -> {
            List<?> times = ((BaseQuickAdapter<?, ?>) ((ExchangeCourseActivity) s.top()).recycleView.getAdapter()).getData();
            return !times.isEmpty() && ((TeacherTimeBean.DataBean) times.get(0)).getStartTime() >= tomorrowStart;
        });
    }

    /** Drags the wheel by this many items, later ones upwards. */
    private static void roll(WheelView wheel, int items) {
        int target = Math.max(0, wheel.getCurrentItem() + items);
        float y = 5000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        for (int i = 0; i < 5000 && wheel.getCurrentItem() != target; i++) {
            y += items > 0 ? -1 : 1;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y, 0));
    }

    private static List<WheelView> wheels(View v) {
        List<WheelView> found = new ArrayList<>();
        if (v instanceof WheelView) {
            found.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) v).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void aLessonIsMovedToAnotherTimeOfItsTeacher() {
        myLessons();
        ExchangeCourseActivity page = exchange("Linda", true);
        pickTomorrow();
        s.tapText("09:00~09:50");
        s.tap("tvRight");
        s.until("the page closed", 10, page::isFinishing);
        assertEquals("换课成功", ShadowToast.getTextOfLatestToast());
        // The list shows the new time when it is opened again
        s.top().finish();
        s.tap("bt_all_1v1");
        s.until("the lesson tomorrow at 9", 10, () -> row("Linda") != null
                && "明天".contentEquals(((TextView) row("Linda").findViewById(R.id.tv_date)).getText())
                && ((TextView) row("Linda").findViewById(R.id.tv_time)).getText().toString().startsWith("09:00"));
    }

    @Test
    public void aTimeTakenMeanwhileIsRefused() throws Exception {
        myLessons();
        exchange("Linda", false);
        pickTomorrow();
        s.tapText("14:00~14:50");
        // Another student reserves that time before this one submits (the stand-in's times are the
        // day's number and the hour)
        long slot = LocalDate.now().plusDays(1).toEpochDay() * 100 + 14;
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "api/user/oneByOne/reserve").openConnection();
        post.setRequestMethod("POST");
        String other = server.login("13700009999");
        server.buyOneByOne(server.userId(other), 4);
        post.setRequestProperty("token", other);
        post.setRequestProperty("Content-Type", "application/json");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"tid\":101,\"ids\":[" + slot + "]}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        s.tap("tvRight");
        s.until("the refusal", 10, () -> s.text("换课失败") != null && s.text("该时间已被预约") != null);
    }

    @Test
    public void anEndedLessonShowsItsTeachersFeedback() {
        myLessons();
        s.tapText("课后反馈");
        s.until("the feedback", 10, () -> s.text("发音清晰，连读和语调还需加强") != null);
    }

    @Test
    public void aCancelUnder24HoursAheadIsRefusedAndOneFurtherAheadIsCancelled() {
        myLessons();
        row("Kevin").findViewById(R.id.bt_cancel).performClick();
        s.until("the refusal", 10, () -> s.text("距离上课不足24小时，不能取消预约，如需调整请联系老师") != null);
        s.tap("confirmButton");
        row("Linda").findViewById(R.id.bt_cancel).performClick();
        s.tap("mOther");
        s.tap("confirmButton2");
        s.tap("confirmButton");
        s.until("the lesson gone", 10, () -> row("Linda") == null && row("Kevin") != null);
    }
}
