/*
 * A focusable, wrap-content popup inflated from popup_weigh with a load and an unload entry. Both
 * entries share one click handler that reports the tapped view's text, and setlook/setlook_gone
 * toggle the unload entry.
 */
package com.stone.dudufreightshipper.common.utiles.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.stone.dudufreightshipper.R;

/**
 * Drop-down of the weigh tickets: "装货过榜单" always, "卸货过榜单" only after setlook(). A tap
 * reports the entry's text.
 */
public class WeighPopup extends PopupWindow {

    private final TextView tv_unload;
    private OnClickListener onClickListener;

    public WeighPopup(Activity activity) {
        // The last argument makes the popup focusable, so it takes key events such as back while
        // shown.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_weigh, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with setOutsideTouchable lets a touch outside close the
        // popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View view = getContentView();
        tv_unload = view.findViewById(R.id.tv_unload);
        // Callers are told which entry was tapped only by its text, so changing a label in the
        // layout changes the value they receive.
        View.OnClickListener click = v -> {
            if (onClickListener != null) {
                onClickListener.onClickListener(((TextView) v).getText().toString());
            }
        };
        view.findViewById(R.id.tv_load).setOnClickListener(click);
        tv_unload.setOnClickListener(click);
    }

    /**
     * Visibility is set only here and in setlook_gone, and the layout decides where it starts.
     */
    public void setlook() {
        tv_unload.setVisibility(View.VISIBLE);
    }

    public void setlook_gone() {
        tv_unload.setVisibility(View.GONE);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClickListener(String text);
    }
}
