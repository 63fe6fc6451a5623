/*
 * Drives the word-book screens under Robolectric against the shared StubServer. Before each test,
 * a fresh phone number is logged in, and the app's static login flag, its token and OkGo's common
 * token header are set, so every request the screens make carries that user's token. Each test
 * starts the index by intent, then walks through taps and waits using the Screens helper. After
 * each test, every remaining activity is finished so the next test starts with an empty stack.
 */
package com.torbebex.client.ui.lexicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.ui.lexicon.activity.CutWordIndexActivity;
import com.torbebex.client.ui.lexicon.activity.CutWordPracticeActivity;
import com.torbebex.client.ui.lexicon.activity.CutWordSettingActivity;
import com.torbebex.client.ui.lexicon.activity.WordListActivity;
import com.torbebex.client.ui.lexicon.fragment.CutWordListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * ui/lexicon's vocabulary screens, which nothing in the running program opens, started by intent
 * against the stand-in's word books, logged in as a new user.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LexiconTest {
    /**
     * Static because JUnit makes a new instance for each test, so the counter runs across the
     * class and each test logs in a different user.
     */
    private static int users;
    private final StubServer server = AppTestRunner.server();
    private Screens s;

    @Before
    public void loggedIn() {
        // Pre-increment, so the first test logs in 13700020001 and the second 13700020002; the
        // %04d pad keeps 11 digits up to 9999 logins.
        String token = server.login("1370002" + String.format("%04d", ++users));
        AppContext.isLoggedIn = true;
        BaseApplication.token = token;
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        // A new user has learned nothing, which the 0/8 count checks below rely on.
        OkGo.getInstance().addCommonHeaders(headers);
        s = new Screens();
    }

    @After
    public void closeScreens() {
        s.pass(1);
        // Finishes from the top down until Screens reports no activity, so no screen of this test
        // stays open into the next.
        while (s.top() != null) {
            s.top().finish();
        }
    }

    @Test
    public void indexShowsTheBookAndItsDrillShowsTheFirstWord() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), CutWordIndexActivity.class));
        s.screen(CutWordIndexActivity.class, 5);
        // Both texts are needed: the book's title, and its learned count of 0 of its 8 words.
        s.until("the first book", 5, () -> s.text("雅思核心词汇") != null && s.text("已学0/8词") != null);
        // The tap is ignored until the book's detail has come too (a call of its own); the first
        // drill opens the settings once
        s.until("the drill's settings", 5, () -> {
            // Clicking only while the index is on top stops later rounds of the wait from clicking
            // after the settings screen has opened.
            if (s.top() instanceof CutWordIndexActivity) {
                s.view("tv_word_post").performClick();
            }
            return s.top() instanceof CutWordSettingActivity;
        });
        // Confirming the settings is what opens the drill.
        s.tap("tv_word_post_setting");
        CutWordPracticeActivity drill = s.screen(CutWordPracticeActivity.class, 5);
        // The drill holds one word at a time, counted as 1 of the book's 8.
        s.until("the first word", 8, () -> drill.wordAdapter != null && drill.wordAdapter.getData().size() == 1);
        assertEquals("1/8", drill.tvReadCount.getText().toString());
        String word = drill.wordAdapter.getItem(0).getWord();
        EditText answer = (EditText) s.view("et_word");
        // Types the shown word and submits it with the Done action, as the keyboard would; step()
        // lets the handling run before the day's count is read.
        answer.setText(word);
        answer.onEditorAction(EditorInfo.IME_ACTION_DONE);
        s.step();
        assertEquals("1", drill.tvDayStudy.getText().toString());
    }

    @Test
    public void settingsKeepTheChosenModeUnderTheNameTheOlderScreensRead() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), CutWordIndexActivity.class));
        s.until("the first book", 5, () -> s.text("已学0/8词") != null);
        s.tap("mTvActionbarRight");
        CutWordSettingActivity settings = s.screen(CutWordSettingActivity.class, 5);
        // A new user's book starts with mode id 0 selected.
        assertEquals(0, settings.modeAdapter.selectedId);
        s.tapText("速记");
        s.tapText("6秒");
        s.tap("tv_word_post_setting");
        s.screen(CutWordIndexActivity.class, 5);
        // Reads the book as saved in preferences under WordDepoListData's key (empty string by
        // default) and parses it with Gson, to see what the settings screen stored.
        WordDepoListData.DataBean book = GsonUtil.fromJson((String) SharedPreferenceUtil.getInstance()
                .getNotClear(WordDepoListData.SP_WORD_LEXICON_DATA, ""), WordDepoListData.DataBean.class);
        assertEquals("速记", book.getPlayMode());
        assertEquals(6, book.getBlankTime());
        s.tap("mTvActionbarRight");
        settings = s.screen(CutWordSettingActivity.class, 5);
        // The saved play mode maps back to adapter id 2 when the settings are reopened.
        assertEquals(2, settings.modeAdapter.selectedId);
    }

    @Test
    public void wordListShowsTheBooksWordsNotLearned() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), CutWordIndexActivity.class));
        s.until("the first book", 5, () -> s.text("已学0/8词") != null);
        s.tap("iv_word_depository_show");
        s.screen(WordListActivity.class, 5);
        // The word list shows the same total of 8 words as the index's count.
        s.until("the words", 5, () -> s.text("abandon") != null);
        assertNotNull(s.text("共8个单词"));
    }

    @Test
    public void aWordAddedToTheNewWordsCanBeTakenOutAgain() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), CutWordIndexActivity.class));
        s.until("the first book", 5, () -> s.text("已学0/8词") != null);
        s.tap("iv_word_depository_show");
        WordListActivity list = s.screen(WordListActivity.class, 5);
        s.until("the words", 5, () -> s.text("abandon") != null);
        // The test treats the fragment at index 1 as the not-learned list.
        CutWordListFragment notLearned = (CutWordListFragment) list.fragments.get(1);
        // Clicks the first row's button directly on its view; step() lets the confirm dialog
        // appear.
        notLearned.recyclerView.getChildAt(0).findViewById(R.id.bt_word_error).performClick();
        s.step();
        assertNotNull(s.text("确定要将该单词加入生词本吗？"));
        s.tapText("确定");
        // pass(1) gives the add request time to finish before the same button is clicked again.
        s.pass(1);
        // The same word's button now takes it out of the new words
        notLearned.recyclerView.getChildAt(0).findViewById(R.id.bt_word_error).performClick();
        s.step();
        assertNotNull(s.text("确定要将该单词移除生词本吗？"));
        s.tapText("确定");
        s.pass(1);
        s.tap("mBtBackLeft");
        s.screen(CutWordIndexActivity.class, 5);
        // After the word is added and then removed, the new-words list opened from the index holds
        // 0 words.
        s.tap("bt_wrong_words");
        s.screen(WordListActivity.class, 5);
        s.until("the new words", 5, () -> s.text("共0个单词") != null);
    }
}
