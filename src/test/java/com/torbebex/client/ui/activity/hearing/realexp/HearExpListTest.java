package com.torbebex.client.ui.activity.hearing.realexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Screens;
import com.torbebex.client.ui.activity.forecast.ForecastFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The listening recalls (听力机经): nothing in the app hosts HearExpListFragment or
 * HearExpContentFragment, so a plain screen of the app's base holds each with the arguments it
 * reads. Each lists the stand-in's recalls; a tapped one opens its detail page with the list's ids.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HearExpListTest {
    private final Screens s = new Screens();

    private void host(Fragment list, String key, String value) {
        Bundle args = new Bundle();
        if (value != null) {
            args.putString(key, value);
        } else {
            args.putInt(key, 4);
        }
        list.setArguments(args);
        s.start(new Intent(RuntimeEnvironment.getApplication(), ForecastFragmentTest.Host.class));
        ((ForecastFragmentTest.Host) s.top()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, list).commitNow();
    }

    @Test
    public void eachListShowsTheRecallsAndOpensOne() {
        host(new HearExpListFragment(), "type", "1");
        s.tapText("听力真题回忆：Section 1 租房咨询");
        Intent opened = s.screen(HearExpDetailActivity.class, 5).getIntent();
        assertEquals(Collections.singletonList(8), opened.getIntegerArrayListExtra("idList"));
        assertEquals(0, opened.getIntExtra("id", -1));
        Screens.closeAll();

        host(new HearExpContentFragment(), "kind", null);
        s.until("the recalls", 5, () -> s.text("听力真题回忆：Section 1 租房咨询") != null);
        assertNotNull(s.text("Section 1 是租房电话，填空题考门牌号和月租金。"));
    }
}
