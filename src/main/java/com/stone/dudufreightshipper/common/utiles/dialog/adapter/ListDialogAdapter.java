/*
 * Builds one centered 50 dp text row for each string of the list it was given and reports the
 * tapped row's string to one OnClickListener.
 */
package com.stone.dudufreightshipper.common.utiles.dialog.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stone.dudufreightshipper.common.utiles.DeviceUtil;

import java.util.ArrayList;

/**
 * One text row per string; a tap reports the row's string.
 */
public class ListDialogAdapter extends RecyclerView.Adapter<ListDialogAdapter.ViewHolder> {

    /**
     * Held by reference, so changes made to the list by its owner show only after the owner
     * notifies the adapter.
     */
    private final ArrayList<String> list;
    private OnClickListener onClickListener;

    public ListDialogAdapter(ArrayList<String> list) {
        this.list = list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Height goes through DeviceUtil.dp2px, so it follows the system display density.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(50f)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The string is captured at bind time, so a tap reports what the row showed when bound.
        String text = list.get(position);
        holder.textView.setText(text);
        // The listener field is read at tap time, so setOnClickListener called after binding still
        // takes effect, and a null listener makes taps do nothing.
        holder.textView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClickListener(text);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    public interface OnClickListener {
        void onClickListener(String s);
    }
}
