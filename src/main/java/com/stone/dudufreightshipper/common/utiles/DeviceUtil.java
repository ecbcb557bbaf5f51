/*
 * Converts dp to pixels and reads the status bar and display heights for laying out screens.
 */
package com.stone.dudufreightshipper.common.utiles;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import tticar.statusbar.StatusBarHelper;

/**
 * Screen sizes and dp conversions.
 */
public class DeviceUtil {

    public static int dp2px(float dp) {
        // Uses the system-wide display metrics rather than an app's own Resources, so no Context
        // is needed.
        return dpToPx(Resources.getSystem(), dp);
    }

    public static int dpToPx(Resources resources, float dp) {
        // The cast truncates: at density 1.5, 15.5 dp is 23.25 px and becomes 23.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static int getStatusBarHeight(Activity activity) {
        return StatusBarHelper.getStatusbarHeight(activity);
    }

    public static int getHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
