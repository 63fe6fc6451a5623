/*
 * Drives the intensive-listening player in Robolectric as a logged-in user with microphone
 * permission, and checks both the screen and what the stub server stored. Tests open a topic
 * through open, which starts the player with the extras its topic list uses and waits for the
 * first-sentence label. call reads the server back over plain HTTP with the same token, so
 * assertions see what the app really sent. touchWord makes finger taps on the measured text
 * layout, and tapItem clicks pop-up rows through their AdapterView. The shadow-reading tests set
 * the energy counters in HttpUrl before opening the player.
 */
package com.torbebex.client.ui.activity.detaillisten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.TextView;

import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ShadowMicrophone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.StubServer;

/**
 * A topic of intensive listening in the player (sentence by sentence, modes, speed, words
 * looked up, flagged, a sentence collected) and a sentence shadow-read, scored by the speech-scoring
 * stand-in and kept on the backend stand-in.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ShadowReadingTest {
    /**
     * The runner's stub server, which call reads back directly to check what the app stored.
     */
    private final StubServer server = AppTestRunner.server();
    private Screens s;
    /**
     * Token of the user logged in before each test; call sends it as the token header, so reads
     * see that user's flags, collections and scores.
     */
    private String token;

    @Before
    public void loggedIn() {
        token = Screens.logInNewUser(server);
        // Recording needs RECORD_AUDIO; it is granted on the shadow application so a tap on
        // iv_record can record without a permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        s = new Screens();
    }

    @After
    public void closeScreens() {
        // Resets the shadow recorder's audio source so no later test records from what this one
        // set.
        ShadowAudioRecord.clearSource();
        while (s.top() != null) {
            s.top().finish();
        }
    }

    /** Opens a topic as the material's topic list opens it. */
    private NewDetailListenConetentActivity open(int id) {
        // The extras are the ones the topic list sends: the topic id, collect 0 and the genre;
        // every test here opens topic 101.
        s.start(new Intent(RuntimeEnvironment.getApplication(), NewDetailListenConetentActivity.class)
                .putExtra("id", id).putExtra("collect", 0).putExtra("genre", "剑桥雅思"));
        NewDetailListenConetentActivity player = s.screen(NewDetailListenConetentActivity.class, 5);
        // Waiting for the first-sentence label means the topic has loaded before callers tap its
        // controls.
        s.until("the player", 5, () -> s.text("第1句") != null);
        return player;
    }

    private String call(String path) {
        try {
            // Reads the server directly, not through the app, with this user's token header.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestProperty("token", token);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                // The whole body is copied before decoding, so a multibyte UTF-8 character is
                // never split.
                in.transferTo(out);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // Any I/O failure fails the test, including an error status, which makes
            // getInputStream throw.
            throw new AssertionError(e);
        }
    }

    /** Touches a text view on the given word, as a finger would, count times in a row. */
    private void touchWord(TextView view, String word, int count) {
        Layout layout = view.getLayout();
        // One past the word's first letter keeps the touch inside the word rather than on its left
        // edge; a missing word gives indexOf -1, so the offset becomes 0, the start of the text.
        int offset = view.getText().toString().indexOf(word) + 1;
        // Layout positions are relative to the text area, so the total left padding, drawables
        // included, is added to get a view coordinate.
        float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
        // One pixel below the line's top keeps y inside that line and off its border with the line
        // above.
        float y = view.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(offset)) + 1;
        long t = SystemClock.uptimeMillis();
        // Taps start 100 ms apart and each lasts 20 ms, so a count of 2 gives two quick taps that
        // the view can treat as a double tap.
        for (int i = 0; i < count; i++, t += 100) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Lets delayed tap handling run before the caller checks the result.
        s.pass(0.5);
    }

    // Real text measurement, so that a touch finds the word under it
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void sentencesPlayedByModeAndSpeedWordsLookedUpFlaggedAndASentenceCollected() {
        open(101);

        // The gap between repeats is only for the sentence loop
        s.tap("tv_blank_2");
        assertEquals("请切换至单句循环模式", ShadowToast.getTextOfLatestToast());
        s.tap("rl_play_mode");
        // The player opens in 单句播放; the label changes only after 顺序播放 is picked in the pop-up.
        assertEquals("单句播放", ((TextView) s.view("tv_play_mode")).getText().toString());
        tapItem("顺序播放");
        assertEquals("顺序播放", ((TextView) s.view("tv_play_mode")).getText().toString());

        s.tap("rl_next_index");
        s.until("the second sentence", 5, () -> s.text("第2句") != null);
        s.tap("tv_add_speed");
        // After the first tap shows 1.2, the speed has hit its limit by the third tap, which
        // answers with the toast instead.
        assertEquals("1.2", ((TextView) s.view("tv_speed_num")).getText().toString());
        s.tap("tv_add_speed");
        s.tap("tv_add_speed");
        assertEquals("已经是最快速度了", ShadowToast.getTextOfLatestToast());

        // A word of the shown sentence looked up and flagged; the sentence collected by a double tap
        s.tap("iv_head_message");
        s.until("the sentence", 5, () -> s.text("I'd like to book a double room with a window for two nights.") != null);
        s.tapText("I'd like to book a double room with a window for two nights.");
        TextView sentence = s.text("I'd like to book a double room with a window for two nights.");
        touchWord(sentence, "window", 1);
        // The card is ready once the word shows and the no-definition placeholder is gone.
        s.until("the word's card", 5, () -> s.text("window") != null && s.text("暂无释义") == null);
        s.tap("rl_collect_word");
        s.until("the flag", 5, () -> "标记完成,可在收藏夹中查看".equals(ShadowToast.getTextOfLatestToast()));
        // The flag is kept on the server: the topic's answer lists window in wordFlags.
        assertTrue(call("api/listencontroller/getListenList?id=101").contains("\"wordFlags\":[\"window\"]"));
        s.tap("tv_pop29_back");
        s.until("the card closed", 5, () -> s.text("n. 窗户") == null);

        // Two quick taps on the same word make a double tap, which collects the whole sentence
        // instead of looking the word up.
        touchWord(sentence, "window", 2);
        s.until("the collection", 5, () -> "成功收藏本句".equals(ShadowToast.getTextOfLatestToast()));
        // Sentence 1002 is the one shown; [^}]* keeps the match inside that sentence's JSON
        // object, so isCollection 1 must belong to it and not to another sentence.
        assertTrue(call("api/listencontroller/getListenList?id=101").matches(".*\"id\":1002,[^}]*\"isCollection\":1.*"));
    }

    /** Taps the item of a list pop-up that reads this text. */
    private void tapItem(String text) {
        s.until("item " + text, 5, () -> s.text(text) != null);
        android.view.View item = s.text(text);
        // Climbs from the text to the row that is a direct child of the AdapterView, because
        // performItemClick needs that row and its position.
        while (!(item.getParent() instanceof android.widget.AdapterView)) {
            item = (android.view.View) item.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) item.getParent();
        list.performItemClick(item, list.getPositionForView(item), 0);
        s.step();
    }

    /** Opens a topic with shadow reading (跟读) on and its first sentence picked. */
    private void openForShadowReading() {
        open(101);
        // The mode pop-up is opened and 跟读 picked, then the text is shown so that tapping the
        // first sentence makes it the one recorded.
        s.tap("rl_change_gendu");
        s.tap("tv_mode_gendu");
        s.tap("iv_head_message");
        s.tapText("Good morning, how can I help you?");
    }

    @Test
    public void aSentenceShadowReadIsScoredAndKept() throws Exception {
        // As the login reads them from the stand-in's new user: no member, 5 energy
        HttpUrl.totalCount = 0;
        // unreadCount holds the energy left; the test ends when it drops from 5 to 4.
        HttpUrl.unreadCount = 5;
        ShadowMicrophone.voice();
        openForShadowReading();
        s.tap("iv_record");
        // The second tap stops the recording the first one started; the sleep between them passes
        // in real time.
        Thread.sleep(2500);
        s.tap("iv_record");
        // The score is looked for on the server first, under 1001, the id of the first sentence,
        // and only then on the screen.
        s.until("the score", 10, () -> call("api/voice/getVoice?fid=1001").contains("\"overall\""));
        TextView overall = (TextView) s.view("tv_overall_score");
        // [1-9][0-9]* means a positive whole number with no leading zero, so neither 0 nor an
        // empty label counts as shown.
        s.until("the score shown", 5, () -> overall.getText().toString().matches("[1-9][0-9]*"));
        // The shown score must match the stored one: a label of 78 needs "overall":78 in the
        // answer.
        assertTrue(call("api/voice/getVoice?fid=1001").contains("\"overall\":" + overall.getText()));
        s.until("one energy taken", 5, () -> HttpUrl.unreadCount == 4);
    }

    @Test
    public void noShadowReadingWithoutEnergy() {
        HttpUrl.totalCount = 0;
        // With no membership and 0 energy, a tap on record shows the energy dialog instead of
        // recording.
        HttpUrl.unreadCount = 0;
        openForShadowReading();
        s.tap("iv_record");
        s.until("the energy dialog", 5, () -> s.text("今日体力已用完，开通会员可不限次数使用") != null);
        // No score is stored for sentence 1001, so no recording was sent.
        assertFalse(call("api/voice/getVoice?fid=1001").contains("overall"));
    }
}
