/*
 * Binds each course entry into an item_my_classes row and sends taps on the row's buttons and
 * container to one of two listeners. convert casts each item and hands it to bindCourse.
 * bindCourse first works out labels, colours and drawables from the show type, lesson type, start
 * time and the shared editMode flag, then writes them all to the views at the end. Every clickable
 * view gets the bean as its tag and this adapter as its listener, so onClick reads the bean back
 * from the tag and dispatches by view id. setEditMode only stores the flag, so a row shows the new
 * mode only when convert runs for it again.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.NotificationsUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseBean;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter implements View.OnClickListener {
    
    String simpleName = MyCourseAdapter.class.getSimpleName();
    
    private Context context;

    /**
     * Read on every bind: when true, each row is drawn in the muted expired style and the apply
     * button replaces the go button.
     */
    private boolean editMode = false;

    /**
     * May stay null; onClick checks for null, so apply taps are dropped until a listener is set.
     */
    private MyCourseAdapter.OnMyCourseExpireClickListener expireClickListener;

    /**
     * May stay null; onClick checks for null, so go and row taps are dropped until a listener is
     * set.
     */
    private MyCourseAdapter.OnMyCourseButtonClickListener buttonClickListener;

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items must be DataSubBean instances, or this cast throws ClassCastException.
        bindCourse(helper, (MyCourseBean.DataBean.DataSubBean) item);
    }

    public MyCourseAdapter(Context context, List<MyCourseBean.DataBean.DataSubBean> dataBeans) {
        // The row layout must contain every view id that bindCourse looks up, because each one is
        // dereferenced without a null check.
        super(R.layout.item_my_classes, dataBeans);
        this.context = context;
    }

    public void setEditMode(boolean inEditMode) {
        this.editMode = inEditMode;
    }

    /**
     * 过期录播事件接口
     */
    public void setExpireClickListener(MyCourseAdapter.OnMyCourseExpireClickListener expireClickListener) {
        this.expireClickListener = expireClickListener;
    }

    /**
     * 直播、课程事件接口
     */
    public void setButtonClickListener(MyCourseAdapter.OnMyCourseButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Works out every value first and writes the views in one block at the end, so each branch
     * only has to assign locals. Every view is set on each bind because recycled rows still hold
     * values from earlier items.
     */
    protected void bindCourse(@NonNull BaseViewHolder helper, MyCourseBean.DataBean.DataSubBean dataBean) {
        String courseTime;
        String courseMonthDay;
        int courseColorDate, courseColorType, courseColorBgText, courseColorTypeText, courseColorNoBuy, courseColorRemind;
        int courseColorTypeBg;
        int courseTypeText;
        String courseRemind;
        int courseColorBt, courseColorBtText;
        int remindVisibility;

        RelativeLayout llBg = helper.getView(R.id.rl_bg);
        TextView tvBgTitle = helper.getView(R.id.tv_title);
        TextView tvBgSubtitle = helper.getView(R.id.tv_subtitle);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvRemind = helper.getView(R.id.tv_remind);
        TextView tvBt = helper.getView(R.id.bt_go);
        TextView expireBt = helper.getView(R.id.bt_apply);
        String tvBgTitleText = "";
        String tvBgSubtitleText = "";

        // The start and end times are each formatted as HH:mm and filled into the
        // my_course_date_format_2 string.
        courseTime = context.getString(R.string.my_course_date_format_2,
                TimeUtil.longToString(dataBean.getStartDate(), "HH:mm"), TimeUtil.longToString(dataBean.getEndDate(), "HH:mm"));
        // This MM/dd date is the fallback label; it is replaced below for recommended, review,
        // today and tomorrow entries.
        courseMonthDay = TimeUtil.longToString(dataBean.getStartDate(), "MM/dd");
        courseColorDate = Color.parseColor("#333333");
        courseColorBgText = Color.parseColor("#ffffff");
        courseColorTypeText = Color.parseColor("#ffffff");
        courseColorNoBuy = Color.parseColor("#ccdaff");
        courseColorType = Color.parseColor("#ffffff");
        courseColorRemind = Color.parseColor("#ff3333");
        courseRemind = "";

        // Defaults are the live label and the expired type background; the branches below may
        // replace them.
        courseTypeText = R.string.my_course_live;
        courseColorTypeBg = R.drawable.bg_type_expired;
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            tvBgTitleText = dataBean.getTitle();
        }
        if (!TextUtils.isEmpty(dataBean.getSubTitle())) {
            tvBgSubtitleText = dataBean.getSubTitle();
        }

        // showType 2 replaces the date with the recommend label and hides the type tag, and
        // showType 1 uses the review label. Any other value keeps the date unless the start falls
        // today or tomorrow.
        if (dataBean.getShowType() == 2) {//推荐
            courseMonthDay = context.getString(R.string.my_course_recommend);
            tvType.setVisibility(View.GONE);
        } else if (dataBean.getShowType() == 1) {//复习
            courseMonthDay = context.getString(R.string.my_course_review);
            tvType.setVisibility(View.VISIBLE);
        } else {
            tvType.setVisibility(View.VISIBLE);

            if (TimeUtil.isToday(dataBean.getStartDate())) {  //今日
                courseMonthDay = context.getString(R.string.my_course_today);
            } else if (TimeUtil.isTomorrow(dataBean.getStartDate())) {
                courseMonthDay = context.getString(R.string.my_course_tomorrow);
            }
        }
        // Only lessonType 2 switches the type label to curriculum; any other value keeps the live
        // label.
        if (dataBean.getLessonType() == 2) {
            courseTypeText = R.string.my_course_curriculum;
        }
        if (editMode) {
            courseColorDate = Color.parseColor("#999999");
            courseColorTypeText = Color.parseColor("#999999");
            courseColorBgText = Color.parseColor("#444444");
            courseColorNoBuy = Color.parseColor("#666666");
            courseColorType = Color.parseColor("#333333");
            courseColorRemind = Color.parseColor("#5d68ff");
            // A positive lengthenNum is filled into the apply tip, so 2 is shown with that count;
            // zero or a negative value hides the reminder.
            if (dataBean.getLengthenNum() > 0) {
                courseRemind = context.getString(R.string.all_course_apply_tip, dataBean.getLengthenNum());
                remindVisibility = View.VISIBLE;
            } else {
                courseRemind = "";
                remindVisibility = View.GONE;
            }
            expireBt.setVisibility(View.VISIBLE);
            tvBt.setVisibility(View.GONE);
            // The tag carries the bean to onClick, which routes bt_apply taps to
            // expireClickListener.
            expireBt.setTag(dataBean);
            expireBt.setOnClickListener(this);

            llBg.setBackgroundResource(R.drawable.bg_my_classes_expire);
        } else {
            expireBt.setVisibility(View.GONE);
            tvBt.setVisibility(View.VISIBLE);
            // The type background depends on the lessonType: 1 gives the live drawable, 2 gives
            // the classes drawable, and any other value keeps the expired drawable.
            courseColorTypeBg = R.drawable.bg_type_expired;
            if (dataBean.getLessonType() == 1) {
                courseColorTypeBg = R.drawable.bg_type_live;
            } else if (dataBean.getLessonType() == 2) {
                courseColorTypeBg = R.drawable.bg_type_classes;
            }
            // The reminder shows only when the start is in the future and less than 10,800,000 ms
            // (three hours) away. For a start 90 minutes ahead, the text comes from
            // stringFor1v1RemindTime(5,400,000); under 60,000 ms it is pinned to "01m".
            if (dataBean.getStartDate() > TimeUtil.getCurrentTime() && dataBean.getStartDate() - TimeUtil.getCurrentTime() < (60 * 60 * 3 * 1000)) {
                String remindTime = TimeUtil.stringFor1v1RemindTime(dataBean.getStartDate() - TimeUtil.getCurrentTime());
                if (dataBean.getStartDate() - TimeUtil.getCurrentTime() < 60000) {
                    remindTime = "01m";
                }
                courseRemind = context.getString(R.string.my_course_tip_1, remindTime);
                remindVisibility = View.VISIBLE;
            } else {
                // Outside the window, a notification is raised only when the start time equals the
                // current time exactly and the system allows notifications.
                if (dataBean.getStartDate() == TimeUtil.getCurrentTime()) {
                    if (NotificationsUtils.getInstance().isNotificationEnabled(context)) {
                        NotificationsUtils.getInstance().showNotify(context.getString(R.string.notify_course_title), context.getString(R.string.notify_course_tip, tvBgTitleText));
                    }
                }
                remindVisibility = View.GONE;
            }

            // The showType 2 branch comes first, so a recommended entry always gets the timetable
            // text, whatever its lessonType.
            courseColorBt = R.drawable.bt_classes;
            courseColorBtText = R.string.course_detail_go_bt;
            if (dataBean.getShowType() == 2) {
                courseColorBt = R.drawable.bt_classes;
                courseColorBtText = R.string.my_course_timetable_bt;
            } else if (dataBean.getLessonType() == 1) {
                courseColorBt = R.drawable.bt_classes;
                courseColorBtText = R.string.course_detail_go_bt;
                // A live lesson more than 300,000 ms (five minutes) from its start gets the greyed
                // drawable: at 10 minutes out it is grey, at 3 minutes it is normal. Only the
                // drawable changes, and the click listener is still set below.
                if (dataBean.getStartDate() - TimeUtil.getCurrentTime() > 5 * 60 * 1000) {
                    courseColorBt = R.drawable.bt_classes_un_enabled;
                }
            } else if (dataBean.getLessonType() == 2) {
                // A curriculum lesson is greyed before it starts only when its domain matches
                // Constants.Domain; lessons on other domains keep the normal button.
                if (Constants.Domain.isMatch(dataBean.getDomain()) && dataBean.getStartDate() > TimeUtil.getCurrentTime()) { // 该域名的课程开始前按钮置灰
                    courseColorBt = R.drawable.bt_classes_un_enabled;
                }
            }
            tvBt.setBackgroundResource(courseColorBt);
            tvBt.setText(courseColorBtText);
            tvBt.setTag(dataBean);
            tvBt.setOnClickListener(this);

            llBg.setBackgroundResource(R.drawable.bg_my_classes);
        }
        tvBgTitle.setText(tvBgTitleText);           //标题
        tvBgTitle.setTextColor(courseColorBgText);
        tvBgSubtitle.setText(tvBgSubtitleText);     //副标题
        tvBgSubtitle.setTextColor(courseColorNoBuy);
        tvTime.setText(courseTime);                 //时间
        tvTime.setTextColor(courseColorType);
        tvDate.setText(courseMonthDay);             //日期
        tvDate.setTextColor(courseColorDate);
        tvType.setText(courseTypeText);     //课程类型
        tvType.setTextColor(courseColorTypeText);
        tvType.setBackgroundResource(courseColorTypeBg);
        tvRemind.setTextColor(courseColorRemind);   //提醒
        tvRemind.setText(courseRemind);
        // remindVisibility is assigned on every branch above, which keeps this local definitely
        // assigned.
        tvRemind.setVisibility(remindVisibility);

        // The whole row is tagged and listened to as well, so tapping the row reaches
        // onCourseClick just like the go button.
        helper.getView(R.id.ll_container).setTag(dataBean);
        helper.getView(R.id.ll_container).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views without a bean tag are ignored. bt_go and ll_container share onCourseClick, and
        // bt_apply goes to onExpireClick.
        MyCourseBean.DataBean.DataSubBean dataBean = (MyCourseBean.DataBean.DataSubBean) v.getTag();
        if (dataBean == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.bt_go || id == R.id.ll_container) {
            if (buttonClickListener != null) {
                buttonClickListener.onCourseClick(dataBean);
            }
        } else if (id == R.id.bt_apply) {
            if (expireClickListener != null) {
                expireClickListener.onExpireClick(dataBean);
            }
        }
    }

    /**
     * 过期录播事件接口
     */
    public interface OnMyCourseExpireClickListener {
        /**
         * Receives the bean tagged on the apply button, which is visible only in edit mode.
         */
        void onExpireClick(MyCourseBean.DataBean.DataSubBean dataBean);
    }

    /**
     * 直播、课程事件接口
     */
    public interface OnMyCourseButtonClickListener {
        /**
         * Receives the bean from the go button or the row container; it is called even when the go
         * button is drawn greyed.
         */
        void onCourseClick(MyCourseBean.DataBean.DataSubBean dataBean);
    }
}
