/*
 * Drives the net school's order and survey screens under Robolectric against the shared
 * StubServer, checking both what the screens show and which requests reach the server. Each test
 * logs in a fresh user, stores that login's token as the course school token, opens a screen by
 * intent and then polls with Screens.until until the server's data is rendered. The server's call
 * log is cleared just before the action under test, so a later contains check on server.calls()
 * only sees requests made after that point. Waits of 600 ms separate taps because the app drops a
 * tap that follows another within half a second.
 */
package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.netschool.ui.my.activity.SurveyDetailActivity;
import com.client.ytkorean.netschool.ui.my.activity.SurveyResultActivity;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * The net school against the backend stand-in: orders and their installments, a
 * payment that leaves the order unpaid, and the class survey.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class NetSchoolWorkTest {
    /**
     * The one server of the JVM, started once by AppTestRunner and reached by every test class.
     */
    private final StubServer server = AppTestRunner.server();

    private static void logIn(StubServer server) {
        // The net school knows the user by the token the login stored for it (here the login's own)
        DataPreferences.getInstance().setCourseSchoolToken(Screens.logInNewUser(server));
    }

    /**
     * Logs in, opens the order list and waits up to 5 seconds until two of the user's orders are
     * listed, so the caller can tap straight away.
     */
    private Screens openOrders() throws InterruptedException {
        logIn(server);
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        s.until("the orders", 5, () -> s.text("雅思全科VIP班") != null && s.text("PTE听力精讲课") != null);
        // Taps come through half a second apart (DoubleClickUtils)
        Thread.sleep(600);
        return s;
    }

    @Test
    public void ordersListedAndAnInstallmentOpenedAndChosenToPay() throws InterruptedException {
        Screens s = openOrders();
        s.tapText("雅思全科VIP班");
        s.screen(OrderInfoActivity.class, 5);
        // The order screen loads its installments from the server; both the status and the full
        // price line must be present before an installment row is tapped.
        s.until("the installments", 5, () -> s.text("分期付款中") != null && s.text("完整版需￥9600 (已付款￥0.00)") != null);
        s.tapText("第1阶段课程最后付款时间：2027-01-10\n需付款  ￥3200");
        // Choosing the first installment sets the amount to pay: 3200 is shown with two decimals
        // as ￥3200.00.
        assertEquals("￥3200.00", String.valueOf(((TextView) s.view("mPrice")).getText()));
        // Clearing here leaves only the requests made by the pay tap for the check below.
        server.clearCalls();
        // Waits out the half-second tap guard since the installment was tapped.
        Thread.sleep(600);
        s.tap("mPayNow");
        s.until("the installment's pay link", 5, () -> server.calls().contains("0 POST api/order/staging"));
    }

    @Test
    public void paidOrderStaysUnpaid() throws InterruptedException {
        Screens s = openOrders();
        s.tapText("雅思口语7分冲刺班");
        s.screen(OrderInfoActivity.class, 5);
        s.until("the unpaid order", 5, () -> s.text("等待付款") != null && s.text("￥2980") != null);
        // The pay link opens a browser, where no payment is made
        Thread.sleep(600);
        s.tap("mPayNow");
        // Finishing the top screen returns from the pay link without any payment, back to the
        // order list.
        s.top().finish();
        s.screen(MyOrderActivity.class, 5);
        Thread.sleep(600);
        s.tapText("雅思口语7分冲刺班");
        s.screen(OrderInfoActivity.class, 5);
        s.until("the order, still unpaid", 5, () -> s.text("等待付款") != null);
        // The pay button still showing on the reopened order means the server kept the order
        // unpaid.
        assertTrue(s.view("mPayNow").isShown());
    }

    @Test
    public void anUnpaidOrderShowsTheTimeLeftToPay() throws InterruptedException {
        Screens s = openOrders();
        s.tapText("雅思口语7分冲刺班");
        s.screen(OrderInfoActivity.class, 5);
        s.until("the unpaid order", 5, () -> s.text("等待付款") != null);
        // The stand-in's order closes a day after it was made, moments ago
        String left = String.valueOf(((TextView) s.view("mStatusDesc")).getText());
        // With the order made moments ago and closing 24 hours later, the remaining time reads 23
        // hours and some minutes.
        assertTrue(left, left.startsWith("剩余23小时"));
    }

    @Test
    public void surveyAnsweredAndItsResultShown() {
        logIn(server);
        Screens s = new Screens();
        // The survey with id 1 is opened directly by intent rather than from a list.
        s.start(new Intent(RuntimeEnvironment.getApplication(), SurveyDetailActivity.class).putExtra("id", 1));
        s.until("the survey", 5, () -> s.text("雅思口语7分冲刺班班级满意度调查") != null && s.text("接待老师：王老师") != null);
        // Unanswered questions are marked, nothing is sent
        server.clearCalls();
        s.tap("mBtSubmit");
        assertTrue(server.calls().isEmpty());

        // Five stars for the teacher, then one option of each other question
        RecyclerView list = (RecyclerView) s.view("mRecyclerView");
        View stars = s.view("srv");
        // A touch at the bar's full width and y of 1 lands on its last star, giving the highest
        // rating of five.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth(), 1, 0));
        // Runs the main looper once so the rating's text is updated before the wait.
        s.step();
        s.until("the stars' word", 5, () -> s.text("5.0分 非常满意") != null);
        s.tapText("B. 合适");
        s.tapText("A. 直播讲解");
        // Scrolling to position 3 and stepping lays that row out so its option can be found and
        // tapped.
        list.scrollToPosition(3);
        s.step();
        s.tapText("会");
        s.tap("mBtSubmit");
        // A complete answer set opens the result screen, which shows the follow-up teacher sent
        // back by the server.
        s.screen(SurveyResultActivity.class, 5);
        s.until("the result", 5, () -> s.text("雅思口语7分冲刺班班级满意度调查") != null && s.text("跟进老师：李老师") != null);
        assertTrue(server.calls().contains("0 POST api/survey/submit"));
    }
}
