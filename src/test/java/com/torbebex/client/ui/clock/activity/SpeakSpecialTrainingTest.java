package com.torbebex.client.ui.clock.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.constants.Constants;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ShadowMicrophone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * ui/clock's copy of the speaking frames, which nothing in the app opens, by its intent:
 * the special training's frame types, a type's scene practised (recorded and uploaded, another's
 * recording liked, the own one deleted) and a frame's related materials read.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = ShadowMicrophone.class)
public class SpeakSpecialTrainingTest {
    private final StubServer server = AppTestRunner.server();
    private Screens s;

    @Before
    public void loggedIn() {
        String token = Screens.logInNewUser(server);
        // The own recordings' menu compares their uid with the logged-in user's
        Constants.User.uid = String.valueOf(100000 + server.userId(token));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO);
        ShadowMicrophone.silent = false;
        s = new Screens();
    }

    @Test
    public void sceneOfAFrameTypePractisedAndMaterialsRead() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), SpeakSpecialTrainingActivity.class));
        s.tapText("人物描述");
        s.screen(ScenePracticeActivity.class, 5);
        s.until("the scene and others' recordings", 5, () -> shown("1、Describe a person who helped you")
                && Screens.texts().stream().anyMatch(t -> t.startsWith("考鸭录音(")));

        // Recorded and uploaded: it shows among my recordings
        s.tap("iv_record");
        s.pass(2);
        s.tap("iv_record");
        s.until("my recording", 5, () -> ((RecyclerView) s.view("rv_my_record")).getAdapter().getItemCount() == 1);

        // Another's recording liked
        RecyclerView list = (RecyclerView) s.view("mRecyclerView");
        list.scrollToPosition(1);
        s.step();
        int likes = Integer.parseInt(likeCount(list).getText().toString());
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_like).performClick();
        s.until("the like", 5, () -> String.valueOf(likes + 1).contentEquals(likeCount(list).getText()));
        list.scrollToPosition(0);
        s.step();

        // My recording deleted (the page takes one tap in half a second)
        s.until("the menu", 5, () -> {
            if (s.text("删除") == null) {
                ((RecyclerView) s.view("rv_my_record")).getChildAt(0).findViewById(R.id.iv_record_more).performClick();
            }
            return s.text("删除") != null;
        });
        s.pickItem("删除");
        s.tap("bt_ok");
        s.until("the deletion", 5, () -> ((RecyclerView) s.view("rv_my_record")).getAdapter().getItemCount() == 0);

        // A frame's related materials
        s.until("the materials", 5, () -> {
            if (!shown("开头引入相关素材")) {
                s.tapText("开头引入");
            }
            return shown("The person I'd like to talk about is my former maths teacher.") && shown("鼓励");
        });
    }

    /** The like count of the list's first recording (after the scene's own row). */
    private static TextView likeCount(RecyclerView list) {
        return list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_like_num);
    }

    private boolean shown(String text) {
        return Screens.texts().contains(text);
    }
}
