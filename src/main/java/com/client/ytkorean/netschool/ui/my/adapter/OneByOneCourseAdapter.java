/*
 * Binds each one-to-one lesson into an item_my_1v1 row showing the username, avatar, time and a
 * start reminder, and sends taps on the cancel, feedback and go buttons to two listeners. convert
 * casts each item and passes it to bindCourse. bindCourse chooses colours, drawables and button
 * visibility from the shared editMode flag, the row's adapter position, the start time, the cancel
 * status and the teacher-comment flag. Clickable views carry the bean as their tag and this
 * adapter as their listener, so onClick reads the bean back and dispatches by view id, checking
 * isOngoing before a go tap is forwarded.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.NotificationsUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OneByOneCourseAdapter extends BaseQuickAdapter implements View.OnClickListener {
    
    String simpleName = OneByOneCourseAdapter.class.getSimpleName();
    
    private Context context;

    /**
     * May stay null; onClick checks for null before forwarding feedback taps.
     */
    private On1v1CourseExpireClickListener expireClickListener;

    /**
     * May stay null; onClick checks for null before forwarding cancel and go taps.
     */
    private On1v1CourseButtonClickListener buttonClickListener;

    /**
     * Read on every bind; it switches rows to the expired style, where only the feedback button is
     * shown.
     */
    private boolean editMode = false;

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items must be OneByOneCourseBean.DataBean instances, or this cast throws
        // ClassCastException.
        bindCourse(helper, (OneByOneCourseBean.DataBean) item);
    }

    public OneByOneCourseAdapter(Context context, List<OneByOneCourseBean.DataBean> dataBeans) {
        // The layout must hold every id looked up in bindCourse, since none of them is
        // null-checked.
        super(R.layout.item_my_1v1, dataBeans);
        this.context = context;
    }

    public void setEditMode(boolean inEditMode) {
        this.editMode = inEditMode;
    }

    /**
     * 过期录播事件接口
     */
    public void setExpireClickListener(On1v1CourseExpireClickListener expireClickListener) {
        this.expireClickListener = expireClickListener;
    }

    /**
     * 直播、课程事件接口
     */
    public void setButtonClickListener(On1v1CourseButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Fills locals first and applies colours, backgrounds and visibilities in a block at the end.
     * Some go-button text, colour and enabled state is written directly inside the branches
     * instead.
     */
    protected void bindCourse(@NonNull BaseViewHolder helper, OneByOneCourseBean.DataBean dataBean) {
        String courseTime;
        String courseMonthDay;
        int courseColorBg;
        int courseColorDate, courseColorType, courseColorBgText, courseColorNoBuy, courseColorRemind;
        int courseColorTypeBg;
        int courseColorBt, courseColorBtText;
        int cancelVisibility, remindVisibility, expireVisibility, btVisibility;

        LinearLayout llBg = helper.getView(R.id.ll_bg);
        TextView tvBgTitle = helper.getView(R.id.tv_name);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvRemind = helper.getView(R.id.tv_remind);
        TextView tvBt = helper.getView(R.id.bt_go);

        TextView expireBt1 = helper.getView(R.id.bt_cancel);
        TextView expireBt2 = helper.getView(R.id.bt_feedback);

        RoundedImageView ivAvatar = helper.getView(R.id.iv_avatar);

        String tvBgTitleText = "";

        // The start and end times are each formatted as HH:mm and filled into the
        // my_course_date_format_3 string.
        courseTime = context.getString(R.string.my_course_date_format_3, TimeUtil.longToString(dataBean.getStartDate(), "HH:mm"), TimeUtil.longToString(dataBean.getEndDate(), "HH:mm"));
        courseMonthDay = TimeUtil.longToString(dataBean.getStartDate(), "MM/dd");
        courseColorDate = Color.parseColor("#333333");
        courseColorBgText = Color.parseColor("#fefefe");
        courseColorTypeBg = R.drawable.bg_type_classes;
        courseColorType = Color.parseColor("#ffffff");
        courseColorNoBuy = Color.parseColor("#ffffff");
        courseColorRemind = Color.parseColor("#fff9b2");
        courseColorBg = R.drawable.bg_my_classes;

        // Defaults are feedback hidden, cancel hidden and go visible; each mode branch below
        // overrides what it needs.
        expireVisibility = View.GONE;
        cancelVisibility = View.GONE;
        btVisibility = View.VISIBLE;

        // A null or empty username leaves the title blank.
        if (!TextUtils.isEmpty(dataBean.getUsername())) {
            tvBgTitleText = dataBean.getUsername();
        }

        // Unlike course rows, there is no show type here: the label is today, tomorrow, or
        // otherwise the MM/dd date.
        if (TimeUtil.isToday(dataBean.getStartDate())) {
            courseMonthDay = context.getString(R.string.my_course_today);
        } else if (TimeUtil.isTomorrow(dataBean.getStartDate())) {
            courseMonthDay = context.getString(R.string.my_course_tomorrow);
        }
        if (editMode) {
            courseColorDate = Color.parseColor("#999999");
            courseColorType = Color.parseColor("#999999");
            courseColorBgText = Color.parseColor("#252525");
            courseColorNoBuy = Color.parseColor("#444444");
            courseColorTypeBg = R.drawable.bg_type_expired;
            courseColorBg = R.drawable.bg_my_classes_expire;
            remindVisibility = View.GONE;
            // Only a teacherComment of 1 enables the feedback button and gives it the bean tag and
            // this listener; any other value disables it.
            if (dataBean.getTeacherComment() == 1) {
                expireBt2.setEnabled(true);
                expireBt2.setTag(dataBean);
                expireBt2.setOnClickListener(this);
            } else {
                expireBt2.setEnabled(false);
            }
            // In edit mode only the feedback button is visible; go and cancel are hidden, and so
            // is the reminder.
            expireVisibility = View.VISIBLE;
            btVisibility = View.GONE;
        } else {
            //按钮样式
            courseColorBt = R.drawable.bt_1v1_classes_cancel;
            courseColorBtText = Color.parseColor("#ffffff");
            //按钮
            tvBt.setText(R.string.my_course_go_bt);
            tvBt.setTextColor(Color.parseColor("#6370f7"));
            tvBt.setBackgroundResource(R.drawable.bt_1v1_classes_go);
            // Only the row at adapter position 0 keeps the highlighted style and can show a
            // reminder. Every other row gets the plain "none" drawables, white go text on
            // bt_1v1_classes_go_2, and no reminder.
            if (helper.getAdapterPosition() != 0) {
                courseColorDate = Color.parseColor("#333333");
                courseColorType = Color.parseColor("#6370f7");
                courseColorBgText = Color.parseColor("#252525");
                courseColorNoBuy = Color.parseColor("#7d90fa");
                courseColorTypeBg = R.drawable.bg_type_none;
                courseColorBg = R.drawable.bg_my_classes_none;
                courseColorBtText = Color.parseColor("#707bf7");
                courseColorBt = R.drawable.bt_classes;

                tvBt.setTextColor(Color.parseColor("#ffffff"));
                tvBt.setBackgroundResource(R.drawable.bt_1v1_classes_go_2);

                remindVisibility = View.GONE;
            } else {
                // Same three-hour (10,800,000 ms) window as course rows, but here the text is
                // written straight to tvRemind. A start 30 seconds away shows "01m" in
                // my_course_tip_2.
                if (dataBean.getStartDate() > TimeUtil.getCurrentTime() && dataBean.getStartDate() - TimeUtil.getCurrentTime() < (60 * 60 * 3 * 1000)) {
                    String remindTime = TimeUtil.stringFor1v1RemindTime(dataBean.getStartDate() - TimeUtil.getCurrentTime());
                    if (dataBean.getStartDate() - TimeUtil.getCurrentTime() < 60000) {
                        remindTime = "01m";
                    }
                    tvRemind.setText(context.getString(R.string.my_course_tip_2, remindTime));
                    remindVisibility = View.VISIBLE;
                } else {
                    // A notification is raised only when the start equals the current time exactly
                    // and the system allows notifications.
                    if (dataBean.getStartDate() == TimeUtil.getCurrentTime()) {
                        if (NotificationsUtils.getInstance().isNotificationEnabled(context)) {
                            NotificationsUtils.getInstance().showNotify(context.getString(R.string.notify_course_title), context.getString(R.string.notify_course_tip, tvBgTitleText));
                        }
                    }
                    remindVisibility = View.GONE;
                }
            }
            // A cancelStatus of 1 hides the cancel button and shows the go button disabled with
            // the cancelling text. Any other value shows both buttons and re-enables go, which a
            // recycled row may still have disabled from an earlier item.
            if (dataBean.getCancelStatus() == 1) {
                btVisibility = View.VISIBLE;
                cancelVisibility = View.GONE;
                tvBt.setText(R.string.my_course_cancel_ing);
                tvBt.setEnabled(false);
            } else {
                cancelVisibility = View.VISIBLE;
                btVisibility = View.VISIBLE;
                tvBt.setEnabled(true);
            }
            // The cancel button takes the drawable and text colour chosen above, and its tag
            // routes taps to onCancelClick.
            expireBt1.setBackgroundResource(courseColorBt);
            expireBt1.setTextColor(courseColorBtText);
            expireBt1.setTag(dataBean);
            expireBt1.setOnClickListener(this);
            tvBt.setTag(dataBean);
            tvBt.setOnClickListener(this);
        }
        // A non-empty icon is loaded as a circular image; otherwise the launcher icon is shown, so
        // a recycled row never keeps an earlier avatar.
        if (!TextUtils.isEmpty(dataBean.getIcon())) {
            ImageLoader.getInstance().loadCircleImage(ivAvatar, dataBean.getIcon());
        } else {
            ivAvatar.setImageResource(R.drawable.ic_launcher);
        }

        tvBgTitle.setText(tvBgTitleText);           //标题
        tvBgTitle.setTextColor(courseColorBgText);
        tvTime.setText(courseTime);                 //时间
        tvTime.setTextColor(courseColorNoBuy);
        tvDate.setText(courseMonthDay);             //日期
        tvDate.setTextColor(courseColorDate);
        // The type tag is always blanked and hidden for these rows, though its colour and
        // background are still set.
        tvType.setText("");     //课程类型
        tvType.setTextColor(courseColorType);
        tvType.setVisibility(View.GONE);
        tvType.setBackgroundResource(courseColorTypeBg);
        tvRemind.setTextColor(courseColorRemind);   //提醒
        tvRemind.setVisibility(remindVisibility);
        llBg.setBackgroundResource(courseColorBg);

        // The visibilities chosen in the branches are applied here, after all state has been
        // decided.
        expireBt2.setVisibility(expireVisibility);
        expireBt1.setVisibility(cancelVisibility);
        tvBt.setVisibility(btVisibility);

        helper.getView(R.id.ll_container).setTag(dataBean);
        helper.getView(R.id.ll_container).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views without a bean tag are ignored. bt_cancel goes to onCancelClick and bt_feedback to
        // onFeedbackClick. bt_go is forwarded only while isOngoing() is true; otherwise a short
        // toast is shown and no listener is called.
        OneByOneCourseBean.DataBean bean = (OneByOneCourseBean.DataBean) v.getTag();
        if (bean == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.bt_cancel) {
            if (buttonClickListener != null) {
                buttonClickListener.onCancelClick(bean);
            }
        } else if (id == R.id.bt_feedback) {
            if (expireClickListener != null) {
                expireClickListener.onFeedbackClick(bean);
            }
        } else if (id == R.id.bt_go) {
            if (bean.isOngoing()) {
                if (buttonClickListener != null) {
                    buttonClickListener.onGoClick(bean);
                }
            } else {
                ToastUtil.showToastShort(context, context.getString(R.string.course_detail_toast_1));
            }
        }
    }

    /**
     * 过期录播事件接口
     */
    public interface On1v1CourseExpireClickListener {
        /**
         * Receives the bean from the feedback button, which is clickable only in edit mode with a
         * teacherComment of 1.
         */
        void onFeedbackClick(OneByOneCourseBean.DataBean dataBeans);
    }

    /**
     * 直播、课程事件接口
     */
    public interface On1v1CourseButtonClickListener {
        /**
         * Receives the bean from the cancel button, which is shown outside edit mode unless a
         * cancel is already pending.
         */
        void onCancelClick(OneByOneCourseBean.DataBean dataBeans);

        /**
         * Called only for lessons whose isOngoing() returns true at the moment of the tap.
         */
        void onGoClick(OneByOneCourseBean.DataBean dataBeans);
    }
}
