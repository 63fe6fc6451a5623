package com.torbebex.client.ui.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.StubServer;

/**
 * Essay correction against the backend stand-in: AI corrections a test bought, an essay
 * submitted from a writing record's 批改, its submission listed and its AI result opened; a bought
 * teacher correction, a Word file submitted and its result opened once the teacher (the test) has
 * corrected it; and a teacher correction that nobody paid for, which sends the user to the
 * correction shop, where buying answers unpaid, until a test's own call holds the purchase.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class WriteHomeworkTest {
    private final StubServer server = AppTestRunner.server();

    @Test
    public void boughtAiCorrectionSubmittedListedAndItsResultOpened() {
        int user = server.userId(Screens.logInNewUser(server));
        server.buyCorrections(user, 1, 2);
        Screens s = new Screens();
        // As a writing record's item opens it (startWithArticle), with the record's essay
        s.start(new Intent(RuntimeEnvironment.getApplication(), WriteHomeworkCommitActivity.class).putExtra("pageType", 1)
                .putExtra("article", "i think that public transport should be free. It helps the the city.")
                .putExtra("writingId", "7").putExtra("writingType", "1"));
        // Three free corrections of a new account and the two bought ones
        s.until("the corrections left", 5, () -> count(s, "5") && s.text("提交批改") != null);

        s.tap("mBtOk");
        s.screen(WriteHomeworkRecordActivity.class, 5);
        s.until("the submission", 5, () -> s.text("第1篇") != null);
        s.tapText("i think that public transport should be free. It helps the the city.");
        s.screen(WriteHomeworkAIResultActivity.class, 5);
        s.until("the correction", 5, () -> s.text("文章基本完成题目要求，但错误较多，影响理解。") != null);
        String marked = String.valueOf(((TextView) s.view("mTvErrorContent")).getText());
        assertTrue(marked, marked.contains("代词 I 应大写") && marked.contains("单词重复"));

        // The correction cost one of the counts
        s.top().finish();
        s.top().finish();
        s.until("the count again", 5, () -> s.top() instanceof WriteHomeworkCommitActivity && count(s, "4"));
    }

    @Test
    public void unpaidTeacherCorrectionOffersTheShopWherePaymentFails() {
        int user = server.userId(Screens.logInNewUser(server));
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), WriteHomeworkCommitActivity.class).putExtra("pageType", 0));
        s.until("no corrections", 5, () -> s.text("去购买批改次数") != null);

        // The shop opens on its teacher page, as the link names it
        s.tap("mBtOk");
        s.screen(WriteHomeworkActivity.class, 5);
        s.until("the teacher page's count", 5, () -> s.text("剩余批改0次") != null);
        s.tap("mBtBuy");
        s.until("the product types", 5, () -> s.text("已选 大作文精批") != null);
        s.tapText("10篇");
        s.until("the price of ten", 5, () -> s.text("¥790.0 立即购买") != null);
        s.tap("bt_ok");
        // No payment app here: nothing is paid
        assertEquals("您还没有安装支付宝", String.valueOf(ShadowToast.getTextOfLatestToast()));

        // Once a purchase is held, the correction can be submitted (a Word file is still to be picked)
        server.buyCorrections(user, 0, 1);
        s.tap("mBtCommit");
        s.screen(WriteHomeworkCommitActivity.class, 5);
        s.until("the correction to submit", 5, () -> count(s, "1") && s.text("提交批改") != null);
        s.tap("mBtOk");
        assertEquals("请选择要上传的文件", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void boughtTeacherCorrectionSubmittedAndItsResultOpenedOnceCorrected() throws IOException {
        int user = server.userId(Screens.logInNewUser(server));
        server.buyCorrections(user, 0, 1);
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), WriteHomeworkCommitActivity.class).putExtra("pageType", 0));
        s.until("the bought correction", 5, () -> count(s, "1") && s.text("提交批改") != null);
        // The file picker hands back a Word file
        File essay = new File(RuntimeEnvironment.getApplication().getCacheDir(), "my essay.docx");
        Files.write(essay.toPath(), "Some people think that ...".getBytes(StandardCharsets.UTF_8));
        ((WriteHomeworkCommitActivity) s.top()).onActivityResult(WriteHomeworkCommitActivity.pickRequestCode,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(essay)));
        s.until("the picked file", 5, () -> s.text("my essay.docx") != null);
        s.tap("mBtOk");
        s.tapText("确认提交");
        s.screen(WriteHomeworkRecordActivity.class, 5);
        s.until("the submission, waiting for its teacher", 5, () -> s.text("my essay.docx") != null);

        server.correctAsTeacher(user, "{\"totalScore\": 6.5, \"taskResponse\": 6, \"coherenceCohesion\": 6.5,"
                + " \"lexicalResources\": 7, \"grammaticalRangeAccuracy\": 6, \"problemAnalysis\": \"论点展开不足\","
                + " \"synonymsForList\": [{\"word\": \"significant\", \"wordDesc\": \"important 的替换词\"}]}");
        s.top().finish();
        s.tap("mBtCommitRecord");
        s.screen(WriteHomeworkRecordActivity.class, 5);
        s.tapText("my essay.docx");
        s.screen(WriteHomeworkResultActivity.class, 5);
        s.until("the teacher's correction", 5, () -> s.text("6.5") != null && s.text("significant") != null);
    }

    private static boolean count(Screens s, String count) {
        TextView v = (TextView) s.view("mTvCount");
        return v != null && count.contentEquals(v.getText());
    }
}
