// Stand-in for the app's backend server (which can't be had): the coal mall — product types, the
// filtered/sorted/paged product list, product detail with its price history, a factory's products
// for the freight form, and coal purchase orders (product/*).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static standin.BackendServer.Call;
import static standin.BackendServer.Fail;
import static standin.BackendServer.d;
import static standin.BackendServer.find;
import static standin.BackendServer.id;
import static standin.BackendServer.s;

final class CoalApi {
    private final BackendServer srv;

    CoalApi(BackendServer srv) { this.srv = srv; }

    void register() {
        srv.route("product/type", this::types);
        srv.route("product/list", this::list);
        srv.route("product/detail", this::detail);
        srv.route("product/common_type", this::factoryProducts);
        srv.route("product/order/create", this::createOrder);
        srv.route("product/order/list", this::listOrders);
        srv.route("product/order/detail", this::orderDetail);
    }

    private List<String> typeNames() {
        List<String> t = new ArrayList<>();
        for (JsonElement e : srv.seed.getAsJsonArray("product_types")) t.add(e.getAsString());
        return t;
    }

    /** ProductTypeBean.res: {types, products:{type:[distinct product names]}}. */
    private JsonElement types(Call c) {
        JsonObject products = new JsonObject();
        for (String t : typeNames()) {
            Set<String> names = new LinkedHashSet<>();
            for (JsonObject p : srv.products) if (s(p, "type").equals(t)) names.add(s(p, "name"));
            JsonArray a = new JsonArray();
            names.forEach(a::add);
            products.add(t, a);
        }
        JsonObject res = new JsonObject();
        JsonArray types = new JsonArray();
        typeNames().forEach(types::add);
        res.add("types", types);
        res.add("products", products);
        return res;
    }

    JsonObject factoryOf(JsonObject p) { return find(srv.factories, "id", s(p, "coal_factory_id")); }

    static double latestPrice(JsonObject p) {
        JsonArray prices = p.getAsJsonArray("prices");
        return prices.size() == 0 ? 0 : d(prices.get(0).getAsJsonObject(), "perton_price");
    }

    static double trend(JsonObject p) {
        JsonArray prices = p.getAsJsonArray("prices");
        if (prices.size() < 2) return 0;
        return d(prices.get(0).getAsJsonObject(), "perton_price") - d(prices.get(1).getAsJsonObject(), "perton_price");
    }

    /** ProductListBean.ListBean (also fits CommonProductTypeBean and ProductOrderDetailBean.coal_product). */
    JsonObject productView(JsonObject p) {
        JsonObject o = new JsonObject();
        for (var en : p.entrySet()) if (!en.getKey().equals("prices")) o.add(en.getKey(), en.getValue().deepCopy());
        JsonObject f = factoryOf(p);
        o.addProperty("address", f == null ? "" : s(f, "address"));
        JsonObject cf = new JsonObject();
        if (f != null) for (String k : new String[]{"id", "name", "address", "avatar_url", "create_time", "register_date", "registered_capital"}) cf.add(k, f.get(k));
        o.add("coal_factory", cf);
        o.addProperty("perton_price", latestPrice(p));
        o.addProperty("qushi", trend(p));
        JsonArray prices = p.getAsJsonArray("prices"), hist = new JsonArray();
        for (int k = 0; k < prices.size(); k++) {
            JsonObject e = prices.get(k).getAsJsonObject();
            JsonObject h = new JsonObject();
            h.addProperty("coal_product_id", id(p));
            h.addProperty("create_time", e.get("create_time").getAsLong());
            h.addProperty("perton_price", d(e, "perton_price"));
            double q = k + 1 < prices.size() ? d(e, "perton_price") - d(prices.get(k + 1).getAsJsonObject(), "perton_price") : 0;
            h.addProperty("qushi", fmt(q));
            hist.add(h);
        }
        o.add("coal_product_prices", hist);
        return o;
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(BackendServer.round2(v));
    }

