/*
 * Binds each learn-course entry to an item_all_learn_course row. The name goes to the title and
 * the description to the first tip line. The cover loads with 10dp rounded corners, or falls back
 * to a default drawable when its URL is empty. The stored context serves only the dp-to-pixel
 * conversion.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AllCourseLearnAdapter extends BaseQuickAdapter<AllCourseLearnBean.DataBean, BaseViewHolder> {
    private String TAG = AllCourseLearnAdapter.class.getSimpleName();
    private Context context;

    public AllCourseLearnAdapter(Context context, List<AllCourseLearnBean.DataBean> data) {
        super(R.layout.item_all_learn_course, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AllCourseLearnBean.DataBean item) {
        bindLearnCourse(helper, item);
    }

    protected void bindLearnCourse(@NonNull BaseViewHolder helper, AllCourseLearnBean.DataBean item) {
        RoundedImageView coverView = helper.getView(R.id.iv_cover);
        TextView titleView = helper.getView(R.id.tv_title);
        TextView tipView_1 = helper.getView(R.id.tv_tip_1);

        // A null or empty name or description falls back to an empty string, so both views are
        // always overwritten and a recycled row keeps no stale text.
        String title = !TextUtils.isEmpty(item.getName()) ? item.getName() : "";
        String desc = !TextUtils.isEmpty(item.getDesc()) ? item.getDesc() : "";
        titleView.setText(title);
        tipView_1.setText(desc);
        if (!TextUtils.isEmpty(item.getCoverImg())) {
            ImageLoader.getInstance().loadRoundedImage(coverView, item.getCoverImg(), DensityUtil.dip2px(context, 10));
        } else {
            // Resetting to the default also replaces any cover a recycled row still shows.
            coverView.setImageResource(R.drawable.default_hejinei);
        }
    }
}
