package com.torbebex.client.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.social.activity.ExpDetailActivity;
import com.torbebex.client.ui.fragment.social.Community;
import com.torbebex.client.ui.activity.usermanager.AboutActivity;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubs.server.StubServer;

/**
 * The me tab and what it opens, logged in, against the backend stand-in: the profile, a new
 * nickname and avatar, about with the update check and the legal pages and the
 * interaction messages, also on the newer messages page, which nothing opens.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MeTabTest {
    private final StubServer server = AppTestRunner.server();
    private Screens s;
    private MainActivity main;
    private String token;
    private String phone;

    @Before
    public void loggedInOnTheMeTab() {
        server.withdrawAppVersions();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        // A user of its own for each test: the stand-in keeps what earlier tests changed
        phone = "139" + (10000000 + (int) (System.nanoTime() % 80000000));
        token = server.login(phone);
        SharedPreferenceUtil.put("token", token);
        OkGo.getInstance().getCommonHeaders().remove("token");
        // What the app's start does for a user who agreed to the privacy policy earlier
        AppContext.getInstance().addDeviceHeaders();
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        Constants.User.nickName = "";
        Constants.User.icon = "";
        s = Screens.launch();
        main = s.screen(MainActivity.class, 6);
        s.until("the login", 5, () -> AppContext.isLoggedIn);
        s.tap("me_ll");
    }

    @Test
    public void meTabShowsTheUserFromTheServer() {
        s.until("the user's name", 10, () -> s.text(defaultName()) != null);
        assertNotNull(s.text("示例应用陪伴你的第0天"));
        // Not a member: the VIP card offers to join
        assertNotNull(s.text("去开通"));
        assertNull(s.text("登录/注册"));
    }

    @Test
    public void aNewNicknameIsSavedAndShowsOnTheMeTab() {
        s.until("the user's name", 10, () -> s.text(defaultName()) != null);
        s.tap("username");
        EditUserNameActivity edit = s.screen(EditUserNameActivity.class, 5);
        assertEquals(defaultName(), ((EditText) edit.findViewById(R.id.edit_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_name)).setText("  雅思冲七  ");
        s.tap("iv_right");
        s.until("back on the me tab", 5, () -> s.top() == main);
        s.until("the new name", 5, () -> s.text("雅思冲七") != null);
        assertTrue(user().contains("\"nickName\":\"雅思冲七\""));
    }

    @Test
    public void anEmptyNicknameIsRefusedAndTheOldOneStays() {
        s.until("the user's name", 10, () -> s.text(defaultName()) != null);
        s.tap("username");
        EditUserNameActivity edit = s.screen(EditUserNameActivity.class, 5);
        ((EditText) edit.findViewById(R.id.edit_name)).setText(" ");
        s.tap("iv_right");
        s.until("the refusal", 5, () -> "昵称不能为空1".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(s.top() == edit);
        assertEquals(defaultName(), Constants.User.nickName);
        assertTrue(user().contains("\"nickName\":\"" + defaultName() + "\""));
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsUploadedAndShown() throws Exception {
        // The newest picture of the shared Pictures folder is what the gallery stand-in hands back
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File picture = new File(pictures, "avatar-" + phone + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0, 160, 90));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageView avatar = main.findViewById(R.id.iv_avatar);
        s.until("the user's name", 10, () -> s.text(defaultName()) != null);
        pickFromTheAlbum();
        s.until("the upload", 10, () -> Constants.User.icon != null && Constants.User.icon.contains("/files/uploads/"));
        assertTrue(user().contains(Constants.User.icon));
        // The server keeps the picture as it was sent
        byte[] sent = java.nio.file.Files.readAllBytes(picture.toPath());
        try (InputStream in = new URL(Constants.User.icon).openStream()) {
            assertTrue(java.util.Arrays.equals(sent, in.readAllBytes()));
        }
        s.until("the new avatar", 10, () -> avatar.getDrawable() != null
                && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.default_headimg20181206);

        // An upload refused for a lapsed login keeps the avatar and closes the loading
        String icon = Constants.User.icon;
        OkGo.getInstance().getCommonHeaders().put("token", "lapsed");
        pickFromTheAlbum();
        s.until("the refusal", 10, () -> server.calls().contains("10006 POST api/user/updateImageAndNikeName"));
        s.until("the loading closed", 5, () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(icon, Constants.User.icon);
    }

    private void pickFromTheAlbum() {
        s.tap("iv_avatar");
        s.until("the choice", 5, () -> s.text("相册") != null);
        View album = s.text("相册");
        while (!(album.getParent() instanceof ListView)) {
            album = (View) album.getParent();
        }
        ListView choices = (ListView) album.getParent();
        choices.performItemClick(album, choices.getPositionForView(album), 0);
    }

    @Test
    public void aboutShowsTheVersionAndNoUpdate() {
        s.tap("rl_about");
        AboutActivity about = s.screen(AboutActivity.class, 5);
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.verson_code)).getText().toString());
        grantStorage();
        s.tap("user_update");
        s.until("the answer", 5, () -> "暂无更新".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(s.text("检测到有新版本"));

        // The legal pages open in the web page screen
        s.tap("rl_ys");
        PlayVideoWebActivity page = s.screen(PlayVideoWebActivity.class, 5);
        s.pass(1);
        assertEquals("http://app.example/static/appPage/privacyPolicy-ielts.html", page.getIntent().getStringExtra("url"));
        assertEquals("隐私协议", page.getIntent().getStringExtra("title"));
        page.finish();
        s.until("back at about", 5, () -> s.top() == about);
        s.tap("rl_fuwu");
        page = s.screen(PlayVideoWebActivity.class, 5);
        assertEquals("服务使用协议", page.getIntent().getStringExtra("title"));
    }

    @Test
    public void aboutOffersANewerVersionTheServerHolds() {
        server.releaseAppVersion(2, "1.1.0", 0);
        s.tap("rl_about");
        s.screen(AboutActivity.class, 5);
        grantStorage();
        s.tap("user_update");
        s.until("the update offer", 5, () -> s.text("检测到有新版本") != null);
        assertNotNull(s.text("立即更新"));
        // Not forced: it can be turned down
        s.tapText("取消");
        s.until("the offer gone", 5, () -> s.text("检测到有新版本") == null);
        assertNull(s.text("检查更新中...."));
    }

    @Test
    public void messagesListAndOpenThePostTheyName() {
        s.tap("user_msg");
        UserMessageActivity messages = s.screen(UserMessageActivity.class, 5);
        // (the social tab below shows the same names)
        s.until("the messages", 5, () -> s.text("回复我：一起加油") != null);
        assertNotNull(s.text("我的动态：从5.5到7分的备考经历"));
        s.tapText("小鹿");
        ExpDetailActivity post = s.screen(ExpDetailActivity.class, 5);
        assertEquals(102, post.getIntent().getIntExtra("id", 0));
        s.until("the post", 5, () -> s.text("Tina的动态详情") != null);
        post.finish();
        s.until("back at the messages", 5, () -> s.top() == messages);
        messages.finish();
        s.until("back on the me tab", 5, () -> s.top() == main);

        // Read on the server: the next load shows no unread dot on that message, still one on the other
        s.tap("user_msg");
        s.screen(UserMessageActivity.class, 5);
        s.until("the messages", 5, () -> s.text("回复我：一起加油") != null);
        assertEquals(View.INVISIBLE, unreadDot("小鹿").getVisibility());
        assertEquals(View.VISIBLE, unreadDot("Tina").getVisibility());
    }

    /** A message names its post by id alone: the detail fetched by that id shows the post itself. */
    @Test
    public void aPostOpenedFromAMessageShowsItsTitle() {
        s.tap("user_msg");
        s.screen(UserMessageActivity.class, 5);
        s.tapText("Tina");
        ExpDetailActivity post = s.screen(ExpDetailActivity.class, 5);
        assertEquals(101, post.getIntent().getIntExtra("id", 0));
        s.until("the post's title", 5, () -> new Community().holds(post.recyclerView, "Part1 Hometown"));
    }

    @Test
    public void theNewerMessagesPageOpenedByIntentListsAndOpensThePostTheyName() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), com.torbebex.client.ui.me.activity.UserMessageActivity.class));
        com.torbebex.client.ui.me.activity.UserMessageActivity page =
                s.screen(com.torbebex.client.ui.me.activity.UserMessageActivity.class, 5);
        // Newest first: 小鹿's like of a post is the second row (the social tab below shows the same names)
        s.until("the messages", 5, () -> page.messageAdapter.getItemCount() == 4);
        assertEquals("小鹿", page.messageAdapter.getItem(1).getSenderName());
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        ExpDetailActivity post = s.screen(ExpDetailActivity.class, 5);
        assertEquals(102, post.getIntent().getIntExtra("id", 0));
        assertTrue(server.calls().contains("0 GET api/appPush/updateStatus"));
    }

    /**
     * 网络课堂 (route /NetSchool/NetSchoolMain) opens the net school's host with its hub, which
     * lists my courses from the stand-in with the net-school token the login stored; the hub's
     * 去预约 opens the host's page of exclusive 1-to-1 teachers.
     */
    @Test
    public void theNetSchoolEntryOpensTheHubWithMyCourses() {
        // A course bought by the test's own call
        server.enrolNetSchool(server.userId(token), 101, 30, 0);
        s.until("the user's name", 10, () -> s.text(defaultName()) != null);
        s.tap("web_class");
        NetSchoolMainActivity school = s.screen(NetSchoolMainActivity.class, 5);
        assertTrue(school.getSupportFragmentManager().findFragmentById(
                com.client.ytkorean.netschool.R.id.fl_container) instanceof MyCourseFragment);
        s.until("my courses", 10, () -> s.text("雅思口语7分冲刺班") != null);
        // 去预约 asks the host for its page of exclusive 1-to-1 teachers
        s.tap("bt_pre");
        s.until("the projects and teachers", 10, () -> s.text("Linda30课程点") != null);
    }

    /** The name the stand-in gives a new user: 用户 and the phone's last four digits. */
    private String defaultName() {
        return "用户" + phone.substring(phone.length() - 4);
    }

    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The unread dot of the message row that shows this sender. */
    private View unreadDot(String sender) {
        View row = s.text(sender);
        while (row.findViewById(R.id.iv_unread) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.iv_unread);
    }

    /** The user's details as the stand-in answers them now. */
    private String user() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/auth/getUser").openConnection();
            c.setRequestProperty("token", token);
            try (Scanner in = new Scanner(c.getInputStream(), StandardCharsets.UTF_8.name())) {
                return in.useDelimiter("\\A").next();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
