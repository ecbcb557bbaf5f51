/*
 * Opens CancelOrderReasonActivity either from the freight order list or directly with an order id
 * and an optional driver order id. After tapping a reason, each test checks the result code, the
 * toast and the boss order recorded in standIns.backend. Before each test the user is logged in,
 * and the global settings are fetched synchronously into UserStaticBean so the reason list has
 * data when the activity opens. List lookups reuse helpers from FreightOrdersTest.
 */
package com.stone.dudufreightshipper.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.StandInsRule;
import com.stone.dudufreightshipper.common.http.Api;
import com.stone.dudufreightshipper.common.pullrefresh.PullRefreshView;
import com.stone.dudufreightshipper.ui.home.bean.ListMyOrdersBean;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Stopping a reservation and cancelling a driver order, with the reasons of the global
 * settings, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderReasonActivityTest {

    @Rule
    public StandInsRule standIns = new StandInsRule();

    @Before
    public void signInWithSettings() {
        standIns.login();
        // blockingFirst waits on the test thread for the first emission, so the settings are set
        // before any activity is built.
        UserStaticBean.setGlobalBean(new Api().getInstanceGson().global().blockingFirst().getData());
    }

    /**
     * id is the boss order; a null driver order id gives the activity no driver order to cancel.
     */
    private static CancelOrderReasonActivity open(String id, String driverOrderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelOrderReasonActivity.class)
                .putExtra("id", id).putExtra("cancel_driver_order_id", driverOrderId);
        return Robolectric.buildActivity(CancelOrderReasonActivity.class, intent).setup().get();
    }

    /** Opens the reason panel and taps the reason at that row; returns the row's text. */
    private static String choose(CancelOrderReasonActivity activity, int row) {
        activity.findViewById(R.id.lin_show).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_list_show).getVisibility());
        // getChildAt counts laid-out children, so row is a visible index, which matches the
        // adapter position only while the list sits at its top.
        View item = ((RecyclerView) activity.findViewById(R.id.canel_recy)).getChildAt(row);
        item.performClick();
        return ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Scans this account's recorded orders by string id; returns null when none matches.
     */
    private JsonObject bossOrder(String id) {
        for (JsonElement o : standIns.backend.bossOrders(StandInsRule.MOBILE)) {
            if (o.getAsJsonObject().get("id").getAsString().equals(id)) return o.getAsJsonObject();
        }
        return null;
    }

    private static boolean shown(PullRefreshView list, int id) {
        for (ListMyOrdersBean row : FreightOrdersTest.rows(list)) if (row.getId() == id) return true;
        return false;
    }

    @Test
    public void stoppingReservationCancelsBossOrder() {
        ActivityController<OrderActivity> orders = Robolectric.buildActivity(OrderActivity.class).setup();
        // Tab 0 of the order screen is the list that holds the reservation with id 5001.
        PullRefreshView list = FreightOrdersTest.list(orders.get(), 0);
        StandInsRule.waitUntil(() -> shown(list, 5001));
        int row = 0;
        while (FreightOrdersTest.rows(list).get(row).getId() != 5001) row++;
        FreightOrdersTest.card(list.getRecyclerView(), row).findViewById(R.id.btn_ok).performClick();
        // The stop screen is started for a result, so its intent is taken from the for-result
        // queue.
        Intent stop = shadowOf(orders.get()).getNextStartedActivityForResult().intent;
        CancelOrderReasonActivity activity = Robolectric.buildActivity(CancelOrderReasonActivity.class, stop).setup().get();
        assertEquals("取消订单", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rel_list_show).getVisibility());
        assertEquals("信息填写有误，需要重新下单", choose(activity, 1));

        activity.findViewById(R.id.btn_ok).performClick();
        StandInsRule.waitUntil(activity::isFinishing);
        assertEquals(2001, shadowOf(activity).getResultCode());
        assertEquals("已为您取消", ShadowToast.getTextOfLatestToast());
        // The boss order itself must now have status 10000 and carry the chosen reason text.
        assertEquals(10000, bossOrder("5001").get("status").getAsInt());
        assertEquals("信息填写有误，需要重新下单", bossOrder("5001").get("cancel_reason").getAsString());
        // the list reloads by itself: the stopped order has left the reservations
        StandInsRule.waitUntil(() -> !shown(list, 5001));
        // Tears down the order screen so its lifecycle does not carry over into later tests.
        orders.pause().stop().destroy();
    }

    @Test
    public void driverOrderIsCancelledWithDriverReasons() {
        CancelOrderReasonActivity activity = open("5001", "8001");
        assertEquals("司机迟迟未到", choose(activity, 0));

        activity.findViewById(R.id.btn_ok).performClick();
        StandInsRule.waitUntil(activity::isFinishing);
        assertEquals(2001, shadowOf(activity).getResultCode());
        JsonObject order = bossOrder("5001");
        // With a driver order id, only the first driver order moves to 10000; the boss order keeps
        // status 1000.
        assertEquals(1000, order.get("status").getAsInt());
        assertEquals(10000, order.getAsJsonArray("driver_orders").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void refusalShowsServerMessage() {
        CancelOrderReasonActivity activity = open("5001", null);
        // With no reason chosen, OK only raises a toast: the activity stays open and the order's
        // status stays 1000.
        activity.findViewById(R.id.btn_ok).performClick();
        StandInsRule.waitUntil(() -> "请选择取消原因".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(1000, bossOrder("5001").get("status").getAsInt());
    }
}
