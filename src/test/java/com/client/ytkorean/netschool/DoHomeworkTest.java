/*
 * Drives DoHomeworkActivity under Robolectric on a 360 by 720 dp xhdpi configuration with the
 * ShadowMicrophone shadow. Every test first calls openTodaysHomework, which logs in a new user,
 * enrols them on the server and starts the activity on the class's detail page. The test then
 * finds views by their id names through Screens, taps them, and waits with until for text or state
 * to appear. Submissions are checked both on screen and in the calls the StubServer recorded;
 * those calls are cleared just before the final confirm tap.
 */
package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.netschool.module.works.UserClassList;
import com.client.ytkorean.netschool.ui.homework.DoHomeworkActivity;
import com.client.ytkorean.netschool.ui.homework.DoHomeworkDetailFragment;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ShadowMicrophone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import stubs.server.StubServer;

/**
 * Doing the net school's homework by date: today's homework of a class opens
 * on its detail page, is answered and submitted, and shows as submitted.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = ShadowMicrophone.class)
public class DoHomeworkTest {
    /**
     * The StubServer that each test logs in with and whose recorded calls it checks.
     */
    private final StubServer server = AppTestRunner.server();

    /** Opens the homework page of a class, bought by the test's own call, as its callers do: the class as the "data" extra. */
    private Screens openTodaysHomework() {
        String token = Screens.logInNewUser(server);
        // The login token is also stored as the course school token before the page opens.
        DataPreferences.getInstance().setCourseSchoolToken(token);
        server.enrolNetSchool(server.userId(token), 101, 30, 0);
        UserClassList.DataBean course = new UserClassList.DataBean();
        course.setCourseId("101");
        course.setName("雅思口语7分冲刺班");
        course.setWorkType(1);
        Screens s = new Screens();
        // The class goes in as the "data" extra, with course id "101" matching the enrolment
        // above.
        s.start(new Intent(RuntimeEnvironment.getApplication(), DoHomeworkActivity.class).putExtra("data", course));
        // Today holds one homework of the class, which opens on its detail page
        s.until("today's homework", 5, () -> s.text("家乡与住所 课后作业") != null && s.view("mEtSuggest") != null);
        return s;
    }

    @Test
    public void homeworkAnsweredWithTextSubmittedAndShownAsSubmitted() {
        Screens s = openTodaysHomework();
        ((EditText) s.view("mEtSuggest")).setText("I grew up in a coastal city and would like to live there again.");
        // The enabled state and text of mBtCommit are read only after a step that follows the text
        // change.
        s.step();
        TextView commit = (TextView) s.view("mBtCommit");
        assertTrue(commit.isEnabled());
        assertEquals("提交作业", commit.getText().toString());
        s.tap("mBtCommit");
        s.until("the confirmation", 5, () -> s.text("确定提交作业吗？") != null);
        // Calls are cleared after the confirmation appears, so the check below sees only what the
        // confirm tap sent.
        server.clearCalls();
        s.tap("bt_ok");
        s.until("the homework submitted", 5, () -> "作业已提交".contentEquals(((TextView) s.view("mBtCommit")).getText()));
        assertTrue(server.calls().contains("0 POST api/user/work/saveUserWork"));
        assertFalse(s.view("mBtCommit").isEnabled());

        // Back on the day's list (the title leads there) the homework reads as done
        Screens.tab(s.screen(DoHomeworkActivity.class, 1), DoHomeworkDetailFragment.class).findViewById(R.id.mTvTitle).performClick();
        s.until("the day's list", 5, () -> s.text("已完成") != null);
    }

    @Test
    public void homeworkAnsweredWithARecordingUploadedAndSubmitted() {
        // Granted before the page opens, for recording the audio answer and storing it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO);
        Screens s = openTodaysHomework();
        s.tap("mBtVoice");
        s.until("the recording sheet", 5, () -> s.view("mRecordLine") != null);
        s.pass(1);
        // Tapping the wave ends the recording, which becomes the answer
        s.tap("mRecordLine");
        // Both the upload counter and a voice row must show before the answer is committed.
        s.until("the recording in the answer", 5, () -> s.text("已上传1个") != null && s.view("llVoice") != null);
        s.tap("mBtCommit");
        server.clearCalls();
        s.tap("bt_ok");
        s.until("the homework submitted", 5, () -> "作业已提交".contentEquals(((TextView) s.view("mBtCommit")).getText()));
        assertTrue(server.calls().contains("0 POST api/user/work/saveUserWork"));
    }

    @Test
    public void documentAnswerTakesOnlyAFormatTheQuestionNames() throws IOException {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens s = openTodaysHomework();
        // A text file is refused: the question takes pdf and word files
        pickDocument(s, "notes.txt");
        // The refused file leaves only a toast, and its name must not appear in the answer.
        assertEquals("不支持这种文件格式", ShadowToast.getTextOfLatestToast());
        assertEquals(null, s.text("notes.txt"));
        pickDocument(s, "notes.pdf");
        s.until("the document in the answer", 5, () -> s.text("notes.pdf") != null && s.text("已上传1个") != null);
        assertTrue(s.view("mBtCommit").isEnabled());
    }

    /** Taps the file button and picks a document of this name in the system's file chooser. */
    private static void pickDocument(Screens s, String name) throws IOException {
        s.tap("mBtFile");
        Activity page = s.screen(DoHomeworkActivity.class, 1);
        // The file button is expected to launch a chooser for a result. The test writes a real
        // file in the page's cache and returns its file URI as that result.
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(page).getNextStartedActivityForResult();
        File file = new File(page.getCacheDir(), name);
        Files.write(file.toPath(), "homework notes".getBytes());
        Shadows.shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        s.step();
    }

    @Test
    public void practiceAnsweredByChoosingAnOption() {
        Screens s = openTodaysHomework();
        s.tap("mBtPractice");
        s.until("today's practice", 5, () -> s.text("家乡与住所 一课一练") != null && s.text("A. Past simple") != null);
        // On the practice, the commit button starts disabled until an option is chosen.
        assertFalse(s.view("mBtCommit").isEnabled());
        s.tapText("A. Past simple");
        s.until("the choice taken", 5, () -> s.view("mBtCommit").isEnabled());
        assertEquals("提交一课一练", ((TextView) s.view("mBtCommit")).getText().toString());
        s.tap("mBtCommit");
        s.tap("bt_ok");
        s.until("the practice submitted", 5, () -> "一课一练已提交".contentEquals(((TextView) s.view("mBtCommit")).getText()));
    }

    @Test
    public void emptyAnswerCannotBeSubmitted() {
        Screens s = openTodaysHomework();
        TextView commit = (TextView) s.view("mBtCommit");
        // Before any answer is given, the button is disabled and shows a prompt text.
        assertFalse(commit.isEnabled());
        assertEquals("完成题目后提交作业", commit.getText().toString());
        // An answer typed and cleared again leaves the button off
        EditText answer = (EditText) s.view("mEtSuggest");
        answer.setText("My hometown");
        s.step();
        assertTrue(commit.isEnabled());
        // Clearing the text must turn the button off again, not just leave it as it was after
        // typing.
        answer.setText("");
        s.step();
        assertFalse(commit.isEnabled());
    }
}
