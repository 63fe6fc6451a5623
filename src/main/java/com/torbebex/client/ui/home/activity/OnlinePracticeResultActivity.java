/*
 * Shows the result of one online practice test: a headline level and time, four skill sections
 * (vocabulary, grammar, listening, reading) with percentage bars and texts, a radar chart, and a
 * blur overlay with a call-to-action that depends on the user's VIP level. initView reads the test
 * id from the intent, loadData asks the presenter to load that result, and the presenter reports
 * back through showResultDetail or onError. findViews must run before every other method here,
 * because they all dereference the view fields it fills. testId, isUnlocked and isSticky are
 * shared between the lifecycle callbacks, the click handler and the sticky-header listener.
 */
package com.torbebex.client.ui.home.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.torbebex.client.widgets.StickyNestedScrollLayout;
import com.github.mmin18.widget.RealtimeBlurView;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.TestResultBean;
import com.torbebex.client.ui.home.contract.OnlinePracticeResultContract;
import com.torbebex.client.ui.home.presenter.OnlinePracticeResultPresenter;
import com.torbebex.client.utils.ViewUtils;
import com.torbebex.client.widgets.radarview.RadarData;
import com.torbebex.client.widgets.radarview.RadarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * The lint suppression covers the switch over R.id values in onViewClicked.
 */
@SuppressLint("NonConstantResourceId")
public class OnlinePracticeResultActivity extends BaseActivity<OnlinePracticeResultPresenter> implements OnlinePracticeResultContract.View {


    /**
     * Every view field below stays null until findViews looks it up from the layout.
     */
    public ImageView coverImage;
    public RelativeLayout titleLayout;
    public ImageView backImage;
    public TextView titleText;
    public ImageView shareImage;
    public LinearLayout titleLinearLayout;
    public View topView;
    public TextView slidingTabText;
    public TextView lookErrorText;
    public TextView wordLabelText;
    public FrameLayout wordTopLayout;
    public TextView listenLabelText;
    public FrameLayout listenTopLayout;
    public TextView readLabelText;
    public FrameLayout readTopLayout;
    public TextView grammarLabelText;
    public FrameLayout grammarTopLayout;
    public TextView radarLabelText;
    public RadarView radarView;
    public TextView bottomLabelText;
    public ImageView wordImage;
    public TextView wordPercentageText;
    public ProgressBar wordProgressBar;
    public ImageView wordTriangleImage;
    public TextView wordContentText;
    public RelativeLayout wordScoreLayout;
    public ImageView listenImage;
    public TextView listenPercentageText;
    public ProgressBar listenProgressBar;
    public ImageView listenTriangleImage;
    public TextView listenContentText;
    public RelativeLayout listenScoreLayout;
    public ImageView readImage;
    public TextView readPercentageText;
    public ProgressBar readProgressBar;
    public ImageView readTriangleImage;
    public TextView readContentText;
    public RelativeLayout readScoreLayout;
    public ImageView grammarImage;
    public TextView grammarPercentageText;
    public ProgressBar grammarProgressBar;
    public ImageView grammarTriangleImage;
    public TextView grammarContentText;
    public RelativeLayout grammarScoreLayout;
    public RelativeLayout contentLayout;
    public NestedScrollView scrollView;
    public StickyNestedScrollLayout stickyScrollLayout;
    public TextView getDetailText;
    public TextView lockText;
    public TextView wordLargeText;
    public TextView listenLargeText;
    public TextView readLargeText;
    public TextView grammarLargeText;
    public RealtimeBlurView blurView;
    public TextView resultText;
    public TextView timeText;
    public TextView wordSuggestText;
    public TextView listenSuggestText;
    public TextView readSuggestText;
    public TextView grammarSuggestText;
    /**
     * Last sticky state seen, so updateLockVisibility reacts only to changes and not to repeated
     * reports of the same state.
     */
    public boolean isSticky = false;
    /**
     * Recomputed from Constants.User.vipLevel in each onResume; initView reads it before the first
     * onResume has set it.
     */
    public boolean isUnlocked;
    /**
     * Read from the "id" intent extra (0 when absent), sent to the presenter and forwarded to
     * AnswerRecordActivity under the same key.
     */
    public int testId;
    /**
     * Holds whatever showResultDetail last received, including null.
     */
    public TestResultBean resultBean;



