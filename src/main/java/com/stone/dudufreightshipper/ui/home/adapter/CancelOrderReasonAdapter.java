/*
 * Shows a single-choice list of cancellation reasons in a RecyclerView, each row a title and a
 * check icon drawn from the bean's select flag. Tapping a row clears the flag on every bean, sets
 * it on the tapped one and hands that reason's text to the registered OnClickListener. The list is
 * held by reference, so the caller and getList see the selection state that taps leave behind.
 */
package com.stone.dudufreightshipper.ui.home.adapter;

import android.content.Context;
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
import com.stone.dudufreightshipper.ui.home.bean.CancelReasonBean;

import java.util.List;

public class CancelOrderReasonAdapter extends RecyclerView.Adapter<CancelOrderReasonAdapter.ViewHolder> {

    /**
     * Must be set through setOnClickListener before any row is tapped, because the click handler
     * calls it without a null check.
     */
    OnClickListener onClickListener;

    /**
     * Returns the backing list itself, so callers can read which bean has its select flag set
     * after a tap.
     */
    public List<CancelReasonBean> getList() {
        return list;
    }

    private List<CancelReasonBean> list;
    private Context mcontext;

    public CancelOrderReasonAdapter(Context mcontext, List<CancelReasonBean> list) {
        // Kept by reference, not copied; changes made to it elsewhere show up at the next bind.
        this.list=list;
        this.mcontext=mcontext;
    }


    public interface  OnClickListener{
        void onClickListener(String reason);
    }

    @NonNull
    @Override
    public CancelOrderReasonAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are dropped; the next line
        // supplies full width and content height instead.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel_order_reason_view,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CancelOrderReasonAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CancelOrderReasonAdapter.ViewHolder holder, int position) {

        holder.tv_title.setText(list.get(position).getReason());
        // Both branches set an icon, so a recycled holder never keeps the previous row's check
        // state.
        if(list.get(position).isSelect()){
            holder.image.setImageResource(R.mipmap.select_true);
        }else{
            holder.image.setImageResource(R.mipmap.select_false);
        }

        holder.item_click.setOnClickListener((view)->{
            // single choice: clear all, then select the tapped reason
            for (int i=0;i<list.size();i++){
                list.get(i).setSelect(false);
            }
            list.get(position).setSelect(true);
            // Only the reason text is passed, not the position or bean.
            onClickListener.onClickListener( list.get(position).getReason());
        });



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the ViewBinding class for this holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.item_click)
        LinearLayout item_click;

        @BindView(R.id.tv_title)
        AppCompatTextView tv_title;
        @BindView(R.id.iv_choose)
        AppCompatImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
