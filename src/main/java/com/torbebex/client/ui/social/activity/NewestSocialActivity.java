/*
 * Hosts a two-tab community feed and drives the video-posting flow. initViews binds the view
 * fields, and initListeners uses them, so it must run afterwards; it wires the click handlers and
 * builds the tab fragments and pager. An UploadVideoEvent shows the upload banner and uploads the
 * file. The returned URL and the video metadata then go to the presenter, whose callbacks
 * onMessageResult or onPostSocialSuccess hide the banner and delete the local file by name.
 */
package com.torbebex.client.ui.social.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.TencentUploadManager;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.PostSocialBackData;
import com.torbebex.client.eventbus.PostExpSuccess;
import com.torbebex.client.eventbus.UploadVideoEvent;
import com.torbebex.client.eventbus.addVideoEvent;
import com.torbebex.client.ui.social.contract.NewestSocialContract;
import com.torbebex.client.ui.fragment.social.SocialTabFragment;
import com.torbebex.client.ui.social.presenter.NewestSocialPresenter;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class NewestSocialActivity extends BaseActivity<NewestSocialPresenter> implements NewestSocialContract.View {

    public CustomActionbar actionBar;
    public LinearLayout prepareGroupLayout;
    public CustomViewPager viewPager;
    /**
     * Stays null until initListeners fills it, which is why refreshCurrentTab checks for null and
     * empty before indexing.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Index-aligned with fragments: the adapter pairs titles.get(i) with fragments.get(i) to label
     * each tab.
     */
    public final List<String> titles = new ArrayList<>();
    public ShadowLinearLayout wechatClubLayout;
    public ShadowLinearLayout wxLayout;
    /**
     * Banner that is visible only while an upload-and-publish cycle is in progress; every exit
     * path of that cycle sets it back to GONE.
     */
    public LinearLayout uploadLayout;
    public ImageView uploadImage;
    @Override
    public NewestSocialPresenter createPresenter() {
        // Passes this activity as the contract view the presenter reports to.
        return new NewestSocialPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_newest_social;
    }

    @Override
    public void initViews() {
        actionBar = (CustomActionbar) findViewById(R.id.mCustomActionbar);
        prepareGroupLayout = (LinearLayout) findViewById(R.id.ll_prepare_group);
        viewPager = (CustomViewPager) findViewById(R.id.mViewPager);
        uploadLayout = (LinearLayout) findViewById(R.id.rl_upload);
        uploadImage = (ImageView) findViewById(R.id.mUpload);
        wechatClubLayout = (ShadowLinearLayout) findViewById(R.id.wechat_club);
        wxLayout = (ShadowLinearLayout) findViewById(R.id.bt_wx);
    }


    /**
     * Runs on the main thread because it changes view visibility before starting the upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadVideo(UploadVideoEvent event) {
        uploadLayout.setVisibility(View.VISIBLE);
        // The remote file name is "video" plus the current millisecond time plus ".mp4", so
        // uploads started in different milliseconds get different names.
        TencentUploadManager.upload(event.getPath(),"", "video"+System.currentTimeMillis()+".mp4", new TencentUploadManager.UploadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(String result) {
                // Stores the returned URL on the event so that publishVideo can read everything it
                // needs from that one object.
                event.setVideoUrl(result);
                publishVideo(event);
            }

            @Override
            public void onError(String error) {
                // On failure the banner is hidden here and the presenter is never called, so no
                // delete of the local file happens on this path.
                showToast(error);
                uploadLayout.setVisibility(View.GONE);
            }
        },true);
    }

    @Override
    public void initListeners() {
        actionBar.getBtBackLeft().setOnClickListener(this::onBackClick);
        ImageLoader.getInstance().loadImage(uploadImage,"http://cdn.example/ielts/20201230/20def7942674282277c3714ed7ea6ce0.gif");
        // Static method reference, since the report needs no activity state.
        prepareGroupLayout.setOnClickListener(NewestSocialActivity::reportCounselorGroupClick);
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxConfigUtils.onBackFlow("社区列表-打卡群按钮点击");
            }
        });
        wechatClubLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics event is posted on the default bus before the back-flow call,
                // matching the order in reportCounselorGroupClick.
                AlpacaClickEvent alpacaClickEvent = new AlpacaClickEvent.Builder()
                        .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                        .setClickName(Constants.StatisticsEventId.CLOCK_TEACHER_COMMENT_CLICK)
                        .setExtendString("打卡活动-获得老师点评按钮点击")
                        .build();
                EventBus.getDefault().post(alpacaClickEvent);
                WxConfigUtils.onBackFlow("counselor", "社区列表-获得老师点评按钮点击");
            }
        });
        // Titles are added in the same order as the fragments below, so tab 0 is the first title
        // with newInstance(1) and tab 1 is the second with newInstance(3).
        titles.add("热门");
        titles.add("视频");
        fragments = new ArrayList<>();
        fragments.add(SocialTabFragment.newInstance(1));
        fragments.add(SocialTabFragment.newInstance(3));
        //初始化viewpager的适配器
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        viewPager.setPagingEnabled(true);
        // A limit of 2 covers both tabs, so neither fragment's page is torn down when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        //关联viewpager和tablayout
        actionBar.getTabLayout().setViewPager(viewPager);
    }

    private void onBackClick(View v) {
        finish();
    }

    private static void reportCounselorGroupClick(View v) {
        AlpacaClickEvent alpacaClickEvent = new AlpacaClickEvent.Builder()
                .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                .setClickName(Constants.StatisticsEventId.COMMUNITY_PREPARE_GROUP_CLICK)
                .setExtendString("社区-备考群点击")
                .build();
        EventBus.getDefault().post(alpacaClickEvent);
        WxConfigUtils.onBackFlow("counselor", "社区-备考群点击");
    }

    private void publishVideo(UploadVideoEvent event) {
        if (null != mPresenter) {
            // Duration uses integer division by 1000L, which truncates: 15999 becomes 15.
            mPresenter.publishVideo(event.getType(), event.getVideoUrl(), event.getTitle(), event.getPath(),
                    event.getVideo().getWidth(),event.getVideo().getHeight(),event.getVideo().getDuration()/1000L);
        }
    }

    public void refreshCurrentTab() {
        if (null == fragments || fragments.size() == 0) {
            return;
        }
        // The pager position doubles as an index into fragments because the adapter was built from
        // this same list. The cast holds because every entry added is a SocialTabFragment.
        int currentItemNum = viewPager.getCurrentItem();
        ((SocialTabFragment) (fragments.get(currentItemNum))).resetAndRefresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postExp(PostExpSuccess event) {
        ShowCommonDialogUtil.getInstance().showPostExpSuccess(this);
    }

    public void onRetry() {
        //刷新现在所在的fragment
        refreshCurrentTab();
    }

    @Override
    public void onMessageResult(String msg,String name) {
        try {
            // Hides the banner before anything else, so a failure in the toast or the file delete
            // cannot leave it showing; such exceptions are only printed.
            uploadLayout.setVisibility(View.GONE);
            showToast(msg);
            FileUtils.deleteFile(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostSocialSuccess(PostSocialBackData postSocialBackDataBackBean,String name) {
        try {
            FileUtils.deleteFile(name);
            // Broadcasts addVideoEvent only when both the response and its data are non-null. The
            // banner is hidden in either case unless the delete or the post throws.
            if (postSocialBackDataBackBean != null && postSocialBackDataBackBean.getData() != null) {
                EventBus.getDefault().post(new addVideoEvent(postSocialBackDataBackBean));
            }
            uploadLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
