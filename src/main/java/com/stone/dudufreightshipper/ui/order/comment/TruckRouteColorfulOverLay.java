/*
 * Draws a DrivePath on an AMap as one polyline per step, with start and end markers, and can frame
 * the camera around it. The constructor converts the endpoints once. addToMap records every
 * polyline and marker it adds, and removeFromMap removes exactly those and empties both lists.
 * zoomToSpan builds bounds from the endpoints, any through points, and every step point.
 */
package com.stone.dudufreightshipper.ui.order.comment;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.stone.dudufreightshipper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a drive path on the map: one polyline per step, with start and end markers.
 */
public class TruckRouteColorfulOverLay {

    private final AMap mAMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    /**
     * May be null; zoomToSpan then frames only the endpoints and the path.
     */
    private final List<LatLonPoint> throughPointList;
    private final List<Polyline> allPolyLines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Defaults to true, so the green line is used unless setIsColorfulline(false) is called before
     * addToMap.
     */
    private boolean isColorfulline = true;

    public TruckRouteColorfulOverLay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                                     LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.mAMap = amap;
        this.drivePath = path;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
        this.throughPointList = throughPointList;
    }

    /**
     * Colourful lines are drawn in the clear-traffic green (the steps carry no traffic data);
     * otherwise in plain blue.
     */
    public void setIsColorfulline(boolean iscolorfulline) {
        this.isColorfulline = iscolorfulline;
    }

    public void addToMap() {
        // The colour is chosen once per addToMap call. Changing the flag afterwards does not
        // restyle lines already drawn.
        int color = isColorfulline ? Color.parseColor("#FF00B050") : Color.parseColor("#FF537EDC");
        // Each step becomes its own polyline, so a path of n steps adds n lines, all of the same
        // colour and 18 px wide.
        for (DriveStep step : drivePath.getSteps()) {
            allPolyLines.add(mAMap.addPolyline(new PolylineOptions()
                    .addAll(AMapUtil.convertArrList(step.getPolyline())).color(color).width(18f)));
        }
        // Markers are added after the lines, using the R.drawable.start and R.drawable.end icons.
        markers.add(mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start))));
        markers.add(mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end))));
    }

    public void removeFromMap() {
        // Only overlays recorded by this instance are removed; other map content stays.
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        // Emptying the lists lets addToMap run again without a later removeFromMap touching
        // overlays it already removed.
        allPolyLines.clear();
        markers.clear();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder().include(startPoint).include(endPoint);
        // Through points only widen the bounds. addToMap draws no markers for them.
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                builder.include(AMapUtil.convertToLatLng(point));
            }
        }
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                builder.include(AMapUtil.convertToLatLng(point));
            }
        }
        // Animates to fit all included points, with 100 px of padding.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }
}
