/*
 * Draws a page indicator for a ViewPager as a row of dots, short lines, or dots with a capsule
 * marking the selected page, chosen by the indicatorType attribute. Attributes read at
 * construction fix the two colours and the type, and the type then fixes the size, gap, extra
 * selected width and stroke in pixels. bindViewPager stores the page count and registers a
 * listener that keeps the selected index and redraws. Until a pager is bound, onMeasure keeps the
 * default size and onDraw draws nothing. onMeasure and the draw routines share the same layout
 * arithmetic, so the measured size fits the drawn row.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.utils.DensityUtil;

public class HomeBannerIndicatorView extends View {

    //小圆点的画笔
    private Paint pointPaint;
    //选中的小圆点的画笔
    private Paint choosePointPaint;

    //当前选中的位置
    private float position = 0;

    private int pageCount;

    /**
     * Non-null once bindViewPager succeeds; onDraw and onMeasure use it only as the check that a
     * pager is bound.
     */
    private ViewPager viewPager;

    //小点间的间隙
    private float pointGap;
    //小圆点的大小
    private float pointSize;
    //选中的点比其他点多的宽度
    private float selectedExtraWidth;
    //宽度
    private float indicatorWidth;
    //描边大小
    private float strokeWidth;
    // 指示器类型  0:圆点;1:线;其他:胶囊
    private int indicatorType;

    private Context context;

    private String tag = HomeBannerIndicatorView.class.getSimpleName();

    public HomeBannerIndicatorView(Context context) {
        this(context, null);
    }

    public HomeBannerIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        readAttributes(attrs);
    }

    public HomeBannerIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before readAttributes, because initPaints converts dp to pixels with this
        // context.
        this.context = context;
        readAttributes(attrs);
    }

    /*
   获取自定义属性
         */
    private void readAttributes(AttributeSet attributeSet) {
        // Attributes missing from XML fall back to a light grey point colour, a blue selected
        // colour and type 0.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.HomeBannerIndicatorViewAttrs);
        //小圆点的颜色
        int pointColor = typedArray.getColor(R.styleable.HomeBannerIndicatorViewAttrs_pointColor, Color.parseColor("#e6e6e6"));
        //选中的小圆点的颜色
        int choosePointColor = typedArray.getColor(R.styleable.HomeBannerIndicatorViewAttrs_choosePointColor, Color.parseColor("#6a8bf8"));
        //默认是0
        indicatorType = typedArray.getInt(R.styleable.HomeBannerIndicatorViewAttrs_IndicatorType, 0);
        typedArray.recycle();

        initPaints(pointColor, choosePointColor);
    }

    private void initPaints(int defaultPointColor, int choosePointColor) {
        //实例化画笔并打开抗锯齿
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        //默认颜色
        pointPaint.setColor(defaultPointColor);
        //填充
        pointPaint.setStyle(Paint.Style.FILL);
        //圆点
        pointPaint.setStrokeCap(Paint.Cap.ROUND);

        //实例化画笔并打开抗锯齿
        choosePointPaint = new Paint();
        choosePointPaint.setAntiAlias(true);
        //选中点的颜色
        choosePointPaint.setColor(choosePointColor);
        //填充
        choosePointPaint.setStyle(Paint.Style.FILL);
        //圆点
        choosePointPaint.setStrokeCap(Paint.Cap.ROUND);

        // Only type 1 sets the paint stroke width, because only drawLines strokes; the other modes
        // fill circles and rectangles, where stroke width has no effect.
        if (indicatorType == 1) {
            strokeWidth = DensityUtil.dip2px(context, 4);// 描边 宽度：dimen
            pointGap = DensityUtil.dip2px(context, 7);// 指点间隙 dimen
            pointSize = DensityUtil.dip2px(context, 4); // 指示器大小（直径） dimen
            selectedExtraWidth = DensityUtil.dip2px(context, 10);// 选中的点比其他点多的宽度
            choosePointPaint.setStrokeWidth(strokeWidth);
            pointPaint.setStrokeWidth(strokeWidth);
        } else if (indicatorType == 0) {
            strokeWidth = DensityUtil.dip2px(context, 1);// 描边 宽度：dimen
            pointGap = DensityUtil.dip2px(context, 5);// 指点间隙 dimen
            pointSize = DensityUtil.dip2px(context, 5); // 指示器大小（直径） dimen
            selectedExtraWidth = DensityUtil.dip2px(context, 5);// 选中的点比其他点多的宽度
        } else {
            pointSize = DensityUtil.dip2px(context, 6); // 指示器大小（直径） dimen
            pointGap = DensityUtil.dip2px(context, 4);// 指点间隙； dimen
            strokeWidth = DensityUtil.dip2px(context, 1);// 描边 宽度：dimen
            selectedExtraWidth = DensityUtil.dip2px(context, 15);// 选中的点比其他点多的宽度；dimen

        }
    }

    //绑定ViewPager并监听页面切换
    public void bindViewPager(ViewPager viewPager, final int count) {
        // Returns without binding when the pager or its adapter is missing or the adapter is
        // empty, leaving the view blank.
        if (viewPager == null || viewPager.getAdapter() == null) {
            //避免添加的ViewPager为空指针异常
            return;
        }

        if (viewPager.getAdapter().getCount() == 0) {
            //避免拥有Pager但是没有去setPagerAdapter
            return;
        }

        //列表长度
        pageCount = count;
        //绑定PagerView
        this.viewPager = viewPager;

        //监听滑动
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // count is both the number of dots and the divisor here, so it must be positive; a
                // looping adapter can report more pages than count, and page 7 with count 3 shows
                // dot 7 % 3 = 1.
                setPosition(position % count);
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // invalidate only schedules a redraw, not a new measure, so the size computed in onMeasure
        // changes only on the next layout pass.
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Uses the adapter's own page count, or 0 when there is no adapter, in which case
        // bindViewPager returns before using it.
        bindViewPager(viewPager, viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0);
    }

    private void setPosition(float position) {
        this.position = position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }

        //这是总宽度
        indicatorWidth = (pageCount - 1) * pointSize + (pageCount - 1) * pointGap + selectedExtraWidth;
        if (indicatorType == 1) {
            drawLines(canvas);
        } else if (indicatorType == 0) {
            drawDots(canvas);
        } else {
            drawCapsules(canvas);
        }
    }

    //圆点
    private void drawDots(Canvas canvas) {
        int count = pageCount;
        //根据坐标设置圆的位置
        float radius = pointSize / 2;
        float pointX;
        // getHeight() / 2 and getWidth() / 2 below are integer divisions, so the centre snaps down
        // to a whole pixel.
        float pointY = getHeight() / 2;
        //居中显示
        float startPointX = getWidth() / 2 - (indicatorWidth / 2);

        for (int i = 0; i < count; i++) {
            //这是普通圆点的位置放置（第一步）
            pointX = i * pointSize + (pointGap * i) + radius + strokeWidth;

            // In dot mode pointSize and selectedExtraWidth are both 5dp, so this shift is zero and
            // the dots stay evenly spaced.
            if (this.position < i) {
                //选中点之后的点，减去自身大小，再加上选中点多出来的宽度
                pointX = pointX - pointSize + selectedExtraWidth;
            }

            if (this.position == i) {
                //画选中的圆点
                canvas.drawCircle(startPointX + pointX, pointY, radius, choosePointPaint);
            } else {
                canvas.drawCircle(startPointX + pointX, pointY, radius, pointPaint);
            }
        }
    }

    //胶囊
    private void drawCapsules(Canvas canvas) {
        int count = pageCount;
        //根据坐标设置圆的位置
        float pointX;
        float pointY = getHeight() / 2;
        //居中显示
        float startPointX = getWidth() / 2 - (indicatorWidth / 2);
        float radius = pointSize / 2;
        for (int i = 0; i < count; i++) {
            //这是普通圆点的位置放置（第一步）
            pointX = i * pointSize + (pointGap * i) + radius + strokeWidth;
            // In capsule mode the selected slot is 15dp against 6dp dots, so every dot after it
            // moves right by 9dp.
            if (this.position < i) {
                //选中点之后的点，减去自身大小，再加上选中点多出来的宽度
                pointX = pointX - pointSize + selectedExtraWidth;
            }

            if (this.position == i) {
                //提高代码可读性，首先计算出距离左边的距离---留到后面方便计算（减去线大小的一半，才是真实位置）
                int startLineX = (int) (pointX - (pointSize / 2));
                //首先在startPointX基础上增加线的真实位置
                float pointItemLineX = startPointX + startLineX;
                float pointItemLineY = pointY;
                //得到长度 ---表示宽的一半
                float minTarget = pointSize / 2;
                //画点的话需要上下偏移     ---表示放大后矩阵距离上面最大了距离
                float subtractTarget = pointItemLineY - minTarget;
                //同理表示放大后矩阵距离下面最大的距离
                float addTarget = pointItemLineY + (pointSize / 2);

                //右边取整
                int intTargetLength = (int) (selectedExtraWidth + pointItemLineX);

                // The rectangle is selectedExtraWidth wide and pointSize tall around the row
                // centre; the corner radius of half the view height (pointSize + 2*strokeWidth)
                // exceeds half the rectangle height, so both ends come out fully round.
                RectF rectF = new RectF(pointItemLineX, subtractTarget,
                        intTargetLength, addTarget);
                //画圆角矩
                canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, choosePointPaint);
            } else {
                //画普通圆点
                canvas.drawCircle(startPointX + pointX, pointY, radius, pointPaint);
            }
        }
    }

    //线
    private void drawLines(Canvas canvas) {
        int count = pageCount;
        float lineX;
        float lineY = getHeight() / 2;
        // Each unselected line takes strokeWidth plus a gap and the selected line takes
        // 3*strokeWidth; with stroke 4dp, gap 7dp and 3 pages this is 2*7 + 2*4 + 12 = 34dp.
        float lineWidth = (count - 1) * pointGap + (count - 1) * strokeWidth + 3 * strokeWidth;
        //居中显示
        float startLineX = getWidth() / 2 - (lineWidth / 2);

        for (int i = 0; i < count; i++) {
            lineX = i * pointGap + (i * strokeWidth);
            // Lines after the selected one move 2*strokeWidth right, the extra length of the
            // selected line; with page 1 selected they start at 0, 11 and 30, and the last ends at
            // 34.
            if (this.position < i) {
                lineX += strokeWidth * 2;
            }
            Log.i(tag, "drawRectangle " + " drawLine: " + i + "....." + (lineX + startLineX));
            if (this.position == i) {
                // The round cap set in initPaints extends each end by half the stroke width beyond
                // these endpoints.
                canvas.drawLine(lineX + startLineX, lineY, lineX + startLineX + strokeWidth * 3, lineY, choosePointPaint);
            } else {
                canvas.drawLine(lineX + startLineX, lineY, lineX + startLineX + strokeWidth, lineY, pointPaint);
            }
        }
    }

    //限制下自定义View的宽和高度是自己想要的
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a bound pager the size from super.onMeasure stays as it is.
        if (viewPager == null) {
            return;
        }

        //还是和上面一样
        indicatorWidth = (pageCount - 1) * pointSize + (pageCount - 1) * pointGap + selectedExtraWidth;

        if (indicatorType == 1) {
            //线条：选中的线是描边宽度的3倍，高度为描边宽度
            float width = (pageCount - 1) * pointGap + (pageCount - 1) * strokeWidth + 3 * strokeWidth;
            // The measure spec limits are not consulted here; the height is just the line
            // thickness.
            setMeasuredDimension((int) width, (int) (strokeWidth));
        } else {
            //宽高都加上两边的描边
            setMeasuredDimension((int) (indicatorWidth + (strokeWidth * 2)),
                    (int) (pointSize + (strokeWidth * 2)));
        }


    }
}
