/*
 * Each test starts from MainActivity, logged in by the app itself at launch from a token saved in
 * preferences. Setup clears the in-memory login state so that the saved token is the only way in.
 * The tests read each WebView's last loaded URL and its "Android" JavaScript interface through
 * Robolectric's shadow. Share results are checked by reading the system clipboard after tapping
 * `iv_url`. Two PlayVideoWebActivity classes are involved: this package's one, opened from a
 * banner or the rules screen, and the one in ui.webview, started directly with url and title
 * extras.
 */
package com.torbebex.client.ui.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.torbebex.client.AppContext;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.activity.main.NewHomeFragment;
import com.torbebex.client.ui.activity.usermanager.UserRuleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The web pages. A home banner opens the page the stand-in names in the web screen, whose
 * share copies the page's link; the course web screen shows its purchase bar; the legal page opens
 * from the rules screen.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class WebPagesTest {
    private final StubServer server = AppTestRunner.server();
    private Screens s;
    /**
     * Kept after setup: `banner()` searches its home tab, and the tests use it as the Context for
     * their Intents.
     */
    private MainActivity main;

    @Before
    public void loggedIn() {
        server.withdrawAppVersions();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        // Saves a token issued by the server for this phone, so that the app can log in with it at
        // startup.
        SharedPreferenceUtil.put("token", server.login("13900000521"));
        // Clearing the header, the flag and the in-memory token means the wait at the end of setup
        // can only pass through a login from the saved token.
        OkGo.getInstance().getCommonHeaders().remove("token");
        AppContext.isLoggedIn = false;
        BaseApplication.token = "";
        s = Screens.launch();
        main = s.screen(MainActivity.class, 6);
        s.until("the login", 5, () -> AppContext.isLoggedIn);
    }

    @Test
    public void homeBannerOpensTheServedPageAndShareCopiesItsLink() {
        // The banner's URL is read back through the same server's address below.
        s.until("the banners", 10, () -> banner() != null && banner().getChildCount() > 0);
        // the banner's pager, its first page
        ((ViewGroup) banner().getChildAt(0)).getChildAt(0).performClick();
        PlayVideoWebActivity web = s.screen(PlayVideoWebActivity.class, 5);
        String page = server.url() + "files/h5/festival.html";
        // Checks the URL the screen asked the WebView to load, as recorded by Robolectric's
        // WebView shadow.
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.wv_m)).getLastLoadedUrl());
        assertEquals("口语真题季度更新", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // `iv_right` opens the share panel, and `iv_url` copies the link into the clipboard.
        s.tap("iv_right");
        s.tap("iv_url");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void coursePageRefusesToBuyBeforeTheAgreementIsTicked() {
        // The `buyButtonTx` extra is what makes this screen show its purchase bar, `mLLBuy`, which
        // is checked below.
        Intent intent = new Intent(main, com.torbebex.client.ui.webview.PlayVideoWebActivity.class)
                .putExtra("url", server.url() + "files/h5/festival.html")
                .putExtra("title", "雅思口语7分直通车")
                .putExtra("buyButtonTx", "立即购买");
        s.start(intent);
        s.pass(1);
        com.torbebex.client.ui.webview.PlayVideoWebActivity web = s.screen(com.torbebex.client.ui.webview.PlayVideoWebActivity.class, 2);
        assertEquals(server.url() + "files/h5/festival.html", shadowOf((WebView) web.findViewById(R.id.wv_m)).getLastLoadedUrl());
        assertTrue(web.findViewById(R.id.mLLBuy).isShown());
        // The agreement box is never ticked in this test, so the buy tap must stop at a toast.
        web.findViewById(R.id.mBtBuy).performClick();
        assertEquals("请先阅读并同意服务协议！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPagesShareFromItsOwnThreadOffersTheLinkItGave() throws Exception {
        String link = server.url() + "files/h5/festival.html";
        s.start(new Intent(main, com.torbebex.client.ui.webview.PlayVideoWebActivity.class)
                .putExtra("url", link)
                .putExtra("title", "雅思口语7分直通车"));
        com.torbebex.client.ui.webview.PlayVideoWebActivity web = s.screen(com.torbebex.client.ui.webview.PlayVideoWebActivity.class, 2);
        // "Android" is the name the page's script uses to reach the bridge; the shadow returns the
        // object the activity registered under it.
        com.torbebex.client.ui.webview.PlayVideoWebActivity.JsOperation bridge = (com.torbebex.client.ui.webview.PlayVideoWebActivity.JsOperation)
                shadowOf((WebView) web.findViewById(R.id.wv_m)).getJavascriptInterface("Android");
        // A page's call reaches the bridge on the WebView's own thread, not the main one
        Thread page = new Thread(() -> bridge.shareLink("雅思口语7分直通车", "口语真题季度更新", link));
        page.start();
        // Joining waits for the bridge call to finish before the tap, so any work it posted to the
        // main thread is queued by then.
        page.join();
        // `iv_url` is tapped without `iv_right`: the bridge call itself must have opened the share
        // panel with the link passed in.
        s.tap("iv_url");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void legalPageOpensFromTheRulesScreen() {
        s.start(new Intent(main, UserRuleActivity.class));
        s.tap("rl_yinsi");
        PlayVideoWebActivity page = s.screen(PlayVideoWebActivity.class, 5);
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_m)).getLastLoadedUrl().endsWith("privacyPolicy-ielts.html"));
    }

    @Test
    public void pageAsksToShareForAUserWithAShortNickname() {
        s.start(new Intent(main, UserRuleActivity.class));
        s.tap("rl_yinsi");
        PlayVideoWebActivity page = s.screen(PlayVideoWebActivity.class, 5);
        // The static nickname is swapped to "Tom" for this test and restored in the finally block,
        // so later tests see the original value.
        String nickName = Constants.User.nickName;
        Constants.User.nickName = "Tom";
        try {
            ((PlayVideoWebActivity.JsOperation) shadowOf((WebView) page.findViewById(R.id.wv_m))
                    .getJavascriptInterface("Android")).webShareMessage(0);
            // Runs the work the bridge call posted, after which the share panel's `iv_url` must
            // exist.
            s.step();
            assertNotNull(s.view("iv_url"));
        } finally {
            Constants.User.nickName = nickName;
        }
    }

    /**
     * Returns null until the home tab's view exists, so the lambda in the banner test calls it
     * again on each poll.
     */
    private ViewGroup banner() {
        View home = Screens.tab(main, NewHomeFragment.class);
        return home == null ? null : home.findViewById(R.id.xbanner);
    }
}
