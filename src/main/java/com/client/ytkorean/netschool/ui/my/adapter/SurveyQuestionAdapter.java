/*
 * Binds one survey question card per item and keeps the user's answers in the question beans
 * themselves. convert resets the star group, option list and feedback box, builds the header, then
 * attaches either a nested SurveyQuestionOptionAdapter (single choice, multiple choice, judge) or
 * the star rating for any other type. Option clicks store the choice and trigger a rebind of the
 * card, while star changes and typed feedback write into the bean and recolor the borders directly
 * through updateBorderColors. Missing answers are only highlighted once setMustAnswer(true) has
 * been called. The EditText's plain tag holds the question id and a keyed tag holds its current
 * watcher, so recycled views neither pile up watchers nor write text into another question.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SoftKeyboardUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.StarRatingView;
import com.client.ytkorean.library_base.widgets.fillbank.ReplaceImageSpan;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.SurveyDetailBean;

import java.util.List;

import org.xml.sax.XMLReader;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class SurveyQuestionAdapter extends BaseQuickAdapter<SurveyDetailBean.DataBean.QuestionBean, BaseViewHolder> {
    public static final String TAG = "SurveyQuestionAdapter";
    /**
     * When true, updateBorderColors marks cards that lack a selection or required feedback; it
     * stays false until setMustAnswer changes it.
     */
    public boolean mustAnswer;
    public SurveyQuestionAdapter(List<SurveyDetailBean.DataBean.QuestionBean> data) {
        super(R.layout.item_survey_question, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SurveyDetailBean.DataBean.QuestionBean item) {
        ShadowConstraintLayout mSclRoot = helper.getView(R.id.mSclRoot);
        ShadowConstraintLayout mSclEtBg = helper.getView(R.id.mSclEtBg);
        NestedRecyclerView mRvOption = helper.getView(R.id.mRvOption);
        TextView mTvContent = helper.getView(R.id.mTvContent);
        TextView mTvStarTip = helper.getView(R.id.mTvStarTip);
        final StarRatingView srv = helper.getView(R.id.srv);
        // The rating view reports this id back with each change, and onRateChanged ignores
        // callbacks whose id differs from the bound question, so a recycled rating view cannot
        // write into an old question.
        srv.setViewId(item.getQuestionId());
        Group mGStar = helper.getView(R.id.mGStar);
        EditText mEtSuggest = helper.getView(R.id.mEtSuggest);

        String question = "";

        if (!TextUtils.isEmpty(item.getQuestion())) {
            question = item.getQuestion();
        }

        // Every optional section starts hidden so a recycled card does not keep the previous
        // question's layout; the branches below show only what their type needs.
        mGStar.setVisibility(View.GONE);
        mRvOption.setVisibility(View.GONE);

        mSclEtBg.setVisibility(View.GONE);

        // This id tag lets the feedback watcher check, when the text changes, that the view is
        // still bound to this question.
        mEtSuggest.setTag(item.getQuestionId());
        // Each call replaces the TextWatcher attached by the previous binding of this EditText.
        bindFeedbackEditor(item,mEtSuggest, mSclRoot, mSclEtBg);

        // Stays null for rating questions, so the option list then gets no adapter and no click
        // listener.
        BaseQuickAdapter adapter = null;

        // For single and multiple choice the header is HTML with a custom tag marking where the
        // type icon goes; Html.fromHtml hands tags it does not know to the TagHandler.
        if ("SINGLE_CHOICE".equals(item.getQuestionType())) {
            // 单选
            mRvOption.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new SurveyQuestionOptionAdapter(item.getSurveyOptionList(), R.layout.item_survey_option_single, item.getQuestionType(), item.getCurrentSelectList());
            mTvContent.setText(Html.fromHtml("<span style=\"color:#FF5656;\">*必选&nbsp;</span>" + "&nbsp;<SINGLE>&nbsp;" + question
                    , null, new Html.TagHandler() {
                        // A new handler is made on every bind, so the header's own tag gets index
                        // 0.
                        int index = 0;
                        @Override
                        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

                            // The handler is called for opening and closing tags and for any
                            // unknown tag inside the question text; only the opening SINGLE tag
                            // places the icon.
                            if (tag.equalsIgnoreCase("SINGLE") && opening) {

                                ReplaceImageSpan span = new ReplaceImageSpan(mContext
                                        , R.mipmap.danxuan
                                        , DensityUtil.dip2px(mContext, 28.5f)
                                        , 2f
                                        , 2f);
                                span.index = index++;//记录该Span对应的序号
                                // On the opening tag, the last character of output is the &nbsp;
                                // written just before the tag. The icon span replaces that one
                                // character.
                                output.setSpan(span, output.length() - 1, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }

            ));

        } else if ("MULTIPLE_CHOICE".equals(item.getQuestionType())) {

            // 多选
            mRvOption.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new SurveyQuestionOptionAdapter(item.getSurveyOptionList(), R.layout.item_survey_option_multiple, item.getQuestionType(), item.getCurrentSelectList());
            mTvContent.setText(Html.fromHtml("<span style=\"color:#FF5656;\">*必选&nbsp;</span>" + "&nbsp;<MULTIPLE>&nbsp;" + question

                    , null, new Html.TagHandler() {
                        int index = 0;
                        @Override
                        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                            // Same placement as the single-choice handler but with the
                            // multiple-choice icon over the space written just before the tag.
                            if (tag.equalsIgnoreCase("MULTIPLE") && opening) {

                                ReplaceImageSpan span = new ReplaceImageSpan(mContext
                                        , R.mipmap.ic_evaluate_duoxuan
                                        , DensityUtil.dip2px(mContext, 28.5f)
                                        , 2f
                                        , 2f);
                                span.index = index++;//记录该Span对应的序号
                                output.setSpan(span, output.length() - 1, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }));

        } else {

            // 判断  打分
            mTvContent.setText(Html.fromHtml("<span style=\"color:#FF5656;\">*必选&nbsp;</span>" + question));

            // Judge options are laid out in a two-column grid, while choice options are stacked in
            // one column.
            if ("JUDGE".equals(item.getQuestionType())) {

                mRvOption.setLayoutManager(new GridLayoutManager(mContext, 2));
                adapter = new SurveyQuestionOptionAdapter(item.getSurveyOptionList(), R.layout.item_survey_option_judge, item.getQuestionType(), item.getCurrentSelectList());


            } else {

                // 打分
                mGStar.setVisibility(View.VISIBLE);

                // The bean keeps the rate in stars, the view works in half-star steps, so the
                // value is doubled: a stored 3.5 becomes 7.
                srv.setRate((int) (item.getRate() * 2));
                updateStarTip(mTvStarTip, (int) (item.getRate() * 2));

                // The lambda captures this bind's views and item; onRateChanged drops callbacks
                // meant for another question.
                srv.setOnRateChangeListener((id, rate) -> onRateChanged(item, mTvStarTip, mSclRoot, mSclEtBg, mEtSuggest, id, rate));
            }

        }

        mRvOption.setItemAnimator(null);


        // Setting null for rating questions also detaches any option adapter left from a previous
        // question bound to this recycled view.
        mRvOption.setAdapter(adapter);

        if(adapter!=null){
            adapter.setOnItemClickListener((clickedAdapter, view, p) -> onOptionClicked(item, mRvOption, helper, clickedAdapter, view, p));
        }



        // The list is shown only when the question has at least one option; a null or empty option
        // list keeps it hidden.
        if (item.getSurveyOptionList() != null && item.getSurveyOptionList().size() > 0) {

            mRvOption.setVisibility(View.VISIBLE);
        }

        updateBorderColors(item,mSclRoot,mSclEtBg);

    }


    /**
     * Returns early when the callback is for another question id or the value equals the stored
     * rate doubled (stored 3.5, incoming 7), so re-applying the same rate during binding changes
     * nothing. Otherwise it stores half the value, e.g. 7 becomes 3.5, then refreshes the tip and
     * borders, since a new rate can satisfy the required answer.
     */
    public final void onRateChanged(SurveyDetailBean.DataBean.QuestionBean item, TextView textView, ShadowConstraintLayout mSclRoot,ShadowConstraintLayout mSclEtBg,EditText editText,int id,int rate){

        if (id != item.getQuestionId() || item.getRate() * 2 == rate) {
            return;
        }

        updateStarTip(textView, rate);
        LogUtil.d("TAG", "setRate1:" + rate);
        item.setRate((float) rate / 2);

        updateBorderColors(item,mSclRoot,mSclEtBg);

        // Rebinding the editor re-applies the saved text and replaces its watcher.
        bindFeedbackEditor(item,editText, mSclRoot, mSclEtBg);

    }

    /**
     * rate is on the doubled scale: 10 picks the five-star text, 8 to 9 four, 6 to 7 three, 4 to 5
     * two and 1 to 3 one, each filled with rate / 2 rounded to one decimal, so 7 gives the
     * three-star text with 3.5. Zero or any out-of-range value clears the tip.
     */
    private void updateStarTip(TextView textView, int rate) {
        if (rate == 10) {
            textView.setText(mContext.getString(R.string.evaluate_each_other_star_5, StringUtils.round_up(String.valueOf((float) rate / 2), 1)));
        } else if (rate >= 8 && rate <= 9) {

            textView.setText(mContext.getString(R.string.evaluate_each_other_star_4, StringUtils.round_up(String.valueOf((float) rate / 2), 1)));
        } else if (rate >= 6 && rate <= 7) {
            textView.setText(mContext.getString(R.string.evaluate_each_other_star_3, StringUtils.round_up(String.valueOf((float) rate / 2), 1)));
        } else if (rate >= 4 && rate <= 5) {

            textView.setText(mContext.getString(R.string.evaluate_each_other_star_2, StringUtils.round_up(String.valueOf((float) rate / 2), 1)));
        } else if (rate >= 1 && rate <= 3) {
            textView.setText(mContext.getString(R.string.evaluate_each_other_star_1, StringUtils.round_up(String.valueOf((float) rate / 2), 1)));
        } else {
            textView.setText("");
        }
    }


    /**
     * notifyItemChanged runs convert again for the whole card, which builds a fresh option adapter
     * from the updated selection in the bean.
     */
    public final void refreshHolderItem(BaseViewHolder holder){

        notifyItemChanged(holder.getAdapterPosition());

    }
    /**
     * Stores the clicked option in the question bean under its position p, then rebinds the card
     * so the option rows and borders reflect it. The rebind is posted to the option list so it
     * runs after the current click dispatch has returned, instead of replacing that list's adapter
     * while it is still handling the click.
     */
    public final void onOptionClicked(SurveyDetailBean.DataBean.QuestionBean questionBean,NestedRecyclerView rv, BaseViewHolder helper,BaseQuickAdapter adapter, View view, int p){

        // The cast requires this adapter's context to be an Activity.
        SoftKeyboardUtil.hideSoftInput((Activity) mContext);
        SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean questionOptionsBean = (SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean) adapter.getItem(p);

        // A position with no option item leaves the selection and the card unchanged.
        if (questionOptionsBean == null) {
            return;
        }

        questionBean.setCurrentSelect(p,questionOptionsBean);

        rv.post(() -> {
            refreshHolderItem(helper);
        });

    }

    /**
     * Rebinds every card so all borders pick up the new flag at once.
     */
    public void setMustAnswer(boolean mustAnswer) {
        this.mustAnswer = mustAnswer;
        notifyDataSetChanged();
    }

    /**
     * Does nothing if any argument is null. With mustAnswer set, a question without a selection
     * gets a thicker pink root border, otherwise a thin grey one; the feedback box turns pink only
     * when the question takes input and its saved feedback is empty.
     */
    public final void updateBorderColors(SurveyDetailBean.DataBean.QuestionBean questionBean, ShadowConstraintLayout mSclRoot, ShadowConstraintLayout mSclEtBg) {

        if (questionBean == null || mSclRoot == null || mSclEtBg == null) {
            return;
        }

        if (mustAnswer && !questionBean.hasSelect()) {
            // 需要 必选 但是当前没有选择
            mSclRoot.setBorderColor(Color.parseColor("#FF6589"));
            mSclRoot.setBorderWidth(DensityUtil.dip2px(mContext, 1f));
        } else {
            mSclRoot.setBorderColor(Color.parseColor("#ECECEC"));
            mSclRoot.setBorderWidth(DensityUtil.dip2px(mContext, 0.5f));
        }

        if (mustAnswer && questionBean.getIsInput() && TextUtils.isEmpty(questionBean.getFeedbackContent())) {

            mSclEtBg.setBorderColor(Color.parseColor("#FF6589"));
        } else {
            mSclEtBg.setBorderColor(Color.parseColor("#F7F7F7"));
        }


    }


    /**
     * The watcher stored under the keyed tag is removed first, so the setText calls below do not
     * fire an older watcher that would write into another question's bean. For input questions the
     * saved text is restored with the cursor at its end, and only then is a new watcher attached,
     * so restoring text does not itself count as a change. Non-input questions just hide the box.
     */
    public final void bindFeedbackEditor(SurveyDetailBean.DataBean.QuestionBean item,EditText editText, ShadowConstraintLayout mSclRoot, ShadowConstraintLayout mSclEtBg) {

        TextWatcher previous = (TextWatcher) editText.getTag(R.id.mEtSuggest);
        if (previous != null) {
            editText.removeTextChangedListener(previous);
            editText.setTag(R.id.mEtSuggest, null);
        }

        if (item.getIsInput()) {

            if (!TextUtils.isEmpty(item.getFeedbackContent())) {
                editText.setText(item.getFeedbackContent());
                editText.setSelection(item.getFeedbackContent().length());
            }else{

                editText.setText("");
            }


            mSclEtBg.setVisibility(View.VISIBLE);

            TextWatcher watcher = new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    LogUtil.d(TAG,"afterTextChanged："+(Integer) editText.getTag());

                    // If the view has since been rebound to another question, its id tag no longer
                    // matches this item and the text is not saved here.
                    if((Integer) editText.getTag()!=item.getQuestionId()){
                       LogUtil.d(TAG,"问题id不一致："+item.getQuestionId());
                        return;
                    }

                    // Empty input is stored as an empty string rather than null.
                    String input = "";

                    if(!TextUtils.isEmpty(s.toString())){

                        input = s.toString();
                    }

                    item.setFeedbackContent(input);

                    // Typing can satisfy or break the required-feedback rule, so the borders are
                    // recomputed after every change.
                    updateBorderColors(item,mSclRoot,mSclEtBg);

                }
            };
            editText.addTextChangedListener(watcher);
            // Kept under a keyed tag so the next bind of this EditText can find and remove it.
            editText.setTag(R.id.mEtSuggest, watcher);
        } else {
            mSclEtBg.setVisibility(View.GONE);
        }

    }

}
