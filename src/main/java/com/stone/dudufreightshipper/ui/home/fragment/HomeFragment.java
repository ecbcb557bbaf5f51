/*
 * Runs the shipper's home screen: a map centred on the device's location, pickup and delivery
 * pickers, goods-type tabs loaded from the server, verification banners and a booking button.
 * onViewCreated sets up the map and route search, starts a one-shot location fix, then getHomeDate
 * loads the tab data and the profile chain, which ends in auth() and an EventBus post. Picker
 * screens report back through onActivityResult, which fills the from_/to_ fields; once both sides
 * have a latitude, map() draws markers and starts a driving-route search whose answer
 * onDriveRouteSearched draws. The booking button reads those fields plus the selected tab index,
 * position, which indexes the parallel lists mTitleKeyList and goodsdesc, and opens the order
 * screen after a time is picked.
 */
package com.stone.dudufreightshipper.ui.home.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterFragment;
import com.stone.dudufreightshipper.common.base.IEventBus;
import com.stone.dudufreightshipper.common.http.Api;
import com.stone.dudufreightshipper.common.utiles.DeviceUtil;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.common.utiles.dialog.DialogNumberFragment;
import com.stone.dudufreightshipper.common.utiles.dialog.DialogTimerFragment;
import com.stone.dudufreightshipper.ui.choiceLocation.ChoiceLocationActivity;
import com.stone.dudufreightshipper.ui.choiceLocation.PickUpGoods2Activity;
import com.stone.dudufreightshipper.ui.home.bean.AuthBean;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.home.presenter.UsePresenter;
import com.stone.dudufreightshipper.ui.order.SendOrderActivity;
import com.stone.dudufreightshipper.ui.order.comment.AMapUtil;
import com.stone.dudufreightshipper.ui.order.comment.TruckRouteColorfulOverLay;
import com.stone.dudufreightshipper.ui.user.CertifiedActivity;
import com.stone.dudufreightshipper.ui.user.DriverCertificationActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tticar.statusbar.StatusBarHelper;

/**
 * Acts as its own click, location, route-search and event listener, so each callback below is
 * wired to this instance during onViewCreated or location().
 */
public class HomeFragment extends BasePresenterFragment implements View.OnClickListener, AMapLocationListener, RouteSearch.OnRouteSearchListener, IEventBus {
    /**
     * Created in location(), restarted by onRequestPermissionsResult and destroyed in onDestroy,
     * so it must exist before a permission answer arrives.
     */
    public AMapLocationClient mlocationClient;
    /**
     * Only valid after onViewCreated calls mapView.getMap(); location(), the marker code and the
     * route overlay all draw on it.
     */
    AMap aMap;
    @BindView(R.id.map)
    MapView mapView;
    /**
     * Released in onDestroy after mapView.onDestroy, because unbinding clears the bound view
     * fields.
     */
    Unbinder unbinder;
    @BindView(R.id.top_back)
    RelativeLayout top_back;
    @BindView(R.id.line_pick_up_goods)
    LinearLayout line_pick_up_goods;
    @BindView(R.id.line_deliver_goods)
    LinearLayout line_deliver_goods;
    @BindView(R.id.tv_auth)
    TextView tv_auth;
    /**
     * Banner that auth() shows when the status is 0, and that image_finish hides.
     */
    @BindView(R.id.lin_auth_no)
    LinearLayout lin_auth_no;
    /**
     * Goods-description banner: a tab click shows it again after image_finish_desc has hidden it.
     */
    @BindView(R.id.lin_auth_no_desc)
    LinearLayout lin_auth_no_desc;
    @BindView(R.id.image_finish)
    ImageView image_finish;
    @BindView(R.id.image_finish_desc)
    ImageView image_finish_desc;
    @BindView(R.id.tv_goods_desc)
    AppCompatTextView tv_goods_desc;
    /**
     * Banner that auth() shows when the status is 1; tapping it opens CertifiedActivity.
     */
    @BindView(R.id.lin_auth_no_v)
    LinearLayout lin_auth_no_v;
    @BindView(R.id.image_finish_v)
    ImageView image_finish_v;
    /******** 头部 ***********/
    @BindView(R.id.acquisition_goods_city)
    AppCompatTextView acquisition_goods_city;
    @BindView(R.id.acquisition_goods_address)
    AppCompatTextView acquisition_goods_address;
    @BindView(R.id.receiving_goods_city)
    AppCompatTextView receiving_goods_city;
    @BindView(R.id.receiving_goods_address)
    AppCompatTextView receiving_goods_address;
    /******** 底部 ***********/
    @BindView(R.id.btn_appointment)
    AppCompatTextView btn_appointment;
    /******** 第一排 ***********/
    List<String> mTitleDataList = new ArrayList<>();
    /**
     * Server keys in the same order as mTitleDataList; the key at the selected tab index is sent
     * as carCode when booking.
     */
    List<String> mTitleKeyList = new ArrayList<>();
    /**
     * Descriptions looked up by those keys, so index i describes tab i.
     */
    List<String> goodsdesc = new ArrayList<>();
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Created in magicIndicator(); it moves the tab indicator directly, with no ViewPager behind
     * it.
     */
    private FragmentContainerHelper mFragmentContainerHelper;
    /******** 计时器 ***********/
    private DialogTimerFragment dialogTimerFragment;

