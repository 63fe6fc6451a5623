/*
 * Draws a page indicator for a ViewPager. Each page is a small circle except the selected one,
 * which is a wider rounded bar, and the dots after the bar are pushed right to make room for it.
 * setViewPager registers a listener that stores the selected page and redraws, and setCurrentPoint
 * does the same by hand. onMeasure sizes the view to fit the dots plus padding, and drawDots lays
 * them out with the same sizes. Nothing is drawn until a pager is set.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.utils.DensityUtil;

public class SplashIndicatorView extends View {
    /**
     * drawDots compares this with whole indexes; only whole page numbers are stored here, so
     * exactly one dot matches.
     */
    private float currentPosition = 0;

    private Context context;

    /**
     * 小点的大小
     */
    private float dotSize;

    /**
     * 长条的大小
     */
    private float expandedWidth;

    /**
     * 小点的间隔
     */
    private float dotGap;

    /**
     * 间隙
     */
    private float padding;

    private Paint normalPaint;

    private Paint selectedPaint;

    /**
     * ViewPager
     */
    private ViewPager viewPager;

    /**
     * 指示器数目
     */
    private int count = 3;

    public SplashIndicatorView(Context context) {
        this(context, null);
    }

    public SplashIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDrawing();
    }

    /**
     * 初始化画笔
     */
    private void initDrawing() {
        // 小点的大小
        dotSize = DensityUtil.dip2px(context, 8.0F);

        // 小点之间的距离
        dotGap = DensityUtil.dip2px(context, 5.0F);

        // 小点的间隙
        padding = DensityUtil.dip2px(context, 1.0F);

        // 长条的宽度
        expandedWidth = DensityUtil.dip2px(context, 16.0F);

        // 灰色的用来画普通点的画笔
        normalPaint = new Paint();
        // 设置画笔的宽度
        normalPaint.setStrokeWidth(padding);
        // 抗锯齿
        normalPaint.setAntiAlias(true);
        // 设置画笔的颜色
        normalPaint.setColor(Color.parseColor("#ccd6ff"));
        // 设置画笔的风格
        normalPaint.setStyle(Paint.Style.FILL);

        // 用来画当前显示的
        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(Color.parseColor("#5274ff"));
        selectedPaint.setStyle(Paint.Style.FILL);
    }

    public void setCount(int count) {
    }

    /**
     * 设置viewPager
     *
     * @param viewPager viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        // A missing pager or one with no pages is ignored and any earlier pager stays in place;
        // each accepted call adds another listener.
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
            return;
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                invalidate();
            }
        });
        invalidate();
    }

    /**
     * Redraws at the given index, but onDraw shows nothing until a pager is set.
     */
    public void setCurrentPoint(int position) {
        this.currentPosition = position;
        invalidate();
    }

    /**
     * 绘制
     *
     * @param canvas canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewPager == null) {
            return;
        }

        drawDots(canvas);
    }

    /**
     * 测量
     *
     * @param widthMeasureSpec  widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With no pager and no count, the size chosen by the superclass is kept.
        if (viewPager == null && count == 0) {
            return;
        }

        int indicatorCount = count;

        if (viewPager != null) {
            indicatorCount = viewPager.getAdapter().getCount();
        }

        // The width is one expanded bar plus n-1 dots and n-1 gaps; with 8, 5, 16 and 1 dp, three
        // pages give 16 + 10 + 16 + 2 = 44 dp wide and 8 + 2 = 10 dp high.
        float dotFullWidth = dotSize * (indicatorCount - 1) + dotGap * (indicatorCount - 1) + expandedWidth;
        float totalWidth = dotFullWidth + padding * 2;
        float totalHeight = dotSize + padding * 2;

        setMeasuredDimension((int) totalWidth, (int) totalHeight);
    }

    /**
     * 绘制指示器
     *
     * @param canvas canvas
     */
    private void drawDots(Canvas canvas) {
        int count = this.count;
        if (viewPager != null) {
            count = viewPager.getAdapter().getCount();
        }
        float y = getHeight() / 2;

        for (int i = 0; i < count; i++) {
            // This is the centre of dot i as if every earlier item were a plain dot, shifted by
            // the left padding.
            float cx = dotSize * i + dotGap * i + dotSize / 2 + padding;

            if (currentPosition < i) {
                // Dots after the selected one move right by the bar's extra width. For three pages
                // at position 1, in dp, dot 0 is centred at 5, the bar spans 14 to 30, and dot 2
                // moves from 31 to 39, which leaves 5 dp gaps on both sides.
                cx = cx - dotSize + expandedWidth;
            }

            if (currentPosition == i) {
                int l = (int) (cx - dotSize / 2);
                RectF rect = new RectF(l, 0, (int) (l + expandedWidth), getHeight());
                // A corner radius of half the height turns the bar's ends into semicircles.
                canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, selectedPaint);
            } else {
                canvas.drawCircle(cx, y, dotSize / 2, normalPaint);
            }
        }
    }
}
