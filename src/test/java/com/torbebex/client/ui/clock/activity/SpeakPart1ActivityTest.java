package com.torbebex.client.ui.clock.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ShadowMicrophone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.StubServer;

/**
 * ui/clock's copy of the Part 1 check-in task, which nothing in the app opens, by its
 * intent with the extras of the check-in page's 立即打卡: a question recorded, its recording
 * uploaded, and the day finished, which opens the share card; the topic's reference answers
 * list each of its questions.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = ShadowMicrophone.class)
public class SpeakPart1ActivityTest {
    private final StubServer server = AppTestRunner.server();
    private Screens s;

    @Before
    public void loggedIn() {
        Screens.logInNewUser(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO);
        ShadowMicrophone.silent = false;
        s = new Screens();
    }

    /** Today's check-in card of the topic, as the check-in page's 立即打卡 opens it. */
    private SpeakPart1Activity task(int topic) {
        long today = LocalDate.now().toEpochDay();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeakPart1Activity.class);
        intent.putIntegerArrayListExtra("idList", new ArrayList<>(Arrays.asList(topic)));
        intent.putExtra("pos", 0);
        intent.putExtra("cardId", (int) (100000 + today));
        intent.putExtra("type", "1");
        s.start(intent);
        SpeakPart1Activity task = s.screen(SpeakPart1Activity.class, 5);
        RecyclerView list = task.findViewById(R.id.part1_lv);
        s.until("the first question", 5, () -> list.getChildCount() > 0);
        return task;
    }

    @Test
    public void questionRecordedUploadedAndDayFinished() {
        SpeakPart1Activity task = task(101 + (int) (LocalDate.now().toEpochDay() % 3));
        RecyclerView list = task.findViewById(R.id.part1_lv);

        View record = list.getChildAt(0).findViewById(R.id.iv_record);
        record.performClick();
        s.pass(2);
        list.getChildAt(0).findViewById(R.id.iv_record).performClick();
        TextView finish = task.findViewById(R.id.post_clock);
        s.until("the finish armed by the upload", 5, () -> "完成打卡".contentEquals(finish.getText()));

        s.tap("post_clock");
        s.tapText(task.getString(R.string.commit2));
        s.screen(ClockShareActivity.class, 5);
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
}
