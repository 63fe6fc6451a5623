/*
 * Gives a RecyclerView a rubber-band overscroll: when the list is already at its start or end and
 * the finger keeps dragging outward, onTouchEvent grows the padding on that side by a quarter of
 * each step. The padding snaps back to the values captured at construction when the drag reverses,
 * the list leaves the edge, or the gesture ends. Orientation (0 vertical, 1 horizontal) picks
 * whether Y or X is read and whether top/bottom or left/right padding changes; it comes from the
 * first styleable attribute or from setOritation. firstMove and touchStartPos carry gesture state
 * from one event to the next and are reset on up or cancel.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbebex.client.R;

public class BounceRecyclerView extends RecyclerView {
    /**
     * Only 0 and 1 are acted on; any other value from XML makes every orientation switch below do
     * nothing, so there is no bounce and no padding reset.
     */
    private int orientation; // 方向，0 为垂直，1 为水平
    /**
     * True until the first ACTION_MOVE of a gesture has been seen; that move only records a start
     * position.
     */
    private boolean firstMove = true; // 是否为第一次移动
    /**
     * After the first move this holds the coordinate of the previous move event, so each step
     * compares one event with the one before it, not with where the gesture began.
     */
    private float touchStartPos;// 触摸的起始位置
    //存储内边距的位置，用于恢复内边距。
    private int initialPaddingTop;
    /**
     * Captured once in the constructor, including padding from XML; padding set on the view later
     * is not picked up, and every reset returns to these values.
     */
    private int initialPaddingBottom;
    private int initialPaddingLeft;
    private int initialPaddingRight;

    /**
     * Returns this view's own 0/1 encoding, not RecyclerView.VERTICAL or HORIZONTAL, so it does
     * not round-trip through setOritation: a vertical view's 0 equals RecyclerView.HORIZONTAL.
     */
    public int getOritation() {
        return orientation;
    }

    /**
     * Takes RecyclerView's VERTICAL or HORIZONTAL and stores it in this view's own encoding, the
     * one brv_0_orientation uses: 0 for vertical, 1 for horizontal. Any other value falls back to
     * horizontal.
     */
    public void setOritation(int oritation) {
        if (oritation == VERTICAL) {
            this.orientation = 0;
        } else {
            this.orientation = 1;
        }
    }

    public BounceRecyclerView(Context context) {
        this(context, null);
    }

    public BounceRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Padding is read after super so values from XML or a style are already applied. The styleable
     * is read by index 0 with default 0, so a view without the attribute is treated as vertical.
     */
    public BounceRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialPaddingTop =  this.getPaddingTop();
        initialPaddingBottom =  this.getPaddingBottom();
        initialPaddingLeft =  this.getPaddingLeft();
        initialPaddingRight =  this.getPaddingRight();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BounceRecyclerView,
                defStyleAttr, 0);
        orientation = typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // The first move only records where the gesture is and returns false without
                // calling super, so RecyclerView never sees that event.
                if (firstMove) {
                    switch (orientation) {
                        case 1:
                            touchStartPos = e.getX();
                            break;
                        case 0:
                            touchStartPos = e.getY();
                            break;
                    }
                    firstMove = false;
                    return false;
                } else {
                    // moving stays 0 when orientation is neither 0 nor 1, and touchStartPos is
                    // then set to 0.
                    float moving = 0;
                    switch (orientation) {
                        case 1:
                            moving = e.getX();
                            if (!canScrollHorizontally(-1)) {// 拉到左边缘
                                // Deltas are between consecutive move events, so a drag slower
                                // than 10 px per event neither grows nor resets the padding.
                                // Example: a 40 px rightward step at the left edge adds 40 / 4 =
                                // 10 px of left padding.
                                if (moving - touchStartPos >= 10) {
                                    // 拉伸距离按移动距离的四分之一计算
                                    int paddingChangeX = (int) (moving - touchStartPos) / 4;
                                    setPadding(getPaddingLeft() + paddingChangeX, getPaddingTop(),
                                            getPaddingRight(), getPaddingBottom());
                                } else if (moving - touchStartPos <= -10) {
                                    // Dragging back toward the content at the edge restores both
                                    // left and right padding at once rather than shrinking them
                                    // gradually.
                                    setPadding(initialPaddingLeft, getPaddingTop(), initialPaddingRight, getPaddingBottom());
                                }
                            } else { // 未拉到左边缘
                                // Reached only when the list can scroll left, so a list too short
                                // to scroll either way only ever bounces on the left side.
                                if (!canScrollHorizontally(1)) {// 拉到右边缘
                                    if (touchStartPos - moving >= 10) {
                                        int paddingChangeX = (int) (touchStartPos - moving) / 4;
                                        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + paddingChangeX, getPaddingBottom());
                                    } else if (touchStartPos - moving <= -10) {
                                        setPadding(initialPaddingLeft, getPaddingTop(), initialPaddingRight, getPaddingBottom());
                                    }
                                } else { // 未到边缘，直接回退布局
                                    // Away from both edges any leftover stretch is dropped on
                                    // every move.
                                    setPadding(initialPaddingLeft, getPaddingTop(), initialPaddingRight, getPaddingBottom());
                                }
                            }
                            break;
                        case 0:
                            moving = e.getY();
                            // Same rules as the horizontal branch, using Y and top/bottom padding:
                            // a 60 px downward step at the top adds 15 px of top padding.
                            if (!canScrollVertically(-1)) {// 拉到上边缘
                                if (moving - touchStartPos >= 10) {
                                    // 拉伸距离按移动距离的四分之一计算
                                    int paddingChangeY = (int) (moving - touchStartPos) / 4;
                                    setPadding(getPaddingLeft(), getPaddingTop() + paddingChangeY, getPaddingRight(), getPaddingBottom());

                                } else if (moving - touchStartPos <= -10) {
                                    setPadding(getPaddingLeft(), initialPaddingTop, getPaddingRight(), initialPaddingBottom);
                                }
                            } else { // 未拉到上边缘
                                if (!canScrollVertically(1)) {// 拉到下边缘
                                    if (touchStartPos - moving >= 10) {
                                        int paddingChangeY = (int) (touchStartPos - moving) / 4;
                                        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + paddingChangeY);

                                    } else if (touchStartPos - moving <= -10) {
                                        setPadding(getPaddingLeft(), initialPaddingTop, getPaddingRight(), initialPaddingBottom);
                                    }
                                } else { // 未到边缘，直接回退布局
                                    setPadding(getPaddingLeft(), initialPaddingTop, getPaddingRight(), initialPaddingBottom);
                                }
                            }
                            break;
                    }
                    // Stored after every compared move, whether or not padding changed, so the
                    // next event measures only its own step.
                    touchStartPos = moving;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing restores only the padding pair for the current orientation, and
                // firstMove is reset so the next gesture records a fresh start.
                switch (orientation) {
                    case 0:
                        setPadding(getPaddingLeft(), initialPaddingTop, getPaddingRight(), initialPaddingBottom);
                        break;
                    case 1:
                        setPadding(initialPaddingLeft, getPaddingTop(), initialPaddingRight, getPaddingBottom());
                        break;
                }
                firstMove = true; // 重置
                break;
        }
        return super.onTouchEvent(e);
    }

}
