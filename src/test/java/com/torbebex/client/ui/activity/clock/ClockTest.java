package com.torbebex.client.ui.activity.clock;

import static com.torbebex.client.ui.fragment.social.Community.TINA_POST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.activity.speak.SpeakPart1Activity;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.ui.clock.BagClockActivity;
import com.torbebex.client.ui.fragment.social.Community;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import stubs.server.StubServer;

/**
 * Check-in against the backend stand-in: a programme's day cards from the home tab
 * and today's task opened from its card; finishing the day and its share cards, after which the
 * day is not offered again; a topic's posts from the community tab, liked, commented (not when
 * empty), replied to and deleted; the lucky bag opened by sharing it and claimed; the custom
 * plan, refused below three items.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ClockTest {
    private static final String[] PART1_TASKS = {"Work or studies", "Hometown", "Weekends"};
    private final StubServer server = AppTestRunner.server();
    private Screens s;
    private String token;

    /** Starts the app logged in with this phone and waits for its home tab. */
    private void homeOf(String phone) {
        server.withdrawAppVersions();
        server.clearCalls();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        token = server.login(phone);
        SharedPreferenceUtil.put("token", token);
        OkGo.getInstance().getCommonHeaders().remove("token");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        s = Screens.launch();
        s.screen(MainActivity.class, 6);
        s.until("the login", 5, () -> AppContext.isLoggedIn);
    }

    private static long today() {
        return LocalDate.now().toEpochDay();
    }

    /** Opens the speaking programme from its home card: the first tap shows its guide, later ones the programme. */
    private ClockDetailActivity speakingProgramme() {
        s.tapText("口语Part1每日打卡");
        if (s.top() instanceof PlayVideoWebActivity) {
            s.top().finish();
            s.step();
            s.tapText("口语Part1每日打卡");
        }
        ClockDetailActivity detail = s.screen(ClockDetailActivity.class, 5);
        s.until("today's card", 10, () -> s.text("立即打卡") != null || s.text("今日已打卡") != null);
        return detail;
    }

    @Test
    public void programmeCardOpensTodaysTask() {
        homeOf("13900000601");
        s.tapText("口语Part1每日打卡");
        // A programme not opened before shows its guide first
        s.screen(PlayVideoWebActivity.class, 5);
        s.top().finish();
        s.step();
        speakingProgramme();
        String task = PART1_TASKS[(int) (today() % 3)];
        assertEquals(task, ((TextView) s.view("tv_card_title")).getText().toString());
        assertNotNull(s.text("已坚持0天"));

        s.tapText("立即打卡");
        SpeakPart1Activity practice = s.screen(SpeakPart1Activity.class, 5);
        Intent intent = practice.getIntent();
        assertEquals(100000 + today(), intent.getIntExtra("cardId", 0));
        assertEquals(Arrays.asList(101 + (int) (today() % 3)), intent.getIntegerArrayListExtra("idList"));
        s.until("the task's topic", 5, () -> s.text(task) != null);
    }

    @Test
    public void volumeKeyPressRaisesVolumeByOneStep() {
        homeOf("13900000606");
        ClockDetailActivity detail = speakingProgramme();
        AudioManager audio = (AudioManager) detail.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // One press is a key-down and a key-up
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void finishedDayGivesItsCardsAndIsNotOfferedAgain() {
        homeOf("13900000602");
        speakingProgramme();
        s.tapText("立即打卡");
        SpeakPart1Activity practice = s.screen(SpeakPart1Activity.class, 5);
        // What the recording's upload tells the page once the stand-in holds it
        s.until("the topic", 5, () -> s.view("post_clock") != null);
        practice.handler.sendEmptyMessage(1622);
        s.step();
        s.tap("post_clock");
        s.tapText("提交");
        ClockFinishActivity finish = s.screen(ClockFinishActivity.class, 5);
        // The content card is drawn from the stand-in's card of the new check-in into a picture
        s.until("the content card", 10, () -> card(finish) != null && card(finish).ivCard.getDrawable() != null);
        assertTrue(server.calls().contains("0 GET api/clock/getShareCard"));
        s.tapText("找老师点评");
        s.until("the share pop-up", 5, () -> s.text("微信") != null);
        while (!(s.top() instanceof MainActivity)) {
            s.top().finish();
            s.step();
        }

        // Today's card is done: it offers the check-in record instead of the task
        speakingProgramme();
        s.until("the finished day", 10, () -> s.text("今日已打卡") != null && s.text("已坚持1天") != null);
        assertNull(s.text("立即打卡"));
        assertNotNull(s.text("查看打卡"));
        s.tapText("今日已打卡");
        // The record lists the user's own posts: the check-in
        ClockRecordActivity record = s.screen(ClockRecordActivity.class, 5);
        s.until("the check-in in the record", 10, () -> shows(record, PART1_TASKS[(int) (today() % 3)]));
        assertFalse(shows(record, TINA_POST));
        assertEquals(1, server.calls().stream().filter(c -> c.startsWith("0 POST api/clock/addDynamic")).count());
        // A pull reloads the record, and its header closes
        PtrFrameLayout header = (PtrFrameLayout) record.clockDetailRv.getChildAt(0);
        header.autoRefresh();
        s.until("the header closed", 5, () -> !header.isRefreshing());
        // A liked check-in opens its card with the heart liked
        s.tap("layout_like");
        s.until("the like", 5, () -> server.calls().contains("0 GET api/clock/addLike"));
        s.step();
        s.tap("tv_comment_speak");
        ClockListActivity card = s.screen(ClockListActivity.class, 5);
        assertEquals(Color.parseColor("#ff4c4c"), card.tvGoPractice.getCurrentTextColor());
    }

    @Test
    public void topicCommunityLikeCommentReplyAndDelete() throws Exception {
        Community c = new Community();
        s = c.socialTab("13900000605");
        token = c.token;
        String mine = "今天的备考经验：先做真题再总结";
        post(mine);
        c.tapIn(TINA_POST, R.id.tv_gambitName);
        s.screen(ClockGambitTypeActivity.class, 5);
        s.until("the topic's posts", 10, () -> s.text("#备考经验#") != null && s.text(TINA_POST) != null && s.text(mine) != null);

        // Like: the count goes up and stays on the next load
        String before = likes(c, TINA_POST);
        c.tapIn(TINA_POST, R.id.layout_like);
        s.until("the like", 5, () -> likes(c, TINA_POST).equals(String.valueOf(Integer.parseInt(before) + 1)));

        // Comment: an empty one is not sent; a comment is listed, and a reply to it names it
        c.tapIn(TINA_POST, R.id.layout_comment);
        s.tap("tv_send_msg");
        s.tap("tv_confirm");
        assertFalse(server.calls().contains("0 POST api/clock/saveComment"));
        s.tap("tv_send_msg");
        ((EditText) s.view("et_message")).setText("这个方法很实用");
        s.tap("tv_confirm");
        s.until("the comment", 5, () -> s.text("这个方法很实用") != null);
        s.tap("tv_msg_reply");
        ((EditText) s.view("et_message")).setText("谢谢分享");
        s.tap("tv_confirm");
        s.until("the reply", 5, () -> c.shows("谢谢分享"));
        s.tap("iv_back");
        assertTrue(s.top() instanceof ClockGambitTypeActivity);

        // Deleting one's own post removes it from the topic
        c.tapIn(mine, R.id.iv_dynamicDetails);
        c.choose("删除");
        s.until("the deletion", 5, () -> c.called("POST api/clock/dynamic/"));
        assertTrue(s.top() instanceof ClockGambitTypeActivity);
        while (!(s.top() instanceof MainActivity)) {
            s.top().finish();
            s.step();
        }
        s.until("the feed", 5, () -> s.text(TINA_POST) != null);
        c.tapIn(TINA_POST, R.id.tv_gambitName);
        s.until("the topic again", 10, () -> server.calls().stream().filter(x -> x.equals("0 GET api/gambitCard/info")).count() == 2);
        s.pass(0.5);
        assertNull(s.text(mine));
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), likes(c, TINA_POST));
    }

    private static String likes(Community c, String post) {
        return ((TextView) c.row(post).findViewById(R.id.tv_likeNum0)).getText().toString();
    }

    /** A text post in the topic 备考经验, as the post screen sends it. */
    private void post(String text) throws Exception {
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("gambitId", "4").addFormDataPart("content", text).build();
        okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "api/clockDynamic/save").header("token", token).post(body).build()).execute();
        assertTrue(response.body().string().contains("\"msg\":\"success\""));
    }

    @Test
    public void luckyBagOpensBySharingAndIsClaimed() throws Exception {
        homeOf("13900000603");
        // Three days finished: the first stage is done
        for (long day = today() - 2; day <= today(); day++) {
            assertTrue(finishDay(100000 + day).contains("\"msg\":\"success\""));
        }
        assertTrue(finishDay(100000 + today()).contains("这一天已经打过卡了"));
        s.start(new Intent(RuntimeEnvironment.getApplication(), BagClockActivity.class));
        s.screen(BagClockActivity.class, 5);
        s.until("the first stage", 10, () -> s.text("第一个福袋") != null && s.view("mOpenFd") != null);
        assertNotNull(s.text("完成3天打卡即可打开"));
        // The page shows the stage to do now: the first bag's stage is picked first
        s.tapText("第一阶段\n打卡3天");
        s.tap("mOpenFd");
        s.until("the share card", 5, () -> s.text("我在参加21天打卡福袋活动，一起来吧！") != null);
        s.tap("mShareClock");
        s.until("the share", 5, () -> server.calls().contains("0 GET api/activityClock/shareClock"));
        s.tap("item_all");
        // Back from sharing (here: from the reading page) the bag is claimed
        s.tap("mGoClock");
        s.until("the reading page", 5, () -> s.started.size() > 3);
        if (!(s.top() instanceof BagClockActivity)) {
            s.top().finish();
        }
        s.screen(BagClockActivity.class, 5);
        s.until("the prize", 10, () -> s.text("雅思高频词汇电子版") != null && s.view("mGetBtn") != null);
        s.tap("mGetBtn");
        s.until("the claimed bag", 10, () -> s.view("mGetGift") != null);
        assertNull(s.view("mOpenFd"));
    }

    @Test
    public void customPlanNeedsThreeItems() {
        homeOf("13900000604");
        s.start(new Intent(RuntimeEnvironment.getApplication(), ClockCustomPlanActivity.class).putExtra("img", ""));
        ClockCustomPlanActivity plan = s.screen(ClockCustomPlanActivity.class, 5);
        s.until("the oral page", 5, () -> s.text("朗读句子") != null);
        page(plan, 0).sbProgress0.setProgress(2);
        s.step();
        assertTrue(((TextView) s.view("custom_type")).getText().toString().contains("口语-2/"));
        s.tap("custom_start");
        assertEquals("您选择的题目数量太少了，选择数量请超过3题，再去选择些吧~", ShadowToast.getTextOfLatestToast());
        assertFalse(plan.isFinishing());

        s.tap("custom_rb2");
        s.until("the listening page", 5, () -> s.text("听写句子") != null);
        page(plan, 1).sbProgress7.setProgress(3);
        s.step();
        assertTrue(((TextView) s.view("custom_type")).getText().toString().contains("听力-3/15"));
        s.tap("custom_start");
        s.until("the plan sent", 5, () -> plan.isFinishing());
        assertTrue(server.calls().contains("0 POST api/clock/addQuestions"));
    }

    private static boolean shows(android.app.Activity screen, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static CustomPlanFragment page(ClockCustomPlanActivity plan, int index) {
        for (androidx.fragment.app.Fragment f : plan.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomPlanFragment && index-- == 0) {
                return (CustomPlanFragment) f;
            }
        }
        throw new AssertionError("no page");
    }

    private static ClockFinishFragment card(ClockFinishActivity finish) {
        return finish.getSupportFragmentManager().getFragments().isEmpty() ? null
                : (ClockFinishFragment) finish.getSupportFragmentManager().getFragments().get(0);
    }

    /** Finishes a day's card as the practice screens post it. */
    private String finishDay(long cardId) throws Exception {
        okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "api/clock/addDynamic").header("token", token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                        "{\"cardId\":" + cardId + ",\"content\":\"\"}")).build()).execute();
        return response.body().string();
    }
}
