package com.torbebex.client.ui.activity.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import stubs.server.StubServer;

/**
 * The daily PTE clock-in set: ClockQuestionActivity, opened by its intent with the set
 * ("exam") and its kind ("type"), pages through the stand-in's mixed items, one clock page of each
 * section, and the last page's button submits the set. The gate on scored attempts: a
 * recording scored by the engine stand-in costs a non-member one of the free count the stand-in
 * keeps; with none left the record button offers VIP instead; the score's WeChat share reports
 * WeChat absent.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ClockQuestionTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();

    private String token;
    /** The membership and free count the app holds, put back after the test */
    private final int member = HttpUrl.totalCount;
    private final int freeCount = HttpUrl.unreadCount;

    /** Lets the pages' loads still in flight end first: a page's late answer must not reach the next test. */
    @After
    public void closeScreens() {
        s.pass(1);
        while (s.top() != null) {
            s.top().finish();
        }
        ShadowAudioRecord.clearSource();
        HttpUrl.totalCount = member;
        HttpUrl.unreadCount = freeCount;
        OkGo.getInstance().getCommonHeaders().remove("token");
        BaseApplication.token = "";
    }

    /** A new user logged in as the app's login leaves it: the token and the free count it read. */
    private void loggedIn(int attemptsSpentElsewhere) {
        token = server.login("136" + (10000000 + (int) (System.nanoTime() % 80000000)));
        BaseApplication.token = token;
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
        for (int i = 0; i < attemptsSpentElsewhere; i++) {
            get("api/members/subtract");
        }
        HttpUrl.totalCount = 0;
        HttpUrl.unreadCount = energy();
    }

    private int energy() {
        return Integer.parseInt(get("api/auth/getUser").replaceAll(".*\"energy\":(\\d+).*", "$1"));
    }

    private String get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestProperty("token", token);
            try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
                return sc.useDelimiter("\\A").next();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The microphone hears a loud tone, or silence. */
    private static void microphone(boolean voiced) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int t;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2, t++) {
                    short v = voiced ? (short) (12000 * Math.sin(t * 2 * Math.PI * 220 / 16000)) : 0;
                    data[i] = (byte) v;
                    data[i + 1] = (byte) (v >> 8);
                }
                return size;
            }
        });
    }

    /** Records on the read aloud page for a second and a half of real time, then stops. */
    private void record(View page) {
        page.findViewById(R.id.iv_record).performClick();
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            s.step();
        }
        page.findViewById(R.id.iv_record).performClick();
    }

    private ClockQuestionActivity open() {
        return open(1);
    }

    private ClockQuestionActivity open(int exam) {
        return open(exam, 1);
    }

    private ClockQuestionActivity open(int exam, int type) {
        s.start(new Intent(RuntimeEnvironment.getApplication(), ClockQuestionActivity.class)
                .putExtra("exam", exam).putExtra("type", type));
        ClockQuestionActivity set = s.screen(ClockQuestionActivity.class, 5);
        // The pager gets its pages once the set's call is answered
        ViewPager pager = set.findViewById(R.id.clock_quets_vp);
        s.until("the set's pages", 5, () -> pager.getAdapter() != null && page(set, 0) != null);
        // Each page loads its item as it is made; a page turned to before its item came shows none
        s.step();
        return set;
    }

    /** The view of the set's page at this position. */
    private static View page(ClockQuestionActivity set, int position) {
        ViewPager pager = set.findViewById(R.id.clock_quets_vp);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static String text(View page, int id) {
        return page == null ? "" : ((TextView) page.findViewById(id)).getText().toString();
    }

    private void next(ClockQuestionActivity set, int from) {
        s.tap("iv_next");
        s.until("page " + (from + 2), 2, () -> ((ViewPager) set.findViewById(R.id.clock_quets_vp)).getCurrentItem() == from + 1);
    }

    @Test
    public void theMixedItemsRunInTurnAndTheLastOneSubmitsTheSet() {
        ClockQuestionActivity set = open();
        TextView type = set.findViewById(R.id.tv_right);
        s.until("the read aloud item", 5, () -> text(page(set, 0), R.id.tv_question).startsWith("Bees find their way home"));
        assertEquals("RA", type.getText().toString());

        next(set, 0);
        assertEquals("MCS", type.getText().toString());
        s.until("the listening item", 5, () -> s.text("What does the speaker say about city parks?") != null);

        next(set, 1);
        assertEquals("CSA", type.getText().toString());
        s.until("the reading item", 5, () -> s.text("Ancient glass") != null);

        next(set, 2);
        assertEquals("SWT", type.getText().toString());
        s.until("the writing item", 5, () -> text(page(set, 3), R.id.tv_question).startsWith("Summarize the passage"));

        // The last page's button submits the set: the stand-in keeps it, the finish page opens
        server.clearCalls();
        page(set, 3).findViewById(R.id.iv_next).performClick();
        s.screen(ClockFinishActivity.class, 5);
        assertTrue(server.calls().contains("0 GET api/clock/addClock"));
    }

    @Test
    public void aCheckInLeftHalfWayIsTakenUpWhereItWasLeft() {
        ClockQuestionActivity set = open(1, 2);
        s.until("the read aloud item", 5, () -> text(page(set, 0), R.id.tv_question).startsWith("Bees find their way home"));
        next(set, 0);
        next(set, 1);
        set.findViewById(R.id.iv_left).performClick();
        s.tapText("暂时离开");
        assertTrue(set.isFinishing());

        ClockQuestionActivity again = open(1, 2);
        s.until("the page it was left on", 5, () -> ((ViewPager) again.findViewById(R.id.clock_quets_vp)).getCurrentItem() == 2);
        assertEquals("CSA", ((TextView) again.findViewById(R.id.tv_right)).getText().toString());
    }

    @Test
    public void eachOtherKindOfItemShowsItsNumberAndLeadsToTheNext() {
        ClockQuestionActivity set = open(2);
        String[] kinds = {"ASQ", "RS", "DI", "RL", "SST", "WFD", "MCM", "ROP", "CMA", "WE"};
        for (int i = 0; i < kinds.length; i++) {
            int at = i;
            s.until(kinds[i] + " " + (i + 1) + "/10", 5, () -> (at + 1 + "/10").equals(text(page(set, at), R.id.tv_problem_num)));
            assertEquals(kinds[i], ((TextView) set.findViewById(R.id.tv_right)).getText().toString());
            if (i < kinds.length - 1) {
                next(set, i);
            }
        }
    }

    @Test
    public void aWrongChoiceAndTheRightOneAreMarkedApart() {
        ClockQuestionActivity set = open();
        s.until("the read aloud item", 5, () -> text(page(set, 0), R.id.tv_question).startsWith("Bees find their way home"));
        next(set, 0);
        next(set, 1);
        s.tapText("A. Glass came from Europe");
        page(set, 2).findViewById(R.id.tv_answer).performClick();
        s.step();
        assertEquals(R.drawable.bg_single_select_false, background("A. Glass came from Europe"));
        assertEquals(R.drawable.bg_single_select_tue, background("C. Glass is made from sand"));
        assertEquals(R.drawable.bg_single_unselect, background("B. Glass needs no heat"));
    }

    @Test
    public void theSetsSpeakingItemsAreScoredAndTheirAttemptsComeBack() {
        loggedIn(0);
        microphone(true);
        ClockQuestionActivity set = open(2);
        int[] scores = {R.id.asq_word_score, R.id.rs_overall, R.id.di_overall, R.id.rl_overall};
        String[] shown = new String[scores.length];
        for (int i = 0; i < scores.length; i++) {
            View item = page(set, i);
            item.findViewById(R.id.iv_record).performClick();
            // Real time for the microphone; the page's clock moves at most five times as fast
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end) {
                s.step();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            item.findViewById(R.id.iv_record).performClick();
            int at = i;
            s.until("item " + (i + 1) + "'s score", 10, () -> !text(item, scores[at]).isEmpty());
            shown[i] = text(item, scores[i]);
            next(set, i);
        }
        set.finish();
        ClockQuestionActivity again = open(2);
        for (int i = 0; i < scores.length; i++) {
            int at = i;
            s.until("item " + (i + 1) + "'s kept score", 5, () -> shown[at].equals(text(page(again, at), scores[at])));
            next(again, i);
        }
    }

    @Test
    public void aMissingWordItemListsItsOptionsAndMarksTheRightOne() {
        open(3);
        s.until("the options", 5, () -> s.text("B. tomorrow") != null);
        s.tapText("A. yesterday");
        s.view("tv_answer").performClick();
        s.step();
        assertEquals(R.drawable.bg_single_select_false, background("A. yesterday"));
        assertEquals(R.drawable.bg_single_select_tue, background("B. tomorrow"));
        assertEquals(R.drawable.bg_single_unselect, background("C. never"));
    }

    private int background(String option) {
        return shadowOf(s.text(option).getBackground()).getCreatedFromResId();
    }

    @Test
    public void aScoredAttemptCostsOneOfTheFreeCountAndNoneLeftOffersVip() {
        loggedIn(4);
        assertEquals(1, HttpUrl.unreadCount);
        microphone(true);
        ClockQuestionActivity set = open();
        View ra = page(set, 0);
        s.until("the read aloud item", 5, () -> text(ra, R.id.tv_question).startsWith("Bees find their way home"));

        record(ra);
        s.until("the score", 10, () -> ra.findViewById(R.id.ra_overall).getVisibility() == View.VISIBLE && HttpUrl.unreadCount == 0);
        assertEquals(0, energy());

        // Sharing the score to WeChat: there is no WeChat here
        ra.findViewById(R.id.ra_word_share).performClick();
        s.tap("test_share_url");
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());

        // No attempt left: the record button offers VIP and records nothing
        server.clearCalls();
        ra.findViewById(R.id.iv_record).performClick();
        s.until("the VIP offer", 2, () -> s.text("去购买") != null);
        s.pass(1);
        assertTrue(server.calls().isEmpty());
    }

    @Test
    public void aSilentAttemptIsToldNoVoiceWasHeard() {
        loggedIn(0);
        microphone(false);
        ClockQuestionActivity set = open();
        View ra = page(set, 0);
        s.until("the read aloud item", 5, () -> text(ra, R.id.tv_question).startsWith("Bees find their way home"));
        record(ra);
        s.until("the hint", 10, () -> "未检测到声音，请重新尝试录制".equals(ShadowToast.getTextOfLatestToast()));
    }
}
