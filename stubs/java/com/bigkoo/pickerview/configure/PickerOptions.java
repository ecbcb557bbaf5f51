// Stand-in for Android-PickerView's PickerOptions (not served): the settings the builder collects for the picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;

    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";

    public int dividerColor = 0xFFd5d5d5;
    public int textColorCenter = 0xFF2a2a2a;
    public int textColorOut = 0xFFa8a8a8;
    /** Item text size in sp. */
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;

    public int option1;
    public int option2;

    public PickerOptions() {
    }
}
