package com.torbebex.client.widgets;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

public class RotateYAnimation extends Animation {
    private Camera camera = new Camera();

    private int pivotX;

    private int pivotY;

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot sits at the centre of the view, so the turn stays centred on any shape.
        pivotX = width / 2;
        pivotY = height / 2;
        setInterpolator(new OvershootInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // Saving and restoring the camera keeps each frame's rotation from adding onto the last.
        camera.save();
        camera.setLocation(0.0f, 0.0f, 180);
        // One full turn over the run; the overshoot interpolator briefly carries it past 360
        // degrees.
        camera.rotateY(interpolatedTime * 360);
        camera.getMatrix(matrix);
        // rotate around the pivot point instead of the top-left corner
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
        camera.restore();
    }
}
