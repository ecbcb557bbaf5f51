/*
 * Turns a RecyclerView into a picker wheel: a vertical LinearLayoutManager, a LinearSnapHelper and
 * one row of padding above and below. A choice is made either when scrolling comes to rest, taking
 * the row the snap helper finds nearest the centre, or when a row is tapped. Both paths go through
 * select(), which stores the index, rebinds rows so the chosen one is black and the rest gray, and
 * calls the listener. data is the list the inner adapter reads directly.
 */
package com.stone.dudufreightshipper.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.stone.dudufreightshipper.common.utiles.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts: three rows show, the centred one is the choice, reported when the
 * wheel stops or a row is tapped.
 */
public class WheelRecyclerView extends RecyclerView {

    private static final int ROW_DP = 44;
    private final List<String> data = new ArrayList<>();
    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private OnSelectListener onSelectListener;
    /**
     * -1 means nothing chosen; setData leaves it as is, so after new data the same index keeps its
     * highlight and picking it again does not notify.
     */
    private int selected = -1;

    public WheelRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        // Padding equal to one row, with clipping off, lets rows draw into the padding so the
        // first and last items can scroll to the centre slot.
        int padding = DeviceUtil.dp2px(ROW_DP);
        setPadding(0, padding, 0, padding);
        setClipToPadding(false);
        setAdapter(new WheelAdapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    // The view closest to the centre after the snap settles; null when there are
                    // no children.
                    View centre = snapHelper.findSnapView(layoutManager);
                    if (centre != null) {
                        select(getChildAdapterPosition(centre));
                    }
                }
            }
        });
    }

    public void setData(List<String> list) {
        data.clear();
        data.addAll(list);
        getAdapter().notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private void select(int position) {
        // Drops NO_POSITION (-1), indexes past the data and a repeat of the current choice, so the
        // listener fires once per change.
        if (position < 0 || position >= data.size() || position == selected) {
            return;
        }
        selected = position;
        // Rebinding every row is how the old choice turns gray and the new one black.
        getAdapter().notifyDataSetChanged();
        if (onSelectListener != null) {
            onSelectListener.onSelect(position, data.get(position));
        }
    }

    private class WheelAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Row height uses the same ROW_DP as the padding, so the padding is exactly one row.
            textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(ROW_DP)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            return new ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(data.get(position));
            textView.setTextColor(position == selected ? Color.BLACK : Color.GRAY);
            // position is captured at bind time; the next bind replaces the listener.
            textView.setOnClickListener(v -> {
                // select runs at once; when the smooth scroll later goes idle, the snap view gives
                // the same index, which select ignores.
                smoothScrollToPosition(position);
                select(position);
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    public interface OnSelectListener {
        void onSelect(int position, String data);
    }
}
