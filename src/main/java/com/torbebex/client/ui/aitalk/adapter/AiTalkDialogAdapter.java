/*
 * Binds a list of AI talk dialog cards, picking one of five layouts from each item's type and
 * casting the item to the class that type implies. The types cover a grammar list, a polished
 * answer with two tabs, an AiGenduData prompt, a scored recording result and a bottom-text layout.
 * Several cards size their background view from measured content: a one-shot global layout
 * listener waits for layout, copies or caps the measured height, then removes itself. Score bars
 * and word spans share colour helpers: green above 80, yellow above 60, red otherwise. Child
 * clicks go to the adapter's item-child click listener, and the grammar card's empty view needs
 * the activity set first.
 */
package com.torbebex.client.ui.aitalk.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.widgets.ChildRecyclerView;
import com.client.ytkorean.library_base.widgets.ChildScrollView;
import com.client.ytkorean.library_base.widgets.SimpleSpacesItemDecoration;
import com.client.ytkorean.library_base.widgets.slidingtab.MySegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.aitalk.AiGenduData;
import com.torbebex.client.entity.aitalk.AiGetBackBean;
import com.torbebex.client.entity.aitalk.AiTalkCorrectBean;
import com.torbebex.client.entity.aitalk.AiTalkGrammarBean;
import com.torbebex.client.entity.aitalk.TalkGrammarData;
import com.torbebex.client.widgets.HalfCircleProgressBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Items must implement MultiItemEntity, and the type they report must match the concrete class
 * that convert casts to for that type, otherwise the cast throws a ClassCastException.
 */
