/*
 * Shows one freight order on an AMap map, with its addresses, order time, charges, status label
 * and a status-dependent action button. On each onStart, pull tap or UpdateStatus event, the order
 * detail is fetched into data, driverListBean, driver, status, ton and ton_pic, and then initDate
 * runs. initDate parses the coordinates and draws markers, sets the title-bar text, and calls
 * getData for the unloading weight, per-ton price and total. It then fills the views in setData
 * and asks for a driving route; the route callback redraws the map. The integer status is the
 * shared state that picks labels, button actions, the weigh-slip menu, the car marker and the
 * route endpoints. initView creates the presenter, map, route search and pay dialog that every
 * later step uses, and the MapView needs the activity lifecycle forwarded to it.
 */
package com.stone.dudufreightshipper.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.base.IEventBus;
import com.stone.dudufreightshipper.common.utiles.DeviceUtil;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.common.utiles.dialog.AlertDialogUtil;
import com.stone.dudufreightshipper.common.utiles.dialog.PayDialogFragment;
import com.stone.dudufreightshipper.common.utiles.popup.WeighPopup;
import com.stone.dudufreightshipper.common.views.SKUViewGroup;
import com.stone.dudufreightshipper.ui.event.UpdateStatus;
import com.stone.dudufreightshipper.ui.home.bean.DriverOrderDetailBean;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.home.presenter.UsePresenter;
import com.stone.dudufreightshipper.ui.order.comment.AMapUtil;
import com.stone.dudufreightshipper.ui.order.comment.TruckRouteColorfulOverLay;
import com.stone.dudufreightshipper.ui.user.LookWeighTonActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import tticar.statusbar.StatusBarHelper;

public class OrderMapActivity extends BasePresenterActivity implements View.OnClickListener, RouteSearch.OnRouteSearchListener, IEventBus {

    /**
     * Loading weight and loading weigh-slip picture, copied as strings from the detail response;
     * op_driver_order_id is reread from the "id" extra before each detail fetch and is also the id
     * that confirmPay sends.
     */
    String ton, op_driver_order_id, ton_pic;

    @BindView(R.id.top_right_text)
    AppCompatTextView top_right_text;
    @BindView(R.id.iv_call_phone)
    ImageView iv_call_phone;

    @BindView(R.id.tv_name)
    AppCompatTextView tv_name;
    @BindView(R.id.tv_mobile)
    AppCompatTextView tv_mobile;

    @BindView(R.id.tv_start_address)
    AppCompatTextView tv_send_city;

    @BindView(R.id.tv_end_address)
    AppCompatTextView tv_get_city;
    @BindView(R.id.tv_end_details_address)
    AppCompatTextView tv_get_details_address;

    @BindView(R.id.tv_start_details_address)
    AppCompatTextView tv_send_details_address;

    @BindView(R.id.sku_group)
    SKUViewGroup sku_group;


    @BindView(R.id.tv_order_status)
    AppCompatTextView tv_order_status;


    @BindView(R.id.tv_other_money_1)
    AppCompatTextView tv_other_money_1;


    @BindView(R.id.tv_money)
    AppCompatTextView tv_money;

    private WeighPopup weighPopup;

    @BindView(R.id.tv_other_money_2)
    AppCompatTextView tv_other_money_2;


    @BindView(R.id.tv_time)
    AppCompatTextView tv_time;

    @BindView(R.id.tv_distance)
    AppCompatTextView tv_distance;


    @BindView(R.id.tv_other_money_3)
    AppCompatTextView tv_other_money_3;
    @BindView(R.id.tv_other_down)
    AppCompatTextView tv_other_down;

    @BindView(R.id.tv_goods_type)
    AppCompatTextView tv_goods_type;


    @BindView(R.id.im_pull)
    AppCompatImageView im_pull;
    /**
     * Created in initView; every network call in this activity goes through it with a body built
     * by Util.body from a string map.
     */
    UsePresenter usePresenter;

    /**
     * Status code from the last detail fetch, or 700 after confirmPay succeeds; it decides the
     * title-bar action, status label, button behaviour, car marker and route endpoints.
     */
    private int status;

    /**
     * Unloading weight and slip picture, set only by getData's response; until that response
     * arrives ton_pic_after is null, so the weigh popup hides its unloading entry.
     */
    private double ton_after;
    private String ton_pic_after;


