/*
 * Draws one fill-in blank inside a TextView as a fixed-width slot: the span's own `text`, centred
 * and cut with an ellipsis if too long, sits above an underline. `getSize` reserves the same
 * `width` that `draw` uses. Callers change `text`, `tag` or the line colour and then invalidate
 * the view to redraw. `OnMatchingSpanClickListener` is how `SpansManager` reports that an option
 * was chosen.
 */
package com.torbebex.client.widgets.fillbank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.utils.DensityUtil;

public class ReplaceEditSpan extends ReplacementSpan {
    // 文字画笔
    public final Paint textPaint;
    // 线画笔
    public final Paint linePaint;
    // 文字位置
    public int index=0;
    // 文字
    public String text="";
    // 节点数据
    public Object tag;
    // 宽度
    public int width=100;


    public ReplaceEditSpan(Context context, Paint textPaint) {
        this.textPaint = textPaint;
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#999999"));
        linePaint.setStrokeWidth(DensityUtil.dip2px(context, 0.5f));
        // `width` starts at 100 and is converted here, so each blank is 100dp wide, for example
        // 300px at a 3x density.
        width =DensityUtil.dip2px(context, width);
    }


    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float lineY = y + fontMetrics.bottom;
        // 计算最终显示文本
        int textWidth;
        // The fitting is measured with the paint the layout passes in, but the text is drawn with
        // `textPaint`. If the two paints differ in size, the drawn text may not match the fitted
        // width.
        CharSequence ellipsize = TextUtils.ellipsize(this.text, (TextPaint) paint, width, TextUtils.TruncateAt.END);
        // 计算文字宽度
        textWidth = (int) paint.measureText(ellipsize, 0, ellipsize.length());
        // 计算文字x位置
        int offsetX = (width - textWidth) / 2;
        // 绑定最终X偏移
        float textOffset = x + offsetX;
        // 绘制文字
        canvas.drawText(ellipsize, 0, ellipsize.length(), textOffset, y, textPaint);
        canvas.drawLine(x, lineY, x + width, lineY, linePaint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only the width is reported and `fm` is left untouched, so a blank never changes its
        // line's height.
        return width;
    }

    /**
     * 标准化填空题，监听事件
     */
    public interface OnMatchingSpanClickListener {
        /**
         * 选项选中后回调
         *
         * @param spansManager 配置管理器
         */
        void onMatchingSpanClick(SpansManager spansManager);
    }

}
