package com.torbebex.client.ui.activity.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.entity.word.WordPracticeDetailData;
import com.torbebex.client.ui.activity.word.adapter.WordPracticeDetailAdapter;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.activity.main.NewHomeFragment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import stubs.server.StubServer;

/**
 * The vocabulary screens as the home tab's 斩单词 entry opens them, against the stand-in's word
 * books: choosing a book, a daily amount and the drill settings.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CutWordTest {
    private static int users;
    private final StubServer server = AppTestRunner.server();
    private Screens s;
    private CutWordIndexActivity index;

    @Before
    public void openWords() {
        server.withdrawAppVersions();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        // A new user each test: no word learned yet
        SharedPreferenceUtil.put("token", server.login("1380000" + String.format("%04d", ++users)));
        s = Screens.launch();
        MainActivity main = s.screen(MainActivity.class, 6);
        s.until("the login", 5, () -> AppContext.isLoggedIn);
        s.tap("homepage_ll");
        s.until("the home tab", 10, () -> Screens.tab(main, NewHomeFragment.class) != null);
        s.tap("zhandanci");
        index = s.screen(CutWordIndexActivity.class, 5);
        s.until("the first book", 5, () -> s.text("雅思核心词汇") != null);
    }

    private WordDepoListData.DataBean savedBook() {
        return GsonUtil.fromJson((String) SharedPreferenceUtil.getData(WordDepoListData.SP_WORD_LEXICON_DATA, ""),
                WordDepoListData.DataBean.class);
    }

    @Test
    public void chooseBookDailyAmountAndSettings() {
        s.until("the progress", 5, () -> s.text("已学0/8词") != null);
        s.tap("iv_word_edit_change");
        s.screen(ChangeDepoActivity.class, 5);
        s.tapText("基础拓展词汇");
        assertEquals("词库已重置", ShadowToast.getTextOfLatestToast());
        s.tap("bt_edit");
        s.until("the daily amounts", 5, () -> s.text("每天20个，约1天学完") != null);
        ListView amounts = (ListView) s.view("lv_every_day_count");
        amounts.performItemClick(amounts.getChildAt(1), 1, 1);
        s.tap("tv_every_day_confirm");
        assertEquals("每日学习20词", ((TextView) s.view("tv_every_day_count")).getText().toString());
        s.tap("iv_left");
        s.screen(CutWordIndexActivity.class, 5);
        s.until("the chosen book", 5, () -> s.text("基础拓展词汇") != null && s.text("已学0/6词") != null);

        s.tap("tv_right");
        s.screen(WordSettingActivity.class, 5);
        s.tap("rl_listen");
        s.tap("bt_interval_6");
        s.tap("bt_pronounce_like_2");
        s.tap("tv_word_post_setting");
        s.screen(CutWordIndexActivity.class, 5);
        WordDepoListData.DataBean book = savedBook();
        assertEquals(2, book.getId());
        assertEquals(20, book.getEveryDayCount());
        assertEquals("听写", book.getPlayMode());
        assertEquals(6, book.getBlankTime());
        assertEquals(2, book.getPronounce());
    }

    /** The word the drill shows. */
    private WordPracticeDetailData.DataBean shown() {
        RecyclerView words = s.top().findViewById(R.id.rv_word_content);
        return ((WordPracticeDetailAdapter) words.getAdapter()).getData().get(0);
    }

    /** Starts today's drill from the vocabulary home, passing the settings screen the first drill opens. */
    private CutWordPracticeActivity startDrill() {
        s.until("the book's counts", 5, () -> s.text("已学0/8词") != null);
        s.tap("tv_word_post");
        s.screen(WordSettingActivity.class, 5);
        s.tap("tv_word_post_setting");
        CutWordPracticeActivity drill = s.screen(CutWordPracticeActivity.class, 5);
        s.until("the first word", 6, () -> ((TextView) drill.findViewById(R.id.tv_read_count)).getText().toString().equals("1/8")
                && s.view("tv_next") != null);
        return drill;
    }

    /** Spells the shown word (wrong if asked), confirms with the keyboard's Done, then goes on. */
    private void spell(boolean right) {
        EditText input = (EditText) s.view("et_word");
        input.setText(right ? shown().getWord() : "wrong");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        s.step();
        s.tap("tv_next");
    }

    @Test
    public void dailyDrillVerifyFinishAndShare() {
        startDrill();
        String missed = shown().getWord();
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
        View card = ReflectionHelpers.getField(finish, "shareCardView");
        assertEquals("今日背单词8个", ((TextView) card.findViewById(R.id.tv_card_count)).getText().toString());
        assertEquals("已坚持打卡1天", ((TextView) card.findViewById(R.id.tv_card_days)).getText().toString());
        s.pass(2);
        s.tap("iv_share_wehchat");
        assertEquals("您的设备还未安装该软件", ShadowToast.getTextOfLatestToast());
        s.tap("iv_share_sava");
        File[] saved = finish.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
    }
}
