// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeSearch: reverse geocoding to the
// nearest place of amap-places.json, reported on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.standin.Places;

public class GeocodeSearch {
    /** Coordinates in AMap's own (GCJ-02) system. */
    public static final String AMAP = "autonavi";
    /** Coordinates from GPS (WGS-84); treated the same here. */
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Posts a result with the address of the place nearest to the query point and code 1000
     * (empty fields when there are no places). A missing query or point gives (null, 1901).
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (query == null || query.getPoint() == null) {
                    l.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                RegeocodeAddress address = new RegeocodeAddress();
                Places.Place place = Places.nearest(query.getPoint().getLatitude(), query.getPoint().getLongitude());
                if (place != null) {
                    address.setProvince(Places.nz(place.province));
                    address.setCity(Places.nz(place.city));
                    address.setDistrict(Places.nz(place.district));
                    address.setAdCode(Places.nz(place.adcode));
                    address.setFormatAddress(place.formatAddress());
                }
                l.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
