/*
 * Shows a finished check-in as a single card page that the user can switch between card kinds and
 * copy a share link from. initData reads "id", "clockType" and "type" from the launching intent
 * and builds one ClockFinishFragment whose first argument picks the card kind. Each radio button
 * empties the shared fragment list and puts one new fragment in it. The adapter reads that same
 * list, so the pager always shows exactly the one fragment the last step added. The copy button
 * picks the clipboard text from clockId and from which radio button is checked.
 */
package com.torbebex.client.ui.activity.clock;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;

public class ClockFinishActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.card_content)
    CustomViewPager cardContent;
    @BindView(R.id.tv_bottom_hint)
    TextView tvBottomHint;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.btn_card_content)
    RadioButton btnCardContent;
    @BindView(R.id.btn_card_day)
    RadioButton btnCardDay;
    @BindView(R.id.btn_card_invite)
    RadioButton btnCardInvite;
    @BindView(R.id.btn_card_achivement)
    RadioButton btnCardAchivement;
    @BindView(R.id.clock_finish_bottom)
    RelativeLayout clockFinishBottom;
    private boolean initialized = false;
    /**
     * Same list object the adapter holds, so clearing or adding here changes what the pager
     * reports and shows.
     */
    private ArrayList<Fragment> fragments;
    private MyPagerAdapter pagerAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Zero, the default when the extra is absent, puts the screen in invite-card mode: the content
     * tab is hidden and copy gives the download link.
     */
    private int clockId = 0;
    private String content;
    /**
     * Only the value 5 is tested; it turns the content card into kind 5 instead of kind 1.
     */
    private int type = 0;
    /**
     * Passed unchanged to every fragment the screen creates.
     */
    private int clockType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clockfinish;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // getExtras() must return a bundle here; each missing key falls back to 0.
        clockId = getIntent().getExtras().getInt("id", 0);
        clockType = getIntent().getExtras().getInt("clockType", 0);
        type = getIntent().getExtras().getInt("type", 0);
        fragments = new ArrayList<>();
        // With no check-in id there is no content to show, so the content tab is hidden and the
        // invite tab starts checked to match the invite card built below.
        if (clockId == 0) {
            tvTitle.setText("邀请卡");
            btnCardContent.setVisibility(View.GONE);
            btnCardDay.setEnabled(true);
            btnCardInvite.setChecked(true);
        } else {
            tvTitle.setText("打卡");
            btnCardContent.setVisibility(View.VISIBLE);
        }
        content = getIntent().getStringExtra("content");
        // Card kind chosen for the first page, e.g. id 0 gives 3, id 42 with type 5 gives 5, and
        // id 42 with type 2 gives 1.
        if (clockId == 0) {
            ClockFinishFragment productFragment = ClockFinishFragment.newInstance(3, clockId,clockType);
            fragments.add(productFragment);
        } else {
            if(type == 5){
                ClockFinishFragment productFragment = ClockFinishFragment.newInstance(5, clockId,clockType);
                fragments.add(productFragment);
            } else {
                ClockFinishFragment productFragment = ClockFinishFragment.newInstance(1, clockId,clockType);
                fragments.add(productFragment);
            }
        }

        // The adapter shares the list rather than copying it, which the tab handlers rely on when
        // they refill it.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        cardContent.setAdapter(pagerAdapter);
        cardContent.setOffscreenPageLimit(1);
        // Paging is turned off, so the page changes only through the radio buttons.
        cardContent.setPagingEnabled(false);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        int what = msg.what;
    }

    /**
     * The tab cases share one order. Drop the pager's child views, clear the list, and notify
     * while it is empty so the adapter discards the old fragment. Then add the new one and set the
     * adapter again so page 0 is rebuilt from it.
     */
    @OnClick({R.id.iv_left, R.id.btn_card_content, R.id.btn_card_day, R.id.btn_card_invite, R.id.btn_card_achivement, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_card_content:
                Log.i(className, "onViewClicked: 1");
                cardContent.removeAllViewsInLayout();
                fragments.clear();
                pagerAdapter.notifyDataSetChanged();
                // Rebuilds the same kind initData chose for a non-zero id: 5 when type is 5,
                // otherwise 1.
                if(type == 5){
                    fragments.add(ClockFinishFragment.newInstance(5, clockId,clockType));
                } else {
                    fragments.add(ClockFinishFragment.newInstance(1, clockId,clockType));
                }
                cardContent.setAdapter(pagerAdapter);
                break;
            case R.id.btn_card_day:
                cardContent.removeAllViewsInLayout();
                fragments.clear();
                pagerAdapter.notifyDataSetChanged();
                // Day card is kind 2, invite card kind 3, achievement card kind 4.
                fragments.add(ClockFinishFragment.newInstance(2, clockId,clockType));
                cardContent.setAdapter(pagerAdapter);
                break;
            case R.id.btn_card_invite:
                cardContent.removeAllViewsInLayout();
                fragments.clear();
                pagerAdapter.notifyDataSetChanged();
                fragments.add(ClockFinishFragment.newInstance(3, clockId,clockType));
                cardContent.setAdapter(pagerAdapter);
                break;
            case R.id.btn_card_achivement:
                cardContent.removeAllViewsInLayout();
                fragments.clear();
                pagerAdapter.notifyDataSetChanged();
                fragments.add(ClockFinishFragment.newInstance(4, clockId,clockType));
                cardContent.setAdapter(pagerAdapter);
                break;
            // Three cases: no id copies the app download link, the content tab checked copies a
            // share page for this check-in, and any other tab copies the download page link.
            case R.id.iv_copy:
                if (clockId == 0) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText("https://a.app.qq.com/o/simple.jsp?pkgname=com.torbebex.client");

                    showToast("已复制APP下载链接");
                } else if (btnCardContent.isChecked()) {
                    // The debug flag only chooses the host; both branches append clockId as the id
                    // query value.
                    if (AppContext.isDebug) {
                        String shareUrl = "http://dev.studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id="+ clockId;
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(shareUrl);
                    } else {
                        String shareUrl = "http://studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id="+ clockId;
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(shareUrl);
                    }
                    showToast("已复制你的打卡内容链接");
                } else {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText("https://studyapp.example/appPageIelts/appDownload/appDownload.html");

                    showToast("已复制APP下载链接");
                }
                break;
        }

    }

    /**
     * Pager adapter over a list owned by the activity: count and items are read live from it on
     * each call.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments = null;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // Forces the pager to rebuild its pages whenever the fragment list changes
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }


}
