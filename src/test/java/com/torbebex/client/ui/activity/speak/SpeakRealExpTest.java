package com.torbebex.client.ui.activity.speak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Speaking real-exam topics against the backend stand-in, as the home tab's 口语 entry opens them:
 * the Part1 and Part2&3 pages with their topic types, a type picked in the drawer, a search,
 * and a topic opened for practice.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SpeakRealExpTest {
    private final StubServer server = AppTestRunner.server();
    private Screens s;

    /** Opened as the home tab's 口语 entry opens it (TabButtonsTest taps that entry), logged in. */
    @Before
    public void openedAsTheHomeTabOpensIt() {
        Screens.logInNewUser(server);
        s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), SpeakRealExpActivity.class));
    }

    @After
    public void closeScreens() {
        while (s.top() != null) {
            s.top().finish();
        }
    }

    @Test
    public void topicsByPartAndTypeSearchedAndOpened() {
        SpeakRealExpActivity exp = s.screen(SpeakRealExpActivity.class, 5);
        s.until("Part1's topics", 5, () -> s.text("1.Work or studies") != null);
        assertNotNull(s.text("2.Hometown"));
        assertNotNull(s.text("工作学习"));

        // A type from the drawer (it opens by a swipe from the edge): its tab shows that type's topics alone
        ((DrawerLayout) exp.findViewById(R.id.drawerLayout)).openDrawer(Gravity.START);
        s.step();
        View types = exp.findViewById(R.id.detailListenLeftList);
        s.until("the drawer's types", 5, () -> row(types, "家乡住所") != null);
        row(types, "家乡住所").performClick();
        s.step();
        s.until("the type's topics", 5, () -> s.text("1.Hometown") != null && s.text("2.Weekends") != null);

        // Part2&3
        ((androidx.viewpager.widget.ViewPager) exp.findViewById(R.id.view_pager)).setCurrentItem(1);
        s.until("Part2&3's topics", 5, () -> s.text("1.Describe a person who helped you") != null);

        // Search by a word of a question
        s.tap("iv_right");
        SpeakRealExpSearchActivity search = s.screen(SpeakRealExpSearchActivity.class, 5);
        ((EditText) s.view("et_search")).setText("quiet");
        s.tap("bt_search");
        s.until("the result", 5, () -> s.text("1.Describe a quiet place you like") != null);
        assertNull(find(search.findViewById(R.id.rv_speak_real_exp), "2.Hometown"));

        // The topic opens for practice
        s.tapText("1.Describe a quiet place you like");
        SpeakSentListActivity practice = s.screen(SpeakSentListActivity.class, 5);
        s.until("the topic card", 5, () -> practice.topicTv.getText().toString().startsWith("Describe a quiet place"));
    }

    /** The clickable row of a list holding a text view that reads this text, or null. */
    private static View row(View list, String text) {
        View v = find(list, text);
        while (v != null && !v.isClickable() && v != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aSearchWithNoMatchShowsNothing() {
        s.tap("iv_right");
        SpeakRealExpSearchActivity search = s.screen(SpeakRealExpSearchActivity.class, 5);
        ((EditText) s.view("et_search")).setText("zebra");
        s.tap("bt_search");
        s.pass(1);
        assertEquals(View.GONE, search.findViewById(R.id.rv_speak_real_exp).getVisibility());
        assertEquals("没有搜索到内容喔", ShadowToast.getTextOfLatestToast());
    }
}
