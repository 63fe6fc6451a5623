/*
 * Drives the plug-ins from the test thread through UniPageExample, the way a page script would,
 * and checks what reaches the page's callbacks. A scripted microphone source fills every read with
 * a 220 Hz tone and counts the bytes it gave. A listener counts the bytes any AudioTrack plays, so
 * tests can wait on real audio progress. Recording and synthesis run on the plug-ins' own threads,
 * so waits poll on wall-clock time, while the scoring time limit and the dialog clicks are driven
 * by advancing or idling the main looper. Each test gets a fresh page and example, and the
 * teardown detaches listeners and the static audio hooks.
 */
package uts.sdk.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.ShadowMicrophone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import uts.sdk.modules.ytAlert.PermissionDialogUIRunnable;
import uts.sdk.modules.ytLanvatia.YTLanvatiaManagerByJsProxy;
import uts.sdk.modules.ytLanvatia.YTLanvatiaManagerOnStopListenerResult;
import uts.sdk.modules.ytStreamTts.YTOnStartResult;
import uts.sdk.modules.ytStreamTts.YTOnStopResult;
import uts.sdk.modules.ytStreamTts.YTStreamTTSManagerByJsProxy;
import uts.sdk.modules.ytTrtcPipManager.YTTRTCPIPManagerByJsProxy;

