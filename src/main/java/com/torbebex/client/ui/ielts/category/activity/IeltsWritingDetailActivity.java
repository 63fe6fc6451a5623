/*
 * Shows one IELTS writing article with its prompt text, optional image and a tab pager of
 * examples, guidance, editing and personal records. Launch helpers put the article id and context
 * into the intent, and readIntentExtras copies them into fields. loadData asks the presenter to
 * fetch the article, and the presenter calls back showWriteDetail. That callback rebuilds the
 * parallel tabs and fragments lists and refreshes the bottom-bar icons. Moving to the previous or
 * next article changes articleId and then goes through handleEnergyUsage, whose UpdatePLEvent
 * returns to UpdatePL and reloads. Font size changes travel as a SectionChaneFontSizeEvent that
 * this activity also receives.
 */
package com.torbebex.client.ui.ielts.category.activity;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.GetByWordEvent;
import com.client.ytkorean.library_base.event.ReadRefreshEvent;
import com.client.ytkorean.library_base.event.UpdatePLEvent;
import com.client.ytkorean.library_base.event.UsePLEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.torbebex.client.widgets.StickyNestedScrollLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.JianYaMenuBean;
import com.torbebex.client.entity.ielts.FontSizeBean;
import com.torbebex.client.entity.ielts.IeltsWriteData;
import com.torbebex.client.entity.section.SectionCollectionResultData;
import com.torbebex.client.eventbus.ReadCollectEvent;
import com.torbebex.client.eventbus.SectionChaneFontSizeEvent;
import com.torbebex.client.ui.experience.adapter.WriteExpDetailTabAdapter;
import com.torbebex.client.ui.experience.fragment.PopEditFragment;
import com.torbebex.client.ui.experience.fragment.WriteDetailBottomFragment;
import com.torbebex.client.ui.experience.fragment.WriteExpMyRecordFragment;
import com.torbebex.client.ui.ielts.category.adapter.FontSizeAdapter;
import com.torbebex.client.ui.ielts.category.contract.IeltsWritingDetailContract;
import com.torbebex.client.ui.ielts.category.presenter.IeltsWritingDetailPresenter;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.MyClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

