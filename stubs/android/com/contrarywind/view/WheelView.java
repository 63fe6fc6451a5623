// Stand-in for contrarywind WheelView: a vertical wheel of items, dragged to choose the centre one.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * In this stub only the WRAP divider is handled specially, and CIRCLE draws the same two
 * full-width lines as FILL. The library's WheelView draws a circle around the centre item for
 * CIRCLE.
 */
public class WheelView extends View {
    private static final int VISIBLE_COUNT = 7;

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int selected;
    private float offset;
    private float lastY;
    private int selectedAtDown;
    private float lineSpacingMultiplier = 1.6f;
    private DividerType dividerType = DividerType.FILL;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xFF2A2A2A);
        paintOuter.setColor(0xFFA8A8A8);
        paintDivider.setColor(0xFFD5D5D5);
        setTextSize(18);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (selected >= getCount()) {
            selected = 0;
        }
        offset = 0;
        invalidate();
    }

    public final void setCurrentItem(int currentItem) {
        selected = Math.max(0, Math.min(currentItem, Math.max(getCount() - 1, 0)));
        offset = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = getCount();
        if (count == 0) {
            return 0;
        }
        return ((selected % count) + count) % count;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        requestLayout();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paintCenter.getTextSize() * lineSpacingMultiplier;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_COUNT);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - h / 2;
        float bottom = centerY + h / 2;
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP && count > 0) {
            float w = paintCenter.measureText(textAt(getCurrentItem()));
            left = (getWidth() - w) / 2 - h / 4;
            right = (getWidth() + w) / 2 + h / 4;
        }
        canvas.drawLine(left, top, right, top, paintDivider);
        canvas.drawLine(left, bottom, right, bottom, paintDivider);
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        int half = VISIBLE_COUNT / 2 + 1;
        // Items are drawn flat, in one of two colours. The library's WheelView scales and squeezes
        // the outer items to give the wheel a curved look.
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * h - offset;
            Paint paint = Math.abs(y - centerY) < h / 2 ? paintCenter : paintOuter;
            canvas.drawText(textAt(index), getWidth() / 2f, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getCount();
        if (count == 0) {
            return false;
        }
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                selectedAtDown = getCurrentItem();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                while (offset > h / 2 && (cyclic || selected < count - 1)) {
                    selected++;
                    offset -= h;
                }
                while (offset < -h / 2 && (cyclic || selected > 0)) {
                    selected--;
                    offset += h;
                }
                if (!cyclic) {
                    // at either end the wheel stops at half an item
                    offset = Math.max(-h / 2, Math.min(h / 2, offset));
                }
                invalidate();
                return true;
            // On release this stub jumps straight to the nearest item and tells the listener at
            // once. The library's WheelView keeps flinging, settles with an animation and reports
            // the selection after a short delay.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                selected = getCurrentItem();
                invalidate();
                if (onItemSelectedListener != null && selected != selectedAtDown) {
                    onItemSelectedListener.onItemSelected(selected);
                }
                return true;
            default:
                return true;
        }
    }
}
