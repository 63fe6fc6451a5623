package com.torbebex.client.ui.activity.detaillisten;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * Intensive listening against the backend stand-in: the categories and their materials, a
 * material's topics, and a topic opened with its sentences, their text and translations shown.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class DetailListenTest {
    private final StubServer server = AppTestRunner.server();
    private Screens s;

    /** Opened as the home tab's 精听 tile opens it, logged in (a topic opens only for a user). */
    @Before
    public void openedLoggedIn() {
        Screens.logInNewUser(server);
        s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), DetailListenListActivity.class));
    }

    @After
    public void closeScreens() {
        while (s.top() != null) {
            s.top().finish();
        }
    }

    @Test
    public void materialsListedAndATopicOpenedWithItsSentences() {
        s.until("the categories and the first one's materials", 5, () -> s.text("剑雅") != null && s.text("剑桥雅思") != null);
        s.tapText("新闻");
        s.until("the second category's materials", 5, () -> s.text("新闻听力") != null && s.text("剑桥雅思") == null);
        s.tapText("剑雅");
        s.until("the first category's materials again", 5, () -> s.text("剑桥雅思") != null);

        s.tapText("剑桥雅思");
        s.screen(DetailListenContentActivity.class, 5);
        s.until("the material's topics", 5, () -> s.text("Section 1 Booking a hotel room") != null && s.text("Section 2 A city tour") != null);

        s.tapText("Section 1 Booking a hotel room");
        s.screen(NewDetailListenConetentActivity.class, 5);
        s.until("the player", 5, () -> s.text("第1句") != null);
        assertNull(s.text("Good morning, how can I help you?"));
        // The text and the translation are hidden until their header buttons show them
        s.tap("iv_head_message");
        s.until("the topic's sentences", 5, () -> s.text("Good morning, how can I help you?") != null);
        assertNotNull(s.text("I'd like to book a double room with a window for two nights."));
        assertNull(s.text("早上好，有什么可以帮您？"));
        s.tap("iv_head_translate");
        s.until("the translations", 5, () -> s.text("早上好，有什么可以帮您？") != null);
    }
}
