/*
 * Lets the user pick a delivery point on a map, fill in address, contact name and phone, and
 * returns these with region data to the caller. The map starts at coordinates passed by the caller
 * or at a one-shot device location. Choosing a search suggestion moves the camera there, and each
 * finished camera move overwrites latitude and longitude with the map centre. On confirm, the form
 * is validated and the shared coordinates are reverse-geocoded. The asynchronous result then
 * builds the reply intent and closes the screen.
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
 * Serves as its own listener for the search box, suggestion results, list clicks, location
 * updates, the confirm button and geocoding, so all callbacks share the fields below.
 */
public class ChoiceLocationActivity extends BasePresenterActivity implements SearchView.OnQueryTextListener,
        Inputtips.InputtipsListener, AdapterView.OnItemClickListener, AMapLocationListener, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.btn_appointment)
    AppCompatTextView btn_appointment;
    @BindView(R.id.user_address)
    AppCompatEditText user_address;
    @BindView(R.id.user_name)
    AppCompatEditText user_name;
    @BindView(R.id.user_phone)
    AppCompatEditText user_phone;
    @BindView(R.id.rel_list)
    RelativeLayout rel_list;
    AMap aMap;
    /**
     * Holds the point that will be submitted. It is written by maker, by every finished camera
     * move, and from the launch extras, so it always tracks the most recent of these.
     */
    double latitude;
    double longitude;
    /**
     * The three form values are copied here on confirm, before the asynchronous reverse-geocode,
     * so the result callback can put them in the reply.
     */
    String address;
    String name;
    String phone;
    GeocodeSearch geocoderSearch;
    private SearchView mSearchView;
    private ListView mInputListView;
    private List<Tip> mCurrentTipList = new ArrayList<Tip>();
    private InputTipsAdapter mIntipAdapter;
    private MapView mapView;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Holds the name of the last chosen suggestion. It is starts empty, so focusing the search box
     * does nothing until a suggestion has been picked.
     */
    String textTipName = "";

    @Override
    public int getContentView() {
        return R.layout.activity_choice_location;
    }

    /**
     * Starts this screen with request code 200 and passes every value as a string. The caller
     * should expect result code 2006 with the extras written in onRegeocodeSearched.
     */
    public static void open(Activity activity, String toLatitude, String toLongitude, String toAddress, String toName, String toPhone) {
        Intent intent = new Intent(activity, ChoiceLocationActivity.class);
        intent.putExtra("to_latitude", toLatitude);
        intent.putExtra("to_longitude", toLongitude);
        intent.putExtra("to_address", toAddress);
        intent.putExtra("to_name", toName);
        intent.putExtra("to_phone", toPhone);
        activity.startActivityForResult(intent, 200);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initSearchView();
        mInputListView = findViewById(R.id.inputtip_list);
        mapView = findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "选择地点");
        // Sizes the suggestion panel to half the device height returned by DeviceUtil.
        rel_list.getLayoutParams().height = DeviceUtil.getHeight(getCurrentActivity()) / 2;
        mInputListView.setOnItemClickListener(this);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        Intent intent = getIntent();
        String to_latitude = intent.getStringExtra("to_latitude");
        String to_longitude = intent.getStringExtra("to_longitude");
        // If either coordinate extra is null or empty, the device is located instead and the other
        // extras are ignored. Otherwise the strings are parsed, and a non-numeric value makes
        // Double.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(to_latitude) || TextUtils.isEmpty(to_longitude)) {
            location();
        } else {
            latitude = Double.valueOf(to_latitude);
            longitude = Double.valueOf(to_longitude);
            user_address.setText(intent.getStringExtra("to_address"));
            user_name.setText(intent.getStringExtra("to_name"));
            user_phone.setText(intent.getStringExtra("to_phone"));
            maker(new LatLng(latitude, longitude));
        }
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // On regaining focus, suggestions for the last chosen name are requested
                    // again.
                    query();
                }
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The submitted point is whatever the map centre is when a camera move ends, so
                // panning by hand changes the point sent on confirm.
                latitude = cameraPosition.target.latitude;
                longitude = cameraPosition.target.longitude;
            }
        });

        user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts input to its first 10 characters, so pasting 12 characters keeps the first
                // 10. The setText call fires this watcher again, but the length is then at most 10
                // and it stops. The cursor is moved to the end because setText resets it.
                if (s.toString().length() > 10) {
                    ToastUtil.show("最多可输入10个字");
                    user_name.setText(s.toString().substring(0, 10));
                    user_name.setSelection(user_name.getText().toString().length());
                }
            }
        });
        user_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same truncation as the name field with a limit of 30 characters; a
                // 35-character paste keeps characters 0 to 29.
                if (s.toString().length() > 30) {
                    ToastUtil.show("最多可输入30个字");
                    user_address.setText(s.toString().substring(0, 30));
                    user_address.setSelection(user_address.getText().toString().length());
                }
            }
        });
    }

    /**
     * Sends the same kind of asynchronous suggestion request as onQueryTextChange, with an empty
     * city string. Results arrive in onGetInputtips.
     */
    private void query() {
        if (!IsEmptyOrNullString(this.textTipName)) {
            InputtipsQuery inputquery = new InputtipsQuery(this.textTipName, "");
            Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    private void initSearchView() {
        mSearchView = findViewById(R.id.keyWord);
        Class<?> argClass = mSearchView.getClass();
        try {
            // Reaches the SearchView's private plate view by reflection to replace its background.
            // Any failure, such as the field being absent, is caught and printed, and the search
            // box keeps its default look.
            Field ownField = argClass.getDeclaredField("mSearchPlate");
            ownField.setAccessible(true);
            View mView = (View) ownField.get(mSearchView);
            mView.setBackgroundResource(R.drawable.search_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView txtSearch = mSearchView.findViewById(R.id.search_src_text);
        txtSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSearchView.setOnQueryTextListener(this);
        // Expands the search box so it is shown open rather than as an icon.
        mSearchView.setIconified(false);
        mSearchView.onActionViewExpanded();
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setSubmitButtonEnabled(false);
        // Registers the confirm button here, so this method must run before the user can submit.
        btn_appointment.setOnClickListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Searches only when the text is non-blank and differs from the last chosen suggestion.
        // setQuery in onItemClick fires this callback with that name, and the equality check
        // clears the list instead of requesting it again. Clearing the box also empties the list.
        if (!IsEmptyOrNullString(newText) && !textTipName.equals(newText)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, "");
            Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        } else {
            if (mIntipAdapter != null) {
                if (mCurrentTipList != null) {
                    mCurrentTipList.clear();
                    mIntipAdapter.notifyDataSetChanged();
                }
            }
        }
        return false;
    }

    public static boolean IsEmptyOrNullString(String s) {
        // Treats whitespace-only text as empty; for example "   " returns true.
        return (s == null) || (s.trim().length() == 0);
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Old suggestions are cleared first, so a failed request leaves an empty list. On success
        // only tips that have coordinates are kept, since a selected tip is used to move the map.
        // The adapter is rebuilt around the shared list each time.
        mCurrentTipList.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            for (int i = 0; i < tipList.size(); i++) {
                if (tipList.get(i).getPoint() != null) {
                    mCurrentTipList.add(tipList.get(i));
                }
            }
            mIntipAdapter = new InputTipsAdapter(getApplicationContext(), mCurrentTipList);
            mInputListView.setAdapter(mIntipAdapter);
            mIntipAdapter.notifyDataSetChanged();
        } else if (mIntipAdapter != null) {
            mIntipAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mCurrentTipList != null) {
            // Reads the tip from the list's adapter, which holds the same mCurrentTipList that is
            // cleared below.
            Tip tip = (Tip) parent.getItemAtPosition(position);
            textTipName = tip.getName();
            // Focus is cleared before setQuery, and submit is false, so the name is shown without
            // a new search. The text-change callback then sees the name equal to textTipName and
            // clears the list.
            mSearchView.setFocusable(false);
            mSearchView.clearFocus();
            mSearchView.setQuery(tip.getName(), false);
            if (tip.getPoint() != null) {
                maker(new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()));
                mCurrentTipList.clear();
                mIntipAdapter.notifyDataSetChanged();
            }
        }
    }

    public void location() {
        // Used only when no coordinates were passed, so onDestroy checks mlocationClient for null.
        // setOnceLocation(true) asks for one fix, delivered to onLocationChanged.
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setInterval(2000);
        mLocationOption.setOnceLocation(true);
        //初始化定位蓝点样式类
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Styles the blue location dot with a custom icon and a fully transparent accuracy circle,
        // using zero stroke width and zero-alpha colours.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_loacation));

        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only a successful fix moves the map. A failed or null fix leaves the camera and
            // coordinates unchanged.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                maker(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            }
        }
    }

    void maker(LatLng latLng) {
        // Stores the point before the camera moves. The camera move is posted to the main thread
        // at zoom level 16, and errors are ignored. The move then ends in onCameraChangeFinish,
        // which writes the same point again.
        latitude = latLng.latitude;
        longitude = latLng.longitude;
        Observable.just(latLng)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(target -> {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16));
        }, throwable -> {
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView needs onDestroy forwarded from the activity to release its resources.
        mapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_appointment:
                address = user_address.getText().toString();
                name = user_name.getText().toString();
                phone = user_phone.getText().toString();
                // Checks run in order: address, name, phone, then phone format. Only the first
                // failure is shown, and nothing is submitted until all pass.
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show("请输入具体地址");
                } else {
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.show("请输入联系人姓名");
                    } else {
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtil.show("请输入联系人手机号");
                        } else {
                            boolean mobileT = Util.isMobileTrue(phone);
                            if (!mobileT) {
                                ToastUtil.show("请输入正确的手机号");
                            } else {
                                // Reverse-geocodes the current point within a 200 metre radius in
                                // AMap coordinates. The answer comes back in onRegeocodeSearched,
                                // which finishes the screen.
                                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude),
                                        200, GeocodeSearch.AMAP);
                                geocoderSearch.getFromLocationAsyn(query);
                            }
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // On failure the numeric code is shown and the screen stays open, so the user can confirm
        // again.
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            ToastUtil.show("结果：" + rCode);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("province", regeocodeResult.getRegeocodeAddress().getProvince());
        intent.putExtra("city", regeocodeResult.getRegeocodeAddress().getCity());
        intent.putExtra("district", regeocodeResult.getRegeocodeAddress().getDistrict());
        // Coordinates are returned as strings by concatenation; for example 39.9 becomes "39.9".
        // Region names and adCode come from the geocoder, while address, name and phone are the
        // values the user typed.
        intent.putExtra("latitude", latitude + "");
        intent.putExtra("longitude", longitude + "");
        intent.putExtra("address", address);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("adCode", regeocodeResult.getRegeocodeAddress().getAdCode());
        setResult(2006, intent);
        finish();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
