// Stand-in for AMap's com.amap.api.maps.AMap: keeps camera, markers, polylines, UI settings,
// my-location settings and the camera listener; its MapView draws a plain placeholder of them.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;
    /** Camera before any move: Beijing (Tiananmen) at zoom 10. */
    static final CameraPosition DEFAULT_CAMERA = new CameraPosition(new LatLng(39.90870, 116.39750), 10f, 0f, 0f);

    /** Receives camera moves: onCameraChange, then onCameraChangeFinish once the move settles. */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = DEFAULT_CAMERA;
    private OnCameraChangeListener cameraChangeListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;

    AMap(MapView view) {
        this.view = view;
    }

    static float clampZoom(float zoom) {
        if (Float.isNaN(zoom)) {
            return MIN_ZOOM;
        }
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    /** Moves the camera at once and calls the listener back synchronously. */
    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        camera = update.applyTo(camera, view.getWidth(), view.getHeight());
        view.postInvalidate();
        notifyCamera(camera);
    }

    /**
     * Sets the camera at once (getCameraPosition shows the new one); the listener is called back
     * with it from the main looper, as when a real animation ends.
     */
    public void animateCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        camera = update.applyTo(camera, view.getWidth(), view.getHeight());
        view.postInvalidate();
        final CameraPosition moved = camera;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!view.isDestroyed()) {
                    notifyCamera(moved);
                }
            }
        });
    }

    private void notifyCamera(CameraPosition position) {
        OnCameraChangeListener listener = cameraChangeListener;
        if (listener != null) {
            listener.onCameraChange(position);
            listener.onCameraChangeFinish(position);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] holder = new Marker[1];
        Marker marker = new Marker(options != null ? options : new MarkerOptions(), new Runnable() {
            @Override
            public void run() {
                markers.remove(holder[0]);
                view.postInvalidate();
            }
        });
        holder[0] = marker;
        markers.add(marker);
        view.postInvalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        final Polyline[] holder = new Polyline[1];
        Polyline polyline = new Polyline(options != null ? options : new PolylineOptions(), new Runnable() {
            @Override
            public void run() {
                polylines.remove(holder[0]);
                view.postInvalidate();
            }
        });
        holder[0] = polyline;
        polylines.add(polyline);
        view.postInvalidate();
        return polyline;
    }

    /** The markers currently on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in only (no AMap counterpart): the polylines currently on the map. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Removes every marker and polyline added to the map. */
    public void clear() {
        markers.clear();
        polylines.clear();
        view.postInvalidate();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    void setCameraSilently(CameraPosition position) {
        this.camera = position;
        view.postInvalidate();
    }
}
