/*
 * Binds course review rows: the reviewer's avatar and nickname, the review text, the creation
 * date, two tip lines built from the course time and count, and the star rating. The tip strings
 * are formatted through the context given to the constructor.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CourseEvaluateAdapter extends BaseQuickAdapter<CourseEvaluateBean.DataBean.DataSubBean, BaseViewHolder> {

    String logTag = CourseEvaluateAdapter.class.getSimpleName();

    /**
     * Context kept from the constructor and used only to format the two tip strings.
     */
    private Context context;

    public CourseEvaluateAdapter(Context context, List<CourseEvaluateBean.DataBean.DataSubBean> data){
        super(R.layout.item_course_evaluate, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseEvaluateBean.DataBean.DataSubBean dataSubBean) {
        bindItem(helper, dataSubBean);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, CourseEvaluateBean.DataBean.DataSubBean dataSubBean) {
        RoundedImageView ivAvatar = helper.getView(R.id.iv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTip1 = helper.getView(R.id.tv_tip_1);
        TextView tvTip2 = helper.getView(R.id.tv_tip_2);
        RatingBar rbScore = helper.getView(R.id.rb_score);

        // A missing icon URL falls back to the ic_launcher drawable, so a recycled row never keeps
        // another reviewer's avatar.
        if (!TextUtils.isEmpty(dataSubBean.getUserIcon())) {
            ImageLoader.getInstance().loadCircleImage(ivAvatar, dataSubBean.getUserIcon());
        } else {
            ivAvatar.setImageResource(R.drawable.ic_launcher);
        }
        // Empty names and empty content are set to empty text for the same reason.
        if (!TextUtils.isEmpty(dataSubBean.getUserNickName())) {
            tvName.setText(dataSubBean.getUserNickName());
        } else {
            tvName.setText("");
        }
        if(!TextUtils.isEmpty(dataSubBean.getContent())){
            tvContent.setText(dataSubBean.getContent());
        }else{
            tvContent.setText("");
        }
        // The creation time is shown as a day in yyyy/MM/dd form, without the hour.
        tvDate.setText(TimeUtil.longToString(dataSubBean.getCreateTime(), "yyyy/MM/dd"));
        tvTip1.setText(context.getString(R.string.course_detail_evaluation_tip_1,dataSubBean.getCourseTime()));
        tvTip2.setText(context.getString(R.string.course_detail_evaluation_tip_2,dataSubBean.getCourseNum()));
        // The star value is passed straight to the rating bar, which draws it according to the
        // bar's own star count and step size.
        rbScore.setRating(dataSubBean.getStar());
    }
}
