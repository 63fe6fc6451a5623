/*
 * Shows the membership page: a header card styled by the stored vip level, a tab pager of
 * NewestPrivilegeCenterSubFragment pages, and a bottom bar that buys the selected product or opens
 * a code redemption dialog. initView sizes the header from the screen width, then refreshUserView
 * styles the header from Constants.User and calls setupPager, which rebuilds the tabs and then
 * calls updateBottomBar. Payment starts in the presenter. showNotice pays an Alipay order string
 * on a worker thread and reports the result to handleMessage, while onWxPayResult hands a WeChat
 * order to the shared API. A successful Alipay payment or code redemption makes the presenter
 * reload the user, and onUserDetailLoaded saves it and redraws the whole page.
 */
package com.torbebex.client.ui.me.activity;

import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.SoftKeyboardUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.SystemHelper;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.vip.AliPayResult;
import com.torbebex.client.entity.vip.PayWXEntity;
import com.torbebex.client.entity.vip.VipCodeResult;
import com.torbebex.client.eventbus.PaySuccessEvent;
import com.torbebex.client.ui.me.contract.NewestPrivilegeCenterContract;
import com.torbebex.client.ui.me.fragment.NewestPrivilegeCenterSubFragment;
import com.torbebex.client.ui.me.presenter.NewestPrivilegeCenterPresenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VIP详情页面
 */
public class NewestPrivilegeCenterActivity extends BaseActivity<NewestPrivilegeCenterPresenter> implements NewestPrivilegeCenterContract.View {

    /**
     * View references filled by findViews; the dialog widgets further down are filled separately,
     * when their dialog is first built.
     */
    public StickyNestedScrollLayout stickyLayout;
    public ImageView backImage;
    public ImageView topCardBgImage;
    public ImageView vipImage;
    public RoundedImageView avatarImage;
    public TextView nameText;
    public TextView topTipText;
    public ImageView exchangeImage;
    public ConstraintLayout navLayout;
    public CustomSlidingTabLayout tabLayout;
    public ViewPager viewPager;

    public Group payGroup;
    public Group agreementGroup;
    public TextView priceText;
    public TextView payText;
    public TextView agreementText;
    public View topBgView;
    public View exchangeShadowBg;
    public CheckBox agreementCheckBox;

    /**
     * Last sticky state seen by the sticky listener, starting as true. A callback that reports the
     * same state again is ignored, so topBgView visibility only changes on a real transition.
     */
    public Boolean isSticky = true;

    /**
     * Parallel lists: tabTitles.get(i) labels fragments.get(i). setupPager clears and refills both
     * together, and every click handler indexes fragments with viewPager.getCurrentItem().
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> tabTitles = new ArrayList<>();
    public MyPagerAdapter pagerAdapter;
    /**
     * Set from the "isLastIndex" extra. When true, setupPager selects the last tab, which is the
     * "开通/续费" page for every vip level.
     */
    public boolean lastIndexFlag;
    /**
     * Both dialogs are built lazily on first show and then reused; their child views are looked up
     * once, at build time.
     */
    public DialogCurrency payDialog, activateDialog;
    public Group aliPayGroup, wxPayGroup;
    public ImageView activateTopLogo, activateSuccessLogo;
    public TextView activateTipText1, activateTipText2, activateButton;
    public EditText activateCodeEdit;

    /**
     * Screen width in pixels, read in initView. All header sizes and margins are fractions of it.
     */
    public int screenWidth;

