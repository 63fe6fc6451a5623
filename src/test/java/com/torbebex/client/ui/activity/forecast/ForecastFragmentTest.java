package com.torbebex.client.ui.activity.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.experience.activity.WriteExpDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The monthly forecast: nothing in the app hosts ForecastFragment, so a plain activity
 * holds it as newInstance(type) makes it. The newest month's speaking topics from the stand-in,
 * another month's by its tab, a topic opened to practise; the writing tasks, with the tabs of
 * months the stand-in has none for hidden, and a task opened.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ForecastFragmentTest {
    private final Screens s = new Screens();

    /** A plain screen of the app's base, as the fragment's base expects of its host. */
    public static class Host extends BaseActivity<BasePresenter> {
        @Override
        protected int getLayoutId() {
            return com.torbebex.client.R.layout.layout_list_empty_footer;
        }

        @Override
        protected BasePresenter createPresenter() {
            return null;
        }
    }

    @After
    public void closeScreens() {
        while (s.top() != null) {
            s.top().finish();
        }
    }

    private void host(int type) {
        s.start(new Intent(RuntimeEnvironment.getApplication(), Host.class));
        ((Host) s.top()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ForecastFragment.newInstance(type)).commitNow();
    }

    @Test
    public void speakingTopicsByMonthAndOneOpened() {
        host(1);
        s.until("the newest month's topics", 20, () -> s.text("12月") != null && s.text("3.Hometown") != null);
        assertTrue(s.text("1.Work or studies") != null && s.text("2.Describe a person who helped you") != null);

        s.tapText("11月");
        s.until("November's topics", 20, () -> s.text("1.Weekends") != null && s.text("2.Describe a quiet place you like") != null);
        assertNull(s.text("3.Hometown"));

        s.tapText("1.Weekends");
        SpeakSentListActivity page = s.screen(SpeakSentListActivity.class, 20);
        assertEquals(103, page.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void writingTasksWithTheTabsOfMissingMonthsHidden() {
        host(3);
        s.until("the task", 20, () -> s.text("1. The chart shows the number of visitors to three museums in London between 2010 and 2020.") != null);
        assertEquals(View.VISIBLE, s.view("forecast_rb1").getVisibility());
        assertEquals("12月", ((android.widget.TextView) s.view("forecast_rb1")).getText().toString());
        assertNull(s.view("forecast_rb2"));

        // The detail page gets the task's id, and its place in the month's list
        s.tapText("1. The chart shows the number of visitors to three museums in London between 2010 and 2020.");
        WriteExpDetailActivity detail = s.screen(WriteExpDetailActivity.class, 20);
        Intent opened = detail.getIntent();
        assertEquals(3201, opened.getIntExtra("id", 0));
        assertEquals(0, opened.getIntExtra("currentPos", -1));
        s.until("the task from the stand-in", 20, () -> detail.data != null && detail.data.getId() == 3201);
    }
}
