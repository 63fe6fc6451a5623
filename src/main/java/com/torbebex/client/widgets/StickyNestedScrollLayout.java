/*
 * Scroll view that, while a nested child scrolls with dy above 0, first scrolls itself until the
 * top block is gone and leaves the rest to the child. topHeight gives that distance;
 * onNestedPreScroll consumes up to it, and onScrollChanged flips the sticky flag and notifies its
 * listener when the scroll position crosses it. The nav offset shortens the distance so the bar
 * stops that many pixels below the top.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Scrolling page whose top block scrolls away until the bar below it reaches the top (less the
 * nav offset); from then on the page reports itself sticky.
 */
public class StickyNestedScrollLayout extends NestedScrollView {
    /**
     * Pixels taken off the height that scrolls away; read through topHeight on every scroll.
     */
    private int navOffset;
    private boolean sticky;
    private Function1<Boolean, Unit> onStickyChangeListener;
    private Function4<View, Integer, Integer, int[], Unit> onNestedPreScrollListener;

    public StickyNestedScrollLayout(@NonNull Context context) {
        super(context);
    }

    public StickyNestedScrollLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavOffset(int navOffset) {
        this.navOffset = navOffset;
    }

    public void setOnStickyChangeListener(Function1<Boolean, Unit> listener) {
        this.onStickyChangeListener = listener;
    }

    public void setOnNestedPreScrollListener(Function4<View, Integer, Integer, int[], Unit> listener) {
        this.onNestedPreScrollListener = listener;
    }

    public boolean isSticky() {
        return sticky;
    }

    public boolean isAtTop() {
        return getScrollY() == 0;
    }

    public void scrollToTop() {
        smoothScrollTo(0, 0);
    }

    /**
     * The height that scrolls away: the first block of the page's content.
     */
    private int topHeight() {
        if (getChildCount() == 0) {
            return 0;
        }
        View content = getChildAt(0);
        // When the content holds several children only its first child scrolls away, otherwise the
        // whole content; e.g. a 600px header with navOffset 120 gives 480.
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 1) {
            return ((ViewGroup) content).getChildAt(0).getHeight() - navOffset;
        }
        return content.getHeight() - navOffset;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // The page itself scrolls first until the top block is gone
        if (dy > 0 && getScrollY() < topHeight()) {
            // Takes only what is left of the top block: dy 100 at scrollY 450 of 480 scrolls 30
            // and reports 30 consumed, leaving 70 for the child.
            int step = Math.min(dy, topHeight() - getScrollY());
            scrollBy(0, step);
            consumed[1] = step;
        }
        // Called on every pre-scroll after this view's own share, so the listener sees consumed
        // already filled in.
        if (onNestedPreScrollListener != null) {
            onNestedPreScrollListener.invoke(target, dx, dy, consumed);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Sticky once the offset reaches the top block's height; the listener fires only when the
        // state changes, not on every scroll step.
        boolean nowSticky = t >= topHeight();
        if (nowSticky != sticky) {
            sticky = nowSticky;
            if (onStickyChangeListener != null) {
                onStickyChangeListener.invoke(sticky);
            }
        }
    }
}
