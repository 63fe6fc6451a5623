package com.client.ytkorean.user_welfare.ui.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.user_welfare.ui.welfare.invite.InvitationCodeActivity;
import com.client.ytkorean.user_welfare.ui.welfare.load.LoadingActivity;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * After a first login the app opens the onboarding by route: the questionnaire, "generating" and
 * the study plan offer; or first the invitation code.
 */
@RunWith(AppTestRunner.class)
public class OnboardingTest {
    private final StubServer server = AppTestRunner.server();

    /** Logged in as a new user of this phone, as the login leaves the app. */
    private String login(String phone) {
        String token = server.login(phone);
        BaseApplication.token = token;
        OkGo.getInstance().getCommonHeaders().put("token", token);
        AppContext.isLoggedIn = true;
        return token;
    }

    private static Screens open(Screens s, String path) {
        ARouter.getInstance().build(path).navigation();
        s.step();
        return s;
    }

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
        s.screen(QuestionActivity.class, 1);
        s.until("the first question", 5, () -> s.text("你目前的英语水平是？") != null);
        answer(s, "六级");
        s.until("the second question", 5, () -> s.text("你的雅思目标分数是？") != null);
        answer(s, "7分");
        s.until("the third question", 5, () -> s.text("可多选") != null);
        answer(s, "听力", "口语");
        s.screen(LoadingActivity.class, 3);
        s.until("100%", 3, () -> s.text("100%") != null);
        s.screen(ReceiveDataActivity.class, 3);
        // The plan from the answers: the target score, the level's score text, the courses
        s.until("the plan", 5, () -> s.text("雅思7分学习计划") != null);
        assertTrue(Screens.texts().toString(), s.text("预计提分1分") != null && s.text("雅思口语陪练") != null);
        s.tap("mGet");
        s.until("the claim", 5, () -> server.calls().contains("0 POST api/userExtend/receive"));

        // The answers are kept: the questionnaire has nothing more to ask and goes on to the plan
        int before = s.started.size();
        open(s, "/Welfare/Welfare");
        s.until("generating", 5, () -> s.started.subList(before, s.started.size()).contains(LoadingActivity.class.getName()));
    }

    private static void enterCode(Screens s, String code) {
        ViewGroup box = (ViewGroup) s.view("mVerifyCodeView");
        ((EditText) box.getChildAt(1)).setText(code);
        s.tap("mBtOk");
    }

    @Test
    public void invitationCodeWrongRefusedRightOpensQuestionnaire() {
        String inviter = String.valueOf(100000 + server.userId(server.login("13900000702")));
        login("13900000703");
        Screens s = open(new Screens(), "/Welfare/InvitationCode");
        s.screen(InvitationCodeActivity.class, 1);
        enterCode(s, "999999");
        s.until("the refusal", 5, () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(s.top() instanceof InvitationCodeActivity);
        enterCode(s, inviter);
        s.until("the welcome", 5, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("邀请码激活成功"));
        s.screen(QuestionActivity.class, 3);
    }
}
