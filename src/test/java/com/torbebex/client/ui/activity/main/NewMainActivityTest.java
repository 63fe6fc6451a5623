/*
 * Opens NewMainActivity directly by intent, moves its pager to the second page and waits for the
 * SocialFragment there to show at least one feed item from the server.
 */
package com.torbebex.client.ui.activity.main;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.rallavel.rvhelper.OptimumRecyclerView;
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
 * page, which the main screen hosts too, shows the feed.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class NewMainActivityTest {
    /**
     * Created without a launch, so nothing runs until the test starts the activity itself.
     */
    private final Screens s = new Screens();

    @Test
    public void opensAndItsSocialPageShowsTheFeed() {
        s.start(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        NewMainActivity main = s.screen(NewMainActivity.class, 5);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        s.step();
        s.until("the social page", 10, () -> Screens.tab(main, SocialFragment.class) != null);
        OptimumRecyclerView feed = Screens.tab(main, SocialFragment.class).findViewById(R.id.clock_detail_rv);
        // Finds the feed once, then waits for its adapter to hold at least one item.
        s.until("the feed", 10, () -> feed.getRecyclerView().getAdapter().getItemCount() > 0);
    }
}
