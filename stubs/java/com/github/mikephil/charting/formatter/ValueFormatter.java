// Stand-in for MPAndroidChart's ValueFormatter (not served): turns an axis value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /** Label for an axis value; plain number text unless overridden. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
