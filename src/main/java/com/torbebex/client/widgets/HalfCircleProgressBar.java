/*
 * Draws an arc-shaped progress bar: a grey background arc spanning sweepAngle degrees from
 * startAngle, and over it a gradient-colored arc whose length is progress percent of that span.
 * Attributes and paints are set up once at construction, the arc rectangles and the gradient
 * shader are rebuilt whenever the size changes, and onDraw paints both arcs. setProgress stores
 * the new value and requests a redraw. With the defaults of a -175 start and a 170 sweep, the arc
 * runs across the top half of an oval that is twice the view's height.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.torbebex.client.R;

public class HalfCircleProgressBar extends View {

    /**
     * Two-stop gradient from opaque red to opaque green, used when the layout gives no color array
     * resource.
     */
    public static final int[] DEFAULT_COLORS = new int[]{0xFFFF0000, 0xFF00FF00};
    public Paint progressPaint;
    public Paint backgroundPaint;
    public RectF progressRect;
    public RectF backgroundRect;

    //画的起始位置
    public int startAngle;
    //画多少弧度
    public int sweepAngle;
    //进度条宽度
    public float strokeWidth;
    //进度值
    public float progress;
    public int[] colors;

    public HalfCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    /**
     * Multiplies by the display density, so 20dp at density 2.0 gives 40px.
     */
    public final float dpToPx(float dp) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (dp * scale);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HalfCircleProgressBar);
        // Attributes are read by their position within the styleable, and the stroke width
        // defaults to 20dp converted to pixels.
        strokeWidth = a.getDimension(4, dpToPx(20));
        progress = a.getInt(1, 0);
        startAngle = a.getInt(2, -175);
        sweepAngle = a.getInt(3, 170);
        //颜色渐变色，对进度条有效
        int colorsId = a.getResourceId(0, 0);
        // A resource id of 0 means the attribute was not set, so the default colors are used
        // instead.
        if (colorsId != 0) {
            TypedArray typedArray = getResources().obtainTypedArray(colorsId);
            colors = new int[typedArray.length()];
            for (int i = 0; i < typedArray.length(); i++) {
                colors[i] = typedArray.getColor(i, 0);
            }
            typedArray.recycle();
        } else {
            colors = DEFAULT_COLORS;
        }
        a.recycle();
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * 初始化圆弧
     */
    public final void initShader() {
        float halfWidth = strokeWidth / 2;
        // The oval is twice the view's height, so only its upper half falls inside the view;
        // insetting it by half the stroke keeps the stroke's outer edge inside the bounds.
        progressRect = new RectF(halfWidth, halfWidth,
                getWidth() - halfWidth, getHeight() * 2 - halfWidth);
        backgroundRect = new RectF(halfWidth, halfWidth,
                getWidth() - halfWidth, getHeight() * 2 - halfWidth);

        // The gradient's center is the bottom middle of the view, which is also the center of the
        // oval.
        float width = getWidth() / 2.0f;
        float height = getHeight();
        //渲染
        Shader shader = new SweepGradient(width, height, colors, null);
        Matrix matrix = new Matrix();
        // Rotating the gradient by startAngle makes its first color begin where the arc starts,
        // rather than at the 3 o'clock position.
        matrix.preRotate(startAngle, width, height);
        shader.setLocalMatrix(matrix);
        progressPaint.setShader(shader);

        backgroundPaint.setColor(Color.parseColor("#E8E8E8"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //设置好进度值要播出的度数
        float currentAngle = sweepAngle * (progress / 100.0f);
        //先画背景进度条
        canvas.drawArc(backgroundRect, startAngle, sweepAngle, false, backgroundPaint);
        //画出当前值的度数
        canvas.drawArc(progressRect, startAngle, currentAngle, false, progressPaint);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangles and the shader depend on the view size, so they are built here, before
        // the first draw.
        initShader();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * The new colors are used only when initShader next runs, which happens on a size change.
     */
    public void setmColors(int[] mColors) {
        this.colors = mColors;
    }
}
