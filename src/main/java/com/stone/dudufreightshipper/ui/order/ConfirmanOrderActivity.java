/*
 * Shows the settlement of one driver order and, unless opened read-only, lets the shipper confirm
 * receipt. initView sends two independent requests. getDriverOrderDetail fills the header: order
 * id, time, route and status. driverDetail fills the money rows and keeps the DriverDetailBean for
 * the weigh-ticket link. The two can arrive in either order because each fills only its own views.
 * received() posts UpdateStatus, sets result 2002 and closes.
 */
package com.stone.dudufreightshipper.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.event.UpdateStatus;
import com.stone.dudufreightshipper.ui.home.bean.DriverDetailBean;
import com.stone.dudufreightshipper.ui.home.bean.DriverOrderDetailBean;
import com.stone.dudufreightshipper.ui.home.presenter.UsePresenter;
import com.stone.dudufreightshipper.ui.user.LookWeighTonActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

/**
 * The settlement of one delivered driver order: route, tonnage, unit price, fees and totals, and
 * the unloading weigh ticket. Unless read-only, 确认收货 confirms receipt and answers 2002.
 */
public class ConfirmanOrderActivity extends BasePresenterActivity {
    @BindView(R.id.tv_order_code)
    AppCompatTextView tvOrderCode;
    @BindView(R.id.tv_pay_way)
    AppCompatTextView tvPayWay;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_send_city)
    AppCompatTextView tvSendCity;
    @BindView(R.id.tv_get_city)
    AppCompatTextView tvGetCity;
    @BindView(R.id.tv_money_tg)
    AppCompatTextView tvMoneyTg;
    @BindView(R.id.tv_money)
    AppCompatTextView tv_money;
    @BindView(R.id.tv_money_s)
    AppCompatTextView tv_money_s;
    @BindView(R.id.btn_submit)
    AppCompatTextView btnSubmit;
    @BindView(R.id.tv_flag_3_s)
    AppCompatTextView tv_flag_3_s;
    @BindView(R.id.tv_weighing_list)
    AppCompatTextView tv_weighing_list;
    @BindView(R.id.tv_ton_2)
    AppCompatTextView tv_ton_2;
    @BindView(R.id.tv_unit_price)
    AppCompatTextView tv_unit_price;
    @BindView(R.id.tv_loading_money)
    AppCompatTextView tv_loading_money;
    @BindView(R.id.tv_unload_money)
    AppCompatTextView tv_unload_money;
    @BindView(R.id.ed_other_money)
    AppCompatTextView ed_other_money;
    @BindView(R.id.tv_open_drow)
    AppCompatTextView tv_open_drow;
    @BindView(R.id.lin_tuo1)
    LinearLayout lin_tuo1;
    @BindView(R.id.lin_tuo2)
    LinearLayout lin_tuo2;

    UsePresenter usePresenter;
    /**
     * Taken from the "id" extra. Both requests and received() send it.
     */
    String op_driver_order_id;
    /**
     * Null until driverDetail succeeds. The weigh-ticket click does nothing while it is null.
     */
    DriverDetailBean detail;

    /**
     * flag true shows a completed order read-only. From an Activity it starts for a result
     * (request 200), so the caller hears 2002 after the receipt is confirmed.
     */
    public static void open(Context context, String driverOrderId, String bossOrderId, boolean flag) {
        Intent intent = new Intent(context, ConfirmanOrderActivity.class);
        intent.putExtra("id", driverOrderId);
        intent.putExtra("boss_order_id", bossOrderId);
        intent.putExtra("flag", flag);
        // Only an Activity context can get the 2002 result. From any other context the screen
        // opens without a result.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 200);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_confirman_order;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // A missing extra counts as false, so the screen defaults to the confirmable mode with the
        // submit button shown.
        boolean flag = getIntent().getBooleanExtra("flag", false);
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), flag ? "订单详情" : "确认收货");
        op_driver_order_id = getIntent().getStringExtra("id");
        usePresenter = new UsePresenter(this);
        btnSubmit.setVisibility(flag ? View.GONE : View.VISIBLE);
        // The listener is set even in read-only mode. It cannot fire there because the button is
        // GONE.
        btnSubmit.setOnClickListener(v -> received());
        tv_open_drow.setOnClickListener(v -> {
            // Both fee rows follow lin_tuo1's current state, so they always toggle together. The
            // label reads 收起 while they are shown and 展开 while hidden.
            int visibility = lin_tuo1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            lin_tuo1.setVisibility(visibility);
            lin_tuo2.setVisibility(visibility);
            tv_open_drow.setText(visibility == View.VISIBLE ? "收起" : "展开");
        });
        tv_weighing_list.setOnClickListener(v -> {
            if (detail != null) {
                // Passes the unloading tonnage as text, plus the unloading weigh-ticket picture.
                LookWeighTonActivity.open(getCurrentActivity(), detail.getTon_after() + "", detail.getTon_pic_after());
            }
        });

        Map<String, String> map = new HashMap<>();
        map.put("op_driver_order_id", op_driver_order_id);
        usePresenter.getDriverOrderDetail(Util.body(map), response -> {
            if (response.isSuccess()) {
                DriverOrderDetailBean data = response.getData();
                long time = data.getBoss_order().getOrder_time();
                tvOrderCode.setText("订单号：" + data.getId());
                // A 10-digit value is taken as seconds and multiplied by 1000. Any other length is
                // used as milliseconds unchanged. For example, a 10-digit value t becomes t × 1000
                // before formatting as yyyy-MM-dd HH:mm.
                tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(String.valueOf(time).length() == 10 ? time * 1000L : time)));
                tvSendCity.setText(data.getBoss_order().getFrom_name());
                tvGetCity.setText(data.getBoss_order().getTo_name());
                // Status 800 reads 已完成; every other status reads 待确认收货.
                tv_flag_3_s.setText(data.getStatus() == 800 ? "已完成" : "待确认收货");
            } else {
                ToastUtil.show(response.getMessage());
            }
        }, e -> {
        });

        Map<String, String> params = new HashMap<>();
        params.put("driver_order_id", op_driver_order_id);
        // Unlike the first request, this one uses driver_order_id as the key and also sends the
        // boss order id from the extra.
        params.put("boss_order_id", getIntent().getStringExtra("boss_order_id"));
        usePresenter.driverDetail(Util.body(params), response -> {
            if (response.isSuccess()) {
                detail = response.getData();
                // The payment method is a fixed label, not read from the response.
                tvPayWay.setText("余额支付");
                tv_ton_2.setText(detail.getTon_after() + "吨");
                tv_unit_price.setText(Util.getMoney(detail.getPerton_fee()) + "元/吨");
                tv_loading_money.setText(Util.getMoney(detail.getBoss_order().getLoad_fee()) + "元");
                tv_unload_money.setText(Util.getMoney(detail.getBoss_order().getUnload_fee()) + "元");
                ed_other_money.setText(Util.getMoney(detail.getBoss_order().getOther_fee()) + "元");
                // Every amount goes through Util.getMoney. tv_money, tvMoneyTg and tv_money_s take
                // amount, tax_amount and total_amount respectively.
                tv_money.setText(Util.getMoney(detail.getAmount()));
                tvMoneyTg.setText(Util.getMoney(detail.getTax_amount()));
                tv_money_s.setText(Util.getMoney(detail.getTotal_amount()));
            } else {
                ToastUtil.show(response.getMessage());
            }
        }, e -> {
        });
    }

    /**
     * On success the order lists and the map screen hear UpdateStatus, and the caller gets 2002.
     */
    private void received() {
        Map<String, String> map = new HashMap<>();
        map.put("op_driver_order_id", op_driver_order_id);
        usePresenter.received(Util.body(map), response -> {
            // The server's message is shown whether or not the call succeeded. A failure keeps the
            // screen open for another try.
            ToastUtil.show(response.getMessage());
            if (response.isSuccess()) {
                EventBus.getDefault().post(new UpdateStatus());
                // setResult must come before finish so the caller's onActivityResult receives
                // 2002.
                setResult(2002);
                finish();
            }
        }, e -> {
        });
    }
}
