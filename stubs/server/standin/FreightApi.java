// Stand-in for the app's backend server (which can't be had): freight orders — a shipper's boss
// orders (reservations for N trucks) and the driver orders under them: create, list by tab, stop,
// cancel a driver order, driver-order detail, confirm receipt, pay (boss/order/*, boss/driver_order/*).
// Boss order status: 1000 reserving, 2000 fully booked, 10000 stopped/cancelled.
// Driver order status: 50 awaiting service fee, 100 fee paid, 200 driver on the way, 300 loaded,
// 400 delivering, 500/550 awaiting receipt, 600 awaiting payment, 700 awaiting driver's
// confirmation of payment, 800 completed, 10000 cancelled.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;

import static standin.BackendServer.Call;
import static standin.BackendServer.Fail;
import static standin.BackendServer.d;
import static standin.BackendServer.find;
import static standin.BackendServer.i;
import static standin.BackendServer.id;
import static standin.BackendServer.s;

final class FreightApi {
    private static final String[] REQUIRED = {"goods_id", "coal_product_id", "car_count", "order_time", "from_name",
            "from_point", "to_name", "to_point", "perton_fee", "total_amount"};
    private static final String[] TEXT = {"from_name", "from_mark", "from_point", "from_adcode", "from_person_name",
            "from_person_mobile", "to_name", "to_mark", "to_point", "to_adcode", "to_person_name", "to_person_mobile"};

    private final BackendServer srv;

    FreightApi(BackendServer srv) { this.srv = srv; }

    void register() {
        srv.route("boss/order/create", this::create);
        srv.route("boss/order/list", this::list);
        srv.route("boss/order/stop", this::stop);
        srv.route("boss/driver_order/cancel", this::cancelDriverOrder);
        srv.route("boss/driver_order/detail", this::driverOrderDetail);
        srv.route("boss/driver_order/driver", this::driverDetail);
        srv.route("boss/driver_order/received", this::received);
        srv.route("boss/driver_order/pay", this::pay);
    }

    // ------------------------------------------------------------------ views

    private String showName(JsonObject boss) {
        JsonObject p = find(srv.products, "id", s(boss, "coal_product_id"));
        return p == null ? "" : s(p, "type") + "-" + s(p, "name");
    }

    /** ListMyOrdersBean.RelateDriverOrderListBean (with driver). */
    private JsonObject driverOrderView(JsonObject dOrder) {
        JsonObject v = new JsonObject();
        for (var en : dOrder.entrySet()) v.add(en.getKey(), en.getValue().deepCopy());
        JsonObject drv = find(srv.drivers, "id", s(dOrder, "driver_id"));
        v.add("driver", drv == null ? new JsonObject() : drv.deepCopy());
        return v;
    }

    /** ListMyOrdersBean, its relate_driver_order_list limited to the driver orders passing the filter. */
    private JsonObject bossView(JsonObject boss, IntPredicate driverFilter) {
        JsonObject v = new JsonObject();
        for (var en : boss.entrySet()) if (!en.getKey().equals("driver_orders")) v.add(en.getKey(), en.getValue().deepCopy());
        v.addProperty("coal_product_showname", showName(boss));
        int active = 0;
        JsonArray rel = new JsonArray();
        for (JsonElement e : boss.getAsJsonArray("driver_orders")) {
            JsonObject dOrder = e.getAsJsonObject();
            int st = i(dOrder, "status");
            if (st >= 50 && st <= 800) active++;
            if (driverFilter.test(st)) rel.add(driverOrderView(dOrder));
        }
        v.addProperty("ongoing_and_completed_driver_order_count", String.valueOf(active));
        v.add("relate_driver_order_list", rel);
        return v;
    }

