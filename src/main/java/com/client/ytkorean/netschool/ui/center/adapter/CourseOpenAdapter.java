/*
 * Binds one open-course video per row of item_open_course_sub, showing its title and a rounded
 * cover loaded from the video image address. convert casts each raw item to the open-course
 * VideoBean and passes it to bindItem, so the list must hold only that type.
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
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CourseOpenAdapter extends BaseQuickAdapter {
    private String TAG = CourseOpenAdapter.class.getSimpleName();
    private Context context;
    private int style = 1;

    public CourseOpenAdapter(Context context, List<CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean> data) {
        super(R.layout.item_open_course_sub, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        bindItem(helper, (CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean) item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        RoundedImageView rivCover = helper.getView(R.id.iv_cover);
        // A null or empty title is shown as "", so a recycled row does not keep the old text.
        String title = TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle();
        tvTitle.setText(title);
        // With no image address the default drawable is set, which replaces any cover left on a
        // reused row. Loaded covers are rounded by the converted 10 dp.
        if (!TextUtils.isEmpty(item.getVideoImg())) {
            ImageLoader.getInstance().loadRoundTransformImage(rivCover, item.getVideoImg(),
                    DensityUtil.dip2px(context, 10));
        } else {
            rivCover.setImageResource(R.drawable.default_hejinei);
        }
    }
}
