// Stand-in for MPAndroidChart's Description (not served): the chart's description, only its enabled flag is used.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    public Description() {
    }
}
