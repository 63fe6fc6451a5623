/*
 * Abstract count-up timer state. Subclasses supply onTick and onFinish, while the package-visible
 * fields hold the durations, remaining time, base instant and the cancel and pause flags that
 * TickHandler reads.
 */
package com.client.ytkorean.library_base.utils;

public abstract class MyCountUpTimer {

    /**
     * 计时器的总时长(totalTime)
     */
    long totalTime;
    /**
     * 我们把计时多久，这个属性叫做 均匀的离散的间隔时间(interval)
     */
    long interval;
    /**
     * 从基准时刻起剩余的计时时长
     */
    long remainingTime;
    /**
     * 计时器的停机状态
     */
    boolean cancelled;
    /**
     * 计时器暂停状态
     */
    boolean paused;
    /**
     * 计时的基准时刻
     */
    long baseTime;

    /**
     * 回调函数
     * @param millisUntilFinished
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * 计时结束回调
     */
    public abstract void onFinish();


}
