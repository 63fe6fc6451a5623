/*
 * Drives the classes tab and a live-class banner under Robolectric against the stub server,
 * checking what the screens show and which calls reach the server. classesTab opens MainActivity,
 * switches to the tab and waits for a course title and a type title. liveClass hosts a
 * TopBannerFragment for a class starting tomorrow and sends the handler message that starts its
 * application. signed reads which resource the sign image was built from. The logged-out test
 * clears the token and login flag before building the banner, so the application comes back
 * refused and the target-day button opens the login.
 */
package com.torbebex.client.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.widget.ImageView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.entity.classes.LiveVideoData;
import com.torbebex.client.ui.activity.forecast.ForecastFragmentTest;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.course.activity.CourseDetailActivity;
import com.torbebex.client.ui.course.fragment.ClassesNewFragment;
import com.torbebex.client.ui.fragment.classes.TopBannerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * The classes tab and course detail: the online courses and the public-class types from the
 * stand-in, a course's detail; a live class's application posted and shown as signed up; logged
 * out, the application is refused and the target-day button asks to log in.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ClassesTabTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();

    /**
     * Waits up to 10 seconds for both titles, so callers can tap the list rows without waiting
     * again.
     */
    private MainActivity classesTab() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainActivity main = s.screen(MainActivity.class, 10);
        s.tap("experience_ll");
        s.until("the courses and types", 10, () -> s.text("雅思口语7分直通车") != null && s.text("口语公开课") != null);
        return main;
    }

    @Test
    public void onlineCoursesAndTheirDetail() {
        Screens.logInNewUser(server);
        MainActivity main = classesTab();
        // Clicks the first rl_item found in the fragment's view; that row must open course id 1,
        // as the next assertion expects.
        Screens.tab(main, ClassesNewFragment.class).findViewById(R.id.rl_item).performClick();
        CourseDetailActivity detail = s.screen(CourseDetailActivity.class, 10);
        assertEquals(1, detail.getIntent().getIntExtra("mId", 0));
        s.until("the course's detail", 10, () -> s.text("Linda老师") != null && s.text("名师带练Part1-3真题") != null);
    }

    /**
     * The id goes into the JSON so each test's application names its own class; startTime is now
     * plus 86400000 ms, exactly one day ahead.
     */
    private TopBannerFragment liveClass(int id) {
        // A live class as its list reply would give it, starting tomorrow
        LiveVideoData.DataBean live = new Gson().fromJson("{\"id\":" + id + ",\"startTime\":"
                + (System.currentTimeMillis() + 86400000L) + "}", LiveVideoData.DataBean.class);
        s.start(new Intent(RuntimeEnvironment.getApplication(), ForecastFragmentTest.Host.class));
        // The host activity is borrowed from another test only as a container; the fragment is
        // committed at once so its view and handler exist before the message.
        TopBannerFragment banner = TopBannerFragment.newInstance(live);
        ((ForecastFragmentTest.Host) s.top()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, banner).commitNow();
        // The WeChat pop-up's copy button sends this message once the id is copied
        Message.obtain(banner.handler, 251730).sendToTarget();
        return banner;
    }

    /**
     * True only for a drawable created from sign_success; a missing drawable or any other resource
     * counts as not signed.
     */
    private static boolean signed(TopBannerFragment banner) {
        ImageView sign = banner.getView().findViewById(R.id.iv_post_sign);
        return sign.getDrawable() != null
                && shadowOf(sign.getDrawable()).getCreatedFromResId() == R.drawable.sign_success;
    }

    @Test
    public void liveClassApplicationIsPostedAndShown() {
        Screens.logInNewUser(server);
        TopBannerFragment banner = liveClass(101);
        // Each logged call reads as result code, method and path, so a leading 0 marks an accepted
        // application and 10006 a refused one.
        s.until("the application", 10, () -> server.calls().contains("0 GET api/course/apply"));
        s.until("the signed-up mark", 5, () -> signed(banner));
    }

    @Test
    public void loggedOutApplicationIsRefusedAndTheTargetAsksToLogIn() {
        // Header, flag and static token are all cleared before any screen opens, so the
        // application request is sent logged out.
        OkGo.getInstance().getCommonHeaders().remove("token");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        TopBannerFragment banner = liveClass(102);
        s.until("the refusal", 10, () -> server.calls().contains("10006 GET api/course/apply"));
        // One more step lets the refused reply reach the banner, so the check below cannot pass
        // merely by running too early.
        s.step();
        assertFalse(signed(banner));

        classesTab();
        s.tap("bt_target_day");
        s.until("the login", 5, () -> s.wasStarted(OneLoginActivity.class));
    }
}
