/*
 * A white, full-size overlay whose single text shows the loading, empty or error message. Each
 * show sets the text and makes the overlay visible, while finish hides it again.
 */
package com.stone.dudufreightshipper.common.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * An overlay over a screen's content that shows it is loading, empty or failed; finish() hides it.
 */
public class TStatusView extends FrameLayout {

    private final TextView text;

    public TStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the overlay do not reach the content beneath it.
        setClickable(true);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Hidden until a show call, so a screen starts with its content visible.
        setVisibility(GONE);
    }

    private void show(String message) {
        text.setText(message);
        setVisibility(VISIBLE);
    }

    public void showLoading() {
        show("加载中…");
    }

    public void finish() {
        setVisibility(GONE);
    }

    public void showEmpty(String title, String message) {
        // The message wins over the title and the title over the default: ("", "none") shows
        // "none", ("A", "") shows "A", and both empty shows the default.
        show(TextUtils.isEmpty(message) ? (TextUtils.isEmpty(title) ? "暂无数据" : title) : message);
    }

    public void showError(Throwable throwable) {
        show("网络异常，请稍后重试");
    }

    /**
     * Returns the last text set, even after finish has hidden the overlay.
     */
    public String getText() {
        return text.getText().toString();
    }
}
