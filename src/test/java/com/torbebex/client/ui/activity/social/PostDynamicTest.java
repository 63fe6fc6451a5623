/*
 * Drives the post screen through the Community helper `c` and one Screens handle `s`. `postScreen`
 * opens the social tab for a phone number, taps through to PostDynamicActivity and waits for the
 * topics. Each test then fills in the form and taps send. It checks the result by asking `c`
 * whether a request line such as "POST api/clockDynamic/save" was made, and by reading the feed
 * rows. Pictures and videos are real files written to external storage before the picker is
 * opened.
 */
package com.torbebex.client.ui.activity.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.fragment.social.Community;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * Posting a dynamic from the social tab's post button: text with pictures from the
 * gallery, or a video, under a topic; an empty post is refused.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PostDynamicTest {
    /**
     * Shared by both tests: `called` reports whether a request was made, `choose` picks an option
     * in the chooser, and `row` finds the feed row holding a text.
     */
    private final Community c = new Community();
    /**
     * This is a field rather than a local so that the `until` lambdas read the current value,
     * including after it is reassigned to a fresh social tab.
     */
    private Screens s;

    /**
     * Each test passes its own phone number, so each one logs in as its own user.
     */
    private PostDynamicActivity postScreen(String phone) {
        s = c.socialTab(phone);
        s.tap("topright");
        s.tap("rl_post_blog");
        PostDynamicActivity post = s.screen(PostDynamicActivity.class, 5);
        // Polls for up to 5 seconds until the topic row is drawn; the first test later expects its
        // post under this same topic.
        s.until("the topics", 5, () -> s.text("#口语打卡#") != null);
        return post;
    }

    @Test
    public void textWithPicturesIsPostedAndShownInTheFeed() throws Exception {
        postScreen("13900000506");
        // Nothing written or picked: refused before anything is sent
        s.tap("iv_right");
        assertEquals("请至少添加一些文字或者图片", ShadowToast.getTextOfLatestToast());
        assertFalse(c.called("POST api/clockDynamic/save"));

        // The picture goes into the public Pictures directory, where the gallery option looks for
        // images.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "desk.png"))) {
            // Writes a 60×40 PNG so the file decodes as a real image.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((ViewGroup) s.view("dy_rv")).getChildAt(0).performClick();
        c.choose("相册");
        // Before the pick, the list holds only the cell clicked above. A count of two means one
        // picture was added beside it.
        s.until("the picture", 5, () -> ((ViewGroup) s.view("dy_rv")).getChildCount() == 2);
        ((EditText) s.view("dy_et")).setText("今天的笔记");
        s.tap("iv_right");
        // This waits up to 10 seconds, because the post is sent in the background after the tap.
        s.until("the post", 10, () -> c.called("POST api/clockDynamic/save"));

        // Back on the feed, the post is listed with its picture, under the first topic
        s = c.socialTab("13900000506");
        s.until("the post in the feed", 5, () -> s.text("今天的笔记") != null);
        ViewGroup row = (ViewGroup) c.row("今天的笔记");
        // The row's picture list must hold exactly the one picture that was picked.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.rv_pic_detail)).getChildCount());
        assertEquals("#口语打卡#", ((TextView) row.findViewById(R.id.tv_gambitName)).getText().toString());
    }

    @Test
    public void aVideoIsUploadedThenPosted() throws Exception {
        PostDynamicActivity post = postScreen("13900000507");
        // The file holds 2048 zero bytes, not a real video. The metadata registered below gives it
        // a 640×360 size and a 15000 ms duration.
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "talk.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[2048]);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");

        ((ViewGroup) s.view("dy_rv")).getChildAt(0).performClick();
        // Robolectric starts no picker app, so the chosen file is delivered by hand below.
        c.choose("视频");
        // The system's video picker hands back the chosen file
        post.onActivityResult(121, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        s.until("the video", 5, () -> s.view("rl_Video") != null);
        ((EditText) s.view("dy_et")).setText("我的口语练习视频");
        s.pass(1);
        s.tap("iv_right");
        // The condition needs both requests to have been made, but it does not check their order.
        s.until("the upload and the post", 10, () -> c.called("POST api/file/upload") && c.called("POST api/clockDynamic/save"));
        // Unlike the first test, the feed is not reopened here; the post must show up where the
        // app lands after sending.
        s.until("the video post in the feed", 5, () -> s.text("我的口语练习视频") != null);
    }
}
