/*
 * Runs the shadow-listening practice screen: a top card with the current daily practice, a tabbed
 * pager of lesson lists below it, a VIP reward dialog and an optional finish animation. loadData
 * asks the presenter for the user's grade and the lesson categories, and every onResume asks it
 * again for the daily practice. The presenter answers through the view callbacks, which fill the
 * card, build the pager or redirect to score selection. The top button's text acts as state:
 * onViewClicked compares it with string resources to decide what a click does. practiceBean holds
 * the last practice and the grade sits in the static Constants.User fields.
 */
package com.torbebex.client.ui.detaillisten.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.utils.AnimationUtil;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.entity.ielts.DailyPracticeBean;
import com.torbebex.client.entity.ielts.ShadowGainVipBean;
import com.torbebex.client.entity.listening.LeftDetailListenData;
import com.torbebex.client.entity.listening.UserGradeBean;
import com.torbebex.client.ui.detaillisten.contract.ShadowListenListContract;
import com.torbebex.client.ui.detaillisten.fragment.DetailListenListSubFragment;
import com.torbebex.client.ui.detaillisten.presenter.ShadowListenListPresenter;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.utils.AnimUtils;
import com.torbebex.client.widgets.CustomActionbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * The NonConstantResourceId lint check flags R.id values used as switch cases, as onViewClicked
 * does, so it is suppressed for the class.
 */
@SuppressLint("NonConstantResourceId")
public class ShadowListenListActivity extends BaseActivity<ShadowListenListPresenter> implements ShadowListenListContract.View {
    /**
     * Both action bars get a status-bar-height top margin in initView, and both of their back
     * buttons close the screen.
     */
    public CustomActionbar actionbarLeft;
    public CustomActionbar actionbarRight;

    public StickyNestedScrollLayout stickyScrollLayout;
    public TextView topContent;
    public TextView topCategory;
    public View topLine;
    public TextView topLesson;
    public TextView topType;
    public TextView topSwitchButton;
    public ImageView topDoneIcon;
    public ShadowRelativeLayout topButtonBackground;
    public TextView topButtonText;
    public ImageView intoButtonIcon;
    public TextView navTipText;

