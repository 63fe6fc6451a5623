package com.torbebex.client.ui.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.course.activity.BoutiqueCourseDetailActivity;
import com.torbebex.client.ui.course.activity.NewestMainCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * The course home, micro-courses and their videos (J67): the lists from the stand-in, a
 * micro-course's lessons, the lesson played last kept on the stand-in and played again when the
 * course is reopened.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CourseHomeTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();

    private void courseHome() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), NewestMainCourseActivity.class));
        s.until("the micro-courses and skill videos", 10,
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
        BoutiqueCourseDetailActivity page = s.screen(BoutiqueCourseDetailActivity.class, 10);
        s.until("the lessons", 10, () -> "Part1 开口第一句".equals(playing(page)) && s.text("3课时") != null);
        s.tapText("下一节");
        assertEquals("Part2 串题思路", playing(page));
        page.finish();

        // Reopened, the course goes on from the lesson played last
        s.top().finish();
        courseHome();
        tapCard("口语高分微课");
        BoutiqueCourseDetailActivity again = s.screen(BoutiqueCourseDetailActivity.class, 10);
        s.until("the lesson played last", 10, () -> "Part2 串题思路".equals(playing(again)));
        assertEquals(1, again.videoListAdapter.getSelectedPosition());
    }
}
