/*
 * Drives the PTE listening practice screens against the stub server, starting from the listening
 * category page and opening an item type by its label, then waiting on the question text before
 * anything is checked. The two single-answer tests and the missing-word test read the screen's
 * private PlayerManager by reflection to reach its MediaPlayer, whose shadow tells what was loaded
 * and whether it plays. Answer marking is checked by the drawable resource each option's
 * background was made from, and the timer by its text after a set stretch of clock time.
 */
package com.torbebex.client.ui.activity.hearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.client.ytkorean.library_base.utils.PlayerManager;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.practice.PracticeCateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/**
 * PTE listening: a type picked in the listening section loads its item from the stand-in,
 * plays the stand-in's recording after the preparation countdown, and marks a wrong choice apart
 * from the right one when the answer is shown.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PteListeningTest {
    /**
     * The runner's shared stub server; its url() builds the address the player is expected to
     * load.
     */
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();

    @After
    public void closeScreens() {
        // Finishes the top screen until the tracker reports none, so each test starts with no
        // screens left from the last.
        while (s.top() != null) {
            s.top().finish();
        }
    }

    @Test
    public void aSingleAnswerItemPlaysItsRecordingAndMarksTheChoice() {
        // The slug extra picks the listening section of the category page, where the item types
        // are listed by name.
        s.start(new Intent(RuntimeEnvironment.getApplication(), PracticeCateActivity.class).putExtra("slug", "listening"));
        s.tapText("Choose single answer");
        MCSActivity screen = s.screen(MCSActivity.class, 5);
        s.until("the question", 5, () -> s.text("What does the speaker say about city parks?") != null);

        // The recording starts once the three seconds of preparation have run out
        PlayerManager manager = ReflectionHelpers.getField(screen, "playerManager");
        // Private field names read by reflection: renaming playerManager or player breaks these
        // lines at run time, not at compile time.
        MediaPlayer player = ReflectionHelpers.getField(manager, "player");
        // The shadow keeps the exact source the player was given, so the server address and file
        // path must match character for character.
        assertEquals(DataSource.toDataSource(server.url() + "files/speak/1011.wav"), shadowOf(player).getDataSource());
        // Waits 6 seconds, longer than the 3 seconds of preparation, since playback only begins
        // after them.
        s.until("the recording playing", 6, () -> shadowOf(player).isReallyPlaying());

        s.tapText("A. They are too expensive");
        s.tap("tv_answer");
        // With A picked and the answer shown, the picked wrong option, the right one and the
        // untouched one each get their own background.
        assertEquals(R.drawable.bg_single_select_false, background("A. They are too expensive"));
        assertEquals(R.drawable.bg_single_select_tue, background("B. They improve health"));
        assertEquals(R.drawable.bg_single_unselect, background("C. They attract tourists"));
        assertTrue(s.text("Hide") != null);
    }

    @Test
    public void theAnswerTimerCountsOneSecondASecondAfterTheRecordingEnds() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), PracticeCateActivity.class).putExtra("slug", "listening"));
        s.tapText("Choose single answer");
        s.screen(MCSActivity.class, 5);
        s.until("the question", 5, () -> s.text("What does the speaker say about city parks?") != null);

        // Play tapped during the preparation: the timer starts, and goes on past the recording's end
        s.tap("iv_play");
        s.pass(9.5);
        // 9.5 seconds passed reads 00:09: whole seconds, one per second, with no stop or jump when
        // the recording ends.
        assertEquals("00:09", ((TextView) s.view("tv_sur_time")).getText().toString());
    }

    @Test
    public void aMissingWordItemPlaysItsRecordingOnATapAfterThePreparation() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), PracticeCateActivity.class).putExtra("slug", "listening"));
        s.tapText("Select missing word");
        SMWActivity screen = s.screen(SMWActivity.class, 5);
        s.until("the question", 5, () -> s.text("Choose the word that completes the recording.") != null);
        PlayerManager manager = ReflectionHelpers.getField(screen, "playerManager");
        MediaPlayer player = ReflectionHelpers.getField(manager, "player");

        // The preparation's end stops the player; play then starts the recording
        s.until("the preparation over", 6, () -> "Timer".equals(((TextView) s.view("tv_sur_type")).getText().toString()));
        s.tap("iv_play");
        // Checked at once, with no wait, so the tap must start playback in the same step.
        assertTrue(shadowOf(player).isReallyPlaying());
    }

    private int background(String option) {
        // s.text must find the option or this throws; the result is the resource id the background
        // drawable was inflated from.
        return shadowOf(s.text(option).getBackground()).getCreatedFromResId();
    }
}
