// Stand-in for MPAndroidChart's LineChart (not served): keeps data and axis settings, draws the lines plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private static final String NO_DATA_TEXT = "No chart data available.";
    private static final int MAX_X_LABELS = 100;

    private LineData data;
    private Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private OnChartValueSelectedListener selectionListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();

    // Geometry of the last layout pass, shared by drawing and touch handling.
    private final RectF content = new RectF();
    private float xMin;
    private float xMax;
    private final float[] leftRange = new float[2];
    private final float[] rightRange = new float[2];

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public Description getDescription() {
        return description;
    }

    /** Null is allowed and means no description. */
    public void setDescription(Description desc) {
        this.description = desc;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Keeps the data; the caller invalidates to redraw. */
    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    private boolean hasEntries() {
        return data != null && data.getEntryCount() > 0;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private YAxis axisFor(ILineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    private float[] rangeFor(ILineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? rightRange : leftRange;
    }

    /** Value range of an axis from the sets that depend on it (all sets if none does). */
    private void computeYRange(YAxis axis, float[] out) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        boolean any = false;
        for (int pass = 0; pass < 2 && !any; pass++) {
            for (ILineDataSet set : data.getDataSets()) {
                if (pass == 0 && set.getAxisDependency() != axis.getAxisDependency()) {
                    continue;
                }
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float y = set.getEntryForIndex(i).getY();
                    min = Math.min(min, y);
                    max = Math.max(max, y);
                    any = true;
                }
            }
        }
        if (!any) {
            min = 0f;
            max = 1f;
        }
        if (axis.isAxisMinCustom()) {
            min = axis.getAxisMinimum();
            if (max <= min) {
                max = min + 1f;
            }
        } else if (max == min) {
            min -= 1f;
            max += 1f;
        }
        float range = max - min;
        if (!axis.isAxisMinCustom()) {
            min -= range * 0.1f;
        }
        max += range * axis.getSpaceTop() / 100f;
        out[0] = min;
        out[1] = max;
    }

    private List<Float> yLabelValues(YAxis axis, float[] range) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            values.add(range[0] + (range[1] - range[0]) * i / (count - 1));
        }
        return values;
    }

    private List<Float> xLabelValues() {
        List<Float> values = new ArrayList<>();
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        float first = (float) Math.ceil(xMin / step) * step;
        for (float v = first; v <= xMax + step * 1e-3f && values.size() < MAX_X_LABELS; v += step) {
            values.add(v);
        }
        return values;
    }

    /** Label text for a value: the axis formatter's, or the plain number. */
    private static String label(AxisBase axis, float value) {
        ValueFormatter formatter = axis.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value);
        }
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    private void applyTextStyle(ComponentBase c) {
        textPaint.setColor(c.getTextColor());
        textPaint.setTextSize(dp(c.getTextSize()));
    }

    private float maxLabelWidth(YAxis axis, float[] range) {
        applyTextStyle(axis);
        float w = 0f;
        for (float v : yLabelValues(axis, range)) {
            w = Math.max(w, textPaint.measureText(label(axis, v)));
        }
        return w;
    }

    /** Height taken by the (possibly rotated) x labels. */
    private float xLabelsHeight() {
        applyTextStyle(xAxis);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        double angle = Math.toRadians(xAxis.getLabelRotationAngle());
        float h = textHeight;
        for (float v : xLabelValues()) {
            float w = textPaint.measureText(label(xAxis, v));
            h = Math.max(h, (float) (Math.abs(Math.sin(angle)) * w + Math.abs(Math.cos(angle)) * textHeight));
        }
        return h;
    }

    /** Works out the value ranges and the content rectangle for the current size and data. */
    private void layoutChart() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                xMin = Math.min(xMin, x);
                xMax = Math.max(xMax, x);
            }
        }
        if (xMax == xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        computeYRange(axisLeft, leftRange);
        computeYRange(axisRight, rightRange);

        float margin = dp(8);
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? maxLabelWidth(axisLeft, leftRange) + dp(6) : margin);
        float right = getWidth() - getPaddingRight()
                - (axisRight.isEnabled() ? maxLabelWidth(axisRight, rightRange) + dp(6) : margin);
        float top = getPaddingTop() + margin;
        float bottom = getHeight() - getPaddingBottom() - margin;
        if (xAxis.isEnabled()) {
            float labels = xLabelsHeight() + dp(4);
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom = getHeight() - getPaddingBottom() - labels;
            } else {
                top = getPaddingTop() + labels;
            }
        }
        // Keep the outermost circles inside the view.
        float inset = 0f;
        for (ILineDataSet set : data.getDataSets()) {
            inset = Math.max(inset, dp(set.getCircleRadius()));
        }
        content.set(left + inset, top, Math.max(left + inset, right - inset), Math.max(top, bottom));
    }

    private float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float toPixelY(float y, float[] range) {
        return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        layoutChart();
        drawYAxis(canvas, axisLeft, leftRange, true);
        drawYAxis(canvas, axisRight, rightRange, false);
        drawXAxis(canvas);
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dp(0.5f));
        List<Float> values = yLabelValues(axis, range);
        if (axis.isDrawGridLinesEnabled()) {
            gridPaint.setColor(axis.getGridColor());
            for (float v : values) {
                float y = toPixelY(v, range);
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            gridPaint.setColor(Color.GRAY);
            float x = leftSide ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
        }
        applyTextStyle(axis);
        textPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = leftSide ? content.left - dp(4) : content.right + dp(4);
        Rect bounds = new Rect();
        for (float v : values) {
            String label = label(axis, v);
            textPaint.getTextBounds(label, 0, label.length(), bounds);
            canvas.drawText(label, x, toPixelY(v, range) + bounds.height() / 2f, textPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? content.bottom : content.top;
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dp(0.5f));
        List<Float> values = xLabelValues();
        if (xAxis.isDrawGridLinesEnabled()) {
            gridPaint.setColor(xAxis.getGridColor());
            for (float v : values) {
                float x = toPixelX(v);
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            gridPaint.setColor(Color.GRAY);
            canvas.drawLine(content.left, axisY, content.right, axisY, gridPaint);
        }
        applyTextStyle(xAxis);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float angle = xAxis.getLabelRotationAngle();
        for (float v : values) {
            String label = label(xAxis, v);
            if (label == null || label.isEmpty()) {
                continue;
            }
            float x = toPixelX(v);
            float y = bottom ? axisY + dp(2) - fm.ascent : axisY - dp(2) - fm.descent;
            if (angle != 0f) {
                canvas.save();
                canvas.rotate(angle, x, y);
                canvas.drawText(label, x, y, textPaint);
                canvas.restore();
            } else {
                canvas.drawText(label, x, y, textPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        float[] range = rangeFor(set);
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float px = toPixelX(e.getX());
            float py = toPixelY(e.getY(), range);
            if (i == 0) {
                line.moveTo(px, py);
            } else {
                line.lineTo(px, py);
            }
        }

        if (set.isDrawFilledEnabled() && count > 1) {
            Path fill = new Path(line);
            fill.lineTo(toPixelX(set.getEntryForIndex(count - 1).getX()), content.bottom);
            fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(set.getColor());
                fillPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, fillPaint);
            }
        }

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(set.getLineWidth()));
        linePaint.setColor(set.getColor());
        canvas.drawPath(line, linePaint);

        float radius = dp(set.getCircleRadius());
        if (radius > 0f) {
            fillPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = toPixelX(e.getX());
                float py = toPixelY(e.getY(), range);
                fillPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, radius, fillPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(px, py, radius / 2f, fillPaint);
                }
            }
        }
    }

    /** A tap picks the nearest point of a highlight-enabled set, or reports that nothing was picked. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries() || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                layoutChart();
                Entry best = null;
                int bestSet = -1;
                float bestDistance = dp(40);
                List<ILineDataSet> sets = data.getDataSets();
                for (int s = 0; s < sets.size(); s++) {
                    ILineDataSet set = sets.get(s);
                    if (!set.isHighlightEnabled()) {
                        continue;
                    }
                    for (int i = 0; i < set.getEntryCount(); i++) {
                        Entry e = set.getEntryForIndex(i);
                        float dx = toPixelX(e.getX()) - event.getX();
                        float dy = toPixelY(e.getY(), rangeFor(set)) - event.getY();
                        float distance = (float) Math.hypot(dx, dy);
                        if (distance <= bestDistance) {
                            bestDistance = distance;
                            best = e;
                            bestSet = s;
                        }
                    }
                }
                if (selectionListener != null) {
                    if (best != null) {
                        selectionListener.onValueSelected(best, new Highlight(best.getX(), best.getY(), bestSet));
                    } else {
                        selectionListener.onNothingSelected();
                    }
                }
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