    /**
     * Sets up the chart's look and a placeholder polygon that stays visible until showResultDetail
     * clears it. The vertex labels here are vocabulary, grammar, listening, reading, and their
     * order must match the value indices 0 to 3 that showResultDetail fills by question type.
     */
    public final void initRadarChart() {
        // Five rings match the scale used later, where a percentage divided by 20 maps 0–100 onto
        // 0–5, so a full score reaches the outer ring.
        radarView.setLayer(5);
        radarView.setRotationEnable(false);
        List<Integer> iconResIds = new ArrayList<>();
        Collections.addAll(iconResIds, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        radarView.setVertexIconResid(iconResIds);
        // The vertex label size is given in sp and converted to pixels for this activity's
        // display.
        radarView.setVertexTextSize(DensityUtil.sp2px(getActivity(), 14.0F));
        radarView.setVertexTextColor(Color.parseColor("#858585"));
        radarView.setLayerLineColor(Color.parseColor("#c9e8ff"));
        List<Integer> colors = new ArrayList<>();
        Collections.addAll(colors, 0xFFF6FAFD, 0xFFF6FAFD, 0xFFF6FAFD, 0xFFF6FAFD, 0xFFF6FAFD);
        radarView.setLayerColor(colors);

        List<String> list = new ArrayList<>();
        Collections.addAll(list, "词汇", "语法", "听力", "阅读");
        radarView.setVertexText(list);

        List<Float> value = new ArrayList<>();
        // Placeholder values, one per label, shown only before a result arrives or when the result
        // has no data.
        Collections.addAll(value, 1.0f, 2.0f, 3.0f, 2.0f);
        // The color string has eight hex digits, so its first byte is alpha and the polygon fill
        // is translucent.
        RadarData rd = new RadarData(value, Color.parseColor("#4dB8EEFD"));
        rd.setValueTextEnable(false);

        radarView.setVertexLineColor(Color.parseColor("#c9e8ff"));
        radarView.addData(rd, false);
    }


    /**
     * Every listener funnels into onViewClicked, so each id bound here needs a matching case there
     * to do anything.
     */
    @Override
    public void bindClickListeners() {
        findViewById(R.id.tv_look_error).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_back).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_word_large).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_listen_large).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_read_large).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_grammar_large).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_get_detail).setOnClickListener(this::onViewClicked);
    }


    /**
     * The presenter gets this activity as its view, which is how loadResult's outcome comes back
     * to showResultDetail or onError.
     */
    @Override
    public OnlinePracticeResultPresenter createPresenter() {
        return new OnlinePracticeResultPresenter(this);
    }

    /**
     * Fills the header texts, the four skill sections and the radar polygon from the loaded
     * result. The bean is stored before the null check, so a null bean also clears resultBean; a
     * null bean or null data returns early and leaves the placeholder chart in place. The loop
     * expects getQuestionTypes() to be non-null.
     */
    @Override
    public void showResultDetail(TestResultBean bean) {
        resultBean = bean;
        if(bean == null || resultBean.getData() == null){
            return;
        }
        resultText.setText(resultBean.getData().getLevelStr());//测评结果
        timeText.setText(resultBean.getData().getExamTime());//测评时间
        // Removes the placeholder or an earlier result first; otherwise the new polygon would be
        // drawn on top of the old one.
        radarView.clearRadarData();
        List<Float> value = new ArrayList<>();
        // One slot per radar vertex; a skill whose type is absent from the list keeps 0 on the
        // chart while its texts keep their previous content.
        Collections.addAll(value, 0f, 0f, 0f, 0f);
        // Type codes map to slots as 1 vocabulary to 0, 2 grammar to 1, 3 listening to 2 and 4
        // reading to 3; other codes are ignored, and if a code repeats the later entry overwrites
        // the earlier one.
        for (int i = 0; i < resultBean.getData().getQuestionTypes().size(); i++) {
            if (resultBean.getData().getQuestionTypes().get(i).getType() == 1){
                // The zero branch gives the same result as the division; the cast applies before
                // dividing, so this is float division and a proportion of 75 becomes 3.75 rather
                // than 3.
                if (resultBean.getData().getQuestionTypes().get(i).getProportion() == 0){
                    value.set(0,0f);
                }else {
                    value.set(0, (float) resultBean.getData().getQuestionTypes().get(i).getProportion()/20);
                }
                wordSuggestText.setText(resultBean.getData().getQuestionTypes().get(i).getSuggest());//词汇建议
                wordContentText.setText(resultBean.getData().getQuestionTypes().get(i).getDescribe());//词汇结论
                // The bar takes the raw proportion as progress, and the text shows it with a
                // percent sign, e.g. 75 shows as "75%".
                wordProgressBar.setProgress(resultBean.getData().getQuestionTypes().get(i).getProportion()); //词汇得分率
                wordPercentageText.setText(String.valueOf(resultBean.getData().getQuestionTypes().get(i).getProportion()).concat("%"));//词汇得分率
            }
            if (resultBean.getData().getQuestionTypes().get(i).getType() == 2){
                if (resultBean.getData().getQuestionTypes().get(i).getProportion() == 0){
                    value.set(1,0f);
                }else {
                    value.set(1, (float) resultBean.getData().getQuestionTypes().get(i).getProportion()/20);
                }
                grammarSuggestText.setText(resultBean.getData().getQuestionTypes().get(i).getSuggest());//语法建议
                grammarContentText.setText(resultBean.getData().getQuestionTypes().get(i).getDescribe());//语法结论
                grammarProgressBar.setProgress(resultBean.getData().getQuestionTypes().get(i).getProportion()); //语法得分率
                grammarPercentageText.setText(String.valueOf(resultBean.getData().getQuestionTypes().get(i).getProportion()).concat("%"));//语法得分率
            }
            if (resultBean.getData().getQuestionTypes().get(i).getType() == 3){
                if (resultBean.getData().getQuestionTypes().get(i).getProportion() == 0){
                    value.set(2,0f);
                }else {
                    value.set(2, (float) resultBean.getData().getQuestionTypes().get(i).getProportion()/20);
                }
                listenSuggestText.setText(resultBean.getData().getQuestionTypes().get(i).getSuggest());//听力建议
                listenContentText.setText(resultBean.getData().getQuestionTypes().get(i).getDescribe());//听力结论
                listenProgressBar.setProgress(resultBean.getData().getQuestionTypes().get(i).getProportion()); //听力得分率
                listenPercentageText.setText(String.valueOf(resultBean.getData().getQuestionTypes().get(i).getProportion()).concat("%"));//听力得分率
            }
            if (resultBean.getData().getQuestionTypes().get(i).getType() == 4){
                if (resultBean.getData().getQuestionTypes().get(i).getProportion() == 0){
                    value.set(3, 0f);
                }else {
                    value.set(3, (float) resultBean.getData().getQuestionTypes().get(i).getProportion()/20);
                }
                readSuggestText.setText(resultBean.getData().getQuestionTypes().get(i).getSuggest());//阅读建议
                readContentText.setText(resultBean.getData().getQuestionTypes().get(i).getDescribe());//阅读结论
                readProgressBar.setProgress(resultBean.getData().getQuestionTypes().get(i).getProportion()); //阅读得分率
                readPercentageText.setText(String.valueOf(resultBean.getData().getQuestionTypes().get(i).getProportion()).concat("%"));//阅读得分率
            }
        }

        // Uses the same translucent fill as the placeholder, so only the polygon's shape changes
        // once data arrives.
        RadarData rd = new RadarData(value, Color.parseColor("#4dB8EEFD"));
        rd.setValueTextEnable(false);

        radarView.setVertexLineColor(Color.parseColor("#c9e8ff"));
        radarView.addData(rd, false);
    }

    /**
     * Errors from the presenter surface only as a toast; the screen keeps whatever it last showed.
     */
    @Override
    public void onError(String error) {
        showToast(error);
    }

    /**
     * Re-checks the VIP level every time the screen returns to the foreground, so a level gained
     * elsewhere removes the blur without reloading. The detail button stays visible in both
     * states; only its label changes, to "Claim my improvement plan", once the user is unlocked.
     */
    @Override
    public void onResume() {
        super.onResume();
        isUnlocked = Constants.User.vipLevel > 0;
        if (!isUnlocked){
            blurView.setVisibility(View.VISIBLE);
            getDetailText.setVisibility(View.VISIBLE);
        }else {
            blurView.setVisibility(View.GONE);
            getDetailText.setVisibility(View.VISIBLE);
            getDetailText.setText("领取我的提升计划");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_test_result;
    }

    /**
     * Only requests the result; the screen updates later, when the presenter calls
     * showResultDetail or onError.
     */
    @Override
    public void loadData() {
        if (presenter != null) ((OnlinePracticeResultPresenter) presenter).loadResult(testId);
    }

    /**
     * Reads the test id, applies immersive status-bar mode, draws the placeholder chart, hooks the
     * sticky listener and sizes the blur overlay.
     */
    @Override
    public void initView() {
        testId = getIntent().getIntExtra("id", 0);

        StatusBarUtil.setImmersionMode(getActivity());
        initRadarChart();

        stickyScrollLayout.setOnStickyChangeListener(this::updateLockVisibility);

        // The overlay is made 200 dp taller than the content's measured height so it covers the
        // section below as well; for example, content of 1500 px on a 3x-density screen gives 1500
        // + 600 = 2100 px.
        blurView.getLayoutParams().height = ViewUtils.getViewHeight(contentLayout) + DensityUtil.dip2px(getActivity(), 200.0F);

        // Same branch as in onResume, applied to the initial flag value; onResume then corrects it
        // from the real VIP level.
        if (!isUnlocked){
            blurView.setVisibility(View.VISIBLE);
            getDetailText.setVisibility(View.VISIBLE);
        }else {
            blurView.setVisibility(View.GONE);
            getDetailText.setVisibility(View.VISIBLE);
            getDetailText.setText("领取我的提升计划");
        }


    }

    /**
     * Looks up every view once by id; the casts assume the layout declares each id with the
     * matching widget type.
     */
    @Override
    public void findViews() {

        coverImage = (ImageView) findViewById(R.id.iv_cover);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        backImage = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        shareImage = (ImageView) findViewById(R.id.iv_share);
        titleLinearLayout = (LinearLayout) findViewById(R.id.ll_title);
        topView = findViewById(R.id.mTopView);
        slidingTabText = (TextView) findViewById(R.id.mCustomSlidingTabLayout);
        lookErrorText = (TextView) findViewById(R.id.tv_look_error);
        wordLabelText = (TextView) findViewById(R.id.tv_cl_word);
        wordTopLayout = (FrameLayout) findViewById(R.id.rl_word_top);
        listenLabelText = (TextView) findViewById(R.id.tv_cl_listen);
        listenTopLayout = (FrameLayout) findViewById(R.id.rl_listen_top);
        readLabelText = (TextView) findViewById(R.id.tv_cl_read);
        readTopLayout = (FrameLayout) findViewById(R.id.rl_read_top);
        grammarLabelText = (TextView) findViewById(R.id.tv_cl_grammar);
        grammarTopLayout = (FrameLayout) findViewById(R.id.rl_grammar_top);
        radarLabelText = (TextView) findViewById(R.id.tv_cl_radar);
        radarView = (RadarView) findViewById(R.id.radarview);
        bottomLabelText = (TextView) findViewById(R.id.tv_cl_bottom);
        wordImage = (ImageView) findViewById(R.id.iv_word);
        wordPercentageText = (TextView) findViewById(R.id.tv_word_percentage);
        wordProgressBar = (ProgressBar) findViewById(R.id.progress_Bar_word);
        wordTriangleImage = (ImageView) findViewById(R.id.iv_word_san);
        wordContentText = (TextView) findViewById(R.id.tv_word_content);
        wordScoreLayout = (RelativeLayout) findViewById(R.id.rl_word_score);
        listenImage = (ImageView) findViewById(R.id.iv_listen);
        listenPercentageText = (TextView) findViewById(R.id.tv_listen_percentage);
        listenProgressBar = (ProgressBar) findViewById(R.id.progress_Bar_listen);
        listenTriangleImage = (ImageView) findViewById(R.id.iv_listen_san);
        listenContentText = (TextView) findViewById(R.id.tv_listen_content);
        listenScoreLayout = (RelativeLayout) findViewById(R.id.rl_listen_score);
        readImage = (ImageView) findViewById(R.id.iv_read);
        readPercentageText = (TextView) findViewById(R.id.tv_read_percentage);
        readProgressBar = (ProgressBar) findViewById(R.id.progress_Bar_read);
        readTriangleImage = (ImageView) findViewById(R.id.iv_read_san);
        readContentText = (TextView) findViewById(R.id.tv_read_content);
        readScoreLayout = (RelativeLayout) findViewById(R.id.rl_read_score);
        grammarImage = (ImageView) findViewById(R.id.iv_grammar);
        grammarPercentageText = (TextView) findViewById(R.id.tv_grammar_percentage);
        grammarProgressBar = (ProgressBar) findViewById(R.id.progress_Bar_grammar);
        grammarTriangleImage = (ImageView) findViewById(R.id.iv_grammar_san);
        grammarContentText = (TextView) findViewById(R.id.tv_grammar_content);
        grammarScoreLayout = (RelativeLayout) findViewById(R.id.rl_grammar_score);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        scrollView = (NestedScrollView) findViewById(R.id.mViewPager);
        stickyScrollLayout = (StickyNestedScrollLayout) findViewById(R.id.mStickyNestedScrollLayout);
        getDetailText = (TextView) findViewById(R.id.tv_get_detail);
        lockText = (TextView) findViewById(R.id.tv_lock);
        wordLargeText = (TextView) findViewById(R.id.tv_word_large);
        listenLargeText = (TextView) findViewById(R.id.tv_listen_large);
        readLargeText = (TextView) findViewById(R.id.tv_read_large);
        grammarLargeText = (TextView) findViewById(R.id.tv_grammar_large);
        blurView = (RealtimeBlurView) findViewById(R.id.iv_blur);
        resultText= (TextView) findViewById(R.id.mResult);
        timeText= (TextView) findViewById(R.id.mTime);
        wordSuggestText= (TextView) findViewById(R.id.mWordSuggest);
        listenSuggestText= (TextView) findViewById(R.id.mHearSuggest);
        readSuggestText= (TextView) findViewById(R.id.mReadSuggest);
        grammarSuggestText= (TextView) findViewById(R.id.mGrammarSuggest);
    }


    /**
     * Handles every click bound in bindClickListeners, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_word_large:
                // Expanding is one-way: the text gets up to 100 lines and its expand button is
                // hidden, with no way back to the collapsed view.
                wordContentText.setMaxLines(100);
                wordLargeText.setVisibility(View.GONE);
                break;
            case R.id.tv_listen_large:
                listenContentText.setMaxLines(100);
                listenLargeText.setVisibility(View.GONE);
                break;
            case R.id.tv_read_large:
                readContentText.setMaxLines(100);
                readLargeText.setVisibility(View.GONE);
                break;
            case R.id.tv_grammar_large:
                grammarContentText.setMaxLines(100);
                grammarLargeText.setVisibility(View.GONE);
                break;
            case R.id.tv_get_detail:
                // Posts an analytics click event on the default EventBus first, then starts the
                // follow-up flow through WxConfigUtils with the "counselor" argument.
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                        .setClickName(Constants.StatisticsEventId.onlineTestBackFlow)
                        .setExtendString("在线测评-回流按钮点击")
                        .build());
                WxConfigUtils.onBackFlow("counselor", "在线测评-回流按钮点击");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_look_error:
                // The "id" key matches the one initView reads, so the answer record screen
                // receives the same test id.
                Bundle bundle = new Bundle();
                bundle.putInt("id",testId);
                openActivity(AnswerRecordActivity.class, bundle);
                break;

        }
    }

    /**
     * Declared to return kotlin.Unit so it can be passed by method reference as the sticky
     * layout's Kotlin listener. It shows the lock label only while the header is stuck and the
     * user is locked. An unlock in onResume does not hide a visible label until the sticky state
     * next changes.
     */
    private Unit updateLockVisibility(Boolean sticky) {
        if (isSticky == sticky) {
            return null;
        }
        isSticky = sticky;
        if (sticky && !isUnlocked) {
            lockText.setVisibility(View.VISIBLE);
        } else {
            lockText.setVisibility(View.GONE);
        }
        return null;
    }

}
