/*
 * Logs in silently on the main screen, then taps each listed button of the home, social, classes
 * and me tabs in turn. For each one it checks that the named activity is started, then closes
 * screens until the main screen is on top again. opens catches any failure and adds it to failures
 * instead of stopping, so one run reports every broken button, and the single assertion at the end
 * shows them all. The tab waits come before the taps, because some buttons exist only once the
 * server's data is shown.
 */
package com.torbebex.client.ui.activity.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.clock.GambitTypeMoreActivity;
import com.torbebex.client.ui.activity.detaillisten.DetailListenListActivity;
import com.torbebex.client.ui.activity.hearhot.HearHotListActivity;
import com.torbebex.client.ui.activity.hearing.realexp.HearExpListActivity;
import com.torbebex.client.ui.activity.onlinetest.OnlineTestIndexActivity;
import com.torbebex.client.ui.experience.activity.ReadExpListActivity;
import com.torbebex.client.ui.activity.social.KnowledgeCircleActivity;
import com.torbebex.client.ui.activity.speak.SpeakRealExpActivity;
import com.torbebex.client.ui.activity.usermanager.AboutActivity;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.ui.activity.word.CutWordIndexActivity;
import com.torbebex.client.ui.activity.writepoint.WritePointIndexActivity;
import com.torbebex.client.ui.activity.written.WriteRealExpActivity;
import com.torbebex.client.ui.course.activity.CourseDetailActivity;
import com.torbebex.client.ui.course.fragment.ClassesNewFragment;
import com.torbebex.client.ui.fragment.social.SocialFragment1;
import com.torbebex.client.ui.ielts.category.activity.IeltsMainListActivity;
import com.torbebex.client.ui.me.activity.AllCoursesActivity;
import com.torbebex.client.ui.me.EditUserInfoActivity;
import com.torbebex.client.ui.me.NewMeFragment;
import com.torbebex.client.ui.me.Test2Activity;
import com.torbebex.client.ui.me.Test3Activity;
import com.torbebex.client.ui.me.UserMessageActivity;
import com.torbebex.client.ui.me.WelfareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * Each button of the main screen's four tabs opens the screen it names, and that screen comes up
 * (logged in, so no button stops at the login screen). All buttons are tried; the failures are
 * listed together.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TabButtonsTest {
    private final StubServer server = AppTestRunner.server();
    /**
     * Filled by opens; the test passes only if it stays empty.
     */
    private final List<String> failures = new ArrayList<>();
    private Screens s;
    private MainActivity main;

    /**
     * Consent and guide marked done, no update offered, and a fresh token, with the static login
     * state cleared so the launch logs in with it.
     */
    @Before
    public void loggedInMainScreen() {
        server.withdrawAppVersions();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        String token = server.login("13900000456");
        SharedPreferenceUtil.put("token", token);
        OkGo.getInstance().getCommonHeaders().remove("token");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        s = Screens.launch();
        main = s.screen(MainActivity.class, 6);
        s.until("the login", 5, () -> AppContext.isLoggedIn);
    }

    @Test
    public void everyTabButtonOpensItsScreen() {
        s.tap("homepage_ll");
        // The home fragment has to exist before its buttons can be found.
        s.until("the home tab", 10, () -> tab(NewHomeFragment.class) != null);
        opens(NewHomeFragment.class, R.id.practice_hear, HearExpListActivity.class);
        opens(NewHomeFragment.class, R.id.practice_read, ReadExpListActivity.class);
        opens(NewHomeFragment.class, R.id.practice_speak, SpeakRealExpActivity.class);
        opens(NewHomeFragment.class, R.id.practice_write, WriteRealExpActivity.class);
        // The three buttons all lead to the same list activity.
        opens(NewHomeFragment.class, R.id.btn_jy_h, IeltsMainListActivity.class);
        opens(NewHomeFragment.class, R.id.btn_jy_w, IeltsMainListActivity.class);
        opens(NewHomeFragment.class, R.id.btn_jy_r, IeltsMainListActivity.class);
        opens(NewHomeFragment.class, R.id.rl_online, OnlineTestIndexActivity.class);
        opens(NewHomeFragment.class, R.id.write, WritePointIndexActivity.class);
        opens(NewHomeFragment.class, R.id.zhandanci, CutWordIndexActivity.class);
        opens(NewHomeFragment.class, R.id.kouyu, HearHotListActivity.class);
        opens(NewHomeFragment.class, R.id.jingting, DetailListenListActivity.class);

        s.tap("social_ll");
        // Waits for a topic name, which shows the posts and topics have arrived.
        s.until("the social tab's posts", 10, () -> tab(SocialFragment1.class) != null
                && tab(SocialFragment1.class).findViewById(R.id.tv_gambitName) != null);
        opens(SocialFragment1.class, R.id.ll_info_circle, KnowledgeCircleActivity.class);
        opens(SocialFragment1.class, R.id.ll_moreTopic, GambitTypeMoreActivity.class);

        s.tap("experience_ll");
        s.until("the classes tab's courses", 10, () -> tab(ClassesNewFragment.class) != null
                && tab(ClassesNewFragment.class).findViewById(R.id.mMore) != null);
        opens(ClassesNewFragment.class, R.id.mMore, AllCoursesActivity.class);
        // findViewById returns the first rl_item, the first course card.
        opens(ClassesNewFragment.class, R.id.rl_item, CourseDetailActivity.class);

        // No wait here: the me tab's buttons are looked up right away.
        s.tap("me_ll");
        opens(NewMeFragment.class, R.id.tv_mystudy_plan, MyStudyPlanActivity.class);
        opens(NewMeFragment.class, R.id.tv_mystudy_collect, CollectorActivity.class);
        opens(NewMeFragment.class, R.id.rl_know_circle, KnowledgeCircleActivity.class);
        opens(NewMeFragment.class, R.id.ll_invite, WelfareActivity.class);
        opens(NewMeFragment.class, R.id.user_msg, UserMessageActivity.class);
        opens(NewMeFragment.class, R.id.tv_help, PlayVideoWebActivity.class);
        opens(NewMeFragment.class, R.id.user_feedback, Test2Activity.class);
        opens(NewMeFragment.class, R.id.rl_target, Test3Activity.class);
        opens(NewMeFragment.class, R.id.iv_userinfo, EditUserInfoActivity.class);
        opens(NewMeFragment.class, R.id.rl_about, AboutActivity.class);

        // Comparing with an empty list prints every failure in the assertion message.
        assertEquals(new ArrayList<String>(), failures);
    }

    private View tab(Class<? extends Fragment> cls) {
        return Screens.tab(main, cls);
    }

    /** Taps the view of the tab, expects the screen to start and come up, then goes back to the main screen. */
    private void opens(Class<? extends Fragment> tab, int id, Class<? extends Activity> screen) {
        // Label for failures, such as "practice_hear -> HearExpListActivity".
        String name = main.getResources().getResourceEntryName(id) + " -> " + screen.getSimpleName();
        // Taken before the tap, so only an activity started by this tap counts.
        int known = s.started.size();
        try {
            View v = tab(tab).findViewById(id);
            // A missing view is recorded and nothing is closed, since nothing was opened.
            if (v == null) {
                failures.add(name + ": no such view");
                return;
            }
            v.performClick();
            s.until(name, 5, () -> s.started.subList(known, s.started.size()).contains(screen.getName()));
            s.pass(1);
        } catch (Throwable t) {
            failures.add(name + ": " + t);
        }
        // Up to six screens are finished, stopping at main or when nothing is on top; errors while
        // closing are recorded with the same label.
        for (int i = 0; i < 6 && s.top() != main && s.top() != null; i++) {
            try {
                s.top().finish();
                s.step();
            } catch (Throwable t) {
                failures.add(name + " (closing): " + t);
            }
        }
    }
}
