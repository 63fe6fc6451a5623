/*
 * Renders the option rows of one survey question inside its card. A row's selected state comes
 * from the currentSelects map, keyed by option position, when one is supplied, otherwise from the
 * option's own flag. That state then drives the hook or fork selector image for judge questions,
 * or a pink or grey tint for the choice types.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.SurveyDetailBean;

import java.util.List;
import java.util.Map;

public class SurveyQuestionOptionAdapter extends BaseQuickAdapter<SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean, BaseViewHolder> {
    public String questionType;

    /**
     * Supplied by the question bean; a row counts as selected when its position has a non-null
     * entry.
     */
    public Map<Integer,SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean> currentSelects;

    public SurveyQuestionOptionAdapter(List<SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean> data,
                                       @LayoutRes int layoutResId,
                                       String questionType,
                                       Map<Integer,SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean> currentSelectList) {
        super(layoutResId, data);
        this.questionType = questionType;
        this.currentSelects = currentSelectList;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean item) {
        ImageView mIvSelect = helper.getView(R.id.mIvSelect);

        if(currentSelects!=null){
            // The adapter position is the lookup key, so the map's keys must match option
            // positions in the data list.
            mIvSelect.setSelected(currentSelects.get(helper.getAdapterPosition())!=null);
        }else{

            mIvSelect.setSelected(item.isSelected());
        }

        if ("JUDGE".equals(questionType)) {

            // Judge rows rely on the selector drawable for their selected look, so no tint is
            // applied; isType picks the hook over the fork.
            mIvSelect.clearColorFilter();
            if (item.isType()) {
                mIvSelect.setImageResource(R.drawable.selector_survey_judge_hook);
            } else {
                mIvSelect.setImageResource(R.drawable.selector_survey_judge_fork);
            }


        } else {

            if (mIvSelect.isSelected()) {
                mIvSelect.setColorFilter(Color.parseColor("#FF8AA6"));

            } else {
                mIvSelect.setColorFilter(Color.parseColor("#A8A8A8"));
            }
        }

        // Empty or null content clears the label so a recycled row does not keep old text.
        if(!TextUtils.isEmpty(item.getOptionContent())){

            helper.setText(R.id.mDes, item.getOptionContent());
        }else{

            helper.setText(R.id.mDes, "");
        }


    }

}
