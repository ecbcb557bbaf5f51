/*
 * Tests CityActivity, ScreenActivity and LookingForCoalFragment against the local backend under
 * Robolectric. Each test runs signed in, with RxJava's io scheduler replaced by trampoline.
 * Network work therefore runs on the calling thread, and idling the main looper is enough to see
 * its result. ScreenActivity hands its SearchBean out over EventBus, and the fragment's list
 * reacts to that bean. recordListRequests puts an HTTP proxy in front of the backend to capture
 * the list request body sent for each filter and sort.
 */
package com.stone.dudufreightshipper.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.StandInsRule;
import com.stone.dudufreightshipper.common.pullrefresh.PullRefreshView;
import com.stone.dudufreightshipper.common.views.SideBar;
import com.stone.dudufreightshipper.ui.event.SearchBean;
import com.stone.dudufreightshipper.ui.event.SortModel;
import com.stone.dudufreightshipper.ui.home.adapter.LookingForCoalAdapter;
import com.stone.dudufreightshipper.ui.home.fragment.LookingForCoalFragment;
import com.stone.dudufreightshipper.ui.home.fragment.ProductListBean;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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

/**
 * The city picker, the filter screen, and the coal list's filter and sort rules, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CoalFilterTest {

    @Rule
    public StandInsRule standIns = new StandInsRule();
    /**
     * Set only by recordListRequests. reset stops it when it exists.
     */
    private HttpServer proxy;

    @Before
    public void signedInCallsInOrder() {
        // Installed before login and before any activity exists, so every io-scheduled call in the
        // test runs inline.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        standIns.login();
    }

    @After
    public void reset() {
        // Drops the scheduler and error-handler overrides so that later tests get RxJava's own
        // behaviour.
        RxJavaPlugins.reset();
        if (proxy != null) {
            proxy.stop(0);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Catches what is posted on EventBus. */
    public static class Posted {
        /**
         * The last SearchBean received, or null if nothing was posted.
         */
        SearchBean bean;

        /**
         * EventBus delivers in its default thread mode on the posting thread, so bean is set by
         * the time post returns.
         */
        @Subscribe
        public void on(SearchBean bean) {
            this.bean = bean;
        }
    }

    @Test
    public void cityPickReturnsTheSortModel() {
        // 全国 with an empty code is the starting choice handed to the picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityActivity.class).putExtra("city", "全国").putExtra("code", "");
        CityActivity activity = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("选择城市", text(activity, R.id.top_title));
        ListView list = activity.findViewById(R.id.lv_brand);
        // 20 rows while the search box is empty, with the hot-city header as row 0.
        assertEquals(20, list.getCount());

        // the letter bar's "D" brings 大同市, the first D row, to the top (the hot-city header is row 0)
        SideBar bar = activity.findViewById(R.id.sidebar);
        long t = SystemClock.uptimeMillis();
        // Touches the side bar at 3.5/27 of its height, the middle of the fourth of 27 equal
        // bands. The dialog then shows D.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 3.5f / 27, 0));
        assertEquals("D", text(activity, R.id.dialog));
        ShadowLooper.idleMainLooper();
        // After the jump, the first visible row is the first city under D.
        assertEquals("大同市", ((SortModel) list.getItemAtPosition(list.getFirstVisiblePosition())).getCity());

        ((TextView) activity.findViewById(R.id.cp_search_box)).setText("榆");
        // Typing 榆 narrows the list to two rows, and the row at position 1 is tapped.
        assertEquals(2, list.getCount());
        list.performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf(activity);
        // A pick returns code 2001 with the SortModel as a serializable extra, and closes the
        // picker.
        assertEquals(2001, shadow.getResultCode());
        SortModel picked = (SortModel) shadow.getResultIntent().getSerializableExtra("sortModel");
        assertEquals("榆林市", picked.getCity());
        assertEquals("610800", picked.getCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterScreenPostsTheEditedSearchBean() {
        // Starts unchecked, with no address and a price ceiling of 800. The screen shows 全国 for
        // the null address.
        SearchBean current = new SearchBean(false, null, new String[]{"", "800"}, new String[]{}, new String[]{}, new String[]{}, new String[]{});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenActivity.class).putExtra("searchBean", current);
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        assertEquals("筛选", text(activity, R.id.top_title));
        assertEquals("全国", text(activity, R.id.tv_address));
        assertEquals("800", text(activity, R.id.et_price_max));

        activity.findViewById(R.id.tv_address).performClick();
        // Tapping the address opens CityActivity for a result and passes the current city.
        ShadowActivity.IntentForResult city = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CityActivity.class.getName(), city.intent.getComponent().getClassName());
        assertEquals("全国", city.intent.getStringExtra("city"));
        SortModel picked = new SortModel();
        picked.setCity("榆林市");
        // Feeds back a 2001 result as CityActivity would. The screen then shows the picked city.
        shadowOf(activity).receiveResult(city.intent, 2001, new Intent().putExtra("sortModel", picked));
        assertEquals("榆林市", text(activity, R.id.tv_address));

        activity.findViewById(R.id.cb_checked).performClick();
        ((TextView) activity.findViewById(R.id.et_hot_min)).setText("5000");
        ((TextView) activity.findViewById(R.id.et_hui_max)).setText(" 10 ");
        Posted posted = new Posted();
        // Registered only around the click and unregistered in finally, so posts from other tests
        // never reach it.
        EventBus.getDefault().register(posted);
        try {
            activity.findViewById(R.id.btn_ok).performClick();
        } finally {
            EventBus.getDefault().unregister(posted);
        }
        assertTrue(posted.bean.isChecked());
        assertEquals("榆林市", posted.bean.getAddress());
        assertArrayEquals(new String[]{"", "800"}, posted.bean.getPrice());
        // Each range becomes a two-element array read from its min and max fields. An untouched
        // field gives an empty string, the padded 10 is trimmed, and the unchanged price keeps 800
        // from the starting bean.
        assertArrayEquals(new String[]{"5000", ""}, posted.bean.getHot());
        assertArrayEquals(new String[]{"", "10"}, posted.bean.getHui());
        // liu started as an empty array but comes back with two empty ends.
        assertArrayEquals(new String[]{"", ""}, posted.bean.getLiu());
        assertTrue(activity.isFinishing());
    }

    /** Forwards the app's calls to the backend stand-in and keeps the product-list request bodies. */
    private List<JsonObject> recordListRequests() throws IOException {
        // A thread-safe list, because the proxy's handler adds to it on HttpServer threads while
        // the test reads it.
        List<JsonObject> bodies = new CopyOnWriteArrayList<>();
        String backend = standIns.backend.url();
        proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", ex -> {
            byte[] in = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            // Only product/list bodies are kept. Every call is still forwarded.
            if (path.endsWith("product/list")) {
                bodies.add(JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject());
            }
            // The request path starts with a slash, and it is appended to the backend URL without
            // that slash. This matches the trailing slash on the proxy's own base URL.
            HttpURLConnection c = (HttpURLConnection) new URL(backend + path.substring(1)).openConnection();
            c.setRequestMethod(ex.getRequestMethod());
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // A request with no token header forwards the text null.
            c.setRequestProperty("token", String.valueOf(ex.getRequestHeaders().getFirst("token")));
            c.setDoOutput(true);
            c.getOutputStream().write(in);
            byte[] out = c.getInputStream().readAllBytes();
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The backend's status and body are copied back with a JSON content type.
            ex.sendResponseHeaders(c.getResponseCode(), out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        proxy.start();
        // Must run before the fragment is created, so that its requests go through the proxy.
        System.setProperty("dudu.api.url", "http://127.0.0.1:" + proxy.getAddress().getPort() + "/");
        return bodies;
    }

    private static List<ProductListBean.ListBean> shown(Activity host) {
        PullRefreshView list = host.findViewById(R.id.pull_refresh_view);
        // Reads the rows from the adapter behind the fragment's recycler view.
        return ((LookingForCoalAdapter) list.getRecyclerView().getAdapter()).getListBeans();
    }

    /**
     * direction 1 asks for non-decreasing prices and -1 for non-increasing ones. Each compare with
     * the previous row, times direction, must be zero or more, and an empty list fails.
     */
    private static void assertPriceOrder(List<ProductListBean.ListBean> rows, int direction) {
        assertFalse(rows.isEmpty());
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(Double.compare(rows.get(i).getPerton_price(), rows.get(i - 1).getPerton_price()) * direction >= 0);
        }
    }

    @Test
    public void emptyRangeFieldsSendDefaultsAndSortButtonsToggle() throws IOException {
        List<JsonObject> sent = recordListRequests();
        // The fragment is hosted in the content view of a bare AppCompatActivity.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LookingForCoalFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        // The first list request, sent when the fragment starts, asks for 原煤.
        assertEquals("原煤", sent.get(sent.size() - 1).get("coal_product_type").getAsString());

        // Posting a SearchBean reruns the list with the new filters.
        EventBus.getDefault().post(new SearchBean(true, "全国", new String[]{"", ""}, new String[]{"5000", ""},
                new String[]{"", "1"}, new String[]{}, new String[]{"", ""}));
        ShadowLooper.idleMainLooper();
        JsonObject body = sent.get(sent.size() - 1);
        assertEquals("[]", body.get("coal_product").toString());
        // Blank range ends are filled before sending. A blank lower end becomes 0 and a blank
        // upper end becomes 1000000, so [5000, blank] goes out as [5000, 1000000].
        assertEquals("[\"5000\",\"1000000\"]", body.get("hot").toString());
        assertEquals("[\"0\",\"1\"]", body.get("sulfur").toString());
        assertEquals("[\"0\",\"1000000\"]", body.get("dirty").toString());
        // 全国 is sent as an empty address, and the checked flag is sent as day_limit 1.
        assertEquals("", body.get("address").getAsString());
        assertEquals("1", body.get("day_limit").getAsString());
        for (ProductListBean.ListBean row : shown(host)) {
            assertTrue(row.getHot() >= 5000 && row.getSulfur() <= 1);
        }

        // The price button toggles. The first click sorts ascending and the second descending, and
        // the rows shown must follow each order.
        host.findViewById(R.id.lin_price).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("perton_price asc", sent.get(sent.size() - 1).get("sorter").getAsString());
        assertPriceOrder(shown(host), 1);
        host.findViewById(R.id.lin_price).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("perton_price desc", sent.get(sent.size() - 1).get("sorter").getAsString());
        assertPriceOrder(shown(host), -1);
        // The other sort button sends qushi asc.
        host.findViewById(R.id.lin_z_d_f).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("qushi asc", sent.get(sent.size() - 1).get("sorter").getAsString());
        controller.destroy();
    }

    @Test
    public void listReplyAfterLeavingIsDropped() {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Collects errors that RxJava reports globally, such as those that can no longer reach a
        // disposed subscriber.
        RxJavaPlugins.setErrorHandler(errors::add);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LookingForCoalFragment()).commitNow();
        RecyclerView chips = controller.get().findViewById(R.id.recycle_view);
        // Runs main-looper tasks one at a time until the chips are filled. It stops right after
        // the reply that asks for the list, so the list reply is still pending.
        while (chips.getAdapter().getItemCount() == 0) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // the types' reply, which asks for the list
        }
        // Leaves through pause, stop and destroy before the list reply is handled.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        // The late reply must be dropped without any error reaching RxJava's handler.
        assertEquals(List.of(), errors);
    }
}
