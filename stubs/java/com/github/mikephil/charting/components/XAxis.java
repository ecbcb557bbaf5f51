// Stand-in for MPAndroidChart's XAxis (not served): x axis settings (position, label rotation).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Holds only TOP and BOTTOM, unlike MPAndroidChart's enum, which also has both-sided and
     * inside positions.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private float labelRotationAngle = 0f;

    public XAxis() {
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }
}
