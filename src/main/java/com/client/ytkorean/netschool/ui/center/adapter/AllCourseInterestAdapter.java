/*
 * Binds each interest-course entry to an item_all_interst_course row. The lesson name becomes the
 * title. The cover loads with 10dp rounded corners, or a default drawable is shown when the cover
 * URL is empty. The stored context is used only to convert 10dp into pixels.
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
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AllCourseInterestAdapter extends BaseQuickAdapter<AllCourseInterestBean.DataBean, BaseViewHolder> {
    private String TAG = AllCourseInterestAdapter.class.getSimpleName();
    private Context context;

    public AllCourseInterestAdapter(Context context, List<AllCourseInterestBean.DataBean> data) {
        super(R.layout.item_all_interst_course, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AllCourseInterestBean.DataBean item) {
        bindInterestCourse(helper, item);
    }

    protected void bindInterestCourse(@NonNull BaseViewHolder helper, AllCourseInterestBean.DataBean item) {
        RoundedImageView coverView = helper.getView(R.id.iv_cover);
        TextView titleView = helper.getView(R.id.tv_title);

        // A null or empty lesson name becomes an empty title, so text left over from a recycled
        // row is always overwritten.
        String title = !TextUtils.isEmpty(item.getLeessonName()) ? item.getLeessonName() : "";
        titleView.setText(title);
        // The default image is set explicitly because a recycled row may still hold the previous
        // item's cover.
        if (!TextUtils.isEmpty(item.getCoverImg())) {
            ImageLoader.getInstance().loadRoundedImage(coverView, item.getCoverImg(), DensityUtil.dip2px(context, 10));
        } else {
            coverView.setImageResource(R.drawable.default_hejinei);
        }
    }
}
