/*
 * Registers with the rotation vector sensor on attach and unregisters on detach, so readings
 * arrive only while the view is in a window. Each reading becomes pitch and roll in degrees, is
 * clamped to the limits, and moves all children by one shared offset. The setters take effect from
 * the next reading.
 */
package com.torbebex.client.ui.home.banner3d;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layer of a 3D banner: while attached it follows the phone's tilt (rotation vector sensor),
 * moving its children by up to a tenth of its size within the degree limits; direction -1 moves
 * them against the tilt, 1 with it.
 */
public class SensorLayout extends FrameLayout implements SensorEventListener {
    private int direction = 1;
    private double degreeXMax = 30;
    private double degreeXMin = -30;
    private double degreeYMax = 30;
    private double degreeYMin = -30;
    /**
     * Reused by every reading: a 3x3 rotation matrix and azimuth, pitch, roll in radians.
     */
    private final float[] rotation = new float[9];
    private final float[] angles = new float[3];

    public SensorLayout(Context context) {
        super(context);
    }

    public SensorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setDegreeXMax(double degreeXMax) {
        this.degreeXMax = degreeXMax;
    }

    public void setDegreeXMin(double degreeXMin) {
        this.degreeXMin = degreeXMin;
    }

    public void setDegreeYMax(double degreeYMax) {
        this.degreeYMax = degreeYMax;
    }

    public void setDegreeYMin(double degreeYMin) {
        this.degreeYMin = degreeYMin;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // Without a rotation vector sensor nothing is registered and the children keep their
        // place.
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (manager != null) {
            // Removes every registration of this listener before the view leaves its window.
            manager.unregisterListener(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, angles);
        // Pitch tilts along y, roll along x; both are clamped to the limits, then scaled
        double degreeY = clamp(Math.toDegrees(angles[1]), degreeYMin, degreeYMax);
        double degreeX = clamp(Math.toDegrees(angles[2]), degreeXMin, degreeXMax);
        // Example: roll 15°, limits ±30, width 600 gives 15 / 30 * 600 / 10 = 30 px; at 30° it
        // reaches 60 px. The divisor is the larger absolute limit, so with uneven limits the
        // smaller side never reaches a tenth.
        float dx = (float) (direction * degreeX / Math.max(Math.abs(degreeXMax), Math.abs(degreeXMin)) * getWidth() / 10);
        float dy = (float) (direction * degreeY / Math.max(Math.abs(degreeYMax), Math.abs(degreeYMin)) * getHeight() / 10);
        // All children share the same translation.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(dx);
            getChildAt(i).setTranslationY(dy);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static double clamp(double value, double min, double max) {
        // Needs min ≤ max; otherwise min is returned for every value.
        return Math.max(min, Math.min(max, value));
    }
}
