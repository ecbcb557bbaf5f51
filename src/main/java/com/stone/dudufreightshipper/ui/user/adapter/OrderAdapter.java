/*
 * Shows orders as cards in a RecyclerView, each with route, time, goods-and-fee or vehicle chips,
 * price and a status label. setDate appends pages to the backing list and redraws everything;
 * onBindViewHolder rebuilds each card from the order at its position, emptying and refilling the
 * chip group. The order's status code drives three places that must agree: the card click, the
 * action-button click and the final switch that sets the label and button visibility. Vehicle
 * names come from the global car list held in UserStaticBean.
 */
package com.stone.dudufreightshipper.ui.user.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.common.utiles.dialog.AlertDialogUtil;
import com.stone.dudufreightshipper.common.views.SKUViewGroup;
import com.stone.dudufreightshipper.ui.home.bean.ListMyOrdersBean;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.order.CancelOrderReasonActivity;
import com.stone.dudufreightshipper.ui.order.ConfirmanOrderActivity;
import com.stone.dudufreightshipper.ui.order.OrderMapActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    List<ListMyOrdersBean> list = new ArrayList<>();
    OnClickListener onClickListener;

    /**
     * Appends rather than replaces, so a first page needs the list cleared through getList
     * beforehand; items must not be null, and notifyDataSetChanged redraws all rows, not just the
     * new ones.
     */
    public void setDate(List<ListMyOrdersBean> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public List<ListMyOrdersBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params from the card XML are dropped; full width
        // and wrap-content height are set explicitly below.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_order, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so the chip group is emptied first; every chip shown on this card
        // is re-added in order below, and chips from the previous order never linger.
        holder.sku_group.removeAllViews();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MM-dd HH:mm");
        String format;
        //10位时间戳为秒，需转换为毫秒
        if (String.valueOf(list.get(position).getOrder_time()).length() == 10) {
            // Example: 1600000000 has ten digits and becomes 1600000000000; a 13-digit value goes
            // to the else branch and is used unchanged.
            format = dateFormat.format(new Date(Long.parseLong(String.valueOf(list.get(position).getOrder_time()
            * 1000L))));
        } else {
            format = dateFormat.format(new Date(Long.parseLong(String.valueOf(list.get(position).getOrder_time()))));
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#9909101A"));
        // Status 1000 is a reservation: the header shows its id instead of order_id, and the name
        // slot shows ongoing-plus-completed driver orders over the car count, e.g. 2/5.
        if (list.get(position).getStatus() == 1000) {
            holder.tv_mobile.setText("预约订单号：" + list.get(position).getId());
            holder.tv_name.setText(list.get(position).getOngoing_and_completed_driver_order_count() + "/" + list.get(position).getCar_count()
            );
        } else {
            // Other statuses show only the first character of the driver name, or nothing when the
            // name is null or empty, which also keeps substring from failing on an empty string.
            if (list.get(position).getDriverName() != null && list.get(position).getDriverName().length() > 0) {
                holder.tv_name.setText(list.get(position).getDriverName().substring(0, 1));
            } else {
                holder.tv_name.setText("");
            }
            holder.tv_mobile.setText("订单号：" + list.get(position).getOrder_id());
        }

        // Text is name, two spaces, mark. With name "AB" and mark "XYZ" the string is "AB  XYZ":
        // range 0–2 is enlarged 1.2 times and range 4–7 gets the color span; the +2 skips the
        // spaces. Name and mark must be non-null for these length offsets.
        Spannable sendCity = new SpannableString(list.get(position).getFrom_name() + "  " + list.get(position).getFrom_mark());
        sendCity.setSpan(new RelativeSizeSpan(1.2f), 0, list.get(position).getFrom_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sendCity.setSpan(colorSpan, list.get(position).getFrom_name().length() + 2, list.get(position).getFrom_name().length() + list.get(position).getFrom_mark().length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        Spannable time = new SpannableString(format);
        time.setSpan(new RelativeSizeSpan(1.2f), 0, format.length(), Spannable.SPAN_INTERMEDIATE);

        Spannable receiveCity = new SpannableString(list.get(position).getTo_name() + "  " + list.get(position).getTo_mark());
        receiveCity.setSpan(new RelativeSizeSpan(1.2f), 0, list.get(position).getTo_name().length(), Spannable.SPAN_INTERMEDIATE);
        receiveCity.setSpan(colorSpan, list.get(position).getTo_name().length() + 2, list.get(position).getTo_mark().length() + list.get(position).getTo_name().length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.tv_time.setText(time);
        holder.tv_send_city.setText(sendCity);
        holder.tv_get_city.setText(receiveCity);



        // Whichever branch runs below, both formats use pattern "0", so distance, fees and price
        // print as whole numbers rounded half-even, e.g. 3.6 becomes 4 and 12.5 becomes 12.
        DecimalFormat df1;
        DecimalFormat df00;

        if (list.get(position).getTotal_amount() > 900) {
            df1 = new DecimalFormat("0");
            df00 = new DecimalFormat("0");
        } else {
            df1 = new DecimalFormat("0");
            df00 = new DecimalFormat("0");
        }

        // No car type means a goods order: chips are the goods name (or a generic goods label when
        // empty), one chip per positive fee, and a no-fee chip when all three fees are zero;
        // otherwise the chips show vehicle name and count.
        if (list.get(position).getCar_type() == null || TextUtils.isEmpty(list.get(position).getCar_type())) {
            //设置商品信息
            if (list.get(position).getCoal_product_showname().isEmpty()) {
                holder.tv_goods_type.setText("货物");
            } else {
                holder.tv_goods_type.setText(list.get(position).getCoal_product_showname());
            }
            holder.sku_group.addView(holder.tv_goods_type);

            //设置金额信息
            if (list.get(position).getLoad_fee() > 0) {
                // A fee chip is made visible and added only when its fee is positive; otherwise it
                // is hidden, and because the group was emptied it is not re-added.
                holder.tv_other_money_1.setVisibility(View.VISIBLE);
                holder.tv_other_money_1.setText("装车费" + df00.format((list.get(position).getLoad_fee())));
                holder.sku_group.addView(holder.tv_other_money_1);
            } else {
                holder.tv_other_money_1.setVisibility(View.GONE);
            }

            if (list.get(position).getUnload_fee() > 0.0) {
                holder.tv_other_money_2.setVisibility(View.VISIBLE);
                holder.tv_other_money_2.setText("卸车费" + df00.format((list.get(position).getUnload_fee())));
                holder.sku_group.addView(holder.tv_other_money_2);

            } else {
                holder.tv_other_money_2.setVisibility(View.GONE);

            }

            if (list.get(position).getOther_fee() > 0) {
                holder.tv_other_money_3.setVisibility(View.VISIBLE);
                holder.tv_other_money_3.setText("其他费" + df00.format((list.get(position).getOther_fee())));
                holder.sku_group.addView(holder.tv_other_money_3);
            } else {
                holder.tv_other_money_3.setVisibility(View.GONE);

            }

            // When all three fees are exactly zero, the first fee chip is reused for the no-fee
            // label; the check above had hidden it, so it is shown again and added.
            if (list.get(position).getUnload_fee() == 0
                    && list.get(position).getLoad_fee() == 0
                    && list.get(position).getOther_fee() == 0) {
                holder.tv_other_money_1.setText("无费用");
                holder.tv_other_money_1.setVisibility(View.VISIBLE);
                holder.sku_group.addView(holder.tv_other_money_1);

            }

        } else {
            //显示车辆信息
            // Cleared first, so a car type missing from the list doesn't keep a recycled row's text.
            holder.tv_goods_type.setText("");
            // Linear scan of the global car list matching each code to car_type; the loop does not
            // stop at a match, so with duplicate codes the last matching name wins.
            for (int i = 0; i < UserStaticBean.getGlobalBean().getCars().size(); i++) {
                if (UserStaticBean.getGlobalBean().getCars().get(i).getCode().equals(list.get(position).getCar_type())) {
                    holder.tv_goods_type.setText(UserStaticBean.getGlobalBean().getCars().get(i).getName());
                }
            }

            holder.sku_group.addView(holder.tv_goods_type);


            //显示车辆数量
            holder.tv_other_money_1.setText("" + list.get(position).getCar_num());
            // The first fee chip doubles as the vehicle-count chip here, and the other two are
            // hidden so a recycled card cannot keep them visible.
            holder.tv_other_money_1.setVisibility(View.VISIBLE);
            holder.tv_other_money_2.setVisibility(View.GONE);
            holder.tv_other_money_3.setVisibility(View.GONE);

            holder.sku_group.addView(holder.tv_other_money_1);

        }

        //是否显示限制外来车辆
        if (list.get(position).getIsDriverLimit() == 1) {
            // An isDriverLimit of 1 hides the restriction chip; any other value shows the
            // restriction text as the last chip in the group.
            holder.tv_other_down.setVisibility(View.GONE);
        } else {
            holder.tv_other_down.setText("限制外来车辆进入");
            holder.tv_other_down.setVisibility(View.VISIBLE);
            holder.sku_group.addView(holder.tv_other_down);

        }


        String distance =df1.format(list.get(position).getDistance());
        String totalAmount =df1.format(list.get(position).getTotal_amount());
        // Shown price is the first related driver order's amount when that list has entries,
        // otherwise the order total; both go through the whole-number format.
        String money;
        if (list.get(position).getRelate_driver_order_list() != null
                && list.get(position).getRelate_driver_order_list().size() > 0) {
            money = df1.format(list.get(position).getRelate_driver_order_list().get(0).getAmount());

        } else {
            money = totalAmount;
        }

        holder.tv_distance.setText("(" + distance + "km)");
        holder.tv_money.setText("" + money);
        // Card tap reads the order at the position captured in this bind: statuses 50–700 except
        // 800, plus 10000, open the map screen, which needs the context to be an Activity for the
        // cast; 800 opens the confirm screen; other codes such as 1000 do nothing.
        holder.card_view.setOnClickListener(view -> {
            switch (list.get(position).getStatus()) {
                case 50:
                case 100:
                case 200:
                case 300:
                case 400:
                case 600:
                case 700:
                case 10000:
                    OrderMapActivity.open((Activity) holder.card_view.getContext(),
                            list.get(position).getOrder_id() + "", list.get(position).getBoss_order_id());
                    break;
                case 800:
                    ConfirmanOrderActivity.open(holder.card_view.getContext(),
                            list.get(position).getOrder_id() + "", list.get(position).getBoss_order_id(),true);
                    break;
                case 500:
                case 550:
                    OrderMapActivity.open((Activity) holder.card_view.getContext(),
                            list.get(position).getOrder_id() + "", list.get(position).getBoss_order_id());

                    break;

            }
        });

        // Tapping the phone icon opens a confirm dialog; confirming dials the contact from the
        // common config, read at confirm time, and cancelling does nothing.
        holder.iv_call_phone.setOnClickListener(view -> {
            new AlertDialogUtil().show(holder.iv_call_phone.getContext(),
                    "拨打电话", "联系客服", s -> Util.callPhone(holder.iv_call_phone.getContext(), UserStaticBean.getCommonConfigBean().getContact()), s -> {
                    });
        });


        // The action button opens the cancel-reason screen: statuses 50, 100 and 200 pass boss
        // order id and order id, 1000 passes the reservation id as text, and other statuses do
        // nothing, matching where the switch below shows the button.
        holder.btn_ok.setOnClickListener(view -> {
            switch (list.get(position).getStatus()) {
                case 50:
                case 100:
                case 200:
                    CancelOrderReasonActivity.open(holder.btn_ok.getContext(),
                            list.get(position).getBoss_order_id(), list.get(position).getOrder_id());

                    break;
                case 1000:
                    CancelOrderReasonActivity.open(holder.btn_ok.getContext(),
                            list.get(position).getId() + "");
                    break;
            }
        });
        // Label color and price row are reset before the switch because a recycled card may still
        // carry the color set for 10000 or the price row hidden for 1000 on an earlier bind.
        holder.tv_order_status.setTextColor(holder.tv_order_status.getResources().getColor(R.color.ff4173ff));
        holder.lin_price.setVisibility(View.VISIBLE);
        // Sets the status label and button visibility: only 50, 100, 200 and 1000 show the button;
        // 500, 550 and 600 set a button text but hide it, and 1000 also hides the price row.
        switch (list.get(position).getStatus()) {
            case 50:
                holder.btn_ok.setVisibility(View.VISIBLE);
                holder.tv_order_status.setText("待支付服务费");
                holder.btn_ok.setText("取消订单");
                break;
            case 100:

                holder.btn_ok.setVisibility(View.VISIBLE);
                holder.tv_order_status.setText("已接单");
                holder.btn_ok.setText("取消订单");
                break;
            case 200:
                holder.btn_ok.setVisibility(View.VISIBLE);
                holder.tv_order_status.setText("去接货");
                holder.btn_ok.setText("取消订单");

                break;
            case 300:
                holder.tv_order_status.setText("已接货");

                holder.btn_ok.setVisibility(View.GONE);

                break;
            case 400:
                holder.tv_order_status.setText("送货中");

                holder.btn_ok.setVisibility(View.GONE);
                break;
            case 500:
            case 550:
                holder.btn_ok.setText("确认收货");

                holder.tv_order_status.setText("等待确认收货");

                holder.btn_ok.setVisibility(View.GONE);
                break;

            case 600:
                holder.btn_ok.setText("是否支付货款");

                holder.tv_order_status.setText("已收货");
                holder.btn_ok.setVisibility(View.GONE);
                break;
            case 700:
                holder.tv_order_status.setText("等待司机确认收款");
                holder.btn_ok.setVisibility(View.GONE);
                break;

            case 800:
                holder.tv_order_status.setText("订单完成");

                holder.btn_ok.setVisibility(View.GONE);
                break;
            case 1000:
                holder.tv_order_status.setText("预约中");

                holder.btn_ok.setVisibility(View.VISIBLE);
                holder.btn_ok.setText("停止预约");
                holder.lin_price.setVisibility(View.GONE);
                break;
            case 10000:
                holder.btn_ok.setVisibility(View.GONE);
                holder.tv_order_status.setText("已取消");
                holder.tv_order_status.setTextColor(holder.tv_order_status.getResources().getColor(R.color.six6));
                break;
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClickListener(String s);
    }

    /**
     * Holds the card's views, filled by ButterKnife in the constructor; sku_group is the container
     * each bind refills with goods, fee, count and restriction chips.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        CardView card_view;



        @BindView(R.id.tv_order_status)
        AppCompatTextView tv_order_status;

        @BindView(R.id.tv_name)
        AppCompatTextView tv_name;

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

        @BindView(R.id.tv_goods_type)
        AppCompatTextView tv_goods_type;

        @BindView(R.id.tv_distance)
        AppCompatTextView tv_distance;

        @BindView(R.id.tv_other_money_1)
        AppCompatTextView tv_other_money_1;

        @BindView(R.id.tv_other_money_2)
        AppCompatTextView tv_other_money_2;

        @BindView(R.id.tv_other_money_3)
        AppCompatTextView tv_other_money_3;

        @BindView(R.id.btn_ok)
        AppCompatTextView btn_ok;

        @BindView(R.id.tv_other_down)
        AppCompatTextView tv_other_down;

        @BindView(R.id.lin_price)
        LinearLayout lin_price;

        @BindView(R.id.sku_group)
        SKUViewGroup sku_group;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
