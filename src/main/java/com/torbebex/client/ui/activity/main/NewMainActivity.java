/*
 * Hosts the main screen: a ViewPager whose pages are a home, a social and a profile fragment, with
 * an AlphaIndicator tab bar tied to it. initViews opens the private "data" preferences and
 * installs the adapter and indicator. Back presses are intercepted in dispatchKeyEvent: the first
 * shows a toast and opens a two-second window, and a second press inside it records isRuning as
 * false and exits the app.
 */
package com.torbebex.client.ui.activity.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.ui.base.BaseActivity;
import com.torbebex.client.ui.me.NewMeFragment;
import com.torbebex.client.ui.fragment.social.SocialFragment;
import com.lzy.widget.AlphaIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewMainActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.alphaIndicator)
    AlphaIndicator alphaIndicator;
    /**
     * Opened in initViews and used only on exit, to write isRuning.
     */
    private SharedPreferences prefs;
    //后面是判断点击两次
    private static volatile Boolean backPressedOnce = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newmain;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        prefs = getSharedPreferences("data",MODE_PRIVATE);
        viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        alphaIndicator.setViewPager(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields from this activity's view tree through
        // NewMainActivity_ViewBinding.
        ButterKnife.bind(this);
    }



    /**
     * The static flag is set on the first press, and a Timer thread clears it 2000 ms later and
     * cancels itself, so each first press spawns one short-lived timer. commit writes the
     * preference synchronously before exitApp runs.
     */
    private void handleBackPress() {
        if (!backPressedOnce) {
            backPressedOnce = true;
            showToast("再按一次退出程序");
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    backPressedOnce = false;
                    timer.cancel();
                }
            }, 2000); // 2秒内再按一次可退出
        } else {
            prefs.edit().putBoolean("isRuning", false).commit();
            AppContext.getInstance().exitApp();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the initial ACTION_DOWN of a back press counts; key repeats and other actions go to
        // super, and returning true keeps this down event from default handling.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() &&
                0 == event.getRepeatCount() &&
                KeyEvent.ACTION_DOWN == event.getAction()) {
            handleBackPress();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Page order follows the add order: index 0 home, 1 social, 2 profile. All three fragments are
     * created up front and held in the list; titles has one entry, passed only to the home
     * fragment.
     */
    class MainAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();
        private String titles[] = {"第一页"};

        public MainAdapter(FragmentManager fm) {
            super(fm);
            //add 顺序 是调换fragment 顺序的关键
            fragments.add(NewHomeFragment.newInstance(titles[0]));
            fragments.add(new SocialFragment());
            fragments.add(new NewMeFragment());


        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


    }
}
