/*
 * Drives the data circle reached from the social tab that Community.socialTab opens for a phone
 * number, or for null with no number given. The first test goes from the group list to a group's
 * comments, posts one, copies the link and reopens the group. The second test posts nineteen
 * comments straight to the server's feedback endpoint with the user's token before any screen
 * opens. The third test taps the entry with no number and expects the login.
 */
package com.torbebex.client.ui.activity.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.fragment.social.Community;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The data circle from the social tab: the material groups of the stand-in, a group's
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
        // Both the group name and its use count must show, so the list counts as loaded only when
        // each row is filled in.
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
        // Only the end of the copied link is checked, leaving the host part before the path
        // unchecked.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("files/social/speaking_materials.txt"));

        // Opened again, the comment is still there
        s.top().finish();
        // Lets the closed detail go, so tapText finds the group on the circle list below it.
        s.step();
        s.tapText("雅思口语真题素材");
        s.until("the comments again", 5, () -> s.text("求口语Part2素材") != null);
    }

    @Test
    public void nineteenCommentsAreListedWhole() throws Exception {
        Screens s = c.socialTab("13900000532");
        // Nineteen comments on the group that has none: with the header row the list holds 20 rows
        for (int i = 1; i <= 19; i++) {
            // The content is URL-encoded because it is Chinese text sent in the query string, with
            // the token in a header as the app sends it.
            HttpURLConnection post = (HttpURLConnection) new URL(c.server.url() + "api/dataGroup/feedback?dataGroupId=2&content="
                    + URLEncoder.encode("听力原文求助" + i, "UTF-8")).openConnection();
            post.setRequestMethod("POST");
            post.setRequestProperty("token", c.token);
            // Every post must return 200 before the screens open, so all nineteen comments exist
            // when the detail loads.
            assertEquals(200, post.getResponseCode());
        }
        s.tap("ll_info_circle");
        s.screen(KnowledgeCircleActivity.class, 5);
        s.until("the groups", 5, () -> s.text("剑桥雅思听力原文") != null);
        s.tapText("剑桥雅思听力原文");
        KnowledgeDetailActivity detail = s.screen(KnowledgeDetailActivity.class, 5);
        s.until("the newest comment", 5, () -> s.text("听力原文求助19") != null);
        OptimumRecyclerView list = detail.findViewById(R.id.rv_comment_list);
        // Position 19 is the last of the 20 rows; the newest comment shows without scrolling, so
        // the oldest, 听力原文求助1, is expected at the end.
        list.getRecyclerView().scrollToPosition(19);
        s.pass(1);
        s.until("the oldest comment", 5, () -> s.text("听力原文求助1") != null);
        // The detail still on top shows that scrolling to the end neither closed it nor opened
        // another screen.
        assertEquals(detail, s.top());
    }

    @Test
    public void loggedOutTheEntryOpensTheLogin() {
        Screens s = c.socialTab(null);
        s.tap("ll_info_circle");
        s.until("the login", 5, () -> s.wasStarted(OneLoginActivity.class));
        // The tap must not reach KnowledgeCircleActivity when the login is opened instead.
        assertEquals(false, s.wasStarted(KnowledgeCircleActivity.class));
    }
}
