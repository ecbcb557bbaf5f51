// Stand-in for MagicIndicator's LinePagerIndicator (not served): keeps its settings and draws a line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. Default. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is exactly lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float yOffset;
    private List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Rect> titleBounds = new ArrayList<>();
    private int selected = 0;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        // Mode 1 throws here, while MagicIndicator also accepts it as MODE_WRAP_CONTENT.
        if (mode != MODE_MATCH_EDGE && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    public void setColors(Integer... colors) {
        this.colors = colors == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    public List<Integer> getColors() {
        return colors;
    }

    /** Distance of the line from the bottom edge, in px. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public float getYOffset() {
        return yOffset;
    }

    /** Line width in px, used in MODE_EXACTLY. */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onTitleBoundsProvided(List<Rect> titleBounds) {
        this.titleBounds = titleBounds == null ? new ArrayList<>() : titleBounds;
        invalidate();
    }

    /**
     * Jumps straight to the selected title; MagicIndicator moves and recolours the line gradually
     * as pages scroll.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected < 0 || selected >= titleBounds.size()) {
            return;
        }
        Rect title = titleBounds.get(selected);
        float left;
        float right;
        if (mode == MODE_EXACTLY) {
            float center = title.exactCenterX();
            left = center - lineWidth / 2f;
            right = center + lineWidth / 2f;
        } else {
            left = title.left;
            right = title.right;
        }
        float bottom = getHeight() - yOffset;
        float top = bottom - lineHeight;
        Integer color = colors.isEmpty() ? null : colors.get(selected % colors.size());
        paint.setColor(color == null ? Color.BLACK : color);
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
