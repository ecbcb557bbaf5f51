/*
 * Shows balance-detail entries in a RecyclerView, one row per entry with amount, time and
 * description. Callers feed pages through setDate, which appends to the backing list and redraws
 * all rows. getItemCount and onBindViewHolder read that same list by position, and each holder
 * gets its text views from ButterKnife when it is built.
 */
package com.stone.dudufreightshipper.ui.user.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.ui.home.bean.MyEaringBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *余额明细
 */
public class BudgetAdapter extends RecyclerView.Adapter<BudgetAdapter.ViewHolder> {
    List<MyEaringBean.ListBean> list = new ArrayList<>();
    OnClickListener onClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params from the row XML are dropped; the next step
        // gives the row full width and content height instead.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_budget_view, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        // Creation time is taken as seconds and scaled to milliseconds, e.g. 1600000000 becomes
        // 1600000000000, then shown as month-day hour:minute in the device's default time zone.
        String format = dateFormat.format(new Date(Long.parseLong(String.valueOf(list.get(position).getCreateTime()*1000L))));
        holder.tvMoney.setText(""+list.get(position).getAmount());
        holder.tvTime.setText(""+format);
        holder.tvAccountNumber.setText(list.get(position).getDescription());
           }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends a page to the list; the caller clears it for the first page. The list must not be
     * null.
     */
    public void setDate(List<MyEaringBean.ListBean> items){
        list.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, not a copy, so clearing it through this reference empties
     * the adapter; rows only redraw after a notify call.
     */
    public List<MyEaringBean.ListBean> getList() {
        return list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onClickListener(String string);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMoney)
        AppCompatTextView tvMoney;
        @BindView(R.id.tvTime)
        AppCompatTextView tvTime;
        @BindView(R.id.tvAccountNumber)
        AppCompatTextView tvAccountNumber;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the three annotated fields from itemView here; they stay null
            // until this call returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
