/*
 * Draws a radar chart in one onDraw pass. It picks the vertex count from the labels and data and
 * sizes the radius to leave room for the labels. It then fills and outlines the rings from the
 * outside in, draws the spokes, draws each RadarData polygon with its value texts, and finally
 * draws the vertex icons and labels. Every position comes from angle(i, count), so rings, spokes,
 * shapes and labels line up. Setters store lists as given, and a vertex past a list's end gets a
 * default or is skipped.
 */
package com.torbebex.client.widgets.radarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar chart: rings (layers) and spokes, one vertex per label with an optional icon, and the
 * added shapes over them. The first vertex points up, the others follow clockwise.
 */
public class RadarView extends View {
    /**
     * Rings drawn as polygons; WEB_MODE_CIRCLE draws them as circles.
     */
    public static final int WEB_MODE_POLYGON = 1;
    public static final int WEB_MODE_CIRCLE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shapes are drawn in the order they were added, so later shapes lie on top of earlier ones.
     */
    private final List<RadarData> data = new ArrayList<>();
    private List<String> vertexText = new ArrayList<>();
    private List<Integer> vertexIconResid = new ArrayList<>();
    private List<Float> vertexIconSizeList = new ArrayList<>();
    private List<Float> vertexTextOffsetX = new ArrayList<>();
    private List<Float> vertexTextOffsetY = new ArrayList<>();
    /**
     * Ring fill colours by layer; a layer with no colour in the list is filled transparent.
     */
    private List<Integer> layerColor = new ArrayList<>();
    /**
     * Number of rings; a data value equal to it reaches the outer ring.
     */
    private int layer = 5;
    private int webMode = WEB_MODE_POLYGON;
    private float vertexTextSize;
    private int vertexTextColor = Color.DKGRAY;
    private boolean vertexTextFakeBold;
    private float vertexTextOffset;
    private float vertexIconMargin;
    private int vertexLineColor = Color.LTGRAY;
    private int layerLineColor = Color.LTGRAY;
    private float layerLineWidth;
    private boolean rotationEnable;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Defaults are scaled by density: 12 dp label text placed 12 dp outside the outer ring,
        // and ring outlines 1 dp wide.
        vertexTextSize = 12 * density;
        layerLineWidth = density;
        vertexTextOffset = 12 * density;
    }

    public void setWebMode(int webMode) {
        this.webMode = webMode;
        invalidate();
    }

    public void setLayer(int layer) {
        // Clamped to 1 so radius * l / layer and value / layer never divide by zero; both 0 and -2
        // become 1.
        this.layer = Math.max(1, layer);
        invalidate();
    }

    /**
     * Turning by a finger is not offered; the chart stays still either way.
     */
    public void setRotationEnable(boolean rotationEnable) {
        this.rotationEnable = rotationEnable;
    }

    public void setVertexText(List<String> vertexText) {
        this.vertexText = vertexText;
        invalidate();
    }

    public void setVertexIconResid(List<Integer> vertexIconResid) {
        this.vertexIconResid = vertexIconResid;
        invalidate();
    }

    public void setVertexIconSizeList(List<Float> vertexIconSizeList) {
        this.vertexIconSizeList = vertexIconSizeList;
        invalidate();
    }

    public void setVertexIconMargin(float vertexIconMargin) {
        this.vertexIconMargin = vertexIconMargin;
    }

    public void setVertexTextSize(float vertexTextSize) {
        this.vertexTextSize = vertexTextSize;
    }

    public void setVertexTextColor(int vertexTextColor) {
        this.vertexTextColor = vertexTextColor;
    }

    public void setVertexTextFakeBoldText(boolean fakeBold) {
        this.vertexTextFakeBold = fakeBold;
    }

    public void setVertexTextOffset(float vertexTextOffset) {
        this.vertexTextOffset = vertexTextOffset;
    }

    public void setVertexTextOffsetX(List<Float> offsets) {
        this.vertexTextOffsetX = offsets;
    }

    public void setVertexTextOffsetY(List<Float> offsets) {
        this.vertexTextOffsetY = offsets;
    }

    public void setVertexLineColor(int vertexLineColor) {
        this.vertexLineColor = vertexLineColor;
        invalidate();
    }

    public void setLayerLineColor(int layerLineColor) {
        this.layerLineColor = layerLineColor;
        invalidate();
    }

    public void setLayerLineWidth(float layerLineWidth) {
        this.layerLineWidth = layerLineWidth;
        invalidate();
    }

    /**
     * Fill colours of the rings, the innermost first.
     */
    public void setLayerColor(List<Integer> layerColor) {
        this.layerColor = layerColor;
        invalidate();
    }

    public void addData(RadarData radarData) {
        addData(radarData, false);
    }

    /**
     * Adds a shape; animate is accepted for the callers' sake, the shape appears at once.
     */
    public void addData(RadarData radarData, boolean animate) {
        data.add(radarData);
        invalidate();
    }

    public void clearRadarData() {
        data.clear();
        invalidate();
    }

    /**
     * The vertex count is the longest of the label list and every shape's value list, with a floor
     * of three; e.g. 5 labels and a shape with 6 values give 6 vertices.
     */
    private int vertexCount() {
        int count = vertexText.size();
        for (RadarData d : data) {
            count = Math.max(count, d.values.size());
        }
        return Math.max(3, count);
    }

    /**
     * Angle of vertex i in radians. -π/2 points vertex 0 straight up, because screen y grows
     * downward, and each later vertex is 2π/count further on, which is clockwise on screen; with 4
     * vertices they point up, right, down and left.
     */
    private float angle(int i, int count) {
        return (float) (-Math.PI / 2 + 2 * Math.PI * i / count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = vertexCount();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves room outside the outer ring for the label offset plus one text height;
        // if the view is too small for that, nothing is drawn.
        float radius = Math.min(cx, cy) - vertexTextOffset - vertexTextSize;
        if (radius <= 0) {
            return;
        }
        // Rings, from the outside in so the inner colours lie on top
        for (int l = layer; l >= 1; l--) {
            // Ring l has l/layer of the full radius; e.g. with 5 layers ring 2 sits at 40%.
            Path ring = shape(cx, cy, radius * l / layer, count);
            paint.setStyle(Paint.Style.FILL);
            // Index l - 1 gives the first colour in the list to the innermost ring.
            paint.setColor(l - 1 < layerColor.size() ? layerColor.get(l - 1) : Color.TRANSPARENT);
            canvas.drawPath(ring, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(layerLineWidth);
            paint.setColor(layerLineColor);
            canvas.drawPath(ring, paint);
        }
        // The spokes reuse the stroke style and layerLineWidth left on the paint by the last ring
        // outline.
        paint.setColor(vertexLineColor);
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(angle(i, count)), cy + radius * (float) Math.sin(angle(i, count)), paint);
        }
        for (RadarData d : data) {
            Path path = new Path();
            // A shape with fewer values than vertices stops early, and path.close joins its last
            // point back to the first.
            for (int i = 0; i < d.values.size(); i++) {
                // The value is scaled by layer and capped at the outer ring; e.g. with 5 layers,
                // value 3 sits at 60% of the radius and value 7 stays at 100%.
                float r = radius * Math.min(1f, d.values.get(i) / layer);
                float x = cx + r * (float) Math.cos(angle(i, count));
                float y = cy + r * (float) Math.sin(angle(i, count));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                if (d.valueTextEnable) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(d.lineColor);
                    paint.setTextSize(vertexTextSize * 0.8f);
                    // The value is written at the point itself, at 80% of the label text size, in
                    // the shape's line colour.
                    canvas.drawText(String.valueOf(d.values.get(i)), x, y, paint);
                }
            }
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(d.color);
            // setAlpha after setColor replaces the colour's own alpha with fillAlpha, so the fill
            // is see-through; the outline's setColor below brings back the line colour's own
            // alpha.
            paint.setAlpha(d.fillAlpha);
            canvas.drawPath(path, paint);
            // A line width of zero or less skips the outline.
            if (d.lineWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(d.lineWidth);
                paint.setColor(d.lineColor);
                canvas.drawPath(path, paint);
            }
        }
        // Icons and labels are drawn last so no ring or shape covers them.
        drawVertices(canvas, cx, cy, radius, count);
    }

    private void drawVertices(Canvas canvas, float cx, float cy, float radius, int count) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(vertexTextSize);
        paint.setFakeBoldText(vertexTextFakeBold);
        for (int i = 0; i < count; i++) {
            // The label anchor lies vertexTextOffset beyond the outer ring, along the vertex's
            // spoke.
            float x = cx + (radius + vertexTextOffset) * (float) Math.cos(angle(i, count));
            float y = cy + (radius + vertexTextOffset) * (float) Math.sin(angle(i, count));
            if (i < vertexIconResid.size()) {
                // The icon is looked up from its resource id on each draw; a null result skips the
                // icon.
                Drawable icon = ContextCompat.getDrawable(getContext(), vertexIconResid.get(i));
                if (icon != null) {
                    // The icon size comes from the per-vertex list, or else is 1.5 times the label
                    // text size.
                    int size = (int) (i < vertexIconSizeList.size() ? vertexIconSizeList.get(i) : vertexTextSize * 1.5f);
                    int left = (int) (x - size / 2f);
                    // The icon's bottom sits one text size plus the margin above the label's
                    // baseline, so the icon stands over the text.
                    int bottom = (int) (y - vertexTextSize - vertexIconMargin);
                    icon.setBounds(left, bottom - size, left + size, bottom);
                    icon.draw(canvas);
                }
            }
            if (i < vertexText.size()) {
                // The signs of the cosine and sine turn the offsets outward, so vertices on the
                // left or at the top move further left or up; e.g. a left-side vertex with x
                // offset 10 shifts 10 px further left.
                float dx = i < vertexTextOffsetX.size() ? vertexTextOffsetX.get(i) * Math.signum((float) Math.cos(angle(i, count))) : 0;
                float dy = i < vertexTextOffsetY.size() ? vertexTextOffsetY.get(i) * Math.signum((float) Math.sin(angle(i, count))) : 0;
                paint.setColor(vertexTextColor);
                canvas.drawText(vertexText.get(i), x + dx, y + dy, paint);
            }
        }
        // Fake bold is reset so the value texts on the next draw are not bold.
        paint.setFakeBoldText(false);
    }

    private Path shape(float cx, float cy, float r, int count) {
        Path path = new Path();
        // Circle mode ignores the vertex count and returns a circle at the ring's radius.
        if (webMode == WEB_MODE_CIRCLE) {
            path.addCircle(cx, cy, r, Path.Direction.CW);
            return path;
        }
        // Polygon corners use the same angles as the spokes, so every spoke passes through a ring
        // corner.
        for (int i = 0; i < count; i++) {
            float x = cx + r * (float) Math.cos(angle(i, count));
            float y = cy + r * (float) Math.sin(angle(i, count));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
