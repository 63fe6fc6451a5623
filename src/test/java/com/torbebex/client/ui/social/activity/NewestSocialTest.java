package com.torbebex.client.ui.social.activity;

import static com.torbebex.client.ui.fragment.social.Community.TINA_POST;

import android.content.Intent;
import android.os.Environment;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.entity.VideoBean;
import com.torbebex.client.eventbus.UploadVideoEvent;
import com.torbebex.client.ui.fragment.social.Community;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * The newer community hub (opened by its intent: nothing in the running app opens it) shows the
 * feed, and when the post screen's video has uploaded, posts it with its title.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class NewestSocialTest {
    private final Community c = new Community();

    @Test
    public void theHubPostsAnUploadedVideoWithItsTitle() throws Exception {
        Screens s = c.socialTab("13900000541");
        // The main screen's social tab would post the upload as well
        s.top().finish();
        s.step();
        s.start(new Intent(RuntimeEnvironment.getApplication(), NewestSocialActivity.class));
        NewestSocialActivity hub = s.screen(NewestSocialActivity.class, 5);
        s.until("the feed", 10, () -> s.text(TINA_POST) != null);

        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "hub.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[2048]);
        VideoBean bean = new VideoBean();
        bean.setWidth("640");
        bean.setHeight("360");
        bean.setDuration(15000);
        EventBus.getDefault().post(new UploadVideoEvent(video.getPath(), "我的口语练习视频", 4, bean));
        s.until("the video post", 10, () -> c.called("POST api/clockDynamic/save"));
        // Opened again, its video tab, newest first, lists it under its title
        hub.finish();
        s.step();
        s.start(new Intent(RuntimeEnvironment.getApplication(), NewestSocialActivity.class));
        s.until("the hub again", 5, () -> s.top() instanceof NewestSocialActivity && s.top() != hub);
        ((NewestSocialActivity) s.top()).viewPager.setCurrentItem(1);
        s.until("the video in the feed", 10, () -> s.text("我的口语练习视频") != null);
    }
}