    /******** 数量 ***********/
    private DialogNumberFragment dialogNumberFragment;

    /**
     * Must be assigned before getHomeDate runs, which is why onViewCreated creates it before that
     * call.
     */
    UsePresenter usePresenter;
    public AMapLocationClientOption mLocationOption = null;

    public HomeFragment() {

    }

    /**
     * 调用系统是选择的位置
     */
    String from_longitude;
    String from_latitude;
    String from_address;
    String from_adCode;
    String from_person_mobile;
    String from_person_name;
    /**
     * 卖家地址
     */
    String to_latitude;
    String to_longitude;
    String to_address;
    String to_adCode;
    /**
     * Holds the full address returned by the delivery picker, while to_address holds the province,
     * city and district joined.
     */
    String user_to_address;
    /**
     * Set to the district string returned by the pickup picker.
     */
    String user_form_address;
    String to_name;
    String to_phone;
    /**
     * 时间
     */
    String timer;
    String timerStr;
    String numBer;
    /**
     * 煤厂选择的类型 * *
     */
    String coal_product_id;

    /**
     * Index of the selected tab; it starts at 0 to match handlePageSelected(0) in
     * magicIndicator().
     */
    int position = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding here, before the view is returned, makes every @BindView field usable by the
        // time onViewCreated runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MapView needs its lifecycle calls forwarded; onCreate has to come before getMap()
        // returns a usable map.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        top_back.setOnClickListener(this);
        Util.setTitleCompat(getCurrentActivity(), "煤嘟网");
        // Created before location() or any picker result can lead to map(), which uses it.
        mRouteSearch = new RouteSearch(getContext());
        mRouteSearch.setRouteSearchListener(this);

