/*
 * Tests the AI examiner screens under Robolectric against the StubServer, starting
 * TeacherListActivity by intent instead of through the home screens. Before each test, a token is
 * stored directly in BaseApplication and the user is marked logged in, so no launch flow runs; the
 * rounds shown (剩余3轮 for a new user) come from the server. Text is found by walking every window
 * root with find, so dialog and streamed chat texts count as well as the activity's own views.
 * talkToEmma and say drive the talk, row finds the chat row that takes long presses, and
 * closeScreens finishes every screen after each test.
 */
package com.torbebex.client.ui.aitalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.aitalk.setting.TalkSettingActivity;
import com.torbebex.client.ui.aitalk.talk.AITalkActivity;
import com.torbebex.client.ui.aitalk.teacherlist.TeacherListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The AI examiner, which nothing in the app opens: the examiner list, a talk whose reply
 * the stand-in streams from what was written, a reply collected, the settings' level and
 * clearing the chat; then the branches the talk checks: an empty message, the rounds used up and
 * the redeem code.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AiTalkTest {
    private final StubServer server = AppTestRunner.server();
    /**
     * A plain Screens rather than Screens.launch, since each test opens its screens by intent.
     */
    private final Screens s = new Screens();

    @Before
    public void aUserOfItsOwn() {
        // For a non-negative nanoTime the suffix runs from 10000000 to 89999999, giving an
        // 11-digit number such as 13710000005 when the remainder is 5, so each test gets its own
        // user.
        BaseApplication.token = server.login("137" + (10000000 + (int) (System.nanoTime() % 80000000)));
        BaseApplication.isLoggedIn = true;
    }

    @After
    public void closeScreens() {
        while (s.top() != null) {
            s.top().finish();
        }
    }

    private static boolean shown(String part) {
        return find(part) != null;
    }

    /** The shown text view whose text holds this part (a streamed reply keeps spaces at its ends). */
    private static TextView find(String part) {
        // Each window root is searched, so text in dialogs is found as well as text in the
        // activity.
        for (View root : Screens.roots()) {
            TextView found = find(root, part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The chat row holding this view, which takes the long press. */
    private static View row(View v) {
        // Climbs until the parent is a RecyclerView, so v must sit inside a chat list; the
        // returned view is the list's direct child.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static TextView find(View view, String part) {
        // A hidden view is skipped with its whole subtree, and children are searched in order, so
        // the first visible match wins.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The examiner list, then the talk with Emma, greeted. */
    private AITalkActivity talkToEmma(String rounds) {
        s.start(new Intent(RuntimeEnvironment.getApplication(), TeacherListActivity.class));
        // The round label is awaited with the examiner, so the test also checks how many rounds
        // are left before talking.
        s.until("the examiners", 20, () -> s.text("Emma·英式口语考官") != null && s.text(rounds) != null);
        s.tapText("Emma·英式口语考官");
        AITalkActivity talk = s.screen(AITalkActivity.class, 20);
        s.until("the greeting", 20, () -> shown("Could you tell me where you are from?"));
        return talk;
    }

    private void say(String text) {
        // If the text field is not on screen, mChangeKeyboard is tapped first to bring it up.
        if (s.view("mEtText") == null) {
            s.tap("mChangeKeyboard");
        }
        ((EditText) s.view("mEtText")).setText(text);
        s.tap("mPostTextInput");
    }

    @Test
    public void aReplyMadeFromWhatWasSaidAndCollected() {
        AITalkActivity talk = talkToEmma("剩余3轮");
        say("I usually travel to the mountains with my family");
        s.until("the reply", 20, () -> shown("You said: I usually travel to the mountains with my family.")
                && shown("When did you first become interested in mountains?"));
        // One message uses one round, so 剩余3轮 drops to 剩余2轮.
        s.until("a round used", 20, () -> s.text("剩余2轮") != null);

        // My words corrected: what the rules found, and the mended sentence
        row(find("I usually travel to the mountains with my family")).findViewById(com.torbebex.client.R.id.mCorrection).performClick();
        s.until("the correction", 20, () -> shown("句末缺少标点") && shown("I usually travel to the mountains with my family."));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // Opened again, each line keeps its one label
        row(find("I usually travel to the mountains with my family")).findViewById(com.torbebex.client.R.id.mCorrection).performClick();
        s.until("the correction again", 20, () -> shown("句末缺少标点"));
        // The exact text checks that opening the correction again does not add a second 错误原因 label
        // to the same line.
        assertEquals("错误原因1：句末缺少标点", find("句末缺少标点").getText().toString());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        // Help (back from the keyboard): two answers to the examiner's last words
        s.tap("mCloseTextInput");
        s.tap("slHelp");
        s.until("the help answers", 20, () -> shown("You could answer like this:"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        // Collected by a long press on the reply; opened again, the reply is still collected
        row(find("When did you first become interested in mountains?")).performLongClick();
        s.tap("mCollect");
        s.until("the collection", 20, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        talk.finish();
        s.step();
        // Reopening shows 剩余2轮 and 取消收藏 on the reply, which shows that the used round and the
        // collection were both kept.
        talk = talkToEmma("剩余2轮");
        row(find("When did you first become interested in mountains?")).performLongClick();
        s.until("the collected mark", 20, () -> s.text("取消收藏") != null);
    }

    @Test
    public void theSettingsLevelAndTheChatCleared() {
        talkToEmma("剩余3轮");
        say("My town is famous for its gardens");
        s.until("the reply", 20, () -> shown("When did you first become interested in gardens?"));

        s.tap("mSetting");
        s.screen(TalkSettingActivity.class, 20);
        // Choosing 困难 shows a notice in the talk; clearing the chat removes the exchange but keeps
        // the examiner's greeting.
        s.tapText("困难");
        s.until("the level in the talk", 20, () -> shown("已切换困难对话模式"));
        s.tap("slClear");
        s.tapText("确认清空");
        s.screen(AITalkActivity.class, 20);
        s.until("the chat cleared", 20, () -> !shown("gardens") && shown("Could you tell me where you are from?"));
    }

    @Test
    public void anEmptyMessageTheRoundsUsedUpAndTheRedeemCode() {
        talkToEmma("剩余3轮");
        // An empty message is refused with a toast, and no round is used.
        say("");
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());

        String[] hobbies = {"reading", "swimming", "painting"};
        // Three messages use up all 3 rounds; the fourth is refused, and no reply echoes it.
        for (String hobby : hobbies) {
            say("I enjoy " + hobby + " after class");
            s.until("the reply", 20, () -> shown("You said: I enjoy " + hobby + " after class."));
        }
        s.until("no rounds left", 20, () -> s.text("去获取轮次") != null);
        say("I also enjoy cooking");
        s.until("the refusal", 20, () -> s.text("剩余可使用次数为0,请充值后使用") != null);
        assertTrue(!shown("You said: I also enjoy cooking"));

        // The redeem dialog it opens refuses a code the stand-in holds no record of
        s.until("the redeem dialog", 20, () -> s.view("mCommitCode") != null);
        ((EditText) s.view("mInputEditText")).setText("NOPE");
        s.tap("mCommitCode");
        s.until("the refusal", 20, () -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        // The server then accepts this code, which raises the rounds shown to 剩余10轮.
        server.acceptRedeemCode("AI-ROUNDS");
        ((EditText) s.view("mInputEditText")).setText("AI-ROUNDS");
        s.tap("mCommitCode");
        s.until("the rounds", 20, () -> s.text("剩余10轮") != null);
    }

    @Test
    public void aCodeRedeemedOnTheExaminerListAddsItsRoundsThere() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), TeacherListActivity.class));
        s.until("the rounds", 20, () -> s.text("剩余3轮") != null);
        s.tap("ivTalkCount");
        server.acceptRedeemCode("AI-LIST");
        ((EditText) s.view("mInputEditText")).setText("AI-LIST");
        s.tap("mCommitCode");
        // A new user's 3 rounds plus the 10 from the code give 剩余13轮 on the list itself.
        s.until("the redeemed rounds on the list", 20, () -> s.text("剩余13轮") != null);
    }
}
