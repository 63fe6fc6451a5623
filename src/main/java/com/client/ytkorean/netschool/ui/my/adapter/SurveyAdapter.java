/*
 * Binds each survey summary row: status 2 shows the done icon in place of the arrow and picks the
 * second string template, any other status shows the arrow and the first. The survey name is
 * inserted into that template and recolored inside the result.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.SurveyBean;

import java.util.List;

public class SurveyAdapter extends BaseQuickAdapter<SurveyBean.DataBean, BaseViewHolder> {
    /**
     * Held so convert can resolve the string templates with the survey name as argument.
     */
    public Context context;

    public SurveyAdapter(Context context, List<SurveyBean.DataBean> data) {
        super(R.layout.item_survey, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SurveyBean.DataBean item) {
        helper.setVisible(R.id.mIvDone, 2 == item.getStatus());
        helper.setVisible(R.id.mIvArrow, 2 != item.getStatus());

        String tx = null;
        // An empty or null name clears the text, so a recycled row never keeps the previous
        // survey's sentence.
        if(!TextUtils.isEmpty(item.getSurveyName())){

            tx = item.getSurveyName();
            String string = context.getString(item.getStatus() == 2 ? R.string.evaluate_each_other_tip_3 : R.string.evaluate_each_other_tip_2, tx);

            helper.setText(R.id.mTvTx, SpannableUtil.changeTextColor(Color.parseColor("#FF6086"), string, tx));
        }else{

            helper.setText(R.id.mTvTx, "");
        }

    }


}
