/*
 * Drives the coal product detail, coal buying, coal-order tabs and coal-order detail screens under
 * Robolectric and checks what they show against the JSON held by standIns.backend. Each test
 * reaches a screen through open or openOrders, which run the activity through setup and then idle
 * the main looper, so anything it posted while loading has run before the assertions. The @Before
 * hook swaps RxJava's io scheduler for trampoline and then logs in, and @After resets RxJava, so
 * the swap lives for one test only. page and ids let tab contents be compared as lists of order
 * ids in adapter order.
 */
package com.stone.dudufreightshipper.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.StandInsRule;
import com.stone.dudufreightshipper.common.http.Api;
import com.stone.dudufreightshipper.common.pullrefresh.PullRefreshView;
import com.stone.dudufreightshipper.common.utiles.Util;
import com.stone.dudufreightshipper.common.utiles.dialog.SubmitDialogFragment;
import com.stone.dudufreightshipper.ui.event.UpdateStatus;
import com.stone.dudufreightshipper.ui.home.bean.CommonConfigBean;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.user.ImageActivity;
import com.stone.dudufreightshipper.ui.user.adapter.OrderMeiAdapter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The coal product detail with its price chart, buying coal, the coal-order tabs
 * and the coal-order detail, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CoalOrdersTest {

    @Rule
    public StandInsRule standIns = new StandInsRule();

    @Before
    public void signedInCallsInOrder() {
        // With trampoline in place of io, work subscribed on io runs on the calling thread. That
        // is why these tests can assert right after idling the main looper instead of polling.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        standIns.login();
    }

    @After
    public void resetSchedulers() {
        // reset clears every RxJava plugin hook, not only the io handler set above.
        RxJavaPlugins.reset();
    }

    /**
     * Casts the view to TextView. An id whose view is missing or of another type fails here with
     * an exception rather than an assertion message.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opened as the list rows do: the id under the extra "coal_factory_id". */
    private static <T extends Activity> T open(Class<T> type, String id) {
        // Both the product detail and the order detail screens read the id from this same extra.
        // That is why orderDetailShowsTheBackendsOrder passes an order id such as "3001" through
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("coal_factory_id", id);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // setup takes the activity through create, start and resume. Idling then runs the
        // main-thread tasks queued meanwhile, including the UI updates from its first loads.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static OrderMeiActivity openOrders(int position) {
        // "position" picks the tab shown first. Position 1 is asserted to be the "采购中" tab, and
        // position 3 is the tab the cancelled-order test reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderMeiActivity.class).putExtra("position", position);
        OrderMeiActivity activity = Robolectric.buildActivity(OrderMeiActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The list of the tab on show. */
    private static PullRefreshView page(OrderMeiActivity activity) {
        ViewGroup pager = activity.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Returns the first pager child whose visibility is VISIBLE and throws AssertionError
            // when none is. The result is correct only while the shown page is the sole VISIBLE
            // child.
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i).findViewById(R.id.pull_refresh_view);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static List<String> ids(PullRefreshView list) {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's backing list, not the laid-out children, so rows scrolled off screen
        // are counted too.
        for (var row : ((OrderMeiAdapter) list.getRecyclerView().getAdapter()).getList()) {
            ids.add(row.getId());
        }
        return ids;
    }

    @Test
    public void productDetailShowsTheProductAndItsLastFourMonths() {
        // Set before the screen opens because the dialog checked at the end builds its text from
        // this contact value.
        UserStaticBean.setCommonConfigBean(new Gson().fromJson("{\"contact\":\"400-000-1234\"}", CommonConfigBean.class));
        CoalDetailctivity activity = open(CoalDetailctivity.class, "101");
        assertEquals("产品详情", text(activity, R.id.top_title));
        assertEquals("块煤", text(activity, R.id.name_mei));
        assertEquals("神木恒源煤业", text(activity, R.id.name));
        assertEquals("457.00", text(activity, R.id.perton_price));
        assertEquals("有货", text(activity, R.id.tv_good_count));
        assertEquals("可定：1500", text(activity, R.id.tv_good_count_lin));

        // the newest price of each month, newest month first on the axis
        JsonObject product = standIns.backend.product("101");
        // putIfAbsent keeps the first price met for each month, and insertion order keeps the
        // first month met first. With two prices in one month, the one earlier in the backend
        // array wins. The expected order therefore matches the chart only if the array runs newest
        // first.
        LinkedHashMap<String, Float> months = new LinkedHashMap<>();
        for (JsonElement e : product.getAsJsonArray("prices")) {
            JsonObject price = e.getAsJsonObject();
            // create_time is in seconds, so it is multiplied by 1000 before Date. The label uses
            // the default time zone.
            months.putIfAbsent(new SimpleDateFormat("yyyy-MM").format(new Date(price.get("create_time").getAsLong() * 1000)),
                    price.get("perton_price").getAsFloat());
        }
        List<String> newestFirst = new ArrayList<>(months.keySet());
        LineChart chart = activity.findViewById(R.id.lineChart);
        ILineDataSet line = chart.getData().getDataSets().get(0);
        // Four points are expected, while months may hold more. If the backend had fewer than four
        // months, newestFirst.get(x) would throw.
        assertEquals(4, line.getEntryCount());
        for (int x = 0; x < 4; x++) {
            // The x-axis formatter turns entry index x into that month's label, so position 0 must
            // carry the newest month.
            assertEquals(newestFirst.get(x), chart.getXAxis().getValueFormatter().getFormattedValue(x));
            assertEquals(months.get(newestFirst.get(x)), line.getEntryForIndex(x).getY(), 0.001);
        }

        // The report entry starts ImageActivity with the product's report_url as "url" and a fixed
        // title.
        activity.findViewById(R.id.tv_image).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(product.get("report_url").getAsString(), image.getStringExtra("url"));
        assertEquals("化验单", image.getStringExtra("title"));

        // Tapping btn_back raises a dialog whose dialog_sure text carries the contact set at the
        // start.
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals("客服电话：400-000-1234",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure)).getText().toString());
    }

    @Test
    public void buyingCoalCreatesTheOrderAndOpensPurchasing() {
        CoalDetailctivity activity = open(CoalDetailctivity.class, "101");
        // btn_ok adds a SubmitDialogFragment tagged "pay". The looper is idled so that fragment
        // transaction commits before requireView.
        activity.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = ((SubmitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pay")).requireView();
        // Two taps take the amount from 1 to 3. The total shown is then 457.00 × 3 = 1371.00, and
        // the created order's amount is 3.
        dialog.findViewById(R.id.iv_price_add).performClick();
        dialog.findViewById(R.id.iv_price_add).performClick();
        assertEquals("457.00元/吨", ((TextView) dialog.findViewById(R.id.tv_cardmun)).getText().toString());
        assertEquals("1371.00元", ((TextView) dialog.findViewById(R.id.tv_real_name)).getText().toString());

        dialog.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        JsonArray orders = standIns.backend.productOrders(StandInsRule.MOBILE);
        // The order just created is taken as the last element of the backend's order array for
        // this mobile.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("101", order.get("coal_product_id").getAsString());
        assertEquals(3, order.get("amount").getAsInt());
        assertEquals("1", order.get("status").getAsString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderMeiActivity.class.getName(), next.getComponent().getClassName());
        // After success the screen opens the coal-order list at position 1 and finishes itself.
        assertEquals(1, next.getIntExtra("position", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void coalOrderTabsListTheBackendsOrdersAndPage() {
        // Nine orders are created through the Api before the screen opens. Together with the
        // backend's 3001 and 3002 they make 11 in the purchasing tab: the first page of 10 ends
        // with 3001, and 3002 arrives with the next page.
        for (int i = 0; i < 9; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("coal_product_id", "102");
            map.put("amount", 1);
            // blockingFirst waits for the single response, so each order exists before the next
            // call.
            assertTrue(new Api().getInstanceGson().productOrderCreate(Util.body2(map)).blockingFirst().isSuccess());
        }
        OrderMeiActivity activity = openOrders(1);
        assertEquals("买煤订单", text(activity, R.id.top_title));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("采购中", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        PullRefreshView list = page(activity);
        assertEquals(10, ids(list).size());

        RecyclerView recycler = list.getRecyclerView();
        // Scrolls to the last loaded row, then drags upward from y=400 to y=100 on the
        // PullRefreshView. The three events share down time t. This is the gesture that asks for
        // the next page.
        recycler.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 100, 0));
        ShadowLooper.idleMainLooper();
        List<String> purchasing = ids(list);
        assertEquals(11, purchasing.size());
        assertEquals(List.of("3001", "3002"), purchasing.subList(9, 11));

        // Tab index 2 holds only the backend's 3003 and 3004.
        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("3003", "3004"), ids(page(activity)));
    }

    @Test
    public void coalOrderTabReloadsOnStatusUpdateAndAfterRecreation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderMeiActivity.class).putExtra("position", 1);
        // Built with its own controller, not open, because the test needs recreate and an explicit
        // teardown.
        ActivityController<OrderMeiActivity> controller = Robolectric.buildActivity(OrderMeiActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("3001", "3002"), ids(page(controller.get())));
        Map<String, Object> map = new HashMap<>();
        map.put("coal_product_id", "102");
        map.put("amount", 1);
        // This order is created outside the screen, so the list changes only if the screen
        // reloads.
        assertTrue(new Api().getInstanceGson().productOrderCreate(Util.body2(map)).blockingFirst().isSuccess());
        // Posting UpdateStatus on the default EventBus is what makes the open tab reload, from 2
        // rows to 3.
        EventBus.getDefault().post(new UpdateStatus());
        ShadowLooper.idleMainLooper();
        assertEquals(3, ids(page(controller.get())).size());

        // The recreated instance loads again and must show the same 3 rows.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(3, ids(page(controller.get())).size());
        // Runs the rest of the lifecycle so the screen's EventBus subscription does not carry into
        // other tests.
        controller.pause().stop().destroy();
    }

    @Test
    public void cancelledOrdersShowTheFactoryPaymentStatus() {
        OrderMeiActivity activity = openOrders(3);
        RecyclerView recycler = page(activity).getRecyclerView();
        String[] expected = {"订单号3005 已支付", "订单号3006 未支付", "订单号3007 已退款"};
        assertEquals(3, recycler.getAdapter().getItemCount());
        RecyclerView.Adapter adapter = recycler.getAdapter();
        for (int i = 0; i < 3; i++) {
            // Each row is bound into a fresh holder with view type 0, so all three rows are
            // checked even if fewer are laid out. The expected text joins tv_mobile and
            // tv_order_status with a space.
            RecyclerView.ViewHolder row = adapter.createViewHolder(recycler, 0);
            adapter.bindViewHolder(row, i);
            assertEquals(expected[i], ((TextView) row.itemView.findViewById(R.id.tv_mobile)).getText() + " "
                    + ((TextView) row.itemView.findViewById(R.id.tv_order_status)).getText());
        }
        // The first laid-out child's image_p shows a toast rather than starting a screen.
        recycler.getChildAt(0).findViewById(R.id.image_p).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("此状态代表和煤厂的支付状态，与用户的支付状态无关", ShadowToast.getTextOfLatestToast());

        recycler.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderMeiDetailctivity.class.getName(), detail.getComponent().getClassName());
        // The row click passes the order id under "coal_factory_id", the extra the detail screen
        // reads.
        assertEquals("3006", detail.getStringExtra("coal_factory_id"));
    }

    @Test
    public void orderDetailShowsTheBackendsOrder() {
        OrderMeiDetailctivity activity = open(OrderMeiDetailctivity.class, "3001");
        assertEquals("订单详情", text(activity, R.id.top_title));
        assertEquals("神木恒源煤业", text(activity, R.id.name));
        assertEquals("神木恒源煤业", text(activity, R.id.tv_cname));
        assertEquals("块煤", text(activity, R.id.name_mei));
        assertEquals("457.00元/吨", text(activity, R.id.tv_order_price));
        assertEquals("60吨", text(activity, R.id.tv_order_count));
        // The amount is price × tons: 457.00 × 60 = 27420.00.
        assertEquals("27420.00元", text(activity, R.id.tv_order_aum));
        assertEquals("采购中", text(activity, R.id.tv_order_sta));
        assertEquals("未支付", text(activity, R.id.tv_pay_sta));

        // the product's prices, oldest first on the axis
        JsonArray prices = standIns.backend.product("101").getAsJsonArray("prices");
        LineChart chart = activity.findViewById(R.id.lineChart);
        ILineDataSet line = chart.getData().getDataSets().get(0);
        assertEquals(prices.size(), line.getEntryCount());
        for (int x = 0; x < prices.size(); x++) {
            // Index size-1-x pairs axis position 0 with the array's last element. With five
            // prices, x=0 reads prices[4] and x=4 reads prices[0].
            JsonObject price = prices.get(prices.size() - 1 - x).getAsJsonObject();
            // Unlike the product screen's month labels, these labels are Util.time of the full
            // timestamp in milliseconds.
            assertEquals(Util.time(price.get("create_time").getAsLong() * 1000L), chart.getXAxis().getValueFormatter().getFormattedValue(x));
            assertEquals(price.get("perton_price").getAsFloat(), line.getEntryForIndex(x).getY(), 0.001);
        }
    }

    @Test
    public void aProductWithNoReportOpensNoReport() {
        // Product 121 has no report, so tapping the report entry starts no activity.
        CoalDetailctivity product = open(CoalDetailctivity.class, "121");
        product.findViewById(R.id.tv_image).performClick();
        assertNull(shadowOf(product).getNextStartedActivity());

        Map<String, Object> map = new HashMap<>();
        map.put("coal_product_id", "121");
        map.put("amount", 1);
        // An order on product 121 is created so that the order detail can be checked the same way.
        // Its id is the last in the backend's order array.
        assertTrue(new Api().getInstanceGson().productOrderCreate(Util.body2(map)).blockingFirst().isSuccess());
        JsonArray orders = standIns.backend.productOrders(StandInsRule.MOBILE);
        OrderMeiDetailctivity order = open(OrderMeiDetailctivity.class, orders.get(orders.size() - 1).getAsJsonObject().get("id").getAsString());
        order.findViewById(R.id.tv_image).performClick();
        assertNull(shadowOf(order).getNextStartedActivity());
    }
}
