/*
 * Opens the newer about page directly, without launching the app or logging in, and checks its
 * menu rows and the answer to the update check. One test clears every published release before
 * opening the page and expects an up-to-date toast. The other publishes a newer release first and
 * expects an update dialog that names its version, then clears the release again in finally.
 */
package com.torbebex.client.ui.me.activity;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The newer about page, opened as the settings page opens it: its menus, and the update
 * check against the stand-in, which holds no newer release, then one newer than the app's.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AboutMeActivityTest {

    @Test
    public void listsItsEntriesAndChecksForAnUpdate() {
        // With no release on the server, the check can only answer that the app is current.
        AppTestRunner.server().withdrawAppVersions();
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), AboutMeActivity.class));
        s.until("the menus", 5, () -> s.text("版本更新") != null);
        assertNotNull(s.text("用户协议"));
        assertNotNull(s.text("隐私政策"));
        s.tapText("版本更新");
        s.until("the answer", 5, () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offersANewerVersionTheServerHolds() {
        // Publishes a release named 1.1.0, which the update dialog must show.
        AppTestRunner.server().releaseAppVersion(2, "1.1.0", 0);
        try {
            Screens s = new Screens();
            s.start(new Intent(RuntimeEnvironment.getApplication(), AboutMeActivity.class));
            s.until("the menus", 5, () -> s.text("版本更新") != null);
            s.tapText("版本更新");
            s.until("the update offer", 5, () -> s.text("发现新版本") != null);
            assertNotNull(s.text("新版本1.1.0"));
        } finally {
            AppTestRunner.server().withdrawAppVersions();
        }
    }
}
