package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.MyAllCourseActivity;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesCollectionFragment;
import com.client.ytkorean.netschool.ui.my.fragment.AllMyCourseFragment;
import com.torbebex.client.ui.activity.forecast.ForecastFragmentTest;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.server.StubServer;

/**
 * The net school: the hub and all my courses with an expired course extended,
 * inside a course, a contract signed from the hub, and the net school without its token;
 * nothing is held without a purchase, which the tests make by their own call.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class NetSchoolHubTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();

    /** Logs a new account in, with the net-school token its login stores; returns the account's id. */
    private int logIn() {
        String token = Screens.logInNewUser(server);
        DataPreferences.getInstance().setCourseSchoolToken(token);
        return server.userId(token);
    }

    /**
     * A new account that bought (by the test's own call) two courses, one running and one ended
     * 3 days ago with an extension left, and 12 hours of 1-to-1 lessons, 3 of them booked.
     */
    private void logInAndBuy() {
        int user = logIn();
        server.enrolNetSchool(user, 101, 30, 0);
        server.enrolNetSchool(user, 102, -3, 1);
        server.buyOneByOne(user, 12);
    }

    /** Room refuses the main thread: runs a query on another and waits for it. */
    private static void onDb(Runnable query) {
        Thread t = new Thread(query);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the list shows a row with this text. */
    private static boolean lists(View list, String text) {
        return list != null && rowOf((RecyclerView) list, text) != null;
    }

    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_class_name);
            if (name != null && name.getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the net school's host (the Me tab's 网络课堂) and waits for the hub's courses. */
    private NetSchoolMainActivity openHub() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), NetSchoolMainActivity.class));
        NetSchoolMainActivity hub = s.screen(NetSchoolMainActivity.class, 5);
        s.until("my courses", 10, () -> s.text("雅思口语7分冲刺班") != null);
        return hub;
    }

    /** The hub's contract row of this project. */
    private static View contractRow(NetSchoolMainActivity hub, String project) {
        RecyclerView list = hub.findViewById(R.id.mContractList);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.mName);
            if (project.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Whether the file holds a whole PNG (its last chunk, IEND, and that chunk's CRC are in): the
     * pad's picture is written off the main thread, and the file shows as soon as its writing begins.
     */
    private static boolean whole(File png) {
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(png.toPath());
            return bytes.length > 12 && new String(bytes, bytes.length - 8, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals("IEND");
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** A stroke across the pad. */
    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 60, 0));
    }

    /**
     * The hub: the study info and my courses from the stand-in; 全部课程 opens all my courses,
     * the expired one among them.
     */
    @Test
    public void hubShowsTheStudyInfoAndMyCoursesAndOpensAllMyCourses() {
        logInAndBuy();
        NetSchoolMainActivity hub = openHub();
        // A rotation makes the hub again, its recommendation pages with their courses
        s.until("the recommendations", 10, () -> s.text("雅思7分系统班") != null);
        hub.recreate();
        s.until("the hub made again", 10, () -> s.top() != hub && s.text("雅思7分系统班") != null);
        s.until("the study info", 10, () -> s.text("剩余课时9") != null && s.text("已学习1天") != null);
        assertTrue(((TextView) s.view("tv_name")).getText().toString().startsWith("用户"));
        s.until("my courses", 20, () -> s.text("全部课程(1)") != null);
        // The unpaid order's first installment, which has a reply of its own
        s.until("the installment", 20, () -> s.text("需付款：￥3200") != null);
        s.tap("bt_all_classes");
        s.screen(MyAllCourseActivity.class, 5);
        s.until("all my courses, the expired one too", 10, () -> s.text("雅思写作6.5分班") != null);
    }

    /**
     * A contract from the hub's contract row: the terms agreed, the signer's details filled in,
     * the pad signed and the signed contract uploaded, after which the row reads signed. Each step
     * first refuses to go on: terms not agreed, details missing, the pad not signed.
     */
    @Test
    public void contractFilledInSignedAndUploadedFromTheHub() {
        logInAndBuy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File signed = new File(Constants.getSaveDir() + "ContractFinish.png");
        signed.delete();
        NetSchoolMainActivity hub = openHub();
        s.until("the contracts to sign", 10, () -> contractRow(hub, "雅思") != null && contractRow(hub, "PTE") != null);
        contractRow(hub, "雅思").findViewById(R.id.bt_sign).performClick();
        s.step();
        s.screen(ContractsActivity.class, 5);

        s.tap("next");
        assertEquals("请先同意条款", ShadowToast.getTextOfLatestToast());
        s.tap("permissible");
        s.tap("next");
        // The signer: an adult student
        s.tap("next");
        s.tap("next");
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        ((EditText) s.view("mEtName")).setText("李明");
        ((EditText) s.view("mEtIdCard")).setText("110101200001011234");
        ((EditText) s.view("mEtPhone")).setText("13712345678");
        s.tap("next");
        s.until("the pad", 5, () -> s.view("mSignature") != null);
        s.tap("next");
        assertEquals("请完成签名", ShadowToast.getTextOfLatestToast());
        sign(s.view("mSignature"));
        s.tap("mClick");
        s.tap("next");
        s.until("the signed contract", 20, () -> whole(signed));
        s.tap("next");
        s.until("the upload", 10, () -> server.calls().contains("0 POST api/contract/upload"));
        s.screen(NetSchoolMainActivity.class, 5);
        s.until("the contract read signed", 10, () -> contractRow(hub, "雅思") != null
                && "下载".contentEquals(((TextView) contractRow(hub, "雅思").findViewById(R.id.bt_sign)).getText()));
        assertEquals(View.GONE, contractRow(hub, "雅思").findViewById(R.id.tv_not_signed).getVisibility());
        assertEquals(View.VISIBLE, contractRow(hub, "PTE").findViewById(R.id.tv_not_signed).getVisibility());
        // The signed contract is downloaded from its row
        contractRow(hub, "雅思").findViewById(R.id.bt_sign).performClick();
        String name = "contract_" + server.userId(DataPreferences.getInstance().getCourseSchoolToken()) + "_1_ContractFinish.png";
        s.until("the signed contract downloaded", 10, () -> new File(Constants.getDownloadDir()).list((dir, file) -> file.endsWith(name)).length == 1);
    }

    @Test
    public void aPadClearedAfterItsConfirmMustBeSignedAgain() {
        logInAndBuy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        NetSchoolMainActivity hub = openHub();
        s.until("the contracts to sign", 10, () -> contractRow(hub, "雅思") != null);
        contractRow(hub, "雅思").findViewById(R.id.bt_sign).performClick();
        s.step();
        s.screen(ContractsActivity.class, 5);
        s.tap("permissible");
        s.tap("next");
        s.tap("next");
        ((EditText) s.view("mEtName")).setText("李明");
        ((EditText) s.view("mEtIdCard")).setText("110101200001011234");
        ((EditText) s.view("mEtPhone")).setText("13712345678");
        s.tap("next");
        s.until("the pad", 5, () -> s.view("mSignature") != null);
        sign(s.view("mSignature"));
        s.tap("mClick");
        s.tap("mClear");
        s.tap("next");
        assertEquals("请完成签名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void insideACourseLessonsCollectedReviewedAndResumed() {
        logInAndBuy();
        // Lesson 1 was left at 1:05 (the Room database keeps it)
        CourseStudyRecord left = new CourseStudyRecord();
        left.setVideoId(1001);
        left.setLessonsIndex(1);
        left.setPlayTime(System.currentTimeMillis());
        left.setCurrentPositionWhenPlaying(65000);
        onDb(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).courseStudyRecordDao().insert(left));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassesCourseActivity.class);
        intent.putExtra(ClassesCourseActivity.EXTRA_COURSE_ID, 101L);
        intent.putExtra(ClassesCourseActivity.EXTRA_LESSON_ID, 1002L);
        s.start(intent);
        ClassesCourseActivity page = s.screen(ClassesCourseActivity.class, 10);
        s.until("the course and its lesson", 10, () -> s.text("雅思口语7分冲刺班") != null && s.text("工作与学习") != null);
        s.until("the lesson's video", 10, () -> page.<MyJzvdStd>findViewById(R.id.mPlayer).jzDataSource != null);

        // Collected, it is listed on the collections tab
        s.tap("bt_collect");
        s.until("the collect mark", 10, () -> s.text("已收藏") != null);
        page.<ViewPager>findViewById(R.id.mViewPager).setCurrentItem(1);
        s.until("the collected lesson", 10, () -> lists(Screens.tab(page, ClassesCollectionFragment.class), "工作与学习"));

        // Reviewed from there, the review is listed on the reviews tab
        RecyclerView collection = (RecyclerView) Screens.tab(page, ClassesCollectionFragment.class);
        rowOf(collection, "工作与学习").findViewById(R.id.bt_evaluation).performClick();
        s.step();
        ((RatingBar) s.view("rb_score")).setRating(4);
        ((EditText) s.view("et_content")).setText("例句很地道");
        s.tap("bt_submit");
        s.until("the lesson marked reviewed", 10, () -> s.text("已评价") != null);
        // Lesson 1 resumes where it was left, and lesson 2's place is kept as it is left
        RecyclerView lessons = page.findViewById(R.id.rv_lessons);
        rowOf(lessons, "家乡与住所").findViewById(R.id.bt_play).performClick();
        s.until("the resume tip", 10, () -> s.text("上次学到 01:05，已为你续播") != null);
        assertEquals(65000, page.<MyJzvdStd>findViewById(R.id.mPlayer).seekToInAdvance);
        CourseStudyRecord[] kept = new CourseStudyRecord[1];
        s.until("lesson 2's place kept", 10, () -> {
            onDb(() -> kept[0] = AppDatabase.getInstance(page).courseStudyRecordDao().getRecord(1002, 2));
            return kept[0] != null;
        });

        // The review is listed on the course's reviews tab
        page.finish();
        s.start(intent);
        ClassesCourseActivity again = s.screen(ClassesCourseActivity.class, 10);
        s.until("the course", 10, () -> s.text("工作与学习") != null);
        again.<ViewPager>findViewById(R.id.mViewPager).setCurrentItem(2);
        s.until("the posted review", 10, () -> s.text("例句很地道") != null);
    }

    /**
     * All my courses (AllMyCourseFragment; its host MyAllCourseActivity waits on the live class's
     * screens, so a plain screen holds it): the current and the expired courses, and an expired
     * course extended, which lists it as current again.
     */
    @Test
    public void allMyCoursesAndAnExpiredCourseExtended() {
        logInAndBuy();
        s.start(new Intent(RuntimeEnvironment.getApplication(), ForecastFragmentTest.Host.class));
        ((ForecastFragmentTest.Host) s.top()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AllMyCourseFragment()).commitNow();
        s.until("the current and the expired course", 10, () -> s.text("雅思口语7分冲刺班") != null
                && s.text("雅思写作6.5分班") != null && s.text("已过期课程") != null);
        s.tapText("申请延期");
        s.until("the extended course listed as current", 10, () -> s.text("已过期课程") == null);
        assertNotNull(s.text("雅思写作6.5分班"));
        assertNotNull(s.text("雅思口语7分冲刺班"));
    }

    /**
     * Nothing is held without a purchase: a new account's hub shows no course, no 1-to-1 lesson and
     * no hours left, and a bought course whose period has ended keeps its lessons locked.
     */
    @Test
    public void aNewAccountHoldsNothingAndAnEndedCoursesLessonsStayLocked() {
        int user = logIn();
        s.start(new Intent(RuntimeEnvironment.getApplication(), NetSchoolMainActivity.class));
        s.screen(NetSchoolMainActivity.class, 5);
        s.until("the empty hub", 10, () -> s.text("剩余课时0") != null && s.text("全部课程(0)") != null
                && s.text("全部预约(0)") != null);
        assertNull(s.text("雅思口语7分冲刺班"));
        s.top().finish();

        server.enrolNetSchool(user, 102, -3, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassesCourseActivity.class);
        intent.putExtra(ClassesCourseActivity.EXTRA_COURSE_ID, 102L);
        s.start(intent);
        ClassesCourseActivity page = s.screen(ClassesCourseActivity.class, 10);
        s.until("the lesson listed", 10, () -> lists(page.findViewById(R.id.rv_lessons), "小作文图表描述"));
        s.until("the refusal to play it", 10, () -> "该课时未解锁".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, rowOf(page.findViewById(R.id.rv_lessons), "小作文图表描述").findViewById(R.id.bt_play).getVisibility());
        assertNull(page.<MyJzvdStd>findViewById(R.id.mPlayer).jzDataSource);
    }

    /** Without the net-school token that the login stores, the net school refuses the user: the hub and a course show nothing. */
    @Test
    public void withoutTheNetSchoolTokenTheHubAndTheCourseAreRefused() {
        Screens.logInNewUser(server);
        s.start(new Intent(RuntimeEnvironment.getApplication(), NetSchoolMainActivity.class));
        s.until("the hub's refusal", 10, () -> "登录状态失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(s.text("雅思口语7分冲刺班"));
        assertNull(s.view("ll_important_notice"));
        s.top().finish();
        ShadowToast.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassesCourseActivity.class);
        intent.putExtra(ClassesCourseActivity.EXTRA_COURSE_ID, 101L);
        s.start(intent);
        s.until("the refusal", 10, () -> "登录状态失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(s.text("雅思口语7分冲刺班"));
    }
}
