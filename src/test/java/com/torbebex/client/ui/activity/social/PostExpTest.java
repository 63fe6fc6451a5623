package com.torbebex.client.ui.activity.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.social.adapter.ImagePickerAdapter1;
import com.torbebex.client.ui.social.activity.ExpDetailActivity;
import com.torbebex.client.ui.fragment.social.Community;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Posting an exam recall from the social tab's post button: the exam's date and place,
 * the Part 1 notes with the practice topics they link, then the post in the feed. Without a place,
 * or with nothing recalled, nothing is sent. The success popup closes with its 我知道了.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PostExpTest {
    private final Community c = new Community();

    @Test
    public void aRecallWithItsPartsIsPosted() {
        Screens s = c.socialTab("13900000511");
        s.tap("topright");
        s.tap("rl_post_ielts");
        PostExpActivity recall = s.screen(PostExpActivity.class, 5);

        // No exam place yet: refused
        s.tap("postexp_btn");
        assertEquals("请选择考点信息", ShadowToast.getTextOfLatestToast());

        // Date, city and exam place from the pickers
        s.tap("tv_choose_adress");
        s.tapText("下一步");
        s.tapText("下一步");
        s.tapText("确认");
        assertTrue(((TextView) s.view("tv_choose_adress")).getText().toString().endsWith("中国农业大学"));
        // A place but nothing recalled: refused
        s.tap("postexp_btn");
        assertEquals("请至少填写一项", ShadowToast.getTextOfLatestToast());
        assertFalse(c.called("POST api/clockDynamic/saveRecall"));

        // Part 1: the notes and a practice topic the stand-in lists
        s.tap("rl_part1");
        s.screen(AddPartActivity.class, 5);
        ((EditText) s.view("et_part1")).setText("问了家乡和天气");
        // The topics come from the stand-in; then the first tag opens them
        s.until("the topics", 5, () -> c.called("GET api/experience/queryListGroup/1"));
        s.step();
        s.tapText("关联练习题");
        s.until("the topic list", 5, () -> s.view("rv_tag") != null);
        s.tapText("Hometown");
        s.tap("postexp_btn");
        s.tap("tv_save");
        s.until("the recall form", 5, () -> s.top() == recall);
        s.until("the Part 1 topic", 5, () -> "Hometown".contentEquals(((TextView) s.view("tv_part1_content")).getText()));

        s.tap("postexp_btn");
        s.until("the recall posted", 10, () -> c.called("POST api/clockDynamic/saveRecall") && recall.isFinishing());
        // The success popup over the main screen closes with its 我知道了
        s.until("the success popup", 5, () -> c.shows("上传成功"));
        s.tapText("我知道了");
        assertFalse(c.shows("上传成功"));

        // The feed lists it with its notes and topic, and its detail shows them too
        Screens feed = c.socialTab("13900000511");
        feed.until("the recall in the feed", 5, () -> c.shows("问了家乡和天气"));
        assertTrue(c.holds(c.row("问了家乡和天气"), "Hometown"));
        // with the exam's date (today's, as picked) and the linked topic's date
        assertTrue(c.holds(c.row("问了家乡和天气"), "场次:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertTrue(c.holds(c.row("问了家乡和天气"), "2025年05月10日"));
        c.row("问了家乡和天气").performClick();
        ExpDetailActivity detail = feed.screen(ExpDetailActivity.class, 5);
        feed.until("the recall's detail", 5, () -> c.holds(detail.recyclerView, "问了家乡和天气") && c.holds(detail.recyclerView, "Hometown"));
    }

    @Test
    public void aWritingRecallAloneIsPosted() {
        Screens s = c.socialTab("13900000512");
        s.tap("topright");
        s.tap("rl_post_ielts");
        PostExpActivity recall = s.screen(PostExpActivity.class, 5);
        s.tap("tv_choose_adress");
        s.tapText("下一步");
        s.tapText("下一步");
        s.tapText("确认");
        s.tap("rl_write_all");
        s.screen(AddPartActivity.class, 5);
        ((EditText) s.view("et_part1")).setText("写了城市交通");
        s.tap("tv_save");
        s.until("the recall form", 5, () -> s.top() == recall);
        s.tap("postexp_btn");
        s.until("the recall posted", 10, () -> c.called("POST api/clockDynamic/saveRecall") && recall.isFinishing());
    }

    @Test
    public void aKeptDraftsPictureStaysWhenMoreArePicked() throws Exception {
        Screens s = c.socialTab("13900000513");
        s.tap("topright");
        s.tap("rl_post_ielts");
        PostExpActivity recall = s.screen(PostExpActivity.class, 5);
        picture("a.png", 1_000_000L);
        ((ViewGroup) s.view("dy_rv")).getChildAt(0).performClick();
        c.choose("相册");
        s.until("the picture", 5, () -> ((ViewGroup) s.view("dy_rv")).getChildCount() == 2);
        s.tap("iv_left");
        s.tapText("保留");
        s.until("the draft kept", 5, () -> s.top() != recall);

        // Reopened with the kept picture, two more are picked
        s.tap("topright");
        s.tap("rl_post_ielts");
        s.screen(PostExpActivity.class, 5);
        s.until("the kept picture", 5, () -> ((ViewGroup) s.view("dy_rv")).getChildCount() == 2);
        picture("b.png", 2_000_000L);
        picture("c.png", 3_000_000L);
        ((ViewGroup) s.view("dy_rv")).getChildAt(1).performClick();
        c.choose("相册");
        List<ImageItem> images = ((ImagePickerAdapter1) ((RecyclerView) s.view("dy_rv")).getAdapter()).getImages();
        s.until("all three pictures", 5, () -> images.size() == 3);
        assertTrue(images.get(0).path.endsWith("a.png"));
    }

    private static void picture(String name, long time) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File file = new File(pictures, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(time);
    }
}
