/*
 * Binds each open-course entry to a row that embeds a MyJzvdStd player. The video URL is set up in
 * normal, non-fullscreen mode with an empty player title, and the text title goes to a separate
 * view. The player's poster loads with 10dp rounded corners, or falls back to a default drawable.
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
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;

import cn.jzvd.Jzvd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;

import java.util.List;

public class AllCourseOpenAdapter extends BaseQuickAdapter<AllCourseOpenBean.DataBean, BaseViewHolder> {
    private String TAG = AllCourseOpenAdapter.class.getSimpleName();
    private Context context;

    public AllCourseOpenAdapter(Context context, List<AllCourseOpenBean.DataBean> data) {
        super(R.layout.item_all_open_course, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AllCourseOpenBean.DataBean item) {
        bindOpenCourse(helper, item);
    }

    protected void bindOpenCourse(@NonNull BaseViewHolder helper, AllCourseOpenBean.DataBean item) {
        MyJzvdStd video = helper.getView(R.id.video);
        // The player is set up again on every bind, so a recycled row points at the current item's
        // video rather than the previous one.
        video.setUp(item.getVideoUrl(), "", Jzvd.SCREEN_NORMAL);
        TextView titleView = helper.getView(R.id.tv_title);
        // A null or empty title shows as blank.
        String title = !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "";
        titleView.setText(title);
        if (!TextUtils.isEmpty(item.getVideoImg())) {
            ImageLoader.getInstance().loadRoundedImage(video.posterImageView, item.getVideoImg(), DensityUtil.dip2px(context, 10));
        } else {
            video.posterImageView.setImageResource(R.drawable.default_hejinei);
        }
    }
}
