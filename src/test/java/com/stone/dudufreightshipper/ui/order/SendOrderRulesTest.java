/*
 * Checks SendOrderActivity's price and truck rules in one test. The global, common-config and
 * boss-account beans are set from JSON before the screen opens with route and time extras. Each
 * tap idles the looper so its effects are visible at once.
 */
package com.stone.dudufreightshipper.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.StandInsRule;
import com.stone.dudufreightshipper.ui.home.bean.BossAccountInfoBean;
import com.stone.dudufreightshipper.ui.home.bean.CommonConfigBean;
import com.stone.dudufreightshipper.ui.home.bean.GlobalBean;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The order form's rules: the per-ton price stays within the bounds the distance gives, at least
 * one truck, and the total is 33 t × price × trucks.
 */
@RunWith(RobolectricTestRunner.class)
public class SendOrderRulesTest {

    @Rule
    public StandInsRule standIns = new StandInsRule();

    private static String text(SendOrderActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(SendOrderActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void priceBoundsAndTruckCount() {
        standIns.login();
        Gson gson = new Gson();
        UserStaticBean.setGlobalBean(gson.fromJson("{\"orderTime\":{\"defaultInterval\":1800}}", GlobalBean.class));
        UserStaticBean.setCommonConfigBean(gson.fromJson("{\"priceFactor\":0.45,\"minPertonFee\":0.3,\"maxPertonFee\":1}", CommonConfigBean.class));
        // taxRatio 0.09 is shown as "9.00%".
        UserStaticBean.setBossAccountInfoBean(gson.fromJson("{\"taxRatio\":0.09}", BossAccountInfoBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendOrderActivity.class)
                .putExtra("order_time", "2030-01-01 08点00分").putExtra("timerStr", "01月01日 08:00")
                .putExtra("from_name", "神木恒源煤业").putExtra("user_form_address", "大柳塔镇")
                .putExtra("to_name", "鄂尔多斯").putExtra("user_to_address", "电厂北门")
                .putExtra("from_point", "110.2732,39.2681").putExtra("to_point", "109.781,39.6085");
        SendOrderActivity activity = Robolectric.buildActivity(SendOrderActivity.class, intent).setup().get();
        StandInsRule.waitUntil(() -> !text(activity, R.id.tv_money_tg).isEmpty());
        // The default per-ton price, truncated to int. The total is 33 × price × trucks, so a
        // price of 40 with one truck gives 1320.
        int def = (int) Double.parseDouble(text(activity, R.id.ed_one_price));
        assertEquals(33.0 * def, Double.parseDouble(text(activity, R.id.tv_money_tg)), 0.001);
        assertEquals("9.00%", text(activity, R.id.tv_flag_4));

        // With one truck, minus shows a toast and leaves the count at 1.
        tap(activity, R.id.iv_car_num_jian);
        assertEquals("已到用车最小数量 ！", ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.iv_car_num_add);
        assertEquals("2", text(activity, R.id.ed_car_num));
        assertEquals(33.0 * def * 2, Double.parseDouble(text(activity, R.id.tv_money_tg)), 0.001);

        // Toasts are cleared, then the price is stepped down until the first toast, which the
        // screen shows only at the lower bound. The same is done upward for the maximum.
        ShadowToast.reset();
        while (ShadowToast.getTextOfLatestToast() == null) {
            tap(activity, R.id.iv_price_jian);
        }
        assertEquals("已到最小价格", ShadowToast.getTextOfLatestToast());
        int min = (int) Double.parseDouble(text(activity, R.id.ed_one_price));
        ShadowToast.reset();
        while (ShadowToast.getTextOfLatestToast() == null) {
            tap(activity, R.id.iv_price_add);
        }
        assertEquals("已到最大价格", ShadowToast.getTextOfLatestToast());
        int max = (int) Double.parseDouble(text(activity, R.id.ed_one_price));
        // The default must lie strictly between the bounds. The final total uses the maximum with
        // 2 trucks.
        assertTrue(min < def && def < max);
        assertEquals(33.0 * max * 2, Double.parseDouble(text(activity, R.id.tv_money_tg)), 0.001);
    }
}
