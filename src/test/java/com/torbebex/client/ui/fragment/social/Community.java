package com.torbebex.client.ui.fragment.social;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.main.MainActivity;

import stubs.server.StubServer;

/** The community tests' steps: the app started on its social tab, feed rows, choices in a list dialog. */
public class Community {
    public static final String TINA_POST = "分享一下我三个月从5.5到7分的备考方法：听力精听剑桥真题，阅读限时训练，写作每周两篇。";
    public final StubServer server = AppTestRunner.server();
    public Screens s;
    public String token;

    public Community() {
        server.withdrawAppVersions();
        server.clearCalls();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
    }

    /** Starts the app logged in with this phone, or logged out for null, and opens its social tab. */
    public Screens socialTab(String phone) {
        // The screens of a previous start close, and what it left in the process goes (Robolectric keeps static fields)
        while (s != null && s.top() != null) {
            s.top().finish();
        }
        OkGo.getInstance().getCommonHeaders().remove("token");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        token = phone == null ? "" : server.login(phone);
        SharedPreferenceUtil.put("token", token);
        s = Screens.launch();
        s.screen(MainActivity.class, 6);
        if (phone != null) {
            s.until("the login", 5, () -> AppContext.isLoggedIn);
        }
        s.tap("social_ll");
        s.until("the feed", 10, () -> s.text(TINA_POST) != null);
        return s;
    }

    /** The feed row showing this text. */
    public View row(String text) {
        View v = s.text(text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the view with this id in the feed row showing this text. */
    public void tapIn(String text, int id) {
        row(text).findViewById(id).performClick();
        s.step();
    }

    /** Picks the entry with this label in the shown list dialog. */
    public void choose(String label) {
        s.until("the choice " + label, 5, () -> s.text(label) != null);
        ListView list = (ListView) s.view("lv_select");
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), label)) {
                list.performItemClick(list.getChildAt(i), i, i);
                break;
            }
        }
        s.step();
    }

    /** Whether this view or one inside it is a text view reading exactly this. */
    public boolean holds(View v, String label) {
        if (v instanceof TextView) {
            return label.contentEquals(((TextView) v).getText());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (holds(((android.view.ViewGroup) v).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether some shown text contains this. */
    public boolean shows(String part) {
        return Screens.texts().stream().anyMatch(t -> t.contains(part));
    }

    /** Whether the stand-in answered this call ("METHOD path") with success. */
    public boolean called(String call) {
        return server.calls().stream().anyMatch(c -> c.startsWith("0 " + call));
    }
}
