package com.torbebex.client.ui.activity.detaillisten;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.eventbus.DefaultEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * The intensive-listening catalogue with its genre drawer: all genres' topics first, a
 * 剑雅 sub-genre picked in the drawer lists only its topics, and a topic opens in the player.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class NewDetailListenTest {
    private final StubServer server = AppTestRunner.server();
    private Screens s;

    @After
    public void closeScreens() {
        EventBus.getDefault().removeStickyEvent(DefaultEvent.class);
        while (s.top() != null) {
            s.top().finish();
        }
    }

    @Test
    public void allTopicsListedThenASubGenrePickedInTheDrawerAndATopicOpened() {
        Screens.logInNewUser(server);
        s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), NewDetailListenActivity.class));
        s.until("all genres' topics", 5, () -> s.text("Section 1 Booking a hotel room") != null && s.text("Weather report") != null);

        // The drawer opens on 全类型 (ChoiceType); its slide does not run here, so its rows are tapped in place
        NewDetailListenActivity catalogue = s.screen(NewDetailListenActivity.class, 5);
        s.tap("ChoiceType");
        View genres = catalogue.findViewById(R.id.detail_listen_left_list);
        s.until("the genres", 5, () -> row(genres, "剑雅") != null);
        row(genres, "剑雅").performClick();
        s.until("剑雅's sub-genres", 5, () -> row(genres, "剑13") != null);
        row(genres, "剑13").performClick();
        s.step();
        s.until("the sub-genre's topics only", 5, () -> s.text("Test 1 Section 1 A sports club") != null && s.text("Weather report") == null);

        s.tapText("Test 1 Section 1 A sports club");
        s.screen(NewDetailListenConetentActivity.class, 5);
        s.until("the player", 5, () -> s.text("第1句") != null);
    }

    /** The clickable row holding the text, found whether the drawer shows or not. */
    private static View row(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable()) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
