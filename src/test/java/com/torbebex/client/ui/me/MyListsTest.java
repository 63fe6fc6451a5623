/*
 * Drives the Me tab's own pages end to end under Robolectric against the StubServer. Each test
 * first calls loggedIn with a phone number, which stores that account's token, launches the app
 * and waits until the main screen has logged in. The test then taps views by id or by text and
 * waits with Screens.until for what the server's answers put on screen. Some tests seed server
 * state first, either through StubServer calls such as acceptRedeemCode or by sending the same
 * HTTP requests the app's pages send, with the token as header. Server-side effects are checked by
 * matching whole entries of server.calls().
 */
package com.torbebex.client.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.main.CollectorActivity;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.activity.vip.PrivilegeCenterActivity;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.torbebex.client.ui.me.activity.MixPageActivity;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.StubServer;

/**
 * The Me tab's own pages against the backend stand-in: the VIP centre, practice history,
 * favourites (a word, a speaking topic, a writing task, a sentence) and the
 * free-course booking, with the refusals they rest on.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MyListsTest {
    /**
     * Taken from the runner, so seeding and call checks happen on the same server the app under
     * test is pointed at.
     */
    private final StubServer server = AppTestRunner.server();
    /**
     * Set by loggedIn and sent as the "token" header on the tests' direct HTTP requests; null
     * until loggedIn has run.
     */
    private String token;
    /**
     * Created by Screens.launch inside loggedIn, so every test must call loggedIn before using it.
     */
    private Screens s;

    /** Starts the app logged in with a user of its own and waits for the main screen. */
    private void loggedIn(String phone) {
        // Clears any release a previous test published, so the version check made while the app
        // starts finds none.
        server.withdrawAppVersions();
        // Stored with putNotClear before launch, so these version markers are already in place
        // when the app first reads them.
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        // The token comes back from the server for this phone's account and is saved under "token"
        // before launch, where the app finds it when it starts.
        token = server.login(phone);
        SharedPreferenceUtil.put("token", token);
        // The in-memory login state is cleared here: without it, the header and static token left
        // by an earlier test would be used instead of the stored one.
        OkGo.getInstance().getCommonHeaders().remove("token");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        // What a previous test's login left in the process (Robolectric keeps static fields)
        Constants.User.vipLevel = 0;
        // Launches the app; s then tracks the screens it opens.
        s = Screens.launch();
        // Waits, with a limit of 6, for the main screen to be on top before waiting for the login.
        s.screen(MainActivity.class, 6);
        s.until("the login", 5, () -> AppContext.isLoggedIn);
    }

    /**
     * Starts the screen directly with one int extra, as a caller in the app would, without tapping
     * through the Me tab.
     */
    private void open(Class<?> screen, String key, int value) {
        s.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value));
    }

    /**
     * String.valueOf turns "no toast yet" into the text "null", so assertEquals reports a mismatch
     * and equals never sees a null.
     */
    private String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipCardOpensThePrivilegeCentreWithTheServersPrivilegesAndAWrongCodeIsRefused() {
        loggedIn("13900000591");
        // Opens the Me tab, then its VIP row.
        s.tap("me_ll");
        s.tap("rl_myVip");
        s.screen(PrivilegeCenterActivity.class, 5);
        // The non-member status and both privileges come from the server's answers, so they are
        // awaited rather than asserted at once.
        s.until("the status", 5, () -> s.text("您还不是会员") != null);
        s.until("the privileges", 5, () -> s.text("口语无限评测") != null && s.text("专属顾问") != null);

        // Opens the code entry that holds et_code and tv_activate.
        s.tap("tv_vip_open");
        ((EditText) s.view("et_code")).setText("WRONG-CODE");
        s.tap("tv_activate");
        s.until("the refusal", 5, () -> s.text("兑换码无效") != null);
        // Lets time pass after the refusal, so a success message arriving late would still be
        // caught by the next check.
        s.pass(1);
        assertNull(s.text("会员码激活成功~"));
    }

    @Test
    public void anAcceptedCodeMakesAMemberAndTheCentreShowsTheEndDate() {
        loggedIn("13900000592");
        // Registered before the tap, so the server accepts this code when the page sends it.
        server.acceptRedeemCode("GOLD-2026");
        s.tap("me_ll");
        s.tap("rl_myVip");
        s.screen(PrivilegeCenterActivity.class, 5);
        s.tap("tv_vip_open");
        ((EditText) s.view("et_code")).setText(" GOLD-2026 ");
        s.tap("tv_activate");
        s.until("the success", 5, () -> s.text("会员码激活成功~") != null);
        // The member-only text shows that the page reloaded the user as a member after the
        // success.
        s.until("the member state", 5, () -> s.text("延长会员期限") != null);
    }

    @Test
    public void buyingAMembershipAnswersUnpaid() {
        loggedIn("13900000593");
        // Registers a package under that name with Robolectric's package manager, so the app sees
        // the payment app as installed and offers its option.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        s.start(new Intent(RuntimeEnvironment.getApplication(), NewestPrivilegeCenterActivity.class));
        s.until("the products", 5, () -> s.text("黄金会员月卡") != null && s.text("写作批改") != null);

        // Not agreed to the terms yet
        s.tap("mBtPay");
        // Checked at once, with no wait: the refusal needs no server answer.
        assertEquals("请先阅读并同意服务协议！", toast());
        ((CheckBox) s.view("mCbAgreement")).setChecked(true);
        // With the terms agreed, the pay button opens the payment choice and mAliPayBg picks that
        // payment app.
        s.tap("mBtPay");
        s.tap("mAliPayBg");
        s.until("the refused payment", 5, () -> "支付失败".equals(toast()));
        // The payment request must have reached the server, so the failure comes from its answer
        // and not from a local check.
        assertTrue(server.calls().contains("1 POST api/new/members/payToMember"));
        // After the failed payment the page still shows its non-member header.
        assertNotNull(s.text("开通会员，畅享全部权益"));
    }

    @Test
    public void theNewestCentreRefusesAWrongCodeAndShowsAMembersEquitiesAfterAnAcceptedOne() {
        loggedIn("13900000598");
        s.start(new Intent(RuntimeEnvironment.getApplication(), NewestPrivilegeCenterActivity.class));
        s.until("the non-member page", 5, () -> s.text("开通会员，畅享全部权益") != null);
        // Opens the exchange dialog that holds mEtCodeD and mBtExchangeD.
        s.tap("mBtExchange");
        ((EditText) s.view("mEtCodeD")).setText("NOPE");
        s.tap("mBtExchangeD");
        s.until("the refusal", 5, () -> "兑换码无效".equals(toast()));

        // Registered only after the first refusal, so the same dialog sends a code the server now
        // accepts.
        server.acceptRedeemCode("NEW-GOLD");
        ((EditText) s.view("mEtCodeD")).setText("NEW-GOLD");
        s.tap("mBtExchangeD");
        s.until("the redemption", 5, () -> "兑换成功".equals(toast()));
        // After the redemption the page switches to the member view.
        s.until("the member's equities", 5, () -> s.text("我的权益") != null && s.text("口语评测") != null);
        assertTrue(s.text("我知道了") != null);
    }

    @Test
    public void practiceHistoryListsWhatTheUserPractised() throws Exception {
        loggedIn("13900000594");
        // What the speaking page posts when the user's answer to a question is recorded
        String body = "{\"sentId\":1011,\"audioPath\":\"" + server.url() + "files/speak/1011.wav\",\"audioDuration\":5000}";
        // Sent straight over HTTP instead of through the UI; closing the response releases its
        // connection.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/experience/topicList")
                .header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close();

        // Opens the mixed page with index 1, the value this class uses to reach the practice
        // history.
        open(MixPageActivity.class, "index", 1);
        s.until("the record", 8, () -> s.text("Work or studies") != null
                && s.text("Do you work or are you a student?") != null);
    }

    /** The history's tabs show, and the seeded account's Cambridge row opens its attempt. */
    @Test
    public void theSeededPracticeOpensItsAttempt() {
        // This number's account comes with a Cambridge practice already recorded on the server, so
        // nothing is posted first.
        loggedIn("13900000001");
        open(MixPageActivity.class, "index", 1);
        s.until("the seeded practice", 8, () -> s.text("正确率66%，答对2/3") != null);
        // The tab layout must be visible, not just present in the page.
        assertTrue(((MixPageActivity) s.top()).actionBar.getTabLayout().isShown());
        s.tapText("正确率66%，答对2/3");
        s.screen(SectionActivity.class, 5);
        // The section screen shows the same score as the history row that opened it.
        s.until("the attempt", 5, () -> s.text("答对2/3") != null);
    }

    @Test
    public void favouritesListTheCollectedWordAndUncollectingRemovesIt() throws Exception {
        loggedIn("13900000595");
        // What the word pages post when the user collects a word
        String body = "{\"type\":1,\"words\":[\"abandon\"]}";
        // Collects the word through the request the word pages send, so the favourites list has
        // something to show.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/listenWords/collect")
                .header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close();

        s.tap("me_ll");
        s.tap("tv_mystudy_collect");
        s.screen(CollectorActivity.class, 5);
        // The word favourites sit under their own tab, which has to be chosen first.
        s.tapText("单词");
        s.until("the word", 5, () -> s.text("abandon") != null);
        // Taps the first collect icon, which here belongs to the only listed word.
        s.tap("iv_collect");
        s.until("the word gone", 5, () -> s.text("abandon") == null);

        // Closing and reopening favourites reloads them from the server, so the final check shows
        // the removal was saved there, not just dropped from the list.
        s.top().finish();
        s.step();
        s.tap("tv_mystudy_collect");
        s.screen(CollectorActivity.class, 5);
        s.tapText("单词");
        // Gives the reloaded list time to fill before asserting the word is absent.
        s.pass(2);
        assertNull(s.text("abandon"));
    }

    @Test
    public void theNewerFavouritesCountTwoWordsListBothOnAScreenAndTakeOneOut() throws Exception {
        loggedIn("13900002701");
        // Two words in one collect request, so the count below reads two.
        String body = "{\"type\":1,\"words\":[\"abandon\",\"benefit\"]}";
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/listenWords/collect")
                .header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close();

        // ui/me's favourites with their counts, opened by their intent
        s.start(new Intent(RuntimeEnvironment.getApplication(), com.torbebex.client.ui.me.activity.CollectorActivity.class));
        // The count is awaited before the tab is chosen, because it shows on the favourites page
        // itself.
        s.until("the word count", 5, () -> s.text("2 个") != null);
        s.tapText("单词");
        s.until("the words", 5, () -> s.text("abandon") != null && s.text("benefit") != null);
        // Holds the window position of each word's view; at[1] is its top edge.
        int[] at = new int[2];
        for (String word : new String[]{"abandon", "benefit"}) {
            s.text(word).getLocationInWindow(at);
            // The word's bottom edge, top plus height, must not pass the bottom of the window, so
            // both rows are visible on this 360x720dp screen without scrolling.
            assertTrue(word, at[1] + s.text(word).getHeight() <= s.top().getWindow().getDecorView().getHeight());
        }
        // Takes out the first word; the toast confirms the server took the request.
        s.tap("iv_collect");
        s.until("the word taken out", 5, () -> "已取消收藏".equals(toast()));
    }

    @Test
    public void favouritesListACollectedSpeakingTopicUntilItIsTakenOut() throws Exception {
        loggedIn("13900000597");
        // What the speaking topic's page sends when the user collects the topic, and again
        Request collect = new Request.Builder().url(server.url() + "api/experience/collection?eid=101&type=1")
                .header("token", token).build();
        // Sent once here to collect the topic; the same request is sent again below.
        new OkHttpClient().newCall(collect).execute().close();
        // A writing task's and an intensive-listening single sentence's collect, as their pages send them
        for (String path : new String[]{"api/experience/collection?eid=3102&type=1", "api/listencontroller/collection?listenId=1002"}) {
            new OkHttpClient().newCall(new Request.Builder().url(server.url() + path).header("token", token).build()).execute().close();
        }

        s.tap("me_ll");
        s.tap("tv_mystudy_collect");
        s.screen(CollectorActivity.class, 5);
        // The topic's gambit tag, as its title also stands on a clock-in post in the home feed behind
        s.until("the topic", 5, () -> s.text("工作学习") != null);
        // The topic's question title is listed with its tag.
        assertNotNull(s.text("Work or studies"));
        // The second radio tab lists the collected writing task.
        s.tap("forecast_rb2");
        s.until("the writing task", 5, () -> s.text("Many cities are building more roads to reduce traffic. Is this the best way to solve the problem?") != null);
        s.tapText("句子");
        s.until("the sentence", 5, () -> s.text("I'd like to book a double room with a window for two nights.") != null);
        // The sentence row also shows the section it comes from.
        assertNotNull(s.text("《Section 1 Booking...》"));

        // The same collect request sent a second time takes the topic out again, as the reopened
        // list below checks.
        new OkHttpClient().newCall(collect).execute().close();
        s.top().finish();
        s.step();
        s.tap("tv_mystudy_collect");
        s.screen(CollectorActivity.class, 5);
        // Gives the reloaded list time to fill before asserting the topic is gone.
        s.pass(2);
        assertNull(s.text("工作学习"));
    }

    @Test
    public void bookingAFreeCoursePostsItAndTheBookingsShowIt() {
        loggedIn("13900000596");
        // The basis choice is the first booking screen; ReferenceBasisA is in this test's own
        // package.
        s.start(new Intent(RuntimeEnvironment.getApplication(), ReferenceBasisA.class));
        // Nothing chosen yet: the next step stays shut
        assertFalse(s.view("tv_next").isClickable());
        ((RadioButton) s.view("rb_basis_1")).setChecked(true);
        s.tap("tv_next");
        s.screen(CustomCourseActivity.class, 5);
        s.tapText("免费领取");
        s.until("the booking", 5, () -> s.text("查看我的预约") != null);
        // The booking must have been posted to the server, not only shown.
        assertTrue(server.calls().contains("0 POST api/courseRefuel/addCourseRefuel"));
        s.tap("tv_success");
        // tv_success, shown after the booking, opens the bookings page, which loads what the
        // server now holds for this user.
        s.screen(BookCourseActivity.class, 5);
        s.until("the booked courses", 5, () -> s.text("雅思口语提分体验课") != null);
        assertNotNull(s.text("我的预约"));
    }

    @Test
    public void withoutABookingTheBookingsPageSaysSo() {
        // This account only collects favourites elsewhere in this class and books nothing, so its
        // bookings come back empty.
        loggedIn("13900000597");
        s.start(new Intent(RuntimeEnvironment.getApplication(), BookCourseActivity.class));
        s.until("the empty view", 5, () -> s.text("还没有预约课程") != null);
    }
}