    /** A [min,max] filter from a JSON array of two numbers/strings; null = no filter. */
    private static double[] range(Call c, String key) {
        JsonElement e = c.body.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonArray()) throw new Fail("参数格式错误：" + key);
        JsonArray a = e.getAsJsonArray();
        if (a.size() == 0) return null;
        if (a.size() != 2) throw new Fail("参数格式错误：" + key);
        try {
            String lo = a.get(0).getAsString().trim(), hi = a.get(1).getAsString().trim();
            return new double[]{lo.isEmpty() ? 0 : Double.parseDouble(lo), hi.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(hi)};
        } catch (RuntimeException x) {
            throw new Fail("参数格式错误：" + key);
        }
    }

    private static boolean in(double[] r, double v) { return r == null || (v >= r[0] && v <= r[1]); }

    /** ProductListBean: filter, sort, page. */
    private JsonElement list(Call c) {
        String factory = c.str("coal_factory_id"), type = c.str("coal_product_type"), name = c.str("coal_product_name");
        String address = c.str("address");
        boolean inStock = c.str("day_limit").equals("1");
        double[] hot = range(c, "hot"), water = range(c, "water"), sulfur = range(c, "sulfur"), dirty = range(c, "dirty"), price = range(c, "coal_product");
        String sorter = c.str("sorter");
        int size = (int) Math.max(1, Math.min(100, c.num("pageSize", 10)));
        String city = address.replaceAll("[市省]$", "");

        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : srv.products) {
            if (!factory.isEmpty() && !s(p, "coal_factory_id").equals(factory)) continue;
            if (!type.isEmpty() && !s(p, "type").equals(type)) continue;
            if (!name.isEmpty() && !s(p, "name").equals(name)) continue;
            JsonObject f = factoryOf(p);
            String addr = f == null ? "" : s(f, "address");
            if (!address.isEmpty() && !addr.contains(address) && !(city.length() > 0 && addr.contains(city))) continue;
            if (inStock && BackendServer.i(p, "day_limit") <= 0) continue;
            if (!in(hot, d(p, "hot")) || !in(water, d(p, "water")) || !in(sulfur, d(p, "sulfur")) || !in(dirty, d(p, "dirty"))) continue;
            if (!in(price, latestPrice(p))) continue;
            hits.add(p);
        }
        Comparator<JsonObject> order;
        switch (sorter) {
            case "" -> order = null;
            case "perton_price asc" -> order = Comparator.comparingDouble(CoalApi::latestPrice);
            case "perton_price desc" -> order = Comparator.comparingDouble(CoalApi::latestPrice).reversed();
            case "qushi asc" -> order = Comparator.comparingDouble(CoalApi::trend);
            case "qushi desc" -> order = Comparator.comparingDouble(CoalApi::trend).reversed();
            default -> throw new Fail("不支持的排序：" + sorter);
        }
        if (order != null) hits.sort(order.thenComparing(p -> Integer.parseInt(id(p))));
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject p : hits) views.add(productView(p));
        JsonObject pg = BackendServer.page(views, c.page(), size);
        JsonObject o = new JsonObject();
        o.addProperty("current_page", String.valueOf(c.page()));
        o.addProperty("last_page", pg.get("last_page").getAsInt());
        o.addProperty("per_page", String.valueOf(size));
        o.addProperty("total", String.valueOf(hits.size()));
        o.add("list", pg.getAsJsonArray("list"));
        if (hits.isEmpty()) c.message = "暂无符合条件的产品";
        return o;
    }

    private JsonObject product(Call c) {
        JsonObject p = find(srv.products, "id", c.need("coal_product_id"));
        if (p == null) throw new Fail("产品不存在");
        return p;
    }

    private JsonElement detail(Call c) { return productView(product(c)); }

    /** {types:[...], type2coal_products:{type:[{id,name,...}]}} for one factory; same key order in both. */
    private JsonElement factoryProducts(Call c) {
        JsonObject f = find(srv.factories, "id", c.need("coal_factory_id"));
        if (f == null) throw new Fail("煤场不存在");
        JsonArray types = new JsonArray();
        JsonObject byType = new JsonObject();
        for (String t : typeNames()) {
            JsonArray a = new JsonArray();
            for (JsonObject p : srv.products) {
                if (!s(p, "coal_factory_id").equals(id(f)) || !s(p, "type").equals(t)) continue;
                JsonObject v = productView(p);
                v.remove("coal_product_prices");
                v.remove("coal_factory");
                a.add(v);
            }
            if (a.size() > 0) { types.add(t); byType.add(t, a); }
        }
        JsonObject o = new JsonObject();
        o.add("types", types);
        o.add("type2coal_products", byType);
        return o;
    }

    private JsonElement createOrder(Call c) {
        JsonObject p = product(c);
        double amount = c.needNum("amount");
        if (amount < 1 || amount != Math.rint(amount)) throw new Fail("采购数量至少为1吨（整数）");
        int stock = BackendServer.i(p, "day_limit");
        if (stock <= 0) throw new Fail("该产品暂时无货，无法下单");
        if (amount > stock) throw new Fail("超出可订数量，当前可订" + stock + "吨");
        double price = latestPrice(p);
        if (price <= 0) throw new Fail("该产品暂无报价，无法下单");
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(srv.nextProductOrderId++));
        o.addProperty("boss_id", id(c.user));
        o.addProperty("coal_product_id", id(p));
        o.addProperty("amount", (int) amount);
        o.addProperty("perton_price", price);
        o.addProperty("total_price", BackendServer.round2(price * amount));
        o.addProperty("status", "1");
        o.addProperty("create_time", srv.now());
        srv.productOrders.add(o);
        p.addProperty("day_limit", String.valueOf(stock - (int) amount));
        c.message = "下单成功";
        return orderView(o, true);
    }

    /** OrderMeiListBean.ListBean, or ProductOrderDetailBean when full. */
    JsonObject orderView(JsonObject o, boolean full) {
        JsonObject p = find(srv.products, "id", s(o, "coal_product_id"));
        JsonObject v = new JsonObject();
        v.addProperty("id", s(o, "id"));
        v.addProperty("coal_product_id", s(o, "coal_product_id"));
        v.addProperty("coal_product_type", p == null ? "" : s(p, "type"));
        v.addProperty("coal_product_name", p == null ? "" : s(p, "name"));
        v.addProperty("create_time", o.get("create_time").getAsLong());
        v.addProperty("perton_price", d(o, "perton_price"));
        v.addProperty("amount", BackendServer.i(o, "amount"));
        v.addProperty("total_price", d(o, "total_price"));
        v.addProperty("status", s(o, "status"));
        if (full) {
            JsonObject f = p == null ? null : factoryOf(p);
            v.addProperty("boss_id", s(o, "boss_id"));
            v.addProperty("coal_factory_id", f == null ? "" : id(f));
            v.addProperty("coal_factory_name", f == null ? "" : s(f, "name"));
            v.addProperty("report_url", p == null ? "" : s(p, "report_url"));
            if (p != null) v.add("coal_product", productView(p));
        }
        return v;
    }

    /** status: -1 待支付 (= "1", unpaid and open), 1 采购中 ("1"), 2 已采购 ("2"), 3 已取消 ("3","4","5"); absent = all. */
    private JsonElement listOrders(Call c) {
        String st = c.str("status");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : srv.productOrders) {
            if (!s(o, "boss_id").equals(id(c.user))) continue;
            String os = s(o, "status");
            boolean keep = switch (st) {
                case "" -> true;
                case "-1", "1" -> os.equals("1");
                case "2" -> os.equals("2");
                case "3" -> os.equals("3") || os.equals("4") || os.equals("5");
                default -> throw new Fail("订单状态不正确：" + st);
            };
            if (keep) mine.add(o);
        }
        mine.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject o : mine) views.add(orderView(o, false));
        JsonObject pg = BackendServer.page(views, c.page(), 10);
        JsonObject r = new JsonObject();
        r.addProperty("current_page", c.page());
        r.addProperty("last_page", pg.get("last_page").getAsInt());
        r.addProperty("total", mine.size());
        r.add("list", pg.getAsJsonArray("list"));
        if (mine.isEmpty()) c.message = "暂无订单";
        return r;
    }

    private JsonElement orderDetail(Call c) {
        JsonObject o = find(srv.productOrders, "id", c.need("order_id"));
        if (o == null || !s(o, "boss_id").equals(id(c.user))) throw new Fail("订单不存在");
        return orderView(o, true);
    }
}
