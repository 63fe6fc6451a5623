package com.client.ytkorean.library_base.widgets;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps the content view's height matched to the visible window area while the soft keyboard
 * shows, and restores it when the keyboard hides.
 */
public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static void assistActivity(Activity activity) {
        // No reference is kept here; the layout listener holds the instance, so it lives as long
        // as the view tree does.
        new AndroidBug5497Workaround(activity);
    }

    public int lastVisibleHeight;
    public View contentView;
    public int statusBarHeight;
    public boolean pendingHeightCapture = true;
    public int contentHeight;
    public FrameLayout.LayoutParams frameLayoutParams;
    public Activity activity;

    public AndroidBug5497Workaround(Activity activity) {
        int resourceId = activity.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);

        this.contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The first layout pass comes before any keyboard, so its height is the
                        // one restored on hide.
                        if (pendingHeightCapture) {
                            contentHeight = contentView.getHeight();// We can capture true content height at this stage
                            pendingHeightCapture = false;
                        }
                        possiblyResizeChildOfContent();
                    }
                });

        // Assigned after registration; addOnGlobalLayoutListener does not call the listener at
        // once, so later passes see this value.
        frameLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * Obtains the current display height, excluding any status bar.
     */
    public final int getVisibleDisplayHeight() {
        Rect bounds = new Rect();
        contentView.getWindowVisibleDisplayFrame(bounds);
        return (bounds.bottom - bounds.top);
    }

    /**
     * Called after the view size is changed or after onDraw is called.
     * First check if the size has actually changed.
     * If it has, it's a good chance the keyboard has appeared or disappeared.
     */
    public final void possiblyResizeChildOfContent() {
        int visibleDisplayHeight = getVisibleDisplayHeight();
        // lastVisibleHeight starts at 0, so the first pass always applies a height; later passes
        // act only on a change.
        if (visibleDisplayHeight != lastVisibleHeight) {
            int usableHeightSansKeyboard = contentView.getRootView()
                    .getHeight();
            int heightDifference = usableHeightSansKeyboard - visibleDisplayHeight;

            // A gap over a quarter of the root height counts as a keyboard. Example: root 2000,
            // visible 1100, gap 900 > 500, height 1100 + status bar 60 = 1160.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + statusBarHeight;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = contentHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleDisplayHeight;
        }
    }
}
