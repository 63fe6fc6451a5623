/*
 * Binds a course list that mixes four row kinds: section titles, two-column grid course cards,
 * full-width purchasable course cards and "more" rows. The constructor maps each item type to a
 * layout. convert casts each item to the entity class for its type before filling the views, so an
 * item whose type and class disagree throws ClassCastException. Grid cards get their left or right
 * margins from gridColumnOf, which scans the data list backward. Title and more rows store their
 * view in moreView, and the two listener classes in this package reach the context and guideView
 * through the static accessors.
 */
package com.torbebex.client.ui.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.CustomImageSpan;
import com.torbebex.client.utils.CustomSpannableStringBuilder;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.CourseInfoBean;
import com.torbebex.client.entity.classes.MainCourseData;
import com.torbebex.client.entity.classes.WebCourseBean;
import com.torbebex.client.widgets.GuideView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MainCourseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Public. It is overwritten on every bind of a title or more row whose more text is non-empty,
     * so it holds the most recently bound one. Rows with empty text leave it unchanged.
     */
    public TextView moreView;

    /**
     * Never assigned in this class. The listener classes call hide() on it through getGuideView,
     * so it must be set before they fire.
     */
    public GuideView guideView;

    public MainCourseAdapter(List<MultiItemEntity> list) {
        super(list);
        // These type numbers must match the casts in convert: 0 is a title, 1 a grid course, 2 a
        // full-width course and 3 a more row.
        addItemType(0, R.layout.item_main_course_title);
        addItemType(2, R.layout.item_main_full_course);
        addItemType(1, R.layout.item_main_grid_course);
        addItemType(3, R.layout.item_main_course_more);

    }

    /**
     * These static accessors let CourseEntryClickListener and GuideCallbackListener reach adapter
     * fields. Both context accessors return the same mContext.
     */
    public static GuideView getGuideView(MainCourseAdapter adapter) {
        return adapter.guideView;
    }

    public static Context getActivityContext(MainCourseAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getAdapterContext(MainCourseAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, MultiItemEntity item) {
        // Any type other than 0 to 3 binds nothing.
        switch (item.getItemType()) {
            case 0: {
                MainCourseData.TitleBeanClass i = (MainCourseData.TitleBeanClass) item;
                // Setting an empty string otherwise stops a recycled holder from showing the
                // previous item's subtitle.
                if (!TextUtils.isEmpty(i.getSubTitle())) {
                    helper.setText(R.id.mTvSubTitle, i.getSubTitle());
                } else {
                    helper.setText(R.id.mTvSubTitle, "");
                }
                // setGone makes mMore visible only when its text is non-empty.
                helper.setText(R.id.mTitle, i.getTitle())
                        .setText(R.id.mMore, i.getMoreStr())
                        .setGone(R.id.mMore, !TextUtils.isEmpty(i.getMoreStr()));
                // mMore is registered for the child-click callback even while it is hidden.
                helper.addOnClickListener(R.id.mMore);

                if (!TextUtils.isEmpty(i.getMoreStr())) {
                    moreView = helper.getView(R.id.mMore);
                    LogUtil.d(TAG, "mMore1");
                }
            }
            break;
            case 1: {
                CourseInfoBean.DataBean i = (CourseInfoBean.DataBean) item;
                ImageView vip = helper.getView(R.id.mIvVip);

                FrameLayout frameLayout = helper.getView(R.id.mFl);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) frameLayout.getLayoutParams();
                // The cover height follows the screen width. On a 1080px-wide screen, 1080 × 0.232
                // = 250.56, which is truncated to 250px.
                params.height = (int) (ScreenUtils.getScreenWidth(mContext) * 0.232f);
                frameLayout.setLayoutParams(params);

                ConstraintLayout constraintLayout = helper.getView(R.id.grid_item_all);
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) constraintLayout.getLayoutParams();

                // The column comes from the card's place among the grid cards just before it, two
                // to a row. Column 1 gets 15dp outside and 7.5dp inside, and column 2 the reverse,
                // so the 15dp gap between cards matches the outer margins.
                if (gridColumnOf(helper.getLayoutPosition() - getHeaderLayoutCount()) == 1) {
                    lp.leftMargin = DensityUtil.dip2px(mContext, 15);
                    lp.rightMargin = DensityUtil.dip2px(mContext, 7.5f);
                } else {
                    lp.leftMargin = DensityUtil.dip2px(mContext, 7.5f);
                    lp.rightMargin = DensityUtil.dip2px(mContext, 15);
                }

                // This background is reset on every bind because the boutique branch below
                // replaces it with a transparent color, and a recycled holder would otherwise keep
                // that.
                frameLayout.setBackgroundResource(R.drawable.bg_grid_video_shape);
                // The VIP badge shows when either flag is set.
                if (i.isVip() || i.isVipLookFlag()) {
                    vip.setVisibility(View.VISIBLE);
                } else {
                    vip.setVisibility(View.GONE);
                }

                TextView mTitle = helper.getView(R.id.mTitle);
                TextView mTvPrice = helper.getView(R.id.mTvPrice);
                if (i.isBoutique()) {
                    frameLayout.setBackgroundColor(Color.TRANSPARENT);
                    helper.setVisible(R.id.mPlayNum, false);
                    helper.setVisible(R.id.mTime, false);
                    // The left title icon is chosen for types 1, 2 and 3. Any other type passes -1
                    // to TextViewDrawableUtils.
                    switch (i.getType()) {
                        case 1:
                            TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mTitle, R.mipmap.ic_course_ytjp);
                            break;
                        case 2:
                            TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mTitle, R.mipmap.ic_course_huodong);
                            break;
                        case 3:
                            TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mTitle, R.mipmap.ic_course_rexiao);
                            break;
                        default:
                            TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mTitle, -1);
                            break;
                    }
                    mTvPrice.setVisibility(View.VISIBLE);
                    // An owned course, or a VIP-viewable one when Constants.User.vipLevel is above
                    // 1, shows an action label at 12sp with a right arrow. Type 3 gets its own
                    // label; other types choose between two labels by whether a study record
                    // exists.
                    if (i.isHasBuy() || (i.isVipLookFlag() && Constants.User.vipLevel > 1)) {
                        mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        if (i.getType() == 3) {
                            mTvPrice.setText("去查看");
                        } else {
                            if (i.isHasStudyRecord()) {
                                mTvPrice.setText("继续学");
                            } else {
                                mTvPrice.setText("去学习");
                            }
                        }
                        TextViewDrawableUtils.setTextViewRightDrawable(mContext, mTvPrice, R.mipmap.ic_course_fh_red);
                    } else {
                        // Otherwise a 14sp price is shown and the right drawable is cleared with
                        // -1.
                        mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        TextViewDrawableUtils.setTextViewRightDrawable(mContext, mTvPrice, -1);
                        // A whole-number price such as 5.0 gives "5.0" from String.valueOf and
                        // satisfies 5.0 % 1 == 0, so it goes through StringUtils.round_down with 0
                        // digits. A price of 5.5 stays "5.5". Both get a "¥" prefix and are passed
                        // with that sign to SpannableUtil.changeTextSize at size 10. A price of
                        // zero or less shows a fixed label.
                        if (i.getPrice() > 0){
                            String price = String.valueOf(i.getPrice());
                            if (i.getPrice()%1 == 0){
                                 price = StringUtils.round_down(price, 0);
                            }
                            price = "¥" + price;
                            mTvPrice.setText(SpannableUtil.changeTextSize(10, price, "¥"));
                        } else {
                            mTvPrice.setText("免费");
                        }
                    }
                } else {
                    // A non-boutique card shows its play count and time, hides the price and
                    // clears the title icon.
                    helper.setVisible(R.id.mPlayNum, true);
                    helper.setVisible(R.id.mTime, true);
                    mTvPrice.setVisibility(View.GONE);
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mTitle, -1);
                }

                // The fields below are filled for both branches. Duration is formatted by
                // TimeUtil.secondToSecondAndMin, and the play count by FormatUtils.numFormatToWan
                // with the suffix "w".
                ImageLoader.getInstance().loadImage(helper.getView(R.id.mCover), i.getNewCover());
                helper.setText(R.id.mTitle, i.getTitle())
                        .setText(R.id.mDesc, i.getViceTitle())
                        .setText(R.id.mTime, TimeUtil.secondToSecondAndMin(i.getDuration()))
                        .setText(R.id.mPlayNum, FormatUtils.numFormatToWan(i.getPlayTimes(), "w"));
                helper.addOnClickListener(R.id.grid_item_all);
            }
            break;
            case 2: {
                WebCourseBean.DataBean.PurchaseCourseListBean i = (WebCourseBean.DataBean.PurchaseCourseListBean) item;
                // The cover corners are rounded with a 10dp radius.
                ImageLoader.getInstance().loadRoundImage(helper.getView(R.id.mCover), i.getCoverImage(),
                        DensityUtil.dip2px(mContext, 10));
                // The price text always goes through round_down with 0 digits. The currency sign
                // view is visible only when the price is above zero.
                helper.setText(R.id.mCourseTitle, i.getCourseName())
                        .setText(R.id.mPrice, StringUtils.round_down(String.valueOf(i.getPrice()), 0))
                        .setGone(R.id.mPriceSign, i.getPrice() > 0)
                        .setText(R.id.mDesc, i.getForPeople());
                // mIntroduction is filled only when the teacher has a non-empty tag.
                helper.setText(R.id.mIntroduction, "");
                // The teacher tag is split on "&&&". Each part except the last is followed by a
                // space that carries the divider image, and the first part is also colored.
                // Example: "A&&&BC&&&D" builds "A BC D", with color on [0,1) and images on [1,2)
                // and [4,5).
                if (i.getTeacher() != null && !TextUtils.isEmpty(i.getTeacher().getTag())) {
                    String[] introductions = i.getTeacher().getTag().split("&&&");
                    // A tag made only of separators, such as "&&&", splits into an empty array, so
                    // the field stays blank.
                    if (introductions.length > 0) {
                        CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder();
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.web_course_tag_line);
                        // The divider is drawn at 7.5dp by 6dp.
                        drawable.setBounds(0, 0,
                                DensityUtil.dip2px(mContext, 7.5f), DensityUtil.dip2px(mContext, 6));
                        // strLen tracks the builder's length so far. Each part adds its own
                        // length, and each divider space adds 1 at the end of its iteration.
                        int strLen = 0;
                        for (int k = 0; k < introductions.length; k++) {
                            int length = introductions[k].length();
                            strLen += length;
                            if (k == introductions.length - 1) {
                                builder.append(introductions[k]);
                            } else {
                                if (k == 0) {
                                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#CB751E"));
                                    CustomImageSpan imageSpan = new CustomImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);

                                    builder.append(introductions[k]).append(" ");
                                    // The color span covers exactly the first part, [strLen -
                                    // length, strLen), and the image span replaces the single
                                    // space that follows it.
                                    builder.setSpan(span, strLen - length,
                                            strLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder.setSpan(imageSpan, strLen,
                                            strLen + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    CustomImageSpan imageSpan = new CustomImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
                                    builder.append(introductions[k]).append(" ");
                                    builder.setSpan(imageSpan, strLen,
                                            strLen + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // This 1 counts the space appended after the part, which keeps
                                // strLen equal to the builder length for the next span.
                                int imgLen = 1;
                                strLen += imgLen;
                            }
                        }
                        TextView textView = helper.getView(R.id.mIntroduction);
                        textView.setText(builder);
                    }
                }
                helper.addOnClickListener(R.id.item_all);
            }
            break;
            case 3: {
                MainCourseData.MoreBeanClass i = (MainCourseData.MoreBeanClass) item;
                helper.setText(R.id.mMore, i.getMoreStr());
                helper.addOnClickListener(R.id.mMore);

                if (!TextUtils.isEmpty(i.getMoreStr())) {
                    moreView = helper.getView(R.id.mMore);
                    LogUtil.d(TAG, "mMore1");
                }
            }
            break;

        }
    }

    /**
     * Returns 1 (left) or 2 (right) for the grid card at dataPos, by counting the run of grid cards
     * that ends at it.
     */
    private int gridColumnOf(int dataPos) {
        int count = 0;
        // The loop walks back from dataPos while items have type 1. Example: a title at 0 and grid
        // cards at 1, 2 and 3. For dataPos 3 the count is 3, so column 1; for dataPos 2 the count
        // is 2, so column 2. A dataPos outside the list counts 0 and gives column 2.
        for (int k = dataPos; k >= 0 && k < getData().size() && getData().get(k).getItemType() == 1; k--) {
            count++;
        }
        return count % 2 == 1 ? 1 : 2;
    }

    /**
     * When the holder sits in a StaggeredGridLayoutManager, a type-1 item is set to span all
     * columns on attach.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Holders whose layout position is past the end of the data list are skipped, so getItem
        // is never called out of range.
        if (getData() != null && getData().size() > position) {
            MultiItemEntity item = getItem(position);
            if (item.getItemType() == 1) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
                    params.setFullSpan(true);
                }
            }
        }
    }
}
