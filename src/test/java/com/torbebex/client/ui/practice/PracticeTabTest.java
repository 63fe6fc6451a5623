/*
 * Checks that the main screen's practice tab fills its three lists from the server's answers and
 * that its links open the right screens. The test logs in as in the other UI tests, opens the tab
 * and waits until all three lists hold the expected texts. It then asserts their contents and
 * order, opens a newest item in the web screen, switches the skill and follows "more" to the exam
 * list. The helpers texts and collect read a list by walking its view tree and gathering the
 * visible non-empty texts in child order, so each assertion compares plain string lists.
 */
package com.torbebex.client.ui.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.practice.activity.ExamListActivity;
import com.torbebex.client.ui.practice.fragment.NewestPracticeFragment;
import com.torbebex.client.ui.webview.PlayVideoWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The main screen's practice tab shows the newest items of the chosen skill, the Cambridge
 * shortcuts and the last days' real exam questions from the stand-in; a newest item opens its page,
 * and "more" the exam list by skill.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PracticeTabTest {
    private final StubServer server = AppTestRunner.server();

    @Test
    public void practiceTabShowsNewestShortcutsAndRecentExams() {
        server.withdrawAppVersions();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        // The token is stored before launch so the app logs in with it; the in-memory state is
        // cleared next for the same reason.
        SharedPreferenceUtil.put("token", server.login("13900000532"));
        OkGo.getInstance().getCommonHeaders().remove("token");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        Screens s = Screens.launch();
        MainActivity main = s.screen(MainActivity.class, 6);
        s.until("the login", 5, () -> AppContext.isLoggedIn);
        s.tap("practice_ll");
        // All conditions must hold at once; the last one rejects a menu still holding its older
        // label, so the assertions below see the fully loaded menu. Each exam row gives two texts,
        // a title and a completeness label, so six texts mean three questions.
        s.until("the practice tab", 10, () -> page(main) != null && texts(page(main), R.id.mRvExam).size() == 6
                && texts(page(main), R.id.mRvMenu).contains("剑雅听力")
                && texts(page(main), R.id.mRecyclerView).containsAll(List.of("Part1 Hometown 新题精练", "Part2 描述一次难忘的旅行"))
                && !texts(page(main), R.id.mRvMenu).contains("4-18精讲解析"));
        View page = page(main);
        List<String> newest = texts(page, R.id.mRecyclerView);
        assertTrue(newest.contains("Part1 Hometown 新题精练") && newest.contains("Part2 描述一次难忘的旅行"));
        // Only the first six entries are compared: the shortcuts paired with their analysis
        // labels, in display order.
        assertEquals(List.of("剑雅听力", "4-19精讲解析", "剑雅阅读", "4-19翻译&解析", "剑雅写作", "4-19参考范文"),
                texts(page, R.id.mRvMenu).subList(0, 6));
        // the three newest questions, newest first
        assertEquals(List.of("Hometown", "完整", "科技与传统", "完整", "Part2 旅行回忆（考生回忆中）", "不完整"),
                texts(page, R.id.mRvExam));

        // a newest item opens its page, which the stand-in serves, in the web screen
        s.tapText("Part1 Hometown 新题精练");
        PlayVideoWebActivity web = s.screen(PlayVideoWebActivity.class, 5);
        // Robolectric's WebView shadow records the last URL loaded, so the page address can be
        // checked without rendering it.
        assertEquals(server.url() + "files/h5/festival.html", shadowOf((WebView) web.findViewById(R.id.wv_m)).getLastLoadedUrl());
        web.finish();
        // Finishing the web screen must bring the main screen back on top before the tab is used
        // again.
        s.screen(MainActivity.class, 2);

        // Tapping a skill label reloads the newest list for that skill.
        s.tapText("听力");
        s.until("the listening items", 5, () -> texts(page(main), R.id.mRecyclerView).contains("剑19 Test1 Section2 精听"));

        // Clicks the button on the page view held from before, without looking it up by tap text.
        page.findViewById(R.id.mBtExamMore).performClick();
        ExamListActivity list = s.screen(ExamListActivity.class, 5);
        // Id 0 makes texts read from the pager view itself, since that view is already in hand.
        s.until("the speaking questions", 5, () -> texts(list.findViewById(R.id.mViewPager), 0).contains("Part2 旅行回忆（考生回忆中）"));
    }

    /**
     * Returns the practice fragment's view inside the main screen, or null before the tab has been
     * built, which the wait above allows for.
     */
    private static View page(MainActivity main) {
        return Screens.tab(main, NewestPracticeFragment.class);
    }

    /** The texts under the view with this id (0: the view itself), in order. */
    private static List<String> texts(View root, int id) {
        // An id with no view under root gives an empty list, so a wait can keep polling instead of
        // failing.
        List<String> found = new ArrayList<>();
        View v = id == 0 ? root : root.findViewById(id);
        if (v != null) {
            collect(v, found);
        }
        return found;
    }

    /**
     * Walks depth first in child order; a view that is not VISIBLE is skipped along with all its
     * children, so hidden rows add no texts.
     */
    private static void collect(View v, List<String> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are left out, so a row with a visible title and an empty label
        // adds only the title.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            found.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }
}
