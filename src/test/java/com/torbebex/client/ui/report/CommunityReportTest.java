/*
 * Walks one report through the real screens: from the social tab it opens another user's post,
 * taps the detail's menu icon, picks 举报, then fills in the report screen and publishes. The order
 * of steps matters. The picture file must exist and the permissions must be granted before 相册 is
 * chosen. The publish tap comes only after the screen holds the picture.
 */
package com.torbebex.client.ui.report;

import static com.torbebex.client.ui.fragment.social.Community.TINA_POST;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.fragment.social.Community;
import com.torbebex.client.ui.social.activity.ExpDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Reporting a post from the "举报" entry of its detail's menu, which opens the report
 * screen (id and type): a reason, a text and a picture from the gallery are sent to the stand-in.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CommunityReportTest {
    private final Community c = new Community();

    @Test
    public void aReportWithReasonTextAndPictureIsSent() throws Exception {
        Screens s = c.socialTab("13900000522");
        // Another's post: its detail's menu offers the report
        c.row(TINA_POST).performClick();
        s.screen(ExpDetailActivity.class, 5);
        s.tap("iv_dynamicDetails");
        c.choose("举报");
        CommunityReportActivity report = s.screen(CommunityReportActivity.class, 5);
        // The report screen learns which post it is about from the id extra; 102 is the id this
        // test expects for TINA_POST.
        assertEquals("102", report.getIntent().getStringExtra("id"));

        s.tapText("广告营销");
        assertEquals("广告营销", report.reasonAdapter.getSelectedReason());
        ((EditText) s.view("et")).setText("帖子里有推广链接");
        // The picture is written into the shared Pictures folder beforehand, since a picker that
        // reads that folder can only offer files already there.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "proof.png"))) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The user allows the gallery
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        s.tap("iv_image");
        c.choose("相册");
        // The chosen picture arrives after the tap returns, so the test polls until the screen
        // holds it before checking the delete button.
        s.until("the picture", 5, () -> report.selectedImage != null);
        assertEquals(View.VISIBLE, s.view("mDel").getVisibility());

        s.tap("bt_publish");
        // Allows up to ten seconds for both the recorded add-report request and the screen
        // finishing; only then is the latest toast read.
        s.until("the report sent", 10, () -> c.called("POST api/commentsReport/add") && report.isFinishing());
        assertEquals("举报已提交，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }
}
