/*
 * Binds a video list that mixes title rows, two-column normal video cards and wide boutique rows,
 * each type with its own layout. convert branches on the holder's view type, casting title rows to
 * TitleBeanClass and all other rows to CourseInfoBean.DataBean. selectedPosition marks the playing
 * entry: the row at that adapter position gets a highlighted look and a playing animation image.
 * setSelectedPosition rebinds every row so the highlight moves.
 */
package com.torbebex.client.ui.course.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.CourseInfoBean;
import com.torbebex.client.entity.classes.MainCourseData;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class VideoListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public VideoListAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_video_list_title);
        addItemType(1, R.layout.item_video_list_normal);
        // Type 0 is a title, 1 a normal card and 4 a boutique row. Any type other than 0 or 4
        // takes the normal branch and expects its view ids.
        addItemType(4, R.layout.item_video_list_boutique);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == 0) {
            MainCourseData.TitleBeanClass bean = (MainCourseData.TitleBeanClass) item;
            helper.setText(R.id.tv_video_list_type, bean.getTitle());
            // getTitleTxColor is applied directly as a color int.
            helper.setTextColor(R.id.tv_video_list_type, bean.getTitleTxColor());
        } else {
            if (helper.getItemViewType() == 4) {
                CourseInfoBean.DataBean bean = (CourseInfoBean.DataBean) item;
                ShadowConstraintLayout shadowConstraintLayout = helper.getView(R.id.rl_video_list);
                ImageView play_ing = helper.getView(R.id.iv_video_play_ing);
                ImageView mIcon = helper.getView(R.id.mIvIcon);
                TextView tvNum = helper.getView(R.id.mTvNum);
                TextView tvTitle = helper.getView(R.id.tv_video_list_title);
                TextView mTime = helper.getView(R.id.mTime);

                ViewGroup.LayoutParams lp = shadowConstraintLayout.getLayoutParams();
                // A boutique row is the screen width minus 103dp. On a 1080px screen at density 3
                // that is 1080 − 309 = 771px.
                lp.width = DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 103);
                shadowConstraintLayout.setLayoutParams(lp);

                // The selected row loads the animation image, hides its number and switches the
                // border, background, text and icon to the highlight colors.
                if (helper.getAdapterPosition() == selectedPosition) {
                    play_ing.setVisibility(View.VISIBLE);
                    play_ing.setColorFilter(Color.parseColor("#FF6589"));
                    ImageLoader.getInstance().loadImage(play_ing, "https://res.course-media.example/image/activity/20200518/b70e0685c9b649dd8617d23610514ccf.gif");
                    tvNum.setVisibility(View.GONE);
                    shadowConstraintLayout.setBorderColor(Color.parseColor("#FF6589"));
                    shadowConstraintLayout.setBackgroundColor(Color.parseColor("#FFF2F5"));
                    tvTitle.setTextColor(Color.parseColor("#FF6589"));
                    mTime.setTextColor(Color.parseColor("#FF6589"));
                    mIcon.setColorFilter(Color.parseColor("#FE587F"));
                } else {
                    play_ing.setVisibility(View.GONE);
                    tvNum.setVisibility(View.VISIBLE);
                    // The number is 1-based: subIndex 0 shows "1".
                    tvNum.setText(String.valueOf(bean.getSubIndex() + 1));
                    // A color of 0 is fully transparent, which removes the highlight border.
                    shadowConstraintLayout.setBorderColor(0);
                    shadowConstraintLayout.setBackgroundColor(Color.parseColor("#F6F7F9"));
                    tvTitle.setTextColor(Color.parseColor("#18191D"));
                    mTime.setTextColor(Color.parseColor("#61666A"));
                    mIcon.setColorFilter(Color.parseColor("#61666C"));
                }

                // Without the finished flag the suffix is empty, and the formatted text ends with
                // a trailing space after the duration.
                String finishStr = "";
                if (bean.isFinishFlag()) {
                    finishStr = "· 已学完";
                }
                mTime.setText(String.format("视频课 · %s %s", TimeUtil.secondToSecondAndMin(bean.getDuration()), finishStr));
                tvTitle.setText(bean.getTitle());
                helper.addOnClickListener(R.id.rl_video_list);
            } else {
                // Normal cards are half of the screen width minus 70dp, and the cover height is a
                // fixed fraction of the screen width.
                CourseInfoBean.DataBean bean = (CourseInfoBean.DataBean) item;
                ShadowConstraintLayout shadowConstraintLayout = helper.getView(R.id.rl_video_list);

                ImageView image = helper.getView(R.id.iv_video_cover);
                ConstraintLayout.LayoutParams param2 = (ConstraintLayout.LayoutParams) image.getLayoutParams();
                // On a 1080px screen, 1080 × 0.20533334 = 221.76, which is truncated to 221px.
                param2.height = (int) (DensityUtil.getScreenWidth(mContext) * 0.20533334f);
                image.setLayoutParams(param2);

                ViewGroup.LayoutParams lp = shadowConstraintLayout.getLayoutParams();
                // On a 1080px screen at density 3, 70dp is 210px, so the width is (1080 − 210) / 2
                // = 435px.
                lp.width = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 70)) / 2;
                shadowConstraintLayout.setLayoutParams(lp);

                TextView tv_video_list_tag = helper.getView(R.id.tv_video_list_tag);
                TextView tv_video_list_title = helper.getView(R.id.tv_video_list_title);
                ImageView vip = helper.getView(R.id.mIvVip);

                if (bean.isVip()) {
                    vip.setVisibility(View.VISIBLE);
                } else {
                    vip.setVisibility(View.GONE);
                }

                // The playing image is loaded only for the selected card. Other cards only hide
                // the cover play icon and reset the title color.
                if (helper.getAdapterPosition() == selectedPosition) {
                    ImageView mIvPlaying = helper.getView(R.id.iv_playing);
                    ImageLoader.getInstance().loadImage(mIvPlaying, "https://res.course-media.example/image/activity/20200518/b70e0685c9b649dd8617d23610514ccf.gif");
                    helper.setVisible(R.id.iv_video_cover_play, true);
                    tv_video_list_title.setTextColor(Color.parseColor("#FF6589"));
                } else {
                    helper.setVisible(R.id.iv_video_cover_play, false);
                    tv_video_list_title.setTextColor(Color.parseColor("#000000"));
                }
                helper.setText(R.id.mTime, TimeUtil.secondToSecondAndMin(bean.getDuration()));
                // An empty or null title is shown as an empty string, so a recycled card does not
                // keep old text.
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    helper.setText(R.id.tv_video_list_title, bean.getTitle());
                } else {
                    helper.setText(R.id.tv_video_list_title, "");
                }

                if (!TextUtils.isEmpty(bean.getViceTitle())) {
                    tv_video_list_tag.setText(bean.getViceTitle());
                } else {
                    tv_video_list_tag.setText("");
                }

                helper.setText(R.id.mPlayNum, FormatUtils.numFormatToWan(bean.getPlayTimes(), "w"));
                ImageLoader.getInstance().loadImage(image, bean.getNewCover());
                helper.addOnClickListener(R.id.rl_video_list);
            }
        }
    }


    /**
     * -1 means no row is selected, so no row is highlighted until setSelectedPosition is called.
     */
    public int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old selection loses its highlight and the new
     * one gains it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
