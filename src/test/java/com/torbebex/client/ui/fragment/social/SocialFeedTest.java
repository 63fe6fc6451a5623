package com.torbebex.client.ui.fragment.social;

import static com.torbebex.client.ui.fragment.social.Community.TINA_POST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.social.activity.ExpDetailActivity;
import com.torbebex.client.ui.activity.social.SocialPicDetailActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The social tab's feed against the backend stand-in: posts by topic, like (twice takes
 * it back), comment and reply in the comment pop-up (an empty one is not sent), share, the post's
 * detail and its pictures, deleting one's own post; logged out, a tap opens the login.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SocialFeedTest {
    private final Community c = new Community();
    private Screens s;

    private String likes(String text) {
        return ((TextView) c.row(text).findViewById(R.id.tv_likeNum0)).getText().toString();
    }

    @Test
    public void likeCommentReplyAndShareAPost() {
        s = c.socialTab("13900000491");
        String before = likes(TINA_POST);
        String after = String.valueOf(Integer.parseInt(before) + 1);

        // Like, then like again: the second tap takes it back, on the server too
        c.tapIn(TINA_POST, R.id.layout_like);
        s.until("the like", 5, () -> likes(TINA_POST).equals(after));
        c.tapIn(TINA_POST, R.id.layout_like);
        s.until("the like taken back", 5, () -> likes(TINA_POST).equals(before));
        c.tapIn(TINA_POST, R.id.layout_like);
        s.until("the like", 5, () -> likes(TINA_POST).equals(after));

        // Comment in the pop-up; an empty one is not sent
        c.tapIn(TINA_POST, R.id.layout_comment);
        s.tap("tv_send_msg");
        s.tap("tv_confirm");
        s.tap("tv_send_msg");
        ((EditText) s.view("et_message")).setText("请问写作怎么练？");
        s.tap("tv_confirm");
        s.until("the comment", 5, () -> s.text("请问写作怎么练？") != null);
        assertEquals(1, c.server.calls().stream().filter(x -> x.contains("api/clock/saveComment")).count());

        // Reply to it: the reply names the comment it answers
        s.tap("tv_msg_reply");
        assertEquals("回复：用户0491", ((TextView) s.view("reply_name")).getText().toString());
        ((EditText) s.view("et_message")).setText("每周两篇，请老师批改");
        s.tap("tv_confirm");
        s.until("the reply", 5, () -> c.shows("回复@用户0491:每周两篇，请老师批改"));
        s.tap("iv_back");

        // Share offers the share pop-up
        c.tapIn(TINA_POST, R.id.layout_transpond);
        s.until("the share pop-up", 5, () -> s.text("微信") != null);

        // On the next load the like, the comment and the reply are there
        s = c.socialTab("13900000491");
        assertEquals(after, likes(TINA_POST));
        c.tapIn(TINA_POST, R.id.layout_comment);
        s.until("the comments", 5, () -> s.text("请问写作怎么练？") != null && c.shows("每周两篇，请老师批改"));
    }

    @Test
    public void detailAndPicturesOfAPost() {
        s = c.socialTab("13900000492");
        // The post's picture opens the picture pager
        ViewGroup picture = (ViewGroup) ((ViewGroup) c.row(TINA_POST).findViewById(R.id.rv_pic_detail)).getChildAt(0);
        picture.getChildAt(0).performClick();
        s.screen(SocialPicDetailActivity.class, 5);
        s.top().finish();
        s.step();

        // The post itself opens its detail with its comments; a comment there is listed
        c.row(TINA_POST).performClick();
        ExpDetailActivity detail = s.screen(ExpDetailActivity.class, 5);
        s.until("the detail", 5, () -> s.text("Tina的动态详情") != null);
        s.tap("tv_send_msg");
        ((EditText) s.view("et_message")).setText("收藏了");
        s.tap("tv_confirm");
        s.until("the comment", 5, () -> s.text("收藏了") != null);
        detail.likeCountView.performClick();
        s.until("the like", 5, () -> c.called("GET api/clock/addLike") && detail.clockData.getIsLike() == 1);
        assertFalse(detail.isFinishing());

        // The detail's own picture row opens the picture pager too
        ViewGroup pictures = detail.recyclerView.getChildAt(0).findViewById(R.id.rv_pic_detail);
        ((ViewGroup) pictures.getChildAt(0)).getChildAt(0).performClick();
        s.screen(SocialPicDetailActivity.class, 5);
    }

    @Test
    public void aPostWithPicturesReachesItsDetailThroughAParcel() {
        s = c.socialTab("13900002702");
        c.row(TINA_POST).performClick();
        ExpDetailActivity detail = s.screen(ExpDetailActivity.class, 5);
        // On a device the post and its pictures go to the detail written to a parcel
        android.os.Parcel parcel = android.os.Parcel.obtain();
        detail.getIntent().writeToParcel(parcel, 0);
        parcel.recycle();
        assertFalse(detail.clockData.getClockDynamicImages().isEmpty());
    }

    @Test
    public void deletingOnesOwnPost() throws Exception {
        s = c.socialTab("13900000493");
        String mine = "今天第一次来社区打卡";
        post(mine);
        s = c.socialTab("13900000493");
        s.until("my post", 5, () -> s.text(mine) != null);
        // Only one's own post has the delete button
        assertEquals(View.VISIBLE, c.row(mine).findViewById(R.id.iv_dynamicDetails).getVisibility());
        assertEquals(View.INVISIBLE, c.row(TINA_POST).findViewById(R.id.iv_dynamicDetails).getVisibility());
        c.tapIn(mine, R.id.iv_dynamicDetails);
        c.choose("删除");
        s.until("the deletion", 5, () -> c.called("POST api/clock/dynamic/"));
        s = c.socialTab("13900000493");
        assertNull(s.text(mine));
    }

    @Test
    public void loggedOutTapsOpenTheLogin() {
        s = c.socialTab(null);
        c.tapIn(TINA_POST, R.id.layout_like);
        s.until("the login", 5, () -> s.wasStarted(OneLoginActivity.class));
        assertTrue(c.server.calls().stream().noneMatch(x -> x.contains("api/clock/addLike")));
    }

    /** A text post by the logged-in user, sent as the app's post screen sends it. */
    private void post(String text) throws Exception {
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("gambitId", "4").addFormDataPart("content", text).build();
        okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(c.server.url() + "api/clockDynamic/save").header("token", c.token).post(body).build()).execute();
        assertTrue(response.body().string().contains("\"msg\":\"success\""));
    }
}