    @BindView(R.id.btn_ok)
    AppCompatTextView btn_ok;


    @BindView(R.id.map)
    MapView mapView;
    private AMap aMap;
    private RouteSearch mRouteSearch;
    /**
     * Holds the last successful driving route result, from which the first path is drawn.
     */
    private DriveRouteResult truckRouteResult;

    /**
     * Built once in initView; getData hands it the driver and total amount, and dismissing it
     * calls confirmPay.
     */
    private PayDialogFragment payDialogFragment;

    /**
     * Loading point parsed from from_point; mEndPoint is always assigned in the same step, so a
     * non-null start means both are set.
     */
    private LatLonPoint mStartPoint;

    private LatLonPoint mEndPoint;

    /**
     * These three are replaced together on each successful detail fetch and must be assigned
     * before initDate reads them.
     */
    private DriverOrderDetailBean.BossOrderBean driverListBean;
    DriverOrderDetailBean data;
    DriverOrderDetailBean.DriverBean driver;

    /**
     * Pattern "0" prints no decimals, so a per-ton fee of 85.6 shows as "86"; setData declares its
     * own local formatter for the distance.
     */
    DecimalFormat df = new DecimalFormat("0");

    /**
     * bossOrderId is stored as the boss order id that getData sends.
     */
    public static void open(Activity activity, String driverOrderId, String bossOrderId) {
        // Both ids travel as extras: "id" is reread on every detail fetch, while "boss_order_id"
        // is read only by getData.
        Intent intent = new Intent(activity, OrderMapActivity.class);
        intent.putExtra("id", driverOrderId);
        intent.putExtra("boss_order_id", bossOrderId);
        activity.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "运送货物");

