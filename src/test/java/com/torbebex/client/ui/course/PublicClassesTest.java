package com.torbebex.client.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.activity.webview.ClassesRecommendActivity;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.ui.activity.webview.PublicAllTypeActivity;
import com.torbebex.client.ui.activity.webview.PublicClassesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import stubs.server.StubServer;

/**
 * Public classes by type and family: a type opened from the classes tab plays its first
 * video and reports it watched; all the type's videos, filtered by family, one picked and played
 * on the same page; a video once watched is not reported again.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PublicClassesTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();

    private int watchReports() {
        return Collections.frequency(server.calls(), "0 GET api/course/saveUserWatched");
    }

    /** The tap area (rl_item) of the list row that shows this text. */
    private View rowOf(String text) {
        View v = s.text(text);
        while (v.findViewById(R.id.rl_item) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(R.id.rl_item);
    }

    /** Whether the top screen's video list shows this title. */
    private boolean listed(String title) {
        RecyclerView list = s.top().findViewById(R.id.mRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.mTitle);
            if (t != null && title.equals(t.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private String playing() {
        return ((TextView) s.top().findViewById(R.id.mTitle)).getText().toString();
    }

    @Test
    public void videosByTypeAndFamilyWithTheWatchedRecordKept() {
        Screens.logInNewUser(server);
        int reports = watchReports();
        s.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        s.screen(MainActivity.class, 10);
        s.tap("experience_ll");
        s.until("the public-class types", 10, () -> s.text("口语公开课") != null);
        rowOf("口语公开课").performClick();
        s.step();
        PublicClassesActivity page = s.screen(PublicClassesActivity.class, 10);
        s.until("the first video", 10, () -> "Part1高频话题".equals(playing()));
        s.until("the watched report", 10, () -> watchReports() == reports + 1);

        // All the type's videos, by family: Part1 first, then Part2&3
        s.tap("mMore");
        s.screen(PublicAllTypeActivity.class, 10);
        s.until("Part1's videos", 10, () -> listed("Part1高频话题"));
        assertFalse(listed("Part2串题技巧"));
        s.tapText("Part2&3");
        s.until("Part2&3's videos", 10, () -> listed("Part2串题技巧") && listed("Part3答题思路"));
        assertFalse(listed("Part1高频话题"));
        rowOf("Part2串题技巧").performClick();
        s.step();

        // Played on the page that was open, and reported watched once
        assertEquals(page, s.screen(PublicClassesActivity.class, 10));
        s.until("the picked video", 10, () -> "Part2串题技巧".equals(playing()));
        s.until("its watched report", 10, () -> watchReports() == reports + 2);

        // Opened again, the watched first video is not reported again
        page.finish();
        s.screen(MainActivity.class, 5);
        s.until("the public-class types", 10, () -> s.text("口语公开课") != null);
        rowOf("口语公开课").performClick();
        s.step();
        s.screen(PublicClassesActivity.class, 10);
        s.until("the first video", 10, () -> "Part1高频话题".equals(playing()));
        s.step();
        assertEquals(reports + 2, watchReports());
    }

    /** All courses by group (ClassesRecommendActivity, which nothing in the build opens): one opened. */
    @Test
    public void allCoursesByGroupAndOneOpened() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), ClassesRecommendActivity.class));
        s.until("the groups' courses", 10, () -> s.text("名师带练Part1-3真题") != null && s.text("大小作文逐句精批") != null);
        ((View) s.text("大小作文逐句精批").getParent()).performClick();
        s.step();
        PlayVideoWebActivity web = s.screen(PlayVideoWebActivity.class, 10);
        assertEquals(server.url() + "files/h5/festival.html", web.getIntent().getStringExtra("url"));
    }
}
