package com.torbebex.client.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;

import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.database.Ad;
import com.torbebex.client.database.AdDao;
import com.torbebex.client.database.DaoUtil;
import com.torbebex.client.ui.activity.experience.ExperienceDetailActivity;
import com.torbebex.client.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.server.StubServer;

/**
 * The ad receivers as the manifest registers them: a pushed ad (the "ELITOR_CLOCK"
 * broadcast with its picture and post) opens its pop-up over the current screen, whose picture
 * opens the post and whose close button only closes it; CleanADReceiver clears the stored ads and
 * steps its day counter, which asks for the pop-up again once it has counted three.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AdReceiverTest {
    private final StubServer server = AppTestRunner.server();
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent pushedAd(int postId) {
        return new Intent("ELITOR_CLOCK").putExtra("postId", postId)
                .putExtra("imgUrl", server.url() + "files/config/course_top.png");
    }

    /**
     * Delivers the broadcast to each receiver that the manifest declares for it, as the system
     * does (Robolectric registers no receiver from a manifest that only the resource APK holds).
     */
    private void broadcast(Intent intent) {
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        try {
            ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPushedAdOpensItsPopUpAndItsPost() {
        server.withdrawAppVersions();
        SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
        SharedPreferenceUtil.putNotClear("SPLASH_VERSION", 2);
        Screens s = Screens.launch();
        s.screen(MainActivity.class, 6);
        s.pass(1);

        broadcast(pushedAd(101));
        s.until("the ad's pop-up", 3, () -> s.view("main_iv") != null && s.view("main_iv").getWidth() > 0);
        // the ad fills the pop-up above its close, which shows its mark and word
        View ad = s.view("main_iv");
        assertEquals(ad.getRootView().getWidth(), ad.getWidth());
        assertTrue(ad.getHeight() > ad.getRootView().getHeight() / 2);
        assertNotNull(((ImageView) s.view("ad_back")).getDrawable());
        assertNotNull(s.text("关闭"));
        s.tap("ad_back");
        assertNull(s.view("main_iv"));
        assertFalse(s.wasStarted(ExperienceDetailActivity.class));

        broadcast(pushedAd(101));
        s.tap("main_iv");
        assertNull(s.view("main_iv"));
        s.screen(ExperienceDetailActivity.class, 3);
        s.until("the post's title", 5, () -> s.text("蜜蜂的导航方式") != null);
    }

    @Test
    public void cleaningClearsTheStoredAdsAndCountsTheDaysToThePopUp() {
        AdDao ads = DaoUtil.INSTANCE.getDaoSession().getAdDao();
        Ad ad = new Ad();
        ad.setImgUrl("files/config/course_top.png");
        ad.setPostId(101);
        ads.insert(ad);
        SharedPreferences share = app.getSharedPreferences("data", 0);
        share.edit().clear().commit();

        Intent clean = new Intent(app, CleanADReceiver.class);
        broadcast(clean);
        assertEquals(0, ads.count());
        assertEquals(2, share.getInt("count", -1));
        assertEquals(0, share.getInt("day", -1));
        for (int run = 2; run <= 4; run++) {
            broadcast(clean);
                assertFalse(share.getBoolean("isshow", false));
        }
        broadcast(clean);
        assertTrue(share.getBoolean("isshow", false));
        assertEquals(0, share.getInt("day", -1));
    }
}
