/*
 * Exercises SpeakSentListActivity, the model-answer screen and their server calls, one speaking
 * topic per test. aUserOfItsOwn logs in a fresh phone number, writes the token into the app's
 * static login state and OkGo's common headers, and grants permissions. It also installs a
 * media-info provider that appends each address the app's players open to heard, so tests can wait
 * on which audio was requested. record feeds AudioRecord a generated tone for a stretch of real
 * time and returns once the page has scored it. The energy tests set HttpUrl.totalCount and
 * HttpUrl.unreadCount before opening the page and then watch them change as the server answers.
 */
package com.torbebex.client.ui.experience.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.ui.activity.detaillisten.AllMessageListenFragment;
import com.torbebex.client.ui.activity.newspeak.SpeakAnswerDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * A speaking topic practised against the backend stand-in: each question heard, an answer
 * recorded from the microphone, scored by the speech-scoring stand-in, uploaded and kept in the
 * practice history and the recordings' lists (a second take the answer in place of the first), then
 * the next question; and the model answer with its transcript following
 * the audio, behind the energy and VIP gate.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SpeakPracticeTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();
    /** The addresses the app's players were given, in order. */
    private final List<String> heard = new ArrayList<>();
    private String token;

    @Before
    public void aUserOfItsOwn() {
        // The suffix is 10000000 plus nanoTime modulo 80000000, which for a non-negative nanoTime
        // lies in 10000000..89999999 and so has eight digits; nanoTime 123456789012 gives 16789012
        // + 10000000, the number 13526789012.
        token = server.login("135" + (10000000 + (int) (System.nanoTime() % 80000000)));
        AppContext.isLoggedIn = true;
        BaseApplication.token = token;
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        // Every OkGo request the app makes from here on carries the token header.
        OkGo.getInstance().addCommonHeaders(headers);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO);
        // A served WAV (or recording) plays for as long as its data lasts
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // JUnit builds a new instance for each test, so heard starts empty in every one.
            heard.add(Screens.address(source));
            return Screens.served(Screens.address(source));
        });
        // A static set that earlier tests may have filled.
        HttpUrl.selectedIds.clear();
    }

    @After
    public void closeScreens() {
        ShadowAudioRecord.clearSource();
        while (s.top() != null) {
            s.top().finish();
        }
    }

    private String call(String method, String url) {
        try {
            // Paths without an http prefix are resolved against the server's base URL; full URLs,
            // such as uploaded audio addresses, are used as given.
            HttpURLConnection c = (HttpURLConnection) new URL(url.startsWith("http") ? url : server.url() + url).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("token", token);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(out);
            }
            // ISO-8859-1 maps each byte to one char, so ASCII JSON and URLs compare exactly
            // whatever the body's real encoding.
            return out.toString(StandardCharsets.ISO_8859_1.name());
        } catch (IOException e) {
            // Rethrown unchecked so the wait conditions can call this method without handling
            // IOException.
            throw new AssertionError(e);
        }
    }

    private SpeakSentListActivity open(int id) {
        s.start(new Intent(RuntimeEnvironment.getApplication(), SpeakSentListActivity.class)
                .putExtra("id", id).putExtra("exam", 0).putExtra("title", ""));
        SpeakSentListActivity page = s.screen(SpeakSentListActivity.class, 20);
        // The counter reading 问题1/ followed by the total means the topic's questions have loaded.
        s.until("the questions", 20, () -> page.tagTv.getText().toString().startsWith("问题1/"));
        return page;
    }

    /** Records from a microphone that hears a voice for this long (real time), then stops. */
    private void record(SpeakSentListActivity page, long millis) throws InterruptedException {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Kept across reads so the tone runs on without a jump from one buffer to the next.
            private long sample;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Writes 16-bit little-endian samples of a 220 Hz sine at amplitude 8000, assuming
                // 16000 samples a second: a sample of 8000 (0x1F40) goes in as 0x40 then 0x1F. The
                // i + 1 < sizeInBytes test writes only whole pairs, leaving an odd final byte
                // untouched while still reporting the full size read.
                for (int i = 0; i + 1 < sizeInBytes; i += 2, sample++) {
                    short v = (short) (8000 * Math.sin(sample * 2 * Math.PI * 220 / 16000));
                    audioData[offsetInBytes + i] = (byte) v;
                    audioData[offsetInBytes + i + 1] = (byte) (v >> 8);
                }
                return sizeInBytes;
            }
        });
        s.tap("iv_record");
        // Real time, so the take's length follows the sleep and not a virtual clock.
        Thread.sleep(millis);
        s.tap("btStopRecord");
        // A player for the take and a visible ivRecordPlay button mark that scoring has finished.
        s.until("the scored recording", 20, () -> page.mediaPlayer != null && s.view("ivRecordPlay").getVisibility() == View.VISIBLE);
    }

    @Test
    public void eachQuestionHeardAnsweredScoredUploadedThenTheNext() throws Exception {
        SpeakSentListActivity page = open(101);
        s.until("the question's audio", 20, () -> heard.contains(server.url() + "files/speak/1011.wav"));

        // 10.5 seconds passes the ten-second minimum that the short-answer test runs into.
        record(page, 10500);
        assertTrue("scored: " + page.score, page.score > 0);
        String recording = page.audioPath;
        // Before finishing, audioPath already names the uploaded MP3 on the server rather than a
        // local file.
        assertTrue(recording, recording.matches("https://127\\.0\\.0\\.1/files/uploads/.*\\.mp3"));
        s.tap("tv_finish_record");
        // The upload shows as the question's userAudio in the topic list.
        s.until("the upload", 20, () -> call("GET", "api/experience/topicList?fid=101").contains("\"userAudio\":\"" + recording + "\""));
        String history = call("POST", "api/record/page/my?page=1&size=10");
        assertTrue(history, history.contains("\"recordType\":7") && history.contains("Do you work or are you a student?"));
        // 全部录音 lists it once, and so does 我的录音
        s.until("the lists reloaded", 20, () -> takes(page.userRecordFragment.adapter.getData(), recording) == 1
                && takes(page.myRecordFragment.adapter.getData(), recording) == 1);
        // Checking the count again after one more step shows the single entry is settled and not
        // briefly counted before a duplicate arrives.
        s.step();
        assertEquals(1, takes(page.userRecordFragment.adapter.getData(), recording));

        // A second take is the answer in 全部录音 in place of the first; 我的录音 keeps both
        record(page, 10500);
        // The new take must have its own uploaded https address before it is finished.
        s.until("the second take scored", 20, () -> page.audioPath != null && page.audioPath.startsWith("https") && !page.audioPath.equals(recording));
        String second = page.audioPath;
        s.tap("tv_finish_record");
        s.until("the lists reloaded", 20, () -> takes(page.userRecordFragment.adapter.getData(), second) == 1
                && takes(page.myRecordFragment.adapter.getData(), second) == 1);
        s.step();
        // The first take has left the all-recordings list but stays in the user's own list.
        assertEquals(0, takes(page.userRecordFragment.adapter.getData(), recording));
        assertEquals(1, takes(page.myRecordFragment.adapter.getData(), recording));

        s.tap("tv_next");
        s.until("the next question", 20, () -> "问题2/3".contentEquals(page.tagTv.getText()));
        s.until("its audio", 20, () -> heard.contains(server.url() + "files/speak/1012.wav"));

        // Finishing a new take before it is scored (the last take's player still there) sends no
        // recording: the stand-in refuses it
        s.tap("iv_record");
        s.tap("tv_finish_record");
        s.until("the refusal", 20, () -> "录音上传失败，请重新录音".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static long takes(List<SpeakUserRecordData.DataBean.ListBean.AudiosBean> rows, String url) {
        // Calling equals on url keeps rows with a null audio URL from throwing.
        return rows.stream().filter(a -> url.equals(a.getAudioUrl())).count();
    }

    @Test
    public void anAnswerUnderTenSecondsIsNotKept() throws Exception {
        SpeakSentListActivity page = open(102);
        record(page, 1500);
        s.tap("tv_finish_record");
        // Read straight after the tap, so the too-short refusal comes without a server round trip.
        assertEquals("录音不足10秒，请重新录音", ShadowToast.getTextOfLatestToast());
        // No userAudio field at all means nothing was stored for the topic.
        assertFalse(call("GET", "api/experience/topicList?fid=102").contains("userAudio"));
    }

    /** The model answer as the recordings' first row (老师批改样本) opens it. */
    private void openTheModelAnswer() {
        s.tapText("老师批改样本");
    }

    @Test
    public void theModelAnswerFollowsItsAudioAndTakesOneEnergy() {
        // As the login reads them from the stand-in's new user: no member, 5 energy
        HttpUrl.totalCount = 0;
        HttpUrl.unreadCount = 5;
        open(103);
        openTheModelAnswer();
        SpeakAnswerDetailActivity answer = s.screen(SpeakAnswerDetailActivity.class, 20);
        s.until("the answer's audio", 20, () -> heard.contains(server.url() + "files/speak/1031_a.wav"));
        AllMessageListenFragment transcript = null;
        // Keeps the last AllMessageListenFragment attached; if none is, transcript stays null and
        // the next line fails with a NullPointerException.
        for (Fragment f : answer.getSupportFragmentManager().getFragments()) {
            transcript = f instanceof AllMessageListenFragment ? (AllMessageListenFragment) f : transcript;
        }
        List<ArtcleData.OriginalListBean.ListenListBean> sentences = transcript.sectionData.getData().getOriginalList();
        assertEquals("I usually go hiking with my friends or read at home.", sentences.get(0).getOriginal());
        // The first sentence becomes selected as the audio reaches it.
        s.until("the sentence playing marked", 20, () -> sentences.get(0).isSelectOne());
        // unreadCount falls from 5 to 4 once the server has taken one energy for opening the
        // answer.
        s.until("one energy taken on the stand-in", 20, () -> HttpUrl.unreadCount == 4);
    }

    @Test
    public void theModelAnswerRefusedWithNoEnergyLeftAndOpenToAMember() {
        HttpUrl.totalCount = 0;
        HttpUrl.unreadCount = 0;
        open(103);
        openTheModelAnswer();
        s.until("the energy dialog", 20, () -> s.text("今日体力已用完，开通会员可不限次数使用") != null);
        // The refusal comes before SpeakAnswerDetailActivity is ever started.
        assertFalse(s.wasStarted(SpeakAnswerDetailActivity.class));
        s.tapText("我知道了");

        // A member opens it and keeps the energy
        server.setVip(server.userId(token), true);
        // The user is made VIP on the server and totalCount set to 1 here, so this open passes the
        // gate.
        HttpUrl.totalCount = 1;
        openTheModelAnswer();
        s.screen(SpeakAnswerDetailActivity.class, 20);
        // unreadCount reaches 5 only once the page has read the member's state from the server,
        // with no energy taken.
        s.until("the member's state from the stand-in", 20, () -> HttpUrl.unreadCount == 5);
    }
}
