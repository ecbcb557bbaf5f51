/*
 * Shows a list of UserSettingBean rows in a RecyclerView, each with an image, a name and a
 * clickable area. setList replaces the data and redraws every row. onBindViewHolder fills the
 * views that ButterKnife bound into each ViewHolder. A tap on a row is passed to the listener from
 * setOnClickListener, together with that row's name; the click handler calls the listener without
 * checking it, so it has to be set before rows can be tapped.
 */
package com.stone.dudufreightshipper.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.ui.home.bean.UserSettingBean;

import java.util.ArrayList;
import java.util.List;

public class UserSettingAdapter extends RecyclerView.Adapter<UserSettingAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setList is called; setList keeps the caller's list
     * itself, not a copy.
     */
    List<UserSettingBean> list = new ArrayList<>();

    public void setList(List<UserSettingBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params from the item XML's root, so the
        // next line gives the row full width and content height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_setting, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.image.setBackgroundResource(list.get(position).getImage());
        holder.tv_name.setText(list.get(position).getName());
        // position is captured when the row is bound; the name is read from the current list only
        // when the row is tapped.
        holder.item_click.setOnClickListener(view -> {
            onClickListener.onClickListener(list.get(position).getName());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        AppCompatImageView image;
        @BindView(R.id.tv_name)
        AppCompatTextView tv_name;
        @BindView(R.id.item_click)
        LinearLayout item_click;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stays null until setOnClickListener is called.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClickListener(String name);
    }
}
