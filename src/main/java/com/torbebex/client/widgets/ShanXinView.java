/*
 * Draws a pie chart centred in the view from a list of ShanXinViewData entries. setData stores the
 * list, and assignColorsAndAngles writes a colour, share and sweep angle into each entry. onDraw
 * then walks the entries in order, filling one wedge per entry clockwise from the top and printing
 * its label inside it. The width and height recorded in onSizeChanged set the radius.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class ShanXinView extends View {
    /**
     * Kept by reference and its entries are changed in place, so later edits to the list are only
     * applied when setData is called again.
     */
    private ArrayList<ShanXinViewData> data;

    private Paint paint;
    private int width;

    private int height;

    private RectF arcBounds;

    /**
     * 颜色列表
     */
    private int [] colors = {Color.parseColor("#3399ff"), Color.WHITE};

    public ShanXinView(Context context) {
        super(context);
        initPaint();
    }

    public ShanXinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ShanXinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void setData(ArrayList<ShanXinViewData> data) {
        this.data = data;
        assignColorsAndAngles();
        invalidate();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        // 设置画笔的颜色
        paint.setColor(Color.WHITE);
        // 设置画笔的样式，填充效果
        paint.setStyle(Paint.Style.FILL);
        // 画笔的文字大小
        paint.setTextSize(30f);
        // 扇形绘制的范围
        arcBounds = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画到中央
        canvas.translate(width / 2, height / 2);
        // The radius is half the shorter side, so a 300 by 200 view gets radius 100, with the
        // bounds centred on the translated origin.
        float smallincrical = Math.min(width, height) / 2;
        arcBounds.set(-smallincrical, -smallincrical, smallincrical, smallincrical);
        if (data != null && data.size() > 0) {
            // -90 degrees is twelve o'clock; each wedge sweeps clockwise from where the previous
            // one ended.
            float start = -90;
            for (int i = 0; i < data.size(); i++) {
                 ShanXinViewData shandata = data.get(i);
                 // 拿到颜色就开始绘制
                 paint.setColor(shandata.color);
                 canvas.drawArc(arcBounds, start, shandata.sweepAngle, true, paint);
                float paintstart = start + shandata.sweepAngle / 2F;
                // 设置颜色
                paint.setColor(Color.BLACK);
                // The label starts at half the radius along the wedge's middle angle, so a first
                // 90-degree wedge puts it at -45 degrees, up and to the right of centre.
                float r = smallincrical / 2F;
                float x = (float) (r * Math.cos(paintstart * Math.PI / 180d));
                float y = (float) (r * Math.sin(paintstart * Math.PI / 180d));
                paint.setColor(Color.YELLOW);
                // 展示绘制好的数据文字
                canvas.drawText(shandata.label, x, y, paint);
                start += shandata.sweepAngle;
            }
        }
    }

    /**
     * 给每个图形分配颜色,分配角度
     */
    private void assignColorsAndAngles() {
        if (data == null || data.size() == 0) return;
        float numbercount = 0F;
        for (int i = 0; i < data.size(); i++) {
            ShanXinViewData shandata = data.get(i);
            numbercount += (float)shandata.value;
            shandata.color = colors[i % colors.length];
        }
        for (ShanXinViewData shandata : data) {
            // A zero total gives every entry a 0 sweep, so nothing is drawn; values 1 and 3 give
            // 0.25 and 0.75, which is 90 and 270 degrees.
            shandata.percent = numbercount == 0F ? 0F : shandata.value / numbercount;
            shandata.sweepAngle = shandata.percent * 360F;
        }
    }
}
