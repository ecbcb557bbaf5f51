/*
 * Collects a shipper's order form (route, loading time, cargo product, truck count, unit price and
 * optional fees) and posts it to create an order. Route, contacts and time arrive as intent extras
 * through open(), and initView shows them, fills the two-level cargo picker lists from the server
 * and calls getDate. getDate fetches the route distance and derives the default unit price and its
 * bounds, then price() redraws the totals. The minus and plus buttons change car_count or def and
 * call price() again, and submitOrder reads these same fields and the total text when the user
 * confirms.
 */
package com.stone.dudufreightshipper.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.http.Api;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.common.utiles.dialog.AlertDialogUtil;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.home.presenter.UsePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布订单
 */
public class SendOrderActivity extends BasePresenterActivity implements View.OnClickListener {
    @BindView(R.id.tv_send_city)
    AppCompatTextView tvSendCity;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_send_details_address)
    AppCompatTextView tvSendDetailsAddress;
    @BindView(R.id.tv_get_city)
    AppCompatTextView tvGetCity;
    @BindView(R.id.tv_get_details_address)
    AppCompatTextView tvGetDetailsAddress;
    @BindView(R.id.ed_car_num)
    AppCompatTextView edCarNum;
    @BindView(R.id.iv_car_num_jian)
    ImageView ivCarNumJian;
    @BindView(R.id.iv_car_num_add)
    ImageView ivCarNumAdd;
    @BindView(R.id.ed_one_price)
    AppCompatTextView edOnePrice; //多少钱
    @BindView(R.id.iv_price_jian)
    ImageView ivPriceJian;   //减钱
    @BindView(R.id.iv_price_add)
    ImageView ivPriceAdd;  //加钱
    @BindView(R.id.tv_money)
    AppCompatTextView tvMoney; //末尾金额
    @BindView(R.id.tv_unload_money)   //卸货金额
    EditText tvUnloadMoney;
    @BindView(R.id.ed_other_money)
    EditText edOtherMoney;
    @BindView(R.id.btn_submit)
    AppCompatTextView btnSubmit;
    @BindView(R.id.sw_open)
    Switch swOpen;
    @BindView(R.id.lin_sw_v)
    LinearLayout lin_sw_v;
    @BindView(R.id.tv_pay_way)
    AppCompatTextView tvPayWay;
    @BindView(R.id.tv_flag_4)
    AppCompatTextView tv_flag_4; //百分之多少

    @BindView(R.id.rel_goods_type)
    RelativeLayout rel_goods_type;
    @BindView(R.id.tv_type_money)
    AppCompatTextView tv_type_money;  //货物类型
    @BindView(R.id.tv_loading_money)
    EditText tv_Loading_money;  //装货金额

    @BindView(R.id.tv_money2)
    AppCompatTextView tv_money2;
    @BindView(R.id.tv_money_tg)
    AppCompatTextView tv_money_tg;

    @BindView(R.id.sw_open_drow)
    Switch sw_open_drow;
    @BindView(R.id.tv_open_drow)
    AppCompatTextView tv_open_drow;
    /**
     * 用车数量
     */
    int car_count = 1;
    /**
     * 单价调整步长
     */
    int step = 1;
    String goods_id;  //货物ID
    String coal_factory_id; //工厂id
    String coal_product_id;  //产品id
    String order_time;
    String timerStr;
    String from_name;
    String from_point;
    String from_adcode;
    String to_name;
    String to_point;
    String to_adcode;
    String to_person_name;  //收货人
    String to_person_mobile;  //收货人手机
    /**
     * Per-unit price multiplier from the common config, set in getDate and sent as price_factor.
     */
    private double priceFactor;
    /**
     * Current unit price; getDate sets it to ceil(priceFactor * distance), and the price buttons
     * move it by step within min and max.
     */
    int def;  //单价
    int max;  //最大
    int min;  //最小
    /**
     * Read from the global order-time config in initView and subtracted from the order time in
     * submitOrder to get cancel_time.
     */
    long defaultInterval;  //差时
    String user_to_address; //道路地址
    String user_form_address;
    String from_person_mobile;
    String from_person_name;
    /**
     * Route distance returned by calDistance; stays 0 until that call succeeds.
     */
    double distance;  //距离
    UsePresenter usePresenter;


    /**
     * Packs every argument into an extra under the same key name; initView reads the
     * coal_product_id extra into coal_factory_id, which only feeds the cargo type request.
     */
    public static void open(Context context, String goods_id, String order_time, String timerStr, String from_name, String from_point, String from_adcode,
                            String to_name, String to_point, String to_adcode, String to_person_name, String to_person_mobile, String user_to_address,
                            String user_form_address, String from_person_mobile, String from_person_name, String coal_product_id) {
        Intent intent = new Intent(context, SendOrderActivity.class);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("order_time", order_time);
        intent.putExtra("timerStr", timerStr);
        intent.putExtra("from_name", from_name);
        intent.putExtra("from_point", from_point);
        intent.putExtra("from_adcode", from_adcode);
        intent.putExtra("to_name", to_name);
        intent.putExtra("to_point", to_point);
        intent.putExtra("to_adcode", to_adcode);
        intent.putExtra("to_person_name", to_person_name);
        intent.putExtra("to_person_mobile", to_person_mobile);
        intent.putExtra("user_to_address", user_to_address);
        intent.putExtra("user_form_address", user_form_address);
        intent.putExtra("from_person_mobile", from_person_mobile);
        intent.putExtra("from_person_name", from_person_name);
        intent.putExtra("coal_product_id", coal_product_id);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_send_order;
    }

    /**
     * Reads the extras, renders the route and time, wires the switches and buttons, then starts
     * the distance and cargo type requests, whose results arrive asynchronously.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "填写订单");
        goods_id = getIntent().getStringExtra("goods_id");
        coal_factory_id = getIntent().getStringExtra("coal_product_id");
        order_time = getIntent().getStringExtra("order_time");
        timerStr = getIntent().getStringExtra("timerStr");
        from_name = getIntent().getStringExtra("from_name");
        from_point = getIntent().getStringExtra("from_point");
        from_adcode = getIntent().getStringExtra("from_adcode");
        user_form_address = getIntent().getStringExtra("user_form_address");
        to_name = getIntent().getStringExtra("to_name");
        to_point = getIntent().getStringExtra("to_point");
        to_adcode = getIntent().getStringExtra("to_adcode");
        to_person_name = getIntent().getStringExtra("to_person_name");
        from_person_mobile = getIntent().getStringExtra("from_person_mobile");
        from_person_name = getIntent().getStringExtra("from_person_name");
        to_person_mobile = getIntent().getStringExtra("to_person_mobile");
        user_to_address = getIntent().getStringExtra("user_to_address");
        usePresenter = new UsePresenter(SendOrderActivity.this);
        // One color span is attached to both address strings below; each label is the place name,
        // two spaces, then the road address.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#9909101A"));
        Spannable sb2 = new SpannableString(from_name + "  " + user_form_address);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
        // The 1.4x size span covers only the name, and the color span starts at name length + 2 to
        // skip the two spaces, so a 4-character name colors from index 6 to the end.
        sb2.setSpan(sizeSpan, 0, from_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb2.setSpan(colorSpan, from_name.length() + 2, user_form_address.length() + from_name.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        Spannable sb3 = new SpannableString(timerStr);
        RelativeSizeSpan sizeSpan3 = new RelativeSizeSpan(1.4f);
        sb3.setSpan(sizeSpan3, 0, timerStr.length(), Spannable.SPAN_COMPOSING);
        Spannable sb1 = new SpannableString(to_name + "  " + user_to_address);
        RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(1.4f);
        sb1.setSpan(sizeSpan1, 0, to_name.length(), Spannable.SPAN_COMPOSING);
        sb1.setSpan(colorSpan, to_name.length() + 2, user_to_address.length() + to_name.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvTime.setText(sb3);
        tvSendCity.setText(sb2);
        tvSendDetailsAddress.setText(user_form_address);
        // The road address is already part of the city label, so the separate detail views are
        // filled but hidden.
        tvSendDetailsAddress.setVisibility(View.GONE);
        tvGetDetailsAddress.setText(user_to_address);
        tvGetDetailsAddress.setVisibility(View.GONE);
        tvGetCity.setText(sb1);
        defaultInterval = UserStaticBean.getGlobalBean().getOrderTime().getDefaultInterval();
        // The fee inputs in lin_sw_v are shown only while this switch is on, and submitOrder sends
        // load, unload and other fees only when that block is visible.
        swOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                lin_sw_v.setVisibility(View.VISIBLE);
            } else {
                lin_sw_v.setVisibility(View.GONE);
            }
        });
        sw_open_drow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tv_open_drow.setText("允许");
            } else {
                tv_open_drow.setText("不允许");
            }
        });

        // car_count starts at 1, the lowest value the minus button allows.
        edCarNum.setText("" + car_count);
        getDate();//获取默认价格
        ivCarNumJian.setOnClickListener(this);
        ivCarNumAdd.setOnClickListener(this);
        ivPriceJian.setOnClickListener(this);  //减钱
        ivPriceAdd.setOnClickListener(this);  //加钱

        // throttleFirst drops any further taps within one second of a handled tap, so one burst of
        // clicks opens only one confirm dialog.
        addDisposable(RxView.clicks(btnSubmit)  //提交运单
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(obj -> {
                    // coal_product_id is set only by the picker callback, so submitting needs a
                    // cargo type chosen first.
                    if (coal_product_id == null || coal_product_id.isEmpty()) {
                        ToastUtil.show("请选择货物类型");
                    } else {
                        // The dialog shows the total computed by price(); only the confirm
                        // callback submits, and cancel does nothing.
                        new AlertDialogUtil().showOrder(getCurrentActivity(), tv_money_tg.getText().toString(), onConfirm -> {
                            submitOrder();
                        }, onCancel -> {
                        });
                    }
                }));
        // The picker opens only after the cargo type request has filled options1Items.
        rel_goods_type.setOnClickListener(view -> {
            if (options1Items != null && options1Items.size() > 0)
                showPickerView();
            else {
                ToastUtil.show("暂无货物类型");
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("coal_factory_id", "" + coal_factory_id);
        addDisposable(new Api().getInstanceGson().commonProductType(Util.body2(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.isSuccess()) {

                        // The response data is reserialized to JSON so it can be walked with
                        // org.json; "types" gives the first-level names in order.
                        JSONObject jsonObjectParent2 = new JSONObject(new Gson().toJson(bean.getData()));
                        JSONArray jsonArrayParent = jsonObjectParent2.getJSONArray("types");
                        for (int i = 0; i < jsonArrayParent.length(); i++) {
                            String name = jsonArrayParent.getString(i);
                            options1Items.add(name);
                        }
                        // The map key itself is discarded: the i-th pass reads the product list
                        // stored under the i-th type name, so options2Items and options2ItemsId
                        // stay index-aligned with options1Items, as the picker callback requires.
                        JSONObject productsByType = jsonObjectParent2.getJSONObject("type2coal_products");
                        Iterator<String> it = productsByType.keys();
                        int i = 0;
                        while (it.hasNext()) {
                            it.next();
                            List<String> option2 = new ArrayList<>();
                            List<String> option2_id = new ArrayList<>();
                            JSONArray products = productsByType.getJSONArray(options1Items.get(i));
                            // Each product supplies a display name and an id at the same index, so
                            // the chosen second-level position maps straight to an id.
                            for (int j = 0; j < products.length(); j++) {
                                JSONObject product = (JSONObject) products.get(j);
                                String name = product.get("name").toString();//名称
                                String id = product.get("id").toString();
                                option2.add(name);
                                option2_id.add(id);
                            }
                            i++;
                            options2Items.add((ArrayList<String>) option2);
                            options2ItemsId.add((ArrayList<String>) option2_id);
                        }
                    }
                }, throwable -> {
                    // Any failure, including a JSON lookup that throws inside the success handler,
                    // ends here with one generic toast.
                    ToastUtil.show("程序出现异常，请联系客服");
                }));

    }

    //货物类型
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Second-level product names per type, index-aligned with options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Product ids laid out exactly like options2Items; the picker callback reads the id from here.
     */
    private ArrayList<ArrayList<String>> options2ItemsId = new ArrayList<>();

    /**
     * Builds a two-column picker over the type and product lists, starting on the first entry of
     * each.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    // Shows "type • product" and stores the matching id; any index error is caught
                    // and logged, leaving the previous choice in place.
                    String tx = options1Items.get(options1)
                            + " • " + options2Items.get(options1).get(option2);
                    tv_type_money.setText(tx);
                    coal_product_id = options2ItemsId.get(options1).get(option2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setTitleText("货物类型").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).setContentTextSize(20).setSelectOptions(0, 0)
                .setLineSpacingMultiplier(3f).build();
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }


    /**
     * 提交订单
     */
    public void submitOrder() {
        // Expects order_time to turn into "yyyy-MM-dd HH:mm" once each "点" becomes ":" and its
        // final character is dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d = null;
        try {
            String st = order_time.replaceAll("点", ":");//替换字符串中的点为：
            st = st.substring(0, st.length() - 1);//去掉最后一个字符
            d = sdf.parse(st);//转时间
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long orderMillis = d.getTime();
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", "" + goods_id);
        params.put("coal_product_id", "" + coal_product_id);
        params.put("car_count", "" + car_count);//要车数量
        // Times are sent as whole seconds since the epoch; the division drops the milliseconds.
        long orderSeconds = orderMillis / 1000;
        params.put("order_time", "" + orderSeconds);//装货
        // defaultInterval is subtracted from a seconds value, so it is taken as seconds. For
        // example, orderSeconds = 1000000 with an interval of 3600 gives a cancel_time of 996400.
        params.put("cancel_time", "" + (orderSeconds - defaultInterval));//预约取消时间
        params.put("from_name", "" + from_name);
        params.put("from_point", "" + from_point);
        params.put("from_adcode", "" + from_adcode);
        params.put("to_name", "" + to_name);
        params.put("to_mark", "" + user_to_address);
        params.put("from_mark", "" + user_form_address);
        params.put("to_point", "" + to_point);
        params.put("to_adcode", "" + to_adcode);
        params.put("distance", "" + distance);
        params.put("to_person_name", "" + to_person_name);
        params.put("from_person_mobile", "" + from_person_mobile);
        params.put("from_person_name", "" + from_person_name);
        params.put("to_person_mobile", "" + to_person_mobile);
        // perton_fee is the unit price as adjusted by the buttons, and total_amount is the text
        // price() last wrote, so both reflect the latest button press.
        params.put("price_factor", "" + priceFactor);
        params.put("perton_fee", "" + def);//单价
        params.put("total_amount", "" + tv_money_tg.getText().toString());//总价
        // The visibility of lin_sw_v, set by swOpen, decides whether any fee keys are sent; an
        // empty input is sent as "0".
        if (lin_sw_v.getVisibility() == View.VISIBLE) {//是否开具运单
            if (tv_Loading_money.getText().toString().length() > 0) {//装货
                params.put("load_fee", "" + tv_Loading_money.getText().toString());//装货费
            } else {
                params.put("load_fee", "" + 0);//装货费
            }
            if (tvUnloadMoney.getText().toString().length() > 0) {//卸货
                params.put("unload_fee", "" + tvUnloadMoney.getText().toString());//卸货费
            } else {
                params.put("unload_fee", "" + 0);//卸货费
            }
            if (edOtherMoney.getText().toString().length() > 0) {//其他
                params.put("other_fee", "" + edOtherMoney.getText().toString());//其他
            } else {
                params.put("other_fee", "" + 0);//其他
            }

        }
        // Sends 1 or 0 from the driver-order switch, whose label the listener in initView keeps in
        // step.
        if (sw_open_drow.isChecked()) {
            params.put("isDriverLimit", "1");//是否允许司机接单
        } else {
            params.put("isDriverLimit", "0");//是否允许司机接单
        }
        // On success opens the order list and closes this screen; a failed response shows the
        // server's message.
        usePresenter.bossCreateOrder(Util.body(params), baseResponse -> {
            if (baseResponse.isSuccess()) {
                OrderActivity.open(getCurrentActivity());
                finish();
            } else {
                ToastUtil.show(baseResponse.getMessage());
            }
        }, throwable -> {
            ToastUtil.show("程序出现异常，请联系客服");
        });

    }

    /**
     * Sends both points to calDistance and, on success, derives all price values from the returned
     * distance before drawing them.
     */
    void getDate() {
        Map<String, String> params = new HashMap<>();
        params.put("from_point", from_point);
        params.put("to_point", to_point);
        usePresenter.calDistance(Util.body(params), baseResponse -> {
            if (baseResponse.isSuccess()) {
                distance = baseResponse.getData();
                priceFactor = UserStaticBean.getCommonConfigBean().getPriceFactor();
                // Bounds are rounded up: a min fee of 0.5 per unit at distance 101 gives
                // ceil(50.5) = 51.
                min = (int) Math.ceil(UserStaticBean.getCommonConfigBean().getMinPertonFee() * distance);
                max = (int) Math.ceil(UserStaticBean.getCommonConfigBean().getMaxPertonFee() * distance);
                def = (int) Math.ceil(priceFactor * distance);
                // price() runs only here after a successful response, so the total labels stay
                // empty until the distance arrives.
                price();
            } else {
                ToastUtil.show(baseResponse.getMessage());
            }
        }, throwable -> {
            ToastUtil.show("程序出现异常，请联系客服");
        });
    }

    /**
     * 33*用车单价*用车数量
     */
    void price() {
        // car_count is read back from the label text, which every count change rewrites before
        // calling price().
        String num = edCarNum.getText().toString();
        if (TextUtils.isEmpty(num)) {
            ToastUtil.show("请输入用车数量");
            return;
        }
        // For def = 5 and 2 cars the total is 33 * 5 * 2 = 330.00.
        double carPrice = 33.0 * def * Integer.valueOf(num);
        DecimalFormat df;
        if (carPrice > 1) {
            df = new DecimalFormat("0.00");
        } else {
            df = new DecimalFormat("0.00");
        }
        // A tax ratio of 0.09 shows as "9.00%" and, with a total of 330, a tax of 29.70; the tax
        // is only shown and not added to the total.
        tv_flag_4.setText("" + df.format(UserStaticBean.getBossAccountInfoBean().getTaxRatio() * 100) + "%");//税点
        String money2 = UserStaticBean.getBossAccountInfoBean().getTaxRatio() * carPrice + "";//税额
        tv_money2.setText("" + df.format(Double.valueOf(money2)));
        // tvMoney and tv_money_tg get the same total, and submitOrder and the confirm dialog read
        // tv_money_tg.
        edOnePrice.setText(df.format(def));
        tvMoney.setText(df.format(carPrice));
        tv_money_tg.setText(df.format(carPrice));
    }


    /**
     * Each button changes one value, rewrites its label where it has one and recomputes the
     * totals; a refused change only shows a toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_car_num_jian:
                // The car count never drops below 1; the plus button has no upper limit.
                if (car_count <= 1) {
                    ToastUtil.show("已到用车最小数量 ！");
                } else {
                    car_count--;
                    edCarNum.setText("" + car_count);
                    price();
                }
                break;
            case R.id.iv_car_num_add:
                car_count++;
                edCarNum.setText("" + car_count);
                price();
                break;
            case R.id.iv_price_jian:
                // Bounds are checked before each step, so a def inside min..max stays inside it;
                // with min = 51 and def = 51 the minus button is refused.
                if (def <= min) {
                    ToastUtil.show("已到最小价格");
                    return;
                }
                def = def - step;
                price();
                break;
            case R.id.iv_price_add:
                // Mirror of the lower bound: at def >= max the plus button is refused and the
                // total is left unchanged.
                if (def >= max) {
                    ToastUtil.show("已到最大价格");
                    return;
                }
                def = def + step;
                price();
                break;
        }
    }

    private void uploadUserGender(String sex) {
    }


}
