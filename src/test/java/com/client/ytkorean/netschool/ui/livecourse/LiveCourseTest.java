package com.client.ytkorean.netschool.ui.livecourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.ToastUtils;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.livecourse.LiveCourseUserBean;
import com.client.ytkorean.netschool.ui.livecourse.face.FaceManager;
import com.client.ytkorean.netschool.ui.livecourse.message.ChatEntity;
import com.client.ytkorean.netschool.ui.livecourse.sevice.LiveController;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.MyAllCourseActivity;
import com.client.ytkorean.netschool.ui.my.fragment.AllMyOneByOneCourseFragment;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The live class, entered as the app does once 1-to-1 hours are bought, from the net school's
 * 1-to-1 lessons (进入教室 of a lesson whose link names the room): the room's details and members from the stand-in, a chat
 * message with an emoji that goes through the IM stand-in and comes back into the list, a raised
 * hand; then, opened by the intent that list builds (startRoom with the room code), what the room
 * refuses: an empty message, chat in an ended class, a room that does not exist, and a room
 * of no lesson the user bought.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LiveCourseTest {
    private final StubServer server = AppTestRunner.server();
    private final Screens s = new Screens();
    private String me;

    @Before
    public void loggedIn() {
        // The login stores the net school's token, which its requests carry
        String token = Screens.logInNewUser(server);
        DataPreferences.getInstance().setCourseSchoolToken(token);
        me = String.valueOf(100000 + server.userId(token));
        // 1-to-1 hours bought, which book the seed's 1-to-1 lessons (Kevin's is in class now)
        server.buyOneByOne(server.userId(token), 12);
    }

    /** The room's controller and its toast layout are kept statically: none is left to the next test. */
    @After
    public void closeRoom() {
        // The room leaves the video room and IM as it closes
        Screens.closeAll();
        if (LiveController.instance != null) {
            LiveController.instance.destroyInstance();
        }
        ToastUtils.setView(null, null);
        ToastUtils.setGravity(-1, 0, 0);
        FaceManager.instance = null;
    }

    /** The net school's hub, its 全部预约 (my 1-to-1 lessons), and 进入教室 of Kevin's lesson, in class now, whose link names room 880123. */
    private LiveCourseDetailActivity enterFromMyLessons() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), NetSchoolMainActivity.class));
        s.tap("bt_all_1v1");
        MyAllCourseActivity lessons = s.screen(MyAllCourseActivity.class, 5);
        s.until("my 1-to-1 lessons", 10, () -> lessonOf(lessons, "Kevin") != null && lessonOf(lessons, "Linda") != null);
        // A lesson not yet begun is not entered
        lessonOf(lessons, "Linda").findViewById(R.id.bt_go).performClick();
        s.step();
        assertEquals("还没到上课时间哦", ShadowToast.getTextOfLatestToast());
        assertFalse(s.wasStarted(LiveCourseDetailActivity.class));
        lessonOf(lessons, "Kevin").findViewById(R.id.bt_go).performClick();
        LiveCourseDetailActivity room = s.screen(LiveCourseDetailActivity.class, 5);
        assertEquals("880123", room.getIntent().getStringExtra("roomCode"));
        s.until("the class entered", 5, () -> LiveController.getInstance().inRoom);
        return room;
    }

    /** The shown row of the 1-to-1 list (the second tab) with this teacher. */
    private static View lessonOf(MyAllCourseActivity lessons, String teacher) {
        View tab = Screens.tab(lessons, AllMyOneByOneCourseFragment.class);
        RecyclerView list = tab == null ? null : tab.findViewById(R.id.rv_my_class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && teacher.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private LiveCourseDetailActivity enter(String roomCode) {
        LiveCourseDetailActivity.startRoom(roomCode);
        s.step();
        LiveCourseDetailActivity room = s.screen(LiveCourseDetailActivity.class, 5);
        s.until("the class entered", 5, () -> LiveController.getInstance().inRoom);
        return room;
    }

    private static List<String> uids(List<LiveCourseUserBean.DataBean> users) {
        List<String> uids = new ArrayList<>();
        for (LiveCourseUserBean.DataBean user : users) {
            uids.add(user.getUid());
        }
        return uids;
    }

    private List<String> members(LiveCourseDetailActivity room) {
        return uids(room.topToolBar.audienceAdapter.getData());
    }

    private List<String> chat(LiveCourseDetailActivity room) {
        List<String> lines = new ArrayList<>();
        for (ChatEntity entity : room.chatLayout.messageAdapter.getData()) {
            lines.add(entity.getSendName());
        }
        return lines;
    }

    /** The text of the room's own toast layout. */
    private static String roomToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mTvToast)).getText().toString();
    }

    private void type(String text) {
        s.until("the input", 5, () -> s.view("et_input_message") != null);
        ((EditText) s.view("et_input_message")).setText(text);
        s.tap("confirm_btn");
    }

    @Test
    public void classShowsItsMembersTakesAChatMessageAndARaisedHandAndIsLeft() {
        LiveCourseDetailActivity room = enterFromMyLessons();
        s.until("the teacher and the members", 5, () -> members(room).containsAll(List.of("t1001", me, "s2001", "s2002")));
        assertEquals(List.of("t1001", me), members(room).subList(0, 2));
        assertEquals("成员(" + members(room).size() + ")", room.topToolBar.audienceNumberView.getText().toString());
        assertEquals("Lily老师已在课堂，未开启视频", room.compereAway.getText().toString());
        assertTrue(chat(room).contains("欢迎来到雅思口语直播课，请文明发言"));

        // The member count opens the members' grid
        s.tap("tv_audience_number");
        LiveCourseUserListActivity grid = s.screen(LiveCourseUserListActivity.class, 5);
        s.until("the members' grid", 5, () -> s.text("王同学") != null && s.text("李同学") != null);
        assertEquals(members(room), uids(grid.audienceAdapter.getData()));
        s.tap("mBtBack");
        s.screen(LiveCourseDetailActivity.class, 5);

        // The input's emoji list (assets/emoji), loaded as the room opened: one picked is put after the text as a picture
        s.until("the emoji loaded", 5, () -> FaceManager.instance.getEmojis().size() == 4);
        s.tap("tv_message");
        ((EditText) s.view("et_input_message")).setText("老师好，我能听到");
        RecyclerView emojis = (RecyclerView) s.view("mRecyclerView");
        s.until("the emoji list", 5, () -> emojis.getChildCount() == 4);
        emojis.getChildAt(0).performClick();
        EditText input = (EditText) s.view("et_input_message");
        assertEquals("老师好，我能听到[Smile]", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
        s.tap("confirm_btn");
        String line = LiveController.getInstance().getSelfUser().getNickName() + "(我)：老师好，我能听到[Smile]";
        s.until("the message back in the chat", 5, () -> chat(room).contains(line));
        assertTrue(server.calls().contains("0 POST im/group/send"));

        s.tap("mBtResponse");
        s.tap("mBtHandsUp");
        String raised = LiveController.getInstance().getSelfUser().getNickName() + "(我) 举手了";
        s.until("the raised hand", 5, () -> chat(room).contains(raised));
        assertEquals(1, LiveController.getInstance().getSelfUser().getIsHandsUp());
        assertEquals("放下手", room.handsUpText.getText().toString());

        // Leaving: back asks, 离开课堂 signs out and closes the class
        room.onBackPressed();
        s.tapText("离开课堂");
        s.until("the class left", 5, room::isFinishing);
        assertTrue(server.calls().contains("0 GET api/room/signOut"));
    }

    /** The hub's own 1-to-1 list opens the lesson's link, which the room answers with its roomCode. */
    @Test
    public void theHubsLessonInClassOpensTheRoomByItsLink() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), NetSchoolMainActivity.class));
        s.until("the hub's 1-to-1 lessons", 10, () -> s.view("rv_my_1v1") != null
                && ((RecyclerView) s.view("rv_my_1v1")).getChildCount() > 0);
        ((RecyclerView) s.view("rv_my_1v1")).getChildAt(0).findViewById(R.id.bt_go).performClick();
        LiveCourseDetailActivity room = s.screen(LiveCourseDetailActivity.class, 5);
        assertEquals("netschool://livecourse?roomCode=880123", room.getIntent().getDataString());
        s.until("the class entered", 5, () -> LiveController.getInstance().inRoom);
    }

    @Test
    public void emptyMessageIsNotSent() {
        LiveCourseDetailActivity room = enter("880123");
        s.tap("tv_message");
        server.clearCalls();
        type("   ");
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls().contains("0 POST im/group/send"));
        assertFalse(room.isFinishing());
    }

    @Test
    public void endedClassTakesNoMessage() {
        LiveCourseDetailActivity room = enter("880456");
        s.tap("tv_message");
        assertEquals("课堂已结束", roomToast());
        assertNull(s.view("et_input_message"));
        assertFalse(room.isFinishing());
    }

    @Test
    public void roomOfNoBoughtLessonIsRefused() {
        // Another account, which bought nothing
        DataPreferences.getInstance().setCourseSchoolToken(Screens.logInNewUser(server));
        server.clearCalls();
        LiveCourseDetailActivity.startRoom("880123");
        s.until("the room left", 5, () -> s.wasStarted(LiveCourseDetailActivity.class)
                && !(s.top() instanceof LiveCourseDetailActivity));
        assertEquals("您还未购买该课程，不能进入课堂", roomToast());
        assertTrue(server.calls().contains("1 POST api/room/join"));
    }

    @Test
    public void roomThatDoesNotExistIsLeft() {
        LiveCourseDetailActivity.startRoom("999999");
        s.until("the room left", 5, () -> s.wasStarted(LiveCourseDetailActivity.class)
                && !(s.top() instanceof LiveCourseDetailActivity));
        assertEquals("课堂不存在", roomToast());
    }
}
