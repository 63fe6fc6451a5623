/*
 * Walks the online test from MainActivity's home tab through OnlineTestIndexActivity into
 * OnlinePracticeActivity, answers with answer and fill, and checks the report TestResultActivity
 * shows from the StubServer's marking. startTest has to run first in the answering tests, because
 * it logs in and leaves the practice screen on top. The helpers then act on whichever question is
 * shown, so their calls must follow the order of the questions. The logged-out test instead clears
 * the token before opening MainActivity.
 */
package com.torbebex.client.ui.activity.onlinetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.activity.onlinetest.answerrecord.AnswerRecordActivity;
import com.torbebex.client.ui.activity.onlinetest.historylist.HistortListActivity;
import com.torbebex.client.ui.activity.onlinetest.practice.OnlinePracticeActivity;
import com.torbebex.client.ui.activity.onlinetest.practice.PracticePrepareActivity;
import com.torbebex.client.ui.activity.onlinetest.result.TestResultActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.widgets.fillbank.FillBlankView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * The online level test: from the home tab's entry, four timed parts answered and submitted,
 * the report marked by the stand-in, kept in the history and reviewed answer by answer; a part
 * left to run out of time scores nothing, and the last question's timeout submits; logged out, the
 * start asks to log in.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class OnlineTestTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();

    private void startTest() {
        Screens.logInNewUser(server);
        s.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        s.screen(MainActivity.class, 10);
        s.tap("homepage_ll");
        s.tap("rl_online");
        s.screen(OnlineTestIndexActivity.class, 5);
        s.tap("tv_start");
        s.screen(OnlinePracticeActivity.class, 10);
    }

    /** Picks an option of the question shown, then goes on (past a part's end, to the next part's first question). */
    private void answer(String... options) {
        for (String option : options) {
            s.tapText(option);
        }
        s.tap("mNext");
    }

    /** Types the word into the blank of the question shown, then goes on. */
    private void fill(String word) {
        // Just after Next the question may still be switching, so the blank view can be missing
        // for a moment.
        s.until("the blank", 5, () -> s.view("mBlank") != null);
        TextView blank = ((FillBlankView) s.view("mBlank")).contentView;
        Spanned text = (Spanned) blank.getText();
        // Opens the answer box by calling the first clickable span of the blank's text directly; a
        // question with no span would throw on the [0] index.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(blank);
        // Lets the input box appear before et_answer is looked up.
        s.step();
        ((EditText) s.view("et_answer")).setText(word);
        s.tap("btn_fill_blank");
        s.tap("mNext");
    }

    private String text(int id) {
        return ((TextView) s.top().findViewById(id)).getText().toString();
    }

    @Test
    public void answersSubmitsAndReviewsTheReport() {
        startTest();
        // The pattern accepts 00:00:10 to 00:00:20, so the test only needs the first question's
        // timer to have started counting down, not an exact tick.
        s.until("the first question's time", 5, () -> text(R.id.tv_time).matches("00:00:(20|1\\d)"));
        // Like every choice, the first waits for an answer before Next
        assertFalse(s.top().findViewById(R.id.mNext).isEnabled());
        answer("striking");
        // Only this blank differs from the second test, which fills "Reluctant" and gets
        // vocabulary 100% instead of 50%, so the misspelling alone lowers vocabulary and a capital
        // letter is not marked wrong.
        fill("reluctent");
        answer("were");
        // The sort question goes on in the order shown, which is not the sentence's
        s.until("the sort question", 5, () -> s.text("把下列词语排成正确的句子") != null);
        s.tap("mNext");
        answer("his home town");
        answer("happy");
        answer("They help grow food", "a third");
        // The last choice is picked without answer(), because Next is tapped only once its text
        // has turned to 完成.
        s.tapText("Sunday");
        s.until("the last question's button", 2, () -> s.text("完成") != null);
        s.tap("mNext");

        s.screen(TestResultActivity.class, 10);
        s.until("the report", 5, () -> s.text("雅思6分") != null);
        assertEquals("50%", text(R.id.tv_word_percentage));
        assertEquals("50%", text(R.id.tv_grammar_percentage));
        assertEquals("100%", text(R.id.tv_listen_percentage));
        assertEquals("100%", text(R.id.tv_read_percentage));
        // Finishing the report returns to OnlineTestIndexActivity, where the history entry is
        // tapped.
        s.top().finish();

        s.screen(OnlineTestIndexActivity.class, 5);
        s.tap("tv_my_result");
        s.screen(HistortListActivity.class, 5);
        s.tapText("雅思6分");
        s.screen(TestResultActivity.class, 5);
        // The kept report loads again from the server, so its reading score is awaited before the
        // answers are opened.
        s.until("the kept report", 5, () -> "100%".equals(text(R.id.tv_read_percentage)));
        s.tap("tv_look_error");
        s.screen(AnswerRecordActivity.class, 5);
        s.until("the first answer", 5, () -> s.text("你的答案：B") != null && s.text("正确答案：B") != null);
        s.tap("tv_expland");
        // After the numbers are expanded, tapping 2 moves to the second question, the misspelt
        // blank.
        s.tapText("2");
        s.until("the second answer", 5, () -> s.text("你的答案：reluctent") != null && s.text("正确答案：reluctant") != null);
    }

    @Test
    public void aPartLeftToTimeOutScoresNothingAndTheLastTimeoutSubmits() {
        startTest();
        answer("striking");
        fill("Reluctant");
        answer("were");
        s.until("the sort question", 5, () -> s.text("把下列词语排成正确的句子") != null);
        s.tap("mNext");
        answer("his home town");
        answer("happy");
        // The reading part: nothing picked, each question runs out of time
        s.until("the reading part", 10, () -> s.text("Why are bees important?") != null);
        // The 150-second wait covers every reading question running out on the screen's clock,
        // until the last timeout submits and opens the report.
        s.screen(TestResultActivity.class, 150);
        s.until("the report", 5, () -> s.text("雅思6分") != null);
        assertEquals("0%", text(R.id.tv_read_percentage));
        assertEquals("100%", text(R.id.tv_word_percentage));

        s.tap("tv_look_error");
        s.screen(AnswerRecordActivity.class, 5);
        s.tap("tv_expland");
        s.until("the question numbers", 5, () -> s.text("8") != null);
        // Question numbers are coloured by result: 8, a reading question left unanswered, is red,
        // and 1, answered right, is green.
        assertEquals(Color.parseColor("#fd4e4e"), s.text("8").getCurrentTextColor());
        assertEquals(Color.parseColor("#23cf72"), s.text("1").getCurrentTextColor());
        s.tapText("8");
        // An empty 你的答案： shows that no choice was recorded for question 8.
        s.until("the unanswered question", 5, () -> s.text("你的答案：") != null && s.text("正确答案：D") != null);
    }

    @Test
    public void aLoggedOutStartIsSentToLogin() {
        // The token is removed from the OkGo request headers, AppContext's flag and
        // BaseApplication, so no part of the app still sees a logged-in user.
        OkGo.getInstance().getCommonHeaders().remove("token");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        s.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        s.screen(MainActivity.class, 10);
        s.tap("homepage_ll");
        s.tap("rl_online");
        s.screen(OnlineTestIndexActivity.class, 5);
        s.tap("tv_start");
        s.until("the login", 5, () -> s.wasStarted(OneLoginActivity.class));
        // The start must launch the login and must not reach PracticePrepareActivity.
        assertFalse(s.wasStarted(PracticePrepareActivity.class));
    }
}
