package com.torbebex.client.ui.activity.hearhot;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.constants.Constants;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ShadowMicrophone;
import com.torbebex.client.ui.activity.oral.adapter.ClickPlayAudioListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * Speaking frames against the backend stand-in, as the home tab's 口语框架 entry opens them:
 * a frame type picked, its scene practised (recorded, uploaded, replayed, another's recording
 * liked, the own one deleted) and the frame guidance read.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = ShadowMicrophone.class)
public class ScenePracticeTest {
    private final StubServer server = AppTestRunner.server();
    private Screens s;

    @Before
    public void loggedIn() {
        String token = Screens.logInNewUser(server);
        Constants.User.uid = String.valueOf(100000 + server.userId(token));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMicrophone.silent = false;
        s = new Screens();
    }

    @After
    public void closeScreens() {
        while (s.top() != null) {
            s.top().finish();
        }
    }

    @Test
    public void sceneOfAFrameTypePractisedAndGuidanceRead() {
        // The home tab's 口语框架 entry opens the frame categories without extras
        s.start(new Intent(RuntimeEnvironment.getApplication(), HearHotListActivity.class));
        s.tapText("人物描述");
        s.screen(ScenePracticeActivity.class, 5);
        s.until("the scene and others' recordings", 5, () -> shown("1、Describe a person who helped you")
                && shown("雅思备考生"));

        // Recorded and uploaded: it shows among my recordings, and plays
        s.tap("iv_record");
        s.pass(2);
        s.tap("iv_record");
        RecyclerView mine = (RecyclerView) s.view("rv_my_record");
        s.until("my recording", 5, () -> mine.getAdapter().getItemCount() == 1 && mine.getChildCount() == 1);
        RecyclerView sound = mine.getChildAt(0).findViewById(R.id.q_sound);
        s.until("its audio", 5, () -> sound.getChildCount() == 1);
        sound.getChildAt(0).findViewById(R.id.rl_audio_play).performClick();
        s.until("the replay", 5, () -> ClickPlayAudioListener.mediaPlayer != null && ClickPlayAudioListener.isPlaying);

        // Another's recording liked
        RecyclerView list = ((OptimumRecyclerView) s.view("rv_scene")).getRecyclerView();
        int likes = Integer.parseInt(((TextView) row(list, "雅思备考生").findViewById(R.id.tv_like_num)).getText().toString());
        row(list, "雅思备考生").findViewById(R.id.iv_like).performClick();
        s.until("the like", 5, () -> String.valueOf(likes + 1).contentEquals(((TextView) row(list, "雅思备考生").findViewById(R.id.tv_like_num)).getText()));

        // My recording deleted: gone from the list and from the stand-in
        mine.getChildAt(0).findViewById(R.id.iv_record_more).performClick();
        s.pickItem("删除");
        s.until("the deletion", 5, () -> ((RecyclerView) s.view("rv_my_record")).getAdapter().getItemCount() == 0);

        // The idioms tag shows the scene's idioms; the frame guidance the first frame's sentences and words
        s.tapText("习语");
        s.until("the idioms", 5, () -> shown("1. go the extra mile") && shown("付出额外努力"));
        s.tap("tv_go_guidance");
        s.screen(FrameGuidenceActivity.class, 5);
        s.until("the guidance", 5, () -> shown("The person I'd like to talk about is my former maths teacher.")
                && shown("encourage") && shown("鼓励"));
    }

    /** The row of a list holding a text view that reads this text, scrolled to as a user would. */
    private static View row(RecyclerView list, String text) {
        for (int scrolls = 0; scrolls < 5; scrolls++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (holds(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean shown(String text) {
        return Screens.texts().contains(text);
    }
}
