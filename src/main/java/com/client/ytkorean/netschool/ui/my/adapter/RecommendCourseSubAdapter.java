/*
 * Binds one video entry of a recommendation sub-group to a row. The adapter-wide styleType picks
 * the go button background, and title and subtitle are filled or cleared. The cover loads as a
 * rounded image from its URL or falls back to a local drawable. styleType is read on every bind,
 * so it should be set before rows bind; rows already shown change only when rebound.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * The list passed in must hold only VideoBean entries, because convert casts each item to that
 * type.
 */
public class RecommendCourseSubAdapter extends BaseQuickAdapter {
    String tag = RecommendCourseSubAdapter.class.getSimpleName();
    private Context context;
    /**
     * Defaults to 0, which matches no case in renderItem, so until it is set the go button keeps
     * its layout background.
     */
    private int styleType;

    public RecommendCourseSubAdapter(Context context, List<CourseRecommendBean.DataBean.DataSubBean.VideoBean> data) {
        super(R.layout.item_course_recommendation_sub, data);
        this.context = context;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        renderItem(helper, (CourseRecommendBean.DataBean.DataSubBean.VideoBean) item);
    }

    protected void renderItem(@NonNull BaseViewHolder helper, CourseRecommendBean.DataBean.DataSubBean.VideoBean data) {
        RoundedImageView cover = helper.getView(R.id.iv_cover);
        TextView title = helper.getView(R.id.tv_title);
        TextView subTitle = helper.getView(R.id.tv_tip_1);
        TextView goButton = helper.getView(R.id.bt_go);
        // Only values 1, 2 and 3 change the button background. Other values leave it as is,
        // including whatever a recycled row showed before.
        switch (styleType) {
            case 1:
                goButton.setBackgroundResource(R.drawable.bt_small_languages);
                break;
            case 2:
                goButton.setBackgroundResource(R.drawable.bt_en);
                break;
            case 3:
                goButton.setBackgroundResource(R.drawable.bt_art);
                break;
            default:
                break;
        }
        // Empty or null text is set to "" so recycled rows do not show the previous entry's title
        // or subtitle.
        if (!TextUtils.isEmpty(data.getTitle())) {
            title.setText(data.getTitle());
        } else {
            title.setText("");
        }
        if (!TextUtils.isEmpty(data.getSubTitle())) {
            subTitle.setText(data.getSubTitle());
        } else {
            subTitle.setText("");
        }
        // The 5 dp corner radius is converted to pixels for the device density before loading. An
        // empty or null URL sets the launcher drawable instead, which also replaces any image left
        // from a recycled row.
        if (!TextUtils.isEmpty(data.getCoverUrl())) {
            ImageLoader.getInstance().loadRoundedImage(cover, data.getCoverUrl(),
                    DensityUtil.dip2px(context, 5.0F));
        } else {
            cover.setImageResource(R.drawable.ic_launcher);
        }
    }
}
