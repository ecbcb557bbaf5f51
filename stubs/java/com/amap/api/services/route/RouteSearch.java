// Stand-in for AMap's com.amap.api.services.route.RouteSearch: drive routing without a server.
// The route runs in straight legs from the start through any passed points to the end; lengths
// come from the haversine formula and durations from an average speed. Results arrive on the main
// looper.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.standin.Places;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    /** Drive mode: the default (speed-first) strategy. */
    public static final int DRIVING_SINGLE_DEFAULT = 0;
    /** Average speed used for durations, in km/h. */
    public static final double AVERAGE_SPEED_KMH = 60.0;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int resultCode);

        void onDriveRouteSearched(DriveRouteResult result, int resultCode);

        void onWalkRouteSearched(WalkRouteResult result, int resultCode);

        void onRideRouteSearched(RideRouteResult result, int resultCode);
    }

    /** Start and end of a route. */
    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    /** A drive route request: ends, mode, points to pass, areas and road to avoid. */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }

        public List<List<LatLonPoint>> getAvoidpolygons() {
            return avoidPolygons;
        }

        public String getAvoidRoad() {
            return avoidRoad;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Posts onDriveRouteSearched with one path and code 1000, or (null, 1901) when the query, its
     * start or its end is missing.
     */
    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final OnRouteSearchListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (query == null || query.getFromAndTo() == null
                        || query.getFromAndTo().getFrom() == null || query.getFromAndTo().getTo() == null) {
                    l.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                l.onDriveRouteSearched(drive(query), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /**
     * AMap's service plans along real roads on a server; here the route is straight legs between
     * stops. The query's mode, avoid polygons and avoid road are never read, so they change
     * nothing.
     */
    private static DriveRouteResult drive(DriveRouteQuery query) {
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(query.getFromAndTo().getFrom());
        if (query.getPassedByPoints() != null) {
            for (LatLonPoint p : query.getPassedByPoints()) {
                if (p != null) {
                    stops.add(p);
                }
            }
        }
        stops.add(query.getFromAndTo().getTo());

        double metresPerSecond = AVERAGE_SPEED_KMH / 3.6;
        List<DriveStep> steps = new ArrayList<>();
        double total = 0;
        for (int i = 1; i < stops.size(); i++) {
            LatLonPoint a = stops.get(i - 1);
            LatLonPoint b = stops.get(i);
            double metres = Places.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
            total += metres;
            DriveStep step = new DriveStep();
            List<LatLonPoint> line = new ArrayList<>();
            line.add(a.copy());
            line.add(b.copy());
            step.setPolyline(line);
            step.setDistance((float) metres);
            step.setDuration((float) (metres / metresPerSecond));
            // AMap returns road-by-road instructions; here each leg gets one made-up sentence
            // naming the end or waypoint i, with its length in km to one decimal.
            String target = i == stops.size() - 1 ? "终点" : "途经点" + i;
            step.setInstruction(String.format(java.util.Locale.ROOT, "行驶%.1f公里到达%s", metres / 1000.0, target));
            steps.add(step);
        }

        DrivePath path = new DrivePath();
        path.setDistance((float) total);
        // AMap estimates time from roads and traffic; here it is total metres over 60 km/h (about
        // 16.67 m/s), so 10 km gives 600 s.
        path.setDuration(Math.round(total / metresPerSecond));
        path.setSteps(steps);

        DriveRouteResult result = new DriveRouteResult();
        result.setStartPos(query.getFromAndTo().getFrom());
        result.setTargetPos(query.getFromAndTo().getTo());
        result.setDriveQuery(query);
        List<DrivePath> paths = new ArrayList<>();
        paths.add(path);
        result.setPaths(paths);
        return result;
    }
}