        /** 权限申请 * */
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ||
                ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous, and location() below runs without waiting for the
            // user's answer; onRequestPermissionsResult locates again once it is granted.
            requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}
                    , 200);
        }
        usePresenter = new UsePresenter(this);

        line_pick_up_goods.setOnClickListener(this);
        line_deliver_goods.setOnClickListener(this);
        btn_appointment.setOnClickListener(this);

        image_finish_v.setOnClickListener(this);

        image_finish.setOnClickListener(this);
        image_finish_desc.setOnClickListener(this);
        tv_auth.setOnClickListener(this);
        lin_auth_no_v.setOnClickListener(this);

        // Starts the one-shot fix at once; if permission is still pending, the fix is started
        // again from onRequestPermissionsResult.
        location();
        getHomeDate();
    }

    @Override
    public void initView() {

    }

    /****************************路线规划   start *********************************/

    /**
     * 菜单指示
     */
    void magicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 rather than throwing when the list is missing, so an empty navigator
                // can still be built.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#ff666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff4173ff"));
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 20), 0, UIUtil.dip2px(context, 20), 0);

                // Stores the tapped index for the booking button, moves the indicator, shows that
                // tab's description and re-shows the description banner.
                simplePagerTitleView.setOnClickListener(view -> {
                    position = index;
                    mFragmentContainerHelper.handlePageSelected(index);
                    // Safe only while goodsdesc stays index-aligned with mTitleDataList, which
                    // getHomeDate keeps by filling both from the same key order.
                    tv_goods_desc.setText(goodsdesc.get(position));
                    lin_auth_no_desc.setVisibility(View.VISIBLE);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#ff4173ff"));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Built after setNavigator so the helper drives this navigator; 0 selects the first tab,
        // matching the initial value of position.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        mFragmentContainerHelper.handlePageSelected(0);
    }


    /**
     * Counts consecutive failures of the global request and is reset to 0 on success.
     */
    int sslCount = 0;

    /**
     * 请求基本数据
     */
    void getHomeDate() {

        // Fetches the global data that provides the tab titles and descriptions, then rebuilds the
        // tabs from it.
        usePresenter.global(response -> {
            if (response.isSuccess()) {
                sslCount = 0;
                // Clearing all three lists before refilling stops a repeated load, such as one
                // from onResume, from appending duplicate tabs.
                mTitleDataList.clear();
                mTitleKeyList.clear();
                goodsdesc.clear();
                UserStaticBean.setGlobalBean(response.getData());
                HashMap<String, String> goods = response.getData().getGoods();
                response.getData().getCancelBossOrderReasons();
                HashMap<String, String> goodsName = response.getData().getGoodsDescription();

                // Tab order is the order in which the HashMap yields its keys, not an order the
                // server defines.
                for (String key : goods.keySet()) {
                    mTitleDataList.add(goods.get(key));
                    mTitleKeyList.add(key);
                }
                // goodsdesc is read with the same tab index as the titles, so it is filled in the
                // order of the titles' keys.
                for (String key : mTitleKeyList) {
                    goodsdesc.add(goodsName.get(key));
                }
                // Leaves the description text unchanged when the server returns no goods.
                if (goodsdesc.size() > 0) {
                    tv_goods_desc.setText(goodsdesc.get(0));
                }
                // Rebuilt after each successful load so the navigator sees the new list contents.
                magicIndicator();
            } else {
                ToastUtil.show(response.getMessage());
            }

        }, e -> {
            // Retries up to twice: failures make sslCount 1 and 2, each causing another call, and
            // a third failure makes 3 and stops; every retry also repeats the config check and
            // getUserDate below.
            sslCount++;
            if (sslCount <= 2) {
                getHomeDate();
            }
        });


        // The common config is fetched only while no cached bean exists; errors are ignored, so a
        // later call fetches it again.
        if (UserStaticBean.getCommonConfigBean() == null) {
            new Api().getInstanceGson()
                    .commonConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        UserStaticBean.setCommonConfigBean(response.getData());

                    }, e -> {
                    });
        }

        // Runs right after the global request is started, without waiting for it to finish.
        getUserDate();
    }

    void getUserDate() {
        // Two-stage load: the profile is stored first, then the account info, whose auth status
        // drives the banners.
        usePresenter.getProfileMy(Util.body(null),
                response -> {
                    if (response.isSuccess()) {
                        UserStaticBean.setUserBean(response.getData());
                        // Nested inside the profile success path, so account info is never
                        // requested when the profile call fails.
                        addDisposable(new Api().getInstanceGson()
                                .bossAccountInfo()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(accountResponse -> {
                                    if (accountResponse.isSuccess()) {
                                        UserStaticBean.setBossAccountInfoBean(accountResponse.getData());
                                        auth(accountResponse.getData().getAuthStatus());
                                        // Posts the profile bean, not the account info, and only
                                        // after the account request has succeeded.
                                        EventBus.getDefault().post(response.getData());
                                    }

                                }, e -> {
                                    Log.d("TAG", "", e);
                                }));
                    } else {
                        ToastUtil.show(response.getMessage());
                    }
                }, e -> Log.d("TAG", "", e));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                break;
            case R.id.image_finish_v://关闭认证
                lin_auth_no_v.setVisibility(View.GONE);
                break;
            case R.id.image_finish://关闭认证
                lin_auth_no.setVisibility(View.GONE);
                break;
            case R.id.image_finish_desc://关闭说明
                lin_auth_no_desc.setVisibility(View.GONE);
                break;
            case R.id.tv_auth:
                DriverCertificationActivity.open(getCurrentActivity());
                break;
            case R.id.lin_auth_no_v:
                CertifiedActivity.open(getCurrentActivity());
                break;
            case R.id.line_pick_up_goods://提货
                // Passes the current pickup values to the picker; before the first pick they are
                // null.
                PickUpGoods2Activity.open(getCurrentActivity(), from_latitude, from_longitude, user_form_address, from_person_name, from_person_mobile);
                break;
            case R.id.line_deliver_goods://卖货
                ChoiceLocationActivity.open(getCurrentActivity(), to_latitude, to_longitude, user_to_address, to_name, to_phone);
                break;
            case R.id.btn_appointment://预约
                // Both sides must be chosen before booking; from_address and to_address are set
                // only by the picker results in onActivityResult.
                if (TextUtils.isEmpty(from_address)) {
                    ToastUtil.show("请选择取货地址");
                    return;
                }
                if (TextUtils.isEmpty(to_address)) {
                    ToastUtil.show("请选择收货地址");
                    return;
                }
                // Dialogs are created lazily and reused, so later clicks show the same timer
                // instance.
                if (dialogTimerFragment == null) {
                    dialogTimerFragment = DialogTimerFragment.newInstance();
                }
                if (dialogNumberFragment == null) {
                    dialogNumberFragment = DialogNumberFragment.newInstance();
                }
                dialogTimerFragment.show(getCurrentActivity().getSupportFragmentManager(), "timer_dialog");
                // The listener is set after show() and replaced on each click, so the latest
                // closure, with the current position, handles the choice.
                dialogTimerFragment.setOnClickListener((timer, timerStr1) -> {
                    this.timer = timer;
                    this.timerStr = timerStr1;
                    // Stays null when the tab list is still empty, because get(0) then throws
                    // IndexOutOfBoundsException and is caught below.
                    String carCode = null;
                    try {
                        carCode = mTitleKeyList.get(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Coordinates go out as "longitude,latitude", for example longitude 112.5 and
                    // latitude 37.8 give "112.5,37.8".
                    SendOrderActivity.open(getCurrentActivity(), carCode, this.timer, timerStr1, from_address, from_longitude + "," + from_latitude, from_adCode, to_address, to_longitude + "," + to_latitude, to_adCode, to_name, to_phone, user_to_address, user_form_address, from_person_mobile, from_person_name, coal_product_id);
                });
                break;
        }
    }

    /***
     * 定位
     */
    private void location() {
        // 初始化定位
        mlocationClient = new AMapLocationClient(getCurrentActivity());
        // A new client and option are built on each call, and the option is applied just before
        // startLocation.
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);

        // Asks the location service for address details along with the coordinates.
        mLocationOption.setNeedAddress(true);
        // 设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(10000);
        // 设置单次定位
        mLocationOption.setOnceLocation(true);
        // 定位蓝点样式
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点
        myLocationStyle.strokeWidth(0f);//设置圆形的边框粗细
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_loacation));//设置自定义定位蓝点图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置圆形的填充颜色
        // Enables the map's own location layer with the transparent-circle style set above.
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        mlocationClient.setLocationOption(mLocationOption);
        // With setOnceLocation(true), each start yields one fix delivered to onLocationChanged.
        mlocationClient.startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks coarse location only, for the request code 200 used in onViewCreated, and then
        // starts the client built by location().
        if (requestCode == 200 && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mlocationClient.startLocation();
        }
    }

    /**
     * Stay 0,0 until a successful fix, so the user marker drawn before that sits at 0,0.
     */
    private double userLatitude = 0;
    private double userLongitude = 0;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 marks a usable fix; other codes are dropped without a message.
            if (amapLocation.getErrorCode() == 0) {
                userLatitude = amapLocation.getLatitude();
                userLongitude = amapLocation.getLongitude();

                maker(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));

            }

        }

    }

    void maker(LatLng target) {
        // Moves without animation to the fix at zoom level 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, so any screen returning 2005 fills the pickup side and 2006
        // fills the delivery side.
        switch (resultCode) {
            case 2005://提货地址回调
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String district = data.getStringExtra("district");
                from_latitude = data.getStringExtra("latitude");
                coal_product_id = data.getStringExtra("coal_product_id");
                from_longitude = data.getStringExtra("longitude");
                // The district is used both for user_form_address and for the two pickup labels
                // below.
                user_form_address = district;
                from_address = data.getStringExtra("address");
                from_adCode = data.getStringExtra("adCode");
                from_person_mobile = data.getStringExtra("from_person_mobile");
                from_person_name = data.getStringExtra("from_person_name");
                acquisition_goods_city.setText(district);
                acquisition_goods_address.setText(user_form_address);
                // Tries to plan the route; map() does nothing until the other side has also been
                // chosen.
                map();
                break;
            case 2006://卖货地址回调
                String toProvince = data.getStringExtra("province");
                String toCity = data.getStringExtra("city");
                String toDistrict = data.getStringExtra("district");
                to_latitude = data.getStringExtra("latitude");
                to_longitude = data.getStringExtra("longitude");
                user_to_address = data.getStringExtra("address");
                // Parts are joined with no separator, so "P" + "C" + "D" becomes "PCD", and a
                // missing extra contributes "null".
                to_address = toProvince + toCity + toDistrict;
                to_name = data.getStringExtra("name");
                to_phone = data.getStringExtra("phone");
                to_adCode = data.getStringExtra("adCode");
                receiving_goods_city.setText(toProvince + toCity + toDistrict);
                receiving_goods_address.setText(user_to_address);
                map();
                break;
        }
    }

    private LatLonPoint mStartPoint;//起点，
    private LatLonPoint mEndPoint;//终点，

    private RouteSearch mRouteSearch;
    private DriveRouteResult truckRouteResult; //路线计算的结果

    /**
     * 起点和终点都已选择时在地图上标出
     */
    private void map() {
        // Both latitudes must be present before planning; the longitudes are not checked.
        if (TextUtils.isEmpty(from_latitude)) {

            return;
        }
        if (TextUtils.isEmpty(to_latitude)) {

            return;
        }
        // Strings are parsed here, so a non-numeric coordinate throws NumberFormatException.
        mStartPoint = new LatLonPoint(Double.valueOf(from_latitude), Double.valueOf(from_longitude));
        mEndPoint = new LatLonPoint(Double.valueOf(to_latitude), Double.valueOf(to_longitude));
        // Markers and camera bounds are set first, so the points show while the route search runs.
        setfromandtoMarker();
        showProgressDialog();
        // Drive mode 0, with no pass-by points or avoid polygons; the result arrives in
        // onDriveRouteSearched.
        mRouteSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(mStartPoint, mEndPoint), 0, null, null, ""));
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Dismissed before checking the result, so the spinner closes on success and failure
        // alike.
        dissmissProgressDialog();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // Only the first returned path is drawn.
            if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                truckRouteResult = driveRouteResult;
                DrivePath drivePath = truckRouteResult.getPaths().get(0);
                if (drivePath == null) {
                    return;
                }
                // 清理地图上的所有覆盖物
                aMap.clear();
                // Drawn after aMap.clear(), so the start and end markers from setfromandtoMarker
                // are replaced by the overlay's own.
                TruckRouteColorfulOverLay drivingRouteOverlay = new TruckRouteColorfulOverLay(getCurrentActivity(), aMap, drivePath, truckRouteResult.getStartPos(), truckRouteResult.getTargetPos(), null);
                drivingRouteOverlay.removeFromMap();

                drivingRouteOverlay.setIsColorfulline(true);
                drivingRouteOverlay.addToMap();
                // Fits the camera to the route, replacing the bounds animation started in
                // setfromandtoMarker.
                drivingRouteOverlay.zoomToSpan();
            } else {
                ToastUtil.show("失败");
            }
        } else if (errorCode == 1904) {
            ToastUtil.show("搜索失败检查网络");
        } else if (errorCode == AMapException.CODE_AMAP_INVALID_USER_KEY) {
            ToastUtil.show("key 无效");
        } else {
            // Any other code is shown as a raw number.
            Toast.makeText(getCurrentActivity(), "结果：" + errorCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }


    /**
     * Shared by showProgressDialog and dissmissProgressDialog; it is created on the first show.
     */
    private ProgressDialog progDialog = null;// 搜索时进度条

    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        // Builds and shows the cancelable spinner when no dialog exists yet.
        if (progDialog == null) {
            progDialog = new ProgressDialog(getCurrentActivity());
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setIndeterminate(false);
            progDialog.setCancelable(true);
            progDialog.setMessage("正在搜索");
            progDialog.show();
        }
    }

    private void setfromandtoMarker() {
        // Uses the last fix, or 0,0 if none has arrived yet.
        LatLng latLng = new LatLng(userLatitude, userLongitude);
        // Clears earlier markers and routes so repeated picks do not stack overlays.
        aMap.clear();

        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(
                BitmapDescriptorFactory.fromResource(R.mipmap.map_loacation));
        aMap.addMarker(markerOptions);
        markerOptions = new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint)).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.start));
        Marker marker = aMap.addMarker(markerOptions);
        markerOptions = new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint)).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.end));
        aMap.addMarker(markerOptions).setTitle("终点");
        marker.setTitle("起点");

        List<LatLng> latLngList = new ArrayList<>();
        latLngList.add(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()));
        latLngList.add(new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude()));
        // The bounds cover the start and end points; the user position is passed as center.
        LatLngBounds bounds = getLatLngBounds(new LatLng(userLatitude, userLongitude), latLngList);

        // Extra top and bottom padding keeps the points clear of the status bar and the panels
        // over the map; with a 72 px status bar and dp2px(150) equal to 450, the top padding is
        // 522 px.
        int topPadding = StatusBarHelper.getStatusbarHeight(getCurrentActivity()) + DeviceUtil.dp2px(150);
        int bottomPadding = StatusBarHelper.getStatusbarHeight(getCurrentActivity()) + DeviceUtil.dp2px(170);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, DeviceUtil.dp2px(20), DeviceUtil.dp2px(20), topPadding, bottomPadding));
    }

    /*
     * 获取包含所有目标点的范围
     *
     * @param center
     *            中心位置
     * @param targets
     *            目标点们
     * @return 包含目标点的范围
     */
    private LatLngBounds getLatLngBounds(LatLng center, List<LatLng> targets) {

        // Fills a builder with the targets; center only decides whether any target is added.
        LatLngBounds.Builder b = LatLngBounds.builder();

        if (center != null) {
            for (int i = 0; i < targets.size(); i++) {
                LatLng markerTarget = targets.get(i);
                LatLng southwestPos = new LatLng(center.latitude * 2 - markerTarget.latitude, center
                        .longitude * 2 - markerTarget.longitude);
                // Only the target itself goes into the bounds.
                b.include(markerTarget);
            }
        }
        return b.build();
    }

    /****************************路线规划   end *********************************/
    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the map resumes rendering together with the fragment.
        mapView.onResume();
        // Refreshes the profile and account info on return to the screen when the stored auth
        // status is above 1; when no account info is stored yet, nothing is refetched.
        if (null != UserStaticBean.getBossAccountInfoBean())
            if (UserStaticBean.getBossAccountInfoBean().getAuthStatus() > 1) {
                getUserDate();
            }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is destroyed before unbind() clears mapView, which would otherwise be null here.
        mapView.onDestroy();
        unbinder.unbind();
        // Null when location() never ran, for example if the view was never created.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * Delivered on the main thread, so auth() can change view visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthBean event) {
        auth(event.getAuth());
    }

    /**
     * Maps the status to banners: 0 shows lin_auth_no, 1 shows lin_auth_no_v, and any other value
     * hides both.
     */
    private void auth(int auth) {
        if (auth == 0) {
            lin_auth_no.setVisibility(View.VISIBLE);
            lin_auth_no_v.setVisibility(View.GONE);
        } else if (auth == 1) {
            lin_auth_no.setVisibility(View.GONE);
            lin_auth_no_v.setVisibility(View.VISIBLE);
        } else {
            lin_auth_no.setVisibility(View.GONE);
            lin_auth_no_v.setVisibility(View.GONE);
        }
    }
}
