/*
 * Holds one pie slice: the caller supplies value and label, and ShanXinView fills in color,
 * percent and sweepAngle when the data is set.
 */
package com.torbebex.client.widgets;

public class ShanXinViewData {
    /**
     * 结果值
     */
    public int value;

    /**
     * 标签文字
     */
    public String label;

    /**
     * 颜色
     */
    public int color;

    /**
     * 所占的百分比
     */
    public float percent;

    /**
     * 扇形所占的角度
     */
    public float sweepAngle;

    public ShanXinViewData(int value, String label) {
        this.value = value;
        this.label = label;
    }
}
