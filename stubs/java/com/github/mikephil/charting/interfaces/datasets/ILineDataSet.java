// Stand-in for MPAndroidChart's ILineDataSet (not served): what the line chart reads from one line's data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    /** Line width in dp. */
    float getLineWidth();

    int getCircleColor();

    /** Circle radius in dp. */
    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    boolean isHighlightEnabled();

    boolean isDrawIconsEnabled();

    boolean isDrawFilledEnabled();

    int getFillAlpha();

    Drawable getFillDrawable();
}
