/*
 * Draws a TextView's text as a blurred image instead of normal glyphs. Each onDraw renders the
 * text into an offscreen bitmap using the view's color, size and typeface, blurs it with
 * RenderScript's intrinsic blur, and draws the result centered. super.onDraw is never called, so
 * the plain text does not appear. The RenderScript context is destroyed on detach and created
 * again on attach.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

public class AdvancedBlurTextView extends AppCompatTextView {
    public RenderScript renderScript;
    /**
     * The intrinsic blur accepts radii up to 25; setBlurRadius keeps the value between 1 and 25.
     */
    public float blurRadius = 25f; // 设置模糊的程度
    /**
     * Replaced with a new bitmap on every draw.
     */
    public Bitmap blurredBitmap;

    public AdvancedBlurTextView(Context context) {
        super(context);
        initView();
    }

    public AdvancedBlurTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        renderScript = RenderScript.create(getContext());
        // 设置文字的颜色
        setTextColor(Color.WHITE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Needed because onDetachedFromWindow destroys the context and sets the field to null.
        if (renderScript == null) {
            renderScript = RenderScript.create(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Requires a live renderScript. The output has the same size as the input, so any blur that
     * spreads past the text bounds is cut off.
     */
    public final Bitmap blur(Bitmap image) {
        Allocation input = Allocation.createFromBitmap(renderScript, image);
        Allocation output = Allocation.createTyped(renderScript, input.getType());

        // U8_4 matches the four 8-bit channels of the ARGB_8888 bitmap made by createTextBitmap.
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsicBlur.setRadius(blurRadius);
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.forEach(output);

        Bitmap blurredBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        output.copyTo(blurredBitmap);

        input.destroy();
        output.destroy();
        scriptIntrinsicBlur.destroy();

        return blurredBitmap;
    }

    /**
     * Sizes the bitmap to fit one line of text: the width is the measured text width, and the
     * height is -ascent + descent. For example, ascent -37 and descent 10 give height 47 with the
     * baseline at y=37.
     */
    public final Bitmap createTextBitmap() {
        Paint textPaint = new Paint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTypeface(getTypeface());
        textPaint.setAntiAlias(true);

        float baseline = -textPaint.ascent(); // baseline
        int width = (int) (textPaint.measureText(getText().toString()));
        int height = (int) (baseline + textPaint.descent());

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawText(getText().toString(), 0, baseline, textPaint);
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 空文本无法生成宽度为0的位图
        if (getText().length() == 0) {
            return;
        }
        Bitmap textBitmap = createTextBitmap();
        blurredBitmap = blur(textBitmap);

        // Centering the blurred bitmap on the TextView
        canvas.drawBitmap(blurredBitmap, (getWidth() - blurredBitmap.getWidth()) / 2f, (getHeight() - blurredBitmap.getHeight()) / 2f, null);
    }

    public void setBlurRadius(float radius) {
        // For example, 40 becomes 25 and 0.5 becomes 1.
        blurRadius = Math.min(25f, Math.max(1f, radius)); // 限制模糊半径在 1 到 25 之间
        invalidate(); // 重新绘制
    }

}