    public CustomSlidingTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * The field starts as an ArrayList, which the cast in showLeftDetailList relies on when
     * handing the list to MyPagerAdapter.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    public View layoutFinish;
    public ImageView finishGifView;
    public TextView finishScoreTip;
    /**
     * The last daily practice from the presenter; showNotice sets it back to null, which blocks
     * the enter action in onViewClicked.
     */
    public DailyPracticeBean practiceBean;
    /**
     * Built lazily on the first showVipDialog and reused afterwards, keeping the image chosen
     * then, until dismissVipDialog clears it.
     */
    public DialogCurrency vipDialog;
    /**
     * Read from the "isShowAnim" intent extra; while true, onResume shows no loading indicator,
     * and hideFinishAnim resets it.
     */
    public boolean showFinishAnim;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shadow_listen_list;
    }

    @Override
    public void bindViews() {
        actionbarLeft = findViewById(R.id.mCustomActionbar1);
        actionbarRight = findViewById(R.id.mCustomActionbar2);
        stickyScrollLayout = findViewById(R.id.mStickyNestedScrollLayout);
        topContent = findViewById(R.id.mTvTopContent);
        topCategory = findViewById(R.id.mTvTopCategory);
        topLine = findViewById(R.id.mVLine);
        topLesson = findViewById(R.id.mTvTopLesson);
        topType = findViewById(R.id.mTvTopType);
        topSwitchButton = findViewById(R.id.mTvTopBtSwitch);
        topDoneIcon = findViewById(R.id.mIvTopDone);
        topButtonBackground = findViewById(R.id.mTopBtBg);
        topButtonText = findViewById(R.id.mTvTopBt);
        intoButtonIcon = findViewById(R.id.mBtInto);
        navTipText = findViewById(R.id.mTvNavTip);
        tabLayout = findViewById(R.id.mTabLayout);
        viewPager = findViewById(R.id.mViewPager);
        layoutFinish = findViewById(R.id.mLayoutFinish);
        finishGifView = findViewById(R.id.mIvGif);
        finishScoreTip = findViewById(R.id.mTvFinishScoreTip2);
    }

    @Override
    public void bindClickListeners() {
        // All four clickable views go to onViewClicked, which branches on the view id.
        findViewById(R.id.mBtInto).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mTvNavTip).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mTvTopBtSwitch).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mTvTopBt).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.loadUserGrade();
            presenter.loadShadowLeftList();
        }
    }

    @Override
    public void initView() {
        actionbarLeft.getBtBackLeft().setOnClickListener(this::onBackLeftClick);
        actionbarRight.getBtBackLeft().setOnClickListener(this::onBackRightClick);

        //初始化沉浸状态栏
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(this, true, 0);

        // In immersive mode the content draws under the status bar, so each action bar is pushed
        // down by exactly the status bar height.
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) actionbarLeft.getLayoutParams();
        layoutParams1.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        actionbarLeft.setLayoutParams(layoutParams1);
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) actionbarRight.getLayoutParams();
        layoutParams2.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        actionbarRight.setLayoutParams(layoutParams2);

        // Without extras showFinishAnim keeps its default false and no animation plays.
        if (getIntent() != null && getIntent().getExtras() != null) {
            showFinishAnim = getIntent().getExtras().getBoolean("isShowAnim");
        }
        // finish() does not return from this method, so the animation check below still runs for a
        // logged-out user.
        if (!BaseApplication.isLogin(getActivity())) {
            finish();
        }
        if (showFinishAnim) {
            showFinishAnim();
        }
    }

    private void onBackLeftClick(View view) {
        finish();
    }

    private void onBackRightClick(View view) {
        finish();
    }

    @Override
    public ShadowListenListPresenter createPresenter() {
        return new ShadowListenListPresenter(this);
    }

    @Override
    public void showTitle(String title) {
        // The title argument is ignored: the user is sent to score selection and this screen
        // closes; showUserGrade calls this when no grade comes back.
        ShadowListenSelectScoreActivity.start(getActivity());
        finish();
    }

    @Override
    public void showLeftDetailList(LeftDetailListenData leftDetailListenData) {
        // A null or empty category list leaves the pager without an adapter.
        if (leftDetailListenData != null && leftDetailListenData.getData() != null && leftDetailListenData.getData().size() > 0) {
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < leftDetailListenData.getData().size(); i++) {
                // Each category gets one sub-fragment keyed by its id and one tab title from its
                // name, added at the same index so tabs and pages line up.
                fragments.add(DetailListenListSubFragment.newInstance(leftDetailListenData.getData().get(i).getId()));
                titles.add(leftDetailListenData.getData().get(i).getName());
            }
            if (fragments.size() > 0) {
                MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments);
                // The offscreen limit equals the page count, so every page stays alive; with 4
                // categories the limit is 4.
                viewPager.setOffscreenPageLimit(fragments.size());
                viewPager.setAdapter(adapter);
                tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
            }
        }
    }

    @Override
    public void showDailyPractice(DailyPracticeBean response) {
        // response.getData() is used without a null check throughout this method.
        practiceBean = response;
        if (!TextUtils.isEmpty(response.getData().getCourseTitle())) {
            topCategory.setText(response.getData().getCourseTitle());
            topCategory.setVisibility(View.VISIBLE);
        } else {
            topCategory.setText("");
            topCategory.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(response.getData().getLessonTitle())) {
            topLesson.setText(response.getData().getLessonTitle());
            topLesson.setVisibility(View.VISIBLE);
        } else {
            topLesson.setText("");
            topLesson.setVisibility(View.INVISIBLE);
        }
        // The divider only shows when both the course and lesson titles are visible.
        if (topCategory.getVisibility() == View.VISIBLE && topLesson.getVisibility() == View.VISIBLE) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getData().getCategoryTag())) {
            topType.setText(response.getData().getCategoryTag());
        } else {
            topType.setText("");
        }

        // The preview text joins the non-empty originals with newlines, preferring the experience
        // topic results and falling back to the question list.
        String topContentStr = "";
        if (response.getData().getExperienceTopicResultView() != null && response.getData().getExperienceTopicResultView().getTopicResults() != null) {
            for (ArtcleData.OriginalListBean.ListenListBean item : response.getData().getExperienceTopicResultView().getTopicResults()) {
                if (!TextUtils.isEmpty(item.getOriginal())) {
                    if (TextUtils.isEmpty(topContentStr)) {
                        topContentStr = item.getOriginal();
                    } else {
                        topContentStr = topContentStr.concat("\n").concat(item.getOriginal());
                    }
                    // The length is checked after appending, so the text can pass 300: 280
                    // characters plus a newline and a 50-character line gives 331, then the loop
                    // stops.
                    if (topContentStr.length() > 300) {
                        break;
                    }
                }
            }
        } else if (response.getData().getQuestionsListenViews() != null) {
            for (ArtcleData.OriginalListBean.ListenListBean item : response.getData().getQuestionsListenViews()) {
                if (!TextUtils.isEmpty(item.getOriginal())) {
                    if (TextUtils.isEmpty(topContentStr)) {
                        topContentStr = item.getOriginal();
                    } else {
                        topContentStr = topContentStr.concat("\n").concat(item.getOriginal());
                    }
                    // The question-list branch stops at 400 characters instead of 300, with the
                    // same check-after-append behaviour.
                    if (topContentStr.length() > 400) {
                        break;
                    }
                }
            }
        }
        // The activity content is only used when no original text was found at all.
        if (TextUtils.isEmpty(topContentStr) && !TextUtils.isEmpty(response.getData().getActivityContent())) {
            topContentStr = response.getData().getActivityContent();
        }
        topContent.setText(topContentStr);

        // The main colour is restored on every call because a done status or a VIP gain may have
        // set the pink background earlier.
        topButtonBackground.setBackgroundColor(getResources().getColor(R.color.main));
        // A non-zero status counts as done: the switch button is hidden and disabled, and the text
        // becomes bt_4, which matches neither click branch in onViewClicked.
        if (response.getData().getStatus() != 0) {
            topDoneIcon.setVisibility(View.VISIBLE);
            topSwitchButton.setVisibility(View.INVISIBLE);
            topSwitchButton.setEnabled(false);
            topButtonBackground.setBackgroundColor(Color.parseColor("#FFBACA"));
            topButtonText.setText(R.string.shadow_reading_list_bt_4);
        } else {
            topDoneIcon.setVisibility(View.GONE);
            topSwitchButton.setVisibility(View.VISIBLE);
            topSwitchButton.setEnabled(true);
            topButtonText.setText(R.string.shadow_reading_list_bt_1);
        }
    }

    /**
     * Runs from the delayed post in showFinishAnim, 3 seconds after the animation appears.
     */
    public final void hideFinishAnim() {
        showFinishAnim = false;
        // Any animation still running on the gif view is cancelled before the layout is hidden.
        if (finishGifView.getAnimation() != null) {
            finishGifView.getAnimation().cancel();
        }
        if (layoutFinish != null) {
            layoutFinish.setVisibility(View.GONE);
            layoutFinish.setAnimation(AnimationUtil.alphaToViewHide());
        }
    }

    public final void showFinishAnim() {
        // The score tip is built from the static Constants.User grade values.
        finishScoreTip.setText(SpannableUtil.changeTextSize(39, Constants.User.grade, Constants.User.gradeText));
        layoutFinish.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().load(R.drawable.keji, finishGifView);
        // The overlay hides itself after 3000 ms through the base class handler.
        handler.postDelayed(this::hideFinishAnim, 3000L);
    }

    public final void showVipDialog(int vipType) {
        if (vipDialog == null) {
            View customView = View.inflate(getActivity(), R.layout.dialog_shandow_get_vip, null);
            ImageView iv = customView.findViewById(R.id.mIvVip);
            // The default label shares case 1, so any type other than 2, 3 or 7, say 5, shows the
            // first image.
            switch (vipType) {
                case 1:
                default:
                    iv.setImageResource(R.mipmap.ic_shadow_get_vip_1);
                    break;
                case 2:
                    iv.setImageResource(R.mipmap.ic_shadow_get_vip_2);
                    break;
                case 3:
                    iv.setImageResource(R.mipmap.ic_shadow_get_vip_3);
                    break;
                case 7:
                    iv.setImageResource(R.mipmap.ic_shadow_get_vip_7);
                    break;
            }
            vipDialog = new DialogCurrency.Builder(context)
                    .withCustomView(customView)
                    .withWindowGravity(Gravity.CENTER)
                    .withCanceledOnTouchOutside(true)
                    .withCancelable(true)
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtOkClick(View view) {
                            // The privilege center only opens if the user is still logged in when
                            // OK is pressed.
                            if (BaseApplication.isLogin(getActivity())) {
                                openActivity(NewestPrivilegeCenterActivity.class);
                            }
                        }

                        @Override
                        public void onBtCancelClick(View view) {
                        }
                    })
                    .build();
        }
        vipDialog.show();
    }

    /**
     * Dismisses only a showing dialog, then drops the reference so the next showVipDialog builds a
     * new one.
     */
    private void dismissVipDialog() {
        if (vipDialog != null) {
            if (vipDialog.isShowing()) {
                vipDialog.dismiss();
            }
            vipDialog = null;
        }
    }

    @Override
    public void showVipGain(ShadowGainVipBean vipBean) {
        // The gained VIP type from the data is passed on as the image selector, and the button
        // turns pink with the bt_3 text.
        if (vipBean != null && vipBean.getData() != null) {
            topButtonBackground.setBackgroundColor(Color.parseColor("#FFBACA"));
            topButtonText.setText(R.string.shadow_reading_list_bt_3);
            showVipDialog(vipBean.getData());
        }
    }

    @Override
    public void showNotice(String message) {
        // The message is ignored; only the stored practice is cleared.
        practiceBean = null;
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void showUserGrade(UserGradeBean userGradeBean) {
        if (userGradeBean != null && userGradeBean.getData() != null) {
            // The grade goes into the static field that updateGradeTip and showFinishAnim read.
            Constants.User.grade = userGradeBean.getData().getGrade();
            updateGradeTip();
        } else {
            // With no grade data the user is sent to pick a score.
            showTitle(getString(R.string.shadow_reading_select_score_toast_1));
        }
    }

    private void updateGradeTip() {
        // The tip string is formatted with the current static grade.
        navTipText.setText(getString(R.string.shadow_reading_list_tip_4, Constants.User.grade));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // While the finish animation is showing, the loading indicator is skipped so it does
            // not cover the overlay.
            if (!showFinishAnim) {
                showLoading();
            }
            // onResume requests the practice with -1, while the switch button passes 1.
            presenter.loadDailyPractice(-1);
        }
        // Refreshed on every resume so a grade stored in the static field since the last visit is
        // shown.
        updateGradeTip();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so no window stays attached to the destroyed activity.
        dismissVipDialog();
    }

    //跳转
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvTopBtSwitch:
                showLoading();
                presenter.loadDailyPractice(1);
                break;
            case R.id.mBtInto:
                // Entry only happens when the button shows bt_1 (status 0), a practice is loaded
                // and the user is logged in; the click is then posted to EventBus as a statistics
                // event.
                if (getString(R.string.shadow_reading_list_bt_1).equals(topButtonText.getText().toString()) && practiceBean != null && BaseApplication.isLogin(getActivity())) {
                    NewDetailListenContentActivity.startWithPermission(getActivity(), practiceBean.getData().getLessonId(), -1, -1,practiceBean.getData().getType());
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.shadowListenInto).build());
                }
                break;
            case R.id.mTvTopBt:
                // The button's current text decides the action: bt_2 loads VIP data, bt_1 acts
                // like the enter icon, and any other text does nothing.
                if (getString(R.string.shadow_reading_list_bt_2).equals(topButtonText.getText().toString())) {
                    if (presenter != null) {
                        presenter.loadVipBeans();
                    }
                } else if (getString(R.string.shadow_reading_list_bt_1).equals(topButtonText.getText().toString())) {
                    // intoButtonIcon has the mBtInto id, so this reuses the enter branch above
                    // with all its checks.
                    onViewClicked(intoButtonIcon);
                }
                break;
            case R.id.mTvNavTip:
                // The grade tip opens score selection; the new grade shows through updateGradeTip
                // on the next resume.
                ShadowListenSelectScoreActivity.start(this);
                break;
            default:
                break;
        }
    }
}
