package com.torbebex.client.ui.activity.speak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ShadowMicrophone;
import com.torbebex.client.ui.activity.clock.ClockFinishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.StubServer;

/**
 * The speaking Part 1 check-in task against the backend stand-in, opened as the check-in
 * page's 立即打卡 opens today's card of the Part 1 programme: a question recorded and uploaded
 * arms the finish, which finishes the day once; an empty recording, refused by the stand-in,
 * arms nothing; the topic's reference answers list each of its questions.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = ShadowMicrophone.class)
public class ClockSpeakPart1Test {
    private final StubServer server = AppTestRunner.server();
    private Screens s;

    @Before
    public void loggedIn() {
        Screens.logInNewUser(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMicrophone.silent = false;
        s = new Screens();
    }

    @After
    public void closeScreens() {
        ShadowMicrophone.silent = false;
        while (s.top() != null) {
            s.top().finish();
        }
    }

    /** Today's card of the Part 1 programme (its topic in turn by date), as ClockDetailActivity's 立即打卡 opens it. */
    private SpeakPart1Activity todaysTask() {
        return task(101 + (int) (LocalDate.now().toEpochDay() % 3));
    }

    private SpeakPart1Activity task(int topic) {
        long today = LocalDate.now().toEpochDay();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeakPart1Activity.class);
        intent.putIntegerArrayListExtra("idList", new ArrayList<>(Arrays.asList(topic)));
        intent.putIntegerArrayListExtra("examList", new ArrayList<>(Arrays.asList(0)));
        intent.putExtra("pos", 0);
        intent.putExtra("cardId", (int) (100000 + today));
        intent.putExtra("type", "1");
        s.start(intent);
        SpeakPart1Activity task = s.screen(SpeakPart1Activity.class, 5);
        s.until("the first question", 5, () -> question(task) != null);
        return task;
    }

    private static View question(SpeakPart1Activity task) {
        RecyclerView list = ((OptimumRecyclerView) task.findViewById(R.id.part1_lv)).getRecyclerView();
        return list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.iv_record) : null;
    }

    /** Records an answer to the first question. */
    private void answer(SpeakPart1Activity task) {
        question(task).performClick();
        s.pass(2);
        question(task).performClick();
        s.pass(1);
    }

    @Test
    public void questionRecordedUploadedAndDayFinishedOnce() {
        SpeakPart1Activity task = todaysTask();
        TextView finish = task.findViewById(R.id.post_clock);
        answer(task);
        s.until("the finish armed by the upload", 5, () -> "完成打卡".contentEquals(finish.getText()));
        assertTrue(server.calls().contains("0 POST api/experience/topicList"));

        s.tap("post_clock");
        s.tapText("提交");
        s.screen(ClockFinishActivity.class, 5);

        // The same day again: the stand-in refuses, the page stays
        SpeakPart1Activity again = todaysTask();
        answer(again);
        s.until("the finish armed", 5, () -> "完成打卡".contentEquals(((TextView) again.findViewById(R.id.post_clock)).getText()));
        s.tap("post_clock");
        s.tapText("提交");
        s.until("the refusal", 5, () -> "这一天已经打过卡了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(again, s.top());
    }

    /** A check-in topic's reference answers list each of its questions, the tapped one opened. */
    @Test
    public void referenceAnswersListEveryQuestion() {
        task(102);
        s.tap("tv_speak_answer");
        s.screen(SpeakAnswerActivity.class, 5);
        assertNotNull(s.text("My hometown is a small city in the south of China."));
        assertNotNull(s.text("What do you like most about it?"));
    }

    @Test
    public void emptyRecordingIsRefusedAndArmsNothing() {
        SpeakPart1Activity task = todaysTask();
        ShadowMicrophone.silent = true;
        answer(task);
        s.until("the refusal", 5, () -> "录音上传失败，请重新录音".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("录音后完成打卡", ((TextView) task.findViewById(R.id.post_clock)).getText().toString());
    }
}
