/*
 * Hosts a two-page social feed: a ViewPager of two SocialTabFragment pages with matching tab
 * headers, plus a video upload flow. Tab clicks go through selectTab and swipes through the page
 * listener; both reset the headers and then style the chosen one. A main-thread UploadVideoEvent
 * shows the upload bar, uploads the local file through TencentUploadManager, stores the returned
 * URL on the event and hands it to NewestSocialPresenter.publishVideo. The presenter reports back
 * through onPostSocialSuccess or onMessageResult, and each of them hides the upload bar and
 * deletes the local file.
 */
package com.torbebex.client.ui.social.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TencentUploadManager;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.PostSocialBackData;
import com.torbebex.client.eventbus.UploadVideoEvent;
import com.torbebex.client.eventbus.addVideoEvent;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.fragment.social.SocialTabFragment;
import com.torbebex.client.ui.social.contract.NewestSocialContract;
import com.torbebex.client.ui.social.presenter.NewestSocialPresenter;
import com.torbebex.client.utils.PlayAudioListener;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class SocialFragment extends BaseFragment<NewestSocialPresenter> implements NewestSocialContract.View {

    public TextView newTabText;
    public View newUnreadDot;
    public View newTabLine;
    public RelativeLayout newTab;
    public TextView hotTabText;
    public View hotTabLine;
    public RelativeLayout hotTab;
    public LinearLayout prepareGroup;
    public CustomViewPager viewPager;
    public LinearLayout uploadGroup;
    public ImageView uploadImage;
    public LinearLayout topLayout;
    /**
     * Set once the second tab has been shown; from then on resetTabs keeps the unread dot hidden.
     */
    public boolean hasVisitedFriendTab = false;
    public MainActivity mainActivity;
    /**
     * -1 until the first selectTab or page change, then the last selected page index.
     */
    public int selectedTabIndex = -1;
    /**
     * Built in initView with exactly two pages, hot at index 0 and new at index 1; the adapter
     * returns these same instances.
     */
    public List<SocialTabFragment> tabFragments;

    public void onResumeVisible() {

    }

    @Override
    public NewestSocialPresenter createPresenter() {
        return new NewestSocialPresenter(this);
    }

    /**
     * Applies the selected style (highlight colour, 21sp, fake bold, underline shown); callers run
     * resetTabs first so only one header looks selected.
     */
    public final void showHotTabSelected() {
        hotTabText.setTextColor(Color.parseColor("#4c8bf2"));
        hotTabText.setTextSize(21);
        hotTabLine.setVisibility(View.VISIBLE);
        hotTabText.getPaint().setFakeBoldText(true);
    }

    /**
     * Besides the selected style, it records the visit, so the unread dot stays hidden in every
     * later resetTabs.
     */
    public final void showNewTabSelected() {
        newTabText.setTextColor(Color.parseColor("#4c8bf2"));
        newTabText.setTextSize(21);
        newTabLine.setVisibility(View.VISIBLE);
        hasVisitedFriendTab = true;
        newUnreadDot.setVisibility(View.GONE);
        newTabText.getPaint().setFakeBoldText(true);
    }

    /**
     * Puts both headers back to grey, 17sp, normal weight, no underline; the unread dot comes back
     * only while the second tab has never been selected.
     */
    public final void resetTabs() {
        newTabText.setTextColor(Color.parseColor("#505253"));
        newTabText.setTextSize(17);
        newTabText.getPaint().setFakeBoldText(false);
        newTabLine.setVisibility(View.GONE);
        newUnreadDot.setVisibility(hasVisitedFriendTab ? View.GONE : View.VISIBLE);
        hotTabText.setTextColor(Color.parseColor("#505253"));
        hotTabText.setTextSize(17);
        hotTabText.getPaint().setFakeBoldText(false);
        hotTabLine.setVisibility(View.GONE);
    }

    private void onHotTabClick(View view) {
        selectTab(0);
    }

    private void onNewTabClick(View view) {
        selectTab(1);
    }

    /**
     * Static because it uses no fragment state: it posts a click statistics event on the default
     * EventBus, then calls WxConfigUtils.onBackFlow.
     */
    private static void onBackFlowClick(View view) {
        EventBus.getDefault().post(
            new AlpacaClickEvent.Builder().setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK).setClickName(Constants.StatisticsEventId.COMMUNITY_GROUP_CLICK).setExtendString("社区-备考群点击").build()
        );
        WxConfigUtils.onBackFlow("counselor", "社区-备考群点击");
    }

    /**
     * Moves the pager and restyles the headers; a position other than 0 or 1 leaves both tabs
     * unselected. selectedTabIndex is updated before the pager moves.
     */
    public final void selectTab(int position) {
        selectedTabIndex = position;
        viewPager.setCurrentItem(position);
        resetTabs();
        switch (position) {
            case 0:
                showHotTabSelected();
                break;
            case 1:
                showNewTabSelected();
                break;
        }
    }

    /**
     * Returns quietly before initView has built the list; otherwise it indexes tabFragments by the
     * pager's current page, so the list order must match the adapter.
     */
    public void refreshCurrentTab() {
        if (tabFragments == null || tabFragments.size() == 0) {
            return;
        }
        SocialTabFragment currentFragment = tabFragments.get(viewPager.getCurrentItem());
        currentFragment.resetAndRefresh();
    }

    public void stopAudio() {
        PlayAudioListener.getInstance().stopPlayRecord();
    }

    /**
     * Needs an event whose video URL was set by the upload. Duration is divided by 1000 with
     * integer division, so 12500 becomes 12.
     */
    public final void submitVideo(UploadVideoEvent event) {
        if (presenter != null) {
            presenter.publishVideo(event.getType(), event.getVideoUrl(), event.getTitle(), event.getPath(), event.getVideo().getWidth(), event.getVideo().getHeight(), event.getVideo().getDuration() / 1000L);
        }
    }

    public void onDataLoaded() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_social1;
    }

    @Override
    public void initView(View view) {
        // Pushes the top bar down by the status bar height; the cast requires topLayout's parent
        // to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        topLayout.setLayoutParams(layoutParams);
        // Runs before the page listener is attached, so the hot tab is styled here directly.
        selectTab(0);
        mainActivity = (MainActivity) getActivity();
        hotTab.setOnClickListener(this::onHotTabClick);
        newTab.setOnClickListener(this::onNewTabClick);
        ImageLoader.getInstance().loadImage(uploadImage, "http://res.media.example/ielts/20201230/20def7942674282277c3714ed7ea6ce0.gif");
        prepareGroup.setOnClickListener(SocialFragment::onBackFlowClick);
        // Page order fixes the tab mapping: argument 1 sits at page 0 (hot) and argument 3 at page
        // 1 (new).
        tabFragments = new ArrayList<>();
        tabFragments.add(SocialTabFragment.newInstance(1));
        tabFragments.add(SocialTabFragment.newInstance(3));
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }

            // Pages are kept alive instead of being destroyed.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }
        });

        // Keeps the headers in step with swipes; any page other than 0 styles the second tab.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                selectedTabIndex = position;
                resetTabs();
                switch (position) {
                    case 0:
                        showHotTabSelected();
                        break;
                    default:
                        showNewTabSelected();
                }

            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setPagingEnabled(true);
    }

    @Override
    public void bindViews(View view) {
        hotTabText = view.findViewById(R.id.tv_tab_hot);
        hotTabLine = view.findViewById(R.id.view_hot_line);
        hotTab = view.findViewById(R.id.rl_tab_hot);
        newTabText = view.findViewById(R.id.tv_tab_new);
        newUnreadDot = view.findViewById(R.id.view_new_unread);
        newTabLine = view.findViewById(R.id.view_new_line);
        newTab = view.findViewById(R.id.rl_tab_new);
        prepareGroup = view.findViewById(R.id.ll_prepare_group);
        viewPager = view.findViewById(R.id.mViewPager);
        uploadGroup = view.findViewById(R.id.rl_upload);
        uploadImage = view.findViewById(R.id.mUpload);
        topLayout = view.findViewById(R.id.ll_top);
    }

    /**
     * Failure path from the presenter: it hides the upload bar, shows the message and deletes the
     * local video. Exceptions are printed, not rethrown.
     */
    @Override
    public void onMessageResult(String msg, String filePath) {
        try {
            uploadGroup.setVisibility(View.GONE);
            showToast(msg);
            FileUtils.deleteFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostSocialSuccess(PostSocialBackData postSocialBackData, String file) {
        try {
            FileUtils.deleteFile(file);
            if (postSocialBackData != null && postSocialBackData.getData() != null) {
                EventBus.getDefault().post(new addVideoEvent(postSocialBackData));
            }
            uploadGroup.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread, so it may touch views. The upload name is "video" plus the current
     * milliseconds plus ".mp4", for example video123.mp4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadVideo(UploadVideoEvent event) {
        uploadGroup.setVisibility(View.VISIBLE);
        TencentUploadManager.upload(event.getPath(), "", "video" + System.currentTimeMillis() + ".mp4", new TencentUploadManager.UploadListener() {
            @Override
            public void onError(String info) {
                showToast(info);
                uploadGroup.setVisibility(View.GONE);
            }

            @Override
            public void onFinish(String url) {
                event.setVideoUrl(url);
                submitVideo(event);
            }

            @Override
            public void onStart() {

            }
        }, true);
    }
}