/**
 * The uni-app plug-ins through their exported functions, as UniPageExample's page calls them:
 * scoring a reading from the microphone, streamed speech saved as it played,
 * picture-in-picture and the permission explanation dialog; then stop before start,
 * cancel, and the missing microphone permission.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowMicrophone.class)
public class UniPluginsTest {
    private Activity page;
    private UniPageExample example;
    /** The bytes the microphone gave and the speaker played */
    private final AtomicLong heard = new AtomicLong();
    private final AtomicLong played = new AtomicLong();
    /** The most bytes that one read of the microphone gives */
    private volatile int mostARead = Integer.MAX_VALUE;
    /**
     * Adds each written chunk's length to played; it is registered per test and removed
     * afterwards, because the shadow's listener registry is static.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> played.addAndGet(data.length);

    @Before
    public void aPage() {
        // A plain Activity that is created and resumed, so runOnUiThread and picture-in-picture
        // act on a live page.
        page = Robolectric.buildActivity(Activity.class).setup().get();
        example = new UniPageExample(page);
        // Granted before every test; the unavailable-microphone test revokes it itself.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone hears a voice: a 220 Hz tone
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Caps each read at mostARead so a test can make the microphone return less than
                // asked; at the default Integer.MAX_VALUE the cap has no effect.
                sizeInBytes = Math.min(sizeInBytes, mostARead);
                // Writes only whole little-endian 16-bit samples: the low byte first, then the
                // high byte.
                for (int i = 0; i + 1 < sizeInBytes; i += 2) {
                    // The running byte offset divided by 2 is the sample index, at an assumed
                    // 16000 samples a second. For example, the second sample (bytes 2 and 3) is
                    // 8000·sin(2π·220/16000) ≈ 690, stored as 0xB2 then 0x02.
                    short v = (short) (8000 * Math.sin((heard.get() + i) / 2 * 2 * Math.PI * 220 / 16000));
                    audioData[offsetInBytes + i] = (byte) v;
                    audioData[offsetInBytes + i + 1] = (byte) (v >> 8);
                }
                // heard counts bytes, not samples: 32000 is one second of 16 kHz 16-bit mono
                // audio, and 3200 is a tenth of a second.
                heard.addAndGet(sizeInBytes);
                return sizeInBytes;
            }
        });
        ShadowAudioTrack.addAudioDataListener(speaker);
    }

    @After
    public void closePage() {
        // Detaches the page's listeners. It then resets the static audio source and removes the
        // speaker listener, both of which would otherwise carry over to the next test.
        example.close();
        ShadowAudioRecord.clearSource();
        ShadowAudioTrack.removeAudioDataListener(speaker);
    }

    /** Waits (real time: the plug-ins record and synthesize on their own threads) until it holds. */
    private void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Sets a five-second wall-clock deadline and polls every 10 ms; on timeout the failure
        // message lists the callback names seen so far.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; calls " + names());
            }
            Thread.sleep(10);
        }
    }

    private Object[] waitForCall(String name) throws InterruptedException {
        waitFor(name, () -> names().contains(name));
        // Iterating a synchronized list needs its lock held; the first matching call, which is the
        // earliest, is returned.
        synchronized (example.calls) {
            for (Object[] call : example.calls) {
                if (call[0].equals(name)) {
                    return call;
                }
            }
        }
        // Reached only if the call left the list between the wait and this scan.
        throw new AssertionError(name);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Copies the names under the list's lock, giving callers a snapshot to compare.
        synchronized (example.calls) {
            for (Object[] call : example.calls) {
                names.add((String) call[0]);
            }
        }
        return names;
    }

    @Test
    public void scoringReportsTheRecordingWithItsEvaluation() throws Exception {
        YTLanvatiaManagerByJsProxy scoring = example.scoring();
        assertTrue(scoring.isAvailableByJs());
        // A null maxMs sets no duration, so this recording runs until stopByJs.
        example.startScoring("en.sent.score", "I like reading books", null);
        // onStart is already recorded when startByJs returns, before any audio has been read.
        assertEquals(List.of("scoring.onStart"), names());
        waitFor("a second of the voice", () -> heard.get() >= 32000);
        scoring.stopByJs();

        // The result is the callback's first argument, after the name at index 0.
        YTLanvatiaManagerOnStopListenerResult result = (YTLanvatiaManagerOnStopListenerResult) waitForCall("scoring.onStop")[1];
        JSONObject content = new JSONObject(result.getContent());
        assertEquals("en.sent.score", content.getString("coreType"));
        assertEquals("I like reading books", content.getString("refText"));
        assertTrue(content.getJSONObject("result").getInt("overall") > 0);
        // Besides the evaluated content, the result holds a second JSON with its own coreType.
        assertEquals("en.asr.rec", new JSONObject(result.getRecResult()).getString("coreType"));
        assertTrue(new File(result.getTempFilePath()).exists());
        // The reported size must match the saved file's length on disk.
        assertEquals(new File(result.getTempFilePath()).length(), result.getFileSize().longValue());
        assertTrue(result.getDuration().longValue() >= 0);
        assertEquals(List.of("scoring.onStart", "scoring.onStop"), names());
    }

    @Test
    public void aShortReadOfTheMicrophoneIsScoredAsTheAudioThatItGave() throws Exception {
        // 640 bytes is 20 ms of audio, so the recorder gets at most 20 ms per read.
        mostARead = 640;
        YTLanvatiaManagerByJsProxy scoring = example.scoring();
        example.startScoring("en.sent.score", "I like reading books", null);
        waitFor("a second of the voice", () -> heard.get() >= 32000);
        scoring.stopByJs();

        // Example: with 32000 bytes heard, the scored duration may be at most 1000 ms.
        JSONObject content = new JSONObject(((YTLanvatiaManagerOnStopListenerResult) waitForCall("scoring.onStop")[1]).getContent());
        // 16 kHz 16-bit mono is 32 bytes a millisecond
        assertTrue(content.getJSONObject("result").getLong("duration") * 32 <= heard.get());
    }

    @Test
    public void scoringStopsOnlyWhatItStartedAtItsLongestAndACancelReportsNoResult() throws Exception {
        YTLanvatiaManagerByJsProxy scoring = example.scoring();
        // Stop and cancel with nothing started must report nothing.
        scoring.stopByJs();
        scoring.cancelByJs();
        assertTrue(names().isEmpty());

        // This run is limited to 1000 ms; 3200 bytes heard is 100 ms of voice, well before the
        // limit.
        example.startScoring("en.word.score", "reading", 1000);
        waitFor("the voice", () -> heard.get() >= 3200);
        // Cancel comes first, then stop: the stop finds nothing running and adds no callback.
        scoring.cancelByJs();
        scoring.stopByJs();
        assertEquals(List.of("scoring.onStart", "scoring.onCancel"), names());
        // A cancelled recording leaves no recording.aac in the app's external files folder.
        assertFalse(new File(page.getExternalFilesDir(null), "recording.aac").exists());

        // The cancelled recording's longest duration does not stop the next one, which stops at its own
        example.startScoring("en.word.score", "reading", 3000);
        // Advances the main looper's clock by 2900 ms. By then the cancelled run's 1000 ms limit
        // would have elapsed, yet only onStart, onCancel and the new onStart are present.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(3, names().size());
        // The remaining 100 ms reaches the new run's 3000 ms limit, which stops it with onStop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("scoring.onStart", "scoring.onCancel", "scoring.onStart", "scoring.onStop"), names());
    }

    @Test
    public void withoutTheMicrophoneScoringIsUnavailableAndTheDialogLeadsToTheSettings() throws Exception {
        // Denying RECORD_AUDIO alone is enough to make isAvailableByJs false.
        shadowOf(page.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        assertFalse(example.scoring().isAvailableByJs());

        AlertDialog dialog = example.explainPermissions(Manifest.permission.RECORD_AUDIO).getDialog();
        assertEquals("当您使用APP时，会在影子跟读、口语机经、打卡计划、直播课时访问录音权限。不授权上述权限，不影响APP其他功能使用。",
                shadowOf(dialog).getMessage().toString());
        // The positive button sends the user to this app's details page in the system settings;
        // idling the main looper lets posted work finish before the started intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + page.getPackageName(), settings.getDataString());
    }

    @Test
    public void streamedSpeechIsSavedAsItPlayed() throws Exception {
        YTStreamTTSManagerByJsProxy tts = example.tts();
        example.startSpeech("trace-1");
        assertEquals("trace-1", ((YTOnStartResult) waitForCall("tts.onStart")[1]).getTraceId());
        example.say("Hello world, this is a test.");
        // Waits for at least one played byte, so the stop comes after real playback.
        waitFor("the speech to play", () -> played.get() > 0);
        tts.stopByJs();

        YTOnStopResult result = (YTOnStopResult) waitForCall("tts.onStop")[1];
        assertEquals("trace-1", result.getTraceId());
        byte[] wav = Files.readAllBytes(new File(result.getTempFilePath()).toPath());
        // The file is a WAV with the usual 44-byte header: the little-endian int at byte 24 is the
        // sample rate, and the one at byte 40 is the data size.
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4));
        assertEquals(16000, header.getInt(24));
        // The saved data size equals every byte the speaker played, so the saved and the played
        // audio are the same length.
        assertEquals(played.get(), header.getInt(40));
        assertEquals(wav.length - 44, header.getInt(40));
        assertEquals(List.of("tts.onStart", "tts.onStop"), names());
    }

    @Test
    public void speechSentInQuickPiecesIsSpokenInTheirOrder() throws Exception {
        YTStreamTTSManagerByJsProxy tts = example.tts();
        byte[][] wavs = new byte[2][];
        for (int run = 0; run < 2; run++) {
            // Each run starts with no calls, so waitForCall finds this run's onStart and onStop
            // instead of the previous run's.
            synchronized (example.calls) {
                example.calls.clear();
            }
            // Records the bytes played before this run, so the wait below counts only this run's
            // playback.
            long before = played.get();
            example.startSpeech("order-" + run);
            waitForCall("tts.onStart");
            if (run == 0) {
                example.say("abcdefghijklmnopqrst");
            } else {
                for (char c = 'a'; c <= 't'; c++) {
                    example.say(String.valueOf(c));
                }
            }
            // The stop waits for the text sent before it: the pieces are all sent once they have played as long
            long whole = run == 0 ? 1 : wavs[0].length - 44;
            // Run 0 only needs any playback. Run 1 waits for as many bytes as run 0 saved, which
            // is its file length less the 44-byte header; for example, a 64044-byte file means
            // 64000 bytes.
            waitFor("the text to play", () -> played.get() - before >= whole);
            tts.stopByJs();
            wavs[run] = Files.readAllBytes(new File(((YTOnStopResult) waitForCall("tts.onStop")[1]).getTempFilePath()).toPath());
        }
        // Twenty one-letter pieces must give exactly the file that the whole text gave in one
        // piece, so the pieces were spoken in order with nothing lost.
        assertArrayEquals(wavs[0], wavs[1]);
    }

    @Test
    public void speechStopsOnlyARunningSessionAndACancelledOneEndsWithoutAFile() throws Exception {
        YTStreamTTSManagerByJsProxy tts = example.tts();
        tts.stopByJs();
        tts.cancelByJs();
        assertTrue(names().isEmpty());

        example.startSpeech("trace-2");
        waitForCall("tts.onStart");
        example.say("Good morning");
        waitFor("the speech to play", () -> played.get() > 0);
        // Cancelled during playback, then stopped: only onCancel follows onStart.
        tts.cancelByJs();
        tts.stopByJs();
        assertEquals(List.of("tts.onStart", "tts.onCancel"), names());
    }

    @Test
    public void pictureInPictureShowsThePageAndLeavesItOnlyWhenIn() {
        YTTRTCPIPManagerByJsProxy pip = example.pip();
        assertNotNull(pip);
        // Leaving before entering starts no activity and calls no listener.
        example.leavePip();
        assertFalse(pip.isPictureInPictureActiveByJs());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(names().isEmpty());

        example.enterPip("teacher-1");
        // Entering puts the page itself into picture-in-picture mode and fires one onChange.
        assertTrue(page.isInPictureInPictureMode());
        assertTrue(pip.isPictureInPictureActiveByJs());
        assertEquals(List.of("pip.onChange"), names());

        // The page starts itself again, which the system takes as leaving PiP for the full screen
        example.leavePip();
        Intent again = shadowOf(page).getNextStartedActivity();
        assertEquals(page.getComponentName(), again.getComponent());
        // REORDER_TO_FRONT brings the existing page forward instead of creating a new one.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertEquals(List.of("pip.onChange", "pip.onChange"), names());
    }

    @Test
    public void thePermissionDialogExplainsEachPermissionOnceAndIsDismissed() {
        // Three permissions, two of them for storage, give a single message that names camera and
        // storage each once.
        PermissionDialogUIRunnable explanation = example.explainPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlertDialog dialog = explanation.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("权限使用说明", shadowOf(dialog).getTitle().toString());
        assertEquals("当您使用APP时，会在资料编辑、举报、直播课、影子跟读、口语机经、打卡计划、写作精批、更新APP时访问相机权限、存储权限。不授权上述权限，不影响APP其他功能使用。",
                shadowOf(dialog).getMessage().toString());

        // Dismissing closes the dialog and drops it, so getDialog then gives null; the second
        // dismiss, with no dialog left, must not throw.
        explanation.dismissPermissionDialog();
        assertFalse(dialog.isShowing());
        assertNull(explanation.getDialog());
        explanation.dismissPermissionDialog();
    }
}
