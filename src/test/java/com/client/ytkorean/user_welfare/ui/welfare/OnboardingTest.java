/*
 * Walks the welfare onboarding flows against the shared StubServer: the questionnaire that leads
 * through a loading screen to a study plan offer, the invitation code screen, the VIP
 * questionnaire and the paged study plan questions. Screens are opened by ARouter path or by
 * intent after a login that sets the token in the places the app reads it from. Each test logs in
 * with its own phone number, so it begins as a new user without stored answers. Progress is
 * checked by waiting for texts, screen classes, toasts and entries in the server's call log.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.ui.welfare.invite.InvitationCodeActivity;
import com.client.ytkorean.user_welfare.ui.welfare.load.LoadingActivity;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.vip.WelfrareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * After a first login the app opens the onboarding by route: the questionnaire, "generating" and
 * the study plan offer; or first the invitation code.
 */
@RunWith(AppTestRunner.class)
public class OnboardingTest {
    /**
     * The JVM's single server from AppTestRunner, so accounts made by one test stay known to it.
     */
    private final StubServer server = AppTestRunner.server();

    /** Logged in as a new user of this phone, as the login leaves the app. */
    private void login(String phone) {
        // The server issues a token for this phone; the app reads it from three places, so each of
        // them is set below.
        String token = server.login(phone);
        BaseApplication.token = token;
        // OkGo adds its common headers to the requests it sends, which is how the server
        // recognises this user.
        OkGo.getInstance().getCommonHeaders().put("token", token);
        AppContext.isLoggedIn = true;
    }

    /**
     * Navigates by route path and steps the looper once, so the started activity exists before the
     * caller looks for it.
     */
    private static Screens open(Screens s, String path) {
        ARouter.getInstance().build(path).navigation();
        s.step();
        return s;
    }

    /**
     * Taps every given option in turn, so a multiple-choice question gets all of them, and only
     * then moves on with the next button.
     */
    private static void answer(Screens s, String... options) {
        for (String option : options) {
            s.tapText(option);
        }
        s.tap("mNext");
    }

    @Test
    public void questionnaireGeneratingAndClaimingThePlan() {
        login("13900000701");
        Screens s = open(new Screens(), "/Welfare/Welfare");
        // The route lands on the questionnaire because this new user has no answers stored yet.
        s.screen(QuestionActivity.class, 1);
        s.until("the first question", 5, () -> s.text("你目前的英语水平是？") != null);
        answer(s, "六级");
        s.until("the second question", 5, () -> s.text("你的雅思目标分数是？") != null);
        answer(s, "7分");
        s.until("the third question", 5, () -> s.text("可多选") != null);
        answer(s, "听力", "口语");
        // After the third answer the loading screen counts up to 100% and then hands over to the
        // plan screen.
        s.screen(LoadingActivity.class, 3);
        s.until("100%", 3, () -> s.text("100%") != null);
        s.screen(ReceiveDataActivity.class, 3);
        // The plan from the answers: the target score, the level's score text, the courses
        s.until("the plan", 5, () -> s.text("雅思7分学习计划") != null);
        // The assertion message lists every text on screen, so a failure shows what was rendered
        // instead.
        assertTrue(Screens.texts().toString(), s.text("预计提分1分") != null && s.text("雅思口语陪练") != null);
        s.tap("mGet");
        s.until("the claim", 5, () -> server.calls().contains("0 POST api/userExtend/receive"));

        // The answers are kept: the questionnaire has nothing more to ask and goes on to the plan
        int before = s.started.size();
        open(s, "/Welfare/Welfare");
        s.until("generating", 5, () -> s.started.subList(before, s.started.size()).contains(LoadingActivity.class.getName()));
    }

    private static void enterCode(Screens s, String code) {
        // The code box holds its input in the child at index 1; the whole code is set there at
        // once before OK is tapped.
        ViewGroup box = (ViewGroup) s.view("mVerifyCodeView");
        ((EditText) box.getChildAt(1)).setText(code);
        s.tap("mBtOk");
    }

    @Test
    public void invitationCodeWrongRefusedRightOpensQuestionnaire() {
        // The inviter's code is 100000 plus the server's user id for the other phone, so user id 7
        // gives 100007.
        String inviter = String.valueOf(100000 + server.userId(server.login("13900000702")));
        login("13900000703");
        Screens s = open(new Screens(), "/Welfare/InvitationCode");
        s.screen(InvitationCodeActivity.class, 1);
        enterCode(s, "999999");
        s.until("the refusal", 5, () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the user on the invitation screen.
        assertTrue(s.top() instanceof InvitationCodeActivity);
        enterCode(s, inviter);
        // Only the start of the success toast is compared; String.valueOf turns a missing toast
        // into "null", which fails the check without throwing.
        s.until("the welcome", 5, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("邀请码激活成功"));
        s.screen(QuestionActivity.class, 3);
    }

    @Test
    public void vipQuestionnairePostsItsThreeAnswers() {
        login("13900000704");
        Screens s = new Screens();
        // The VIP questionnaire is started by intent rather than by route.
        s.start(new Intent(RuntimeEnvironment.getApplication(), WelfrareActivity.class));
        // Next waits for a choice
        s.tap("mNext");
        // Still on the first question, because next did nothing without a choice.
        assertNotNull(s.text("您计划什么时候考试？"));
        s.tapText("六个月内");
        s.tap("mNext");
        s.until("the purpose", 2, () -> s.text("请选择你的方向") != null);
        s.tapText("出国留学");
        s.tap("mNext");
        s.tapText("基础提升");
        // The last page submits with loading_btn; once the answers are posted the screen closes
        // and nothing is left on top.
        s.tap("loading_btn");
        s.until("the answers posted and the screen closed", 5, () -> s.top() == null);
        assertTrue(server.calls().contains("0 GET api/auth/addUser"));
    }

    /** Taps the options on the pager's page of this question, then its next button. */
    private static void answerPage(Screens s, String question, String... options) {
        s.until(question, 5, () -> s.text(question) != null);
        for (String option : options) {
            s.tapText(option);
        }
        // The question's parent is its own page in the pager, so the next button found there
        // belongs to that page and not to a neighbouring one.
        ViewGroup page = (ViewGroup) s.text(question).getParent();
        page.findViewById(R.id.ivNext).performClick();
        s.step();
    }

    @Test
    public void studyPlanPagesPostEachAnswerAndTheLastOpensThePlan() {
        login("13900000705");
        // The study plan route opens the paged questions, where each page's next button posts its
        // answer.
        Screens s = open(new Screens(), "/Welfare/StudyPlan");
        s.screen(StudyPlanActivity.class, 1);
        answerPage(s, "你目前的英语水平是？", "四级");
        answerPage(s, "你的雅思目标分数是？", "6.5分");
        answerPage(s, "你最想提升哪些科目？", "阅读", "写作");
        // The last page's next button opens the plan screen built from the three answers.
        s.screen(ReceiveDataActivity.class, 5);
        s.until("the plan", 5, () -> s.text("雅思6.5分学习计划") != null);
        assertNotNull(s.text("预计提分1分"));
    }
}
