package com.torbebex.client.ui.activity.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.fragment.social.Community;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The data circle (job J53) from the social tab: the material groups of the stand-in, a group's
 * comments, a new comment listed, the download link copied; logged out, the entry opens the login.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class KnowledgeCircleTest {
    private final Community c = new Community();

    @Test
    public void groupsCommentsAndTheDownloadLink() {
        Screens s = c.socialTab("13900000531");
        s.tap("ll_info_circle");
        s.screen(KnowledgeCircleActivity.class, 5);
        s.until("the groups", 5, () -> s.text("雅思口语真题素材") != null && s.text("1260人用过") != null);

        s.tapText("雅思口语真题素材");
        s.screen(KnowledgeDetailActivity.class, 5);
        s.until("the comments", 5, () -> s.text("资料很全，谢谢分享") != null);
        s.tap("tv_post_comment");
        ((EditText) s.view("et_message")).setText("求口语Part2素材");
        s.tap("tv_confirm");
        s.until("my comment", 5, () -> s.text("求口语Part2素材") != null);

        s.tap("tv_copy_link");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("files/social/speaking_materials.txt"));

        // Opened again, the comment is still there
        s.top().finish();
        s.step();
        s.tapText("雅思口语真题素材");
        s.until("the comments again", 5, () -> s.text("求口语Part2素材") != null);
    }

    @Test
    public void loggedOutTheEntryOpensTheLogin() {
        Screens s = c.socialTab(null);
        s.tap("ll_info_circle");
        s.until("the login", 5, () -> s.wasStarted(OneLoginActivity.class));
        assertEquals(false, s.wasStarted(KnowledgeCircleActivity.class));
    }
}
