package com.torbebex.client.ui.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.social.PostDynamicActivity;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import stubs.server.StubServer;

/**
 * ui/clock's check-in page and topic page, which nothing in the app opens, by the
 * intents their callers build: the programme's week of cards with today's task started, and a
 * topic's header and posts with its post button.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ClockDetailTest {
    private final StubServer server = AppTestRunner.server();
    private Screens s;

    @Before
    public void loggedIn() {
        Screens.logInNewUser(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO);
        s = new Screens();
    }

    @Test
    public void programmesTodayIsStartedFromItsCard() {
        // As ClockDetailActivity.start puts it: the Part 1 programme's type id
        s.start(new Intent(RuntimeEnvironment.getApplication(), ClockDetailActivity.class).putExtra("id", 1));
        ClockDetailActivity page = s.screen(ClockDetailActivity.class, 5);
        long today = LocalDate.now().toEpochDay();
        String[] topics = {"Work or studies", "Hometown", "Weekends"};
        s.until("today's card", 5, () -> "立即打卡".contentEquals(page.nowText.getText()));
        assertEquals(13, page.weekAdapter.getItemCount());
        assertEquals("口语机经  " + topics[(int) (today % 3)], page.contentText.getText().toString());

        s.tap("mBtNow");
        Bundle task = s.screen(SpeakSentListActivity.class, 5).getIntent().getExtras();
        assertEquals(101 + today % 3, task.getInt("id"));
        assertEquals(100000 + today, task.getInt("cardId"));
    }

    @Test
    public void topicShowsItsPostsAndPostsInIt() {
        // As the check-in pages' topic tags put it
        s.start(new Intent(RuntimeEnvironment.getApplication(), ClockGambitTypeActivity.class).putExtra("typeId", 4));
        s.until("the topic and its posts", 5, () -> s.text("#备考经验") != null
                && s.text("分享一下我三个月从5.5到7分的备考方法：听力精听剑桥真题，阅读限时训练，写作每周两篇。") != null);

        s.tap("mBtAdd");
        assertEquals(4, s.screen(PostDynamicActivity.class, 5).getIntent().getIntExtra("typeId", 0));
    }
}
