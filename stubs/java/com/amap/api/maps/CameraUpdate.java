// Stand-in for AMap's com.amap.api.maps.CameraUpdate: a pending camera change (centre and zoom,
// or fit to bounds) made by CameraUpdateFactory and applied by AMap.moveCamera/animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int paddingLeft;
    private final int paddingRight;
    private final int paddingTop;
    private final int paddingBottom;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds,
                 int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    /**
     * The camera after this update. A bounds update centres on the middle of the bounds and, when
     * the view has a size larger than the padding, picks the largest zoom that fits the bounds in
     * the padded area; otherwise it keeps the current zoom.
     */
    CameraPosition applyTo(CameraPosition current, int viewWidth, int viewHeight) {
        if (bounds == null) {
            LatLng newTarget = target != null ? target : current.target;
            float newZoom = zoom != null ? AMap.clampZoom(zoom) : current.zoom;
            return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
        }
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;
        LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2.0, (sw.longitude + ne.longitude) / 2.0);
        float newZoom = current.zoom;
        int availableWidth = viewWidth - paddingLeft - paddingRight;
        int availableHeight = viewHeight - paddingTop - paddingBottom;
        if (availableWidth > 0 && availableHeight > 0) {
            double spanX = MapView.worldX(ne.longitude, 0) - MapView.worldX(sw.longitude, 0);
            double spanY = MapView.worldY(sw.latitude, 0) - MapView.worldY(ne.latitude, 0);
            double z = AMap.MAX_ZOOM;
            if (spanX > 0) {
                z = Math.min(z, log2(availableWidth / spanX));
            }
            if (spanY > 0) {
                z = Math.min(z, log2(availableHeight / spanY));
            }
            newZoom = AMap.clampZoom((float) z);
        }
        return new CameraPosition(centre, newZoom, current.tilt, current.bearing);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
