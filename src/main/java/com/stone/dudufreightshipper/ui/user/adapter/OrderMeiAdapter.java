/*
 * Shows a paged list of coal product orders in a RecyclerView, one card per order. Callers append
 * each loaded page through setDate, and they clear the backing list through getList when starting
 * again from page one, since setDate never removes rows. onBindViewHolder fills a recycled card
 * from the order at its position and attaches click handlers that show a notice or open that
 * order's detail screen.
 */
package com.stone.dudufreightshipper.ui.user.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.home.bean.OrderMeiListBean;
import com.stone.dudufreightshipper.ui.order.OrderMeiDetailctivity;

import java.util.ArrayList;
import java.util.List;

public class OrderMeiAdapter extends RecyclerView.Adapter<OrderMeiAdapter.ViewHolder> {

    /**
     * Backing list shared with callers through getList; its size is the item count.
     */
    List<OrderMeiListBean.ListBean> list = new ArrayList<>();

    /**
     * Appends rather than replaces, then redraws every row; an empty list only redraws.
     */
    public void setDate(List<OrderMeiListBean.ListBean> mList) {
        list.addAll(mList);
        notifyDataSetChanged();
    }

    public List<OrderMeiListBean.ListBean> getList() {
        return list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating without a parent leaves the root without layout params, so full-width,
        // content-height params are set by hand before the holder is built.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_order_mei, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_mobile.setText("订单号" + list.get(position).getId());
        holder.tv_title_mei.setText(list.get(position).getCoal_product_type() + "•" + list.get(position).getCoal_product_name());
        // The cast applies to create_time before the multiply, so the product is computed in long:
        // 1600000000 seconds becomes 1600000000000 milliseconds without int overflow.
        holder.tv_time.setText("下单时间：" + Util.time2((long) list.get(position).getCreate_time()*1000));
        holder.tv_send_city.setText("每吨价格：" + Util.getMoney(Double.valueOf(list.get(position).getPerton_price())) + "元/吨");
        holder.tv_get_city.setText("采购数量：" + (list.get(position).getAmount()) + "吨");
        holder.tv_money.setText("" + Util.getMoney(Double.valueOf(list.get(position).getTotal_price())));
        // The icon's click shows a fixed notice that this status reflects payment with the coal
        // plant, not the user's own payment.
        holder.image_p.setOnClickListener(view -> {
            ToastUtil.show("此状态代表和煤厂的支付状态，与用户的支付状态无关");
        });

        // A switch on a String compares with equals, so a null status throws. "1" and "4" share
        // one label in orange, "2" and "3" share another in green, and "5" gets a grey label.
        switch (list.get(position).getStatus()) {
            case "1":
            case "4":
                holder.tv_order_status.setText("未支付");
                holder.tv_order_status.setTextColor(Color.parseColor("#E6A23D"));

                break;
            case "2":
            case "3":
                holder.tv_order_status.setText("已支付");
                holder.tv_order_status.setTextColor(Color.parseColor("#67C23A"));

                break;
            case "5":
                holder.tv_order_status.setText("已退款");
                holder.tv_order_status.setTextColor(Color.parseColor("#666666"));

                break;
        }

        // Opens the detail screen with the id of the order at the position given when the row was
        // bound.
        holder.itemView.setOnClickListener(view -> {
            OrderMeiDetailctivity.open(holder.itemView.getContext(), list.get(position).getId());

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Bound through ButterKnife on construction, so every field below is set before
     * onBindViewHolder reads it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @BindView(R.id.card_view)
        CardView card_view;
        @BindView(R.id.tv_order_status)
        AppCompatTextView tv_order_status;
        @BindView(R.id.tv_title_mei)
        TextView tv_title_mei;
        @BindView(R.id.tv_mobile)
        AppCompatTextView tv_mobile;
        @BindView(R.id.iv_call_phone)
        ImageView iv_call_phone;
        @BindView(R.id.tv_time)
        AppCompatTextView tv_time;
        @BindView(R.id.tv_start_address)
        AppCompatTextView tv_send_city;
        @BindView(R.id.tv_start_details_address)
        AppCompatTextView tv_send_details_address;
        @BindView(R.id.tv_end_address)
        AppCompatTextView tv_get_city;
        @BindView(R.id.tv_end_details_address)
        AppCompatTextView tv_get_details_address;
        @BindView(R.id.tv_money)
        AppCompatTextView tv_money;
        @BindView(R.id.btn_ok)
        AppCompatTextView btn_ok;
        @BindView(R.id.lin_price)
        LinearLayout lin_price;
        @BindView(R.id.image_p)
        ImageView image_p;


    }

    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
    }

    /**
     * Callback taking an order id, stored by setOnClickListener.
     */
    OnClickListener onClickListener;

    public interface OnClickListener {
        void onClickListener(String id);
    }
}
