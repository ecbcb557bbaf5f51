// Stand-in for MPAndroidChart's LineDataSet (not served): one line's points and its drawing settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> values;
    private final String label;
    private boolean drawIcons = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private boolean highlightEnabled = true;
    private float lineWidth = 2.5f;
    private boolean drawCircleHole = true;
    private float circleRadius = 4f;
    private boolean drawFilled = false;
    private int fillAlpha = 85;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> yVals, String label) {
        this.values = yVals == null ? new ArrayList<>() : yVals;
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    @Override
    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        // Stores the dp value as given; MPAndroidChart clamps it to 0 to 10 and keeps it converted
        // to pixels.
        this.lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    /** Circle radius in dp. */
    public void setCircleRadius(float radius) {
        // Stores any radius as given; MPAndroidChart converts it to pixels and ignores radii below
        // 1 with a log message.
        this.circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    @Override
    public Drawable getFillDrawable() {
        return fillDrawable;
    }
}
