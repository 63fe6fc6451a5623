/*
 * Drives WriteTaskDetailActivity under Robolectric by building the same intent extras a task list
 * sends, then checks what the screen shows once the StubServer answers. Each test logs in a fresh
 * user before starting the screen. After each test, closeScreens empties the screen stack so the
 * next test starts with nothing open.
 */
package com.torbebex.client.ui.activity.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.StubServer;

/**
 * The older writing task detail, opened as its task list opens it: the task at a position of
 * the list's ids, loaded from the stand-in with its type's title and button.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class WriteTaskDetailTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();

    @After
    public void closeScreens() {
        // Each finish() pops the top screen, so the loop ends only once Screens reports no top
        // screen left.
        while (s.top() != null) {
            s.top().finish();
        }
    }

    @Test
    public void aTaskOfTheListLoadedWithItsPrompt() {
        Screens.logInNewUser(server);
        // idList's single id decides which task is fetched; the second test changes only this
        // list, to 999999, so that the load fails.
        s.start(new Intent(RuntimeEnvironment.getApplication(), WriteTaskDetailActivity.class)
                .putExtra("title", "写作真经").putExtra("type", 2).putExtra("id", 0)
                .putIntegerArrayListExtra("idList", new ArrayList<>(Arrays.asList(3102)))
                .putIntegerArrayListExtra("examList", new ArrayList<>(Arrays.asList(0))));
        WriteTaskDetailActivity detail = s.screen(WriteTaskDetailActivity.class, 5);
        // Loading is asynchronous, so the title and the button are asserted only after the task
        // text has arrived, within 5 seconds.
        s.until("the task", 5, () -> detail.detailContent.getText().toString().startsWith("Many cities are building more roads"));
        assertEquals("大作文", detail.tvTitle.getText().toString());
        assertEquals("结构指导", detail.detailComit.getText().toString());
    }

    @Test
    public void anAnswerButtonTappedWhenTheTaskDidNotLoadLeavesTheScreenAsItIs() {
        Screens.logInNewUser(server);
        s.start(new Intent(RuntimeEnvironment.getApplication(), WriteTaskDetailActivity.class)
                .putExtra("title", "写作真经").putExtra("type", 2).putExtra("id", 0)
                .putIntegerArrayListExtra("idList", new ArrayList<>(Arrays.asList(999999)))
                .putIntegerArrayListExtra("examList", new ArrayList<>(Arrays.asList(0))));
        WriteTaskDetailActivity detail = s.screen(WriteTaskDetailActivity.class, 5);
        // Lets the failed load settle before the tap, so the tap meets the screen as it is left
        // after the failure.
        s.pass(1);
        detail.weShowEdit.performClick();
        s.step();
        // The same activity still on top shows that the tap opened no screen and did not finish
        // this one.
        assertEquals(detail, s.top());
    }
}
