/*
 * Zooms the picture with a two-finger pinch: each touch goes to a ScaleGestureDetector, whose
 * scale callback keeps a running zoom clamped between 1 and 4. It applies only the step from the
 * old zoom to the new one onto the current image matrix, centred between the fingers.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture that two fingers zoom between its fitted size and four times that.
 */
public class PinchImageView extends AppCompatImageView {
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped target zoom, e.g. scale 3.5 with a gesture factor of 1.5 gives 5.25,
                // held at 4.
                float target = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                // Relative step, because the matrix already holds the old zoom: 4 / 3.5 is about
                // 1.14.
                float factor = target / scale;
                scale = target;
                Matrix matrix = new Matrix(getImageMatrix());
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returns true for every event so the view keeps getting the later events of the gesture.
        return true;
    }
}
