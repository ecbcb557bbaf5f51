// Stand-in for AMap's com.amap.api.maps.model.Marker: a marker added to an AMap; keeps position,
// icon and title, and remove() takes it off its map.
package com.amap.api.maps.model;

public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private String title;
    private final Runnable onRemove;
    private boolean removed;

    /** Made by AMap.addMarker; onRemove tells the owning map to drop this marker. */
    public Marker(MarkerOptions options, Runnable onRemove) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Removes the marker from its map; later calls do nothing. */
    public void remove() {
        if (!removed) {
            removed = true;
            if (onRemove != null) {
                onRemove.run();
            }
        }
    }
}
