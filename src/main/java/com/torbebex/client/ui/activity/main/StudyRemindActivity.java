/*
 * initData loads the saved switch state, hour, minute and repeat index into the views, with
 * defaults of off, 20:00 and every day. A tap on the repeat row changes repeatWeek through a
 * single-choice dialog. onPause writes all four values back, then either schedules the alarm or
 * cancels the pending broadcast, so no change is saved or scheduled until the screen pauses.
 */
package com.torbebex.client.ui.activity.main;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.contrarywind.view.WheelView;
import com.torbebex.client.R;
import com.torbebex.client.utils.AlarmManagerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Daily study reminder: on/off, the time on two wheels and the days it repeats (every day or one
 * weekday). The choice is kept in preferences and scheduled with AlarmManagerUtil when the
 * screen closes.
 */
public class StudyRemindActivity extends BaseActivity {
    /**
     * Passed to setAlarm and used as the request code of the PendingIntent looked up for
     * cancelling. The two must stay equal, or the cancel would not find the scheduled broadcast.
     */
    private static final int ALARM_ID = 1201;
    /**
     * Indexed directly by repeatWeek, so index 0 is every day and indexes 1 to 7 are Monday to
     * Sunday. A stored remindWeek must therefore lie between 0 and 7.
     */
    private static final String[] REPEATS = {"每天", "每周一", "每周二", "每周三", "每周四", "每周五", "每周六", "每周日"};

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.switch_remind)
    Switch switchRemind;
    @BindView(R.id.hour)
    WheelView hour;
    @BindView(R.id.minute)
    WheelView minute;
    @BindView(R.id.rl_repeat)
    LinearLayout rlRepeat;
    @BindView(R.id.tv_repeat_time)
    TextView tvRepeatTime;

    /**
     * 0 repeats every day, 1 to 7 on that weekday (Monday to Sunday).
     */
    private int repeatWeek;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_remind;
    }

    @Override
    public void initData() {
        tvTitle.setText("学习提醒");
        hour.setAdapter(new ArrayWheelAdapter<>(numbers(24)));
        minute.setAdapter(new ArrayWheelAdapter<>(numbers(60)));
        // The wheel index equals the value because numbers() lists the values in order: item 20
        // shows "20". The casts assume the stored types are the Integer and Boolean that onPause
        // writes.
        hour.setCurrentItem((int) SharedPreferenceUtil.getData("remindHour", 20));
        minute.setCurrentItem((int) SharedPreferenceUtil.getData("remindMinute", 0));
        repeatWeek = (int) SharedPreferenceUtil.getData("remindWeek", 0);
        tvRepeatTime.setText(REPEATS[repeatWeek]);
        switchRemind.setChecked((boolean) SharedPreferenceUtil.getData("remindOn", false));
    }

    @Override
    public void initListeners() {
    }

    /**
     * Builds zero-padded labels from 0 to count minus 1: numbers(24) gives "00" to "23" and
     * numbers(60) gives "00" to "59".
     */
    private static List<String> numbers(int count) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(String.format("%02d", i));
        }
        return items;
    }

    @OnClick({R.id.iv_left, R.id.rl_repeat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_repeat:
                new AlertDialog.Builder(this)
                        .setTitle("重复")
                        .setSingleChoiceItems(REPEATS, repeatWeek, (dialog, which) -> {
                            repeatWeek = which;
                            tvRepeatTime.setText(REPEATS[which]);
                            dialog.dismiss();
                        })
                        .show();
                break;
        }
    }

    /**
     * Saving here covers every way of leaving, whether the back arrow, system back or switching
     * apps. It also schedules the alarm again on each pause while the switch is on.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferenceUtil.putData("remindOn", switchRemind.isChecked());
        SharedPreferenceUtil.putData("remindHour", hour.getCurrentItem());
        SharedPreferenceUtil.putData("remindMinute", minute.getCurrentItem());
        SharedPreferenceUtil.putData("remindWeek", repeatWeek);
        if (switchRemind.isChecked()) {
            // Type 1 repeats daily, type 2 weekly on repeatWeek
            AlarmManagerUtil.setAlarm(this, repeatWeek == 0 ? 1 : 2, hour.getCurrentItem(), minute.getCurrentItem(),
                    ALARM_ID, repeatWeek, "该学习啦", 1);
        } else {
            // The same intent setAlarm scheduled, so the pending broadcast matches and is cancelled
            Intent intent = new Intent("ELITOR_ALARM").setComponent(new ComponentName(this, "com.torbebex.client.ui.base.PostAlarmReceiver"));
            // FLAG_NO_CREATE returns null when no matching broadcast is pending, so cancel runs
            // only if an alarm exists. FLAG_IMMUTABLE satisfies the mutability flag that newer
            // Android versions require.
            PendingIntent pending = PendingIntent.getBroadcast(this, ALARM_ID, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (pending != null) {
                ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(pending);
            }
        }
    }
}
