/*
 * Displays one writing-practice item with its theme text, an optional image, an analysis video
 * that is locked unless the user is a member, has trial plays left or the item is free, and a tab
 * pager of reference, guidance, editing and record fragments. Launch helpers put extras into an
 * Intent, initParams reads them into fields, and loadDetail asks the presenter for the item. The
 * presenter answers through showDetail, which stores data and rebuilds the header and tabs via
 * updateView and initPagerContent. Previous and next change contentId and then call
 * reportPlayTime, which may post an UpdatePLEvent that this activity's UpdatePL subscriber answers
 * by reloading. Shared state includes the static Constants.transMode and Constants.User.vipLevel
 * and the trial-play counts in HttpUrl.vipEnergyMap.
 */
package com.torbebex.client.ui.experience.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.GetByWordEvent;
import com.client.ytkorean.library_base.event.UpdatePLEvent;
import com.client.ytkorean.library_base.event.UsePLEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.torbebex.client.widgets.StickyNestedScrollLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.homepage.JianYaMenuBean;
import com.torbebex.client.entity.ielts.FontSizeBean;
import com.torbebex.client.entity.written.WriteDetailData;
import com.torbebex.client.eventbus.SectionChaneFontSizeEvent;
import com.torbebex.client.ui.experience.adapter.WriteExpDetailTabAdapter;
import com.torbebex.client.ui.experience.contract.WriteExpDetailContract;
import com.torbebex.client.ui.experience.fragment.PopEditFragment;
import com.torbebex.client.ui.experience.fragment.WriteDetailBottomFragment;
import com.torbebex.client.ui.experience.fragment.WriteExpMyRecordFragment;
import com.torbebex.client.ui.experience.presenter.WriteExpDetailPresenter;
import com.torbebex.client.ui.ielts.category.adapter.FontSizeAdapter;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.MyClickListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * The activity is also the global-layout listener for the font-size popup's list; onGlobalLayout
 * explains why it listens once and then detaches.
 */
