/*
 * Runs one-second countdowns on a view and works out second counts relative to the current time.
 * Both getTimer overloads build an android CountDownTimer that writes hours, minutes and seconds
 * into the view when it is a TextView and disable clicks while it runs. On finishing, they
 * re-enable clicks and restore the given text; the two differ only in the text format. The one
 * static timer is shared, so cancelTimer affects only the timer started last.
 */
package com.torbebex.client.utils;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 实时更新倒计时
 */
public class CountDownTimerUtils {
    /**
     * Overwritten by each getTimer call; cancelTimer reads it and does nothing before the first
     * start.
     */
    @SuppressLint("StaticFieldLeak")
    private static CountDownTimer timer;//计时器
    private static String TAG = CountDownTimerUtils.class.getSimpleName();

    /**
     * 开始计时  这个是多少秒
     *
     * @param time     时间
     * @param view     需要设置的view
     * @param orignale 结束是需要显示的内容
     */
    public static void getTimer(int time, final View view, final String orignale) {
        //定义倒计时时间
        long millisInFuture = time * 1000 + 1500;
        //定义计数间隔
        long countDownInterval = 1000;

        // The extra 1500 ms lets a tick land when m is 0: for time 60 the timer runs 61500 ms and
        // ticks near 61500, 60500, ... 1500, giving m from 60 down to 0.
        timer = new CountDownTimer(millisInFuture, countDownInterval) {

            /**
             * 间隔操作
             */
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {
                // m is the seconds left to show; 3725 splits into h 1, rest 125, mm 2 and 5
                // seconds, giving "1:2:5" with no zero padding.
                long m = millisUntilFinished / 1000 - 1;
                if (view instanceof TextView) {
                    int h = (int) (m / 3600);
                    long rest = m - h * 3600;
                    int mm = (int) (rest / 60);
                    String time = h + ":" + mm + ":" + (int) (rest - mm * 60);
                    ((TextView) view).setText(time);
                }
                if (m == 0) {
                    // At m 0 the end state is applied by hand and the timer is cancelled, so its
                    // own onFinish does not run again.
                    onFinish();
                    cancel();
                }
            }

            /**
             * 操作完成
             */
            @Override
            public void onFinish() {
                view.setClickable(true);
                if (view instanceof TextView)
                    ((TextView) view).setText(orignale);
            }
        };
        timer.start();

        // Clicks stay off until onFinish runs, either at m 0 or through cancelTimer.
        view.setClickable(false);
    }

    /**
     * Same countdown as above, but each number in the text is followed by a Chinese unit character
     * for hours, minutes or seconds.
     */
    public static void getTimer(int time, final View view, final String orignale, boolean bb) {
        //定义倒计时时间
        long millisInFuture = time * 1000 + 1500;
        //定义计数间隔
        long countDownInterval = 1000;

        timer = new CountDownTimer(millisInFuture, countDownInterval) {

            /**
             * 间隔操作
             */
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {
                long m = millisUntilFinished / 1000 - 1;
                if (view instanceof TextView) {
                    int h = (int) (m / 3600);
                    long rest = m - h * 3600;
                    int mm = (int) (rest / 60);
                    String time = h + "时" + mm + "分" + (int) (rest - mm * 60) + "秒";
                    ((TextView) view).setText(time);
                }
                if (m == 0) {
                    onFinish();
                    cancel();
                }
            }

            /**
             * 操作完成
             */
            @Override
            public void onFinish() {
                view.setClickable(true);
                if (view instanceof TextView)
                    ((TextView) view).setText(orignale);
            }
        };
        timer.start();

        view.setClickable(false);
    }

    /**
     * 结束计时器
     */
    public static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // onFinish is called directly because cancel stops it from running, so this still
            // restores clickability and the original text.
            timer.onFinish();
        }
    }

    /**
     * 距离下一天凌晨12点还剩多少秒
     *
     * @return 秒
     */
    public static int getMiao() {
        // Midnight is built by adding one to the day of the month; a lenient GregorianCalendar
        // rolls the 31st into the 1st of the next month. At 23:00:00.000 the result is 3600.
        Calendar ca = Calendar.getInstance();
        //获取当前时 分 秒 毫秒

        GregorianCalendar ca2 = new GregorianCalendar(ca.get(Calendar.YEAR),
                ca.get(Calendar.MONTH),
                ca.get(Calendar.DATE) + 1, 0, 0, 0);
        return (int) (ca2.getTimeInMillis() - ca.getTimeInMillis()) / 1000;
    }

    /**
     * 确定时间距离现在的时间差 单位秒
     *
     * @param data 需要计算的时间
     * @return 两者时间差 单位秒
     */
    public static int setYoursData(long data) {
        // data is in epoch milliseconds; a past time gives a negative result, truncated toward
        // zero.
        long time = Calendar.getInstance().getTimeInMillis();
        return (int) ((data - time) / 1000);
    }
}
