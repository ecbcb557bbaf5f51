// Stand-in for the app's backend server (which can't be had): the shared settings and lookups —
// global settings, config, distance, city codes, app upgrade and the coal-factory (pickup) list
// (common/*, factory/list).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.BackendServer.Call;
import static standin.BackendServer.Fail;
import static standin.BackendServer.d;
import static standin.BackendServer.s;

final class CommonApi {
    private final BackendServer srv;

    CommonApi(BackendServer srv) { this.srv = srv; }

    void register() {
        srv.route("common/global", c -> srv.seed.getAsJsonObject("global").deepCopy());
        srv.route("common/config", c -> srv.seed.getAsJsonObject("config").deepCopy());
        srv.route("common/adcode", c -> srv.seed.getAsJsonObject("cities").deepCopy());
        srv.route("common/distance", this::distance);
        srv.route("common/upgrade", this::upgrade);
        srv.route("factory/list", this::factories);
    }

    /** {from_point,to_point} as "lng,lat" → kilometres along the great circle (2 decimals). */
    private JsonElement distance(Call c) {
        double[] a = point(c.need("from_point"), "from_point");
        double[] b = point(c.need("to_point"), "to_point");
        c.message = "ok";
        return new com.google.gson.JsonPrimitive(haversineKm(a, b));
    }

    static double[] point(String text, String key) {
        String[] p = text.split(",");
        try {
            if (p.length == 2) {
                double lng = Double.parseDouble(p[0].trim()), lat = Double.parseDouble(p[1].trim());
                if (Math.abs(lng) <= 180 && Math.abs(lat) <= 90) return new double[]{lng, lat};
            }
        } catch (NumberFormatException ignored) { }
        throw new Fail(key + " 应为 \"经度,纬度\"");
    }

    static double haversineKm(double[] a, double[] b) {
        double p1 = Math.toRadians(a[1]), p2 = Math.toRadians(b[1]);
        double dp = p2 - p1, dl = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dp / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
        return BackendServer.round2(2 * 6371.0 * Math.asin(Math.sqrt(h)));
    }

    /** Optional request keys: version_code (int) or version ("1.1.0"); data = latest version + has_new. */
    private JsonElement upgrade(Call c) {
        JsonObject latest = srv.seed.getAsJsonObject("upgrade").deepCopy();
        boolean newer;
        if (!c.str("version_code").isEmpty()) {
            newer = c.num("version_code", 0) < d(latest, "version_code");
        } else if (!c.str("version").isEmpty()) {
            newer = compareVersions(c.str("version"), s(latest, "version_name")) < 0;
        } else {
            newer = true; // nothing to compare with: report the latest as available
        }
        latest.addProperty("has_new", newer);
        c.message = newer ? "发现新版本 " + s(latest, "version_name") : "已是最新版本";
        return latest;
    }

    static int compareVersions(String x, String y) {
        String[] a = x.split("\\."), b = y.split("\\.");
        for (int k = 0; k < Math.max(a.length, b.length); k++) {
            int u = k < a.length ? parse(a[k]) : 0, v = k < b.length ? parse(b[k]) : 0;
            if (u != v) return Integer.compare(u, v);
        }
        return 0;
    }

    private static int parse(String t) {
        try { return Integer.parseInt(t.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
    }

    /** FactoryListBean. */
    private JsonElement factories(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject f : srv.factories) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "address", "lat", "lon", "adcode", "contact_mobile"}) o.add(k, f.get(k));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