@SuppressLint("NonConstantResourceId")
public class WriteExpDetailActivity extends BaseActivity<WriteExpDetailPresenter> implements WriteExpDetailContract.View, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * View references filled by bindViews from the activity_write_task_detail layout; they stay
     * null until bindViews runs.
     */
    public StickyNestedScrollLayout stickyLayout;
    public CustomActionbar actionbar;
    public LinearLayout rootLayout;
    public TextView collectView;
    public TextView shareView;
    public ImageView transView;
    public TextView dateView;
    public TextView tagView;
    public TextView contentView;
    public NormalGSYVideoPlayer videoPlayer;
    public ViewPager viewPager;
    public ImageView vipPlayView;
    public ImageView videoCoverView;
    public ImageView detailImage;
    public ImageView fontSizeView;
    public TextView tvLast;
    public TextView tvNext;
    public RecyclerView tabRecycler;
    public FrameLayout speakBottomLayout;

    /**
     * Copied from data.getImageUrl() on each showDetail; showLargePicture opens the dialog only
     * when it is non-empty.
     */
    public String imageUrl = "";
    /**
     * Id of the item being shown; it starts from the "id" extra, may be replaced by an idList
     * entry in initParams, and changes on previous/next before a reload.
     */
    public int contentId;
    /**
     * sourceType and typeName are only passed through to the presenter's loadWriteDetail.
     */
    public int sourceType;
    public String typeName;
    public String pageTitle;
    /**
     * Requested tab index from the "viewPageIndex" extra; initPagerContent clamps it to the last
     * tab, e.g. 5 with four tabs becomes 3.
     */
    public int pageIndex;
    /**
     * Values 1 and 2 pick the statistics and back-flow labels used by the correction button; any
     * other value, including the default 0, takes the fallback label only.
     */
    public int function = 0;
    /**
     * Last item returned by the presenter; null until the first showDetail, which is why several
     * handlers check it.
     */
    public WriteDetailData.DataBean data;
    public WriteDetailBottomFragment bottomFragment;
    public WriteExpMyRecordFragment recordFragment;
    /**
     * Position within idList; -1 until a "currentPos" extra arrives. It is used only when idList
     * is non-empty.
     */
    public int listPosition = -1;
    /**
     * Optional ordered ids for previous/next; when empty, navigation falls back to data's lastId
     * and nextId.
     */
    public final List<Integer> idList = new ArrayList<>();
    /**
     * fragments and tabItems are kept parallel: index i of tabItems labels fragment i, and
     * onPageSelected relies on that when reading a title by page position.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final List<JianYaMenuBean.DataBean> tabItems = new ArrayList<>();

    /**
     * Mirrors Constants.transMode, where 1 means translated, and is read back from it in initView.
     */
    public boolean translated = false;
    /**
     * When false, both previous and next clicks return at once and showDetail draws both arrows
     * grey.
     */
    public boolean nextEnabled = true;

    /**
     * Time of the last successful detail load, or of initParams before that; reportPlayTime
     * compares against it to skip using a trial play on short views.
     */
    public long lastLoadTime;
    public final int vipEnergyKey = Constants.VipEnergy.WRITE_EXPERIENCE;
    /**
     * Remaining trial plays for this feature, read from HttpUrl.vipEnergyMap under vipEnergyKey;
     * it keeps its old value when the map has no entry.
     */
    public int playLimit;

    /**
     * These static accessors let anonymous inner classes, such as the page-change listener and the
     * posted Runnable, reach members through an explicit activity reference.
     */
    public static WriteExpDetailTabAdapter getTabAdapter(WriteExpDetailActivity Activity) {
        return Activity.tabAdapter;
    }

    public static List getTabItems(WriteExpDetailActivity Activity) {
        return Activity.tabItems;
    }

    public static void showFontSizePopupDelayed(WriteExpDetailActivity Activity) {
        Activity.showFontSizeDropDown();
    }

    public WriteExpDetailTabAdapter tabAdapter;

    /**
     * Must run before the first showDetail, because initPagerContent calls setSelectedPosition and
     * replaceData on tabAdapter. It starts with an empty list; the real tabs arrive in
     * initPagerContent.
     */
    private void initTabs() {
        tabRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new WriteExpDetailTabAdapter(new ArrayList<>());
        tabAdapter.setOnItemClickListener((adapter, view, position) -> onTabClick(adapter, view, position));
        tabRecycler.setAdapter(tabAdapter);
    }

    /**
     * Rebuilds the tabs and pager from data. content holds only the trimmed reference examples,
     * while trans interleaves each example with its video interpretation, each piece followed by a
     * blank line. E.g. example A with interpretation X and example B with none give content
     * "A\n\nB\n\n" and trans "A\n\nX\n\nB\n\n\n\n".
     */
    private void initPagerContent() {
        StringBuilder content = new StringBuilder();
        StringBuilder trans = new StringBuilder();
        if (data.getReferenceExamples() != null && data.getReferenceExamples().size() > 0) {
            for (int i = 0; i < data.getReferenceExamples().size(); i++) {
                trans.append(TextUtils.isEmpty(data.getReferenceExamples().get(i).getReferenceExample()) ? "" : data.getReferenceExamples().get(i).getReferenceExample().trim());
                trans.append("\n\n");
                trans.append(TextUtils.isEmpty(data.getReferenceExamples().get(i).getVideoInterpret()) ? "" : data.getReferenceExamples().get(i).getVideoInterpret().trim());
                trans.append("\n\n");

                content.append(TextUtils.isEmpty(data.getReferenceExamples().get(i).getReferenceExample()) ? "" : data.getReferenceExamples().get(i).getReferenceExample().trim());
                content.append("\n\n");
            }
        } else if (!TextUtils.isEmpty(data.getReferenceExample())) {
            content.append(data.getReferenceExample());
        } else {
            content.append(getString(R.string.experience_write_point_detail_tip_2));
        }
        // Both lists are cleared together so they stay parallel when a later load from
        // previous/next or UpdatePL rebuilds the tabs.
        if (fragments.size() > 0) {
            fragments.clear();
            tabItems.clear();
        }
        // When the reference list is non-empty this always holds, since every item adds a
        // blank-line separator even if its text is empty.
        if (!TextUtils.isEmpty(content.toString())) {
            tabItems.add(new JianYaMenuBean.DataBean(getString(R.string.experience_write_point_detail_tab_1), -1));
            // Only this first fragment receives the translation text, and it is kept in
            // bottomFragment so the translate toggle can refresh it.
            bottomFragment = WriteDetailBottomFragment.newInstanceWithTrans(1, content.toString(), trans.toString(), data.getEmphasisVocabulary(), data.getIsVip());
            fragments.add(bottomFragment);
        }
        // Guidance and topic-guidance tabs appear only when their text is non-empty, so the
        // editing and record tabs can sit at different indexes from one load to the next.
        if (!TextUtils.isEmpty(data.getGuidance())) {
            tabItems.add(new JianYaMenuBean.DataBean(getString(R.string.experience_write_point_detail_tab_2), -1));
            fragments.add(WriteDetailBottomFragment.newInstance(2, data.getGuidance(), data.getIsVip()));
        }
        if (!TextUtils.isEmpty(data.getTopicGuidance())) {
            tabItems.add(new JianYaMenuBean.DataBean(getString(R.string.experience_write_point_detail_tab_5), -1));
            fragments.add(WriteDetailBottomFragment.newInstance(2, data.getTopicGuidance(), data.getIsVip()));
        }
        // The editing and record tabs are always added last, so there are at least two tabs; the
        // record tab is the only one given an icon.
        tabItems.add(new JianYaMenuBean.DataBean(getString(R.string.experience_write_point_detail_tab_3), -1));
        fragments.add(PopEditFragment.newInstance(contentId));
        tabItems.add(new JianYaMenuBean.DataBean(getString(R.string.experience_write_point_detail_tab_4), R.mipmap.ic_write_exp_detail_aipg));
        recordFragment = WriteExpMyRecordFragment.newInstance(contentId, "1");
        fragments.add(recordFragment);

        // A new adapter is set on every load; an offscreen limit equal to the tab count keeps
        // every page's fragment alive while swiping.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(fragments.size());
        // Clamps an out-of-range "viewPageIndex" extra to the last tab.
        if (pageIndex >= fragments.size()) {
            pageIndex = fragments.size() - 1;
        }
        viewPager.setCurrentItem(pageIndex);
        // The tab highlight is set to the same index as the pager so the two start in step.
        tabAdapter.setSelectedPosition(pageIndex);
        tabAdapter.replaceData(tabItems);
    }

    /**
     * Tab clicks move the pager; swipes go the other way through onPageSelected, which is
     * registered in initView.
     */
    private void onTabClick(BaseQuickAdapter adapter, View view, int position) {
        tabAdapter.setSelectedPosition(position);
        viewPager.setCurrentItem(position);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Callback handed to HuaWeiBottomUtils.hasBar in initView; it sets the bottom area's bottom
     * margin to the navigation-bar height that HuaWeiBottomUtils reports.
     */
    private void adjustBottomMargin(boolean hasBar) {
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) speakBottomLayout.getLayoutParams();
        bottomParams.bottomMargin = HuaWeiBottomUtils.getNavigationBarHeight(getActivity());
        speakBottomLayout.setLayoutParams(bottomParams);
    }

    /**
     * Launch helpers. Every one puts the item id under "id"; the others add the extras initParams
     * reads, and any extra left out keeps its field default.
     */
    public static void startWithId(Context context, int id) {
        Intent starter = new Intent(context, WriteExpDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    public static void startWithSource(Context context, int id, int sourceType) {
        Intent starter = new Intent(context, WriteExpDetailActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("source", sourceType);
        context.startActivity(starter);
    }

    public static void startWithFunction(Context context, int id, int function, String title, String type) {
        Intent starter = new Intent(context, WriteExpDetailActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("function", function);
        starter.putExtra("title", title);
        starter.putExtra("typeName", type);
        context.startActivity(starter);
    }

    public static void startWithPageIndex(Context context, int id, int function, String title, String type, int pageIndex) {
        Intent starter = new Intent(context, WriteExpDetailActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("function", function);
        starter.putExtra("title", title);
        starter.putExtra("typeName", type);
        starter.putExtra("viewPageIndex", pageIndex);
        context.startActivity(starter);
    }

    /**
     * listPosition should index into idList; initParams swaps in idList's id only when 0 <=
     * listPosition < size, and otherwise keeps the "id" extra.
     */
    public static void startWithIdList(Context context, int id, int function, String title, String type, int listPosition, ArrayList<Integer> idList) {
        Intent starter = new Intent(context, WriteExpDetailActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("function", function);
        starter.putExtra("title", title);
        starter.putExtra("typeName", type);
        starter.putExtra("currentPos", listPosition);
        starter.putIntegerArrayListExtra("idList", idList);
        context.startActivity(starter);
    }

    /**
     * Passing false turns off previous/next for this screen.
     */
    public static void startWithNextEnable(Context context, int id, String title, boolean nextEnable) {
        Intent starter = new Intent(context, WriteExpDetailActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("title", title);
        starter.putExtra("isNextEnable", nextEnable);
        context.startActivity(starter);
    }

    /**
     * Fills the header from data: word lookup on the theme text, video locking and autoplay, the
     * image, the tag and date rows, the collect icon, and finally the tabs. It runs once per
     * showDetail.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void updateView() {
        LogUtil.d(TAG, "updateView");
        // Tapping a word in the content looks it up
        contentView.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void onLongPress() {
            }

            @Override
            public void onDoubleClick() {

            }

            @Override
            public void onTextSelected(String word) {
                // A tapped space or an empty selection is ignored; any other word is broadcast as
                // a GetByWordEvent for a subscriber to look up.
                if (!TextUtils.equals(" ", word) && !TextUtils.equals("", word)) {
                    EventBus.getDefault().post(new GetByWordEvent(word));
                }
            }
        }));

        // Access rule used here and in the tap handlers: the video plays when the user is a
        // member, has trial plays left, or the item is free (getIsVip() == 0). E.g. a non-member
        // with playLimit 0 on an item with isVip 1 sees the cover with the purchase icon and
        // nothing plays.
        String coverUrl = Constants.VideoImageParam.getCoverUrl(data.getVideoAnalysis());
        // No video URL hides the player and both overlays.
        if (TextUtils.isEmpty(data.getVideoAnalysis())) {
            videoPlayer.setVisibility(View.GONE);
            videoCoverView.setVisibility(View.GONE);
            vipPlayView.setVisibility(View.GONE);
        } else {
            if (Constants.User.vipLevel > 0 || playLimit > 0) {
                videoCoverView.setVisibility(View.GONE);
                vipPlayView.setImageResource(R.mipmap.xiezuo_tiyan_0701);
            } else {
                if (data.getIsVip() == 0) {
                    videoCoverView.setVisibility(View.GONE);
                    vipPlayView.setImageResource(R.mipmap.xiezuo_tiyan_0701);
                } else {
                    videoCoverView.setVisibility(View.VISIBLE);
                    vipPlayView.setImageResource(R.mipmap.goumai_0701);
                }
            }
            // The player is set up even for locked items, so tapping an overlay can start it later
            // without a reload.
            videoPlayer.setVisibility(View.VISIBLE);
            vipPlayView.setVisibility(View.VISIBLE);
            videoPlayer.setUp(data.getVideoAnalysis(), true, "");
            // The same cover URL loads into a new thumbnail view for the player and into the
            // separate cover overlay shown over locked videos.
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getActivity()).load(coverUrl).into(imageView);
            Glide.with(getActivity()).load(coverUrl).into(videoCoverView);
            videoPlayer.setThumbImageView(imageView);
            // Autoplay needs both a connection and access, and hides the play overlay when it
            // starts; unlike the tap handlers, it does not post a UsePLEvent.
            if (NetWorkUtil.isNetworkConnected(getActivity())) {
                if (Constants.User.vipLevel > 0 || playLimit > 0 || data.getIsVip() == 0) {
                    videoPlayer.startPlayLogic();
                    vipPlayView.setVisibility(View.GONE);
                }
            }
        }

        // Listeners are set again on every load, each replacing the previous one.
        detailImage.setOnClickListener(this::showLargePicture);
        videoCoverView.setOnClickListener(this::onVideoPlayClick);
        vipPlayView.setOnClickListener(this::onCoverPlayClick);

        if (!TextUtils.isEmpty(data.getImageUrl())) {
            detailImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(detailImage, data.getImageUrl());
        } else {
            detailImage.setVisibility(View.GONE);
        }

        contentView.setText(data.getTheme());

        // INVISIBLE keeps the row's space when only one of tag and date is present; the check
        // further down removes both with GONE when neither exists.
        if (!TextUtils.isEmpty(data.getGambit())) {
            tagView.setText(data.getGambit());
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.INVISIBLE);
        }
        // A topic date of 0 counts as absent; any other value is formatted as yyyy-MM-dd into the
        // tip string.
        if (data.getTopicDate() != 0) {
            dateView.setText(getString(R.string.experience_write_point_detail_tip_1, TimeUtil.longToString(data.getTopicDate(), "yyyy-MM-dd")));
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(data.getGambit()) && data.getTopicDate() == 0) {
            tagView.setVisibility(View.GONE);
            dateView.setVisibility(View.GONE);
        }

        // updateCollectIcon reads data, so it relies on showDetail having set data before this
        // call.
        updateCollectIcon();
        initPagerContent();
    }

    /**
     * Each listed view routes to onViewClicked, which dispatches on the view id.
     */
    @Override
    public void initListener() {
        findViewById(R.id.rl_pigai).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_collect).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_share).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_last).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_next).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_trans).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_font_size).setOnClickListener(this::onViewClicked);
    }

    /**
     * Re-enables the share button that onViewClicked disables during the request; a null result
     * returns without a dialog. The shared link is the share base URL with the returned id
     * appended.
     */
    @Override
    public void showShareResult(ShareBackData data) {
        if (shareView != null) {
            shareView.setEnabled(true);
        }
        if (data == null || data.getData() == null) return;
        ShowCommonDialogUtil.showShareLink(this, Constants.ShareUrl.WRITE_EXPERIENCE + data.getData().getId(), getString(R.string.share_experience_write_title), getString(R.string.share_experience_speak_summary));
    }

    /**
     * Subscriber for UpdatePLEvent, which reportPlayTime posts after previous/next changes
     * contentId; it refreshes playLimit from the shared map and reloads the current contentId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePL(UpdatePLEvent event) {
        // Skips the reload when the instance held by the activity manager is already finishing.
        if (MyActivityManager.getInstance().findActivity(WriteExpDetailActivity.class).isFinishing()) {
            return;
        }
        if (HttpUrl.vipEnergyMap.get(vipEnergyKey) != null) {
            playLimit = HttpUrl.vipEnergyMap.get(vipEnergyKey);
        }
        loadDetail();
    }

    /**
     * A collect request needs data for the item id; success comes back through onCollectSuccess.
     */
    public final void requestCollect() {
        if (data == null) return;

        if (presenter != null) {
            presenter.performExpAction(data.getId());
        }
    }

    /**
     * Passes this activity to the presenter as its contract view.
     */
    @Override
    public WriteExpDetailPresenter createPresenter() {
        return new WriteExpDetailPresenter(this);
    }

    /**
     * Success arrives in showDetail; the presenter is null-checked before use.
     */
    public final void loadDetail() {
        if (presenter != null) {
            presenter.loadWriteDetail(contentId, typeName, sourceType);
        }
    }

    /**
     * Font-size popup pieces, built once in showFontSizePopup and reused for every later
     * drop-down.
     */
    public PopupWindow fontSizePopup;
    public FontSizeAdapter fontSizeAdapter;
    public RecyclerView fontSizeRecycler;
    public ShadowRelativeLayout fontSizeRoot;
    /**
     * Current text size in sp for the theme text; 16 is the default and is one of the four popup
     * entries.
     */
    public int fontSize = 16;

    /**
     * Builds the popup on the first call and queues a show. The root starts INVISIBLE, and
     * onGlobalLayout then dismisses this first show and reveals the root, so the list has measured
     * sizes for the offsets in showFontSizeDropDown on later taps.
     */
    public final void showFontSizePopup() {
        if (fontSizePopup == null) {
            // Labels with sizes in sp, largest first; the chosen number is what onFontSizeSelected
            // posts.
            List<FontSizeBean> fontSizeBeans = new ArrayList<>();
            fontSizeBeans.add(new FontSizeBean("特大", 18));
            fontSizeBeans.add(new FontSizeBean("大", 17));
            fontSizeBeans.add(new FontSizeBean("中", 16));
            fontSizeBeans.add(new FontSizeBean("小", 14));

            fontSizePopup = new PopupWindow(this);
            fontSizePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            fontSizePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupwindow_font_size, null);
            fontSizePopup.setContentView(contentView);
            fontSizePopup.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
            fontSizePopup.setOutsideTouchable(false);
            fontSizePopup.setFocusable(true);


            fontSizeRecycler = contentView.findViewById(R.id.num_rv);
            fontSizeRoot = contentView.findViewById(R.id.mRlFontRoot);
            fontSizeRoot.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams fontSizeRvParam = (RelativeLayout.LayoutParams) fontSizeRecycler.getLayoutParams();
            // With a WRAP_CONTENT width, the list's measured width follows its items, which the x
            // offset in showFontSizeDropDown depends on.
            fontSizeRvParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            fontSizeRecycler.setLayoutParams(fontSizeRvParam);
            fontSizeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            fontSizeAdapter = new FontSizeAdapter(fontSizeBeans);
            fontSizeAdapter.setSelectedSize(fontSize);
            fontSizeAdapter.setOnItemClickListener((adapter, view, position) -> onFontSizeSelected(adapter, view, position));
            fontSizeRecycler.setAdapter(fontSizeAdapter);
            // Removed again in onGlobalLayout after the first layout pass.
            fontSizeRecycler.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        // The first drop-down is queued with post and shown through the static helper, so it runs
        // after the current pass of initView rather than inside it.
        fontSizeRecycler.post(new Runnable() {
            @Override
            public void run() {
                showFontSizePopupDelayed(WriteExpDetailActivity.this);
            }
        });
    }

    /**
     * Applies a chosen size: it dismisses the popup, records the size in the adapter and the
     * field, and broadcasts a SectionChaneFontSizeEvent that this activity also receives in
     * changeFontSize.
     */
    public final void onFontSizeSelected(BaseQuickAdapter adapter, View view, int position) {
        FontSizeBean fontSizeBean = fontSizeAdapter.getItem(position);
        if (fontSizeBean == null) return;
        if (fontSizePopup != null) {
            fontSizePopup.dismiss();
            fontSizeAdapter.setSelectedSize(fontSizeBean.getFontSizeInt());
            fontSize = fontSizeBean.getFontSizeInt();
            EventBus.getDefault().post(new SectionChaneFontSizeEvent(fontSize));
        }
    }

    /**
     * Changes only the theme text's size; when the event comes from onFontSizeSelected here, the
     * field is set twice with the same value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(SectionChaneFontSizeEvent event) {
        fontSize = event.getFontSize();
        contentView.setTextSize(fontSize);
    }

    /**
     * Back first leaves a full-screen video if one is showing; only otherwise does the normal back
     * handling run.
     */
    @Override
    public void handleBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.handleBackPressed();
    }

    /**
     * Does nothing when no image URL came with the item.
     */
    public final void showLargePicture(View view) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ShowCommonDialogUtil.getInstance().showLargePicDialog(this, imageUrl);
        }
    }

    /**
     * Tap on the cover overlay. With access, it posts a UsePLEvent for the item, hides both
     * overlays and starts playback. Without access, it logs a VIP click carrying the item id, or
     * "0" when data is null, and opens the privilege center after a login check.
     */
    public final void onVideoPlayClick(View view) {
        // Both tap handlers need a logged-in user; the inner check repeats it before launching the
        // privilege screen.
        if (BaseApplication.checkLogin(getActivity())) {
            if (Constants.User.vipLevel > 0 || playLimit > 0 || data.getIsVip() == 0) {
                EventBus.getDefault().post(new UsePLEvent(data.getId()));
                videoCoverView.setVisibility(View.GONE);
                vipPlayView.setVisibility(View.GONE);
                videoPlayer.startPlayLogic();
            } else {
                String name = "0";
                if (data != null) {
                    name = String.valueOf(data.getId());
                }
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.WRITE_VIDEO_VIP_CLICK).setExtendString("写作视频会员点击").setClickNickName(name).build());
                if (BaseApplication.checkLogin(getActivity())) {
                    launchActivity(NewestPrivilegeCenterActivity.class);
                }
            }
        }
    }

    /**
     * Same logic as onVideoPlayClick, bound to the play or purchase icon instead of the cover.
     */
    public final void onCoverPlayClick(View view) {
        if (BaseApplication.checkLogin(getActivity())) {
            if (Constants.User.vipLevel > 0 || playLimit > 0 || data.getIsVip() == 0) {
                EventBus.getDefault().post(new UsePLEvent(data.getId()));
                videoCoverView.setVisibility(View.GONE);
                vipPlayView.setVisibility(View.GONE);
                videoPlayer.startPlayLogic();
            } else {
                String name = "0";
                if (data != null) {
                    name = String.valueOf(data.getId());
                }
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.WRITE_VIDEO_VIP_CLICK).setExtendString("写作视频会员点击").setClickNickName(name).build());
                if (BaseApplication.checkLogin(getActivity())) {
                    launchActivity(NewestPrivilegeCenterActivity.class);
                }
            }
        }
    }

    /**
     * The presenter answers with showShareResult or showMessage, and both re-enable the share
     * button.
     */
    public final void requestShare() {
        if (presenter != null) {
            presenter.loadExpShareInfo(contentId);
        }
    }

    /**
     * Flips the collect flag locally after the request succeeds instead of reloading, e.g. 1
     * becomes 0 and the icon switches to the black drawable.
     */
    @Override
    public void onCollectSuccess() {
        if (data != null && collectView != null) {
            if (data.getIsCollection() == 1) {
                data.setIsCollection(0);
            } else {
                data.setIsCollection(1);
            }
            updateCollectIcon();
        }
    }

    /**
     * Places the popup above the font icon: x = icon width - list width + 8dp, y = -(icon height +
     * list height + 22dp). E.g. a 40x40px icon and a 300x60px list at a 3x density, where 8dp is
     * 24px and 22dp is 66px, give x = -236 and y = -166. It needs the popup built by
     * showFontSizePopup.
     */
    public final void showFontSizeDropDown() {
        fontSizePopup.showAsDropDown(fontSizeView,
                fontSizeView.getMeasuredWidth() - fontSizeRecycler.getMeasuredWidth() + DensityUtil.dip2px(getActivity(), 8.0F),
                -(fontSizeView.getMeasuredHeight() + fontSizeRecycler.getMeasuredHeight() + DensityUtil.dip2px(getActivity(), 22.0F)),
                Gravity.TOP);
    }

    /**
     * The error path also re-enables the share button, so a failed share does not leave it
     * disabled.
     */
    @Override
    public void showMessage(String msg) {
        if (shareView != null) {
            shareView.setEnabled(true);
        }
        showToast(msg);
    }

    /**
     * reportPlayTime(true) may still count a trial play for this view but never posts
     * UpdatePLEvent, so a destroyed screen asks for no reload; after that, all players are
     * released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        reportPlayTime(true);
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    /**
     * Runs after the popup list's first layout: it hides the initial invisible show, reveals the
     * root for later shows, and detaches itself so it fires only once.
     */
    @Override
    public void onGlobalLayout() {
        if (fontSizePopup != null) {
            fontSizePopup.dismiss();
        }
        if (fontSizeRoot != null) {
            fontSizeRoot.setVisibility(View.VISIBLE);
        }
        if (fontSizeRecycler != null) {
            fontSizeRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Pauses the shared video manager when the screen stops; any exception is only printed.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            GSYVideoManager.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                if (BaseApplication.checkLogin(getActivity())) {
                    requestCollect();
                }
                break;
            case R.id.iv_font_size:
                // Relies on fontSizePopup and fontSizeRecycler having been built by
                // showFontSizePopup in initView.
                showFontSizeDropDown();
                break;
            case R.id.iv_share:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.WRITE_DETAIL_CLICK).setClickNickName("分享").build());
                if (BaseApplication.checkLogin(getActivity())) {
                    // Disabled to block repeated share requests until showShareResult or
                    // showMessage turns it back on.
                    shareView.setEnabled(false);
                    requestShare();
                }
                break;
            case R.id.rl_pigai:
                // The two known function values log the click with a statistics event and make a
                // back-flow call; any other value makes only the back-flow call.
                if (function == 1) {
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                            .setClickName(Constants.StatisticsEventId.WRITE_EXPERIENCE_CORRECT_CLICK)
                            .setExtendString("写作机经_我要批改按钮点击")
                            .build());
                    WxConfigUtils.onBackFlow("counselor", "写作机经_我要批改按钮点击");
                } else if (function == 2) {
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                            .setClickName(Constants.StatisticsEventId.WRITE_VIEWPOINT_CORRECT_CLICK)
                            .setExtendString("写作观点库-关联练习_我要批改按钮点击")
                            .build());
                    WxConfigUtils.onBackFlow("counselor", "写作观点库-关联练习_我要批改按钮点击");
                } else {
                    WxConfigUtils.onBackFlow("counselor", "上周考场真题_我要批改按钮点击");
                }


                break;
            case R.id.tv_last:
                if (!nextEnabled) {
                    return;
                }
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.WRITE_DETAIL_CLICK).setClickNickName("上一篇").build());

                // There are two navigation modes. With an idList, it moves by position and stops
                // at index 0; without one, it follows data's lastId, where -1 means none. E.g.
                // idList [7, 9, 12] at position 0 shows the first-item toast, while position 2
                // moves to 1 and loads id 9.
                if ((idList.size() <= 0 && data != null && data.getLastId() != -1) || (idList.size() > 0 && listPosition > 0)) {
                    if (idList.size() > 0) {
                        listPosition--;
                        contentId = idList.get(listPosition);
                    } else {
                        contentId = data.getLastId();
                    }
                    // When reportPlayTime posts UpdatePLEvent, UpdatePL reloads with the new
                    // contentId.
                    reportPlayTime(false);
                } else {
                    showToast("已经是第一题了");
                }
                break;
            case R.id.tv_next:
                if (!nextEnabled) {
                    return;
                }
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.WRITE_DETAIL_CLICK).setClickNickName("下一篇").build());

                // Mirrors the previous case: it stops at the last list index, or when nextId is
                // -1.
                if ((idList.size() <= 0 && data != null && data.getNextId() != -1) || (idList.size() > 0 && listPosition < idList.size() - 1)) {
                    if (idList.size() > 0) {
                        listPosition++;
                        contentId = idList.get(listPosition);
                    } else {
                        contentId = data.getNextId();
                    }
                    reportPlayTime(false);
                } else {
                    showToast("已经是最后一题了");
                }
                break;
            // transMode is a static shared across screens, so the choice carries over to
            // other pages. initView reads it back on creation.
            case R.id.tv_trans:
                // Flipping the flag updates the icon and the shared mode, then refreshes only the
                // reference fragment, the one built with translation text.
                if (BaseApplication.checkLogin(getActivity())) {
                    translated = !translated;
                    if (translated) {
                        transView.setImageResource(R.mipmap.ic_cn1107);
                        Constants.transMode = 1;
                    } else {
                        transView.setImageResource(R.mipmap.ic_en1107);
                        Constants.transMode = 0;
                    }
                    if (bottomFragment != null) {
                        bottomFragment.updateContentView();
                    }
                }
                break;
        }
    }

    /**
     * Layout whose ids bindViews and initListener look up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_write_task_detail;
    }

    /**
     * Needs data to be non-null; a collection flag of 1 picks the yellow icon and any other value
     * the black one.
     */
    public final void updateCollectIcon() {
        if (data.getIsCollection() == 1) {
            TextViewDrawableUtils.setTextViewTopDrawable(getActivity(), collectView, R.drawable.collect_yellow190703);
        } else {
            TextViewDrawableUtils.setTextViewTopDrawable(getActivity(), collectView, R.drawable.collect_black190703);
        }
    }

    /**
     * Lets other code ask the record tab to reload; it does nothing before the first load creates
     * that tab.
     */
    public void refreshRecordFragment() {
        if (recordFragment != null) {
            recordFragment.refreshData();
        }
    }

    /**
     * Called with false on previous/next and with true on destroy. No trial play is used when the
     * view lasted under 5 seconds, or for a member, no trials left, no data, or a free item. E.g.
     * a non-member with playLimit 2 leaving a VIP item after 30 seconds posts UsePLEvent, while
     * the same exit after 3 seconds does not.
     */
    public final void reportPlayTime(boolean releaseVideo) {
        if (System.currentTimeMillis() - lastLoadTime < 5 * 1000) {
            // Shown for less than 5 seconds: no trial play is used up
            if (!releaseVideo) {
                EventBus.getDefault().post(new UpdatePLEvent());
            }
            return;
        }
        if (Constants.User.vipLevel > 0 || playLimit <= 0 || data == null || data.getIsVip() != 1) {
            if (!releaseVideo) {
                EventBus.getDefault().post(new UpdatePLEvent());
            }
            return;
        }
        // Non-member watched VIP content with remaining trial plays: use one up
        EventBus.getDefault().post(new UsePLEvent(vipEnergyKey, contentId));
    }

    /**
     * Success path from the presenter; a null response leaves the screen unchanged. Resetting
     * lastLoadTime makes the 5-second rule measure from this load.
     */
    @Override
    public void showDetail(WriteDetailData backData) {
        if (backData == null || backData.getData() == null) return;
        lastLoadTime = System.currentTimeMillis();
        hideLoading();
        data = backData.getData();

        // The translate toggle shows only when the item is accessible and the first reference
        // example has a video interpretation.
        if (Constants.User.vipLevel <= 0 && playLimit <= 0 && data.getIsVip() != 0) {
            transView.setVisibility(View.GONE);
        } else if (data.getReferenceExamples() == null || data.getReferenceExamples().size() <= 0 || TextUtils.isEmpty(data.getReferenceExamples().get(0).getVideoInterpret())) {
            transView.setVisibility(View.GONE);
        } else {
            transView.setVisibility(View.VISIBLE);
        }
        imageUrl = data.getImageUrl();
        updateView();
        // A new init helper configures the player on every load, after updateView has set it up.
        NormalVideoInitHelper initHelper = new NormalVideoInitHelper();
        initHelper.initPlayer(videoPlayer, getActivity());

        // Arrow colours follow data's lastId and nextId, where -1 means none, together with
        // nextEnabled; the idList position is not consulted.
        if (data.getLastId() != -1 && nextEnabled) {
            TextViewDrawableUtils.setTextViewTopDrawable(getActivity(), tvLast, R.drawable.left_black190703);
        } else {
            TextViewDrawableUtils.setTextViewTopDrawable(getActivity(), tvLast, R.drawable.left_grey190703);
        }
        if (data.getNextId() != -1 && nextEnabled) {
            TextViewDrawableUtils.setTextViewTopDrawable(getActivity(), tvNext, R.drawable.right_black190703);
        } else {
            TextViewDrawableUtils.setTextViewTopDrawable(getActivity(), tvNext, R.drawable.right_grey190703);
        }
    }

    /**
     * The first load uses the contentId chosen in initParams.
     */
    @Override
    public void loadData() {
        loadDetail();
    }

    /**
     * Reads the launch extras into fields; each one is applied only when present, so missing
     * extras keep their defaults. The trial-play count and the load time are set here as well.
     */
    @Override
    public void initParams() {
        super.initParams();
        if (HttpUrl.vipEnergyMap.get(vipEnergyKey) != null) {
            playLimit = HttpUrl.vipEnergyMap.get(vipEnergyKey);
        }
        lastLoadTime = System.currentTimeMillis();
        if (getIntent().hasExtra("id")) {
            contentId = getIntent().getIntExtra("id", -1);
        }
        if (getIntent().hasExtra("source")) {
            sourceType = getIntent().getIntExtra("source", 0);
        }
        if (getIntent().hasExtra("typeName")) {
            typeName = getIntent().getStringExtra("typeName");
        }
        if (getIntent().hasExtra("title")) {
            pageTitle = getIntent().getStringExtra("title");
        }
        if (getIntent().hasExtra("function")) {
            function = getIntent().getIntExtra("function", 0);
        }
        if (getIntent().hasExtra("viewPageIndex")) {
            pageIndex = getIntent().getIntExtra("viewPageIndex", 0);
        }
        if (getIntent().hasExtra("currentPos")) {
            listPosition = getIntent().getIntExtra("currentPos", 0);
        }
        if (getIntent().hasExtra("isNextEnable")) {
            nextEnabled = getIntent().getBooleanExtra("isNextEnable", true);
        }
        if (getIntent().hasExtra("idList")) {
            ArrayList<Integer> idListTemp = getIntent().getIntegerArrayListExtra("idList");
            if (idListTemp != null) idList.addAll(idListTemp);
        }
        // With a list, the entry at listPosition wins over the "id" extra. E.g. id 5, currentPos 2
        // and idList [3, 4, 8] give contentId 8, while currentPos -1 keeps 5.
        if (idList.size() > 0) {
            if (listPosition >= 0 && listPosition < idList.size()) {
                contentId = idList.get(listPosition);
            }
        }
    }

    /**
     * Sets up the immersive status bar and pushes the action bar below it, then restores the
     * translate icon from Constants.transMode. It also links pager swipes to tab selection and
     * statistics and prepares the font popup and the tab list.
     */
    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(this);
        StatusBarUtil.setMode(getActivity(), true, 0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionbar.getLayoutParams();
        params.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        actionbar.setLayoutParams(params);
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);

        if (!TextUtils.isEmpty(pageTitle)) {
            actionbar.setCenterText(pageTitle);
        }

        HuaWeiBottomUtils.hasBar(getActivity(), this::adjustBottomMargin);

        translated = Constants.transMode == 1;
        if (translated) {
            transView.setImageResource(R.mipmap.ic_cn1107);
        } else {
            transView.setImageResource(R.mipmap.ic_en1107);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title is looked up by page position in tabItems, which works because
                // tabItems and fragments are filled in the same order.
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName(Constants.StatisticsEventId.WRITE_DETAIL_TAB_CLICK)
                        .setClickNickName(((JianYaMenuBean.DataBean) getTabItems(WriteExpDetailActivity.this).get(position)).getTitle())
                        .build());
                if (getTabAdapter(WriteExpDetailActivity.this) != null) {
                    getTabAdapter(WriteExpDetailActivity.this).setSelectedPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        showFontSizePopup();

        initTabs();
    }

    /**
     * Fields stay null until this runs; initView and the data callbacks use most of them without
     * null checks.
     */
    @Override
    public void bindViews() {
        stickyLayout = findViewById(R.id.mStickyNestedScrollLayout);
        actionbar = findViewById(R.id.mActionbar);
        rootLayout = findViewById(R.id.mLlRoot);
        collectView = findViewById(R.id.iv_collect);
        shareView = findViewById(R.id.iv_share);
        transView = findViewById(R.id.tv_trans);
        dateView = findViewById(R.id.tv_date);
        tagView = findViewById(R.id.tv_tag);
        contentView = findViewById(R.id.tv_content);
        videoPlayer = findViewById(R.id.nice_player);
        viewPager = findViewById(R.id.mViewPager);
        vipPlayView = findViewById(R.id.iv_vip_play);
        videoCoverView = findViewById(R.id.iv_video_cover);
        detailImage = findViewById(R.id.detail_img);
        fontSizeView = findViewById(R.id.iv_font_size);
        tvLast = findViewById(R.id.tv_last);
        tvNext = findViewById(R.id.tv_next);
        tabRecycler = findViewById(R.id.mRvTab);
        speakBottomLayout = findViewById(R.id.rl_speak_bottom);
    }
}