        // MapView must receive onCreate with the saved state before getMap is used; the lifecycle
        // overrides below forward the remaining events.
        mapView.onCreate(savedInstanceState);
        usePresenter = new UsePresenter(this);
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        top_right_text.setOnClickListener(this);
        im_pull.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        // Route results come back asynchronously to this activity's onDriveRouteSearched.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        if (payDialogFragment == null) {
            payDialogFragment = PayDialogFragment.newInstance();
        }
        // The id is read when the dialog is dismissed, so confirmPay uses whatever order id the
        // latest fetch stored.
        payDialogFragment.setDismissPay(() -> {

            confirmPay(op_driver_order_id + "");

        });
        // Emptied here and refilled by setData once the order detail arrives.
        sku_group.removeAllViews();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart also runs when the user returns from the confirm or cancel screens, so the order
        // is refetched and the screen rebuilt each time.
        op_driver_order_id = getIntent().getStringExtra("id");
        Map<String, String> map = new HashMap<>();
        map.put("op_driver_order_id", op_driver_order_id);
        // A response that is not a success changes nothing, and a request error is only logged;
        // the views keep their previous contents.
        usePresenter.getDriverOrderDetail(Util.body(map), (response -> {
            if (response.isSuccess()) {
                data = response.getData();
                driverListBean = response.getData().getBoss_order();
                ton = response.getData().getTon() + "";
                ton_pic = response.getData().getTon_pic() + "";
                status = response.getData().getStatus();
                driver = response.getData().getDriver();
                // Runs only after every field above is assigned, because initDate and the methods
                // it calls read all of them.
                initDate();
            }
        }), e -> {
            Log.d("TAG", e.getMessage());
        });


    }
    /**
     * 初始化界面
     */
    public void initDate() {
        // Points are "longitude,latitude" strings, so index 1 becomes the latitude: "116.4,39.9"
        // gives latitude 39.9 and longitude 116.4.
        if (!TextUtils.isEmpty(driverListBean.getFrom_point()) && !TextUtils.isEmpty(driverListBean.getTo_point())) {
            String from_point = driverListBean.getFrom_point();
            String to_point = driverListBean.getTo_point();
            String[] from_points = from_point.split(",");
            String[] to_points = to_point.split(",");
            mStartPoint = new LatLonPoint(Double.valueOf(from_points[1]), Double.valueOf(from_points[0]));
            mEndPoint = new LatLonPoint(Double.valueOf(to_points[1]), Double.valueOf(to_points[0]));
            setfromandtoMarker();

        }

        // Only status 50 and statuses 300 to 800 set a title-bar action; other codes leave the
        // right text as it was.
        switch (status) {
            case 50:
                Util.setRightTextVisible(getCurrentActivity(), "取消订单");
                break;
            case 300:
            case 400:
            case 500:
            case 600:
            case 700:
            case 800:
                Util.setRightTextVisible(getCurrentActivity(), "过磅单");

                break;

        }
        // getData is asynchronous; its response can arrive after setData has already run.
        getData();

        // setData comes before searchRouteResult because status() clears the map and redraws the
        // start and end markers, so the car marker and route request have to follow that clear.
        if (driverListBean != null) {
            setData();
            searchRouteResult(status);

        }
    }

    @SuppressLint("SetTextI18n")
    void setData() {
        tv_name.setText(driver.getName());
        tv_mobile.setText("订单号" + data.getId());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time_asd;
        // 10 位为秒级时间戳，需换算成毫秒
        if (String.valueOf(data.getBoss_order().getOrder_time()).length() == 10) {
            // A value such as 1234567890 becomes 1234567890000 ms; a value of any other length is
            // formatted as milliseconds as it stands.
            time_asd = simpleDateFormat.format(new Date(Long.parseLong(String.valueOf(data.getBoss_order().getOrder_time() * 1000L))));
        } else {
            time_asd = simpleDateFormat.format(new Date(Long.parseLong(String.valueOf(data.getBoss_order().getOrder_time()))));
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#9909101A"));
        // Name and mark are joined by two spaces. For name "AB" and mark "xyz" the text is "AB
        // xyz": the name is enlarged over indexes 0 to 2 and the mark is tinted over 4 to 7.
        Spannable spannable = new SpannableString(driverListBean.getFrom_name() + "  " + driverListBean.getFrom_mark());
        spannable.setSpan(new RelativeSizeSpan(1.2f), 0, driverListBean.getFrom_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(foregroundColorSpan, driverListBean.getFrom_name().length() + 2, driverListBean.getFrom_name().length() + driverListBean.getFrom_mark().length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        Spannable spannabl1 = new SpannableString(time_asd);
        // The whole time string is enlarged, with nothing tinted.
        spannabl1.setSpan(new RelativeSizeSpan(1.2f), 0, time_asd.length(), Spanned.SPAN_COMPOSING);

        Spannable spannabl2 = new SpannableString(driverListBean.getTo_name() + "  " + driverListBean.getTo_mark());
        spannabl2.setSpan(new RelativeSizeSpan(1.2f), 0, driverListBean.getTo_name().length(), Spanned.SPAN_COMPOSING);
        spannabl2.setSpan(foregroundColorSpan, driverListBean.getTo_name().length() + 2, driverListBean.getTo_name().length() + driverListBean.getTo_mark().length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tv_time.setText(spannabl1);
        tv_send_city.setText(spannable);
        tv_get_city.setText(spannabl2);


        // The same bound TextViews are added on every call, and Android's addView refuses a child
        // that already has a parent, so the group has to be emptied first.
        sku_group.removeAllViews();
        // A driver with a car type shows the car name and plate; otherwise the chips show the
        // goods name and the fees.
        if (driver.getCar_type() != null && !TextUtils.isEmpty(driver.getCar_type())) {
            // The cars list is scanned by code and the last match wins; if no code matches,
            // tv_goods_type keeps its earlier text.
            for (int i = 0; i < UserStaticBean.getGlobalBean().getCars().size(); i++) {
                if (UserStaticBean.getGlobalBean().getCars().get(i).getCode().equals(driver.getCar_type())) {
                    tv_goods_type.setText(UserStaticBean.getGlobalBean().getCars().get(i).getName());

                }
            }
            sku_group.addView(tv_goods_type);
            tv_other_money_1.setText(driver.getCar_num());
            sku_group.addView(tv_other_money_1);

            tv_other_money_1.setVisibility(View.VISIBLE);
            tv_other_money_2.setVisibility(View.GONE);
            tv_other_money_3.setVisibility(View.GONE);


        } else {
            if (driverListBean.getCoal_product_showname().isEmpty()) {
                tv_goods_type.setText("货物");
            } else {
                tv_goods_type.setText(driverListBean.getCoal_product_showname());
            }

            sku_group.addView(tv_goods_type);

            // Each fee gets a chip only when it is above zero.
            if (driverListBean.getLoad_fee() > 0) {
                tv_other_money_1.setVisibility(View.VISIBLE);
                tv_other_money_1.setText(driverListBean.getLoad_fee() + "");

                tv_other_money_1.setText("装车费" + driverListBean.getLoad_fee());
                sku_group.addView(tv_other_money_1);
            } else {
                tv_other_money_1.setVisibility(View.GONE);
            }

            if (driverListBean.getUnload_fee() > 0) {
                tv_other_money_2.setVisibility(View.VISIBLE);
                tv_other_money_2.setText("卸车费" + driverListBean.getUnload_fee());

                sku_group.addView(tv_other_money_2);
            } else {
                tv_other_money_2.setVisibility(View.GONE);
            }

            if (driverListBean.getOther_fee() > 0) {
                tv_other_money_3.setVisibility(View.VISIBLE);
                tv_other_money_3.setText("其他费" + driverListBean.getOther_fee());

                sku_group.addView(tv_other_money_3);
            } else {
                tv_other_money_3.setVisibility(View.GONE);
            }

            // When all three fees are exactly zero, tv_other_money_1 is reused as the "无费用" chip;
            // a negative fee neither shows a chip nor counts as zero here.
            if (driverListBean.getUnload_fee() == 0 && driverListBean.getLoad_fee() == 0 && driverListBean.getOther_fee() == 0) {
                tv_other_money_1.setText("无费用");
                tv_other_money_1.setVisibility(View.VISIBLE);
                sku_group.addView(tv_other_money_1);

            }


        }


        // A value of 1 hides the restriction note; any other value appends it as a chip.
        if (driverListBean.getIsDriverLimit() == 1) {
            tv_other_down.setVisibility(View.GONE);
        } else {
            tv_other_down.setText("限制外来车辆进入");
            tv_other_down.setVisibility(View.VISIBLE);
            sku_group.addView(tv_other_down);
        }


        // DecimalFormat rounds half to even, so 12.5 km shows as "(12km)" and 13.5 km as "(14km)".
        DecimalFormat df = new DecimalFormat("#0");

        String distance_new = df.format(driverListBean.getDistance());

        tv_distance.setText("(" + distance_new + "km)");


        // The listener is replaced on each setData; the dialog's confirm action dials the contact
        // number from the common config.
        iv_call_phone.setOnClickListener(v -> {
            AlertDialogUtil util = new AlertDialogUtil();
            util.show(this, "拨打电话", "联系客服", text -> {
                        Util.callPhone(getCurrentActivity(), UserStaticBean.getCommonConfigBean().getContact());
                    }, text -> {
                    }
            );
        });


        // status() is called last because it clears the map and redraws the markers.
        status();


    }


    /**
     * Requests the driver order by both intent ids to get the unloading weight data, the per-ton
     * fee and the total amount.
     */
    public void getData() {
        Map<String, String> params = new HashMap();
        params.put("driver_order_id", getIntent().getStringExtra("id"));
        params.put("boss_order_id", getIntent().getStringExtra("boss_order_id"));
        usePresenter.driverDetail(Util.body(params), response -> {

            if (response.isSuccess()) {
                // These fields feed the weigh popup's unloading entry and whether that entry is
                // shown.
                ton_after = response.getData().getTon_after();
                ton_pic_after = response.getData().getTon_pic_after();
                tv_money.setText(df.format(response.getData().getPerton_fee()));
                // Uses the driver field as it stands when the response arrives; the total is
                // passed through Util.getMoney before the pay dialog gets it.
                payDialogFragment.setDriver(driver, Util.getMoney(response.getData().getTotal_amount()));

            } else {
                ToastUtil.show(response.getMessage());

            }

        }, e -> {
            Log.d("TAG", "", e);
        });


    }

    /**
     * 状态变化界面
     */


    private void status() {


        // Maps each status code to a label and to the visibility and text of the action button;
        // onClick decides what the button does.
        switch (status) {
            case 50:
                tv_order_status.setText("待支付（信息服务费）");
                btn_ok.setVisibility(View.GONE);
                break;
            case 100:
                tv_order_status.setText("已支付信息服务费");
                btn_ok.setVisibility(View.GONE);
                break;
            case 200:
                tv_order_status.setText("司机接货中");
                btn_ok.setVisibility(View.GONE);
                break;
            case 300:

                tv_order_status.setText("货物已装车");
                btn_ok.setVisibility(View.GONE);

                break;
            case 400:
                tv_order_status.setText("送货中");
                btn_ok.setVisibility(View.GONE);
                break;
            case 500:
            // 550 is treated the same as 500 for both the label and the button.
            case 550:
                tv_order_status.setText("待确认收货");
                btn_ok.setVisibility(View.VISIBLE);
                btn_ok.setText("确认收货");
                break;
            case 600:
                tv_order_status.setText("待支付货款");
                btn_ok.setVisibility(View.VISIBLE);
                btn_ok.setText("支付货款");

                break;
            case 700:
                tv_order_status.setText("待确认收款");
                btn_ok.setVisibility(View.VISIBLE);
                btn_ok.setText("待司机确认收款");

                break;
            case 800:
                tv_order_status.setText("已完成");
                btn_ok.setVisibility(View.GONE);

                break;
            case 1000:
                tv_order_status.setText("预约中");
                btn_ok.setVisibility(View.VISIBLE);
                btn_ok.setText("停止预约");
                break;
            case 10000:
                btn_ok.setVisibility(View.GONE);
                tv_order_status.setText("已取消");

                // The grey colour is set only here, and no branch of this method resets it.
                tv_order_status.setTextColor(getResources().getColor(R.color.six6));

                break;
            // Unknown codes leave the label and button as they were.
            default:

                break;
        }
        // clear() removes every overlay, including a drawn route, so a call from confirmPay leaves
        // only the markers redrawn below.
        mapView.getMap().clear();

        if (!TextUtils.isEmpty(driverListBean.getFrom_point()) && !TextUtils.isEmpty(driverListBean.getTo_point())) {

            String from_point = driverListBean.getFrom_point();
            String to_point = driverListBean.getTo_point();
            String[] from_points = from_point.split(",");
            String[] to_points = to_point.split(",");
            mStartPoint = new LatLonPoint(Double.valueOf(from_points[1]), Double.valueOf(from_points[0]));
            mEndPoint = new LatLonPoint(Double.valueOf(to_points[1]), Double.valueOf(to_points[0]));
            setfromandtoMarker();

        }


    }


    /**
     * 方法必须重写
     */


    @SuppressLint("SetTextI18n")
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Only a success code with at least one path draws a route; every other outcome shows a
        // toast and leaves the map as it was.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    truckRouteResult = driveRouteResult;
                    // Only the first path of the result is drawn.
                    final DrivePath drivePath = truckRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }

                    // This clear also removes the start, end and car markers placed earlier.
                    aMap.clear();// 清理地图上的所有覆盖物
                    TruckRouteColorfulOverLay drivingRouteOverlay = new TruckRouteColorfulOverLay(
                            this, aMap, drivePath,
                            truckRouteResult.getStartPos(),
                            truckRouteResult.getTargetPos(),
                            null);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.setIsColorfulline(true);

                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    ToastUtil.show("失败");

                }
            } else {
                ToastUtil.show("失败");

            }
        } else if (errorCode == 1904) {
            ToastUtil.show("搜索失败检查网络");
        } else if (errorCode == AMapException.CODE_AMAP_INVALID_USER_KEY) {
            ToastUtil.show("key 无效");
        } else {
            Toast.makeText(getCurrentActivity(), "结果：" + errorCode, Toast.LENGTH_SHORT).show();
        }

    }

    public void searchRouteResult(int type) {
        RouteSearch.FromAndTo fromAndTo;
        String[] check_car = null;
        LatLonPoint carPoint = null;
        // The car position is used only below status 600, with the same "longitude,latitude" order
        // as the order points.
        if (driver.getPos() != null) {
            if (status < 600) {
                check_car = driver.getPos().split(",");
                if (check_car.length > 0) {
                    carPoint = new LatLonPoint(Double.valueOf(check_car[1]), Double.valueOf(check_car[0]));
                    aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(carPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_car)));
                }
            }

        }
        // Without a start point no query is sent; mEndPoint is set alongside mStartPoint, so it
        // needs no check of its own.
        if (mStartPoint == null) {
            ToastUtil.show("定位中，稍后再试...");
        } else {
            // With a car position, status below 400 routes car to loading point, 400 to 599 routes
            // car to destination, and 600 and above ignore the car; for example, status 300 plans
            // car to start and status 700 plans start to end.
            if (status < 400) {
                fromAndTo = check_car == null || check_car.length == 0 ? new RouteSearch.FromAndTo(mStartPoint, mEndPoint) : new RouteSearch.FromAndTo(carPoint, mStartPoint);

            } else if (status < 600) {
                fromAndTo = check_car == null || check_car.length == 0 ? new RouteSearch.FromAndTo(mStartPoint, mEndPoint) : new RouteSearch.FromAndTo(carPoint, mEndPoint);
            } else {
                fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
            }
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            // The result arrives later in onDriveRouteSearched, which clears the map before
            // drawing the path.
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * Places start and end markers and, below status 600, a car marker; the camera is refitted
     * only when a car point exists.
     */
    private void setfromandtoMarker() {
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        Marker marker1 = aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        marker1.setTitle("终点");
        marker.setTitle("起点");
        String[] check_car = null;
        LatLonPoint carPoint = null;
        if (driver.getPos() != null) {

            if (status < 600) {
                check_car = driver.getPos().split(",");
                if (check_car.length > 0) {
                    carPoint = new LatLonPoint(Double.valueOf(check_car[1]), Double.valueOf(check_car[0]));
                    aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(carPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_car)));
                }
            }
        }
        if (carPoint != null) {
            //地图移动到显示所有标记
            List<LatLng> latLngList = new ArrayList<>();
            latLngList.add(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()));
            latLngList.add(new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude()));
            LatLngBounds bounds = getLatLngBounds(new LatLng(carPoint.getLatitude(), carPoint.getLongitude()), latLngList);
            // Top and bottom padding reserve the status bar height plus 150dp and 250dp, and the
            // sides 20dp, so the fitted bounds stay inside the remaining rectangle.
            int top = StatusBarHelper.getStatusbarHeight(getCurrentActivity()) + DeviceUtil.dp2px(150f);
            int bottom = StatusBarHelper.getStatusbarHeight(getCurrentActivity()) + DeviceUtil.dp2px(250f);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(bounds, DeviceUtil.dp2px(20f), DeviceUtil.dp2px(20f), top, bottom);
            aMap.animateCamera(cameraUpdate);
        }

    }

    /***
     * 计算包含列表中所有点的地图范围
     */
    private LatLngBounds getLatLngBounds(LatLng centerpoint, List<LatLng> pointList) {
        // Each entry of pointList and its mirror image through centerpoint go into the bounds, so
        // centerpoint lies inside them. A null centerpoint leaves the builder empty.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // Each pair of a point and its mirror centres on centerpoint, so the union is centred
        // there too. With car (10,10) and point (12,11), the mirror is (8,9), giving latitude 8 to
        // 12 and longitude 9 to 11.
        if (centerpoint != null) {
            for (int i = 0; i < pointList.size(); i++) {
                LatLng p = pointList.get(i);
                LatLng next = new LatLng((centerpoint.latitude * 2) - p.latitude, (centerpoint.longitude * 2) - p.longitude);
                builder.include(p);
                builder.include(next);
            }
        }
        return builder.build();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView does not follow the activity lifecycle on its own; each forwarded call keeps
        // rendering and resources in step with the activity.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the bundle that initView later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map after the activity is destroyed; the map must not be used after this
        // call.
        mapView.onDestroy();

    }

    @Override
    public int getContentView() {
        return R.layout.activity_order_map;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_right_text:
                switch (status) {
                    case 50:
                        // The cancel screen gets the boss order id and the driver order id from
                        // the last fetch.
                        CancelOrderReasonActivity.open(this, data.getBoss_order_id() + "", op_driver_order_id);
                        break;

                    case 300:
                    case 400:
                    case 500:
                    case 600:
                    case 700:
                    case 800:
                        // The popup is created lazily on first use; its item listener is set again
                        // on every show.
                        if (weighPopup == null) {
                            weighPopup = new WeighPopup(getCurrentActivity());
                        }
                        // The unloading slip entry is offered only once getData has returned a
                        // non-empty picture.
                        if (ton_pic_after != null && !ton_pic_after.isEmpty()) {
                            weighPopup.setlook();


                        } else {
                            weighPopup.setlook_gone();

                        }
                        weighPopup.showAsDropDown(v, 4, 0);
                        weighPopup.setOnClickListener(new WeighPopupClickListener());

                        break;
                    default:
                        break;

                }
                break;
            case R.id.im_pull:
                // Same refetch as onStart: a success replaces all order fields and rebuilds the
                // screen through initDate.
                op_driver_order_id = getIntent().getStringExtra("id");
                Map<String, String> map = new HashMap<>();
                map.put("op_driver_order_id", op_driver_order_id);
                usePresenter.getDriverOrderDetail(Util.body(map), (response -> {
                    if (response.isSuccess()) {
                        data = response.getData();
                        driverListBean = response.getData().getBoss_order();
                        ton = response.getData().getTon() + "";
                        ton_pic = response.getData().getTon_pic() + "";
                        status = response.getData().getStatus();
                        driver = response.getData().getDriver();
                        initDate();
                    }
                }), e -> {
                    Log.d("TAG", e.getMessage());
                });
                break;
            case R.id.btn_ok:
                // Only statuses 500, 550, 600 and 1000 act on the button. Status 700 shows the
                // button but falls through here.
                switch (status) {
                    case 500:
                    case 550:
                        // Opens the confirm screen with the driver order id and boss order id; the
                        // final argument is false.
                        ConfirmanOrderActivity.open(this, data.getId() + "", data.getBoss_order_id() + "", false);
                        break;
                    case 600:
                        // The dialog's dismiss callback, set in initView, is what sends
                        // confirmPay.
                        payDialogFragment.show(getSupportFragmentManager(), "pay");
                        break;
                    case 1000:
                        // The stop-booking path opens the cancel screen with only the driver order
                        // id.
                        CancelOrderReasonActivity.open(this, op_driver_order_id + "");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;


        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, for every request code: 2001 shows a cancelled message
        // and 2002 closes this screen.
        if (resultCode == 2001) {
            ToastUtil.show("该订单已经被取消");
        } else if (resultCode == 2002) {
            finish();
        }

    }

    /**
     * Reports payment for the given driver order; the parameter shadows the field of the same
     * name.
     */
    public void confirmPay(String op_driver_order_id) {
        Map<String, String> param = new HashMap<>();
        param.put("op_driver_order_id", op_driver_order_id + "");
        usePresenter.confirmPay(Util.body(param), result -> {

            // A refused payment only shows the server's message. An accepted one sets status to
            // 700 locally and redraws, without refetching the order; the message shown is whatever
            // the response carries.
            if (!result.isSuccess()) {
                ToastUtil.show(result.getMessage());
                return;
            }
            status = 700;
            status();
            ToastUtil.show(result.getMessage());
            // Any UpdateStatus subscriber refetches; if this activity is registered on the bus,
            // its own UpdateStatusEvent reloads the order from the server.
            EventBus.getDefault().post(new UpdateStatus());
        }, e -> {
            // A request error shows a generic network message and leaves the status unchanged.
            ToastUtil.show("网络异常，请稍后重试");
        });


    }

    /**
     * Required by the listener interface; only driving queries are sent from this activity, so the
     * bus, ride and walk callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * 装货、卸货过磅单
     */
    public class WeighPopupClickListener implements WeighPopup.OnClickListener {

        @Override
        public void onClickListener(String text) {
            // Matches the text of the tapped popup item: loading opens ton and ton_pic from the
            // detail, and unloading opens ton_after and ton_pic_after from getData.
            switch (text) {
                case "装货过榜单":
                    weighPopup.dismiss();
                    LookWeighTonActivity.open(getCurrentActivity(), ton, ton_pic);
                    break;
                case "卸货过榜单":
                    weighPopup.dismiss();
                    LookWeighTonActivity.open(getCurrentActivity(), ton_after + "", ton_pic_after);

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly; it refetches the order
     * the same way onStart does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateStatusEvent(UpdateStatus updateStatus) {
        op_driver_order_id = getIntent().getStringExtra("id");
        Map<String, String> map = new HashMap<>();
        map.put("op_driver_order_id", op_driver_order_id);
        usePresenter.getDriverOrderDetail(Util.body(map), (response -> {
            if (response.isSuccess()) {
                data = response.getData();
                driverListBean = response.getData().getBoss_order();
                ton = response.getData().getTon() + "";
                ton_pic = response.getData().getTon_pic() + "";
                status = response.getData().getStatus();
                driver = response.getData().getDriver();
                initDate();
            }
        }), e -> {
            Log.d("TAG", e.getMessage());
        });
    }

}
