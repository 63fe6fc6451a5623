package com.torbebex.client.widgets.radarview;

import java.util.List;

/**
 * One shape on a radar chart: a value per vertex, in layers (a value equal to the number of
 * layers reaches the outer ring), drawn filled in its colour.
 */
public class RadarData {
    final List<Float> values;
    final int color;
    int fillAlpha = 0x66;
    float lineWidth = 2f;
    int lineColor;
    boolean valueTextEnable = true;

    public RadarData(List<Float> values, int color) {
        this.values = values;
        this.color = color;
        this.lineColor = color;
    }

    public void setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * Whether each value is written at its point.
     */
    public void setValueTextEnable(boolean valueTextEnable) {
        this.valueTextEnable = valueTextEnable;
    }
}
