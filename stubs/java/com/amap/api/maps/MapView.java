// Stand-in for AMap's com.amap.api.maps.MapView: a plain FrameLayout that owns one AMap and draws
// a light placeholder with its polylines and markers (as dots) around the camera centre.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {
    private static final String KEY_LAT = "com.amap.api.maps.MapView.camera.lat";
    private static final String KEY_LNG = "com.amap.api.maps.MapView.camera.lng";
    private static final String KEY_ZOOM = "com.amap.api.maps.MapView.camera.zoom";
    private static final int BACKGROUND = Color.rgb(0xF2, 0xEF, 0xE6);

    private final AMap map;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean resumed;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        map = new AMap(this);
    }

    /** The one AMap of this view. */
    public AMap getMap() {
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState, if any. */
    public void onCreate(Bundle savedInstanceState) {
        // Only the saved camera is restored here; the AMap already exists from the constructor,
        // whereas AMap's own MapView creates its map in onCreate.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LAT)) {
            map.setCameraSilently(new CameraPosition(
                    new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG)),
                    savedInstanceState.getFloat(KEY_ZOOM), 0f, 0f));
        }
    }

    public void onResume() {
        // Only a flag changes on resume and pause, and drawing goes on either way, unlike AMap's
        // MapView, which resumes and pauses its map rendering.
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** Drops markers and lines; camera callbacks still pending are not delivered. */
    public void onDestroy() {
        resumed = false;
        destroyed = true;
        // The AMap stays usable after this, with only its overlays cleared, unlike AMap's MapView,
        // whose onDestroy releases the map.
        map.clear();
    }

    /** Saves the camera centre and zoom. */
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble(KEY_LAT, camera.target.latitude);
        outState.putDouble(KEY_LNG, camera.target.longitude);
        outState.putFloat(KEY_ZOOM, camera.zoom);
    }

    public boolean isResumed() {
        return resumed;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    /** Web-Mercator world x in pixels (256 px tiles) at the zoom. */
    static double worldX(double longitude, double zoom) {
        return (longitude + 180.0) / 360.0 * 256.0 * Math.pow(2, zoom);
    }

    /** Web-Mercator world y in pixels (256 px tiles) at the zoom; grows southwards. */
    static double worldY(double latitude, double zoom) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double rad = Math.toRadians(lat);
        double y = (1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2;
        return y * 256.0 * Math.pow(2, zoom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND);
        CameraPosition camera = map.getCameraPosition();
        double cx = worldX(camera.target.longitude, camera.zoom);
        double cy = worldY(camera.target.latitude, camera.zoom);
        float halfW = getWidth() / 2f;
        float halfH = getHeight() / 2f;
        for (Polyline line : map.getPolylines()) {
            List<LatLng> points = line.getPoints();
            linePaint.setColor(line.getColor());
            linePaint.setStrokeWidth(line.getWidth());
            for (int i = 1; i < points.size(); i++) {
                LatLng a = points.get(i - 1);
                LatLng b = points.get(i);
                canvas.drawLine(
                        (float) (worldX(a.longitude, camera.zoom) - cx) + halfW,
                        (float) (worldY(a.latitude, camera.zoom) - cy) + halfH,
                        (float) (worldX(b.longitude, camera.zoom) - cx) + halfW,
                        (float) (worldY(b.latitude, camera.zoom) - cy) + halfH,
                        linePaint);
            }
        }
        // Each marker is drawn as a 6 dp red dot whatever its icon, unlike AMap, which draws the
        // marker's icon.
        float radius = 6f * getResources().getDisplayMetrics().density;
        for (Marker marker : map.getMapScreenMarkers()) {
            LatLng p = marker.getPosition();
            if (p == null) {
                continue;
            }
            canvas.drawCircle(
                    (float) (worldX(p.longitude, camera.zoom) - cx) + halfW,
                    (float) (worldY(p.latitude, camera.zoom) - cy) + halfH,
                    radius, dotPaint);
        }
    }
}