@SuppressLint("NonConstantResourceId")
public class IeltsWritingDetailActivity extends BaseActivity<IeltsWritingDetailPresenter>
        implements IeltsWritingDetailContract.View, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Tab titles shown in the strip; entry i describes fragments entry i, and onPageSelected reads
     * the title at the selected position for its statistics event.
     */
    public final List<JianYaMenuBean.DataBean> tabs = new ArrayList<>();
    /**
     * Null until the first showWriteDetail; the navigation, energy and collection code reads its
     * ids and flags.
     */
    public IeltsWriteData.DataBean writeData;
    /**
     * Id of the article on screen; previous/next overwrite it before reloading, so later shares,
     * loads and energy events use the new id.
     */
    public int articleId;
    /**
     * Initial pager page from the intent; showWriteDetail clamps it to the number of pages built.
     */
    public int pageIndex;
    public int source;
    /**
     * Only set when the matching extra exists, otherwise left at the int default 0;
     * reportReadRefresh skips posting when either is -1.
     */
    public int testNum;
    public int sectionNum;
    /**
     * Energy amount from HttpUrl.vipEnergyMap for vipEnergyType; refreshed in UpdatePL and it must
     * be above zero before handleEnergyUsage posts a UsePLEvent.
     */
    public int energyValue;
    /**
     * Time the screen started, compared against 5000 ms in handleEnergyUsage.
     */
    public long startTime;
    /**
     * Value of the last image-type content item; stays empty when the article has none, and is
     * passed to the large-picture dialog.
     */
    public String imageUrl = "";
    /**
     * Starts at 16, the value of the middle option in the font popup, so that option is marked
     * selected at first.
     */
    public int fontSize = 16;
    public String camNum;
    public String gambit;
    public String type;

    public StickyNestedScrollLayout stickyLayout;
    public CustomActionbar actionbar;
    public TextView contentText;
    public RoundedImageView detailImage;
    public ViewPager viewPager;


    //底部栏
    public TextView collectView;
    public TextView shareView;
    public ImageView fontSizeIcon;
    public TextView lastView;
    public TextView nextView;
    /**
     * Replaced on every showWriteDetail so refreshMyRecord always targets the fragment in the
     * current pager.
     */
    public WriteExpMyRecordFragment myRecordFragment;

    /**
     * Created once in initFontSizePopup and reused for every later show.
     */
    public PopupWindow fontSizePopup;
    public FontSizeAdapter fontSizeAdapter;
    public RecyclerView fontSizeRecycler;
    /**
     * Kept invisible until the first layout pass so the measuring show in initFontSizePopup is not
     * seen.
     */
    public ShadowRelativeLayout fontRoot;

    // mTab
    public RecyclerView tabRecycler;
    public WriteExpDetailTabAdapter tabAdapter;

    /**
     * Pages for viewPager, built in the same order as tabs so a tab index and a page index always
     * match.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();


    public final int vipEnergyType = Constants.VipEnergy.IELTS_WRITING;

    public FrameLayout bottomLayout;

    /**
     * 传入ID和页码打开详情
     */
    public static void launchWithPageIndex(Context context, int articleId, int pageIndex) {
        Intent intent = new Intent(context, IeltsWritingDetailActivity.class);
        intent.putExtra("id", articleId);
        intent.putExtra("viewPageIndex", pageIndex);
        context.startActivity(intent);
    }

    /**
     * camNum, type and gambit are forwarded to submitWriting, while testNum and sectionNum feed
     * reportReadRefresh.
     */
    public static void launchWithDetails(Context context, int articleId, String camNum, String type, String gambit, int testNum, int sectionNum) {
        Intent intent = new Intent(context, IeltsWritingDetailActivity.class);
        intent.putExtra("id", articleId);
        intent.putExtra("camNum", camNum);
        intent.putExtra("type", type);
        intent.putExtra("gambit", gambit);
        intent.putExtra("testNum", testNum);
        intent.putExtra("sectionNum", sectionNum);
        context.startActivity(intent);
    }

    public static void launchWithSource(Context context, int articleId, int source) {
        Intent intent = new Intent(context, IeltsWritingDetailActivity.class);
        intent.putExtra("id", articleId);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ieltswrite_detail;
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();

        // The map is read twice and checked for null first, because assigning a null value to the
        // int field would throw while unboxing.
        if (HttpUrl.vipEnergyMap.get(vipEnergyType) != null) {
            energyValue = HttpUrl.vipEnergyMap.get(vipEnergyType);
        }
        startTime = System.currentTimeMillis();

        // Each hasExtra guard leaves the field default in place when that launcher did not supply
        // the extra.
        if (getIntent().hasExtra("id")) {
            articleId = getIntent().getIntExtra("id", -1);
        }
        if (getIntent().hasExtra("source")) {
            source = getIntent().getIntExtra("source", 0);
        }
        if (getIntent().hasExtra("viewPageIndex")) {
            pageIndex = getIntent().getIntExtra("viewPageIndex", 0);
        }
        if (getIntent().hasExtra("testNum")) {
            testNum = getIntent().getIntExtra("testNum", -1);
        }
        if (getIntent().hasExtra("sectionNum")) {
            sectionNum = getIntent().getIntExtra("sectionNum", -1);
        }
        if (getIntent().hasExtra("camNum")) {
            camNum = getIntent().getStringExtra("camNum");
        }
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("gambit")) {
            gambit = getIntent().getStringExtra("gambit");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindViews() {
        // Must run before initView, which uses actionbar, contentText, viewPager, tabRecycler and
        // bottomLayout.
        stickyLayout = (StickyNestedScrollLayout) findViewById(R.id.mStickyNestedScrollLayout);
        actionbar = (CustomActionbar) findViewById(R.id.mActionbar);
        contentText = (TextView) findViewById(R.id.detail_content);
        detailImage = (RoundedImageView) findViewById(R.id.detail_img);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);

        //需要onclick事件
        collectView = (TextView) findViewById(R.id.iv_collect);
        shareView = (TextView) findViewById(R.id.iv_share);
        fontSizeIcon = (ImageView) findViewById(R.id.iv_font_size);
        lastView = (TextView) findViewById(R.id.tv_last);
        nextView = (TextView) findViewById(R.id.tv_next);
        tabRecycler = (RecyclerView) findViewById(R.id.mRvTab);
        bottomLayout = (FrameLayout) findViewById(R.id.rl_speak_bottom);
    }

    @Override
    public void initView() {
        LogUtil.d(TAG, "initView");

        // With immersive mode the layout extends under the status bar, so the actionbar's top
        // margin is set to the status bar height to keep it below.
        StatusBarUtil.setImmersionMode(this);
        StatusBarUtil.setMode(getContext(), true, 0);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionbar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        actionbar.setLayoutParams(layoutParams);

        // When the navigation bar check calls back, the bottom bar is lifted above it.
        HuaWeiBottomUtils.hasBar(getContext(), this::onNavigationBarChanged);
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClicked);

        // 长按取词
        contentText.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void onLongPress() {

            }

            @Override
            public void onDoubleClick() {

            }

            @Override
            public void onTextSelected(String curWord) {
                LogUtil.d(TAG, "longClick:" + curWord);

                if (" ".equals(curWord) || "".equals(curWord)) {
                    return;
                }

                EventBus.getDefault().post(new GetByWordEvent(curWord));
            }
        }));

        // Keeps the tab strip in step with swipes; onTabItemClick does the reverse, setting the
        // pager from a tap.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName(Constants.StatisticsEventId.IELTS_WRITING_DETAIL_TAB)
                        .setClickNickName(tabs.get(position).getTitle()).build());
                // Guarded because the listener is registered before initTabRecycler creates the
                // adapter.
                if (tabAdapter != null) {
                    tabAdapter.setSelectedPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initFontSizePopup();
        initTabRecycler();
    }

    private void initFontSizePopup() {
        // Built only on the first call; the popup, adapter and layout listener then persist for
        // the activity's life.
        if (fontSizePopup == null) {
            List<FontSizeBean> data = new ArrayList<>();
            // Labels with sizes applied via TextView.setTextSize, which treats the number as sp.
            data.add(new FontSizeBean("特大", 18));
            data.add(new FontSizeBean("大", 17));
            data.add(new FontSizeBean("中", 16));
            data.add(new FontSizeBean("小", 14));

            fontSizePopup = new PopupWindow(this);
            fontSizePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            fontSizePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            View mPopView = LayoutInflater.from(getContext()).inflate(
                    R.layout.layout_popupwindow_font_size, null);
            fontSizePopup.setContentView(mPopView);

            // 0xFFFFFF has zero alpha, so the popup background is fully transparent and only the
            // inflated layout is visible.
            fontSizePopup.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
            fontSizePopup.setOutsideTouchable(false);

            fontSizePopup.setFocusable(true);
            fontSizeRecycler = mPopView.findViewById(R.id.num_rv);
            fontRoot = mPopView.findViewById(R.id.mRlFontRoot);
            fontRoot.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fontSizeRecycler.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            fontSizeRecycler.setLayoutParams(lp);
            fontSizeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            fontSizeAdapter = new FontSizeAdapter(data);
            fontSizeAdapter.setSelectedSize(fontSize);
            fontSizeAdapter.setOnItemClickListener(this::onFontSizeItemClick);
            fontSizeRecycler.setAdapter(fontSizeAdapter);
            // onGlobalLayout closes the measuring show, reveals fontRoot and unregisters itself,
            // so this only acts on the first layout.
            ViewTreeObserver vto = fontSizeRecycler.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(this);
        }
        // 先弹出一次用于测量，布局完成后在onGlobalLayout中关闭
        fontSizeRecycler.post(this::showFontSizePopup);
    }

    /**
     * The adapter starts empty and is filled by replaceData in showWriteDetail.
     */
    private void initTabRecycler() {
        tabRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new WriteExpDetailTabAdapter(new ArrayList<>());
        tabAdapter.setOnItemClickListener(this::onTabItemClick);
        tabRecycler.setAdapter(tabAdapter);
    }


    /**
     * Dismisses the popup, marks the choice and broadcasts it; changeFontSize in this activity
     * receives the same event and resizes contentText.
     */
    private void onFontSizeItemClick(BaseQuickAdapter adapter, View view, int position) {
        FontSizeBean item = fontSizeAdapter.getItem(position);
        if (item == null) {
            return;
        }
        if (fontSizePopup != null) {
            fontSizePopup.dismiss();
            fontSizeAdapter.setSelectedSize(item.getFontSizeInt());
            fontSize = item.getFontSizeInt();
            EventBus.getDefault().post(new SectionChaneFontSizeEvent(fontSize));
        }
    }

    private void onTabItemClick(BaseQuickAdapter adapter, View view, int position) {
        tabAdapter.setSelectedPosition(position);
        viewPager.setCurrentItem(position);
    }

    /**
     * The hasBar flag is not consulted; the margin is always set to the reported navigation bar
     * height, and the cast requires bottomLayout to sit in a LinearLayout.
     */
    private void onNavigationBarChanged(boolean hasBar) {
        LinearLayout.LayoutParams tip_lp = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        tip_lp.bottomMargin = HuaWeiBottomUtils.getNavigationBarHeight(getContext());
        bottomLayout.setLayoutParams(tip_lp);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Link is the writing share base plus the id, e.g. article 42 appends "42".
     */
    private void shareArticle() {
        ShowCommonDialogUtil.showShareLink(this, Constants.ShareUrl.IELTS_WRITING + articleId,
                getString(R.string.share_title_ielts_writing),
                getString(R.string.share_summary_ielts_writing));
    }

    /**
     * Hands the current articleId to the presenter's loadWritingDetail; does nothing without a
     * presenter.
     */
    private void collectArticle() {
        if (null != mPresenter)
            mPresenter.loadWritingDetail(articleId);
    }

    /**
     * Places the popup above the icon: x = -popupWidth + iconWidth + 8dp lines its right edge up
     * near the icon, and y lifts it by popup height + icon height + 22dp. With a 300 px list, a 60
     * px icon and 8dp = 24 px, x is -216. Until the first measuring show, the measured width is 0.
     */
    private void showFontSizePopup() {
        fontSizePopup.showAsDropDown(fontSizeIcon, -fontSizeRecycler.getMeasuredWidth()
                + fontSizeIcon.getMeasuredWidth() + DensityUtil.dip2px(getContext(), 8),
                -(fontSizeRecycler.getMeasuredHeight() + fontSizeIcon.getMeasuredHeight() + DensityUtil.dip2px(getContext(), 22)),
                Gravity.TOP);
    }

    /**
     * All bottom-bar taps and the image tap go through onViewClicked, which first requires login.
     */
    @Override
    public void setClickListeners() {
        findViewById(R.id.iv_collect).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_share).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_pigai).setOnClickListener(this::onViewClicked);
        findViewById(R.id.detail_img).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_last).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_next).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_font_size).setOnClickListener(this::onViewClicked);
    }

    @Override
    public IeltsWritingDetailPresenter createPresenter() {
        return new IeltsWritingDetailPresenter(this);
    }

    /**
     * 获取数据之后更新
     */
    @Override
    public void showWriteDetail(IeltsWriteData data) {
        if (data == null || data.getData() == null) {
            return;
        }
        writeData = data.getData();
        if (!TextUtils.isEmpty(writeData.getSerialNumber())) {
            actionbar.setCenterText(writeData.getSerialNumber());
        }
        String content = "";
        String example = "";
        if (writeData.getContents() != null && writeData.getContents().size() > 0) {
            for (int j = 0; j < writeData.getContents().size(); j++) {
                IeltsWriteData.DataBean.ContentsBean contentsBean = writeData.getContents().get(j);
                if (contentsBean.getValueType() == 1) {
                    content = content.concat(contentsBean.getValue());
                } else if (contentsBean.getValueType() == 2) {
                    if (!TextUtils.isEmpty(contentsBean.getValue())) {
                        // Avoids starting an image load into an activity that is already closing.
                        if (!isFinishing()) {
                            ImageLoader.getInstance().loadImage(detailImage, contentsBean.getValue());
                        }
                        imageUrl = contentsBean.getValue();
                        detailImage.setVisibility(View.VISIBLE);
                    } else {
                        detailImage.setVisibility(View.GONE);
                    }
                }
            }
        }
        if (writeData.getExamples() != null && writeData.getExamples().size() > 0) {
            for (int j = 0; j < writeData.getExamples().size(); j++) {
                IeltsWriteData.DataBean.ExamplesBean exampleBean = writeData.getExamples().get(j);
                example = example.concat(exampleBean.getValue()).concat("\n\n");
            }
        }
        contentText.setText(content);

        // The lists are emptied because this method runs again after every reload for another
        // article.
        if (fragments.size() > 0) {
            fragments.clear();
            tabs.clear();
        }

        if (fragments.size() > 0) {
            fragments.clear();
            tabs.clear();
        }

        // Tabs with empty content are skipped, so a page index depends on which optional sections
        // this article has.
        if (!TextUtils.isEmpty(example)) {
            tabs.add(new JianYaMenuBean.DataBean(getString(R.string.experience_write_point_detail_tab_1), -1));
            fragments.add(WriteDetailBottomFragment.newInstanceWithTrans(1, example, "", writeData.getEmphasisVocabulary(), writeData.getIsVip()));
        }
        if (!TextUtils.isEmpty(writeData.getGuidance())) {
            tabs.add(new JianYaMenuBean.DataBean(getString(R.string.experience_write_point_detail_tab_2), -1));
            fragments.add(WriteDetailBottomFragment.newInstance(2, writeData.getGuidance(), writeData.getIsVip()));
        }
        if(!TextUtils.isEmpty(writeData.getTopicGuidance())){
            tabs.add(new JianYaMenuBean.DataBean(getString(R.string.experience_write_point_detail_tab_5), -1));
            fragments.add(WriteDetailBottomFragment.newInstance(2, writeData.getTopicGuidance(), writeData.getIsVip()));
        }
        // The last two tabs and pages are always added, so there are at least two pages and the
        // clamp below never yields -1.
        tabs.add(new JianYaMenuBean.DataBean(getString(R.string.experience_write_point_detail_tab_3), -1));
        tabs.add(new JianYaMenuBean.DataBean(getString(R.string.experience_write_point_detail_tab_4), R.mipmap.ic_write_exp_detail_aipg));
        fragments.add(PopEditFragment.newInstance(articleId));
        myRecordFragment = WriteExpMyRecordFragment.newInstance(articleId, "0");
        fragments.add(myRecordFragment);

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps every page alive, so switching tabs never recreates a fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
        // For example, with three pages and pageIndex 5 the pager opens page 2.
        pageIndex = pageIndex >= fragments.size() ? fragments.size() - 1 : pageIndex; //页码越界时取最后一页
        viewPager.setCurrentItem(pageIndex);
        tabAdapter.setSelectedPosition(pageIndex);
        tabAdapter.replaceData(tabs);
        updateCollectIcon();
        //上一篇、下一篇图标
        if (writeData.getLastId() != -1) {
            TextViewDrawableUtils.setTextViewTopDrawable(getContext(), lastView, R.drawable.left_black190703);
        } else {
            TextViewDrawableUtils.setTextViewTopDrawable(getContext(), lastView, R.drawable.left_grey190703);
        }
        if (writeData.getNextId() != -1) {
            TextViewDrawableUtils.setTextViewTopDrawable(getContext(), nextView, R.drawable.right_black190703);
        } else {
            TextViewDrawableUtils.setTextViewTopDrawable(getContext(), nextView, R.drawable.right_grey190703);
        }
    }

    /**
     * Reached when handleEnergyUsage posts an UpdatePLEvent; it reloads energyValue and the
     * article for the current articleId, which previous/next have already changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePL(UpdatePLEvent updatePLEvent) {

        if (MyActivityManager.getInstance().getActivity(IeltsWritingDetailActivity.class).isFinishing()) {
            return;
        }
        //更新能量值
        if (HttpUrl.vipEnergyMap.get(vipEnergyType) != null)
            energyValue = HttpUrl.vipEnergyMap.get(vipEnergyType);
        loadWriteData();
    }

    /**
     * Single load path shared by loadData and UpdatePL, passing the launch extras to
     * submitWriting.
     */
    public final void loadWriteData() {
        if (null != mPresenter)
            mPresenter.submitWriting(articleId, camNum, type, gambit, source);
    }

    /**
     * 换字号
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(SectionChaneFontSizeEvent sectionChaneFontSizeEvent) {
        fontSize = sectionChaneFontSizeEvent.getFontSize();
        contentText.setTextSize(fontSize);
    }

    /**
     * Posts the test and section numbers for a refresh, unless either is -1.
     */
    public void reportReadRefresh() {
        if (testNum != -1 && sectionNum != -1) {
            EventBus.getDefault().post(new ReadRefreshEvent(testNum, sectionNum));
        }
    }


    public void refreshMyRecord() {
        if (myRecordFragment != null) {
            myRecordFragment.refreshData();
        }
    }

    /**
     * Passing true lets handleEnergyUsage deduct energy for this view but never post
     * UpdatePLEvent, which would reload a screen that is closing.
     */
    @Override
    public void onDestroy() {
        //判断是否要进入扣费模式
        super.onDestroy();
        handleEnergyUsage(true);
    }

    @Override
    public void onError(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Called after the measuring show lays out the font list; the dismiss, reveal and unregister
     * steps make every later tap on the font icon a visible, measured show.
     */
    @Override
    public void onGlobalLayout() {
        if (fontSizePopup != null) fontSizePopup.dismiss();
        if (fontRoot != null) fontRoot.setVisibility(View.VISIBLE);
        if (fontSizeRecycler != null) {
            ViewTreeObserver obs = fontSizeRecycler.getViewTreeObserver();
            obs.removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Previous and next first set articleId and then call handleEnergyUsage(false), which either
     * posts a UsePLEvent or posts an UpdatePLEvent that returns to UpdatePL to reload.
     */
    public void onViewClicked(View view) {
        if (BaseApplication.checkLogin(this)) {
            switch (view.getId()) {
                case R.id.iv_share:
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.IELTS_WRITING_DETAIL).setClickNickName("分享").build());
                    shareArticle();
                    break;
                case R.id.iv_collect:
                    if (BaseApplication.checkLogin(getContext())) {
                        collectArticle();
                    }
                    break;
                case R.id.iv_font_size:
                    showFontSizePopup();
                    break;
                case R.id.tv_last:
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.IELTS_WRITING_DETAIL).setClickNickName("上一篇").build());
                    // -1 marks the first article; a missing writeData is treated the same way.
                    if (writeData == null || writeData.getLastId() == -1) {
                        showToast("已经是第一题了");
                    } else {
                        articleId = writeData.getLastId();
                        handleEnergyUsage(false);
                    }
                    break;
                case R.id.tv_next:
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.IELTS_WRITING_DETAIL).setClickNickName("下一篇").build());
                    if (writeData == null || writeData.getNextId() == -1) {
                        showToast("已经是最后一题了");
                    } else {     //回调是加载数据
                        articleId = writeData.getNextId();
                        handleEnergyUsage(false);
                    }
                    break;
                case R.id.detail_img:
                    ShowCommonDialogUtil.getInstance().showLargePicDialog(this, imageUrl);
                    break;
                case R.id.rl_pigai:
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                            .setClickName(Constants.StatisticsEventId.IELTS_WRITING_DETAIL)
                            .setClickNickName("请教老师")
                            .setExtendString("剑雅写作_我要批改按钮点击")
                            .build());
                    WxConfigUtils.onBackFlow("counselor", "剑雅写作_我要批改按钮点击");
                default:
                    break;
            }
        }
    }

    /**
     * Posts a UsePLEvent only when all of these hold: at least 5000 ms since startTime, vipLevel
     * at most 0, energyValue above 0, a loaded writeData, and a writeData isVip of 1. For example,
     * a non-VIP user who reads a VIP article for 6 s and taps next triggers UsePLEvent with the
     * next article's id.
     */
    private void handleEnergyUsage(boolean isDestroy) {
        // 是否有扣能量
        if ((System.currentTimeMillis() - startTime) >= 5000 && Constants.User.vipLevel <= 0 && energyValue > 0 && writeData != null && writeData.getIsVip() == 1) {
            EventBus.getDefault().post(new UsePLEvent(vipEnergyType, articleId));
        } else if (!isDestroy) {
            EventBus.getDefault().post(new UpdatePLEvent());
        }
    }

    /**
     * Reads writeData, so it may only run after showWriteDetail or a collection result has set it.
     */
    private void updateCollectIcon() {
        if (writeData.getIsCollection() == 1) {
            //加载已经收藏的图标
            TextViewDrawableUtils.setTextViewTopDrawable(getContext(), collectView, R.drawable.collect_yellow190703);
        } else {
            //加载没有收藏的收藏图标
            TextViewDrawableUtils.setTextViewTopDrawable(getContext(), collectView, R.drawable.collect_black190703);
        }
    }

    /**
     * 接口返回的收藏结果
     *
     * @param collectionResult
     */
    @Override
    public void showCollectionResult(SectionCollectionResultData collectionResult) {
        if (!TextUtils.isEmpty(collectionResult.getData()) && collectionResult.getData().contains("true")) {
            MobclickAgent.onEvent(this, "Collection_button","true");
            showToast(getString(R.string.collect_sent_success_6));
            postEvent(new ReadCollectEvent(true));
            writeData.setIsCollection(1);
        } else {
            MobclickAgent.onEvent(this, "Collection_button","false");
            showToast(getString(R.string.collect_sent_success_5));
            postEvent(new ReadCollectEvent(false));
            writeData.setIsCollection(0);
        }
        updateCollectIcon();
    }

    @Override
    public void loadData() {
        loadWriteData();
    }

}