    /**
     * A missing extras bundle leaves lastIndexFlag false. A bundle without the key also gives
     * false, since getBoolean defaults to false.
     */
    @Override
    public void initIntent() {
        super.initIntent();
        BaseBundle bundle;
        if ((bundle = getIntent().getExtras()) != null) {
            lastIndexFlag = bundle.getBoolean("isLastIndex");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newest_privilege_center;
    }

    @Override
    public void initData() {
    }

    /**
     * All four buttons share onViewClicked, which switches on the view id.
     */
    @Override
    public void initListener() {
        findViewById(R.id.mIvLeft).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtHelp).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtExchange).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtPay).setOnClickListener(this::onViewClicked);
    }

    /**
     * Routes header and bottom-bar clicks. Each branch except back first posts an AlpacaClickEvent
     * with a fixed statistics id before it acts.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvLeft:
                finish();
                break;
            case R.id.mBtHelp:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName(Constants.StatisticsEventId.VIP_PAGE_HELP)
                        .setExtendString("会员页内-问题点击")
                        .build());
                SimpleUtils.onAvClick(new WebData("https://www.site.example/static/appPage/vip_issue/index.html"));
                break;
            case R.id.mBtExchange:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName(Constants.StatisticsEventId.VIP_PAGE_EXCHANGE)
                        .setExtendString("会员页内-兑换会员")
                        .build());
                showActivateDialog();
                break;
            // Buy flow: the agreement must be accepted, the current page must be a sub fragment
            // with a selected product, and then the product level picks the route. Level above 1
            // opens the payment dialog; level 1 or below opens the product's mini program, or
            // falls back to onBackFlow when it has no path.
            case R.id.mBtPay:
                // For free products updateBottomBar has already forced the checkbox checked and
                // disabled, so this check only stops paid purchases.
                if (!agreementCheckBox.isChecked()) {
                    showToast("请先阅读并同意服务协议！");
                    return;
                }
                if (!(fragments.get(viewPager.getCurrentItem()) instanceof NewestPrivilegeCenterSubFragment)) {
                    return;
                }
                NewestPrivilegeCenterSubFragment subFragment = (NewestPrivilegeCenterSubFragment) fragments.get(viewPager.getCurrentItem());
                if (subFragment == null || subFragment.getSelectedProduct() == null) {
                    return;
                }
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName(Constants.StatisticsEventId.VIP_PAGE_BUY)
                        .setExtendString("会员页内-购买按钮")
                        .setClickNickName(subFragment.getSelectedProduct().getTitle())
                        .build());
                // Same level split as updateBottomBar uses to choose between the price label and
                // the free button text, so the button label and the action agree.
                if (subFragment.getSelectedProduct().getLevel() > 1) {
                    showPayDialog();
                } else {
                    if (!TextUtils.isEmpty(subFragment.getSelectedProduct().getMiniprogramPath())) {
                        WxShareUtil.openMiniProgram(subFragment.getSelectedProduct().getMiniprogramPath());
                    } else {
                        WxConfigUtils.onBackFlow("counselor", "VIP-免费领取按钮点击");
                    }
                }
                break;
        }
    }

    /**
     * Runs on the main thread for each PaySuccessEvent, including the one handleMessage posts
     * after an Alipay result of 9000. Reloading the user leads to onUserDetailLoaded, which
     * redraws the header and rebuilds the tabs for the new level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        payDialog.dismiss();
        if (presenter != null) {
            presenter.loadUserDetail();
        }
    }

    /**
     * Rebuilds the tab set from Constants.User.vipLevel. Level 2 gives three pages (types 3, 1,
     * 2), level 1 gives two (types 1, 2), and any other value gives one page of type 0. It is
     * called again after every user reload, so the old pages are dropped first.
     */
    private void setupPager() {
        if (fragments.size() > 0) {
            fragments.clear();
            tabTitles.clear();
            viewPager.removeAllViewsInLayout();
        }
        if (Constants.User.vipLevel > 0) {
            //如果是plus会员 增加第一个1V1服务的tab
            if (Constants.User.vipLevel == 2) {
                fragments.add(NewestPrivilegeCenterSubFragment.newInstance(3));
                tabTitles.add("1V1服务");
            }
            fragments.add(NewestPrivilegeCenterSubFragment.newInstance(1));
            fragments.add(NewestPrivilegeCenterSubFragment.newInstance(2));
            tabTitles.add("我的权益");
            tabTitles.add("开通/续费");
        } else {
            fragments.add(NewestPrivilegeCenterSubFragment.newInstance(0));
            tabTitles.add("开通/续费");
        }
        // The adapter and page listener are created only once. Later calls refill the same
        // fragments list and ask the existing adapter to refresh, so no second listener is added.
        if (pagerAdapter == null) {
            pagerAdapter = new MyPagerAdapter(this.getSupportFragmentManager(), (ArrayList<Fragment>) fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    updateBottomBar();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            //通知viewpager刷新布局
            pagerAdapter.notifyDataSetChanged();
        }
        // Runs after the adapter change so the bar matches the page now current.
        // setOffscreenPageLimit(size) keeps every page alive; for example, three tabs give a limit
        // of three.
        updateBottomBar();
        tabLayout.setViewPager(viewPager, tabTitles.toArray(new String[0]));
        viewPager.setOffscreenPageLimit(fragments.size());
        if (lastIndexFlag) {
            viewPager.setCurrentItem(fragments.size() - 1);
        }
    }

    /**
     * Posts a page-show statistic tagged by member status, then lays out the header. Each margin
     * and size is a fixed fraction of screenWidth, so the proportions hold on any width. On a 1080
     * px wide screen the avatar is (int)(1080 * 0.13) = 140 px square.
     */
    @Override
    public void initView() {
        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                .setClickName(Constants.StatisticsEventId.VIP_PAGE_SHOW)
                .setClickNickName(Constants.User.vipLevel > 0 ? "会员" : "非会员")
                .setExtendString("会员页内-曝光")
                .build());
        // Immersion mode lets content draw under the status bar, which is why backImage's top
        // margin below adds the status bar height plus 20dp.
        StatusBarUtil.setImmersionMode(this);
        StatusBarUtil.setMode(getActivity(), false, 0);
        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) topCardBgImage.getLayoutParams();
        layoutParams1.topMargin = (int) (screenWidth * 0.013333F);
        topCardBgImage.setLayoutParams(layoutParams1);
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) exchangeImage.getLayoutParams();
        layoutParams2.width = (int) (screenWidth * 0.206667F);
        layoutParams2.bottomMargin = (int) (screenWidth * 0.046667F);
        layoutParams2.rightMargin = (int) (screenWidth * 0.128F);
        exchangeImage.setLayoutParams(layoutParams2);
        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) topTipText.getLayoutParams();
        layoutParams3.bottomMargin = (int) (screenWidth * 0.052F);
        topTipText.setLayoutParams(layoutParams3);
        ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) avatarImage.getLayoutParams();
        layoutParams4.width = (int) (screenWidth * 0.13F);
        layoutParams4.height = (int) (screenWidth * 0.13F);
        layoutParams4.leftMargin = (int) (screenWidth * 0.0826667F);
        layoutParams4.topMargin = (int) (screenWidth * 0.18F);
        avatarImage.setLayoutParams(layoutParams4);
        ConstraintLayout.LayoutParams layoutParams5 = (ConstraintLayout.LayoutParams) backImage.getLayoutParams();
        layoutParams5.topMargin = StatusBarUtil.getStatusBarHeight(getActivity()) + DensityUtil.dip2px(getActivity(), 20);
        layoutParams5.height = (int) (screenWidth * 0.0973333F);
        backImage.setLayoutParams(layoutParams5);

        // The callback receives whether a bottom bar exists, but adjustBottomMargin always sets
        // the margin from the navigation bar height.
        HuaWeiBottomUtils.hasBar(getActivity(), this::adjustBottomMargin);

        //设置服务协议
        agreementText.setText(SpannableUtil.changeTextClick(
                getString(R.string.vip_detail_agreement_2, getString(R.string.vip_detail_agreement_1)),
                getString(R.string.vip_detail_agreement_1),
                Color.parseColor("#FFE3C2"), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                .setClickName(Constants.StatisticsEventId.VIP_PAGE_AGREEMENT)
                                .setExtendString("会员页内-协议点击")
                                .build());
                        SimpleUtils.onAvClick(new WebData("https://www.site.example/static/appPage/service-agreement/index.html",
                                getString(R.string.vip_detail_agreement_1)));
                    }
                }));
        // Without LinkMovementMethod the clickable span made by changeTextClick would not receive
        // taps. The clickable part is the agreement_1 string, which is inserted into agreement_2
        // and also matched as the span text.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        // A no-op handler; returning null satisfies the Kotlin Unit return type from Java.
        stickyLayout.setOnNestedPreScrollListener(new Function4<View, Integer, Integer, int[], Unit>() {
            @Override
            public Unit invoke(View view, Integer integer, Integer integer2, int[] ints) {
                return null;
            }
        });
        // Offset = back button height minus 0.06667 of the width. At 1080 px that is (int)(1080 *
        // 0.0973333) = 105 minus (int)(1080 * 0.06667) = 72, giving 33.
        stickyLayout.setNavOffset(layoutParams5.height - (int) (screenWidth * 0.06667F));
        // Hides topBgView while the layout is sticky and shows it otherwise. The assignment inside
        // the if both stores the new state and tests it.
        stickyLayout.setOnStickyChangeListener(integer -> {
            if (isSticky == stickyLayout.isSticky()) {
                return null;
            }
            if (isSticky = stickyLayout.isSticky()) {
                topBgView.setVisibility(View.GONE);
            } else {
                topBgView.setVisibility(View.VISIBLE);
            }
            return null;
        });
        // First fill of header and tabs. The same method runs again after every user reload.
        refreshUserView();
    }

    /**
     * Pushes agreementText above the navigation bar: its bottom margin is the bar height plus
     * 10dp.
     */
    private void adjustBottomMargin(boolean hasBar) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) agreementText.getLayoutParams();
        layoutParams.bottomMargin = HuaWeiBottomUtils.getNavigationBarHeight(getActivity()) + DensityUtil.dip2px(getActivity(), 10f);
        agreementText.setLayoutParams(layoutParams);
    }

    /**
     * Styles the header from Constants.User, where level 1 and level 2 differ only in images,
     * shadow and tip text. Any other level hides the tab bar, since that case has a single page.
     * It always ends by rebuilding the pager, so header and tabs stay in step with the same
     * vipLevel.
     */
    private void refreshUserView() {
        //设置名字和头像
        ImageLoader.getInstance().loadImage(avatarImage, Constants.User.icon, R.drawable.default_headimg, R.drawable.default_headimg);
        // An empty nickname keeps whatever text nameText already shows.
        if (!TextUtils.isEmpty(Constants.User.nickName)) {
            nameText.setText(Constants.User.nickName);
        }
        if (Constants.User.vipLevel == 1) {
            navLayout.setVisibility(View.VISIBLE);
            exchangeShadowBg.setVisibility(View.GONE);
            topCardBgImage.setImageResource(R.mipmap.ic_privilege_yikaitong);
            vipImage.setImageResource(R.mipmap.ic_clock_ythy);
            exchangeImage.setImageResource(R.mipmap.ic_privilege_dhhyjs);
            topTipText.setTextColor(Color.parseColor("#7B4534"));
            topTipText.setText(getString(R.string.vip_detail_tip_2, Constants.User.vipEndDate));
        } else if (Constants.User.vipLevel == 2) {
            navLayout.setVisibility(View.VISIBLE);
            exchangeShadowBg.setVisibility(View.VISIBLE);
            topCardBgImage.setImageResource(R.mipmap.ic_privilege_plusvip);
            vipImage.setImageResource(R.mipmap.ic_clock_ythy);
            exchangeImage.setImageResource(R.mipmap.ic_privilege_shhyjs);
            topTipText.setTextColor(Color.parseColor("#7B4534"));
            topTipText.setText(getString(R.string.vip_detail_tip_3, Constants.User.vipEndDate));
        } else {
            navLayout.setVisibility(View.GONE);
            exchangeShadowBg.setVisibility(View.GONE);
            topCardBgImage.setImageResource(R.mipmap.ic_privilege_weikaitong);
            exchangeImage.setImageResource(R.mipmap.ic_privilege_dhhy);
            vipImage.setImageResource(R.mipmap.ic_privilege_wkthy);
            topTipText.setTextColor(Color.parseColor("#ffa7a7a7"));
            topTipText.setText(getString(R.string.vip_detail_tip_1));
        }
        setupPager();
    }

    /**
     * Must run before initView and initListener use these fields. Dialog widgets are not looked up
     * here.
     */
    @Override
    public void findViews() {
        stickyLayout = (StickyNestedScrollLayout) findViewById(R.id.mStickyNestedScrollLayout);
        backImage = (ImageView) findViewById(R.id.mIvLeft);
        topCardBgImage = (ImageView) findViewById(R.id.mIvTopCardBg);
        vipImage = (ImageView) findViewById(R.id.mIvVip);
        avatarImage = (RoundedImageView) findViewById(R.id.mIcon);
        nameText = (TextView) findViewById(R.id.mTvName);
        topTipText = (TextView) findViewById(R.id.mTvTopTip);
        exchangeImage = (ImageView) findViewById(R.id.mBtExchange);
        navLayout = (ConstraintLayout) findViewById(R.id.mCLNav);
        tabLayout = (CustomSlidingTabLayout) findViewById(R.id.mTabLayout);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        payGroup = (Group) findViewById(R.id.mGroupBtPay);
        agreementGroup = (Group) findViewById(R.id.mGroupAgreement);
        priceText = (TextView) findViewById(R.id.mTvPrice);
        payText = (TextView) findViewById(R.id.mTvPay);
        agreementText = (TextView) findViewById(R.id.mBtAgreement);
        topBgView = findViewById(R.id.mVTopBg);
        exchangeShadowBg = findViewById(R.id.mBtExchangeShadowBg);
        agreementCheckBox = (CheckBox) findViewById(R.id.mCbAgreement);
    }

    /**
     * Saves the new user data first, because the level checks below and refreshUserView read
     * Constants.User. Only a level 2 user touches the "buyVipCount" counter.
     */
    @Override
    public void onUserDetailLoaded(UserDetailData userData) {
        UserInfoUtils.saveUserInfo(userData);
        if (Constants.User.vipLevel == 2) {
            // The counter is read and written with the NotClear methods. A stored -1 fails the
            // time >= 0 test, so once onCountReached has run the rating prompt is skipped.
            int time = (int) SharedPreferenceUtil.getInstance().getNotClear("buyVipCount", 0);
            if (time >= 0) {
                // From the default 0 this gives 1, which is stored and then meets time >= 1, so
                // the first level 2 reload shows the prompt and onCountReached overwrites the
                // count with -1.
                time++;
                SharedPreferenceUtil.getInstance().putNotClear("buyVipCount", time);
                if (time >= 1) {
                    onCountReached("buyVipCount");
                }
            }
        }
        refreshUserView();
    }

    /**
     * Asks once for a store rating; the stored count then goes negative so the prompt does not
     * come back.
     */
    private void onCountReached(String key) {
        SharedPreferenceUtil.getInstance().putNotClear(key, -1);
        ShowPopWinowUtil.showGoodComment(this, getWindow().getDecorView());
    }

    /**
     * Static accessor used by the Runnable in showNotice to read this activity's tag for logging.
     */
    public static String getLogTag(NewestPrivilegeCenterActivity activity) {
        return activity.tag;
    }

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. The result
     * map goes back to the main thread as message 1, which handleMessage handles.
     */
    @Override
    public void showNotice(final String noticeStr) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. The result map is only logged here and parsed later on
                // the main thread.
                PayTask alipay = new PayTask(NewestPrivilegeCenterActivity.this.getActivity());
                Map<String, String> result = alipay.payV2(noticeStr, true);
                LogUtil.d(getLogTag(NewestPrivilegeCenterActivity.this), result.toString());
                Message msg = new Message();
                // The value 1 is the only case handleMessage handles.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handles the Alipay result message. Status "9000" toasts success and posts PaySuccessEvent,
     * which reaches onPaySuccess. Any other status, including an absent one, only toasts and logs
     * failure, and the dialog stays open.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                // msg.obj is the Map<String, String> from payV2, so this cast holds for messages
                // with what == 1.
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showToast(getString(R.string.pay_success));
                    LogUtil.d(tag, getString(R.string.ali_pay_success_log, payResult));
                    EventBus.getDefault().post(new PaySuccessEvent());
                } else {
                    showToast(getString(R.string.pay_failed));
                    LogUtil.d(tag, getString(R.string.ali_pay_failed_log, payResult));
                }
                break;
            }
        }
    }

    @Override
    public NewestPrivilegeCenterPresenter createPresenter() {
        return new NewestPrivilegeCenterPresenter(this);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showSuccess(String responseName) {
        showToast(responseName);
    }

    @Override
    public void showFailure(String message) {
        showToast(message);
    }

    @Override
    public void showWarning(String message) {
    }

    /**
     * Copies the seven order fields one to one into a PayReq and hands it to the shared WeChat
     * API. This method does not handle the payment result.
     */
    @Override
    public void onWxPayResult(PayWXEntity wxEntity) {
        PayReq request = new PayReq();
        request.appId = wxEntity.getAppId();
        request.partnerId = wxEntity.getPartnerId();
        request.prepayId = wxEntity.getPrepayId();
        request.packageValue = wxEntity.getPackageStr();
        request.nonceStr = wxEntity.getNonceStr();
        request.timeStamp = wxEntity.getTimeStamp();
        request.sign = wxEntity.getSign();
        BaseApplication.wxApi.sendReq(request);
    }

    /**
     * Recomputes the bottom bar for the current page. It first resets to hidden with an unchecked,
     * enabled checkbox, so each early return leaves no buy button. It returns early when the index
     * is out of range, the page is not a sub fragment, or no product is selected.
     */
    public void updateBottomBar() {
        payGroup.setVisibility(View.GONE);
        agreementGroup.setVisibility(View.GONE);
        agreementCheckBox.setChecked(false);
        agreementCheckBox.setEnabled(true);
        // Guards the get below: after setupPager shrinks the list, the pager can still report an
        // index past the end.
        if (viewPager.getCurrentItem() >= fragments.size()) {
            return;
        }
        if (!(fragments.get(viewPager.getCurrentItem()) instanceof NewestPrivilegeCenterSubFragment)) {
            return;
        }
        NewestPrivilegeCenterSubFragment subFragment = (NewestPrivilegeCenterSubFragment) fragments.get(viewPager.getCurrentItem());
        if (subFragment == null || subFragment.getSelectedProduct() == null) {
            return;
        }
        payGroup.setVisibility(View.VISIBLE);
        // Paid products (level above 1) show the price and an agreement the user must tick. Page
        // type 2 and type 0 set their own button text; any other type keeps the previous text.
        if (subFragment.getSelectedProduct().getLevel() > 1) {
            if (subFragment.getPageType() == 2) {
                payText.setText(R.string.vip_detail_bt_3);
            } else if (subFragment.getPageType() == 0) {
                payText.setText(R.string.vip_detail_bt_2);
            }
            priceText.setVisibility(View.VISIBLE);
            String price = String.valueOf(subFragment.getSelectedProduct().getPrice());
            String showPrice;
            // String.valueOf of a whole double such as 198.0 gives "198.0", so whole prices go
            // through round_down with zero places. A price like 198.5 is shown as it is, and
            // changeTextSize then sizes the "¥" prefix.
            if (subFragment.getSelectedProduct().getPrice() % 1 == 0) {
                showPrice = StringUtils.round_down(price, 0);
            } else {
                showPrice = price;
            }
            priceText.setText(SpannableUtil.changeTextSize(15, "¥" + showPrice, "¥"));
            agreementGroup.setVisibility(View.VISIBLE);
        } else {
            // Free products need no consent. The checkbox is checked and locked so the mBtPay
            // check passes, and INVISIBLE keeps the agreement's space in the layout.
            payText.setText(R.string.vip_detail_bt_1);
            priceText.setVisibility(View.GONE);
            agreementCheckBox.setChecked(true);
            agreementCheckBox.setEnabled(false);
            agreementGroup.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the bottom payment sheet once, then on each show hides the channels whose app is
     * missing. With neither app installed it only toasts and does not show.
     */
    private void showPayDialog() {
        if (payDialog == null) {
            // The listener reads the current page and product at click time, not at build time, so
            // one dialog serves every tab and product.
            View.OnClickListener payOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.mWxPayBg:
                            if (!(fragments.get(viewPager.getCurrentItem()) instanceof NewestPrivilegeCenterSubFragment)) {
                                return;
                            }
                            NewestPrivilegeCenterSubFragment subFragment = (NewestPrivilegeCenterSubFragment) fragments.get(viewPager.getCurrentItem());
                            if (subFragment == null || subFragment.getSelectedProduct() == null) {
                                return;
                            }
                            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                    .setClickName(Constants.StatisticsEventId.VIP_PAGE_WX_BUY)
                                    .setExtendString("会员页内-微信购买按钮")
                                    .setClickNickName(subFragment.getSelectedProduct().getTitle())
                                    .build());
                            // Without WeChat this branch returns with no message, unlike the
                            // Alipay branch below. The visibility checks at show time normally
                            // hide this option in that case.
                            if (!SystemHelper.isWeixinAvilible()) {
                                return;
                            }
                            if (presenter != null) {
                                presenter.payByWx(subFragment.getSelectedProduct().getId());
                            }
                            break;
                        case R.id.mAliPayBg:
                            if (!(fragments.get(viewPager.getCurrentItem()) instanceof NewestPrivilegeCenterSubFragment)) {
                                return;
                            }
                            NewestPrivilegeCenterSubFragment subFragment2 = (NewestPrivilegeCenterSubFragment) fragments.get(viewPager.getCurrentItem());
                            if (subFragment2 == null || subFragment2.getSelectedProduct() == null) {
                                return;
                            }
                            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                    .setClickName(Constants.StatisticsEventId.VIP_PAGE_ALI_BUY)
                                    .setExtendString("会员页内-支付宝购买按钮")
                                    .setClickNickName(subFragment2.getSelectedProduct().getTitle())
                                    .build());
                            if (!SystemHelper.isAliPayInstalled()) {
                                showToastResId(R.string.ali_tip_not_installed);
                                return;
                            }
                            if (presenter != null) {
                                presenter.payByAli(subFragment2.getSelectedProduct().getId());
                            }
                            break;
                    }
                }
            };
            View dialogView = View.inflate(this, R.layout.dialog_payment, null);
            // The dialog is tied to whatever activity MyActivityManager reports as current when it
            // is first built, and it is reused after that.
            payDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .withCustomView(dialogView)
                    .withSingleButton(true)
                    .withCanceledOnTouchOutside(true)
                    .withCancelable(true)
                    .withWindowGravity(Gravity.BOTTOM)
                    .withWidthRatio(1.0f)
                    .build();
            wxPayGroup = dialogView.findViewById(R.id.mGroupWx);
            aliPayGroup = dialogView.findViewById(R.id.mGroupAli);
            dialogView.findViewById(R.id.mWxPayBg).setOnClickListener(payOnClickListener);
            dialogView.findViewById(R.id.mAliPayBg).setOnClickListener(payOnClickListener);
        }
        // Installation is checked on every show, not just at build time, so a channel installed or
        // removed later is reflected.
        if (!SystemHelper.isAliPayInstalled() && !SystemHelper.isWeixinAvilible()) {
            showToastResId(R.string.ali_tip_not_installed);
            return;
        }
        if (!SystemHelper.isAliPayInstalled()) {
            aliPayGroup.setVisibility(View.GONE);
        } else {
            aliPayGroup.setVisibility(View.VISIBLE);
        }
        if (!SystemHelper.isWeixinAvilible()) {
            wxPayGroup.setVisibility(View.GONE);
        } else {
            wxPayGroup.setVisibility(View.VISIBLE);
        }
        payDialog.show();
    }

    /**
     * Turns the open activation dialog into its success state: input views hidden, success logo
     * and second tip shown. The hidden top logo is what makes the button's next click dismiss. It
     * then reloads the user so the header and tabs show the new level.
     */
    @Override
    public void onVipCodeResult(VipCodeResult vipCodeResult) {
        activateTopLogo.setVisibility(View.GONE);
        activateCodeEdit.setVisibility(View.GONE);
        activateTipText1.setVisibility(View.GONE);
        activateSuccessLogo.setVisibility(View.VISIBLE);
        activateTipText2.setVisibility(View.VISIBLE);
        activateButton.setText("我知道了");

        showToast("兑换成功");
        //兑换成功后刷新个人信息
        if (presenter != null) {
            presenter.loadUserDetail();
        }
    }

    /**
     * Builds the activation dialog once and resets it to its input state on every show: empty
     * code, input views visible, success views hidden. This way a dialog left in the success state
     * asks for a new code when reopened.
     */
    public final void showActivateDialog() {
        if (activateDialog == null) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.mBtExchangeD:
                            // activateTopLogo is GONE only after onVipCodeResult, so in the
                            // success state the same button just closes the dialog.
                            if (activateTopLogo.getVisibility() == View.GONE) {
                                activateDialog.dismiss();
                                return;
                            }
                            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                    .setClickName(Constants.StatisticsEventId.VIP_PAGE_EXCHANGE_NOW)
                                    .setExtendString("会员页内-兑换会员-立即兑换")
                                    .build());
                            // The code is trimmed, so a code of only spaces counts as empty and is
                            // not sent.
                            String code = activateCodeEdit.getText().toString().trim();
                            if (TextUtils.isEmpty(code)) {
                                showToast("兑换码不能为空");
                                return;
                            }
                            SoftKeyboardUtil.hideKeyboard(NewestPrivilegeCenterActivity.this, activateCodeEdit);
                            requestExchange(code);
                            break;
                    }
                }
            };
            View dialogView = View.inflate(this, R.layout.dialog_vip_activate, null);
            activateDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .withCustomView(dialogView)
                    .withSingleButton(true)
                    .withCanceledOnTouchOutside(true)
                    .withCancelable(true)
                    .withWindowGravity(Gravity.CENTER)
                    .build();
            activateTopLogo = dialogView.findViewById(R.id.mIvTopLogoD);
            activateSuccessLogo = dialogView.findViewById(R.id.mIvTopLogoD2);
            activateTipText1 = dialogView.findViewById(R.id.mTvTipD1);
            activateTipText2 = dialogView.findViewById(R.id.mTvTipD2);
            activateButton = dialogView.findViewById(R.id.mBtExchangeD);
            activateCodeEdit = dialogView.findViewById(R.id.mEtCodeD);
            activateButton.setOnClickListener(onClickListener);
        }
        activateTopLogo.setVisibility(View.VISIBLE);
        activateCodeEdit.setVisibility(View.VISIBLE);
        activateTipText1.setVisibility(View.VISIBLE);
        activateSuccessLogo.setVisibility(View.GONE);
        activateTipText2.setVisibility(View.GONE);
        activateCodeEdit.setText("");
        activateButton.setText("立即兑换");

        activateDialog.show();
    }

    /**
     * Sends the code to the presenter. A success comes back through onVipCodeResult; nothing is
     * sent while the presenter is null.
     */
    public final void requestExchange(String code) {
        if (presenter != null) {
            presenter.redeemVipCode(code);
        }
    }
}
