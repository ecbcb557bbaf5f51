// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptor: remembers which drawable resource
// an icon was made from; no bitmap is decoded.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
