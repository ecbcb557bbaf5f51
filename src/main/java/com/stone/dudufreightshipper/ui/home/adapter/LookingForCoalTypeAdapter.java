/*
 * Shows a row of coal-type tabs in a RecyclerView, each with a name and an indicator view that
 * appear highlighted when the bean's click flag is set. A tap only reports the position to the
 * registered OnClickListener; the adapter changes no flags itself, so the caller must update the
 * beans and notify for the highlight to move. setList swaps in a new list and refreshes.
 */
package com.stone.dudufreightshipper.ui.home.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.ui.home.bean.LookingForCoalTypeBean;

import java.util.ArrayList;
import java.util.List;

public class LookingForCoalTypeAdapter extends RecyclerView.Adapter<LookingForCoalTypeAdapter.ViewHolder> {

    List<LookingForCoalTypeBean> list=new ArrayList<>();

    public void setList(List<LookingForCoalTypeBean> list) {
        // Replaces the list reference, unlike the appending setter in LookingForCoalAdapter; the
        // caller's list is shared, not copied.
        this.list = list;
        notifyDataSetChanged();
    }

    public List<LookingForCoalTypeBean> getList() {
        return list;
    }

    OnClickListener onClickListener;
    public interface OnClickListener{
        void onClickListener(int position);
    }



    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    @NonNull
    @Override
    public LookingForCoalTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each tab is as wide as its content and as tall as the parent.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_order_coal_type,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new LookingForCoalTypeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LookingForCoalTypeAdapter.ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getName());
        // Both branches set colour and indicator visibility, so a recycled holder keeps no old
        // highlight.
        if (list.get(position).isClick()){
            holder.tv_name.setTextColor(Color.parseColor("#333333"));
            holder.view1.setVisibility(View.VISIBLE);
        }else{
            holder.tv_name.setTextColor(Color.parseColor("#666666"));
            holder.view1.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener((view)->{
            // Reports the position captured at bind time; the listener must be set before any tap
            // since it is called without a null check.
            onClickListener.onClickListener(position);
        });

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.view1)
        View view1;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
