/*
 * Drives the vocabulary screens end to end under Robolectric against the StubServer, through the
 * Screens helper. Every test first runs openWords, which logs in a new phone number and leaves
 * CutWordIndexActivity on top with the first book (8 words) loaded; the helpers rely on that
 * starting point. The helpers build on each other: startDrill and awaitWord bring up a drill,
 * spell answers one word, drill runs the whole book to the finish screen and back, and opensList,
 * pages and words read the list screens. The tests then assert on views, toasts, the book saved in
 * preferences and the media players. closeScreens finishes every screen so the next test starts
 * fresh.
 */
package com.torbebex.client.ui.activity.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.lzx.starrysky.StarrySky;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.entity.word.DepoWordListData;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.entity.word.WordPracticeDetailData;
import com.torbebex.client.ui.activity.word.adapter.WordListAdapter;
import com.torbebex.client.ui.activity.word.adapter.WordPracticeDetailAdapter;
import com.torbebex.client.ui.fragment.word.CutWordListFragment;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.activity.main.NewHomeFragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.StubServer;

/**
 * The vocabulary screens as the home tab's 斩单词 entry opens them, against the stand-in's word
 * books: choosing a book, a daily amount and the drill settings.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CutWordTest {
    /**
     * Static, so it keeps counting across the tests of this class; each setup increments it before
     * use, so every test logs in with its own number and starts with nothing learned.
     */
    private static int users;
    /**
     * The server shared through the runner; login, app versions and the word and sound URLs all
     * come from it.
     */
    private final StubServer server = AppTestRunner.server();
    /**
     * Set in openWords by Screens.launch; every helper navigates, taps and waits through it.
     */
    private Screens s;
    private CutWordIndexActivity index;

    @Before
    public void openWords() {
        // The server and the two stored flags are prepared before Screens.launch, so the app
        // starts with them already in place.
        server.withdrawAppVersions();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        // A new user each test: no word learned yet
        SharedPreferenceUtil.put("token", server.login("1380000" + String.format("%04d", ++users)));
        s = Screens.launch();
        MainActivity main = s.screen(MainActivity.class, 6);
        // Navigation waits for the login flag, so the taps below run as the logged-in user.
        s.until("the login", 5, () -> AppContext.isLoggedIn);
        s.tap("homepage_ll");
        // Screens.tab finds the NewHomeFragment only once the home tab is attached, so the 斩单词
        // entry can't be tapped before it exists.
        s.until("the home tab", 10, () -> Screens.tab(main, NewHomeFragment.class) != null);
        s.tap("zhandanci");
        index = s.screen(CutWordIndexActivity.class, 5);
        // Setup ends only when the first book 雅思核心词汇 shows, because startDrill and the progress
        // checks assume its 8 words.
        s.until("the first book", 5, () -> s.text("雅思核心词汇") != null);
    }

    @After
    public void closeScreens() {
        // Screens left open would still take the app's events in the tests after this one; the
        // calls in flight are answered first, so no reply comes to a closed screen
        s.pass(1);
        // Each finish takes a screen off the top, so the loop ends only when Screens reports no
        // screen left.
        while (s.top() != null) {
            s.top().finish();
        }
    }

    private WordDepoListData.DataBean savedBook() {
        // Parses the book JSON kept in preferences under WordDepoListData.SP_WORD_LEXICON_DATA, so
        // the assertions check what was persisted, not what a screen shows.
        return GsonUtil.fromJson((String) SharedPreferenceUtil.getData(WordDepoListData.SP_WORD_LEXICON_DATA, ""),
                WordDepoListData.DataBean.class);
    }

    @Test
    public void chooseBookDailyAmountAndSettings() {
        // 已学0/8词 confirms that the new user has learned none of the first book's 8 words.
        s.until("the progress", 5, () -> s.text("已学0/8词") != null);
        s.tap("iv_word_edit_change");
        s.screen(ChangeDepoActivity.class, 5);
        s.tapText("基础拓展词汇");
        // Switching to 基础拓展词汇 resets the chosen book, which the toast confirms.
        assertEquals("词库已重置", ShadowToast.getTextOfLatestToast());
        s.tap("bt_edit");
        s.until("the daily amounts", 5, () -> s.text("每天20个，约1天学完") != null);
        ListView amounts = (ListView) s.view("lv_every_day_count");
        // Clicks the row at position 1 with id 1; the home's daily count then reads 每日学习20词.
        amounts.performItemClick(amounts.getChildAt(1), 1, 1);
        s.tap("tv_every_day_confirm");
        assertEquals("每日学习20词", ((TextView) s.view("tv_every_day_count")).getText().toString());
        s.tap("iv_left");
        s.screen(CutWordIndexActivity.class, 5);
        // Both texts are awaited, because the book's name can show before its count of 6 words
        // arrives.
        s.until("the chosen book", 5, () -> s.text("基础拓展词汇") != null && s.text("已学0/6词") != null);

        s.tap("tv_right");
        s.screen(WordSettingActivity.class, 5);
        s.tap("rl_listen");
        s.tap("bt_interval_6");
        s.tap("bt_pronounce_like_2");
        s.tap("tv_word_post_setting");
        s.screen(CutWordIndexActivity.class, 5);
        // Each tapped control maps to one saved field: book 2, 20 a day, rl_listen to playMode 听写,
        // bt_interval_6 to blankTime 6 and bt_pronounce_like_2 to pronounce 2.
        WordDepoListData.DataBean book = savedBook();
        assertEquals(2, book.getId());
        assertEquals(20, book.getEveryDayCount());
        assertEquals("听写", book.getPlayMode());
        assertEquals(6, book.getBlankTime());
        assertEquals(2, book.getPronounce());
    }

    /** The word the drill shows. */
    private WordPracticeDetailData.DataBean shown() {
        // The drill's word list holds the current word as its first item, so reading index 0 of
        // the adapter data gives the word to spell.
        RecyclerView words = s.top().findViewById(R.id.rv_word_content);
        return ((WordPracticeDetailAdapter) words.getAdapter()).getData().get(0);
    }

    /** Starts today's drill from the vocabulary home, passing the settings screen the first drill opens. */
    private void startDrill(String first) {
        // Only valid on the first book with no word learned yet, as right after setup or after a
        // reset.
        s.until("the book's counts", 5, () -> s.text("已学0/8词") != null);
        // Today's count comes in its own reply
        s.pass(0.5);
        s.tap("tv_word_post");
        // A user's first drill opens WordSettingActivity in front of the practice, and later
        // drills go straight to CutWordPracticeActivity, so both outcomes are awaited.
        s.until("the drill", 5, () -> s.top() instanceof WordSettingActivity || s.top() instanceof CutWordPracticeActivity);
        if (s.top() instanceof WordSettingActivity) {
            s.tap("tv_word_post_setting");
        }
        // first is the count label expected on the opening word, e.g. "1/8" for a fresh start.
        awaitWord(first);
    }

    /** Waits for the drill to show a word, counted as given (e.g. 1/8). */
    private void awaitWord(String count) {
        CutWordPracticeActivity drill = s.screen(CutWordPracticeActivity.class, 5);
        // The count label and the bound rows are checked together, so shown() never reads an empty
        // adapter.
        s.until("the word " + count, 6, () -> ((TextView) drill.findViewById(R.id.tv_read_count)).getText().toString().equals(count)
                && ((RecyclerView) drill.findViewById(R.id.rv_word_content)).getChildCount() > 0);
    }

    /** Saves the drill and leaves it, then continues it from the vocabulary home at the word counted as given. */
    private void saveAndResume(String count) {
        // Leaving the drill asks whether to save; 保存并退出 keeps its progress, and 继续 on the next
        // start resumes it instead of starting over.
        s.tap("iv_left");
        s.tapText("保存并退出");
        s.screen(CutWordIndexActivity.class, 5);
        s.tap("tv_word_post");
        s.tapText("继续");
        awaitWord(count);
    }

    /** Chooses the drill's mode on the settings screen of the vocabulary home. */
    private void mode(String idName) {
        // idName is one of the mode rows, such as rl_speed, rl_listen or rl_sign; the setting is
        // saved with tv_word_post_setting before returning home.
        s.tap("tv_right");
        s.screen(WordSettingActivity.class, 5);
        s.tap(idName);
        s.tap("tv_word_post_setting");
        s.screen(CutWordIndexActivity.class, 5);
    }

    /** Spells all 8 words of the first book, the first `wrong` of them wrong, and submits; back on the vocabulary home. */
    private List<String> drill(int wrong) {
        startDrill("1/8");
        // Each missed word is recorded before it is misspelled, because spell moves on to the next
        // word; drill(2) returns the first two words dealt.
        List<String> missed = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            if (i < wrong) {
                missed.add(shown().getWord());
            }
            spell(i >= wrong);
        }
        // After the 8th word the drill moves to the check screen on its own; committing there
        // records the results.
        s.screen(WordVerifyActivity.class, 5);
        s.tap("tv_commit");
        s.screen(StudyFinishActivity.class, 5);
        s.tap("iv_left");
        s.screen(CutWordIndexActivity.class, 5);
        // 已学8/8词 shows once the server has counted the whole book, and the half pass lets the
        // replies that follow land.
        s.until("the new counts", 5, () -> s.text("已学8/8词") != null);
        s.pass(0.5);
        return missed;
    }

    /** The word list pages of the list screen on top, in tab order. */
    private List<View> pages() {
        List<View> pages = new ArrayList<>();
        // Only CutWordListFragment pages are kept, so other fragments in the manager don't shift
        // the page indexes.
        for (Fragment f : ((WordDepoListActivity) s.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof CutWordListFragment) {
                // getView is null until the fragment has built its view, which opensList waits
                // out.
                pages.add(f.getView());
            }
        }
        return pages;
    }

    /** The words a list page shows, with its total line. */
    private List<String> words(View page) {
        List<String> words = new ArrayList<>();
        // The total line comes first, so the list holds one item more than the word count: 8 words
        // give 9 items.
        words.add(((TextView) page.findViewById(R.id.tv_total_count)).getText().toString());
        RecyclerView rows = ((OptimumRecyclerView) page.findViewById(R.id.rv)).getRecyclerView();
        for (int i = 0; i < ((WordListAdapter) rows.getAdapter()).getData().size(); i++) {
            words.add(((DepoWordListData.DataBean.DataBeanSub) ((WordListAdapter) rows.getAdapter()).getItem(i)).getWord());
        }
        return words;
    }

    /**
     * Opens the list screen with the given button, waits for the expected number of pages and for
     * the first page's view, then returns that page's words after its total line.
     */
    private List<String> opensList(String button, int pages) {
        s.tap(button);
        s.screen(WordDepoListActivity.class, 5);
        s.until("the lists", 5, () -> pages().size() == pages && pages().get(0) != null);
        // The pages exist before their word replies arrive, so one pass lets the rows fill.
        s.pass(1);
        return words(pages().get(0));
    }

    /** Spells the shown word (wrong if asked), confirms with the keyboard's Done, then goes on. */
    private void spell(boolean right) {
        EditText input = (EditText) s.view("et_word");
        // A wrong answer is the fixed text "wrong"; a right one copies the word the adapter holds.
        input.setText(right ? shown().getWord() : "wrong");
        // The Done action submits the answer, and step lets the drill grade it before tv_next
        // moves on.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        s.step();
        s.tap("tv_next");
    }

    @Test
    public void dailyDrillVerifyFinishAndShare() {
        startDrill("1/8");
        // The first word misspelled and the other seven right give 1 strange word out of 8 at the
        // check.
        spell(false);
        for (int i = 1; i < 8; i++) {
            spell(true);
        }
        s.screen(WordVerifyActivity.class, 5);
        assertEquals("1", ((TextView) s.view("tv_strange_num")).getText().toString());
        assertEquals("/8", ((TextView) s.view("tv_all_num")).getText().toString());
        s.tap("tv_commit");
        StudyFinishActivity finish = s.screen(StudyFinishActivity.class, 5);
        // The check-in card is drawn off screen into the picture the screen shows and shares
        s.until("the check-in card", 5, () -> ((ImageView) finish.findViewById(R.id.iv_sava_pic)).getDrawable() != null);
        // The card is not on screen, so its texts are read from the activity's shareCardView
        // field.
        View card = ReflectionHelpers.getField(finish, "shareCardView");
        assertEquals("今日背单词8个", ((TextView) card.findViewById(R.id.tv_card_count)).getText().toString());
        // A new user's first finished drill counts as one day of check-ins.
        assertEquals("已坚持打卡1天", ((TextView) card.findViewById(R.id.tv_card_days)).getText().toString());
        s.pass(2);
        // Nothing under Robolectric can take the share, so the screen shows its not-installed
        // toast.
        s.tap("iv_share_wehchat");
        assertEquals("您的设备还未安装该软件", ShadowToast.getTextOfLatestToast());
        s.tap("iv_share_sava");
        // Saving writes the picture into the app's external Pictures directory, and exactly one
        // file is expected there.
        File[] saved = finish.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
    }

    @Test
    public void wordListsChangedByTheDrill() {
        List<String> wrong = drill(2);
        List<String> listed = opensList("bt_wrong_words", 1);
        // The total line is removed before comparing, and both lists are sorted, because the list
        // need not keep the drill's order.
        assertEquals("共2个单词", listed.remove(0));
        Collections.sort(wrong);
        Collections.sort(listed);
        assertEquals(wrong, listed);
        s.tap("iv_left");

        // The header plus the 8 learned words give 9; the second page holds no word and shows its
        // ll_empty view.
        assertEquals(9, opensList("iv_word_depository_show", 2).size());
        assertEquals("共0个单词", words(pages().get(1)).get(0));
        assertEquals(View.VISIBLE, pages().get(1).findViewById(R.id.ll_empty).getVisibility());
        s.tap("iv_left");

        assertEquals("共8个单词", opensList("tv_review", 2).get(0));
        assertEquals("共0个单词", words(pages().get(1)).get(0));
        // 立即复习 drills the words to review; drilled again, they move to 已复习
        pages().get(0).findViewById(R.id.tv_start_review).performClick();
        s.step();
        awaitWord("1/8");
        for (int i = 0; i < 8; i++) {
            spell(true);
        }
        s.screen(WordVerifyActivity.class, 5);
        s.tap("tv_commit");
        s.screen(StudyFinishActivity.class, 5);
        s.tap("iv_left");
        // The finish screen's back returns to the list screen that started the review, not to the
        // vocabulary home.
        s.screen(WordDepoListActivity.class, 5);
        s.pass(1);
        assertEquals("共0个单词", words(pages().get(0)).get(0));
        // After the review, the first page holds 0 words and the second holds all 8.
        assertEquals("共8个单词", words(pages().get(1)).get(0));
    }

    @Test
    public void wrongWordLeavesTheWrongListWhenMarked() {
        String missed = drill(1).get(0);
        opensList("bt_wrong_words", 1);
        RecyclerView rows = ((OptimumRecyclerView) pages().get(0).findViewById(R.id.rv)).getRecyclerView();
        // Marking the one wrong word asks for a confirmation, and 确定 removes the word from the
        // wrong list.
        rows.getChildAt(0).findViewById(R.id.bt_word_error).performClick();
        s.step();
        s.tapText("确定");
        s.pass(1);
        assertEquals(Collections.singletonList("共0个单词"), words(pages().get(0)));
        s.tap("iv_left");
        // Reopening the list shows the removal was kept, not just dropped from the page on screen.
        assertEquals("共0个单词", opensList("bt_wrong_words", 1).get(0));
        assertTrue(missed.length() > 0);
    }

    @Test
    public void wordDetailPlaysThePronunciations() {
        drill(0);
        // Index 0 is the total line, so learned.get(1) is the first row's word.
        List<String> learned = opensList("iv_word_depository_show", 2);
        RecyclerView rows = ((OptimumRecyclerView) pages().get(0).findViewById(R.id.rv)).getRecyclerView();
        // The first tap shows the meaning, the second opens the word
        rows.getChildAt(0).performClick();
        s.step();
        rows.getChildAt(0).performClick();
        s.step();
        WordDetailActivity detail = s.screen(WordDetailActivity.class, 5);
        s.until("the word", 5, () -> s.text(learned.get(1)) != null);
        String word = learned.get(1);
        s.until("the phonetic", 5, () -> s.view("iv_play_en") != null);
        s.tap("iv_play_en");
        // The activity's player field is read so its shadow can report the URL and play state:
        // iv_play_en loads the word's _uk.wav and iv_play_ca its _us.wav.
        MediaPlayer player = ReflectionHelpers.getField(detail, "mediaPlayer");
        assertEquals(DataSource.toDataSource(server.url() + "files/word/" + word + "_uk.wav"), shadowOf(player).getDataSource());
        assertTrue(shadowOf(player).isReallyPlaying());
        // The pause lets the first sound play before the second tap replaces it.
        s.pass(2);
        s.tap("iv_play_ca");
        assertEquals(DataSource.toDataSource(server.url() + "files/word/" + word + "_us.wav"), shadowOf(player).getDataSource());
    }

    @Test
    public void speedDrillCutsAndMarksRustyWords() {
        mode("rl_speed");
        startDrill("1/8");
        for (int i = 0; i < 8; i++) {
            // The first 3 words are marked rusty and the other 5 cut, so the check and the wrong
            // list both count 3.
            s.tap(i < 3 ? "tv_rusty" : "tv_cut");
            s.tap("tv_next");
        }
        s.screen(WordVerifyActivity.class, 5);
        assertEquals("3", ((TextView) s.view("tv_strange_num")).getText().toString());
        s.tap("tv_commit");
        s.screen(StudyFinishActivity.class, 5);
        s.tap("iv_left");
        s.screen(CutWordIndexActivity.class, 5);
        assertEquals("共3个单词", opensList("bt_wrong_words", 1).get(0));
    }

    @Test
    public void listenDrillRunsByItselfAndStrangeWordsAreMarkedAtVerify() {
        mode("rl_listen");
        startDrill("1/8");
        // Auto mode moves on every 4 seconds and ends at the check
        WordVerifyActivity verify = s.screen(WordVerifyActivity.class, 40);
        // Listen mode marks nothing by itself; choosing rb_uncut on the first row raises the
        // strange count from 0 to 1, and committing adds that word to the wrong list.
        assertEquals("0", ((TextView) s.view("tv_strange_num")).getText().toString());
        RecyclerView rows = verify.findViewById(R.id.rv_word_verify);
        rows.getChildAt(0).findViewById(R.id.rb_uncut).performClick();
        s.step();
        assertEquals("1", ((TextView) s.view("tv_strange_num")).getText().toString());
        s.tap("tv_commit");
        assertEquals("所选单词已成功加入生词本", ShadowToast.getTextOfLatestToast());
        s.screen(StudyFinishActivity.class, 5);
        s.tap("iv_left");
        s.screen(CutWordIndexActivity.class, 5);
        assertEquals("共1个单词", opensList("bt_wrong_words", 1).get(0));
    }

    @Test
    public void hintSpellDrillGradesTheSpelling() {
        mode("rl_sign");
        startDrill("1/8");
        for (int i = 0; i < 8; i++) {
            // Only the first word is misspelled, so the check counts 1 strange word even with the
            // letter hints of this mode.
            spell(i != 0);
        }
        s.screen(WordVerifyActivity.class, 5);
        assertEquals("1", ((TextView) s.view("tv_strange_num")).getText().toString());
    }

    @Test
    public void savedDrillIsOfferedAgainOnlyForItsBook() {
        startDrill("1/8");
        spell(true);
        spell(true);
        // Two words are done, so the saved drill resumes at the third: 3/8.
        saveAndResume("3/8");
        s.tap("iv_left");
        s.tapText("保存并退出");

        // Another book starts its own drill from its first word
        s.screen(CutWordIndexActivity.class, 5);
        s.tap("iv_word_edit_change");
        s.screen(ChangeDepoActivity.class, 5);
        s.tapText("基础拓展词汇");
        s.tap("iv_left");
        s.screen(CutWordIndexActivity.class, 5);
        s.until("the other book", 5, () -> s.text("已学0/6词") != null);
        s.pass(0.5);
        // The other book's drill opens at 1/6 with no 继续 offer and no settings screen, since this
        // user's first drill has already run.
        s.tap("tv_word_post");
        awaitWord("1/6");
    }

    @Test
    public void resumedDrillDealsTheWordsItHadNotDealt() {
        startDrill("1/8");
        Set<String> dealt = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            dealt.add(shown().getWord());
            spell(true);
        }
        saveAndResume("3/8");
        for (int i = 0; i < 6; i++) {
            dealt.add(shown().getWord());
            spell(true);
        }
        // 2 words before the save and 6 after give 8 distinct words only if the resumed drill
        // repeats none of the words already dealt.
        assertEquals(8, dealt.size());
    }

    @Test
    public void finishedBookRefusesPracticeUntilReset() {
        drill(0);
        // With all 8 words learned, the book has nothing left to drill, and the start shows a
        // toast instead of opening a drill.
        s.tap("tv_word_post");
        assertEquals("当前分类数量为0，\n去别的分类学习吧", ShadowToast.getTextOfLatestToast());
        s.tap("iv_word_edit_change");
        s.screen(ChangeDepoActivity.class, 5);
        s.tap("bt_reset");
        s.tapText("重置");
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        s.tap("iv_left");
        s.screen(CutWordIndexActivity.class, 5);
        // After 重置 the counts read 已学0/8词 again, which startDrill waits for.
        startDrill("1/8");
    }

    /** Taps the first row's play button of the word list on top and returns the sound it plays. */
    private String playFirstRow() {
        RecyclerView rows = ((OptimumRecyclerView) pages().get(0).findViewById(R.id.rv)).getRecyclerView();
        rows.getChildAt(0).findViewById(R.id.iv_word_play).performClick();
        s.step();
        // The row plays through StarrySky, not a MediaPlayer field, so the URL is read from its
        // now-playing song.
        return StarrySky.with().getNowPlayingSongInfo().getSongUrl();
    }

    @Test
    public void wordListPlaysTheAccentTheSettingsChoose() {
        drill(0);
        String word = opensList("iv_word_depository_show", 2).get(1);
        // With the default setting the row plays _uk.wav; after bt_pronounce_like_2 the same word
        // plays _us.wav.
        assertEquals(server.url() + "files/word/" + word + "_uk.wav", playFirstRow());
        s.tap("iv_left");
        s.screen(CutWordIndexActivity.class, 5);
        s.tap("tv_right");
        s.screen(WordSettingActivity.class, 5);
        s.tap("bt_pronounce_like_2");
        s.tap("tv_word_post_setting");
        s.screen(CutWordIndexActivity.class, 5);
        assertEquals(word, opensList("iv_word_depository_show", 2).get(1));
        assertEquals(server.url() + "files/word/" + word + "_us.wav", playFirstRow());
    }
}
