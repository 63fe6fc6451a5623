/*
 * Builds and shows a white vertical list of text entries, each with an optional left icon, as a
 * PopupWindow under an anchor view. The setters only record options and return this for chaining.
 * Nothing is built until showAsDropDown, which creates a new popup from the current items and
 * options on every call. A tap on an entry first closes the popup and then passes the entry's
 * index in the item list to the listener. With dimming on, the activity window is faded while the
 * menu is open and restored when it closes.
 */
package com.torbebex.client.widgets.toprightmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu under the title bar's right button; a tap on an entry reports its position and
 * closes the menu.
 */
public class TopRightMenu {
    private final Activity activity;
    /**
     * Items accumulate across addMenuList calls and are never cleared, so adding the same list
     * twice shows each entry twice.
     */
    private final List<MenuItem> menuItems = new ArrayList<>();
    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    /**
     * Zero, the default, means no style is applied even when needAnimationStyle is true.
     */
    private int animationStyle;
    private OnMenuItemClickListener onMenuItemClickListener;

    public TopRightMenu(Activity activity) {
        this.activity = activity;
    }

    public TopRightMenu showIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }

    public TopRightMenu dimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean needAnimationStyle) {
        this.needAnimationStyle = needAnimationStyle;
        return this;
    }

    public TopRightMenu setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public TopRightMenu addMenuList(List<MenuItem> items) {
        menuItems.addAll(items);
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
        return this;
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItem item = menuItems.get(i);
            TextView entry = new TextView(activity);
            entry.setText(item.text);
            entry.setTextColor(Color.parseColor("#333333"));
            entry.setGravity(Gravity.CENTER_VERTICAL);
            // Sizes are in dp scaled by density. At density 2 the padding is 32 px sideways and 16
            // px vertically, and each entry added below is 240 by 88 px.
            int pad = (int) (16 * density);
            entry.setPadding(pad, pad / 2, pad, pad / 2);
            if (showIcon) {
                entry.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
                entry.setCompoundDrawablePadding(pad / 2);
            }
            // Copied into a final local so that each listener reports its own index and not the
            // loop variable.
            final int position = i;
            entry.setOnClickListener(v -> {
                popup.dismiss();
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick(position);
                }
            });
            list.addView(entry, new LinearLayout.LayoutParams((int) (120 * density), (int) (44 * density)));
        }
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With the popup focusable and outside touches enabled, a touch outside the list dismisses
        // it.
        popup.setOutsideTouchable(true);
        if (needAnimationStyle && animationStyle != 0) {
            popup.setAnimationStyle(animationStyle);
        }
        // The restore listener is set only when dimming, because otherwise the window alpha is
        // left alone.
        if (dimBackground) {
            setWindowAlpha(0.75f);
            popup.setOnDismissListener(() -> setWindowAlpha(1f));
        }
        popup.showAsDropDown(anchor, xoff, yoff);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
