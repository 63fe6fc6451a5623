package com.torbebex.client.ui.activity.oral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.answer.AnswerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * PTE speaking, each type's screen opened by its intent as the PTE menu opens it: a
 * recording is scored by the engine stand-in and uploaded, the score shows, a scored word shows
 * its phonetics, and the attempt comes back from the stand-in when the item is opened again.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PteSpeakingTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();
    /** The membership and free count the app holds, put back after the test */
    private final int member = HttpUrl.totalCount;
    private final int freeCount = HttpUrl.unreadCount;

    /** A new non-member with free attempts left, and a microphone that hears a loud tone */
    @Before
    public void logIn() {
        Screens.logInNewUser(server);
        HttpUrl.totalCount = 0;
        HttpUrl.unreadCount = 5;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int t;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2, t++) {
                    short v = (short) (12000 * Math.sin(t * 2 * Math.PI * 220 / 16000));
                    data[i] = (byte) v;
                    data[i + 1] = (byte) (v >> 8);
                }
                return size;
            }
        });
    }

    @After
    public void restore() {
        Screens.closeAll();
        ShadowAudioRecord.clearSource();
        HttpUrl.totalCount = member;
        HttpUrl.unreadCount = freeCount;
    }

    private void open(Class<? extends Activity> screen) {
        s.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        // The page's own item number, set once its question (which the record button reads) is in
        s.until("the item", 20, () -> screen.isInstance(s.top())
                && "1/1".contentEquals(((TextView) s.top().findViewById(R.id.tv_problem_num)).getText()));
    }

    /**
     * Taps the record button, lets the microphone run for some real time, and taps it again. The
     * screen's clock moves at most five times as fast, so the page's own time limit is not reached.
     */
    private void record(String button, long millis) {
        s.view(button).performClick();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            s.step();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        s.view(button).performClick();
    }

    private String text(String id) {
        View v = s.view(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    @Test
    public void aRepeatedSentenceIsScoredItsWordShowsItsPhoneticsAndTheAttemptComesBack() {
        open(RSActivity.class);
        server.clearCalls();
        record("iv_record", 1500);
        s.until("the score", 20, () -> !text("rs_overall").isEmpty());
        String overall = text("rs_overall");
        s.until("the upload", 20, () -> server.calls().contains("0 POST api/voice/add"));

        // The scored words, each opening its own word drill: "garden" recorded alone shows its phonetics
        s.tap("iv_answer");
        TextView words = (TextView) s.view("rs_content");
        Spanned text = (Spanned) words.getText();
        int at = text.toString().indexOf("garden");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(words);
        s.step();
        record("ra_word_sound", 1000);
        s.until("the word's phonetics", 20, () -> "/ˈɡɑːdn/".equals(text("ra_word_byb")));

        // Opened again, the item shows the attempt kept on the stand-in
        Screens.closeAll();
        open(RSActivity.class);
        s.until("the kept score", 20, () -> overall.equals(text("rs_overall")));
        // and lists the kept recording, which it reads back as an MP3
        RSActivity page = s.screen(RSActivity.class, 1);
        s.until("the kept recording", 20, () -> page.rvList.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theOtherTypesScoreARecordingAndShowItAgainWhenReopened() {
        Object[][] types = {{DIActivity.class, "di_overall"}, {RLActivity.class, "rl_overall"}, {ASQActivity.class, "asq_word_score"}};
        for (Object[] type : types) {
            Class<? extends Activity> screen = (Class<? extends Activity>) type[0];
            String score = (String) type[1];
            open(screen);
            record("iv_record", 1500);
            s.until(screen.getSimpleName() + "'s score", 20, () -> !text(score).isEmpty());
            String shown = text(score);
            Screens.closeAll();
            open(screen);
            s.until(screen.getSimpleName() + "'s kept score", 20, () -> shown.equals(text(score)));
            Screens.closeAll();
        }
    }

    @Test
    public void noAttemptLeftOffersVipAndAnIncompleteOneCountsNoFluency() {
        HttpUrl.unreadCount = 0;
        open(RSActivity.class);
        server.clearCalls();
        s.view("iv_record").performClick();
        s.until("the VIP offer", 2, () -> s.text("去购买") != null);
        s.pass(1);
        assertTrue(server.calls().isEmpty());
        Screens.closeAll();

        // Too short for the sentence: less than half of it heard
        HttpUrl.unreadCount = 5;
        open(RSActivity.class);
        record("iv_record", 200);
        s.until("the score", 20, () -> !text("rs_overall").isEmpty());
        assertEquals("0", text("rs_flue"));
    }

    @Test
    public void readAloudsPreviousNextAndVipButtonsAnswerAFinger() {
        open(RAAActivity.class);
        // The only item is both the first and the last
        s.tap("iv_last");
        assertEquals("当前是第一题", ShadowToast.getTextOfLatestToast());
        s.tap("iv_next");
        assertEquals("当前是最后一题", ShadowToast.getTextOfLatestToast());
        s.tap("iv_right");
        s.until("the VIP offer", 2, () -> s.text("去购买") != null);
    }

    @Test
    public void aRetoldLectureOpensItsModelAnswer() {
        open(RLActivity.class);
        s.tap("iv_answer");
        s.screen(AnswerActivity.class, 2);
        assertTrue(Screens.texts().contains("The lecture explains how bees find their way home by the sun."));
    }
}
