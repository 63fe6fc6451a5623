/*
 * Shows one word-practice card per data item in a RecyclerView, using one of four layouts: spell,
 * listen, speed or sign. A single adapter-wide viewType picks the layout for every position.
 * bindView fills each card from its DataBean and applies the shared display state held in
 * accentType, answerVisible, playMode and typedWord. Apart from setViewType, the setters refresh
 * every card through notifyDataSetChanged. In spell and sign cards the keyboard's done action
 * compares the input with the word, ignoring case. It stores the input and a cut flag on the item,
 * keeps the input in typedWord so a rebind shows the result, and posts CutWordDataDealEvent.
 */
package com.torbebex.client.ui.activity.word.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.WordPracticeDetailData;
import com.torbebex.client.eventbus.CutWordDataDealEvent;
import com.torbebex.client.ui.activity.word.CutWordPracticeActivity;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.torbebex.client.widgets.MyEditView;
import com.torbebex.client.widgets.MyTextView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class WordPracticeDetailAdapter extends BaseMixtureAdapter<WordPracticeDetailData.DataBean> {


    /**
     * Values 0 to 3 select spell, listen, speed and sign in getItemViewType and
     * createHolderForType. Any other value leaves the choice to the base adapter.
     */
    private int viewType = 0;//默认拼写
    /**
     * Only listen cards read this. A value of 1 shows the auto-play icon and hides the next button
     * and play status; any other value does the reverse.
     */
    private int playMode = 1;//默认顺序播放1 循环播放2
    //0是英式，1是美式
    private int accentType = 0;//默认0
    //0是隐藏答案，1是显示答案
    private int answerVisible = 0;//默认0

    /**
     * Used only by the sign card's done action, which calls playWordAudio after checking the
     * answer.
     */
    private CutWordPracticeActivity activity;
    private String TAG = WordPracticeDetailAdapter.class.getSimpleName();

    /**
     * One value for the whole adapter, not one per item. Null or empty puts spell and sign cards
     * in input mode. Any other text, including the single space stored after a blank submission,
     * makes each bound spell or sign card show the checked result against its own word.
     */
    private String typedWord;



    /**
     * The viewType received here comes from getItemViewType, so it equals the adapter's viewType
     * field for every position.
     */
    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createHolderForType(parent, viewType);
    }

    /**
     * The listener goes to the base adapter and from there, through getItemClickListener, into
     * every holder that createHolderForType builds.
     */
    public WordPracticeDetailAdapter(CutWordPracticeActivity activity, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.activity = activity;
    }

    /**
     * Chooses the branch by holder class. Any holder that is not a spell, listen or speed holder
     * is cast to SignViewHolder. Each branch resets every view it touches, because recycled
     * holders keep the state of the card they showed before.
     */
    @Override
    public void bindView(BaseViewHolder viewHolder, int position) {
        if (viewHolder instanceof SpellViewHolder) {
            SpellViewHolder holder = (SpellViewHolder) viewHolder;
            holder.tvWord.setText(getData().get(position).getWord());
            // The label shows the text as is when it already contains "[", and wraps it in
            // brackets otherwise, so "abc" becomes "英    [abc] ". Empty or null values clear the
            // label.
            if (!TextUtils.isEmpty(getData().get(position).getSoundmarkUs())) {
                if (getData().get(position).getSoundmarkUs().contains("[")) {
                    holder.tvWordPhoneticUk.setText("英    " + getData().get(position).getSoundmarkUs() + " ");
                } else {
                    holder.tvWordPhoneticUk.setText("英    [" + getData().get(position).getSoundmarkUs() + "] ");
                }
            } else {
                holder.tvWordPhoneticUk.setText("");
            }
            // The row tagged 美 is filled from getSoundmarkUk with the same bracket rule, and is
            // also cleared when the value is null or empty.
            if (!TextUtils.isEmpty(getData().get(position).getSoundmarkUk())) {
                if (getData().get(position).getSoundmarkUk().contains("[")) {
                    holder.tvWordPhoneticUs.setText("美    " + getData().get(position).getSoundmarkUk() + " ");
                } else {
                    holder.tvWordPhoneticUs.setText("美    [" + getData().get(position).getSoundmarkUk() + "] ");
                }

            } else {
                holder.tvWordPhoneticUs.setText("");
            }
            holder.tvWordTrans.setText(getData().get(position).getTranslation());
            // The movement method lets a long translation scroll inside the label. scrollTo(0, 0)
            // puts a recycled label back at the top.
            holder.tvWordTrans.setMovementMethod(ScrollingMovementMethod.getInstance());
            holder.tvWordTrans.scrollTo(0, 0);

            // Clears whatever a recycled card was left showing. The typed-word check below may put
            // text back.
            holder.etWord.setText("");

            holder.rlWordDetail.setVisibility(View.INVISIBLE);
            holder.ivPlayTop.setVisibility(View.VISIBLE);
            holder.etWord.setEnabled(true);
            // The listener is replaced before setChecked runs, so the calls below write into the
            // current item. For example, if an item with isCut 0 lands in a box that was left
            // checked, setChecked(false) fires the listener and stores isCut 1.
            holder.cbCut.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    getItem(position).setIsCut(2);
                } else {
                    getItem(position).setIsCut(1);
                }
            });
            if (getItem(position).getIsCut() == 2) {
                holder.cbCut.setChecked(true);
            } else {
                holder.cbCut.setChecked(false);
            }
            // Resets to the neutral colour, since a recycled field may still be green or red from
            // an earlier result.
            holder.etWord.setTextColor(Color.parseColor("#333333"));
            if (null != typedWord && !"".equals(typedWord)){
                holder.etWord.setText(typedWord);
                //对单词拼写正确性判断
                holder.rlWordDetail.setVisibility(View.VISIBLE);
                // Only the stored word is trimmed, and both sides are upper-cased. A word of
                // "Apple " and a typedWord of "apple" both become "APPLE", so the answer counts as
                // correct. The setChecked call in either branch goes through the listener above,
                // so a rebind rewrites isCut to 2 or 1 from this comparison.
                if (getData().get(position).getWord().trim().toUpperCase().equals(typedWord.toUpperCase())) {
                    holder.tvGood.setVisibility(View.VISIBLE);
                    holder.tvBad.setVisibility(View.GONE);
                    holder.ivPlayTop.setVisibility(View.GONE);
                    holder.etWord.setEnabled(false);
                    //拼对，默认打对钩，如果打对错，则打叉
                    holder.cbCut.setChecked(true);
                    holder.etWord.setTextColor(Color.parseColor("#4ab336"));
                } else {
                    holder.tvBad.setVisibility(View.VISIBLE);
                    holder.tvGood.setVisibility(View.GONE);
                    holder.ivPlayTop.setVisibility(View.GONE);
                    holder.etWord.setEnabled(false);
                    holder.cbCut.setChecked(false);
                    holder.etWord.setTextColor(Color.parseColor("#ff3333"));
                }
                holder.rlWordDetail.setVisibility(View.VISIBLE);
            }else {
                holder.rlWordDetail.setVisibility(View.INVISIBLE);
                //取得焦点并弹出键盘，准备接收输入
                holder.etWord.setFocusable(true);
                holder.etWord.setFocusableInTouchMode(true);
                holder.etWord.requestFocus();
                // Shows the keyboard 100 ms later through the view's message queue rather than at
                // once.
                holder.etWord.postDelayed(() -> showSoftKeyboard(holder), 100);
            }
            //0是英式，1是美式
            if (accentType == 0) {
                // Only accentType 0 highlights the 英 row; any other value highlights the 美 row.
                // The chosen row gets blue text and the purple icon, and the other row gets grey
                // text and the grey icon.
                holder.tvWordPhoneticUk.setTextColor(Color.parseColor("#5c7ee6"));
                holder.tvWordPhoneticUs.setTextColor(Color.parseColor("#808080"));
                holder.ivWordPhoneticUk.setImageResource(R.drawable.pronu_pur_190725);
                holder.ivWordPhoneticUs.setImageResource(R.drawable.pronu_grey_190725);
            } else {
                holder.tvWordPhoneticUs.setTextColor(Color.parseColor("#5c7ee6"));
                holder.tvWordPhoneticUk.setTextColor(Color.parseColor("#808080"));
                holder.ivWordPhoneticUs.setImageResource(R.drawable.pronu_pur_190725);
                holder.ivWordPhoneticUk.setImageResource(R.drawable.pronu_grey_190725);
            }

            // The done key is handled in onSpellEditorAction, which captures this bind's position.
            holder.etWord.setOnEditorActionListener((v, actionId, event) -> onSpellEditorAction(holder, position, v, actionId, event));
            // When HuaWeiBottomUtils reports a non-zero navigation bar height, the next button
            // gets 30 dp side margins and a bottom margin of 10 dp plus that height, so it sits
            // above the bar. With a zero height the layout's own margins are left alone.
            if (HuaWeiBottomUtils.getNavigationBarHeight(getContext()) != 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tvNext.getLayoutParams();
                params.setMargins(DensityUtil.dip2px(getContext(), 30), 0, DensityUtil.dip2px(getContext(), 30), DensityUtil.dip2px(getContext(), 10) + HuaWeiBottomUtils.getNavigationBarHeight(getContext()));
                holder.tvNext.setLayoutParams(params);
            }
        } else if (viewHolder instanceof ListenViewHolder) {
            ListenViewHolder holder = (ListenViewHolder) viewHolder;
            // The listen card fills the same word, soundmark and translation views as the spell
            // card and applies the same bracket rule, but has no input field.
            holder.tvWord.setText(getData().get(position).getWord());

            if (!TextUtils.isEmpty(getData().get(position).getSoundmarkUs())) {
                if (getData().get(position).getSoundmarkUs().contains("[")) {
                    holder.tvWordPhoneticUk.setText("英    " + getData().get(position).getSoundmarkUs() + " ");
                } else {
                    holder.tvWordPhoneticUk.setText("英    [" + getData().get(position).getSoundmarkUs() + "] ");
                }
            } else {
                holder.tvWordPhoneticUk.setText("");
            }
            if (!TextUtils.isEmpty(getData().get(position).getSoundmarkUk())) {
                if (getData().get(position).getSoundmarkUk().contains("[")) {
                    holder.tvWordPhoneticUs.setText("美    " + getData().get(position).getSoundmarkUk() + " ");
                } else {
                    holder.tvWordPhoneticUs.setText("美    [" + getData().get(position).getSoundmarkUk() + "] ");
                }
            } else {
                holder.tvWordPhoneticUs.setText("");
            }

            holder.tvWordTrans.setText(getData().get(position).getTranslation());
            holder.tvWordTrans.setMovementMethod(ScrollingMovementMethod.getInstance());
            holder.tvWordTrans.scrollTo(0, 0);

            //0是英式，1是美式
            if (accentType == 0) {
                holder.tvWordPhoneticUk.setTextColor(Color.parseColor("#5c7ee6"));
                holder.tvWordPhoneticUs.setTextColor(Color.parseColor("#808080"));
                holder.ivWordPhoneticUk.setImageResource(R.drawable.pronu_pur_190725);
                holder.ivWordPhoneticUs.setImageResource(R.drawable.pronu_grey_190725);
            } else {
                holder.tvWordPhoneticUs.setTextColor(Color.parseColor("#5c7ee6"));
                holder.tvWordPhoneticUk.setTextColor(Color.parseColor("#808080"));

                holder.ivWordPhoneticUs.setImageResource(R.drawable.pronu_pur_190725);
                holder.ivWordPhoneticUk.setImageResource(R.drawable.pronu_grey_190725);
            }
            //0是隐藏答案，1是显示答案
            if (answerVisible == 1) {
                // answerVisible 1 shows the word, both soundmark rows and the translation. Any
                // other value hides them with INVISIBLE, which keeps their space, and the toggle
                // label and icon offer the opposite action.
                holder.tvWord.setVisibility(View.VISIBLE);
                holder.rlWordPhoneticUk.setVisibility(View.VISIBLE);
                holder.rlWordPhoneticUs.setVisibility(View.VISIBLE);
                holder.tvWordTrans.setVisibility(View.VISIBLE);
                holder.tvShowAnswer.setText("隐藏答案");
                holder.ivShowAnswer.setImageResource(R.drawable.hide_190725);
            } else {
                holder.tvWord.setVisibility(View.INVISIBLE);
                holder.rlWordPhoneticUk.setVisibility(View.INVISIBLE);
                holder.rlWordPhoneticUs.setVisibility(View.INVISIBLE);
                holder.tvWordTrans.setVisibility(View.INVISIBLE);
                holder.tvShowAnswer.setText("显示答案");
                holder.ivShowAnswer.setImageResource(R.drawable.reveal_190725);
            }
            // In mode 1 only the auto-play icon is offered. In other modes the next button and the
            // play-status icon appear, and ivPlayAuto is removed from the layout with GONE.
            if (playMode == 1) {
                holder.ivPlayAuto.setVisibility(View.VISIBLE);
                holder.tvNext.setVisibility(View.INVISIBLE);
                holder.ivPlayStatus.setVisibility(View.INVISIBLE);
            } else {
                holder.ivPlayAuto.setVisibility(View.GONE);
                holder.tvNext.setVisibility(View.VISIBLE);
                holder.ivPlayStatus.setVisibility(View.VISIBLE);
            }
            if (HuaWeiBottomUtils.getNavigationBarHeight(getContext()) != 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tvNext.getLayoutParams();
                params.setMargins(DensityUtil.dip2px(getContext(), 30), 0, DensityUtil.dip2px(getContext(), 30), DensityUtil.dip2px(getContext(), 10) + HuaWeiBottomUtils.getNavigationBarHeight(getContext()));
                holder.tvNext.setLayoutParams(params);
            }
        } else if (viewHolder instanceof SpeedViewHolder) {
            SpeedViewHolder holder = (SpeedViewHolder) viewHolder;
            holder.tvWord.setText(getData().get(position).getWord());
            // Unlike the spell and listen layouts, only null clears the label here. An empty
            // soundmark renders as "英    [] ".
            if (getData().get(position).getSoundmarkUs() != null) {
                // indexOf("[") != -1 gives the same test as contains("[") in the other branches.
                if (getData().get(position).getSoundmarkUs().indexOf("[") != -1) {
                    holder.tvWordPhoneticUk.setText("英    " + getData().get(position).getSoundmarkUs() + " ");
                } else {
                    holder.tvWordPhoneticUk.setText("英    [" + getData().get(position).getSoundmarkUs() + "] ");
                }
            } else {
                holder.tvWordPhoneticUk.setText("");
            }
            if (getData().get(position).getSoundmarkUk() != null) {
                if (getData().get(position).getSoundmarkUk().indexOf("[") != -1) {
                    holder.tvWordPhoneticUs.setText("美    " + getData().get(position).getSoundmarkUk() + " ");
                } else {
                    holder.tvWordPhoneticUs.setText("美    [" + getData().get(position).getSoundmarkUk() + "] ");
                }
            } else {
                holder.tvWordPhoneticUs.setText("");
            }
            holder.tvWordTrans.setText(getData().get(position).getTranslation());
            //0是英式，1是美式
            if (accentType == 0) {
                holder.tvWordPhoneticUk.setTextColor(Color.parseColor("#5c7ee6"));
                holder.tvWordPhoneticUs.setTextColor(Color.parseColor("#808080"));
                holder.ivWordPhoneticUk.setImageResource(R.drawable.pronu_pur_190725);
                holder.ivWordPhoneticUs.setImageResource(R.drawable.pronu_grey_190725);
            } else {
                holder.tvWordPhoneticUs.setTextColor(Color.parseColor("#5c7ee6"));
                holder.tvWordPhoneticUk.setTextColor(Color.parseColor("#808080"));
                holder.ivWordPhoneticUs.setImageResource(R.drawable.pronu_pur_190725);
                holder.ivWordPhoneticUk.setImageResource(R.drawable.pronu_grey_190725);
            }
            //例句和翻译判空
            if (null != getData().get(position).getBilingual() && getData().get(position).getBilingual().size() > 0) {
                // tvEgTrans is set to GONE in both branches, so the translations are shown inside
                // tvEg together with the sentences.
                holder.tvEgSentCl.setVisibility(View.VISIBLE);
                holder.tvEgTrans.setVisibility(View.GONE);
                holder.tvEg.setVisibility(View.VISIBLE);
                // Builds one styled text from all example pairs. Each source is followed by a
                // newline and coloured dark, and each target is coloured light grey. Every target
                // except the last is followed by a blank line. Two pairs give "s1\nt1\n\ns2\nt2".
                // Each span covers only the sentence text, not the newlines added after it.
                SpannableStringBuilder styledText = new SpannableStringBuilder();
                for (int i = 0; i < getData().get(position).getBilingual().size(); i++) {
                    WordPracticeDetailData.DataBean.BilingualBean bean = getData().get(position).getBilingual().get(i);
                    Spannable spanSentText = Spannable.Factory.getInstance().newSpannable(bean.getSource() + "\n");
                    spanSentText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, bean.getSource().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledText.append(spanSentText);
                    if (i == getData().get(position).getBilingual().size() - 1) {
                        Spannable spanTransText = Spannable.Factory.getInstance().newSpannable(bean.getTarget());
                        spanTransText.setSpan(new ForegroundColorSpan(Color.parseColor("#b3b3b3")), 0, bean.getTarget().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        styledText.append(spanTransText);
                    } else {
                        Spannable spanTransText = Spannable.Factory.getInstance().newSpannable(bean.getTarget() + "\n\n");
                        spanTransText.setSpan(new ForegroundColorSpan(Color.parseColor("#b3b3b3")), 0, bean.getTarget().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        styledText.append(spanTransText);
                    }
                }
                holder.tvEg.setText(styledText);
                holder.tvEg.setMovementMethod(ScrollingMovementMethod.getInstance());
                // Scrolls a recycled label back to the first example.
                holder.tvEg.scrollTo(0, 0);
            } else {
                holder.tvEgSentCl.setVisibility(View.INVISIBLE);
                holder.tvEgTrans.setVisibility(View.GONE);
                holder.tvEg.setVisibility(View.GONE);
            }

            // isDetail 0 is the front of the card: the cut and rusty buttons are shown, while next
            // and the detail block are hidden. The top block gets a 100 dp top margin. Both 1 and
            // any other value show the detail side with no top margin.
            if (getData().get(position).getIsDetail() == 0) {
                holder.tvCut.setVisibility(View.VISIBLE);
                holder.tvRusty.setVisibility(View.VISIBLE);
                holder.tvNext.setVisibility(View.INVISIBLE);
                holder.rlWordDetail.setVisibility(View.GONE);

                RelativeLayout.LayoutParams paramsInEditFront = (RelativeLayout.LayoutParams) holder.rlWordTop.getLayoutParams();
                paramsInEditFront.setMargins(0, DensityUtil.dip2px(getContext(), 100), 0, 0);
            } else if (getData().get(position).getIsDetail() == 1) {
                holder.tvCut.setVisibility(View.GONE);
                holder.tvRusty.setVisibility(View.GONE);
                holder.tvNext.setVisibility(View.VISIBLE);
                holder.rlWordDetail.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams paramsInEditFront = (RelativeLayout.LayoutParams) holder.rlWordTop.getLayoutParams();
                paramsInEditFront.setMargins(0, DensityUtil.dip2px(getContext(), 0), 0, 0);
            } else {
                holder.tvCut.setVisibility(View.GONE);
                holder.tvRusty.setVisibility(View.GONE);
                holder.tvNext.setVisibility(View.VISIBLE);
                holder.rlWordDetail.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams paramsInEditFront = (RelativeLayout.LayoutParams) holder.rlWordTop.getLayoutParams();
                paramsInEditFront.setMargins(0, DensityUtil.dip2px(getContext(), 0), 0, 0);
            }
            // The speed layout uses RelativeLayout params. Rusty and next sit 10 dp above the
            // navigation bar, and cut sits 65 dp above it, which stacks cut above rusty.
            if (HuaWeiBottomUtils.getNavigationBarHeight(getContext()) != 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tvRusty.getLayoutParams();
                RelativeLayout.LayoutParams paramsCut = (RelativeLayout.LayoutParams) holder.tvCut.getLayoutParams();
                params.setMargins(DensityUtil.dip2px(getContext(), 30), 0, DensityUtil.dip2px(getContext(), 30), DensityUtil.dip2px(getContext(), 10) + HuaWeiBottomUtils.getNavigationBarHeight(getContext()));
                paramsCut.setMargins(DensityUtil.dip2px(getContext(), 30), 0, DensityUtil.dip2px(getContext(), 30), DensityUtil.dip2px(getContext(), 65) + HuaWeiBottomUtils.getNavigationBarHeight(getContext()));
                holder.tvRusty.setLayoutParams(params);
                holder.tvCut.setLayoutParams(paramsCut);

                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.tvNext.getLayoutParams();
                param.setMargins(DensityUtil.dip2px(getContext(), 30), 0, DensityUtil.dip2px(getContext(), 30), DensityUtil.dip2px(getContext(), 10) + HuaWeiBottomUtils.getNavigationBarHeight(getContext()));
                holder.tvNext.setLayoutParams(param);
            }
        } else {
            // The sign card works like the spell card, with one difference: the input starts with
            // the word's first letter, and the translation and cancel label stay visible until an
            // answer is checked.
            SignViewHolder holder = (SignViewHolder) viewHolder;
            holder.tvWord.setText(getData().get(position).getWord());

            if (getData().get(position).getSoundmarkUs() != null) {
                if (getData().get(position).getSoundmarkUs().indexOf("[") != -1) {
                    holder.tvWordPhoneticUk.setText("英    " + getData().get(position).getSoundmarkUs() + " ");
                } else {
                    holder.tvWordPhoneticUk.setText("英    [" + getData().get(position).getSoundmarkUs() + "] ");
                }
            } else {
                holder.tvWordPhoneticUk.setText("");
            }
            if (getData().get(position).getSoundmarkUk() != null) {
                if (getData().get(position).getSoundmarkUk().indexOf("[") != -1) {
                    holder.tvWordPhoneticUs.setText("美    " + getData().get(position).getSoundmarkUk() + " ");
                } else {
                    holder.tvWordPhoneticUs.setText("美    [" + getData().get(position).getSoundmarkUk() + "] ");
                }
            } else {
                holder.tvWordPhoneticUs.setText("");
            }


            holder.tvWordTrans.setText(getData().get(position).getTranslation());
            holder.tvWordTrans.setMovementMethod(ScrollingMovementMethod.getInstance());
            holder.tvWordTrans.scrollTo(0, 0);
            if (getData().get(position).getWord() != null) {
                // For the word "apple" the field starts as "a", with the cursor placed after it so
                // typing continues the word.
                holder.etWord.setText(getData().get(position).getWord().substring(0, 1));
                holder.etWord.setSelection(1);
            } else {
                holder.etWord.setText("");
            }
            holder.rlWordDetail.setVisibility(View.INVISIBLE);
            holder.tvWordTransSign.setText(getData().get(position).getTranslation());
            holder.tvWordTransSign.setMovementMethod(ScrollingMovementMethod.getInstance());
            holder.tvWordTransSign.setVisibility(View.VISIBLE);
            holder.tvSignCancel.setVisibility(View.VISIBLE);
            holder.etWord.setEnabled(true);

            // As in the spell card, this listener is set before setChecked below, so setChecking
            // the box writes isCut 2 or 1 into the current item.
            holder.cbCut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        getItem(position).setIsCut(2);
                    } else {
                        getItem(position).setIsCut(1);
                    }
                }
            });
            if (getItem(position).getIsCut() == 2) {
                holder.cbCut.setChecked(true);
            } else {
                holder.cbCut.setChecked(false);
            }
            holder.etWord.setTextColor(Color.parseColor("#333333"));
            // Same result display as the spell card, but here the checked state hides the
            // translation and cancel label instead of the play icon.
            if (null != typedWord && !"".equals(typedWord)) {
                holder.etWord.setText(typedWord);
                //对单词拼写正确性判断
                holder.rlWordDetail.setVisibility(View.VISIBLE);
                if (getData().get(position).getWord().trim().toUpperCase().equals(typedWord.toUpperCase())) {
                    holder.tvGood.setVisibility(View.VISIBLE);
                    holder.tvBad.setVisibility(View.GONE);
                    //拼对，默认打对钩，如果打对错，则打叉
                    holder.tvWordTransSign.setVisibility(View.GONE);
                    holder.tvSignCancel.setVisibility(View.GONE);
                    holder.etWord.setEnabled(false);
                    holder.cbCut.setChecked(true);
                    holder.etWord.setTextColor(Color.parseColor("#4ab336"));
                } else {
                    holder.tvBad.setVisibility(View.VISIBLE);
                    holder.tvGood.setVisibility(View.GONE);
                    holder.tvWordTransSign.setVisibility(View.GONE);
                    holder.tvSignCancel.setVisibility(View.GONE);
                    holder.etWord.setEnabled(false);
                    holder.cbCut.setChecked(false);
                    holder.etWord.setTextColor(Color.parseColor("#ff3333"));
                }
                holder.rlWordDetail.setVisibility(View.VISIBLE);
            } else {
                holder.rlWordDetail.setVisibility(View.INVISIBLE);
                holder.etWord.setFocusable(true);
                holder.etWord.setFocusableInTouchMode(true);
                holder.etWord.requestFocus();
                // Same 100 ms deferred keyboard request as showSoftKeyboard, written inline for
                // the sign holder. It returns early if etWord has been nulled by unbind.
                holder.etWord.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.etWord == null) {
                            return;
                        }
                        InputMethodManager imm = (InputMethodManager) (getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                        imm.showSoftInput(holder.etWord, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 100);
            }

            //0是英式，1是美式
            if (accentType == 0) {
                // Same accent highlighting as in the other cards: 0 marks the 英 row and any other
                // value marks the 美 row.
                holder.tvWordPhoneticUk.setTextColor(Color.parseColor("#5c7ee6"));
                holder.tvWordPhoneticUs.setTextColor(Color.parseColor("#808080"));
                holder.ivWordPhoneticUk.setImageResource(R.drawable.pronu_pur_190725);
                holder.ivWordPhoneticUs.setImageResource(R.drawable.pronu_grey_190725);
            } else {
                holder.tvWordPhoneticUs.setTextColor(Color.parseColor("#5c7ee6"));
                holder.tvWordPhoneticUk.setTextColor(Color.parseColor("#808080"));
                holder.ivWordPhoneticUs.setImageResource(R.drawable.pronu_pur_190725);
                holder.ivWordPhoneticUk.setImageResource(R.drawable.pronu_grey_190725);
            }
            // The sign version of onSpellEditorAction. It also hides the translation and cancel
            // label, and after posting the event it asks the activity to play the word's audio.
            holder.etWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only IME_ACTION_DONE is handled and consumed by returning true. Other
                    // actions return false and get the default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        String wordInput = holder.etWord.getText().toString().trim();

                        if (!TextUtils.isEmpty(wordInput)) {
                            getData().get(position).setUserInput(wordInput);
                            typedWord = wordInput;
                            //对单词拼写正确性判断
                            if (getData().get(position).getWord().trim().toUpperCase().equals(wordInput.toUpperCase())) {
                                holder.tvGood.setVisibility(View.VISIBLE);
                                holder.tvBad.setVisibility(View.GONE);
                                holder.tvWordTransSign.setVisibility(View.GONE);
                                holder.tvSignCancel.setVisibility(View.GONE);
                                holder.etWord.setEnabled(false);
                                //拼对，默认打对钩，如果打对错，则打叉
                                holder.cbCut.setChecked(true);
                                // isCut is written directly as well, because setChecked(true) on a
                                // box that is already checked fires no change and the listener
                                // would not run.
                                getItem(position).setIsCut(2);
                                holder.etWord.setTextColor(Color.parseColor("#4ab336"));
                            } else {
                                holder.tvBad.setVisibility(View.VISIBLE);
                                holder.tvGood.setVisibility(View.GONE);
                                holder.tvWordTransSign.setVisibility(View.GONE);
                                holder.tvSignCancel.setVisibility(View.GONE);
                                holder.etWord.setEnabled(false);
                                holder.cbCut.setChecked(false);
                                getItem(position).setIsCut(1);
                                holder.etWord.setTextColor(Color.parseColor("#ff3333"));
                            }
                        } else {
                            // A blank submission is stored as a single space. This keeps typedWord
                            // non-empty, so later rebinds show the card as answered wrongly
                            // instead of returning to input mode.
                            holder.etWord.setText(" ");
                            getData().get(position).setUserInput(" ");
                            typedWord = " ";
                            holder.tvBad.setVisibility(View.VISIBLE);
                            holder.tvGood.setVisibility(View.GONE);
                            holder.tvWordTransSign.setVisibility(View.GONE);
                            holder.tvSignCancel.setVisibility(View.GONE);
                            holder.etWord.setEnabled(false);
                            holder.cbCut.setChecked(false);
                            getItem(position).setIsCut(1);
                            holder.etWord.setTextColor(Color.parseColor("#ff3333"));
                        }
                        holder.rlWordDetail.setVisibility(View.VISIBLE);
                        // The event is posted only after the item's userInput and isCut have been
                        // updated, so whatever handles it sees the new values.
                        EventBus.getDefault().post(new CutWordDataDealEvent());
                        activity.playWordAudio();
                        return true;
                    }
                    return false;
                }
            });
            // Same navigation-bar margin as the spell and listen cards: 30 dp at the sides, and 10
            // dp plus the bar height at the bottom.
            if (HuaWeiBottomUtils.getNavigationBarHeight(getContext()) != 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tvNext.getLayoutParams();
                params.setMargins(DensityUtil.dip2px(getContext(), 30), 0, DensityUtil.dip2px(getContext(), 30), DensityUtil.dip2px(getContext(), 10) + HuaWeiBottomUtils.getNavigationBarHeight(getContext()));
                holder.tvNext.setLayoutParams(params);
            }
        }

    }

    /**
     * Returns quietly when etWord is null, which is the state unbind leaves it in, because the
     * call runs 100 ms after it was posted.
     */
    private void showSoftKeyboard(SpellViewHolder holder) {
        if (holder.etWord == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) (getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.showSoftInput(holder.etWord, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Checks the spell answer when the keyboard's done action fires and returns true to consume
     * it. Other action ids return false. The result is written to the item, to typedWord and to
     * the holder's views, and the event is posted afterwards.
     */
    private boolean onSpellEditorAction(SpellViewHolder holder, int position, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // requireNonNull throws if the field has no text object; trimming means an input of
            // only spaces counts as empty.
            String wordInput = Objects.requireNonNull(holder.etWord.getText()).toString().trim();

            if (!TextUtils.isEmpty(wordInput)) {
                getData().get(position).setUserInput(wordInput);
                typedWord = wordInput;
                //对单词拼写正确性判断
                if (getData().get(position).getWord().trim().toUpperCase().equals(wordInput.toUpperCase())) {
                    // Trace: word "Apple", input " apple " becomes "apple" after trimming, and
                    // "APPLE" equals "APPLE". The play icon is hidden, the field is locked and
                    // turned green, and isCut becomes 2.
                    holder.tvGood.setVisibility(View.VISIBLE);
                    holder.tvBad.setVisibility(View.GONE);
                    holder.ivPlayTop.setVisibility(View.GONE);
                    holder.etWord.setEnabled(false);
                    //拼对，默认打对钩，如果打对错，则打叉
                    holder.cbCut.setChecked(true);
                    // Set directly because checking an already checked box fires no listener, so
                    // isCut would otherwise keep its old value.
                    getItem(position).setIsCut(2);
                    holder.etWord.setTextColor(Color.parseColor("#4ab336"));
                } else {
                    holder.tvBad.setVisibility(View.VISIBLE);
                    holder.tvGood.setVisibility(View.GONE);
                    holder.ivPlayTop.setVisibility(View.GONE);
                    holder.etWord.setEnabled(false);
                    holder.cbCut.setChecked(false);
                    getItem(position).setIsCut(1);
                    holder.etWord.setTextColor(Color.parseColor("#ff3333"));
                }
            } else {
                // Blank input is recorded as " ", treated as wrong with isCut 1, and kept in
                // typedWord so a rebind shows the same wrong state.
                holder.etWord.setText(" ");
                getData().get(position).setUserInput(" ");
                typedWord = " ";
                holder.tvBad.setVisibility(View.VISIBLE);
                holder.tvGood.setVisibility(View.GONE);
                holder.ivPlayTop.setVisibility(View.GONE);
                holder.etWord.setEnabled(false);
                holder.cbCut.setChecked(false);
                getItem(position).setIsCut(1);
                holder.etWord.setTextColor(Color.parseColor("#ff3333"));
            }
            // The detail block is revealed in every branch that reaches here, whether the answer
            // was right, wrong or blank.
            holder.rlWordDetail.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new CutWordDataDealEvent());
            return true;
        }
        return false;
    }

    /**
     * Maps 0 to spell, 1 to listen, 2 to speed and 3 to sign. Each holder gets its own inflated
     * layout and the adapter's click listener. Any other type returns null.
     */
    public BaseViewHolder createHolderForType(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 0:
                return new SpellViewHolder(getView(R.layout.item_word_detail_spell, parent), getItemClickListener());
            case 1:
                return new ListenViewHolder(getView(R.layout.item_word_detail_listen, parent), getItemClickListener());
            case 2:
                return new SpeedViewHolder(getView(R.layout.item_word_detail_speed, parent), getItemClickListener());
            case 3:
                return new SignViewHolder(getView(R.layout.item_word_detail_sign, parent), getItemClickListener());
        }
        return baseViewHolder;
    }


    /**
     * Unlike the other setters, this does not call notifyDataSetChanged, so the new layout appears
     * only when the caller refreshes the list.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The full refresh makes every visible listen card rebind and switch its controls to the new
     * mode.
     */
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
        this.notifyDataSetChanged();
    }

    public int getAccentType() {
        return accentType;
    }

    /**
     * Triggers a full rebind so every visible card moves the highlight to the other soundmark row.
     */
    public void setAccentType(int accentType) {
        this.accentType = accentType;
        this.notifyDataSetChanged();
    }

    public int getAnswerVisible() {
        return answerVisible;
    }

    /**
     * Only listen cards read this value. The refresh shows or hides their answers all together.
     */
    public void setAnswerVisible(int answerVisible) {
        this.answerVisible = answerVisible;
        this.notifyDataSetChanged();
    }

    /**
     * Passing null or "" puts every spell and sign card back into input mode on the refresh. Any
     * other text makes each one show the checked result against its own word.
     */
    public void setTypedWord (String typedWord){
        this.typedWord = typedWord;
        this.notifyDataSetChanged();
    }

    /**
     * The result ignores position, so every item uses the same layout. A value outside 0 to 3
     * falls through to the base adapter.
     */
    @Override
    public int getItemViewType(int position) {
        if (viewType == 0) {
            return 0;
        } else if (viewType == 1) {
            return 1;
        } else if (viewType == 2) {
            return 2;
        } else if (viewType == 3) {
            return 3;
        }
        return super.getItemViewType(position);
    }


    /**
     * ButterKnife.bind must run in the constructor before any listener is attached, because the
     * fields are null until then.
     */
    public class SpellViewHolder extends BaseViewHolder {

        //输入框
        @BindView(R.id.et_word)
        MyEditView etWord;
        @BindView(R.id.iv_play_top)
        ImageView ivPlayTop;
        @BindView(R.id.tv_bad)
        TextView tvBad;
        @BindView(R.id.tv_good)
        TextView tvGood;
        //单词
        @BindView(R.id.tv_word)
        TextView tvWord;
        //英音
        @BindView(R.id.tv_word_phonetic_uk)
        TextView tvWordPhoneticUk;
        @BindView(R.id.iv_word_phonetic_uk)
        ImageView ivWordPhoneticUk;
        @BindView(R.id.rl_word_phonetic_uk)
        LinearLayout rlWordPhoneticUk;
        //美音
        @BindView(R.id.tv_word_phonetic_us)
        TextView tvWordPhoneticUs;
        @BindView(R.id.iv_word_phonetic_us)
        ImageView ivWordPhoneticUs;
        @BindView(R.id.rl_word_phonetic_us)
        LinearLayout rlWordPhoneticUs;
        //中文翻译
        @BindView(R.id.tv_word_trans)
        TextView tvWordTrans;
        //取消划掉
        @BindView(R.id.cb_cut)
        CheckBox cbCut;
        //播放状态
        @BindView(R.id.iv_play_status)
        ImageView ivPlayStatus;
        @BindView(R.id.rl_word_cut_bottom)
        LinearLayout rlWordCutBottom;

        @BindView(R.id.tv_next)
        TextView tvNext;

        @BindView(R.id.rl_word_detail)
        LinearLayout rlWordDetail;

        /**
         * The holder itself receives clicks from next, play status, the top play icon and both
         * soundmark rows. What happens on a click is up to BaseViewHolder and the adapter's
         * listener.
         */
        public SpellViewHolder(final View itemView, final ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            tvNext.setOnClickListener(this);
            ivPlayStatus.setOnClickListener(this);
            ivPlayTop.setOnClickListener(this);
            rlWordPhoneticUs.setOnClickListener(this);
            rlWordPhoneticUk.setOnClickListener(this);
        }


    }

    /**
     * The listen card's answer toggle, the auto-play icon and the playback controls all report
     * clicks through this holder.
     */
    public class ListenViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_play_changepic)
        ImageView ivPlayChangepic;
        @BindView(R.id.iv_play_auto)
        ImageView ivPlayAuto;
        //单词
        @BindView(R.id.tv_word)
        TextView tvWord;
        //英音
        @BindView(R.id.tv_word_phonetic_uk)
        TextView tvWordPhoneticUk;
        @BindView(R.id.iv_word_phonetic_uk)
        ImageView ivWordPhoneticUk;
        @BindView(R.id.rl_word_phonetic_uk)
        LinearLayout rlWordPhoneticUk;
        //美音
        @BindView(R.id.tv_word_phonetic_us)
        TextView tvWordPhoneticUs;
        @BindView(R.id.iv_word_phonetic_us)
        ImageView ivWordPhoneticUs;
        @BindView(R.id.rl_word_phonetic_us)
        LinearLayout rlWordPhoneticUs;
        //中文翻译
        @BindView(R.id.tv_word_trans)
        TextView tvWordTrans;
        //显示答案
        @BindView(R.id.iv_show_answer)
        ImageView ivShowAnswer;
        @BindView(R.id.tv_show_answer)
        TextView tvShowAnswer;
        @BindView(R.id.rl_change_answer)
        LinearLayout rlChangeAnswer;
        //播放状态
        @BindView(R.id.iv_play_status)
        ImageView ivPlayStatus;
        @BindView(R.id.tv_next)
        TextView tvNext;

        /**
         * Binding comes first, so the fields exist before the holder registers itself on the six
         * clickable views.
         */
        public ListenViewHolder(final View itemView, final ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            tvNext.setOnClickListener(this);
            ivPlayStatus.setOnClickListener(this);
            rlWordPhoneticUs.setOnClickListener(this);
            rlWordPhoneticUk.setOnClickListener(this);
            ivPlayAuto.setOnClickListener(this);
            rlChangeAnswer.setOnClickListener(this);
        }

    }

    /**
     * Besides next and the soundmark rows, the cut and rusty buttons on the front of the speed
     * card report clicks through this holder.
     */
    public class SpeedViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_word)
        TextView tvWord;
        //英音
        @BindView(R.id.tv_word_phonetic_uk)
        TextView tvWordPhoneticUk;
        @BindView(R.id.iv_word_phonetic_uk)
        ImageView ivWordPhoneticUk;
        @BindView(R.id.rl_word_phonetic_uk)
        LinearLayout rlWordPhoneticUk;
        //美音
        @BindView(R.id.tv_word_phonetic_us)
        TextView tvWordPhoneticUs;
        @BindView(R.id.iv_word_phonetic_us)
        ImageView ivWordPhoneticUs;
        @BindView(R.id.rl_word_phonetic_us)
        LinearLayout rlWordPhoneticUs;
        //中文翻译
        @BindView(R.id.tv_word_trans)
        TextView tvWordTrans;
        @BindView(R.id.tv_eg)
        TextView tvEg;

        @BindView(R.id.tv_eg_trans)
        TextView tvEgTrans;

        @BindView(R.id.rl_word_detail)
        LinearLayout rlWordDetail;

        @BindView(R.id.tv_cut)
        TextView tvCut;

        @BindView(R.id.tv_next)
        TextView tvNext;

        @BindView(R.id.tv_eg_sent_cl)
        TextView tvEgSentCl;

        @BindView(R.id.tv_rusty)
        TextView tvRusty;

        @BindView(R.id.rl_word_top)
        LinearLayout rlWordTop;

        /**
         * The fields are bound first, then the holder registers as the click listener for next,
         * rusty, both soundmark rows and cut.
         */
        public SpeedViewHolder(final View itemView, final ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            tvNext.setOnClickListener(this);
            tvRusty.setOnClickListener(this);
            rlWordPhoneticUs.setOnClickListener(this);
            rlWordPhoneticUk.setOnClickListener(this);
            tvCut.setOnClickListener(this);
        }

    }

    /**
     * The sign card is answered through the keyboard's done action on etWord rather than a click;
     * only next and the soundmark rows are registered for clicks.
     */
    public class SignViewHolder extends BaseViewHolder {

        //输入框
        @BindView(R.id.et_word)
        MyEditView etWord;
        //中文翻译
        @BindView(R.id.tv_word_trans_sign)
        MyTextView tvWordTransSign;
        @BindView(R.id.tv_bad)
        TextView tvBad;
        @BindView(R.id.tv_good)
        TextView tvGood;
        //单词
        @BindView(R.id.tv_word)
        TextView tvWord;
        //英音
        @BindView(R.id.tv_word_phonetic_uk)
        TextView tvWordPhoneticUk;
        @BindView(R.id.iv_word_phonetic_uk)
        ImageView ivWordPhoneticUk;
        @BindView(R.id.rl_word_phonetic_uk)
        LinearLayout rlWordPhoneticUk;
        //美音
        @BindView(R.id.tv_word_phonetic_us)
        TextView tvWordPhoneticUs;
        @BindView(R.id.iv_word_phonetic_us)
        ImageView ivWordPhoneticUs;
        @BindView(R.id.rl_word_phonetic_us)
        LinearLayout rlWordPhoneticUs;
        //中文翻译
        @BindView(R.id.tv_word_trans)
        MyTextView tvWordTrans;
        //取消划掉
        @BindView(R.id.cb_cut)
        CheckBox cbCut;
        @BindView(R.id.rl_word_cut_bottom)
        LinearLayout rlWordCutBottom;

        @BindView(R.id.tv_next)
        TextView tvNext;

        @BindView(R.id.tv_sign_cancel)
        TextView tvSignCancel;

        @BindView(R.id.rl_word_detail)
        LinearLayout rlWordDetail;

        /**
         * Binds the fields before attaching listeners, since next and the soundmark rows are null
         * until ButterKnife has filled them.
         */
        public SignViewHolder(final View itemView, final ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            tvNext.setOnClickListener(this);
            rlWordPhoneticUs.setOnClickListener(this);
            rlWordPhoneticUk.setOnClickListener(this);
        }
    }

}
