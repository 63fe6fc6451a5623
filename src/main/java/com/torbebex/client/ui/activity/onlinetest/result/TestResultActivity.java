/*
 * Shows the result of one finished test, picked by the "id" intent extra. initData reads that id,
 * sets up a radar chart with placeholder values and wires the sticky scroll listener, and
 * initListeners sends the request that uses the id. The response fills the text, progress bar,
 * percentage and radar axis for each skill, replacing the placeholder chart. The premium flag
 * comes from the static HttpUrl.totalCount being 1. It decides whether the blur overlay covers the
 * content and what the detail button says, and whether a lock label shows when the layout sticks.
 * onResume re-reads the flag, so the overlay follows the current value each time the screen
 * returns.
 */
package com.torbebex.client.ui.activity.onlinetest.result;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.github.mmin18.widget.RealtimeBlurView;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.TestResultBean;
import com.torbebex.client.ui.activity.onlinetest.answerrecord.AnswerRecordActivity;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.utils.ViewUtils;
import com.torbebex.client.widgets.StickyNestedScrollLayout;
import com.torbebex.client.widgets.radarview.RadarData;
import com.torbebex.client.widgets.radarview.RadarView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * 答题结果页
 */

public class TestResultActivity extends BaseActivity {
    @BindView(R.id.tv_word_large)
    TextView tvWordLarge;
    @BindView(R.id.tv_get_detail)
    TextView tvGetDetail;
    @BindView(R.id.iv_word)
    ImageView ivWord;
    @BindView(R.id.tv_word_percentage)
    TextView tvWordPercentage;
    @BindView(R.id.tv_grammar_large)
    TextView tvGrammarLarge;
    @BindView(R.id.iv_grammar)
    ImageView ivGrammar;
    @BindView(R.id.tv_grammar_percentage)
    TextView tvGrammarPercentage;
    @BindView(R.id.tv_grammar_content)
    TextView tvGrammarContent;
    @BindView(R.id.progress_Bar_grammar)
    ProgressBar progressBarGrammar;
    @BindView(R.id.rl_grammar_score)
    RelativeLayout rlGrammarScore;
    @BindView(R.id.iv_listen)
    ImageView ivListen;
    @BindView(R.id.tv_listen_large)
    TextView tvListenLarge;
    @BindView(R.id.tv_listen_percentage)
    TextView tvListenPercentage;
    @BindView(R.id.tv_listen_content)
    TextView tvListenContent;
    @BindView(R.id.progress_Bar_listen)
    ProgressBar progressBarListen;
    @BindView(R.id.rl_listen_score)
    RelativeLayout rlListenScore;
    @BindView(R.id.iv_read)
    ImageView ivRead;
    @BindView(R.id.tv_read_large)
    TextView tvReadLarge;
    @BindView(R.id.tv_read_percentage)
    TextView tvReadPercentage;
    @BindView(R.id.tv_read_content)
    TextView tvReadContent;
    @BindView(R.id.progress_Bar_read)
    ProgressBar progressBarRead;
    @BindView(R.id.rl_read_score)
    RelativeLayout rlReadScore;
    @BindView(R.id.tv_look_error)
    TextView tvLookError;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_word_content)
    TextView tvWordContent;
    @BindView(R.id.progress_Bar_word)
    ProgressBar progressBarWord;
    @BindView(R.id.rl_word_score)
    RelativeLayout rlWordScore;

    @BindView(R.id.mTopView)
    View mTopView;
    @BindView(R.id.mResult)
    TextView mResult;
    @BindView(R.id.mTime)
    TextView mTime;
    @BindView(R.id.mWordSuggest)
    TextView mWordSuggest;
    @BindView(R.id.mGrammarSuggest)
    TextView mGrammarSuggest;
    @BindView(R.id.mHearSuggest)
    TextView mHearSuggest;
    @BindView(R.id.mReadSuggest)
    TextView mReadSuggest;
    @BindView(R.id.iv_grammar_san)
    ImageView ivGrammarSan;
    @BindView(R.id.iv_read_san)
    ImageView ivReadSan;
    @BindView(R.id.iv_word_san)
    ImageView ivWordSan;
    @BindView(R.id.iv_listen_san)
    ImageView ivListenSan;
    @BindView(R.id.mStickyNestedScrollLayout)
    StickyNestedScrollLayout mStickyNestedScrollLayout;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.mViewPager)
    NestedScrollView mViewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.radarview)
    RadarView radarView;
    @BindView(R.id.tv_cl_radar)
    TextView tvClRadar;
    @BindView(R.id.tv_cl_word)
    TextView tvClWord;
    @BindView(R.id.rl_word_top)
    FrameLayout rlWordTop;
    @BindView(R.id.tv_cl_grammar)
    TextView tvClGrammar;
    @BindView(R.id.rl_grammar_top)
    FrameLayout rlGrammarTop;
    @BindView(R.id.tv_cl_listen)
    TextView tvClListen;
    @BindView(R.id.rl_listen_top)
    FrameLayout rlListenTop;
    @BindView(R.id.tv_cl_read)
    TextView tvClRead;
    @BindView(R.id.rl_read_top)
    FrameLayout rlReadTop;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_cl_bottom)
    TextView tvClBottom;
    @BindView(R.id.iv_blur)
    RealtimeBlurView ivBlur;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.mCustomSlidingTabLayout)
    TextView mCustomSlidingTabLayout;


    /**
     * Read from the intent in initData, 0 when the extra is absent. It is sent as the request
     * parameter and passed on unchanged to the answer record screen.
     */
    private int testId;
    /**
     * Last sticky state acted on. It starts false, so a first callback reporting false changes
     * nothing.
     */
    private boolean stickyState=false;
    /**
     * Stays null until a response parses into a non-null bean. The detail button checks it before
     * using it.
     */
    private TestResultBean testResult;
    /**
     * Set when the activity object is created and set again in every onResume. Only a totalCount
     * of exactly 1 counts as premium.
     */
    private boolean isPremium = HttpUrl.totalCount==1;//是否是高级用户
    @Override
    public void initData() {

        // With no "id" extra, 0 is used both for the request and for the answer record screen.
        testId = getIntent().getIntExtra("id", 0);
        StatusBarUtil.setImmersionMode(getActivity());
        initRadarView();
        mStickyNestedScrollLayout.setOnStickyChangeListener(sticky -> onStickyChange(sticky));

        // The overlay is made 200dp taller than the height ViewUtils reports for rlContent. For
        // example, 600px of content at a density of 2 gives 600 + 400 = 1000px.
        ViewGroup.LayoutParams layoutParams = ivBlur.getLayoutParams();
        int height = ViewUtils.getViewHeight(rlContent);
        layoutParams.height=height+ DensityUtil.dip2px(getActivity(),200f);
        // Non-premium users get the blur over the content and the button's layout text. Premium
        // users lose the blur and get a different label. The button is visible in both cases, and
        // onResume repeats the same choice.
        if(isPremium==false){
            ivBlur.setVisibility(View.VISIBLE);
            tvGetDetail.setVisibility(View.VISIBLE);
        }else{
            ivBlur.setVisibility(View.GONE);
            tvGetDetail.setVisibility(View.VISIBLE);
            tvGetDetail.setText("领取我的专属提升计划");
        }
    }

    @Override
    public void initListeners() {
        fetchTestResult();
    }


    /**
     * Draws a five-layer chart with rotation off. The four vertex labels and four values set here
     * show until a successful response clears and replaces the data.
     */
    private void initRadarView() {
        radarView.setLayer(5);
        radarView.setRotationEnable(false);
        ArrayList<Integer> icons = new ArrayList<>();
        Collections.addAll(icons, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher);
        radarView.setVertexIconResid(icons);
        radarView.setVertexTextSize(DensityUtil.sp2px(getActivity(), 14));
        radarView.setVertexTextColor(Color.parseColor("#858585"));
        radarView.setLayerLineColor(Color.parseColor("#c9e8ff"));
        ArrayList<Integer> colors = new ArrayList<>();
        Collections.addAll(colors, 0xFFF6FAFD, 0xFFF6FAFD, 0xFFF6FAFD, 0xFFF6FAFD, 0xFFF6FAFD);
        radarView.setLayerColor(colors);

        ArrayList<String> contents = new ArrayList<>();
        // The vertex order is vocabulary, grammar, listening, reading. fetchTestResult writes
        // question types 1 to 4 into indexes 0 to 3 in the same order.
        Collections.addAll(contents, "词汇", "语法", "听力", "阅读");
        radarView.setVertexText(contents);

        ArrayList<Float> values = new ArrayList<>();
        // Placeholder values on the 0–5 scale the response values are mapped to.
        Collections.addAll(values, 1f, 2f, 3f, 2f);
        RadarData radarData = new RadarData(values, Color.parseColor("#4dB8EEFD"));
        radarData.setValueTextEnable(false);
        radarView.setVertexLineColor(Color.parseColor("#c9e8ff"));
        radarView.addData(radarData);
    }

    /**
     * Each "large" view expands its description by raising the max lines to 100, then hides
     * itself. Nothing collapses the text again, so expanding works only once per view.
     */
    @OnClick({R.id.tv_get_detail, R.id.tv_listen_large, R.id.tv_read_large, R.id.iv_back, R.id.tv_look_error, R.id.tv_word_large, R.id
            .tv_grammar_large})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_word_large:
                tvWordContent.setMaxLines(100);
                tvWordLarge.setVisibility(View.GONE);
                break;
            case R.id.tv_grammar_large:
                tvGrammarContent.setMaxLines(100);
                tvGrammarLarge.setVisibility(View.GONE);
                break;
            case R.id.tv_listen_large:
                tvListenContent.setMaxLines(100);
                tvListenLarge.setVisibility(View.GONE);
                break;
            case R.id.tv_read_large:
                tvReadContent.setMaxLines(100);
                tvReadLarge.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_detail:
                // The result may not have arrived, or may have failed to parse. In either case the
                // tap does nothing. Otherwise it posts a "counselor" operation event, then opens
                // the mini program path given in the response.
                if (testResult != null && testResult.getData() != null) {
                    EventBus.getDefault().post(new SaveUserOperationEvent("counselor"));
                    WxShareUtil.openMiniProgram(testResult.getData().getMiniprogramPath());
                }
                break;
            case R.id.tv_look_error:
                // The answer record screen gets the same test id under the same "id" key this
                // activity received it by.
                Bundle bundle = new Bundle();
                bundle.putInt("id", testId);
                navigateWithExtras(AnswerRecordActivity.class, bundle);
                break;
            default:
                break;
        }
    }
    /**
     * Returns Unit because it serves as the body of the lambda passed to the sticky layout's
     * listener.
     */
    private Unit onStickyChange(Boolean sticky){
        // Repeated reports of the current state are ignored, so the lock label only changes when
        // the state actually flips.
        if(stickyState==sticky.booleanValue()){
            return null;
        }
        stickyState = sticky;
        // The lock label shows only while stuck for a non-premium user. Unsticking hides it, and
        // so does sticking for a premium user.
        if(sticky&&isPremium==false){
            tvLock.setVisibility(View.VISIBLE);
        }else{
            tvLock.setVisibility(View.GONE);
        }
        return null;
    }

    private void fetchTestResult() {
        // GET request tagged with requestTag, which lets OkGo cancel it by that tag. Its only
        // parameter is the test id.
        OkGo.<String>get(HttpUrl.getQuestionUrl)
                .tag(requestTag)
                .params("id", testId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // If the body does not parse, or has no data, every view keeps its current
                        // content and the radar keeps its placeholder.
                        testResult = GsonUtil.fromJson(response.body(), TestResultBean.class);
                        if (testResult != null && testResult.getData() != null) {
                            mResult.setText(testResult.getData().getLevelStr());//结果
                            mTime.setText(testResult.getData().getExamTime());//时间
                            // The placeholder polygon is cleared first. Otherwise the real data
                            // would be drawn over it as a second polygon.
                            radarView.clearRadarData();
                            List<Float> values = new ArrayList<>();
                            // One slot per axis, all starting at 0. A skill missing from the
                            // response stays at 0 on the chart, and its views are not updated.
                            Collections.addAll(values, 0f, 0f, 0f, 0f);
                            // Each entry fills the slot for its type: 1 at index 0, 2 at 1, 3 at 2
                            // and 4 at 3. Other types are skipped. If a type appears twice, the
                            // later entry wins.
                            for (int i = 0; i < testResult.getData().getQuestionTypes().size(); i++) {
                                if (testResult.getData().getQuestionTypes().get(i).getType() == 1) {//词汇
                                    // A zero proportion gives 0, which is the same as the division
                                    // would give.
                                    if (testResult.getData().getQuestionTypes().get(i).getProportion()==0) {
                                        values.set(0, 0f);
                                    } else {
                                        // The proportion, a percentage, is divided by 20 to fit
                                        // the chart's five layers. For example, 60 becomes 3.0,
                                        // reaching the third layer, and 100 reaches the outer
                                        // layer at 5.0.
                                        values.set(0, testResult.getData().getQuestionTypes().get(i).getProportion()/20f);
                                    }
                                    mWordSuggest.setText(testResult.getData().getQuestionTypes().get(i).getSuggest());

                                    tvWordContent.setText(testResult.getData().getQuestionTypes().get(i).getDescribe());
                                    // The progress bar takes the raw proportion, and the label
                                    // shows it with a "%" appended, for example "60%".
                                    progressBarWord.setProgress(testResult.getData().getQuestionTypes().get(i).getProportion());
                                    tvWordPercentage.setText(testResult.getData().getQuestionTypes().get(i).getProportion() + "%");

                                }if (testResult.getData().getQuestionTypes().get(i).getType() == 2) {//语法
                                    // Same mapping as vocabulary, into index 1 and the grammar
                                    // views.
                                    if (testResult.getData().getQuestionTypes().get(i).getProportion()==0) {
                                        values.set(1, 0f);
                                    } else {
                                        values.set(1, testResult.getData().getQuestionTypes().get(i).getProportion()/20f);
                                    }
                                    mGrammarSuggest.setText(testResult.getData().getQuestionTypes().get(i).getSuggest());

                                    tvGrammarContent.setText(testResult.getData().getQuestionTypes().get(i).getDescribe());
                                    progressBarGrammar.setProgress(testResult.getData().getQuestionTypes().get(i).getProportion());
                                    tvGrammarPercentage.setText(testResult.getData().getQuestionTypes().get(i).getProportion() + "%");
                                }if (testResult.getData().getQuestionTypes().get(i).getType() == 3) {//听力
                                    // Listening uses index 2 and its own suggestion, description,
                                    // bar and label.
                                    if (testResult.getData().getQuestionTypes().get(i).getProportion()==0) {
                                        values.set(2, 0f);
                                    } else {
                                        values.set(2, testResult.getData().getQuestionTypes().get(i).getProportion()/20f);
                                    }
                                    mHearSuggest.setText(testResult.getData().getQuestionTypes().get(i).getSuggest());

                                    tvListenContent.setText(testResult.getData().getQuestionTypes().get(i).getDescribe());
                                    progressBarListen.setProgress(testResult.getData().getQuestionTypes().get(i).getProportion());
                                    tvListenPercentage.setText(testResult.getData().getQuestionTypes().get(i).getProportion() + "%");
                                }if (testResult.getData().getQuestionTypes().get(i).getType() == 4) {//阅读
                                    // Reading uses index 3, the last slot in the four-value list.
                                    if (testResult.getData().getQuestionTypes().get(i).getProportion()==0) {
                                        values.set(3, 0f);
                                    } else {
                                        values.set(3, testResult.getData().getQuestionTypes().get(i).getProportion()/20f);
                                    }
                                    mReadSuggest.setText(testResult.getData().getQuestionTypes().get(i).getSuggest());

                                    tvReadContent.setText(testResult.getData().getQuestionTypes().get(i).getDescribe());
                                    progressBarRead.setProgress(testResult.getData().getQuestionTypes().get(i).getProportion());
                                    tvReadPercentage.setText(testResult.getData().getQuestionTypes().get(i).getProportion() + "%");
                                }
                            }
                            // Uses the same fill and vertex line colors as the placeholder in
                            // initRadarView, so only the shape changes.
                            RadarData radarData = new RadarData(values, Color.parseColor("#4dB8EEFD"));
                            radarData.setValueTextEnable(false);
                            radarView.setVertexLineColor(Color.parseColor("#c9e8ff"));
                            radarView.addData(radarData);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shows the error response body as a toast. The views keep whatever they
                        // were showing before.
                        showToast(response.body());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on each resume, so a change to totalCount made while this screen was in the
        // background changes the overlay and label. The lock label's state is left as it is until
        // the next sticky change.
        isPremium = HttpUrl.totalCount==1;
        if(isPremium==false){
            ivBlur.setVisibility(View.VISIBLE);
            tvGetDetail.setVisibility(View.VISIBLE);
        }else{
            ivBlur.setVisibility(View.GONE);
            tvGetDetail.setVisibility(View.VISIBLE);
            tvGetDetail.setText("领取我的专属提升计划");
        }
    }

    /**
     * Returns null, so this activity has no presenter. It runs its request directly with OkGo.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_result;
    }


}
