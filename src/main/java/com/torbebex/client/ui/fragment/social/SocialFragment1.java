/*
 * Hosts a two-page social feed screen: a pair of tab headers drive a swipeable pager holding two
 * prebuilt SocialTabFragment pages, built with 1 and 3, and the header styling stays in step
 * whether the user taps a header or swipes. Both paths run resetTabStyles and then one highlight
 * method, and hasNewUnread, shared by those steps, keeps the second tab's unread dot hidden once
 * that tab has been shown. Two header entries open a circle screen (or login) and a study-group
 * entry (a mini program or a dialog). A main-thread event subscriber uploads a recorded video
 * file, then posts the returned key with the event's metadata to the server. It shows an upload
 * indicator while this runs and deletes the local file after a "success" reply or a network error.
 */
package com.torbebex.client.ui.fragment.social;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.PostSocialBackData;
import com.torbebex.client.eventbus.UploadVideoEvent;
import com.torbebex.client.eventbus.addVideoEvent;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.activity.oral.adapter.ClickPlayAudioListener;
import com.torbebex.client.ui.activity.social.KnowledgeCircleActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.ImageLoader;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.utils.UpLoadUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialFragment1 extends BaseFragment {


    @BindView(R.id.tv_tab_hot)
    TextView tvTabHot;
    @BindView(R.id.view_hot_line)
    View viewHotLine;
    @BindView(R.id.rl_tab_hot)
    RelativeLayout rlTabHot;
    @BindView(R.id.tv_tab_new)
    TextView tvTabNew;
    @BindView(R.id.view_new_unread)
    View viewNewUnread;
    @BindView(R.id.view_new_line)
    View viewNewLine;
    @BindView(R.id.rl_tab_new)
    RelativeLayout rlTabNew;
    @BindView(R.id.ll_info_circle)
    LinearLayout llInfoCircle;
    @BindView(R.id.ll_prepare_group)
    LinearLayout llPrepareGroup;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;


    private MainActivity mainActivity;
    @BindView(R.id.rl_upload)
    LinearLayout rlUpload;
    @BindView(R.id.mUpload)
    ImageView mUpload;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;


    private List<SocialTabFragment> tabFragments;
    /**
     * Starts false and is set true the first time the second tab is highlighted. resetTabStyles
     * shows the unread dot only while it is still false, so once that tab has been opened the dot
     * stays hidden for the rest of this fragment's life.
     */
    private boolean hasNewUnread = false;
    /**
     * Local file of the video being uploaded, deleted once the post request finishes.
     */
    private String localVideoPath;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_social1;
    }

    @Override
    public void loadData() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Holds the last selected index, written by selectTab and by the page listener; it is -1
     * before any tab has been chosen.
     */
    private int currentTab = -1;

    @Override
    public void initViews(View view) {

        // 为状态栏留出顶部边距
        ViewGroup.LayoutParams layoutParams = ll_top.getLayoutParams();
        // The cast requires ll_top's layout params to be LinearLayout params, meaning its parent
        // must be a LinearLayout; any other parent makes this throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
        params.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        ll_top.setLayoutParams(params);

        selectTab(0); // 初始选中
        mainActivity = (MainActivity) getActivity();

        rlTabHot.setOnClickListener(v -> onTabHotClick(v));
        rlTabNew.setOnClickListener(v -> onTabNewClick(v));

        // Loads the image shown inside the upload area, which is visible only while rlUpload is
        // shown during an upload.
        ImageLoader.from(getContext()).loadImage(mUpload, "http://res.cdn.example/ielts/20201230/20def7942674282277c3714ed7ea6ce0.gif");

        llInfoCircle.setOnClickListener(v -> onInfoCircleClick(v));
        llPrepareGroup.setOnClickListener(v -> onPrepareGroupClick(v));

        // 初始化ViewPager
        tabFragments = new ArrayList<>();
        // Position 0 (the hot tab) gets the page built with 1 and position 1 (the new tab) gets
        // the page built with 3. This order must match selectTab and onPageSelected, which treat 0
        // as hot and any other index as new.
        tabFragments.add(SocialTabFragment.newInstance(1));
        tabFragments.add(SocialTabFragment.newInstance(3));

        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances already held in tabFragments rather than creating new
                // ones, so refreshCurrentTab reaches the same page objects the pager displays.
                return tabFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // 不调用super，保留已创建的页面
            }
        });


        // Swipes reach this listener, which repeats selectTab's reset-then-highlight sequence so
        // the headers match the page whichever way the change came. Any position other than 0 is
        // styled as the new tab.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                resetTabStyles();
                if (position == 0) {
                    highlightHotTab();
                } else {
                    highlightNewTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setPagingEnabled(true);


    }

    private void onTabHotClick(View view) {
        selectTab(0);
    }

    private void onTabNewClick(View view) {
        selectTab(1);
    }

    private void onInfoCircleClick(View view) {
        // Logged-in users trigger an analytics event and the circle screen. Everyone else is sent
        // to the login screen, started from this fragment with true.
        if (AppContext.isLoggedIn) {
            MobclickAgent.onEvent(getContext(), "The_entrance_to_my_data_circle");
            navigateTo(KnowledgeCircleActivity.class);
        } else {
            OneLoginActivity.startFromFragment(this,true);
        }
    }

    private void onPrepareGroupClick(View view) {
        // The checks run in order. Missing config or data shows a retry toast. A non-empty mini
        // program path logs a "counselor" operation event and opens the mini program. An empty or
        // null path falls back to the dialog. getCommunityStudy() is dereferenced without its own
        // check, so it must be present whenever getData() is.
        if (Constants.AppConfig.configData == null || Constants.AppConfig.configData.getData() == null) {
            showToast("获取分享信息失败，请重新登录后重试");
        } else if (!TextUtils.isEmpty(Constants.AppConfig.configData.getData().getCommunityStudy().getMiniprogramPath())) {
            EventBus.getDefault().post(new SaveUserOperationEvent("counselor"));
            WxShareUtil.openMiniProgram(Constants.AppConfig.configData.getData().getCommunityStudy().getMiniprogramPath());
        } else {
            showWeChatGroupDialog();
        }
    }

    /**
     * Reached only from onPrepareGroupClick after configData and its data were found non-null. The
     * advisor WeChat code appears in the shown text and is also passed as a separate argument.
     * Only the second line of the hint is recoloured.
     */
    private void showWeChatGroupDialog() {
        SpannableString hintColor = SpannableUtil.changeTextColor(Color.parseColor("#ffff33"),
                new SpannableString("名师答疑，考生互助\n加入海豚备考互助群"),
                "加入海豚备考互助群");
        ShowFlowDialogUtils.showCommonDialog(
                getContext(),
                "备考群",
                SpannableStringBuilder.valueOf(hintColor),
                "备考顾问微信号：" + Constants.AppConfig.configData.getData().getCommunityStudy().getWxCode(),
                "1.打开微信选择“+”菜单中“添加好友”\n2.粘贴微信号，即可搜索并添加顾问",
                R.drawable.intro_20200313,
                Constants.AppConfig.configData.getData().getCommunityStudy().getWxCode(),
                null,
                false);
    }

    /**
     * This is the tap entry point: it records the index, moves the pager, then restyles the
     * headers. An index other than 0 or 1 still resets both headers but highlights neither.
     */
    private void selectTab(int position) {
        currentTab = position;

        // 切换ViewPager
        mViewPager.setCurrentItem(position);

        // 更新Tab样式
        resetTabStyles();
        switch (position) {
            case 0:
                highlightHotTab();
                break;

            case 1:
                highlightNewTab();
                break;
        }
    }

    /**
     * Returns both headers to grey, 17sp, non-bold text with the underline hidden; a highlight
     * method then overrides one of them. The unread dot is shown only while hasNewUnread is false.
     */
    private void resetTabStyles() {
        tvTabNew.setTextColor(Color.parseColor("#505253"));
        tvTabNew.setTextSize(17);
        tvTabNew.getPaint().setFakeBoldText(false);
        viewNewLine.setVisibility(View.GONE);
        viewNewUnread.setVisibility(hasNewUnread ? View.GONE : View.VISIBLE);

        tvTabHot.setTextColor(Color.parseColor("#505253"));
        tvTabHot.setTextSize(17);
        tvTabHot.getPaint().setFakeBoldText(false);
        viewHotLine.setVisibility(View.GONE);
    }

    /**
     * Besides styling the header, this sets hasNewUnread, so every later reset keeps the dot
     * hidden.
     */
    private void highlightNewTab() {
        tvTabNew.setTextColor(Color.parseColor("#4c8bf2"));
        tvTabNew.setTextSize(21);
        viewNewLine.setVisibility(View.VISIBLE);
        hasNewUnread = true;
        viewNewUnread.setVisibility(View.GONE);

        tvTabNew.getPaint().setFakeBoldText(true);
    }

    private void highlightHotTab() {
        tvTabHot.setTextColor(Color.parseColor("#4c8bf2"));
        tvTabHot.setTextSize(21);
        viewHotLine.setVisibility(View.VISIBLE);

        tvTabHot.getPaint().setFakeBoldText(true);
    }

    public void refreshCurrentTab() {
        // Returns without doing anything when called before initViews has built the page list.
        // Otherwise it asks the page at the pager's current index to reset and reload.
        if (tabFragments == null || tabFragments.size() == 0) return;
        tabFragments.get(mViewPager.getCurrentItem()).resetAndRefresh();
    }

    // 停止试听
    public void stopPlayingAudio() {
        // Does nothing when no static player has been created; otherwise the shared play icons are
        // reset.
        if (ClickPlayAudioListener.mediaPlayer != null) {
            ClickPlayAudioListener.resetAllIcons();
        }
    }

    /**
     * Runs on the main thread, so the indicator can be shown directly. It shows rlUpload,
     * remembers the local path for later deletion, and uploads the file under "video" followed by
     * the current millisecond count and ".mp4". When the key arrives, the event is handed on to
     * postVideo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadVideo(UploadVideoEvent event) {
        rlUpload.setVisibility(View.VISIBLE);
        localVideoPath = event.getPath();
        UpLoadUtil.UpLoadVideoFile(new File(event.getPath()), "video" + System.currentTimeMillis() + ".mp4", new UpLoadUtil.keyListener() {
            @Override
            public void getKey(String key) {
                // From here on the event's path holds the uploaded key rather than the local file
                // path. The deleteFile calls in postVideo use localVideoPath.
                event.setPath(key);
                SocialFragment1.this.postVideo(event);
            }

            @Override
            public void error(String message) {
                // On upload failure the message from UpLoadUtil is shown and the indicator hidden.
                // postVideo is never reached, so the local file is left in place.
                showToast(message);
                rlUpload.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the post as form parameters: gambitId from the event type, content from the title, url
     * holding the uploaded key, with and height from the video, and longTime as the duration
     * divided by 1000 with truncation (for example, 15500 becomes 15). Each params call passes an
     * empty boolean array as OkGo's replace flag, and the casts keep each chained call typed as
     * PostRequest. The request is tagged with uuid, a tag OkGo can use to cancel requests.
     */
    private void postVideo(final UploadVideoEvent event) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(HttpUrl.saveClockDynamicUrl)
                .tag(uuid))
                .params("gambitId", event.getType(), new boolean[0]))
                .params("content", event.getTitle(), new boolean[0]))
                .params("url", event.getPath(), new boolean[0]))
                .params("with", event.getVideo().getWidth(), new boolean[0]))
                .params("height", event.getVideo().getHeight(), new boolean[0]))
                .params("longTime", event.getVideo().getDuration() / 1000L, new boolean[0])).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The indicator is hidden whether or not parsing succeeds. If parsing throws,
                // including on a null body or null data, a toast is shown.
                rlUpload.setVisibility(View.GONE);
                try {
                    PostSocialBackData data = GsonUtil.fromJson(response.body(), PostSocialBackData.class);
                    // The local video file is deleted and addVideoEvent posted only when msg is
                    // exactly "success".
                    if ("success".equals(data.getMsg())) {
                        FileUtils.deleteFile(localVideoPath);
                        EventBus.getDefault().post(new addVideoEvent(data));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("发布失败，请重试");
                }
            }

            // On a failed request the indicator is hidden, a network error toast is shown,
            // the path is deleted and a "net_error" analytics event is logged.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                rlUpload.setVisibility(View.GONE);
                showToast("网络错误，请重试");
                FileUtils.deleteFile(localVideoPath);
                MobclickAgent.onEvent(getContext(), "net_error");
            }
        });
    }

    public void onTabHidden() {
    }
}
