/*
 * Lets the user choose a pickup point on a map, enter an address, a contact name and a phone
 * number, and then returns all of them to the caller. open starts the screen for a result and
 * passes any earlier values. initView either centres the map on those coordinates or starts a
 * one-shot location fix, and it also wires up the search box, the tip list and the text limits.
 * Typing in the search box requests input tips; picking a tip recentres the map through maker. The
 * latitude and longitude fields are shared: maker, camera moves and tip picks all overwrite them,
 * and the confirm button reverse-geocodes their latest values before onRegeocodeSearched packs the
 * result and finishes.
 */
package com.stone.dudufreightshipper.ui.choiceLocation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.utiles.DeviceUtil;
import com.stone.dudufreightshipper.common.utiles.ToastUtil;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.ui.choiceLocation.adapter.InputTipsAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 取货地点
 */

public class PickUpGoodsActivity extends BasePresenterActivity implements SearchView.OnQueryTextListener, Inputtips.InputtipsListener
        , AdapterView.OnItemClickListener, AMapLocationListener, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Map controller taken from mapView in initView; it must be set before maker or location()
     * touch the camera or the location style.
     */
    AMap aMap;
    private SearchView mSearchView;

    /**
     * Point that the confirm button reverse-geocodes and returns; it follows the last location
     * fix, picked tip or finished camera move, whichever came last.
     */
    double latitude ;
    double longitude ;

    @Override
    public int getContentView() {
        return R.layout.activity_pick_up_goods;
    }

    private ListView mInputListView;
    private InputTipsAdapter mIntipAdapter;
    @BindView(R.id.btn_appointment)
    AppCompatTextView btn_appointment;
    String address;
    private MapView mapView;
    String name;
    String phone;
    /**
     * Starts this screen with request code 200; coordinates travel as strings and are parsed back
     * in initView only when both are non-empty.
     */
    public static void open(Activity mContext, String latitude, String longitude, String address, String from_person_name, String from_person_mobile) {
        Intent intent = new Intent(mContext, PickUpGoodsActivity.class);
        intent.putExtra("from_latitude",latitude);
        intent.putExtra("from_longitude",longitude);
        intent.putExtra("from_address",address);
        intent.putExtra("from_person_name",from_person_name);
        intent.putExtra("from_person_mobile",from_person_mobile);
        mContext.startActivityForResult(intent,200);

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // initSearchView also registers the confirm button's click listener, so the button works
        // once initView has run.
        initSearchView();
        mInputListView = findViewById(R.id.inputtip_list);
        //获取地图控件引用
        mapView = findViewById(R.id.map_view);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        aMap=mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(),"选择地点");
        mInputListView.setOnItemClickListener(this);
        // Sets the tip list container to half of DeviceUtil.getHeight, e.g. 960 when that returns
        // 1920.
        rel_list.getLayoutParams().height=DeviceUtil.getHeight(getCurrentActivity())/2;
         Intent mIntent = getIntent();
         String from_latitude = mIntent.getStringExtra("from_latitude");
         String from_longitude = mIntent.getStringExtra("from_longitude");

        // When both coordinates arrived, the earlier choice is restored into the fields and the
        // map; otherwise a location fix supplies the starting point through onLocationChanged. A
        // non-numeric string throws NumberFormatException in Double.valueOf.
        if(!TextUtils.isEmpty(from_latitude)&&!TextUtils.isEmpty(from_longitude)){
            latitude = Double.valueOf(from_latitude);
            longitude = Double.valueOf(from_longitude);
            tv_name.setText(mIntent.getStringExtra("from_address"));
            user_name.setText(mIntent.getStringExtra("from_person_name"));
            user_phone.setText(mIntent.getStringExtra("from_person_mobile"));
            maker(new LatLng(latitude,longitude));


        }else{
            location();
        }

        // Refocusing the search box re-requests tips for the last picked name; query does nothing
        // while textTipName is blank.
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    query();


                }
            }
        });
        // onClick calls geocoderSearch, so it must exist before the button can be pressed; results
        // come back to onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                // The map centre after a pan or zoom becomes the point to return; no marker or
                // text is changed.
                latitude = cameraPosition.target.latitude;
                longitude = cameraPosition.target.longitude;


            }

        });
        user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Cuts the contact name to 10 characters, e.g. 12 typed characters keep the first
                // 10. setText fires this watcher again, but the new length passes the check, and
                // the cursor is then put at the end.
                if(editable.toString().length()>10){
                    ToastUtil.show("最多可输入10个字");
                    user_name.setText(editable.toString().substring(0,10));
                    user_name.setSelection(user_name.getText().toString().length());

                }
            }
        });
        tv_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Same limit for the address at 30 characters; a pasted 35-character text keeps
                // its first 30.
                if(editable.toString().length()>30){
                    ToastUtil.show("最多可输入30个字");
                    tv_name.setText(editable.toString().substring(0,30));
                    tv_name.setSelection(tv_name.getText().toString().length());

                }
            }
        });
    }

    /**
     * Sends textTipName as an asynchronous tip query with an empty city argument; the answer
     * arrives in onGetInputtips.
     */
    private void query() {
        if(!IsEmptyOrNullString(textTipName)){
            InputtipsQuery inputquery = new InputtipsQuery(textTipName, "");
            Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }

    }

    /**
     * Styles the search box by reading the private mSearchPlate field through reflection to set
     * its background; any failure only prints the stack trace and keeps the default look.
     */
    private   void initSearchView() {

        mSearchView = findViewById(R.id.keyWord);
        Class<?> argClass = mSearchView.getClass();
        Field ownField = null;
        try {
            ownField = argClass.getDeclaredField("mSearchPlate");
            ownField.setAccessible(true);
            View mView = (View) ownField.get(mSearchView);
            mView.setBackgroundResource(R.drawable.search_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置字体大小
        TextView textView = mSearchView.findViewById(R.id.search_src_text);
        // Sets the query text to 14sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        mSearchView.setOnQueryTextListener(this);
        // Shows the box expanded with its text field open from the start.
        mSearchView.setIconified(false);
        mSearchView.onActionViewExpanded();
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setSubmitButtonEnabled(false);//设置是否显示提交按钮
        btn_appointment.setOnClickListener(this);
    }

    /**
     * List shown in the tip list; the adapter is built on this same instance, so clearing it and
     * calling notifyDataSetChanged empties the view.
     */
    private List<Tip> mCurrentTipList = new ArrayList<>();

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {

        // Cleared first, so a failed request leaves an empty list instead of stale tips.
        mCurrentTipList.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            for (int i = 0; i < list.size(); i++) {
                // Tips without a point are dropped because they cannot be placed on the map.
                if (list.get(i).getPoint() != null) {
                    mCurrentTipList.add(list.get(i));
                }
            }

            // Each successful response builds a new adapter over the shared list.
            mIntipAdapter = new InputTipsAdapter(getApplicationContext(),
                    mCurrentTipList);
            mInputListView.setAdapter(mIntipAdapter);
            mIntipAdapter.notifyDataSetChanged();

        } else if (mIntipAdapter != null) {
            mIntipAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Name of the last picked tip. onQueryTextChange skips a request when the text equals it, so
     * setQuery in onItemClick does not reopen the list.
     */
    String textTipName="";

    /**
     * listview的点击事件
     * 点击列表选中条目,显示地图标点(maker)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,

                            long id) {

        // Picking a tip stores its name, writes it into the search box, takes focus away, centres
        // the map on its point and empties the list.
        if (mCurrentTipList != null) {
            Tip tip = (Tip) parent.getItemAtPosition(position);
            textTipName = tip.getName();
            mSearchView.setFocusable(false);
            mSearchView.clearFocus();
            mSearchView.setQuery(tip.getName(),false);
            if(tip.getPoint()!=null){
                maker(new LatLng(tip.getPoint().getLatitude(),
                        tip.getPoint().getLongitude()));

                mCurrentTipList.clear();
                mIntipAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 输入的搜索事件
     */
    @Override
    public boolean onQueryTextChange(String key) {
        // Non-blank text that differs from the picked name starts an asynchronous tip request.
        // Blank text, or text equal to the picked name, clears the list instead.
        if(!IsEmptyOrNullString(key) && !textTipName.equals(key)){
            InputtipsQuery inputquery = new InputtipsQuery(key, "");
            Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();

        }else{

            if (mIntipAdapter != null && mCurrentTipList != null) {
                mCurrentTipList.clear();
                mIntipAdapter.notifyDataSetChanged();
            }
        }


        // Returning false leaves SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * 定位的客户端
     */
    public AMapLocationClient mlocationClient;
    /**
     * 定位参数配置类
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * 地址搜索服务
     */
    GeocodeSearch geocoderSearch;

    /**
     * Reads the address, name and phone, then checks them in order and stops at the first failure
     * with a toast. Only input that passes every check reverse-geocodes the current coordinates,
     * with radius 200 and the AMap coordinate type.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_appointment:

                address = tv_name.getText().toString();
                name = user_name.getText().toString();
                phone = user_phone.getText().toString();
                 if(TextUtils.isEmpty(address)){
                    ToastUtil.show("请输入具体地址");
                    return;
                }
                if(TextUtils.isEmpty(address)){
                    ToastUtil.show("请输入具体地址");
                    return;
                }
                if(TextUtils.isEmpty(name)){
                    ToastUtil.show("请输入联系人姓名");
                    return;
                }
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.show("请输入联系人手机号");
                    return;
                }
                // Util.isMobileTrue decides whether the phone format is accepted.
                if(!Util.isMobileTrue(phone)){
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, GeocodeSearch.AMAP);

                geocoderSearch.getFromLocationAsyn(query);


                break;


        }

    }

    @BindView(R.id.rel_list)
    RelativeLayout rel_list;
    /**
     * Only a successful fix moves the map and updates the coordinates; a null or failed fix leaves
     * both unchanged.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //可在其中解析amapLocation获取相应内容
                maker(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
            }


        }
    }

    @BindView(R.id.user_name)
    AppCompatEditText user_name;
    @BindView(R.id.user_phone)
    AppCompatEditText user_phone;
    @BindView(R.id.tv_name)
    AppCompatEditText tv_name;

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * A non-success code only shows a toast with the code and keeps the screen open. On success,
     * province, city, district and adCode come from the geocoder; the coordinates go back as
     * strings together with the typed address, name and phone, under result code 2005.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
         if (rCode != AMapException.CODE_AMAP_SUCCESS) {
             ToastUtil.show("结果：" + rCode);
             return;
         }
         Intent intent=new Intent();
         intent.putExtra("province",regeocodeResult.getRegeocodeAddress().getProvince());
         intent.putExtra("city",regeocodeResult.getRegeocodeAddress().getCity());
         intent.putExtra("district",regeocodeResult.getRegeocodeAddress().getDistrict());
         intent.putExtra("latitude",""+latitude);
         intent.putExtra("longitude",""+longitude);
         intent.putExtra("address",address);
         intent.putExtra("adCode",regeocodeResult.getRegeocodeAddress().getAdCode());
         intent.putExtra("from_person_mobile",phone);
         intent.putExtra("from_person_name",name);
         setResult(2005,intent);
         finish();
    }

    //初始化定位
    public void location() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        // Sets up a single battery-saving location request; its result reaches onLocationChanged,
        // which centres the map through maker.
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        mLocationOption.setNeedAddress(true);
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);


        // Location dot style with a custom icon and a hidden accuracy circle: zero stroke width,
        // and a stroke and fill with alpha 0.
        MyLocationStyle myLocationStyle=new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.strokeWidth(0);
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.map_loacation));
        //自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Stores the point as the one to return, then centres the camera on it at zoom 16 on the main
     * thread; errors go to an empty consumer and are dropped.
     */
    void  maker( LatLng latLng){
        latitude = latLng.latitude;
               longitude= latLng.longitude;
        Observable.just(latLng).observeOn(AndroidSchedulers.mainThread())
                .subscribe(point ->{
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point,16));
        }, e -> {});
    }

    @Override
    protected void onDestroy() {
        // Releases the map view and the location client together with the activity; the client
        // exists only if location() ran.
        super.onDestroy();
        mapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * True for null or whitespace-only text, e.g. "  ".
     */
    public static boolean IsEmptyOrNullString(String s) {
        return (s == null) || (s.trim().length() == 0);
    }

}