public class AiTalkDialogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Read only when a grammar card is bound. While it is null, the grammar list gets no empty
     * view, so setActivity has to run before binding for that view to appear.
     */
    public BaseActivity activity;

    /**
     * Registers the layout for each item type from 0 to 4. Type 4 has no branch in convert, so its
     * layout is shown exactly as inflated.
     */
    public AiTalkDialogAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_ai_talk_gammar);
        addItemType(1, R.layout.item_ai_talk_answer);
        addItemType(2, R.layout.item_ai_talk_gendu);
        addItemType(3, R.layout.item_ai_talk_record_result);
        addItemType(4, R.layout.item_ai_talk_bottom_text);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType())
        {
            case 0:
                AiTalkGrammarBean grammarBean = (AiTalkGrammarBean) item;
                ChildRecyclerView grammarList = holder.getView(R.id.mGrammarList);

                View groud = holder.getView(R.id.mLocalAnswerGround);
                // A fresh layout manager and adapter are attached on every bind, so the nested
                // list always reflects the current item's error list rather than the one bound to
                // this holder before.
                grammarList.setLayoutManager(new LinearLayoutManager(mContext));

                // The item decoration survives recycling with the list, so it is added only once;
                // without this check each rebind would stack another 20dp bottom gap under the
                // last row.
                if (grammarList.getItemDecorationCount() == 0) {
                    SimpleSpacesItemDecoration decoration = new SimpleSpacesItemDecoration(0);
                    decoration.setLastItemBottom(DensityUtil.dip2px(mContext,20));
                    grammarList.addItemDecoration(decoration);
                }
                // Builds the nested adapter from this item's correction entries; when that list is
                // empty, the adapter shows the empty view set below instead of rows.
                BaseQuickAdapter<TalkGrammarData, BaseViewHolder> grammarAdapter = new TalkGrammarAdapter(grammarBean.getErrorCorrectBeans());
                if (activity != null) {
                    // Only attached when an activity was provided through setActivity; the empty
                    // view uses the smiley drawable with the given size arguments.
                    grammarAdapter.setEmptyView(
                            activity.createEmptyView("暂无语法错误", R.drawable.qsy_smail, 10, 48)
                    );
                }
                grammarList.setAdapter(grammarAdapter);
                // A recycled holder keeps the height set for its last item, so the list wraps its
                // rows again before it is measured.
                grammarList.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                // Runs after the next layout pass, when the list's wrap-content height is known,
                // and then sizes both the list and its background to it; until then,
                // getMeasuredHeight would report the height from a stale or missing measure.
                grammarList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        if (groud != null) {
                            // Both casts assume these views sit directly inside a
                            // ConstraintLayout.
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) groud.getLayoutParams();
                            ConstraintLayout.LayoutParams layoutParamsList =(ConstraintLayout.LayoutParams) grammarList.getLayoutParams();
                            int measuredHeight = grammarList.getMeasuredHeight();  // 获取测量后的高度
                            // The cap is 57% of what is left after removing 160dp from 82% of the
                            // screen height. For example, with a 2000px screen where dip2px(160)
                            // gives 480, the cap is (1640 - 480) * 0.57 = 661.2px, truncated to
                            // 661 below. The polished-answer card uses the other 43% of the same
                            // budget.
                            float grammarMaxHeight = (DensityUtil.getScreenHeight(mContext) * 0.82f - DensityUtil.dip2px(mContext,160)) * 0.57f;
                            // Taller lists are clipped to the cap and left to scroll inside the
                            // list, while shorter ones keep their own height, so the background
                            // view always matches the list exactly.
                            if (measuredHeight > grammarMaxHeight)
                            {
                                layoutParams.height = (int) grammarMaxHeight;
                                layoutParamsList.height = (int) grammarMaxHeight;
                            }else {
                                layoutParams.height = measuredHeight;
                                layoutParamsList.height = measuredHeight;
                            }
                            groud.setLayoutParams(layoutParams);
                            grammarList.setLayoutParams(layoutParamsList);

                        }
                        // Removing the listener makes the resize happen once per bind; otherwise
                        // setLayoutParams would trigger another layout and call this again on
                        // every pass.
                        grammarList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                break;
            case 1:
                // Shows one of two rewritten answers with its Chinese translation, and keeps the
                // scroll area and its background sized to the current text.
                AiTalkCorrectBean.DataBean bean = (AiTalkCorrectBean.DataBean) item;
                MySegmentTabLayout mTabLayout = holder.getView(R.id.mTabLayout);
                ChildScrollView scrollView = holder.getView(R.id.mScrollContent);
                LinearLayout llContent = holder.getView(R.id.llContent);
                TextView tvContent = holder.getView(R.id.tvContent);
                TextView tvTranslate = holder.getView(R.id.tvTranslate);
                View groudPolish = holder.getView(R.id.mLocalAnswerGround);
                // Tab 0 shows getPolishContent and tab 1 shows getBusinessContent; the initial
                // text set further down matches tab 0.
                mTabLayout.setTabData(new String[]{"地道表达", "商务正式"});
                mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        //切换需要重新计算高度
                        if (position == 0) {
                            // Each tab choice posts a click statistics event on the default
                            // EventBus before the text is swapped, with one event id for each tab.
                            EventBus.getDefault().post(new AlpacaClickEvent
                                    .Builder()
                                    .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                                    .setClickName(Constants.StatisticsEventId.AI_TALK_POLISH_NATIVE)
                                    .build());
                            tvContent.setText(bean.getPolishContent().getContent());
                            tvTranslate.setText(bean.getPolishContent().getChineseContent());
                        }else {
                            EventBus.getDefault().post(new AlpacaClickEvent
                                    .Builder()
                                    .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                                    .setClickName(Constants.StatisticsEventId.AI_TALK_POLISH_BUSINESS)
                                    .build());
                            tvContent.setText(bean.getBusinessContent().getContent());
                            tvTranslate.setText(bean.getBusinessContent().getChineseContent());
                        }
                        // New text changes llContent's height, so a fresh one-shot listener is
                        // registered on each tab change to re-measure once the new text has been
                        // laid out.
                        llContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override public void onGlobalLayout() {
                                ConstraintLayout.LayoutParams layoutParams =(ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
                                // The scroll area gets the smaller of the content height and 43%
                                // of the shared budget. With the same 2000px screen and 480px for
                                // 160dp, the cap is 1160 * 0.43 = 498.8, so it becomes 498; a
                                // 300px text block keeps its height of 300.
                                int measuredHeight = (int) Math.min((DensityUtil.getScreenHeight(mContext) * 0.82f - DensityUtil.dip2px(mContext,160)) * 0.43f, llContent.getMeasuredHeight());
                                layoutParams.height = measuredHeight;
                                scrollView.setLayoutParams(layoutParams);
                                ConstraintLayout.LayoutParams groundParams =(ConstraintLayout.LayoutParams) groudPolish.getLayoutParams();
                                // The background is 60dp taller than the scroll area, which leaves
                                // room for the controls around the text; with a 3x density that is
                                // 498 + 180 = 678px.
                                groundParams.height = measuredHeight + DensityUtil.dip2px(mContext,60);
                                groudPolish.setLayoutParams(groundParams);
                                llContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });

                // Sizes the card for its first layout; the same calculation runs again whenever a
                // tab is selected, as handled above.
                llContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        ConstraintLayout.LayoutParams layoutParams =(ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
                        int measuredHeight = (int) Math.min((DensityUtil.getScreenHeight(mContext) * 0.82f - DensityUtil.dip2px(mContext,160)) * 0.43f, llContent.getMeasuredHeight());
                        layoutParams.height = measuredHeight;
                        scrollView.setLayoutParams(layoutParams);
                        ConstraintLayout.LayoutParams groundParams =(ConstraintLayout.LayoutParams) groudPolish.getLayoutParams();
                        groundParams.height = measuredHeight + DensityUtil.dip2px(mContext,60);
                        groudPolish.setLayoutParams(groundParams);
                        llContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                // Setting the text after the listener is registered is still fine, because the
                // listener only runs at the next layout pass, when the text is already in place.
                tvContent.setText(bean.getPolishContent().getContent());
                tvTranslate.setText(bean.getPolishContent().getChineseContent());
                // Clicks on these views are delivered to the adapter's item-child click listener,
                // which handles playback and the follow-along action.
                holder.addOnClickListener(R.id.mAiSound,R.id.mGendu);
                break;
            case 2:
                // Shows the AiGenduData sentence with its optional translation, and sizes the
                // background to the measured scroll view.
                AiGenduData aiGenduData = (AiGenduData) item;
                View genduGroud = holder.getView(R.id.mLocalAnswerGround);
                ChildScrollView genduScrollView = holder.getView(R.id.mScrollView);
                // A true second argument makes the view visible and false sets it to GONE, so the
                // sound button shows only with a non-empty sound path, and the translation and its
                // divider line show only with a non-empty translation.
                holder.setGone(R.id.mAiSound,!android.text.TextUtils.isEmpty(aiGenduData.getSoundPath()));
                holder.setGone(R.id.tvTranslate,!android.text.TextUtils.isEmpty(aiGenduData.getTranslate()));
                holder.setGone(R.id.mLineTranslate,!android.text.TextUtils.isEmpty(aiGenduData.getTranslate()));
                holder.setText(R.id.tvTranslate,aiGenduData.getTranslate());
                holder.setText(R.id.tvContent,aiGenduData.getContent());
                // Copies the scroll view's height once layout has run, so the background always
                // matches the content exactly; unlike the cards above, no cap is applied here.
                genduScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        int measuredHeight = genduScrollView.getMeasuredHeight();  // 获取测量后的高度

                        ConstraintLayout.LayoutParams groundParams =(ConstraintLayout.LayoutParams) genduGroud.getLayoutParams();
                        groundParams.height = measuredHeight;
                        genduGroud.setLayoutParams(groundParams);
                        genduScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                // These four views forward their clicks to the adapter's item-child click
                // listener, whose handler is set elsewhere.
                holder.addOnClickListener(R.id.mDialogRecord,R.id.mAiSound,R.id.mCancel,R.id.mRecordLine);
                break;
            case 3:
                // Shows a scored recording: the sentence with each word styled by its assessment
                // type, a translation, pronunciation scores and, when present, content scores.
                AiGetBackBean.DataBean recordResultBean = (AiGetBackBean.DataBean) item;
                View recordGround = holder.getView(R.id.mLocalAnswerGround);

                ChildScrollView recordScrollView = holder.getView(R.id.mScrollView);
                HalfCircleProgressBar mSoundScoreProgress = holder.getView(R.id.mSoundScoreProgress);
                HalfCircleProgressBar mContentScoreProgress = holder.getView(R.id.mContentScoreProgress);
                ProgressBar mZQProgress = holder.getView(R.id.mZQProgress);
                ProgressBar mLCProgress = holder.getView(R.id.mLCProgress);
                ProgressBar mProsodyProgress = holder.getView(R.id.mProsodyProgress);
                ProgressBar mCHProgress = holder.getView(R.id.mCHProgress);
                ProgressBar mYFProgress = holder.getView(R.id.mYFProgress);
                ProgressBar mZTProgress = holder.getView(R.id.mZTProgress);

                SpannableStringBuilder contentBuilder = new SpannableStringBuilder();

                // Words are joined with single spaces and no leading or trailing space; for
                // example, three words A, B and C give "A B C". The list must not be null, and an
                // empty list leaves the content text empty.
                for (AiGetBackBean.DataBean.WordDataListBean wordDataListBean : recordResultBean.getWordDataList()) {
                    SpannableString wordSpannable = buildWordSpan(wordDataListBean);
                    if (contentBuilder.length() > 0) {
                        contentBuilder.append(" ");
                    }
                    contentBuilder.append(wordSpannable);
                }
                holder.setText(R.id.tvContent, contentBuilder);
                holder.setText(R.id.tvTranslate,recordResultBean.getContentChinese());

                // The content section depends on the content score alone; when it is missing, the
                // group is hidden and the record-again prompt is shown instead.
                if (recordResultBean.getContentScore() != null)
                {
                    // Each missing sub-score counts as 0, which colours its bar red and shows
                    // 0/100.
                    int chScore = recordResultBean.getVocabularyScore() != null ?recordResultBean.getVocabularyScore().intValue():0;
                    int yfScore = recordResultBean.getGrammarScore() != null ?recordResultBean.getGrammarScore().intValue():0;
                    int ztScore = recordResultBean.getTopicScore() != null ?recordResultBean.getTopicScore().intValue():0;
                    int contentScore = recordResultBean.getContentScore() != null ?recordResultBean.getContentScore().intValue():0;

                    if (recordResultBean.getContentScore() != null)
                    {
                        // The thresholds are strict, so a score of 81 is green, 80 and 61 are
                        // yellow, and 60 is red. The half-circle bar takes three equal colours,
                        // which gives it one solid colour.
                        if (contentScore > 80) {
                            mContentScoreProgress.setmColors(new int[]{Color.parseColor("#4BC883"), Color.parseColor("#4BC883"), Color.parseColor("#4BC883")});
                        } else if (contentScore > 60) {
                            mContentScoreProgress.setmColors(new int[]{Color.parseColor("#EFD363"), Color.parseColor("#EFD363"), Color.parseColor("#EFD363")});
                        } else {
                            mContentScoreProgress.setmColors(new int[]{Color.parseColor("#F67878"), Color.parseColor("#F67878"), Color.parseColor("#F67878")});
                        }
                        holder.setText(R.id.mContentScore, String.valueOf(contentScore));
                    }

                    if (chScore > 80) {
                        setProgressBarColor(mCHProgress, Color.parseColor("#4BC883"));
                    } else if (chScore > 60) {
                        setProgressBarColor(mCHProgress, Color.parseColor("#EFD363"));
                    } else {
                        setProgressBarColor(mCHProgress, Color.parseColor("#F67878"));
                    }

                    if (yfScore > 80) {
                        setProgressBarColor(mYFProgress, Color.parseColor("#4BC883"));
                    } else if (yfScore > 60) {
                        setProgressBarColor(mYFProgress, Color.parseColor("#EFD363"));
                    } else {
                        setProgressBarColor(mYFProgress, Color.parseColor("#F67878"));
                    }

                    if (ztScore > 80) {
                        setProgressBarColor(mZTProgress, Color.parseColor("#4BC883"));
                    } else if (ztScore > 60) {
                        setProgressBarColor(mZTProgress, Color.parseColor("#EFD363"));
                    } else {
                        setProgressBarColor(mZTProgress, Color.parseColor("#F67878"));
                    }

                    // Each label is built as, for example, "85/100", and the number "85" and the
                    // dark text colour are passed to SpannableUtil.changeTextColor along with it.
                    holder.setText(R.id.tvCHScore, SpannableUtil.changeTextColor(Color.parseColor("#2E2F33"),String.format("%d/100",chScore),String.valueOf(chScore)));
                    holder.setText(R.id.tvYFScore,SpannableUtil.changeTextColor(Color.parseColor("#2E2F33"),String.format("%d/100",yfScore),String.valueOf(yfScore)));
                    holder.setText(R.id.tvZTScore,SpannableUtil.changeTextColor(Color.parseColor("#2E2F33"),String.format("%d/100",ztScore),String.valueOf(ztScore)));
                    // In this branch the content score is present, so the group hides only when
                    // all four scores add up to zero. For example, 0, 0, 0 and 0 hide it, while 0,
                    // 10, 0 and 0 show it.
                    holder.setGone(R.id.mContentGroup,recordResultBean.getContentScore() != null && contentScore + chScore + yfScore + ztScore > 0);
                    // The content score is present in this branch, so the record-again prompt is
                    // always set to GONE here.
                    holder.setGone(R.id.tvRecordAgain, recordResultBean.getContentScore() == null);
                    mContentScoreProgress.setProgress(contentScore);
                    mCHProgress.setProgress(chScore);
                    mYFProgress.setProgress(yfScore);
                    mZTProgress.setProgress(ztScore);
                }else{
                    // Resets both views explicitly, because a recycled holder may still show them
                    // as set for a previous item.
                    holder.setGone(R.id.mContentGroup,false);
                    holder.setGone(R.id.tvRecordAgain, true);
                }

                // Pronunciation scores are drawn whether or not content scores exist, with any
                // missing value shown as 0.
                int sound = recordResultBean.getPronunciationScore() != null ?recordResultBean.getPronunciationScore().intValue():0;
                int zq = recordResultBean.getAccuracyScore() != null ?recordResultBean.getAccuracyScore().intValue():0;
                int fluency = recordResultBean.getFluencyScore() != null ?recordResultBean.getFluencyScore().intValue():0;
                int prosody = recordResultBean.getProsodyScore() != null ? recordResultBean.getProsodyScore().intValue():0;

                // The main pronunciation gauge uses the same three bands as the content gauge.
                if (sound > 80) {
                    mSoundScoreProgress.setmColors(new int[]{Color.parseColor("#4BC883"), Color.parseColor("#4BC883"), Color.parseColor("#4BC883")});
                } else if (sound > 60) {
                    mSoundScoreProgress.setmColors(new int[]{Color.parseColor("#EFD363"), Color.parseColor("#EFD363"), Color.parseColor("#EFD363")});
                } else {
                    mSoundScoreProgress.setmColors(new int[]{Color.parseColor("#F67878"), Color.parseColor("#F67878"), Color.parseColor("#F67878")});
                }
                holder.setText(R.id.mSoundScore, String.valueOf(sound));


                holder.setText(R.id.tvZQScore,SpannableUtil.changeTextColor(Color.parseColor("#2E2F33"),String.format("%d/100",zq),String.valueOf(zq)));
                holder.setText(R.id.tvLCScore,SpannableUtil.changeTextColor(Color.parseColor("#2E2F33"),String.format("%d/100",fluency),String.valueOf(fluency)));
                holder.setText(R.id.tvProsodyScore,SpannableUtil.changeTextColor(Color.parseColor("#2E2F33"),String.format("%d/100",prosody),String.valueOf(prosody)));
                // Progress is set before the bar colours below; setProgressBarColor only tints the
                // drawable, so the two steps can come in either order.
                mSoundScoreProgress.setProgress(sound);
                mZQProgress.setProgress(zq);
                mLCProgress.setProgress(fluency);
                mProsodyProgress.setProgress(prosody);


                if (zq > 80) {
                    setProgressBarColor(mZQProgress, Color.parseColor("#4BC883"));
                } else if (zq > 60) {
                    setProgressBarColor(mZQProgress, Color.parseColor("#EFD363"));
                } else {
                    setProgressBarColor(mZQProgress, Color.parseColor("#F67878"));
                }

                if (fluency > 80) {
                    setProgressBarColor(mLCProgress, Color.parseColor("#4BC883"));
                } else if (fluency > 60) {
                    setProgressBarColor(mLCProgress, Color.parseColor("#EFD363"));
                } else {
                    setProgressBarColor(mLCProgress, Color.parseColor("#F67878"));
                }

                if (prosody > 80) {
                    setProgressBarColor(mProsodyProgress, Color.parseColor("#4BC883"));
                } else if (prosody > 60) {
                    setProgressBarColor(mProsodyProgress, Color.parseColor("#EFD363"));
                } else {
                    setProgressBarColor(mProsodyProgress, Color.parseColor("#F67878"));
                }

                // Matches the background to the scroll view once layout has run, then removes
                // itself so the resize happens once per bind.
                recordScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        int measuredHeight = recordScrollView.getMeasuredHeight();  // 获取测量后的高度
                        ConstraintLayout.LayoutParams groundParams =(ConstraintLayout.LayoutParams) recordGround.getLayoutParams();
                        groundParams.height = measuredHeight;
                        recordGround.setLayoutParams(groundParams);
                        recordScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                // Clicks on the tips view, the record-again prompt and the two playback buttons
                // are forwarded to the adapter's item-child click listener.
                holder.addOnClickListener(R.id.mTips,R.id.tvRecordAgain,R.id.mAiSound,R.id.mMySound);
                break;
        }
    }

    // Green above 80, yellow above 60, red otherwise
    public final void setScoreProgressColor(ProgressBar progressBar, int score) {
        // A score of exactly 80 is yellow and 60 is red, since each band starts strictly above its
        // threshold.
        if (score > 80) {
            setProgressBarColor(progressBar, Color.parseColor("#4BC883"));
        } else if (score > 60) {
            setProgressBarColor(progressBar, Color.parseColor("#EFD363"));
        } else {
            setProgressBarColor(progressBar, Color.parseColor("#F67878"));
        }
    }

    /**
     * Tints only the filled part of a bar. A layered drawable needs at least two layers, because
     * layer 1 is the one tinted; any other drawable must be non-null and is tinted whole.
     */
    public final void setProgressBarColor(ProgressBar progressBar, int color) {
        Drawable progressDrawable = progressBar.getProgressDrawable();
        if (progressDrawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
            Drawable progressLayer = layerDrawable.getDrawable(1);
            if (progressLayer != null) {
                // SRC_IN keeps the layer's shape and alpha and replaces its colour, so rounded
                // corners and transparency are kept.
                progressLayer.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        } else {
            progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        // Setting the drawable again makes the bar pick up the new filter and redraw with it.
        progressBar.setProgressDrawable(progressDrawable);
    }

    /**
     * Builds one styled word: the text from formatWord, an optional background, a foreground
     * colour and, for some types, a line. For example, "hello" typed Omission becomes "[hello]" on
     * grey in white, and an UnexpectedBreak becomes "[  ]" on pink in black with a strikethrough.
     * The type must be non-null, because a switch on a null string throws.
     */
    public SpannableString buildWordSpan(AiGetBackBean.DataBean.WordDataListBean wordDataListBean) {
        String originalWord = wordDataListBean.getWord();
        String formattedText = formatWord(originalWord, wordDataListBean.getType());
        SpannableString spannable = new SpannableString(formattedText);

        String type = wordDataListBean.getType();
        int backgroundColor = getTypeBackgroundColor(type);
        // Every listed type parses an opaque colour, which is never 0, so 0 only means the type
        // was not listed; those words get no background.
        if (backgroundColor != 0) {
            spannable.setSpan(new BackgroundColorSpan(backgroundColor), 0, formattedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int textColor = getTypeTextColor(wordDataListBean.getType());
        spannable.setSpan(new ForegroundColorSpan(textColor), 0, formattedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Insertion and UnexpectedBreak are struck through and Mispronunciation is underlined; any
        // other type gets colours only.
        switch (type) {
            case "UnexpectedBreak":
            case "Insertion":
                spannable.setSpan(new StrikethroughSpan(), 0, formattedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "Mispronunciation":
                spannable.setSpan(new UnderlineSpan(), 0, formattedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }

        return spannable;
    }

    /**
     * Break types swap the word for an empty bracket so that the pause can be seen. An omitted
     * word is shown in brackets, and every other type keeps the word unchanged.
     */
    private String formatWord(String word, String type) {
        switch (type) {
            case "UnexpectedBreak":
            case "MissingBreak":
                return "[  ]";
            case "Omission":
                return "[" + word + "]";
            default:
                return word;
        }
    }

    /**
     * Returns 0 for an unlisted type, and buildWordSpan reads 0 as no background span.
     */
    private int getTypeBackgroundColor(String type) {
        switch (type) {
            case "Insertion":
                return Color.parseColor("#9C0404");
            case "Omission":
                return Color.parseColor("#72716F");
            case "Monotone":
                return Color.parseColor("#D0B8FF");
            case "UnexpectedBreak":
                return Color.parseColor("#FFC9C9");
            case "Mispronunciation":
                return Color.parseColor("#FFEA94");
            case "MissingBreak":
                return Color.parseColor("#E5E5E5");
            default:
                return 0;
        }
    }

    /**
     * White text is used on the two darkest backgrounds, Insertion and Omission; every other type,
     * including unlisted ones, gets black.
     */
    private int getTypeTextColor(String type) {
        switch (type) {
            case "Insertion":
            case "Omission":
                return Color.WHITE;
            default:
                return Color.BLACK;
        }
    }


    /**
     * Call before the grammar card binds; otherwise that card shows no empty view when it has no
     * errors.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
