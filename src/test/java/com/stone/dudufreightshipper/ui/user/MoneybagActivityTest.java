/*
 * Opens MoneybagActivity after StandInsRule has logged a number in, then checks the balance, the
 * paged history inside PullRefreshView, and its empty and refused states. The IO scheduler is
 * swapped for trampoline so requests complete on the calling thread. Idling the main looper then
 * delivers their results before any assertion. Raw touch drags drive load-more at the bottom of
 * the list and refresh at the top, and the adapter's row count shows which pages are loaded.
 */
package com.stone.dudufreightshipper.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.StandInsRule;
import com.stone.dudufreightshipper.common.persistence.FastData;
import com.stone.dudufreightshipper.common.pullrefresh.PullRefreshView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The balance and its history pages from the backend stand-in, with refresh, load more,
 * retry and the empty and failure states.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneybagActivityTest {

    @Rule
    public StandInsRule standIns = new StandInsRule();

    /** The calls run in order (the screen loads page 1 twice on start: initView and onResume). */
    @Before
    public void callsInOrder() {
        // Trampoline runs IO work at once on the current thread, so the two page-1 loads finish
        // one after the other in call order.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        // Restores the default schedulers so the override does not carry into other test classes
        // in the same JVM.
        RxJavaPlugins.reset();
    }

    private static MoneybagActivity open() {
        MoneybagActivity activity = Robolectric.setupActivity(MoneybagActivity.class);
        // Runs the tasks the loads posted to the main looper, so views hold their data before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static PullRefreshView list(MoneybagActivity activity) {
        return activity.findViewById(R.id.pull_refresh_view);
    }

    /**
     * Counts adapter items rather than laid-out children, so it reflects every loaded page.
     */
    private static int rows(MoneybagActivity activity) {
        return list(activity).getRecyclerView().getAdapter().getItemCount();
    }

    /** A finger drag over the list from one height to another. */
    private static void drag(PullRefreshView view, float fromY, float toY) {
        // All three events share down time t and x = 50, with event times 50 ms apart; only y
        // changes, so fromY > toY is an upward drag and fromY < toY a pull-down.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
        // Lets the load started by the drag post its rows before the caller counts them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void balanceAndPagesLoadAndRefresh() {
        standIns.login();
        MoneybagActivity activity = open();
        assertEquals("账户余额", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        assertEquals("275183.20", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        // A page here is 10 rows: the first load shows 10, load-more appends 10 to make 20, and
        // refresh resets to 10.
        assertEquals(10, rows(activity));
        RecyclerView recycler = list(activity).getRecyclerView();
        TextView first = recycler.getChildAt(0).findViewById(R.id.tvAccountNumber);
        assertEquals("取消订单退款 运单号7024", first.getText().toString());
        assertEquals("486.48", ((TextView) recycler.getChildAt(0).findViewById(R.id.tvMoney)).getText().toString());

        // Scrolling to the last row puts the list at its end, so the upward drag from 400 to 100
        // triggers load-more rather than a scroll.
        recycler.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        drag(list(activity), 400, 100);
        assertEquals(20, rows(activity));

        recycler.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        drag(list(activity), 100, 400);
        // Refresh replaces the loaded pages instead of appending, so 20 drops back to 10.
        assertEquals(10, rows(activity));

        activity.findViewById(R.id.btn_money).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyHistoryShowsEmptyState() {
        standIns.login("13800000002");
        MoneybagActivity activity = open();
        // This number has no history, so the balance reads 0.00 and the list shows its empty text.
        assertEquals("0.00", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("暂无记录", list(activity).getStatusText());
    }

    @Test
    public void callWithoutTokenIsRefusedAndRetryLoads() {
        MoneybagActivity activity = open();
        // Without a token the call is refused, and the message appears both as the list status and
        // as a toast.
        assertEquals("请先登录", list(activity).getStatusText());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        standIns.login();
        // Child 1 of the pull view is clicked as the retry; after login, the retry clears the
        // status to an empty string and loads one page.
        list(activity).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", list(activity).getStatusText());
        assertEquals(10, rows(activity));

        // The refresh with a bad token is refused; the retry after a new login must leave 10 rows,
        // not 20.
        FastData.setToken("expired"); // a refused refresh, then a retry, keeps one page
        drag(list(activity), 100, 400);
        standIns.login();
        list(activity).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(10, rows(activity));
    }
}
