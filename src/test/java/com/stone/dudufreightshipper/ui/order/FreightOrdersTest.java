/*
 * Tests the freight order list tabs and the order map screen: status texts and buttons, the
 * weigh-ticket popup, goods payment and receipt confirmation. It checks them against the boss
 * orders in standIns.backend, each of which holds an array of driver_orders. No scheduler is
 * swapped here, so after opening a screen the tests poll with StandInsRule.waitUntil until the
 * expected text or row count appears. Every controller created through open, plus those added to
 * opened by hand, is destroyed after each test. backendIds and driverOrder read the expected data
 * straight from the backend JSON, and list, rows and card reach into the screen's pager fragments
 * and adapters.
 */
package com.stone.dudufreightshipper.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.StandInsRule;
import com.stone.dudufreightshipper.common.http.Api;
import com.stone.dudufreightshipper.common.pullrefresh.PullRefreshView;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.common.utiles.dialog.PayDialogFragment;
import com.stone.dudufreightshipper.ui.home.bean.ListMyOrdersBean;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.user.LookWeighTonActivity;
import com.stone.dudufreightshipper.ui.user.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.IntPredicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The freight order tabs, a driver order on the map with its weigh tickets and payment, the
 * receipt confirmation and the way to the cancel-reason screen, against the backend and AMap
 * stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class FreightOrdersTest {

    @Rule
    public StandInsRule standIns = new StandInsRule();
    /**
     * Controllers to tear down in closeScreens. open and openMap add to it, and tests that build a
     * controller themselves add theirs by hand.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signInWithSettings() {
        standIns.login();
        // Fetches the global settings through the Api and stores them before any screen opens.
        // blockingFirst waits for the response.
        UserStaticBean.setGlobalBean(new Api().getInstanceGson().global().blockingFirst().getData());
    }

    /** Destroyed, so their EventBus subscriptions don't outlive the test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Unlike the coal tests' helper, this does not idle the looper. Callers wait with
        // waitUntil instead.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private OrderMapActivity openMap(String id, String bossId) {
        OrderMapActivity map = open(OrderMapActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderMapActivity.class)
                .putExtra("id", id).putExtra("boss_order_id", bossId));
        // Both texts being non-empty is taken as the sign that the driver order has loaded and
        // been rendered.
        StandInsRule.waitUntil(() -> !text(map, R.id.tv_order_status).isEmpty() && !text(map, R.id.tv_money).isEmpty());
        return map;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static PullRefreshView list(OrderActivity activity, int tab) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". A tab
        // whose fragment has not been added yields null.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        return page == null ? null : page.requireView().findViewById(R.id.pull_refresh_view);
    }

    static List<ListMyOrdersBean> rows(PullRefreshView list) {
        // Reads the adapter's backing list, so rows off screen count too.
        return ((OrderAdapter) list.getRecyclerView().getAdapter()).getList();
    }

    /** The card of that row, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static View card(RecyclerView recycler, int row) {
        // A raw Adapter type is used so any holder can be bound, hence the unchecked warning
        // suppression. The card is bound by the adapter but never attached to the RecyclerView.
        RecyclerView.Adapter adapter = recycler.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, 0);
        adapter.bindViewHolder(holder, row);
        return holder.itemView;
    }

    private JsonObject driverOrder(String id) {
        // Scans every boss order's driver_orders for the id. It returns null when none matches.
        for (JsonElement boss : standIns.backend.bossOrders(StandInsRule.MOBILE)) {
            for (JsonElement d : boss.getAsJsonObject().getAsJsonArray("driver_orders")) {
                if (d.getAsJsonObject().get("id").getAsString().equals(id)) return d.getAsJsonObject();
            }
        }
        return null;
    }

    /** Ids of the user's driver orders (or, for null, of the boss orders in reservation) in order. */
    private TreeSet<String> backendIds(IntPredicate driverStatus) {
        TreeSet<String> ids = new TreeSet<>();
        for (JsonElement e : standIns.backend.bossOrders(StandInsRule.MOBILE)) {
            JsonObject boss = e.getAsJsonObject();
            // With a null predicate only boss orders with status 1000 are collected, and driver
            // orders are skipped. With a predicate, boss statuses are ignored. TreeSet sorts the
            // ids as strings and drops duplicates, so the comparisons ignore list order.
            if (driverStatus == null && boss.get("status").getAsInt() == 1000) ids.add(boss.get("id").getAsString());
            for (JsonElement d : boss.getAsJsonArray("driver_orders")) {
                if (driverStatus != null && driverStatus.test(d.getAsJsonObject().get("status").getAsInt())) {
                    ids.add(d.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        return ids;
    }

    private static void reserve() {
        Map<String, Object> order = new HashMap<>();
        order.put("goods_id", "2");
        order.put("coal_product_id", "106");
        order.put("car_count", 2);
        // order_time is in seconds and set one day (86400 s) ahead of now.
        order.put("order_time", System.currentTimeMillis() / 1000 + 86400);
        order.put("from_name", "榆阳金鼎洗煤厂");
        order.put("from_point", "109.5521,38.4127");
        order.put("to_name", "太原热力燃料站");
        order.put("to_point", "112.5622,37.7988");
        order.put("perton_fee", 120);
        order.put("total_amount", 7200);
        // blockingFirst makes each reservation exist before the screen opens.
        assertTrue(new Api().getInstanceGson().bossCreateOrder(Util.body(order)).blockingFirst().isSuccess());
    }

    @Test
    public void reservationsTabLoadsPageTwoOnLoadMore() {
        // The first page shows 10 rows. Load-more brings the total to 14, so besides these 11 the
        // backend holds three more boss orders in status 1000.
        for (int i = 0; i < 11; i++) {
            reserve();
        }
        OrderActivity activity = open(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        assertEquals("订单列表", text(activity, R.id.top_title));
        PullRefreshView list = list(activity, 0);
        StandInsRule.waitUntil(() -> rows(list).size() == 10);
        RecyclerView recycler = list.getRecyclerView();
        recycler.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        // An upward drag from y=400 to y=100 after scrolling to row 9 triggers load-more on the
        // PullRefreshView.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 100, 0));
        StandInsRule.waitUntil(() -> rows(list).size() == 14);

        TreeSet<String> shown = new TreeSet<>();
        for (ListMyOrdersBean row : rows(list)) {
            // Reservation rows are compared by getId, turned into a string, while driver-order
            // tabs use getOrder_id.
            shown.add(row.getId() + "");
        }
        assertEquals(backendIds(null), shown);
        View holder = card(recycler, 0);
        assertEquals("预约订单号：" + rows(list).get(0).getId(), ((TextView) holder.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals("停止预约", ((TextView) holder.findViewById(R.id.btn_ok)).getText().toString());
    }

    @Test
    public void eachTabListsTheDriverOrdersOfItsStatus() {
        OrderActivity activity = open(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        // Before tab 1 is selected, no fragment for it has been added.
        assertNull(list(activity, 1));
        // One predicate per tab on driver-order status. Tab 1 takes 50 to 700 inclusive, tab 2
        // only 800 and tab 3 only 10000. Index 0 is null because the reservations tab is checked
        // elsewhere, so the loop starts at 1.
        IntPredicate[] tabs = {null, st -> st >= 50 && st <= 700, st -> st == 800, st -> st == 10000};
        for (int tab = 1; tab < tabs.length; tab++) {
            ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab).select();
            ShadowLooper.idleMainLooper();
            PullRefreshView list = list(activity, tab);
            TreeSet<String> expected = backendIds(tabs[tab]);
            // Waits for the counts to match before comparing, since the rows arrive
            // asynchronously.
            StandInsRule.waitUntil(() -> rows(list).size() == expected.size());
            TreeSet<String> shown = new TreeSet<>();
            for (ListMyOrdersBean row : rows(list)) {
                shown.add(row.getOrder_id());
            }
            assertEquals(expected, shown);
        }
    }

    @Test
    public void reservationsTabLoadsAgainAfterRecreation() {
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)).setup();
        opened.add(controller);
        // Recreates right after setup. The list is then looked up on the new instance, which must
        // load the reservations again.
        controller.recreate();
        PullRefreshView list = list(controller.get(), 0);
        TreeSet<String> reserved = backendIds(null);
        StandInsRule.waitUntil(() -> rows(list).size() == reserved.size());
    }

    @Test
    public void mapShowsTheOrderFromTheListAndItsWeighTickets() {
        OrderActivity orders = open(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(1).select();
        PullRefreshView list = list(orders, 1);
        StandInsRule.waitUntil(() -> rows(list).size() == 6);
        int row = 0;
        while (!rows(list).get(row).getOrder_id().equals("8004")) row++;
        card(list.getRecyclerView(), row).performClick();

        // The intent the list started is opened as a real OrderMapActivity so the map screen can
        // be checked.
        OrderMapActivity map = open(OrderMapActivity.class, shadowOf(orders).getNextStartedActivity());
        // Also waits for a polyline on the AMap map, which shows the route has been drawn.
        StandInsRule.waitUntil(() -> !text(map, R.id.tv_money).isEmpty() && !((com.amap.api.maps.MapView) map.findViewById(R.id.map)).getMap().getPolylines().isEmpty());
        assertEquals("运送货物", text(map, R.id.top_title));
        assertEquals("订单号8004", text(map, R.id.tv_mobile));
        assertEquals("待确认收货", text(map, R.id.tv_order_status));
        assertEquals("确认收货", text(map, R.id.btn_ok));
        JsonObject order = driverOrder("8004");
        for (int entry : new int[]{R.id.tv_load, R.id.tv_unload}) {
            // The popup is opened again for each entry because picking an entry starts the ticket
            // screen.
            map.findViewById(R.id.top_right_text).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById(entry).performClick();
            Intent ticket = shadowOf(map).getNextStartedActivity();
            assertEquals(LookWeighTonActivity.class.getName(), ticket.getComponent().getClassName());
            boolean load = entry == R.id.tv_load;
            // The ton is read as a double and appended to "", so 33 becomes "33.0". The extra must
            // match that text.
            assertEquals(order.get(load ? "ton" : "ton_after").getAsDouble() + "", ticket.getStringExtra("ton"));
            assertEquals(order.get(load ? "ton_pic" : "ton_pic_after").getAsString(), ticket.getStringExtra("ton_pic"));
        }
    }

    @Test
    public void payingTheGoodsMovesTheOrderTo700() {
        OrderMapActivity map = openMap("8005", "5003");
        assertEquals("支付货款", text(map, R.id.btn_ok));
        map.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        // The payment dialog is the fragment tagged "pay". The looper is idled first so its
        // transaction has committed.
        View pay = ((PayDialogFragment) map.getSupportFragmentManager().findFragmentByTag("pay")).requireView();
        assertEquals("4390.79", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        pay.findViewById(R.id.btn_ok).performClick();
        // After payment the status text changes, and the backend moves the driver order to 700.
        StandInsRule.waitUntil(() -> "待确认收款".equals(text(map, R.id.tv_order_status)));
        assertEquals(700, driverOrder("8005").get("status").getAsInt());
        assertEquals("支付成功，等待司机确认收款", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payDialogClosesWhenTheMapIsRecreated() {
        ActivityController<OrderMapActivity> controller = Robolectric.buildActivity(OrderMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderMapActivity.class).putExtra("id", "8005").putExtra("boss_order_id", "5003")).setup();
        opened.add(controller);
        StandInsRule.waitUntil(() -> "支付货款".equals(text(controller.get(), R.id.btn_ok)));
        controller.get().findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        // After recreation the new instance has no fragment tagged "pay", so the dialog does not
        // come back.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("pay"));
    }

    @Test
    public void aRefusedPaymentLeavesTheOrderAwaitingPayment() {
        // With a zero balance the backend refuses the payment.
        standIns.backend.setBalance(StandInsRule.MOBILE, 0);
        OrderMapActivity map = openMap("8005", "5003");
        List<String> shown = new ArrayList<>();
        ((TextView) map.findViewById(R.id.tv_order_status)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { shown.add(s.toString()); }
            public void afterTextChanged(Editable s) { }
        });
        map.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        ((PayDialogFragment) map.getSupportFragmentManager().findFragmentByTag("pay")).requireView().findViewById(R.id.btn_ok).performClick();
        StandInsRule.waitUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // The recorded texts serve as the failure message.
        assertFalse(shown.toString(), shown.contains("待确认收款"));
        assertEquals("待支付货款", text(map, R.id.tv_order_status));
        assertEquals("支付货款", text(map, R.id.btn_ok));
    }

    @Test
    public void confirmingReceiptMoves500To600AndReturns2002() {
        // The list is opened first so the test can later see it update without any user action.
        OrderActivity orders = open(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(1).select();
        PullRefreshView list = list(orders, 1);
        StandInsRule.waitUntil(() -> rows(list).size() == 6);
        OrderMapActivity map = openMap("8004", "5002");
        map.findViewById(R.id.btn_ok).performClick();
        // Confirming receipt starts ConfirmanOrderActivity for a result with request code 200.
        ShadowActivity.IntentForResult next = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(200, next.requestCode);

        ConfirmanOrderActivity confirm = open(ConfirmanOrderActivity.class, next.intent);
        StandInsRule.waitUntil(() -> !text(confirm, R.id.tv_money_s).isEmpty() && !text(confirm, R.id.tv_order_code).isEmpty());
        assertEquals("确认收货", text(confirm, R.id.top_title));
        assertEquals("6009.91", text(confirm, R.id.tv_money_s));
        confirm.findViewById(R.id.btn_submit).performClick();
        StandInsRule.waitUntil(confirm::isFinishing);
        // On submit the confirmation screen finishes with result code 2002, and the backend moves
        // 8004 from 500 to 600.
        assertEquals(2002, shadowOf(confirm).getResultCode());
        assertEquals(600, driverOrder("8004").get("status").getAsInt());
        StandInsRule.waitUntil(() -> {
            for (ListMyOrdersBean row : rows(list)) if (row.getOrder_id().equals("8004")) return row.getStatus() == 600;
            return false;
        });

        // The open map must also show the status-600 text before the result is delivered.
        // Receiving 2002 for its request then finishes the map.
        StandInsRule.waitUntil(() -> "待支付货款".equals(text(map, R.id.tv_order_status)));
        shadowOf(map).receiveResult(next.intent, 2002, null);
        assertTrue(map.isFinishing());
    }

    @Test
    public void mapStatusTextsAndButtons() {
        // Each case gives the driver order id, its boss order id, the expected status text, the
        // btn_ok text and the top_right_text text. An empty string means that view is not VISIBLE.
        String[][] cases = {
                {"8001", "5001", "待支付（信息服务费）", "", "取消订单"},
                {"8002", "5001", "司机接货中", "", ""},
                {"8003", "5002", "货物已装车", "", "过磅单"},
                {"8004", "5002", "待确认收货", "确认收货", "过磅单"},
                {"8005", "5003", "待支付货款", "支付货款", "过磅单"},
                {"8010", "5008", "待确认收款", "待司机确认收款", "过磅单"},
                {"8006", "5003", "已完成", "", "过磅单"},
                {"8008", "5005", "已取消", "", ""}};
        for (String[] c : cases) {
            OrderMapActivity map = openMap(c[0], c[1]);
            // The driver id is the assertion message, so a failure names its case.
            assertEquals(c[0], c[2], text(map, R.id.tv_order_status));
            View button = map.findViewById(R.id.btn_ok);
            assertEquals(c[0], c[3], button.getVisibility() == View.VISIBLE ? text(map, R.id.btn_ok) : "");
            View right = map.findViewById(R.id.top_right_text);
            assertEquals(c[0], c[4], right.getVisibility() == View.VISIBLE ? text(map, R.id.top_right_text) : "");
            // Only the 8001 case has the cancel entry. Its tap opens the cancel-reason screen with
            // the boss id as "id" and the driver id as "cancel_driver_order_id".
            if (c[4].equals("取消订单")) {
                right.performClick();
                Intent cancel = shadowOf(map).getNextStartedActivity();
                assertEquals(CancelOrderReasonActivity.class.getName(), cancel.getComponent().getClassName());
                assertEquals("5001", cancel.getStringExtra("id"));
                assertEquals("8001", cancel.getStringExtra("cancel_driver_order_id"));
            }
        }
    }
}
