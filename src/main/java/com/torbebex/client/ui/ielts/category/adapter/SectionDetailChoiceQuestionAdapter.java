/*
 * Binds each question (trunk) of a choice-type group: its text, with embedded images moved into a
 * separate picture view, an explain button, and a nested option list backed by
 * SectionDetailChoiceQuestionOptionAdapter. When optionType is set and the item has no options,
 * the adapter writes a fixed three-option set into the item itself. Stored selections from
 * mAnswerList are restored into the option adapter by matching both id and fid. Tapping an option
 * toggles it and writes the new selection into the matching record of the static
 * SectionActivity.answerList. Explanations are not shown here; they are posted as a
 * ShowExplainEvent on the default EventBus.
 */
package com.torbebex.client.ui.ielts.category.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.eventbus.ShowExplainEvent;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.torbebex.client.utils.H5StringDealUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class SectionDetailChoiceQuestionAdapter extends BaseQuickAdapter<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean, BaseViewHolder> {

    public String tag = SectionDetailChoiceQuestionAdapter.class.getName();
    /**
     * -1 means a plain vertical option list. Any other value enables the default options and a
     * 3-column grid: 4 selects YES/NO/NOT GIVEN, and every other value selects TRUE/FALSE/NOT
     * GIVEN.
     */
    public int optionType = -1;
    /**
     * A value of 1 shows one explain icon; any other value shows the alternative icon.
     */
    public int style = 1;
    public boolean answerVisible;
    /**
     * This adapter's own copy of the records, refilled by setAnswerRecords.
     */
    public List<SectionQuestionData.DataBean.AnswerRecordBean.ListBean> mAnswerList = new ArrayList<>();

    public SectionDetailChoiceQuestionAdapter(List<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean> data, int style) {
        super(R.layout.item_section_detail_choice_question, data);
        this.style = style;
    }

    public SectionDetailChoiceQuestionAdapter(List<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean> data, int optionType, int style) {
        super(R.layout.item_section_detail_choice_question, data);
        this.style = style;
        this.optionType = optionType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean item) {
        ShadowLinearLayout layout = helper.getView(R.id.mSllRoot);

        TextView question = helper.getView(R.id.mTvQuestion);
        ImageView explainBtn = helper.getView(R.id.mBtExplain);
        RecyclerView choiceList = helper.getView(R.id.mRvChoice);
        ImageView pic = helper.getView(R.id.mIvPic);

        String title = item.getContent();

        // The question text and picture are reset first because the holder may be recycled from
        // another question.
        question.setText("");
        question.setVisibility(View.GONE);
        pic.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            title = H5StringDealUtil.stringDealEndBr(title);
            // Embedded images are detected only by the literal text "<img src".
            if (title.contains("<img src")) {
                // Each embedded image is loaded into the separate picture view. The getter returns
                // an empty drawable, so nothing is drawn inside the text.
                question.setText(Html.fromHtml(title, source -> loadImage(pic, source), null));
            } else {
                question.setText(Html.fromHtml(title));
            }
            question.setVisibility(View.VISIBLE);
        }

        if (style == 1) {
            explainBtn.setImageResource(R.mipmap.jiexi);
        } else {
            explainBtn.setImageResource(R.mipmap.mfjx);
        }

        // The explain button appears only in answer mode and only when the item has a non-empty
        // explanation.
        if (answerVisible && !TextUtils.isEmpty(item.getAnswerExplain())) {
            explainBtn.setVisibility(View.VISIBLE);
            explainBtn.setOnClickListener(v -> showExplain(item, v));
        } else {
            explainBtn.setVisibility(View.GONE);
        }


        // setOption changes the item itself, so on later binds this item already has options and
        // skips this block.
        if (optionType != -1 && (item.getOption() == null || item.getOption().size() <= 0)) {
            List<String> options = new ArrayList<>();
            if (optionType == 4) {
                options.add("YES");
                options.add("NO");
                options.add("NOT GIVEN");
            } else {
                options.add("TRUE");
                options.add("FALSE");
                options.add("NOT GIVEN");
            }
            item.setOption(options);
        }

        if (item.getOption() != null && item.getOption().size() > 0) {
            // A new option adapter is built on every bind and receives the item's correct answers
            // and the optionType.
            SectionDetailChoiceQuestionOptionAdapter mSectionDetailChoiceQuestionOptionAdapter = new SectionDetailChoiceQuestionOptionAdapter(item.getOption(), item.getAnswer(), optionType);
            mSectionDetailChoiceQuestionOptionAdapter.setOnItemClickListener((adapter, view, position) -> onOptionClick(item, adapter, view, position));
            // Only the first record with both matching id and fid is restored. Its answer must be
            // an ArrayList at runtime for this cast to succeed.
            for (SectionQuestionData.DataBean.AnswerRecordBean.ListBean listBean : mAnswerList) {
                if (listBean.getId() == item.getId() && listBean.getFid() == item.getFid()) {
                    mSectionDetailChoiceQuestionOptionAdapter.setSelected((ArrayList<String>) listBean.getAnswer());
                    break;
                }

            }

            // Rows with a preset option type get a white background, 11dp margins on the option
            // list, 20dp margins on the question, zero outer margins, and a 3-column grid, so the
            // three options sit in one row.
            if (optionType != -1) {
                layout.setBackgroundColor(Color.WHITE);
                LinearLayout.LayoutParams answerListParams = (LinearLayout.LayoutParams) choiceList.getLayoutParams();
                answerListParams.leftMargin = DensityUtil.dip2px(mContext, 11);
                answerListParams.rightMargin = DensityUtil.dip2px(mContext, 11);
                choiceList.setLayoutParams(answerListParams);
                LinearLayout.LayoutParams questionParams = (LinearLayout.LayoutParams) question.getLayoutParams();
                questionParams.leftMargin = DensityUtil.dip2px(mContext, 20);
                questionParams.rightMargin = DensityUtil.dip2px(mContext, 20);
                question.setLayoutParams(questionParams);
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) layout.getLayoutParams();
                param.leftMargin = 0;
                param.rightMargin = 0;
                param.bottomMargin = 0;
                layout.setLayoutParams(param);
                choiceList.setLayoutManager(new GridLayoutManager(mContext, 3));
            } else {
                choiceList.setLayoutManager(new LinearLayoutManager(mContext));
            }
            // The result flag is set before the adapter is attached, so the first draw already
            // shows the correct state.
            mSectionDetailChoiceQuestionOptionAdapter.setShowResult(answerVisible);
            choiceList.setAdapter(mSectionDetailChoiceQuestionOptionAdapter);
        }
    }

    // Loads the embedded image into the separate ImageView; no drawable is shown inside the text
    public static Drawable loadImage(ImageView pic, String source) {
        // Html.fromHtml calls this once for each <img>, always with the same picture view. An
        // empty source leaves the view untouched.
        if (!TextUtils.isEmpty(source)) {
            ImageLoader.getInstance().loadImage(pic, source);
            pic.setVisibility(View.VISIBLE);
        }
        // A new drawable's bounds are empty, so it takes no room in the text.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    public static void onOptionClick(SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean item, BaseQuickAdapter adapter, View view, int position) {
        // Options are plain strings; tapping an empty option does nothing.
        String optionAnswer = (String) adapter.getItem(position);
        if (TextUtils.isEmpty(optionAnswer)) return;

        SectionDetailChoiceQuestionOptionAdapter mSectionDetailChoiceQuestionOptionAdapter = (SectionDetailChoiceQuestionOptionAdapter) adapter;
        mSectionDetailChoiceQuestionOptionAdapter.toggleSelected(optionAnswer);
        // Only the first record in the static list with matching id and fid is updated. If none
        // matches, the selection is kept only in the option adapter.
        for (SectionQuestionData.DataBean.AnswerRecordBean.ListBean answerBean : SectionActivity.answerList) {
            if (answerBean.getId() == item.getId() && answerBean.getFid() == item.getFid()) {
                // The record stores both the item's correct answer and the option adapter's
                // current selection.
                answerBean.setAnswer(item.getAnswer(), mSectionDetailChoiceQuestionOptionAdapter.getSelected());
                break;
            }
        }
    }


    /**
     * The view argument is not used. The event carries the serial, explanation, correct answer and
     * mark time for whoever subscribes.
     */
    public static void showExplain(SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean item, View v) {
        EventBus.getDefault().post(new ShowExplainEvent(item.getSerial(), item.getAnswerExplain(), item.getAnswer(), item.getAnswerMarkTime()));
    }

    /**
     * Copies the records into this adapter's own list, and a null list just clears it.
     * notifyDataSetChanged then rebinds every row with the new answer flag.
     */
    public void setAnswerRecords(boolean mIsShowAnswer, List<SectionQuestionData.DataBean.AnswerRecordBean.ListBean> mAnswerList) {
        this.answerVisible = mIsShowAnswer;
        this.mAnswerList.clear();
        if (mAnswerList != null) {
            this.mAnswerList.addAll(mAnswerList);
        }
        notifyDataSetChanged();
    }
}
