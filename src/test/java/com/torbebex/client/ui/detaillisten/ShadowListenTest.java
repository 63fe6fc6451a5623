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
 * The daily shadow-reading lesson (J33) against the backend stand-in: a target grade chosen first,
 * the day's lesson (another one on request) read sentence by sentence and scored, the result with
 * its weak sentences collected, and the lesson shown as done.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ShadowListenTest {
    private final StubServer server = AppTestRunner.server();
    private Screens s;

    @Before
    public void loggedIn() {
        Screens.logInNewUser(server);
        Constants.User.scoreBackValue = "";
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO);
        s = new Screens();
    }

    @After
    public void closeScreens() {
        ShadowAudioRecord.clearSource();
        while (s.top() != null) {
            s.top().finish();
        }
    }


    @Test
    public void aGradeChosenTheDaysLessonReadScoredItsWeakSentenceCollectedAndTheLessonDone() throws Exception {
        // Without a target grade the list sends the user to choose one
        s.start(new Intent(RuntimeEnvironment.getApplication(), ShadowListenListActivity.class));
        ShadowListenSelectScoreActivity select = s.screen(ShadowListenSelectScoreActivity.class, 5);
        s.until("the grades", 5, () -> select.mData.size() == 3);
        select.mSeekBar.setProgress(1);
        assertEquals("目标6.5分：稳步提升", select.mTvScoreTip2.getText().toString());
        s.tap("mBtCommit");

        ShadowListenListActivity list = s.screen(ShadowListenListActivity.class, 5);
        s.until("the day's lesson", 5, () -> s.text("第1课 预订酒店") != null && s.text("目标6.5分") != null);
        // Another lesson on request
        s.tap("mTvTopBtSwitch");
        s.until("the next lesson", 5, () -> s.text("第1课 天气预报") != null && s.text("新闻跟读") != null);
        assertEquals("Heavy rain is expected this afternoon.", list.topContent.getText().toString());

        s.tap("mBtInto");
        NewDetailListenContentActivity lesson = s.screen(NewDetailListenContentActivity.class, 5);
        s.until("the lesson's guide", 5, () -> lesson.countdown == 3);
        s.tap("mBtDone");
        s.until("the countdown", 5, () -> lesson.countdownFinished);

        // The sentence read too short for its words: scored low
        ShadowMicrophone.voice();
        s.tap("iv_record");
        Thread.sleep(700);
        s.tap("iv_record");
        s.until("the score", 10, () -> lesson.fragments.size() > 0 && !((com.torbebex.client.ui.detaillisten.fragment.ShadowListenSentenceListFragment) lesson.fragments.get(0)).getRecordDataList().isEmpty());
        s.tap("mBtDone");

        ShadowListenResultActivity result = s.screen(ShadowListenResultActivity.class, 5);
        s.until("the weak sentence", 5, () -> s.text("需要加强的句子") != null && s.text("Heavy rain is expected this afternoon.") != null);
        s.tap("mBtCollect");
        s.until("the collection", 5, () -> "已收藏需要加强的句子".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.calls().toString(), result.collectStatus == 2);

        s.tap("mBtBack2");
        s.screen(ShadowListenListActivity.class, 5);
        s.until("the lesson done", 5, () -> list.topDoneIcon.getVisibility() == View.VISIBLE && s.text("今日已完成") != null);
    }
}
