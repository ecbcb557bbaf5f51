/*
 * A RecyclerView with a full-size status text stacked above it. Touches are watched in the parent:
 * a vertical drag longer than pullDistance, when the list can scroll no further that way, calls
 * the refresh or load-more listener on release. The busy flag blocks a second call until
 * finishRefresh, finishLoadmore, showEmpty or showError clears it. Showing a status hides the
 * list, and finishLoading swaps them back.
 */
package com.stone.dudufreightshipper.common.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with pull-down to refresh, pull-up at its end to load more, and loading, empty and
 * error states over it. A tap on the empty or error state runs the retry action.
 */
public class PullRefreshView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final TextView status;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    /**
     * Four times the platform touch slop: with a slop of 8 px a pull must pass 32 px.
     */
    private final int pullDistance;
    private float downY;
    /**
     * True from the moment a listener is called until the caller reports the end; while true,
     * releases start nothing.
     */
    private boolean busy;

    public PullRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        recyclerView = new RecyclerView(context);
        // The list is added first and the status second, so the status draws on top when both are
        // visible.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        status = new TextView(context);
        status.setGravity(Gravity.CENTER);
        status.setTextColor(Color.GRAY);
        status.setVisibility(GONE);
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setColor(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setLoadmoreListener(OnLoadmoreListener onLoadmoreListener) {
        this.onLoadmoreListener = onLoadmoreListener;
    }

    /**
     * The retry action of the empty and error states.
     */
    public void refresh(OnClickListener retry) {
        // The listener is set on the status text, so it fires only while a loading, empty or error
        // state is shown.
        status.setOnClickListener(retry);
    }

    public void finishRefresh() {
        busy = false;
    }

    public void finishLoadmore() {
        busy = false;
    }

    public void showLoading() {
        showStatus("加载中…");
    }

    public void finishLoading() {
        status.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    /**
     * Clears busy too, so a refresh that ends with no data still allows the next pull.
     */
    public void showEmpty(String message) {
        busy = false;
        // A null or empty message falls back to the default empty text.
        showStatus(TextUtils.isEmpty(message) ? "暂无数据" : message);
    }

    public void showError(Throwable throwable) {
        busy = false;
        showStatus("网络异常，点击重试");
    }

    /**
     * Empty while the status is hidden, otherwise the text shown, e.g. the error text after
     * showError.
     */
    public String getStatusText() {
        return status.getVisibility() == VISIBLE ? status.getText().toString() : "";
    }

    private void showStatus(String text) {
        status.setText(text);
        status.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down position is recorded here as well, because once the gesture is taken
        // onTouchEvent never sees the original down.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // The gesture is taken from the list only when it is pulled past pullDistance toward
            // an edge it has reached: down at the top, or up at the bottom.
            return (dy > pullDistance && !recyclerView.canScrollVertically(-1))
                    || (dy < -pullDistance && !recyclerView.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        // Nothing fires while busy or while a status hides the list.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !busy && recyclerView.getVisibility() == VISIBLE) {
            float dy = event.getY() - downY;
            // Example: down at y=100, up at y=150 gives dy=50; with pullDistance 32 and the list
            // at its top, onRefresh is called and busy set.
            if (dy > pullDistance && !recyclerView.canScrollVertically(-1) && onRefreshListener != null) {
                busy = true;
                onRefreshListener.onRefresh(this);
            } else if (dy < -pullDistance && !recyclerView.canScrollVertically(1) && onLoadmoreListener != null) {
                busy = true;
                onLoadmoreListener.onLoadmore(this);
            }
        }
        // Returning true keeps move and up events coming to this view for the rest of the gesture.
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh(PullRefreshView refreshLayout);
    }

    public interface OnLoadmoreListener {
        void onLoadmore(PullRefreshView refreshLayout);
    }
}
