/*
 * Drives the daily shadow-reading screens end to end while a StubServer answers their requests.
 * loggedIn gives each test a new logged-in user, empties Constants.User.scoreBackValue and grants
 * recording and storage permissions; closeScreens finishes every open activity afterwards so the
 * next test starts with none. The first test reaches the lesson through grade selection, the
 * second stores a grade on the server first and skips it, and the third opens the lesson screen
 * directly. Results are checked on the screens and also by reading the server over plain HTTP with
 * the user's token.
 */
package com.torbebex.client.ui.detaillisten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.client.ytkorean.library_base.constants.Constants;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ShadowMicrophone;
import com.torbebex.client.ui.detaillisten.activity.NewDetailListenContentActivity;
import com.torbebex.client.ui.detaillisten.activity.ShadowListenListActivity;
import com.torbebex.client.ui.detaillisten.activity.ShadowListenResultActivity;
import com.torbebex.client.ui.detaillisten.activity.ShadowListenSelectScoreActivity;
import com.torbebex.client.ui.detaillisten.fragment.ShadowListenSentenceListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The daily shadow-reading lesson against the backend stand-in: a target grade chosen first,
 * the day's lesson (another one on request) read sentence by sentence and scored, the result with
 * its weak sentences collected, and the lesson shown as done.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ShadowListenTest {
    private final StubServer server = AppTestRunner.server();
    private Screens s;
    private String token;

    @Before
    public void loggedIn() {
        token = Screens.logInNewUser(server);
        // The field is reached statically, so a grade chosen in an earlier test would otherwise
        // still be set when the list opens.
        Constants.User.scoreBackValue = "";
        // Granted through Robolectric's application shadow so the app's permission checks succeed
        // without a runtime prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO);
        s = new Screens();
    }

    @After
    public void closeScreens() {
        // Drops any microphone source set during the test, so later tests start without one.
        ShadowAudioRecord.clearSource();
        // Each finish must take the activity off the top, otherwise this loop would not end.
        while (s.top() != null) {
            s.top().finish();
        }
    }


    @Test
    public void aGradeChosenTheDaysLessonReadScoredItsWeakSentenceCollectedAndTheLessonDone() throws Exception {
        // Without a target grade the list sends the user to choose one
        s.start(new Intent(RuntimeEnvironment.getApplication(), ShadowListenListActivity.class));
        ShadowListenSelectScoreActivity select = s.screen(ShadowListenSelectScoreActivity.class, 20);
        // The seek bar is moved only once all three grades have loaded; position 1 is the one
        // expected to give the 6.5 target tip.
        s.until("the grades", 20, () -> select.mData.size() == 3);
        select.mSeekBar.setProgress(1);
        assertEquals("目标6.5分：稳步提升", select.mTvScoreTip2.getText().toString());
        s.tap("mBtCommit");

        ShadowListenListActivity list = s.screen(ShadowListenListActivity.class, 20);
        // Both the lesson title and the chosen grade must show, which proves the commit reached
        // the list and the list reloaded with it.
        s.until("the day's lesson", 20, () -> s.text("第1课 预订酒店") != null && s.text("目标6.5分") != null);
        // Another lesson on request
        s.tap("mTvTopBtSwitch");
        s.until("the next lesson", 20, () -> s.text("第1课 天气预报") != null && s.text("新闻跟读") != null);
        // This first sentence of the switched lesson is the one the result screen later names as
        // weak.
        assertEquals("Heavy rain is expected this afternoon.", list.topContent.getText().toString());

        s.tap("mBtInto");
        NewDetailListenContentActivity lesson = s.screen(NewDetailListenContentActivity.class, 20);
        s.until("the lesson's guide", 20, () -> lesson.countdown == 3);
        s.tap("mBtDone");
        // Recording starts only after the guide has counted down from 3 and been dismissed.
        s.until("the countdown", 20, () -> lesson.countdownFinished);

        // The sentence read too short for its words: scored low
        ShadowMicrophone.voice();
        s.tap("iv_record");
        // 700 ms of real time between start and stop gives a take far shorter than the sentence,
        // which is why it scores low.
        Thread.sleep(700);
        s.tap("iv_record");
        // The size check comes first so get(0) is never called on an empty fragment list.
        s.until("the score", 20, () -> lesson.fragments.size() > 0 && !((ShadowListenSentenceListFragment) lesson.fragments.get(0)).getRecordDataList().isEmpty());
        s.tap("mBtDone");

        ShadowListenResultActivity result = s.screen(ShadowListenResultActivity.class, 20);
        s.until("the weak sentence", 20, () -> s.text("需要加强的句子") != null && s.text("Heavy rain is expected this afternoon.") != null);
        s.tap("mBtCollect");
        s.until("the collection", 20, () -> "已收藏需要加强的句子".equals(ShadowToast.getTextOfLatestToast()));
        // The server's call log is the failure message, so a missing collect request shows what
        // was sent instead; 2 is the state expected once collected.
        assertTrue(server.calls().toString(), result.collectStatus == 2);

        s.tap("mBtBack2");
        s.screen(ShadowListenListActivity.class, 20);
        // The earlier list reference is checked, so the same activity instance must return to the
        // front with its done icon shown.
        s.until("the lesson done", 20, () -> list.topDoneIcon.getVisibility() == View.VISIBLE && s.text("今日已完成") != null);
    }

    @Test
    public void aLessonReadUnderEightyPercentAsksFirstAndIsNotFinished() throws Exception {
        // A user whose target grade the stand-in holds
        assertTrue(call("POST", "api/userGrade/saveOrUpdate", "{\"backValue\":\"2\"}").contains("success"));

        // Because the grade is already stored on the server, the list goes straight to the day's
        // lesson without the grade screen.
        s.start(new Intent(RuntimeEnvironment.getApplication(), ShadowListenListActivity.class));
        ShadowListenListActivity list = s.screen(ShadowListenListActivity.class, 20);
        s.until("the day's lesson", 20, () -> s.text("第1课 预订酒店") != null);
        s.tap("mBtInto");
        NewDetailListenContentActivity lesson = s.screen(NewDetailListenContentActivity.class, 20);
        s.until("the lesson's guide", 20, () -> lesson.countdown == 3);
        // A shaded sentence, tapped to pick it and tapped again, shows its words
        s.tap("mIvShade");
        s.tap("mIvShade");
        s.until("the sentence", 20, () -> s.text("Good morning, how can I help you?") != null);
        s.tap("mBtDone");
        s.until("the countdown", 20, () -> lesson.countdownFinished);

        // One sentence of two read
        ShadowMicrophone.voice();
        s.tap("iv_record");
        Thread.sleep(700);
        s.tap("iv_record");
        s.until("the score", 20, () -> !((ShadowListenSentenceListFragment) lesson.fragments.get(0)).getRecordDataList().isEmpty());
        s.tap("mBtDone");
        // One sentence read of two is under the 80% mark, so ending asks first; 查看结果 is the choice
        // that goes on to the result.
        s.until("the question", 20, () -> s.text("跟读的句子还不到80%，确定要结束跟读吗？") != null);
        s.tapText("查看结果");

        s.screen(ShadowListenResultActivity.class, 20);
        // One read sentence out of two gives 50%.
        s.until("the result", 20, () -> s.text("50%") != null && s.text("共2句") != null);
        s.tap("mBtBack2");
        s.screen(ShadowListenListActivity.class, 20);
        s.pass(1);
        assertEquals(View.GONE, list.topDoneIcon.getVisibility());
        assertEquals("开始跟读", list.topButtonText.getText().toString());
        // Status 0 from the server confirms the unfinished lesson was not recorded as done.
        assertTrue(call("GET", "api/listencontroller/dailyPractice", null).contains("\"status\":0"));
    }

    /**
     * Opens the lesson screen directly with topic id 101 and check-in card id 7 as extras, then
     * checks that leaving asks first and that staying keeps its audio playable.
     */
    @Test
    public void aCheckInLessonKeptOpenAfterBackStillPlaysItsAudio() throws Exception {
        // As a check-in day opens it (ClockDetailActivity): the lesson and the check-in card
        s.start(new Intent(RuntimeEnvironment.getApplication(), NewDetailListenContentActivity.class)
                .putExtra("id", 101).putExtra("cardId", 7));
        NewDetailListenContentActivity lesson = s.screen(NewDetailListenContentActivity.class, 20);
        s.until("the lesson's guide", 20, () -> lesson.countdown == 3);
        s.tap("mBtDone");
        s.until("the countdown", 20, () -> lesson.countdownFinished);

        // Back asks before leaving an unfinished check-in, and the user stays
        s.tap("iv_left");
        s.until("the exit question", 20, () -> s.text("今日打卡还未完成，确定要退出吗？") != null);
        // Choosing 继续打卡 keeps the user on the lesson, whose audio must still start from
        // tv_section_play.
        s.tapText("继续打卡");
        s.tap("tv_section_play");
        s.until("the lesson's audio", 20, lesson::isMediaPlaying);
    }

    /**
     * Sends one request with the user's token header and returns the body decoded as UTF-8. When a
     * JSON string is given it is written as the body with a JSON content type, which needs
     * setDoOutput before getOutputStream. An error status makes getInputStream throw, so the test
     * fails with an IOException.
     */
    private String call(String method, String path, String json) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
