/*
 * Binds each course entry to a list row, taking one of two display paths. Boutique courses show a
 * first-lesson title, a type icon beside the title, and either a learn button or a price. Other
 * courses show a play count, a duration and a learn button styled by VIP status. Both paths then
 * set the VIP badge, the texts and the rounded cover. The global Constants.User.vipLevel is read
 * only at bind time, so a level change shows only after rows are rebound.
 */
package com.torbebex.client.ui.course.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.CourseInfoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AllCourseListAdapter extends BaseQuickAdapter<CourseInfoBean.DataBean, BaseViewHolder> {
    public AllCourseListAdapter(List<CourseInfoBean.DataBean> data) {
        super(R.layout.item_normal_course_list, data);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, CourseInfoBean.DataBean item) {

        TextView mCourseLearn = helper.getView(R.id.mCourseLearn);
        ImageView mIvVip = helper.getView(R.id.mIvVip);
        ImageView mIvPlayIcon = helper.getView(R.id.mIvPlayIcon);
        TextView mTvPrice = helper.getView(R.id.mTvPrice);
        TextView mCourseTitle = helper.getView(R.id.mCourseTitle);
        TextView mPlayNum = helper.getView(R.id.mPlayNum);
        TextView mCourseTime = helper.getView(R.id.mCourseTime);
        TextView mTvLessonOneTitle = helper.getView(R.id.mTvLessonOneTitle);

        // Rows are recycled and boutique types 2 and 3 hide the play icon, so it is made visible
        // again first; otherwise a reused row would keep it hidden.
        mIvPlayIcon.setVisibility(View.VISIBLE);

        if (item.isBoutique()) {
            //精品课程
            mPlayNum.setVisibility(View.GONE);
            mCourseTime.setVisibility(View.GONE);
            mTvLessonOneTitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getLessonOneTitle())) {
                mTvLessonOneTitle.setText(item.getLessonOneTitle());
            } else {
                // Clearing the text keeps a reused row from showing the previous course's lesson
                // title.
                mTvLessonOneTitle.setText("");
            }

            switch (item.getType()) {
                case 1:
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mCourseTitle, R.mipmap.ic_course_ytjp);
                    break;
                case 2:
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mCourseTitle, R.mipmap.ic_course_huodong);
                    mIvPlayIcon.setVisibility(View.GONE);
                    //图标图片
                    break;
                case 3:
                    //图标图片
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mCourseTitle, R.mipmap.ic_course_rexiao);
                    mIvPlayIcon.setVisibility(View.GONE);
                    break;
                default:
                    // Any other type passes -1 instead of a resource id, as the other no-icon
                    // branches in this method do.
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mCourseTitle, -1);
                    break;
            }

            //只有 已购  或者 vip可看免费的 显示 去查看
            if (item.isHasBuy() || (item.isVipLookFlag() && Constants.User.vipLevel > 1)) {
                // Reached when the course is bought, or when it is VIP-viewable and vipLevel is
                // above 1; a vipLevel of 1 is not enough here, while the non-boutique branch
                // checks above 0.
                mTvPrice.setVisibility(View.GONE);
                mCourseLearn.setVisibility(View.VISIBLE);
                mCourseLearn.setBackgroundResource(R.drawable.bg_course_all_learn);
                mCourseLearn.setTextColor(Color.WHITE);

                // Type 3 always shows "去查看" with no icon; other types show "继续学" when a study
                // record exists, else "学习" with the play drawable.
                if (item.getType() == 3) {
                    mCourseLearn.setText("去查看");
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mCourseLearn, -1);
                } else {
                    if (item.isHasStudyRecord()) {
                        mCourseLearn.setText("继续学");
                        TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mCourseLearn, -1);
                    } else {
                        mCourseLearn.setText("学习");
                        TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mCourseLearn, R.drawable.bfa_course_public);
                    }
                }
            } else {
                mCourseLearn.setVisibility(View.GONE);
                mTvPrice.setVisibility(View.VISIBLE);
                // Zero or negative prices fall through to "免费" instead of a currency amount.
                if (item.getPrice() > 0) {
                    //根据item是否含有小数判断显示
                    String priceStr = String.valueOf(item.getPrice());
                    // For a whole double such as 99.0, String.valueOf gives "99.0", so it is
                    // passed through StringUtils.round_down with 0 digits; a price such as 99.5
                    // keeps its text unchanged.
                    if (item.getPrice() % 1 == 0) {
                        priceStr = StringUtils.round_down(priceStr, 0);
                    }
                    String fontStr = "¥";
                    // The spannable helper gets 12, the full "¥"-prefixed string and the "¥"
                    // prefix as the part to resize.
                    mTvPrice.setText(SpannableUtil.changeTextSize(12, fontStr + priceStr, fontStr));
                } else {
                    mTvPrice.setText("免费");
                }
            }
        } else {
            // Every visibility is set explicitly, as the mirror of the boutique branch, because a
            // recycled row may come from either path.
            mPlayNum.setVisibility(View.VISIBLE);
            mCourseTime.setVisibility(View.VISIBLE);
            mTvLessonOneTitle.setVisibility(View.GONE);
            mCourseLearn.setVisibility(View.VISIBLE);
            mTvPrice.setVisibility(View.GONE);
            //图标图片
            TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mCourseTitle, -1);

            //标签 看VIP  要判断用户登录
            if (item.isVip()) {
                // VIP courses get a light gold text colour and the alternate background; the left
                // icon depends on whether vipLevel is above 0.
                helper.setText(R.id.mCourseLearn, "学习")
                        .setTextColor(R.id.mCourseLearn, Color.parseColor("#FFD7A4"))
                        .setBackgroundRes(R.id.mCourseLearn, R.drawable.bg_course_all_learn_2);
                if (Constants.User.vipLevel > 0) {
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mCourseLearn, R.mipmap.ic_course_vip_bf);
                } else {
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mCourseLearn, R.mipmap.ic_course_vip_suo);
                }
            } else {
                helper.setText(R.id.mCourseLearn, "学习").setTextColor(R.id.mCourseLearn, Color.WHITE)
                        .setBackgroundRes(R.id.mCourseLearn, R.drawable.bg_course_all_learn);
                TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mCourseLearn, R.drawable.bfa_course_public);
            }

        }


        //视频VIP 标签
        if (item.isVip() || item.isVipLookFlag()) {
            // The badge depends only on isVip or isVipLookFlag, so it is set the same way on both
            // paths.
            mIvVip.setVisibility(View.VISIBLE);
        } else {
            mIvVip.setVisibility(View.GONE);
        }

        //剩余直接设置布局
        helper.setText(R.id.mCourseTitle, item.getTitle())
                .setText(R.id.mCourseDesc, item.getViceTitle())
                .setText(R.id.mPlayNum,
                        FormatUtils.numFormatToWan(item.getPlayTimes(), "w"))
                .setText(R.id.mCourseTime, TimeUtil.secondToSecondAndMin(item.getDuration()));

        // The corner radius is 10dp, converted to pixels for the current screen density.
        ImageLoader.getInstance().loadRoundedImage((ImageView) helper.getView(R.id.mCover), item.getNewCover(), DensityUtil.dip2px(mContext, 10));
    }
}
