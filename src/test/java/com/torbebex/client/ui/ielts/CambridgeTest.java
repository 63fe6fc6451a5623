package com.torbebex.client.ui.ielts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.hearing.ielts.PracticeListActivity;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.ielts.category.activity.IeltsMainListActivity;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.torbebex.client.ui.me.activity.MixPageActivity;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.server.StubServer;

/**
 * Cambridge tests against the stand-in's sections: browsing by skill, book and test from
 * the home and practice tabs, working a section (audio, timer, answers, submit, score, analysis,
 * redo), the transcript following the audio, and a section's past attempts.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CambridgeTest {
    private final StubServer server = AppTestRunner.server();

    /** The home tab's 剑雅听力 and the practice tab's 剑雅阅读 open the hub, listing a book's tests and sections. */
    @Test
    public void browsesBySkillBookAndTest() {
        Screens s = launchLoggedIn("13900000625");
        s.tap("homepage_ll");
        s.tap("btn_jy_h");
        s.screen(IeltsMainListActivity.class, 5);
        s.until("the listening books and book 19's tests", 5, () -> s.text("剑19") != null && s.text("剑18") != null
                && s.text("剑19 Test1") != null && s.text("Section 2") != null);
        assertNotNull(s.text("共1套真题，2篇"));
        // The list's own refresh starts once its header has opened (a second) and reloads book 19.
        s.pass(2);
        s.tapText("剑18");
        s.until("book 18's test", 5, () -> s.text("剑18 Test1") != null && s.text("共1套真题，1篇") != null);
        // the tab strip above the pages: by question type
        s.tapText("按题型");
        assertEquals(1, ((IeltsMainListActivity) s.top()).viewPager.getCurrentItem());
        s.top().finish();
        s.screen(MainActivity.class, 2);

        s.tap("practice_ll");
        s.tapText("剑雅阅读");
        s.screen(IeltsMainListActivity.class, 5);
        s.until("the reading passages", 5, () -> ((IeltsMainListActivity) s.top()).currentType == 3
                && s.text("判断题") != null && s.text("剑19 Test1") != null && s.text("剑18") == null);
    }

    /** A listening section plays its audio and counts time; answers are marked on submit, a wrong one shown wrong; redo starts over. */
    @Test
    public void worksASectionSubmitsAndRedoes() {
        Screens s = openSection("Section 1");
        SectionActivity section = s.screen(SectionActivity.class, 5);
        s.until("the questions", 5, () -> s.text("two nights") != null);
        String start = section.sectionTime.getText().toString();
        s.pass(2);
        assertTrue(section.sbProgress.getProgress() > 0);
        assertTrue(!start.equals(section.sectionTime.getText().toString()));

        s.tapText("two nights");
        s.tapText("a balcony");
        s.tapText("by plane");
        section.sectionAnswer.performClick();
        s.until("the result", 5, () -> s.text("答对2/3") != null);
        assertNotNull(s.text("66%"));
        // the wrong pick in red, the right answer not picked in green
        assertEquals(0xFFF65A5A, s.text("a balcony").getCurrentTextColor());
        assertEquals(0xFF1DB79B, s.text("a sea view").getCurrentTextColor());

        s.tap("bt_redo");
        s.tapText("重做");
        s.until("the questions again", 5, () -> s.top() instanceof SectionActivity
                && !((SectionActivity) s.top()).sectionPageBody.isShowAnswer() && s.text("答对2/3") == null && s.text("two nights") != null);
        // nothing of the last attempt ticked: three right picks make a full score
        s.tapText("two nights");
        s.tapText("a sea view");
        s.tapText("by plane");
        s.tapText("答题卡");
        s.until("the redone result", 5, () -> s.text("答对3/3") != null);
    }

    /** Submitting with questions left asks first; submitting anyway marks the unanswered ones. */
    @Test
    public void submitBeforeTheEndAsksFirst() {
        Screens s = openSection("Section 1");
        SectionActivity section = s.screen(SectionActivity.class, 5);
        s.tapText("two nights");
        section.sectionAnswer.performClick();
        s.step();
        s.until("the reminder", 5, () -> s.text("还有题目没有作答，确定要提交吗？") != null);
        assertEquals("提交", ((TextView) s.view("bt_cancel")).getText().toString());
        assertEquals("再想想", ((TextView) s.view("bt_ok")).getText().toString());
        assertNull(s.text("答对1/3"));
        s.tap("bt_cancel");
        s.until("the result", 5, () -> s.text("答对1/3") != null);
    }

    /** A reading section, with no player, keeps 答题卡 at the bottom below its questions and submits by it. */
    @Test
    public void aReadingSectionSubmitsByItsAnswerCard() {
        Screens.logInNewUser(server);
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), IeltsMainListActivity.class).putExtra("type", 3));
        s.until("the passages", 5, () -> s.text("Section 1") != null);
        s.tapText("Section 1");
        SectionActivity section = s.screen(SectionActivity.class, 5);
        s.until("the questions", 5, () -> s.text("1. Glass was first made in Egypt.") != null);
        assertTrue(section.sectionVp.getBottom() <= section.rlTitle.getTop());
        assertTrue(section.mCustomActionbar.getBottom() <= section.sectionVp.getTop());
        s.tapText("答题卡");
        s.tap("bt_cancel");
        s.until("the score", 5, () -> s.text("答对0/3") != null);
    }

    /** The hub's three tabs fit beside its VIP label, which opens the VIP centre. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHubsTabsFitBesideItsVipLabelWhichOpensTheVipCentre() {
        Screens.logInNewUser(server);
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), IeltsMainListActivity.class).putExtra("type", 1));
        s.until("the tabs and the label", 5, () -> s.text("按话题") != null && s.view("mTvActionbarRight") != null);
        TextView tab = s.text("按话题");
        TextView label = (TextView) s.view("mTvActionbarRight");
        int[] at = new int[2];
        tab.getLocationOnScreen(at);
        int tabEnd = at[0] + tab.getWidth() - tab.getPaddingEnd();
        label.getLocationOnScreen(at);
        assertTrue(tabEnd <= at[0] + label.getPaddingStart());
        assertTrue(at[0] + label.getWidth() <= label.getRootView().getWidth());
        s.tap("mTvActionbarRight");
        s.screen(NewestPrivilegeCenterActivity.class, 5);
    }

    /** The transcript follows the audio and shows its translation. */
    @Test
    public void transcriptFollowsTheAudio() {
        Screens s = openSection("Section 1");
        SectionActivity section = s.screen(SectionActivity.class, 5);
        s.until("the transcript", 5, () -> s.text("Hi, I'd like to book a double room for two nights, please.") != null);
        s.tapText("原文");
        s.until("the second sentence read", 5, () -> section.originalFragment.originalAdapter.getSelectedPosition() == 1);
        assertEquals(0xFF5971EC, s.text("Hi, I'd like to book a double room for two nights, please.").getCurrentTextColor());
        s.until("the third sentence read", 5, () -> section.originalFragment.originalAdapter.getSelectedPosition() == 2);
        assertNull(s.text("你好，我想订一间双人房，住两晚。"));
        section.originalFragment.transButton.performClick();
        s.until("the translations", 2, () -> s.text("你好，我想订一间双人房，住两晚。") != null);
    }

    /**
     * The books and the transcript on the older screens (by intent: nothing in the running program opens the book
     * list): the listening books as tabs, a section's transcript, a tapped word looked up and collected.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void booksListedAndATranscriptWordLookedUpAndCollected() {
        Screens.logInNewUser(server);
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), PracticeListActivity.class));
        s.until("the books and book 19's sections", 5, () -> s.text("剑19") != null && s.text("剑18") != null
                && s.text("剑19 Test1 Section2") != null);
        s.tapText("剑19 Test1 Section2");
        s.screen(com.torbebex.client.ui.activity.hearing.ielts.SectionActivity.class, 5);
        String sentence = "Market stalls open at nine, so the city tour starts at the old market.";
        s.until("the transcript", 5, () -> s.text(sentence) != null);
        tapFirstWord(s.text(sentence));
        s.until("the word", 5, () -> s.text("market") != null && s.text("加入收藏夹") != null);
        s.tapText("加入收藏夹");
        s.until("the word collected", 5, () -> s.text("已收藏") != null);
        s.tap("tv_pop29_back");
        tapFirstWord(s.text(sentence));
        s.until("the word looked up again reads as collected", 5, () -> s.text("已收藏") != null);
    }

    /**
     * A word tapped in the transcript of a section that the running app opens (the main
     * screen beneath) shows its meaning, and is collected.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTranscriptWordLookedUpAndCollected() {
        Screens s = launchLoggedIn("13900000626");
        s.tap("homepage_ll");
        s.tap("btn_jy_h");
        s.screen(IeltsMainListActivity.class, 5);
        s.until("book 19's sections", 5, () -> s.text("Section 2") != null);
        s.tapText("Section 2");
        s.screen(SectionActivity.class, 5);
        String sentence = "Market stalls open at nine, so the city tour starts at the old market.";
        s.until("the transcript", 5, () -> s.text(sentence) != null);
        tapFirstWord(s.text(sentence));
        s.until("the word's meaning", 5, () -> s.text("n. 市场") != null && s.text("Market") != null);
        s.tapText("加入收藏夹");
        s.until("the word collected", 5, () -> s.text("已收藏") != null);
        s.tap("tv_pop29_back");
        tapFirstWord(s.text(sentence));
        s.until("the word looked up again reads as collected", 5, () -> s.text("已收藏") != null);
    }

    /**
     * Each submission is kept as an attempt of the section, listed with its score and opened
     * to its analysis; and as a practice of the user's history.
     */
    @Test
    public void pastAttemptsListedAndOpened() {
        Screens s = openSection("Section 1");
        SectionActivity section = s.screen(SectionActivity.class, 5);
        s.tapText("two nights");
        s.tapText("a sea view");
        s.tapText("by plane");
        section.sectionAnswer.performClick();
        s.until("the result", 5, () -> s.text("答对3/3") != null);
        s.top().finish();
        s.until("the section done", 5, () -> s.top() instanceof IeltsMainListActivity && s.text("已练习") != null);

        s.tapText("Section 1");
        SectionActivity again = s.screen(SectionActivity.class, 5);
        s.until("the questions", 5, () -> s.text("two nights") != null);
        s.tapText("记录");
        s.until("the attempt", 5, () -> s.text("正确率100%　答对3/3题") != null);
        s.tapText("正确率100%　答对3/3题");
        s.until("the attempt's analysis", 5, () -> s.text("答对3/3") != null);
        assertEquals(0xFF1DB79B, s.text("a sea view").getCurrentTextColor());

        // The attempts' footer opens the practice history, which lists the section with its score
        s.top().finish();
        s.until("back on the attempts", 5, () -> s.top() == again);
        s.tap("mBtHistory");
        s.screen(MixPageActivity.class, 5);
        s.until("the section in the history", 8, () -> s.text("正确率100%，答对3/3") != null);
    }

    /** The app started from its launcher to the main screen, with a login of the stand-in's account kept. */
    private Screens launchLoggedIn(String phone) {
        server.withdrawAppVersions();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        SharedPreferenceUtil.put("token", server.login(phone));
        OkGo.getInstance().getCommonHeaders().remove("token");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        Screens s = Screens.launch();
        s.screen(MainActivity.class, 6);
        s.until("the login", 5, () -> AppContext.isLoggedIn);
        return s;
    }

    /** A tap inside the first word of a line of text. */
    private static void tapFirstWord(TextView line) {
        Layout layout = line.getLayout();
        float x = 0;
        while (layout.getOffsetForHorizontal(0, x) < 2) {
            x++;
        }
        long now = SystemClock.uptimeMillis();
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** Logged in, the hub opened as the home tab opens it (listening), then a section of book 19. */
    private Screens openSection(String title) {
        Screens.logInNewUser(server);
        Screens s = new Screens();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(14000, 0));
        s.start(new Intent(RuntimeEnvironment.getApplication(), IeltsMainListActivity.class).putExtra("type", 1));
        s.until("the sections", 5, () -> s.text(title) != null);
        s.tapText(title);
        return s;
    }
}
