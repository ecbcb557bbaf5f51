/*
 * Drives HomeActivity under Robolectric after a StandInsRule login and checks the home map tab,
 * the coal mall list and the My page. Each test starts with the UserStaticBean statics cleared.
 * Through home(), each test that uses it waits until the activity's startup requests have filled
 * the global, config and boss account beans before it touches any view. Views are found by id, or
 * by their text through withText. Started activities are popped from the shadow's queue, built by
 * hand from the captured intent, and their results handed back with receiveResult. The RxJava
 * hooks are reset after each test because one test swaps the io scheduler.
 */
package com.stone.dudufreightshipper.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.google.gson.JsonArray;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.StandInsRule;
import com.stone.dudufreightshipper.common.pullrefresh.PullRefreshView;
import com.stone.dudufreightshipper.ui.choiceLocation.ChoiceLocationActivity;
import com.stone.dudufreightshipper.ui.choiceLocation.PickUpGoods2Activity;
import com.stone.dudufreightshipper.ui.home.adapter.LookingForCoalAdapter;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.home.fragment.HomeFragment;
import com.stone.dudufreightshipper.ui.home.fragment.LookingForCoalFragment;
import com.stone.dudufreightshipper.ui.home.fragment.ProductListBean;
import com.stone.dudufreightshipper.ui.order.OrderActivity;
import com.stone.dudufreightshipper.ui.order.SendOrderActivity;
import com.stone.dudufreightshipper.ui.user.CertifiedActivity;
import com.stone.dudufreightshipper.ui.user.DriverCertificationActivity;
import com.stone.dudufreightshipper.ui.user.EnterpriseInformationActivity;
import com.stone.dudufreightshipper.ui.user.MoneybagActivity;
import com.stone.dudufreightshipper.ui.user.MoreSettingsActivity;
import com.stone.dudufreightshipper.ui.user.UserAuthenticationActivity;
import com.stone.dudufreightshipper.ui.order.OrderMeiActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The tab host and its tabs as the app joins them after login: the home map with booking, the
 * coal mall and the My page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Each test logs in through this rule before HomeActivity is created; the booking test also
     * reads the orders recorded by standIns.backend.
     */
    @Rule
    public StandInsRule standIns = new StandInsRule();

    @Before
    public void freshSession() {
        // These beans are static and outlive a single test in the same JVM. Left set, the wait in
        // home() would pass at once on the previous test's values instead of this session's
        // replies.
        UserStaticBean.setGlobalBean(null);
        UserStaticBean.setCommonConfigBean(null);
        UserStaticBean.setUserBean(null);
        UserStaticBean.setBossAccountInfoBean(null);
    }

    @After
    public void realSchedulers() {
        // myPageLeftBeforeTheAccountReplyDropsIt installs a trampoline io scheduler; resetting the
        // plugins keeps that from leaking into later tests.
        RxJavaPlugins.reset();
    }

    /**
     * Logs in as the given mobile, then creates, starts and resumes HomeActivity. It returns only
     * once the startup data is loaded and the started-activity queue is empty.
     */
    private HomeActivity home(String mobile) {
        standIns.login(mobile);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The startup replies arrive asynchronously, so this polls until all three beans are set.
        // The user bean is not part of this condition; tests that need it wait on their own view
        // state.
        StandInsRule.waitUntil(() -> UserStaticBean.getGlobalBean() != null && UserStaticBean.getCommonConfigBean() != null
                && UserStaticBean.getBossAccountInfoBean() != null);
        // Each call pops one queued intent, so looping until null empties the queue. After that,
        // startedClass and getNextStartedActivity in the tests return only what a test click
        // started.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the location permission request
        }
        return home;
    }

    /**
     * The id must exist under root and belong to a TextView; otherwise the cast or the dereference
     * throws and the test fails there.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that checks the root before its children and returns the first exact text
     * match in child order. It returns null when nothing matches, so a chained performClick on a
     * missing text fails with NullPointerException.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String startedClass(Activity activity) {
        // Pops the next started intent. If the click started nothing, the pop yields null and this
        // throws instead of returning a class name.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeLoadsSettingsProfileAndAuthBanner() {
        HomeActivity home = home("13800000002");
        assertEquals("煤嘟网", text(home.getWindow().getDecorView(), R.id.top_title));
        assertNotNull(withText(home.findViewById(R.id.magic_indicator), "精洗煤"));
        assertEquals("原煤：井下直采未经洗选，适用于电厂、供暖锅炉。", text(home.getWindow().getDecorView(), R.id.tv_goods_desc));
        // The auth banner depends on a reply that can land after home() returns, so its visibility
        // is polled rather than asserted directly.
        StandInsRule.waitUntil(() -> home.findViewById(R.id.lin_auth_no).getVisibility() == View.VISIBLE);
        assertEquals("13800000002", UserStaticBean.getUserBean().getMobile());

        // Picking another tab in the indicator replaces the goods description with that type's
        // text.
        withText(home.findViewById(R.id.magic_indicator), "兰炭").performClick();
        assertTrue(text(home.getWindow().getDecorView(), R.id.tv_goods_desc).startsWith("兰炭"));
        home.findViewById(R.id.tv_auth).performClick();
        assertEquals(DriverCertificationActivity.class.getName(), startedClass(home));
        // Closing the banner hides it with GONE, not INVISIBLE.
        home.findViewById(R.id.image_finish).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.lin_auth_no).getVisibility());
    }

    @Test
    public void grantedLocationCentresTheMap() {
        HomeActivity home = home(StandInsRule.MOBILE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.6085);
        fix.setLongitude(109.781);
        // The fix is placed as the GPS last-known location before the permission result is
        // delivered, so it is available as soon as the grant is handled.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The activity's own request code and permission array are replayed, with one GRANTED
        // entry for each of the two permissions.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Runs the main-looper tasks the grant posted, including the camera move; the latitude is
        // then compared within 1e-6.
        ShadowLooper.idleMainLooper();
        MapView map = home.findViewById(R.id.map);
        assertEquals(39.6085, map.getMap().getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void underReviewBannerOpensTheCertification() {
        HomeActivity home = home("13900000003");
        // For this account the under-review banner is expected rather than the not-certified one;
        // it is polled because it follows an asynchronous reply.
        StandInsRule.waitUntil(() -> home.findViewById(R.id.lin_auth_no_v).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.lin_auth_no_v).performClick();
        assertEquals(CertifiedActivity.class.getName(), startedClass(home));
    }

    @Test
    public void bookingFromTheHomeMapCreatesAnOrder() throws InterruptedException {
        HomeActivity home = home(StandInsRule.MOBILE);
        // With no pickup address chosen, booking stops at a toast; idling the looper lets that
        // toast be posted before it is read.
        home.findViewById(R.id.btn_appointment).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择取货地址", ShadowToast.getTextOfLatestToast());

        // pickup: a factory from the list
        home.findViewById(R.id.line_pick_up_goods).performClick();
        // The pickup screen is built from the very intent home started, so receiveResult below can
        // match it to home's request.
        Intent pickIntent = shadowOf(home).getNextStartedActivity();
        PickUpGoods2Activity pick = Robolectric.buildActivity(PickUpGoods2Activity.class, pickIntent).setup().get();
        ListView factories = pick.findViewById(R.id.inputtip_list);
        StandInsRule.waitUntil(() -> factories.getAdapter() != null && factories.getAdapter().getCount() > 0);
        // Clicks the first row; the null view and zero id are enough for the list's item-click
        // listener.
        factories.performItemClick(null, 0, 0);
        // Hands the picker's result code and intent to home as its activity result, which fills
        // the pickup address shown at 191.
        shadowOf(home).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("陕西省榆林市神木市大柳塔镇活鸡兔村", text(home.getWindow().getDecorView(), R.id.acquisition_goods_city));
        home.findViewById(R.id.btn_appointment).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // delivery: a place on the map
        home.findViewById(R.id.line_deliver_goods).performClick();
        Intent deliverIntent = shadowOf(home).getNextStartedActivity();
        ChoiceLocationActivity deliver = Robolectric.buildActivity(ChoiceLocationActivity.class, deliverIntent).setup().get();
        ListView tips = deliver.findViewById(R.id.inputtip_list);
        ((SearchView) deliver.findViewById(R.id.keyWord)).setQuery("康巴什", false);
        StandInsRule.waitUntil(() -> tips.getAdapter() != null && tips.getAdapter().getCount() > 0);
        tips.performItemClick(null, 0, 0);
        ((EditText) deliver.findViewById(R.id.user_address)).setText("电厂北门");
        ((EditText) deliver.findViewById(R.id.user_name)).setText("王五");
        ((EditText) deliver.findViewById(R.id.user_phone)).setText("13700000007");
        deliver.findViewById(R.id.btn_appointment).performClick();
        // Saving the delivery point finishes the activity asynchronously, so the result is read
        // only after isFinishing turns true.
        StandInsRule.waitUntil(deliver::isFinishing);
        shadowOf(home).receiveResult(deliverIntent, shadowOf(deliver).getResultCode(), shadowOf(deliver).getResultIntent());
        assertEquals("电厂北门", text(home.getWindow().getDecorView(), R.id.receiving_goods_address));

        // the map shows both points and the drive route between them
        MapView map = home.findViewById(R.id.map);
        // The route line is drawn after both points are set and the route reply arrives. The route
        // is polled first; then at least two screen markers, one per point, are expected.
        StandInsRule.waitUntil(() -> !map.getMap().getPolylines().isEmpty());
        assertTrue(map.getMap().getMapScreenMarkers().size() >= 2);

        // loading time, then the order form
        home.findViewById(R.id.btn_appointment).performClick();
        // The click commits the time-picker dialog fragment; idling lets the commit run so
        // findFragmentByTag can see it.
        ShadowLooper.idleMainLooper();
        DialogFragment timer = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("timer_dialog");
        timer.requireView().findViewById(R.id.btn_ok).performClick();
        Intent orderIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(SendOrderActivity.class.getName(), orderIntent.getComponent().getClassName());
        assertEquals("1", orderIntent.getStringExtra("goods_id"));
        // The order time must be a four-digit year, two-digit month and day, then two-digit hour
        // and minute with their unit marks.
        assertTrue(orderIntent.getStringExtra("order_time").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}点\\d{2}分"));

        SendOrderActivity form = Robolectric.buildActivity(SendOrderActivity.class, orderIntent).setup().get();
        View formRoot = form.getWindow().getDecorView();
        // The fee is filled in by a reply, so submitting waits until it is non-empty; otherwise
        // the first toast could differ.
        StandInsRule.waitUntil(() -> !text(formRoot, R.id.tv_money_tg).isEmpty());
        form.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择货物类型", ShadowToast.getTextOfLatestToast());
        // The goods-type click is repeated on each poll until a showing dialog exists, because a
        // click before the types have loaded opens nothing.
        StandInsRule.waitUntil(() -> {
            form.findViewById(R.id.rel_goods_type).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms the picker's default choice, which is expected to start with the raw-coal type.
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        assertTrue(text(formRoot, R.id.tv_type_money).startsWith("原煤 • "));
        String total = text(formRoot, R.id.tv_money_tg);

        Thread.sleep(1100); // the submit button lets one click through a second
        // This second submit, past the one-second gap, opens the confirmation dialog. The dialog's
        // button must quote exactly the total read at 240.
        form.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认支付" + total + "元并下单", text(confirm.getWindow().getDecorView(), R.id.dialog_sure));
        confirm.findViewById(R.id.dialog_sure).performClick();
        StandInsRule.waitUntil(form::isFinishing);
        assertEquals(OrderActivity.class.getName(), startedClass(form));
        JsonArray orders = standIns.backend.bossOrders(StandInsRule.MOBILE);
        // The newest recorded order is taken to be this one; its total_amount must equal the shown
        // total within 0.001.
        assertEquals(Double.parseDouble(total), orders.get(orders.size() - 1).getAsJsonObject().get("total_amount").getAsDouble(), 0.001);
    }

    @Test
    public void recreatedHostShowsOneTab() {
        standIns.login();
        ActivityController<HomeActivity> host = Robolectric.buildActivity(HomeActivity.class).setup();
        // Switches to the My tab before recreating, so the restored state contains a non-home tab.
        host.get().findViewById(R.id.lin_my).performClick();
        ShadowLooper.idleMainLooper();
        host.recreate();
        // Only fragments hosted in fragment_container and not hidden count. After recreation
        // exactly one must remain, and it must be the home tab, not the restored My tab.
        List<Fragment> shown = host.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fragment_container && !f.isHidden()).collect(Collectors.toList());
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof HomeFragment);
    }

    @Test
    public void firstBackOnlyWarns() {
        HomeActivity home = home(StandInsRule.MOBILE);
        // onKeyDown must consume the first back press by returning true; the activity must not
        // start finishing.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    /**
     * Sends one drag on a single gesture clock: down at y=400, a move 50 ms later and up at 100
     * ms, both at y=100. That is an upward pull of 300 px, which at the list's end asks for the
     * next page.
     */
    private static void pullUp(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    @Test
    public void coalMallListsPagesAndFilters() {
        HomeActivity home = home(StandInsRule.MOBILE);
        home.findViewById(R.id.lin_homepage).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.findViewById(R.id.lin_homepage).isSelected());
        PullRefreshView list = home.findViewById(R.id.pull_refresh_view);
        RecyclerView rows = list.getRecyclerView();
        // The first page holds exactly ten rows; the scroll to the last row puts the list at its
        // end so the pull-up loads page two.
        StandInsRule.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        pullUp(list);
        StandInsRule.waitUntil(() -> rows.getAdapter().getItemCount() > 10);

        home.findViewById(R.id.top_title_right).performClick();
        Intent filterIntent = shadowOf(home).getNextStartedActivity();
        ScreenActivity filter = Robolectric.buildActivity(ScreenActivity.class, filterIntent).setup().get();
        ((EditText) filter.findViewById(R.id.et_price_min)).setText("460");
        filter.findViewById(R.id.btn_ok).performClick();
        // The filtered page is expected to have between one and nine rows. Waiting for position
        // 0's holder ensures rows are laid out before their prices are read.
        StandInsRule.waitUntil(() -> rows.getAdapter().getItemCount() > 0 && rows.getAdapter().getItemCount() < 10
                && rows.findViewHolderForAdapterPosition(0) != null);
        // Only laid-out children are checked, each parsed as a number and required to be at least
        // 460.
        for (int i = 0; i < rows.getChildCount(); i++) {
            double price = Double.parseDouble(text(rows.getChildAt(i), R.id.tv_price));
            assertTrue(price >= 460);
        }

        // a tab other than the first offers its own type's names, and a name lists only those
        View coal = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LookingForCoalFragment).findFirst().get().getView();
        // Held by reference: the waits below read this list again, so they rely on the adapter
        // updating this same list rather than swapping in a new one.
        List<ProductListBean.ListBean> shown = ((LookingForCoalAdapter) rows.getAdapter()).getListBeans();
        withText(coal.findViewById(R.id.magic_indicator), "兰炭").performClick();
        // After the tab switch the list must hold seven rows, all of the new type judging by the
        // first.
        StandInsRule.waitUntil(() -> shown.size() == 7 && "兰炭".equals(shown.get(0).getType()));
        RecyclerView chips = coal.findViewById(R.id.recycle_view);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < chips.getChildCount(); i++) {
            names.append(text(chips.getChildAt(i), R.id.tv_name)).append(' ');
        }
        // Every name is followed by a space, which is why the expected string ends with one.
        assertEquals("全部 大料 中料 小料 焦面 ", names.toString());
        // Child 2 is the third chip; only its two rows, of that type and name, must remain.
        chips.getChildAt(2).performClick();
        StandInsRule.waitUntil(() -> shown.size() == 2);
        for (ProductListBean.ListBean row : shown) {
            assertEquals("兰炭 中料", row.getType() + " " + row.getName());
        }
    }

    @Test
    public void myPageShowsTheProfileAndRoutesEachRow() {
        HomeActivity home = home(StandInsRule.MOBILE);
        home.findViewById(R.id.lin_my).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView menu = home.findViewById(R.id.epoxy_recycler);
        // The menu is ready once it has eight rows, matching the eight routes checked below.
        StandInsRule.waitUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 8);
        assertEquals("陕北运煤", text(home.getWindow().getDecorView(), R.id.uer_phone));

        // LinkedHashMap keeps insertion order, so the nth entry is compared with the row at
        // adapter position n.
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        routes.put("个人信息", UserAuthenticationActivity.class);
        routes.put("账户余额", MoneybagActivity.class);
        routes.put("货运订单", OrderActivity.class);
        routes.put("买煤订单", OrderMeiActivity.class);
        routes.put("企业信息", EnterpriseInformationActivity.class);
        routes.put("用户认证", CertifiedActivity.class);
        // A null target marks the row that dials a number instead of opening an activity.
        routes.put("联系客服", null);
        routes.put("更多设置", MoreSettingsActivity.class);
        int position = 0;
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            // Scrolling first makes the holder for this position bound, so
            // findViewHolderForAdapterPosition does not return null. The position is then advanced
            // after use.
            menu.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            View row = menu.findViewHolderForAdapterPosition(position++).itemView;
            assertEquals(route.getKey(), text(row, R.id.tv_name));
            row.performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            if (route.getValue() != null) {
                // The row title is the assertion message, so a failure names the row that routed
                // wrongly.
                assertEquals(route.getKey(), route.getValue().getName(), started.getComponent().getClassName());
            } else {
                assertEquals(Intent.ACTION_DIAL, started.getAction());
                assertEquals("tel:400-000-1234", started.getDataString());
            }
        }
    }

    @Test
    public void myPageLeftBeforeTheAccountReplyDropsIt() {
        // The trampoline runs io work at once on the subscribing thread, so each reply ends up as
        // a task on the main looper that can be stepped one by one.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        standIns.login();
        ActivityController<HomeActivity> host = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // Clearing the user bean makes the My tab fetch it again, which the loop at 371 watches
        // for.
        UserStaticBean.setUserBean(null);
        host.get().findViewById(R.id.lin_my).performClick();
        // Runs main-looper tasks one at a time and stops as soon as the user bean is set, leaving
        // the remaining replies queued.
        while (UserStaticBean.getUserBean() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        host.pause().stop().destroy(); // the account info's reply is still queued
        ShadowLooper.idleMainLooper();
        // Any NullPointerException that a late reply raised after destroy would be logged under
        // this tag; none may appear.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().noneMatch(log -> log.throwable instanceof NullPointerException));
    }
}
