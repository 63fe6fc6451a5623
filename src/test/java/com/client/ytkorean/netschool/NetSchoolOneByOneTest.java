package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.exchange.ExchangeCourseActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The net school's 1-to-1 lessons (J70): a lesson moved to another time of its teacher on the
 * exchange page.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class NetSchoolOneByOneTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();

    private void logIn() {
        DataPreferences.getInstance().setCourseSchoolToken(Screens.logInNewUser(server));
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
        logIn();
        long start = System.currentTimeMillis() + 72 * 3600000L;
        OneByOneCourseBean.DataBean lesson = new Gson().fromJson("{lessonId:3001,tid:101,username:'Linda',startDate:" + start
                + ",endDate:" + (start + 3600000L) + ",subjectName:'口语',domain:1,subjects:[{id:1,name:'口语'}]}",
                OneByOneCourseBean.DataBean.class);
        s.start(new Intent(RuntimeEnvironment.getApplication(), ExchangeCourseActivity.class).putExtra("data", lesson));
        ExchangeCourseActivity page = s.screen(ExchangeCourseActivity.class, 5);
        s.until("the teacher", 5, () -> s.text("Linda") != null);
        pickTomorrow();
        s.tapText("09:00~09:50");
        s.tap("tvRight");
        s.until("the page closed", 10, page::isFinishing);
        assertEquals("换课成功", ShadowToast.getTextOfLatestToast());
    }
}
