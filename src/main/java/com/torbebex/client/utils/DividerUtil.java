/*
 * Builds horizontal RecyclerView dividers with the flexible-divider library's builder, converting
 * the thickness from dp with PixelUtil. The defaults use color #efeef3 and 1 dp. The boolean in
 * each method decides whether a divider is also drawn after the last item.
 */
package com.torbebex.client.utils;

import android.content.Context;
import android.graphics.Color;

import com.torbebex.client.ui.frame.util.PixelUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class DividerUtil {
    public static HorizontalDividerItemDecoration getDefaultDivider(Context context) {
        // A 1 dp divider that also includes one after the last item.
        return getDefaultDivider(context, true, 1);
    }

    public static HorizontalDividerItemDecoration getDefaultDivider(Context context, boolean visibilityProvider) {
        return getDefaultDivider(context, visibilityProvider, 1);
    }

    /**
     * i is the thickness in dp; for example, 2 gives PixelUtil.dp2px(2) pixels.
     */
    public static HorizontalDividerItemDecoration getDefaultDivider(Context context, boolean visibilityProvider, int i) {
        HorizontalDividerItemDecoration.Builder provider = new HorizontalDividerItemDecoration.Builder(context);
        provider.color(Color.parseColor("#efeef3"));
        provider.size(PixelUtil.dp2px(i));
        if (visibilityProvider) {
            provider.showLastDivider();
        }
        return provider.build();
    }


    /**
     * Like getDefaultDivider but with a color int chosen by the caller and passed through as is,
     * so it must be a resolved ARGB value and not a resource id.
     */
    public static HorizontalDividerItemDecoration getDivider(Context context, boolean comer, int dp,int color) {
        HorizontalDividerItemDecoration.Builder provider = new HorizontalDividerItemDecoration.Builder(context);
        provider.color(color);
        provider.size(PixelUtil.dp2px(dp));
        if (comer) {
            provider.showLastDivider();
        }
        return provider.build();
    }

    /**
     * Builds the same divider as the three-argument getDefaultDivider.
     */
    public static HorizontalDividerItemDecoration getRightDefaultDivider(Context context, boolean visibilityProvider, int i) {
        HorizontalDividerItemDecoration.Builder provider = new HorizontalDividerItemDecoration.Builder(context);
        provider.color(Color.parseColor("#efeef3"));
        provider.size(PixelUtil.dp2px(i));
        if (visibilityProvider) {
            provider.showLastDivider();
        }
        return provider.build();
    }

    /**
     * The color variant of getRightDefaultDivider; it matches getDivider called with the same
     * arguments.
     */
    public static HorizontalDividerItemDecoration getRightDefaultDivider(Context context, boolean visibilityProvider, int i, int color) {
        HorizontalDividerItemDecoration.Builder provider = new HorizontalDividerItemDecoration.Builder(context);
        provider.color(color);
        provider.size(PixelUtil.dp2px(i));
        if (visibilityProvider) {
            provider.showLastDivider();
        }
        return provider.build();
    }

}
