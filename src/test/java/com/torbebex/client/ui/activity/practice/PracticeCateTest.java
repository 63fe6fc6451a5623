/*
 * Opens PracticeCateActivity with a "slug" extra of "reading" or "speaking", then checks the
 * section title, the listed types and the screen each type launches. No user is logged in and no
 * server handle is kept, so the lists and first questions come from whatever AppTestRunner has set
 * up. closeScreens finishes every open screen after each test.
 */
package com.torbebex.client.ui.activity.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.clock.ClockHelpActivity;
import com.torbebex.client.ui.activity.oral.RAAActivity;
import com.torbebex.client.ui.activity.read.CSAActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Picking a PTE question type: PracticeCateActivity, opened by its intent with the section
 * slug its caller puts in, lists the section's types and opens the chosen type's screen, which
 * loads its first question from the stand-in.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PracticeCateTest {
    private final Screens s = new Screens();

    @After
    public void closeScreens() {
        while (s.top() != null) {
            s.top().finish();
        }
    }

    private void open(String slug) {
        s.start(new Intent(RuntimeEnvironment.getApplication(), PracticeCateActivity.class).putExtra("slug", slug));
    }

    @Test
    public void aReadingTypeOpensItsScreenWithTheFirstQuestion() {
        open("reading");
        // The section title is there at once, while the type list needs up to 2 seconds to appear.
        assertNotNull(s.text("练习-阅读"));
        s.until("the types", 2, () -> s.text("Re-order paragraphs") != null);
        assertNotNull(s.text("R&W:Fill in the blanks"));
        s.tapText("Choose single answer");
        s.screen(CSAActivity.class, 5);
        s.until("the first question", 5, () -> s.text("Ancient glass") != null);
    }

    @Test
    public void theSpeakingSectionOpensItsTypesAndTheHelp() {
        open("speaking");
        assertNotNull(s.text("练习-口语"));
        // Only the speaking section is checked to show the help button iv_right.
        assertEquals(View.VISIBLE, s.view("iv_right").getVisibility());
        s.tapText("Read aloud");
        s.until("the read aloud screen", 5, () -> s.wasStarted(RAAActivity.class));
        // Finishing RAAActivity leaves PracticeCateActivity on top again, so iv_right is tapped on
        // the type list.
        s.top().finish();
        s.screen(PracticeCateActivity.class, 2);
        s.tap("iv_right");
        assertTrue(s.wasStarted(ClockHelpActivity.class));
    }

    @Test
    public void readAloudsRecordButtonLeavesItsScoresOnTheScreen() {
        open("speaking");
        s.tapText("Read aloud");
        RAAActivity ra = s.screen(RAAActivity.class, 5);
        TextView question = ra.findViewById(R.id.tv_question);
        s.until("the sentence", 5, () -> question.getText().toString().startsWith("Bees find their way home"));
        // Fluency, the last of the three scores under the record button, lies within the window
        View fluency = ra.findViewById(R.id.ra_flue);
        int[] at = new int[2];
        // getLocationInWindow fills [x, y]; the bottom edge, y plus height, must not pass the
        // decor view's height, e.g. y 1300 and height 40 fit the 1440 pixels of 720dp at xhdpi.
        fluency.getLocationInWindow(at);
        assertTrue(at[1] + fluency.getHeight() <= ra.getWindow().getDecorView().getHeight());
    }
}
