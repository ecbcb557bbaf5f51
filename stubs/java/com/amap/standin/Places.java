// Stand-in support (not an AMap type): the place list behind the AMap location, geocoder and
// input-tip stand-ins, read once from amap-places.json on the class path, plus haversine distance.
package com.amap.standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class Places {

    /** Mean earth radius in metres, as used by the haversine formula. */
    public static final double EARTH_RADIUS_M = 6371008.8;

    /** One entry of amap-places.json. */
    public static final class Place {
        public String name;
        public String address;
        public String district;
        public String adcode;
        public String province;
        public String city;
        public double lat;
        public double lng;

        /** Province, city (left out when it repeats the province, as for Beijing), district, address. */
        public String formatAddress() {
            StringBuilder sb = new StringBuilder();
            sb.append(nz(province));
            if (!nz(city).equals(nz(province))) {
                sb.append(nz(city));
            }
            sb.append(nz(district)).append(nz(address));
            return sb.toString();
        }
    }

    private static List<Place> places;

    private Places() {
    }

    /** All places, in file order; empty when the resource is missing or unreadable. */
    public static synchronized List<Place> all() {
        if (places == null) {
            places = load();
        }
        return places;
    }

    private static List<Place> load() {
        ClassLoader loader = Places.class.getClassLoader();
        InputStream in = loader == null ? null : loader.getResourceAsStream("amap-places.json");
        if (in == null) {
            return Collections.emptyList();
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            List<Place> list = new Gson().fromJson(reader, new TypeToken<List<Place>>() { }.getType());
            return list == null ? Collections.<Place>emptyList() : Collections.unmodifiableList(list);
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /** The place closest to the point, or null when there are no places. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : all()) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /**
     * Places whose name, address or district contains the keyword (case-insensitive). A non-empty
     * city only moves places of that city (by name or adcode) to the front; it does not filter.
     */
    public static List<Place> search(String keyword, String city) {
        List<Place> inCity = new ArrayList<>();
        List<Place> others = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return inCity;
        }
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        for (Place p : all()) {
            if (contains(p.name, key) || contains(p.address, key) || contains(p.district, key)) {
                if (inCity(p, city)) {
                    inCity.add(p);
                } else {
                    others.add(p);
                }
            }
        }
        inCity.addAll(others);
        return inCity;
    }

    private static boolean inCity(Place p, String city) {
        if (city == null || city.trim().isEmpty()) {
            return false;
        }
        String c = city.trim();
        return nz(p.city).contains(c) || (!nz(p.city).isEmpty() && c.contains(nz(p.city)))
                || c.equals(nz(p.adcode));
    }

    private static boolean contains(String field, String lowerKey) {
        return field != null && field.toLowerCase(Locale.ROOT).contains(lowerKey);
    }

    /** Great-circle distance in metres between two points given in degrees (haversine). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = Math.toRadians(lat2 - lat1);
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    public static String nz(String s) {
        return s == null ? "" : s;
    }
}
