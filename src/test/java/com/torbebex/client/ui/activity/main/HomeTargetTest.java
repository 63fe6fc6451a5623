/*
 * Drives the home tab of the logged-in main screen against the stub server. Each test first brings
 * the app to a loaded home tab, through homeOf or the logged-out test's own copy of its steps,
 * which set the shared fields s and main that home() reads. It then reads the tab's views by id,
 * or sets an exam target through the pickers of Test3Activity or SetPreparationTargetActivity and
 * checks the countdown and the reopened target. One test counts home-page requests in the server's
 * call log to see the programme cards survive a reload, and the logged-out test checks that the
 * top card and a banner start OneLoginActivity.
 */
package com.torbebex.client.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.contrarywind.view.WheelView;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.me.Test3Activity;
import com.torbebex.client.ui.me.activity.SetPreparationTargetActivity;
import com.torbebex.client.widgets.xbanner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The home tab shows the stand-in's banners and check-in programmes, and its exam
 * countdown comes from the target set on the target screen (Test3Activity) that its top card opens,
 * or on the course tab's target screen (SetPreparationTargetActivity);
 * logged out, the card and the banners open the login instead.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomeTargetTest {
    /**
     * Shared stub server: login issues the tokens, and homeLoads reads its call log.
     */
    private final StubServer server = AppTestRunner.server();
    /**
     * Both set by homeOf or the logged-out test before anything calls home() or text().
     */
    private Screens s;
    private MainActivity main;

    /**
     * The preference entries mark consent version 1 and guide version 2 as done, and withdrawing
     * app versions keeps the update prompt away, so the launch goes straight to the main screen.
     * The token in preferences is what logs in silently. The static login state is cleared because
     * it outlives a test in the same process. The waits run in order: main screen, then login,
     * then at least one banner, taken as the sign that the home page data is in.
     */
    private void homeOf(String phone) {
        server.withdrawAppVersions();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        SharedPreferenceUtil.put("token", server.login(phone));
        OkGo.getInstance().getCommonHeaders().remove("token");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        s = Screens.launch();
        main = s.screen(MainActivity.class, 6);
        s.until("the login", 5, () -> AppContext.isLoggedIn);
        // home() is null until the home fragment has a view, so it is checked before findViewById.
        s.until("the home page", 10, () -> home() != null
                && ((XBanner) home().findViewById(R.id.xbanner)).getRealCount() > 0);
    }

    /**
     * The view of the NewHomeFragment hosted by main, or null while there is none.
     */
    private View home() {
        return Screens.tab(main, NewHomeFragment.class);
    }

    /**
     * Only for ids that are TextViews in the home tab; any other id fails with a
     * ClassCastException.
     */
    private String text(int id) {
        return ((TextView) home().findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsBannersProgrammesAndNoTargetYet() {
        homeOf("13900000501");
        // Counts fixed by the server's seed data: 2 banners, 4 programme rows and the update
        // number 36.
        assertEquals(2, ((XBanner) home().findViewById(R.id.xbanner)).getRealCount());
        assertEquals(4, ((ViewGroup) home().findViewById(R.id.home_rv)).getChildCount());
        assertEquals("36", text(R.id.home_updata_num));
        // With no target stored, the not-set label is visible and the countdown is hidden.
        assertTrue(home().findViewById(R.id.tv_nosetting).isShown());
        assertTrue(!home().findViewById(R.id.target_day).isShown());
    }

    @Test
    public void targetWithSchoolAndDateCountsDownOnHomeAndShowsAgain() {
        homeOf("13900000502");
        home().findViewById(R.id.top_rl).performClick();
        Test3Activity target = s.screen(Test3Activity.class, 5);
        // country, city and school: the first of each list the stand-in serves
        s.tap("tv_sign");
        s.tapText("下一步");
        s.tapText("确认");
        s.tapText("确认");
        assertEquals("伦敦大学学院", ((TextView) target.findViewById(R.id.tv_sign)).getText().toString());
        // the exam a year from today
        s.tap("setlearn_year");
        // The last root is the newest window, the date picker dialog. Its first wheel is taken as
        // the year, and moving it to item 1 gives the date the next line expects: today plus one
        // year.
        wheels(Screens.roots().get(Screens.roots().size() - 1)).get(0).setCurrentItem(1);
        s.tapText("确定");
        // The exam date is read back from the three text fields the picker filled.
        LocalDate exam = LocalDate.of(number(target, R.id.setlearn_year), number(target, R.id.setlearn_month),
                number(target, R.id.setlearn_day));
        assertEquals(LocalDate.now().plusYears(1), exam);
        s.tap("learn_submit");
        s.pass(1);
        // Finishing the target screen returns to main, whose home tab has to pick up the new
        // target.
        target.finish();
        s.screen(MainActivity.class, 2);
        s.until("the countdown", 10, () -> home().findViewById(R.id.target_day).isShown());
        // The exam is at this time of day a year on, and a little of today has passed since
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), exam) - 1), text(R.id.target_day));
        assertTrue(!home().findViewById(R.id.tv_nosetting).isShown());

        // Reopening checks that the school and year come back from what was saved.
        home().findViewById(R.id.top_rl).performClick();
        Test3Activity again = s.screen(Test3Activity.class, 5);
        assertEquals("伦敦大学学院", ((TextView) again.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals(exam.getYear(), number(again, R.id.setlearn_year));
    }

    @Test
    public void courseTargetScreenSetsTheTargetWithItsSchool() {
        homeOf("13900000504");
        // as the course tab's target card opens it before any target is known
        s.start(new android.content.Intent(main, SetPreparationTargetActivity.class).putExtra("jsonString", ""));
        SetPreparationTargetActivity set = s.screen(SetPreparationTargetActivity.class, 2);
        s.tap("tv_sign");
        // The picker on this screen confirms with 确定, where Test3Activity's uses 确认.
        s.tapText("下一步");
        s.tapText("确定");
        s.tapText("确定");
        assertEquals("伦敦大学学院", ((TextView) set.findViewById(R.id.tv_sign)).getText().toString());
        s.tap("learn_submit");
        s.pass(1);
        set.finish();
        s.screen(MainActivity.class, 2);
        // The countdown on home and the school on Test3Activity both come from the target saved
        // here.
        s.until("the countdown", 10, () -> home().findViewById(R.id.target_day).isShown());
        home().findViewById(R.id.top_rl).performClick();
        Test3Activity target = s.screen(Test3Activity.class, 5);
        assertEquals("伦敦大学学院", ((TextView) target.findViewById(R.id.tv_sign)).getText().toString());
    }

    @Test
    public void targetUnderADayAwayCountsZero() {
        homeOf("13900000503");
        home().findViewById(R.id.top_rl).performClick();
        s.screen(Test3Activity.class, 5);
        // the date is today unless one is picked
        s.tap("learn_submit");
        s.pass(1);
        s.top().finish();
        s.screen(MainActivity.class, 2);
        s.until("the countdown", 10, () -> home().findViewById(R.id.target_day).isShown());
        // Expects exactly 0 for an exam today, not the minus one seen in the year-ahead test.
        assertEquals("0", text(R.id.target_day));
    }

    @Test
    public void programmeCardsKeepTheirAvatarsWhenHomeLoadsAgain() {
        homeOf("13900000508");
        assertEquals(2, avatars());
        // The request count is taken before the round trip, so the wait below only passes on a new
        // load.
        long loads = homeLoads();
        home().findViewById(R.id.top_rl).performClick();
        s.screen(Test3Activity.class, 5).finish();
        s.screen(MainActivity.class, 2);
        s.until("the home page again", 10, () -> homeLoads() > loads);
        // Gives the reloaded list time to bind before the avatars are counted again.
        s.pass(0.5);
        assertEquals(2, avatars());
    }

    private long homeLoads() {
        // Matches by suffix, so the status prefix the call log puts before each request does not
        // matter.
        return server.calls().stream().filter(c -> c.endsWith("POST api/home/getHomePage")).count();
    }

    /** The avatars on the first programme card, which the stand-in gives two. */
    private int avatars() {
        // Reads the first row of home_rv, which has to be laid out; seed data gives it two
        // avatars.
        return ((ViewGroup) ((ViewGroup) home().findViewById(R.id.home_rv)).getChildAt(0).findViewById(R.id.head_container)).getChildCount();
    }

    @Test
    public void loggedOutTargetCardAndBannerAskForTheLogin() {
        // The same setup as homeOf but with an empty token, so no login happens and none is waited
        // for.
        server.withdrawAppVersions();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        SharedPreferenceUtil.put("token", "");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        s = Screens.launch();
        main = s.screen(MainActivity.class, 6);
        s.until("the home page", 10, () -> home() != null
                && ((XBanner) home().findViewById(R.id.xbanner)).getRealCount() > 0);
        home().findViewById(R.id.top_rl).performClick();
        s.until("the login", 5, () -> s.started.contains(OneLoginActivity.class.getName()));
        s.top().finish();
        s.screen(MainActivity.class, 2);
        // Only starts after this index count, because OneLoginActivity was already started once
        // above.
        int known = s.started.size();
        ((ViewGroup) ((ViewGroup) home().findViewById(R.id.xbanner)).getChildAt(0)).getChildAt(0).performClick();
        s.until("the login again", 5, () -> s.started.subList(known, s.started.size()).contains(OneLoginActivity.class.getName()));
        // The target screen was never started; both taps went to the login.
        assertTrue(!s.started.contains(Test3Activity.class.getName()));
    }

    /**
     * Parses the field as a decimal number, so "07" gives 7. Text that is not a number throws
     * NumberFormatException.
     */
    private static int number(Test3Activity a, int id) {
        return Integer.parseInt(((TextView) a.findViewById(id)).getText().toString());
    }

    /**
     * Depth-first in child order, so index 0 is the first wheel in layout order.
     */
    private static List<WheelView> wheels(View v) {
        List<WheelView> found = new ArrayList<>();
        if (v instanceof WheelView) {
            found.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) v).getChildAt(i)));
            }
        }
        return found;
    }
}
