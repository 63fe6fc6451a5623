/*
 * Binds answer options of a survey question into rows whose layout the caller passes in. A flag
 * fixed at construction decides whether correctness colors are shown. For each option, convert
 * sets the icon's selected state, the text color, the icon tint and the option text.
 */
package com.client.ytkorean.netschool.ui.homework.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.SurveyDetailBean;

import java.util.List;

public class HomeworkOptionAdapter extends BaseQuickAdapter<SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean, BaseViewHolder> {
    /**
     * Set only in the constructor, so switching answer display on or off needs a new adapter.
     */
    public final boolean showAnswer;

    public HomeworkOptionAdapter(List<SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean> data,
                                 @LayoutRes int layoutResId,
                                 boolean isShowAnswer) {
        super(layoutResId, data);
        this.showAnswer = isShowAnswer;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, SurveyDetailBean.DataBean.QuestionBean.QuestionOptionsBean item) {
        ImageView mIvSelect = helper.getView(R.id.mIvSelect);
        TextView mDes = helper.getView(R.id.mDes);

        mIvSelect.setSelected(item.isSelected());
        // The text color is reset to the default first so a recycled row does not keep a green or
        // red color from an earlier option.
        mDes.setTextColor(Color.parseColor("#333333"));
        // In answer mode a correct option turns green whether selected or not, a wrong selected
        // one turns red, and a wrong unselected one stays at the default.
        if (showAnswer) {
            if (item.isAnswer()) {
                mDes.setTextColor(Color.parseColor("#51D46F"));
            } else if (item.isSelected()) {
                mDes.setTextColor(Color.parseColor("#FF6767"));
            }

        }

        // An unselected icon is always grey. A selected one is pink outside answer mode, and green
        // or red in answer mode, depending on whether the option is the answer.
        if (item.isSelected()) {
            if (showAnswer) {
                if (item.isAnswer()) {
                    mIvSelect.setColorFilter(Color.parseColor("#51D46F"));
                } else {
                    mIvSelect.setColorFilter(Color.parseColor("#FF6767"));
                }
            } else {
                mIvSelect.setColorFilter(Color.parseColor("#FF8AA6"));
            }
        } else {
            mIvSelect.setColorFilter(Color.parseColor("#A8A8A8"));
        }


        // Empty or null content is set to "" so the recycled row's old text is cleared.
        if (!TextUtils.isEmpty(item.getOptionContent())) {
            mDes.setText(item.getOptionContent());
        } else {
            mDes.setText("");
        }
    }
}
