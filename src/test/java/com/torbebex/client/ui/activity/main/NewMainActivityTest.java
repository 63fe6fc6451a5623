package com.torbebex.client.ui.activity.main;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.R;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.fragment.social.SocialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Another version's three-page main screen, which nothing starts, opened by its intent: its social
 * page, which the main screen hosts too, shows the feed (a logged-out user's: the recalls).
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class NewMainActivityTest {
    private final Screens s = new Screens();

    @Test
    public void opensAndItsSocialPageShowsTheFeed() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        NewMainActivity main = s.screen(NewMainActivity.class, 5);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        s.step();
        s.until("the feed", 10, () -> s.text("6月1日考场回忆") != null);
        assertNotNull(Screens.tab(main, SocialFragment.class));
    }
}
