/*
 * Binds one interest-course video per row of item_interest_course_sub, showing a title, a
 * subtitle, a rounded cover and an optional icon. The adapter library calls convert for each row
 * it binds, and convert casts the raw item and passes it to bindItem. The list given to the
 * constructor must therefore hold only VideoBean entries, or the cast fails.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CourseInterestAdapter extends BaseQuickAdapter {
    private String TAG = CourseInterestAdapter.class.getSimpleName();
    private Context context;
    private int style = 1;

    public CourseInterestAdapter(Context context, List<CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean> data) {
        super(R.layout.item_interest_course_sub, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        bindItem(helper, (CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean) item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSubTitle = helper.getView(R.id.tv_sub_title);
        RoundedImageView rivCover = helper.getView(R.id.iv_cover);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The height limit is twice the converted 15 dp value used for the width, so the icon can
        // be up to twice as tall as it is wide.
        ivIcon.setMaxWidth(DensityUtil.dip2px(context, 15));
        ivIcon.setMaxHeight(DensityUtil.dip2px(context, 15) * 2);
        // Null or empty text becomes "", so a reused row never keeps the previous item's strings.
        String title = TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle();
        String subTitle = TextUtils.isEmpty(item.getSubTitle()) ? "" : item.getSubTitle();
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        // A missing cover address sets the default drawable, which also clears a cover left on a
        // reused row. Loaded covers get corners of the converted 10 dp.
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            ImageLoader.getInstance().loadRoundedImage(rivCover, item.getCoverUrl(),
                    DensityUtil.dip2px(context, 10));
        } else {
            rivCover.setImageResource(R.drawable.default_hejinei);
        }
        // GONE is used rather than INVISIBLE, so an item without an icon leaves no empty gap in
        // the row.
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader.getInstance().loadImage(ivIcon, item.getIcon());
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
    }
}
