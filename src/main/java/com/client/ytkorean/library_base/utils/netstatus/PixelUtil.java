/*
 * Converts dp, sp and dip to and from px using display metrics of the Context stored by init,
 * which must run first; only sp2px falls back to system resources when none is stored.
 */
package com.client.ytkorean.library_base.utils.netstatus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

/**
 * 提供 dp、sp、dip 到 px 单位的转换
 */
public class PixelUtil {

    @SuppressLint("StaticFieldLeak")
    private static Context mContext = null;

    static void init(Context context) {
        mContext = context;
    }

    /**
     * dp 转 px
     */
    public static int dp2px(float dpValue) {
        //屏幕像素密度
        float scale = mContext.getResources().getDisplayMetrics().densityDpi / 160f;
        // Adding 0.5 before truncating rounds to nearest: densityDpi 480 gives scale 3, so 10.2 dp
        // yields (int) 31.1 = 31.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp
     */
    public static int px2dp(float pxValue) {
        //屏幕像素密度
        return (int) (pxValue * 160f / mContext.getResources().getDisplayMetrics().densityDpi + 0.5f);
    }

    /**
     * sp 转 px
     */
    public static int sp2px(float spValue) {
        //屏幕像素缩放比例
        final float fontScale = (mContext==null? Resources.getSystem() : mContext.getResources()).getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * px 转 sp
     */
    public static int px2sp(float pxValue) {
        //屏幕像素缩放比例
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font size setting, so the result shifts when that
        // setting changes.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * dip 转 px
     */
    public static int dip2px(int dip) {
        return Math.round(dip * getPixelScaleFactor());
    }

    /**
     * px 转 dip
     */
    public static int px2dip(int px) {
        return Math.round(px / getPixelScaleFactor());
    }

    private static float getPixelScaleFactor() {
        // Uses horizontal dpi rather than the density bucket, so dip2px can differ from dp2px;
        // xdpi 320 gives factor 2.
        return mContext.getResources().getDisplayMetrics().xdpi / 160;
    }


}