    /** The boss order's fields as nested in DriverOrderDetailBean / DriverDetailBean. */
    private JsonObject nestedBoss(JsonObject boss) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"id", "status", "goods_id", "coal_product_id", "from_point", "to_point", "order_time",
                "from_name", "from_mark", "to_name", "to_mark", "load_fee", "unload_fee", "other_fee", "isDriverLimit",
                "distance", "perton_fee", "price_factor", "car_count", "total_amount"}) b.add(k, boss.get(k));
        b.addProperty("car_num", i(boss, "car_count"));
        b.addProperty("coal_product_showname", showName(boss));
        return b;
    }

    // ------------------------------------------------------------------ lookups

    private JsonObject myBossOrder(Call c, String key) {
        JsonObject boss = find(srv.bossOrders, "id", c.need(key));
        if (boss == null || !s(boss, "boss_id").equals(id(c.user))) throw new Fail("订单不存在");
        return boss;
    }

    /** [boss, driverOrder] for a driver order id under one of the user's boss orders. */
    private JsonObject[] myDriverOrder(Call c, String key) {
        String did = c.need(key);
        for (JsonObject boss : srv.bossOrders) {
            if (!s(boss, "boss_id").equals(id(c.user))) continue;
            for (JsonElement e : boss.getAsJsonArray("driver_orders"))
                if (s(e.getAsJsonObject(), "id").equals(did)) return new JsonObject[]{boss, e.getAsJsonObject()};
        }
        throw new Fail("运单不存在");
    }

    // ------------------------------------------------------------------ calls

    private JsonElement create(Call c) {
        for (String k : REQUIRED) c.need(k);
        JsonObject goods = srv.seed.getAsJsonObject("global").getAsJsonObject("goods");
        if (!goods.has(c.str("goods_id"))) throw new Fail("货物类型不正确");
        if (find(srv.products, "id", c.str("coal_product_id")) == null) throw new Fail("请选择货物类型");
        double cars = c.needNum("car_count");
        if (cars < 1 || cars > 100 || cars != Math.rint(cars)) throw new Fail("用车数量应为1到100的整数");
        double orderTime = c.needNum("order_time");
        if (orderTime <= 0) throw new Fail("装货时间不正确");
        double[] from = CommonApi.point(c.str("from_point"), "from_point");
        double[] to = CommonApi.point(c.str("to_point"), "to_point");
        double fee = c.needNum("perton_fee");
        if (fee <= 0) throw new Fail("运费单价不正确");
        double total = c.needNum("total_amount");
        if (total < 0) throw new Fail("订单金额不正确");
        for (String k : new String[]{"to_person_mobile", "from_person_mobile"})
            if (!c.str(k).isEmpty() && !c.str(k).matches("^[0-9\\-]{7,13}$")) throw new Fail("联系电话不正确：" + k);
        long defaultInterval = srv.seed.getAsJsonObject("global").getAsJsonObject("orderTime").get("defaultInterval").getAsLong();

        JsonObject o = new JsonObject();
        o.addProperty("id", srv.nextBossOrderId++);
        o.addProperty("boss_id", Integer.parseInt(id(c.user)));
        o.addProperty("status", 1000);
        o.addProperty("goods_id", c.str("goods_id"));
        o.addProperty("coal_product_id", c.str("coal_product_id"));
        o.addProperty("car_count", (int) cars);
        o.addProperty("order_time", (long) orderTime);
        o.addProperty("cancel_time", (long) c.num("cancel_time", orderTime - defaultInterval));
        o.addProperty("create_time", srv.now());
        for (String k : TEXT) o.addProperty(k, c.str(k));
        o.addProperty("distance", c.num("distance", CommonApi.haversineKm(from, to)));
        o.addProperty("price_factor", c.num("price_factor", d(srv.seed.getAsJsonObject("config"), "priceFactor")));
        o.addProperty("perton_fee", fee);
        o.addProperty("total_amount", total);
        o.addProperty("load_fee", c.num("load_fee", 0));
        o.addProperty("unload_fee", c.num("unload_fee", 0));
        o.addProperty("other_fee", c.num("other_fee", 0));
        o.addProperty("isDriverLimit", c.str("isDriverLimit").equals("1") ? 1 : 0);
        o.addProperty("cancel_reason", "");
        o.add("driver_orders", new JsonArray());
        srv.bossOrders.add(o);
        c.message = "下单成功";
        return bossView(o, st -> true);
    }

    /** MyOrdersBean {max_page, list}: onbook | ongoing | completed | canceled (absent = all), pages of 10. */
    private JsonElement list(Call c) {
        String tab = c.str("list_order_status");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject b : srv.bossOrders) if (s(b, "boss_id").equals(id(c.user))) mine.add(b);
        mine.sort((a, b) -> {
            int t = Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong());
            return t != 0 ? t : Integer.compare(i(b, "id"), i(a, "id"));
        });
        for (JsonObject b : mine) {
            int bs = i(b, "status");
            JsonObject v = switch (tab) {
                case "" -> bossView(b, st -> true);
                case "onbook" -> bs == 1000 ? bossView(b, st -> true) : null;
                case "ongoing" -> withDrivers(bossView(b, st -> st >= 50 && st <= 700));
                case "completed" -> withDrivers(bossView(b, st -> st == 800));
                case "canceled" -> bs == 10000 ? bossView(b, st -> st == 10000) : withDrivers(bossView(b, st -> st == 10000));
                default -> throw new Fail("订单状态不正确：" + tab);
            };
            if (v != null) rows.add(v);
        }
        JsonObject pg = BackendServer.page(rows, c.page(), 10);
        JsonObject o = new JsonObject();
        o.addProperty("max_page", pg.get("last_page").getAsInt());
        o.addProperty("page", pg.get("page").getAsInt());
        o.addProperty("total", rows.size());
        o.add("list", pg.getAsJsonArray("list"));
        if (rows.isEmpty()) c.message = "暂无订单";
        return o;
    }

    private static JsonObject withDrivers(JsonObject view) {
        return view.getAsJsonArray("relate_driver_order_list").size() > 0 ? view : null;
    }

    private JsonElement stop(Call c) {
        JsonObject boss = myBossOrder(c, "cancel_boss_order_id");
        String reason = c.str("cancel_reason");
        if (reason.isEmpty()) throw new Fail("请选择取消原因");
        int st = i(boss, "status");
        if (st == 10000) throw new Fail("订单已取消");
        if (st != 1000) throw new Fail("订单已约满，不能停止预约");
        boss.addProperty("status", 10000);
        boss.addProperty("cancel_reason", reason);
        for (JsonElement e : boss.getAsJsonArray("driver_orders")) {
            JsonObject dOrder = e.getAsJsonObject();
            if (i(dOrder, "status") <= 200) {
                dOrder.addProperty("status", 10000);
                dOrder.addProperty("cancel_reason", reason);
            }
        }
        c.message = "已为您取消";
        return bossView(boss, x -> true);
    }

    private JsonElement cancelDriverOrder(Call c) {
        JsonObject boss = myBossOrder(c, "cancel_boss_order_id");
        String did = c.need("cancel_driver_order_id");
        JsonObject dOrder = null;
        for (JsonElement e : boss.getAsJsonArray("driver_orders")) if (s(e.getAsJsonObject(), "id").equals(did)) dOrder = e.getAsJsonObject();
        if (dOrder == null) throw new Fail("运单不存在");
        String reason = c.str("cancel_reason");
        if (reason.isEmpty()) throw new Fail("请选择取消原因");
        int st = i(dOrder, "status");
        if (st == 10000) throw new Fail("运单已取消");
        if (st > 200) throw new Fail("司机已装货，运单不能取消");
        dOrder.addProperty("status", 10000);
        dOrder.addProperty("cancel_reason", reason);
        c.message = "已为您取消";
        return driverOrderView(dOrder);
    }

    /** DriverOrderDetailBean. */
    private JsonElement driverOrderDetail(Call c) {
        JsonObject[] bd = myDriverOrder(c, "op_driver_order_id");
        JsonObject v = driverOrderView(bd[1]);
        v.add("boss_order", nestedBoss(bd[0]));
        return v;
    }

    /** DriverDetailBean: the driver order with tonnage, tickets, fees and amounts. */
    private JsonElement driverDetail(Call c) {
        JsonObject[] bd = myDriverOrder(c, "driver_order_id");
        String bossId = c.str("boss_order_id");
        if (!bossId.isEmpty() && !bossId.equals(id(bd[0]))) throw new Fail("运单不属于该订单");
        JsonObject v = driverOrderView(bd[1]);
        v.add("boss_order", nestedBoss(bd[0]));
        return v;
    }

    private JsonElement received(Call c) {
        JsonObject[] bd = myDriverOrder(c, "op_driver_order_id");
        int st = i(bd[1], "status");
        if (st != 500 && st != 550) throw new Fail(st < 500 ? "货物尚未送达，不能确认收货" : "该运单已确认收货");
        bd[1].addProperty("status", 600);
        c.message = "已确认收货";
        return driverOrderView(bd[1]);
    }

    private JsonElement pay(Call c) {
        JsonObject[] bd = myDriverOrder(c, "op_driver_order_id");
        int st = i(bd[1], "status");
        if (st != 600) throw new Fail(st < 600 ? "请先确认收货" : "该运单已支付");
        double due = d(bd[1], "total_amount");
        if (d(c.user, "balance") < due) throw new Fail("余额不足，请先充值");
        AccountApi.book(srv, c.user, -due, "支付运费 运单号" + id(bd[1]));
        bd[1].addProperty("status", 700);
        c.message = "支付成功，等待司机确认收款";
        return driverOrderView(bd[1]);
    }
}
