/*
 * Logs in silently, opens the study plan from the me tab and fills the target country, school and
 * date through the pickers, then commits. It reopens the plan to check that the saved values come
 * back. The commit button's label marks progress: "完成并保存" once the plan has loaded, "获取备考计划指导"
 * once it is saved.
 */
package com.torbebex.client.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import stubs.server.StubServer;

/**
 * The study plan that the me tab opens takes a country, a city's school and an exam date
 * from the stand-in's lists and pickers, saves them, and shows them again when opened anew.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StudyPlanTest {
    private final StubServer server = AppTestRunner.server();

    @Test
    public void planWithCountrySchoolAndDateIsSavedAndShownAgain() {
        // Consent and guide done, no update prompt and a fresh token, with the static login state
        // cleared so the launch logs in again.
        server.withdrawAppVersions();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        SharedPreferenceUtil.put("token", server.login("13900000512"));
        OkGo.getInstance().getCommonHeaders().remove("token");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        Screens s = Screens.launch();
        s.screen(MainActivity.class, 20);
        s.until("the login", 20, () -> AppContext.isLoggedIn);
        s.tap("me_ll");
        s.tap("tv_mystudy_plan");
        MyStudyPlanActivity plan = s.screen(MyStudyPlanActivity.class, 20);
        s.until("the plan", 20, () -> "完成并保存".equals(text(plan, R.id.tv_plan_commit)));
        // The country tap leads through the school picker, and the picked entry gives 英国 and
        // 伦敦大学学院 below.
        s.tap("tv_target_country");
        s.tapText("下一步");
        s.tapText("确认");
        s.tapText("确认");
        // Confirms the date picker without moving it, so the exam date is today.
        s.tap("day_all");
        s.tapText("确定");
        s.tap("rb_join_yes");
        // Read before the commit so the check below compares with the date that was saved.
        LocalDate today = LocalDate.now();
        s.tap("tv_plan_commit");
        s.until("the save", 20, () -> "获取备考计划指导".equals(text(plan, R.id.tv_plan_commit)));
        plan.finish();
        s.screen(MainActivity.class, 2);

        s.tap("tv_mystudy_plan");
        MyStudyPlanActivity again = s.screen(MyStudyPlanActivity.class, 20);
        s.until("the saved plan", 20, () -> "伦敦大学学院".equals(text(again, R.id.tv_target_adress)));
        assertEquals("英国", text(again, R.id.tv_target_country));
        // Zero-padded to two digits: March gives "03", the 5th gives "05".
        assertEquals(String.format("%02d", today.getMonthValue()), text(again, R.id.setlearn_month));
        assertEquals(String.format("%02d", today.getDayOfMonth()), text(again, R.id.setlearn_day));
        assertEquals("获取备考计划指导", text(again, R.id.tv_plan_commit));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_join_yes)).isChecked());
    }

    /**
     * Only for ids that are TextViews on the plan screen.
     */
    private static String text(MyStudyPlanActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
