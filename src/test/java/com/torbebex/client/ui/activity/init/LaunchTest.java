package com.torbebex.client.ui.activity.init;

import static com.torbebex.client.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.clock.GambitTypeMoreActivity;
import com.torbebex.client.ui.activity.hearhot.HearHotListActivity;
import com.torbebex.client.ui.activity.hearing.realexp.HearExpListActivity;
import com.torbebex.client.ui.activity.main.CollectorActivity;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.activity.main.MyStudyPlanActivity;
import com.torbebex.client.ui.activity.main.NewHomeFragment;
import com.torbebex.client.ui.activity.splash.SplashActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.course.fragment.ClassesNewFragment;
import com.torbebex.client.ui.fragment.social.SocialFragment1;
import com.torbebex.client.ui.me.activity.AllCoursesActivity;
import com.torbebex.client.ui.me.NewMeFragment;
import com.torbebex.client.ui.me.UserMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The app from its launcher against the backend stand-in: first start with the privacy
 * consent and the guide, the main screen's four tabs filled from the stand-in's seed data and their
 * buttons, a second start with a stored token, a refused consent and a forced update.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LaunchTest {
    private final StubServer server = AppTestRunner.server();

    @Before
    public void freshStart() {
        server.withdrawAppVersions();
        server.clearCalls();
        // What a previous test's run left in the process (Robolectric keeps static fields)
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        OkGo.getInstance().getCommonHeaders().remove("token");
    }

    @Test
    public void firstStartAsksConsentShowsTheGuideThenTheFourTabsFromTheServer() {
        Screens s = Screens.launch();
        assertEquals(InitActivity.class.getName(), s.started.get(0));

        // The privacy consent, nothing else started yet
        s.until("the consent", 5, () -> s.text("同意并继续") != null);
        assertEquals(1, s.started.size());
        s.tap("tv_submit");
        assertEquals(1, SharedPreferenceUtil.getNotClear("USERPERMISS_VERSION", 0));

        // The four-page guide; its button only on the last page
        SplashActivity splash = s.screen(SplashActivity.class, 5);
        ViewPager pages = splash.findViewById(R.id.mViewPager);
        assertEquals(4, pages.getAdapter().getCount());
        assertNull(s.view("tv_begin"));
        pages.setCurrentItem(3, false);
        s.step();
        s.tap("tv_begin");
        assertEquals(2, SharedPreferenceUtil.getNotClear("SPLASH_VERSION", 0));

        MainActivity main = s.screen(MainActivity.class, 5);
        checkFourTabs(s, main);
        assertEquals(new ArrayList<String>(), unanswered());

        // The tabs' buttons open the screens they name (not logged in: the me tab asks to log in)
        s.tap("homepage_ll");
        opens(s, () -> click(tab(main, NewHomeFragment.class), R.id.practice_hear), HearExpListActivity.class);
        opens(s, () -> click(tab(main, NewHomeFragment.class), R.id.kouyu), HearHotListActivity.class);
        s.tap("social_ll");
        opens(s, () -> click(tab(main, SocialFragment1.class), R.id.ll_moreTopic), GambitTypeMoreActivity.class);
        s.tap("experience_ll");
        opens(s, () -> click(tab(main, ClassesNewFragment.class), R.id.mMore), AllCoursesActivity.class);
        s.tap("me_ll");
        opens(s, () -> click(tab(main, NewMeFragment.class), R.id.tv_mystudy_collect), OneLoginActivity.class);
    }

    @Test
    public void storedTokenLogsInSilentlyAndSkipsConsentAndGuide() {
        agreedAndGuided();
        String token = server.login("13900000321");
        SharedPreferenceUtil.put("token", token);

        Screens s = Screens.launch();
        s.until("the login", 5, () -> AppContext.isLoggedIn);
        assertNull(s.text("同意并继续"));
        // The launch screen waits three seconds, then the main screen, without the guide
        MainActivity main = s.screen(MainActivity.class, 5);
        assertFalse(s.wasStarted(SplashActivity.class));
        assertTrue(server.calls().contains("0 GET api/appVersion/check"));
        checkFourTabs(s, main);
        assertEquals(new ArrayList<String>(), unanswered());

        // Logged in, the me tab's buttons open their screens
        s.tap("me_ll");
        opens(s, () -> click(tab(main, NewMeFragment.class), R.id.tv_mystudy_collect), CollectorActivity.class);
        opens(s, () -> click(tab(main, NewMeFragment.class), R.id.tv_mystudy_plan), MyStudyPlanActivity.class);
        opens(s, () -> click(tab(main, NewMeFragment.class), R.id.user_msg), UserMessageActivity.class);
    }

    @Test
    public void refusedConsentOffersToLeaveAndStoresNothing() {
        Screens s = Screens.launch();
        s.tap("tv_no_right");
        // The warning with "再想想" (stay) and "退出" (leave)
        s.until("the warning", 5, () -> s.text("退出") != null);
        assertNotNull(s.text("再想想"));
        s.tapText("退出");
        s.pass(1);
        assertNull(s.top());
        assertEquals(0, SharedPreferenceUtil.getNotClear("USERPERMISS_VERSION", 0));
        assertFalse(s.wasStarted(SplashActivity.class));
        assertFalse(s.wasStarted(MainActivity.class));
    }

    @Test
    public void forcedUpdateKeepsTheAppAtTheUpdatePrompt() {
        agreedAndGuided();
        server.releaseAppVersion(99, "99.0.0", 2);

        Screens s = Screens.launch();
        s.until("the update prompt", 5, () -> s.text("检测到有新版本") != null);
        // Only "立即更新": no way on into the app
        assertNotNull(s.text("立即更新"));
        assertNull(s.text("取消"));
        s.pass(5);
        assertFalse(s.wasStarted(MainActivity.class));
        assertTrue(s.top() instanceof InitActivity);
        // The downloaded update goes to the installer through a content address
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The storage root as a process's start finds it: each test's device has new storage
        HttpUrl.storageRootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + HttpUrl.appDirName;
        Intent[] install = new Intent[1];
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                if ("application/vnd.android.package-archive".equals(intent.getType())) {
                    install[0] = intent;
                }
                return null;
            }
        });
        s.tapText("立即更新");
        s.until("the installer", 10, () -> install[0] != null);
        assertEquals("content", install[0].getData().getScheme());
    }

    @Test
    public void noNewerVersionGoesOnToTheMainScreen() {
        agreedAndGuided();
        Screens s = Screens.launch();
        s.screen(MainActivity.class, 5);
        assertNull(s.text("检测到有新版本"));
    }

    /** A user who agreed and saw the guide on an earlier start. */
    private static void agreedAndGuided() {
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
    }

    /** Each tab shows what the stand-in's seed data holds. */
    private static void checkFourTabs(Screens s, MainActivity main) {
        // Home: the check-in programmes of data/home_page.json
        s.until("the home tab's programmes", 10, () -> shows(tab(main, NewHomeFragment.class), "口语Part1每日打卡"));
        assertTrue(shows(tab(main, NewHomeFragment.class), "雅思核心词汇"));
        s.tap("social_ll");
        // Social: the posts of data/clock_dynamics.json and the topics of data/gambits.json
        s.until("the social tab's posts", 10, () -> shows(tab(main, SocialFragment1.class), "从5.5到7分的备考经历"));
        assertTrue(shows(tab(main, SocialFragment1.class), "#考场回忆#"));
        s.tap("experience_ll");
        // Classes: the courses of data/online_courses.json and the types of data/content_types.json
        // (the types are asked for once the courses are in)
        s.until("the classes tab's courses", 10, () -> shows(tab(main, ClassesNewFragment.class), "雅思口语7分直通车")
                && shows(tab(main, ClassesNewFragment.class), "口语公开课"));
        s.tap("me_ll");
        // Me: the user's name, or the login prompt
        s.until("the me tab", 10, () -> shows(tab(main, NewMeFragment.class), AppContext.isLoggedIn ? "用户0321" : "登录/注册"));
    }

    private static boolean shows(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), v);
        v.performClick();
    }

    /**
     * The tap starts the screen of this class, which comes up (a screen it hands on to, such as the
     * one-tap login's fallback to the login form, may follow); then back to the tab.
     */
    private static void opens(Screens s, Runnable tap, Class<? extends Activity> screen) {
        Activity before = s.top();
        int known = s.started.size();
        tap.run();
        s.until(screen.getSimpleName(), 5, () -> s.started.subList(known, s.started.size()).contains(screen.getName()));
        s.pass(1);
        for (int i = 0; i < 5 && s.top() != before && s.top() != null; i++) {
            s.top().finish();
            s.step();
        }
        assertTrue("back at " + before.getClass().getSimpleName(), s.top() == before);
    }

    private List<String> unanswered() {
        List<String> missed = new ArrayList<>();
        for (String call : server.calls()) {
            if (call.startsWith("404 ")) {
                missed.add(call);
            }
        }
        return missed;
    }
}
