/*
 * Opens PracticeCateActivity for a section, taps a type by its listed name, and checks the screen
 * that type launches. Marking is read from drawables: background gives the resource id a choice's
 * background was made from, so resources are compared rather than colours. The fill-in tests read
 * tv_content as plain text, where each answer follows its blank in parentheses. The writing test
 * checks the timers by the first countdown value it sees.
 */
package com.torbebex.client.ui.activity.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.answer.AnswerActivity;
import com.torbebex.client.ui.activity.practice.PracticeCateActivity;
import com.torbebex.client.ui.activity.written.SWTActivity;
import com.torbebex.client.ui.activity.written.WEActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * PTE reading and writing: each type picked in its section loads its item from the
 * stand-in; a multiple-answer item marks the right and wrong choices apart, re-ordered paragraphs
 * show their right order, and the writing tasks count down their time and show the model answer
 * where the type has one.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PteReadWriteTest {
    private final Screens s = new Screens();

    @After
    public void closeScreens() {
        while (s.top() != null) {
            s.top().finish();
        }
    }

    private void open(String section, String type) {
        s.start(new Intent(RuntimeEnvironment.getApplication(), PracticeCateActivity.class).putExtra("slug", section));
        s.tapText(type);
    }

    @Test
    public void aMultipleAnswerItemMarksRightAndWrongChoicesApart() {
        open("reading", "Choose multiple answers");
        s.screen(CMAActivity.class, 5);
        s.until("the passage", 5, () -> s.text("Sleep and memory") != null);
        s.tapText("A. Sleep helps memory");
        s.tapText("C. Sleep harms learning");
        s.tap("tv_answer");
        // Once tv_answer is tapped, the picked right choice A gets the tue drawable and the picked
        // wrong choice C gets the false one.
        assertEquals(R.drawable.bg_single_select_tue, background("A. Sleep helps memory"));
        assertEquals(R.drawable.bg_single_select_false, background("C. Sleep harms learning"));
        // A right answer left unpicked shows as right too
        assertEquals(R.drawable.bg_single_select_tue, background("B. Sleep helps skills"));
    }

    @Test
    public void reorderedParagraphsShowTheirRightOrder() {
        open("reading", "Re-order paragraphs");
        s.screen(ROPActivity.class, 5);
        s.until("the paragraphs", 5, () -> s.text("First sand and soda are mixed.") != null);
        s.tap("tv_answer");
        s.screen(ROPAnswerActivity.class, 5);
        RecyclerView list = (RecyclerView) s.view("rv_list");
        // getChildCount counts the rows laid out; all three fit on screen, so children 0 and 2 are
        // the first and last paragraphs.
        assertEquals(3, list.getChildCount());
        assertNotNull(s.text("First sand and soda are mixed."));
        assertEquals(list.getChildAt(0), list.findContainingItemView(s.text("First sand and soda are mixed.")));
        assertEquals(list.getChildAt(2), list.findContainingItemView(s.text("Finally the glass is shaped.")));
    }

    @Test
    public void theAnswerButtonFillsTheRightWordsIntoTheBlanks() {
        open("reading", "R&W:Fill in the blanks");
        s.screen(RWFIBActivity.class, 5);
        s.tap("tv_answer");
        // [^ ]+ matches whatever the blank shows, so only the right word in parentheses after each
        // blank is pinned, e.g. built and used.
        s.until("the answers after the blanks", 5, () -> content()
                .matches("The bridge was [^ ]+\\(built\\) in 1890 and is still [^ ]+\\(used\\) today\\."));
    }

    @Test
    public void anItemWithAClosingBracketBeforeItsBlanksShowsItsAnswers() {
        open("reading", "R&W:Fill in the blanks");
        s.screen(RWFIBActivity.class, 5);
        s.until("the first item", 5, () -> content().startsWith("The bridge was"));
        s.tap("iv_next");
        // This item's "Step 1)" puts a closing bracket before the blank; the answer "(made)" must
        // still land after the blank and not after "1)".
        s.until("the second item", 5, () -> content().startsWith("Step 1) Glass is"));
        s.tap("tv_answer");
        s.until("the answer after the blank", 5, () -> content().matches("Step 1\\) Glass is [^ ]+\\(made\\) from sand\\."));
    }

    private String content() {
        return ((TextView) s.view("tv_content")).getText().toString();
    }

    @Test
    public void writingTasksCountDownAndShowTheModelAnswerWhereThereIsOne() {
        open("writing", "Summarize written text");
        s.screen(SWTActivity.class, 5);
        s.until("the task", 5, () -> s.text("Summarize the passage in one sentence: remote work saves travel time but makes teamwork harder.") != null);
        // 09:58 within 3 seconds shows a ten-minute countdown running, as 19:59 later shows twenty
        // minutes for the essay.
        s.until("ten minutes counting down", 3, () -> s.text("09:58") != null);
        s.tap("tv_answer");
        s.screen(AnswerActivity.class, 5);
        assertNotNull(s.text("Remote work saves commuting time, yet it weakens the everyday cooperation of teams."));
        s.top().finish();
        // The two finishes close AnswerActivity and SWTActivity, leaving the writing type list
        // where Write-essay is tapped.
        s.top().finish();

        s.tapText("Write-essay");
        s.screen(WEActivity.class, 5);
        s.until("the essay task", 5, () -> s.text("19:59") != null);
        assertNotNull(s.text("Some say homework should be banned. Discuss."));
        s.tap("tv_answer");
        // The essay type has no model answer, so tapping tv_answer shows a toast instead of
        // opening AnswerActivity.
        assertEquals("该题型无答案", ShadowToast.getTextOfLatestToast());
    }

    private int background(String option) {
        // shadowOf gives Robolectric's shadow of the drawable, which records the resource id it
        // was created from.
        return shadowOf(s.text(option).getBackground()).getCreatedFromResId();
    }
}
