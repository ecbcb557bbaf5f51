/*
 * Drives each information screen with Robolectric and checks what it shows and which activity it
 * starts from a click. Screens that read the static UserStaticBean caches get beans parsed from
 * JSON with Gson, set before the screen is created. Intent-driven screens get their data as extras
 * instead. Each click is checked through the shadow's next started intent, whose "url" extra must
 * carry the same value the test fed in. No backend is involved, so every assertion rests on values
 * set in the test itself.
 */
package com.stone.dudufreightshipper.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.ui.home.bean.BossAccountInfoBean;
import com.stone.dudufreightshipper.ui.home.bean.CommonConfigBean;
import com.stone.dudufreightshipper.ui.home.bean.UserBean;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.order.CancelOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens that show what the app already holds: enterprise info, recharge details, weigh
 * ticket, image viewer, web page, and the cancel-order placeholder.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * A new Gson parses each literal; fields absent from the JSON are left unset, so each test
     * gives only the fields its screen reads.
     */
    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Assumes the id exists and is a TextView: a missing id throws NullPointerException and
     * another view type throws ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void enterpriseShowsAccountAndOpensLicence() {
        // The cached beans are static, so both are set before setupActivity, which runs onCreate
        // where the screen reads them; auth_status 2 here pairs with tv_renzheng visible and
        // tv_shenhe gone.
        UserStaticBean.setUserBean(json("{\"auth_status\":2}", UserBean.class));
        UserStaticBean.setBossAccountInfoBean(json("{\"name\":\"榆林煤业\",\"address\":\"榆林市榆阳区\",\"businessLicense\":\"http://127.0.0.1/l.png\"}", BossAccountInfoBean.class));
        EnterpriseInformationActivity activity = Robolectric.setupActivity(EnterpriseInformationActivity.class);

        assertEquals("企业信息", text(activity, R.id.top_title));
        assertEquals("榆林煤业", text(activity, R.id.tv_name));
        assertEquals("榆林市榆阳区", text(activity, R.id.tv_cardmun));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_renzheng).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_shenhe).getVisibility());

        // getNextStartedActivity pops the intent from the shadow's queue, so it is read right
        // after the click that started it.
        activity.findViewById(R.id.line_card_front).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/l.png", next.getStringExtra("url"));
    }

    @Test
    public void enterpriseUnderReviewShowsReviewLabel() {
        // auth_status 1 flips the two labels compared with the test above; businessLicense is left
        // out because the licence row is not clicked here.
        UserStaticBean.setUserBean(json("{\"auth_status\":1}", UserBean.class));
        UserStaticBean.setBossAccountInfoBean(json("{\"name\":\"n\",\"address\":\"a\"}", BossAccountInfoBean.class));
        EnterpriseInformationActivity activity = Robolectric.setupActivity(EnterpriseInformationActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_shenhe).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_renzheng).getVisibility());
    }

    @Test
    public void rechargeShowsBankDetailsOfTheConfig() {
        // The config cache is read on creation, so it is set before setupActivity; each of the
        // four bank fields lands in the TextView with the same id.
        UserStaticBean.setCommonConfigBean(json("{\"bankName\":\"建设银行\",\"bankSaveNo\":\"105\",\"bankCard\":\"6217\",\"bankAccount\":\"嘟嘟物流\"}", CommonConfigBean.class));
        RechargeActivity activity = Robolectric.setupActivity(RechargeActivity.class);
        assertEquals("充值", text(activity, R.id.top_title));
        assertEquals("建设银行", text(activity, R.id.bankName));
        assertEquals("105", text(activity, R.id.bankSaveNo));
        assertEquals("6217", text(activity, R.id.bankCard));
        assertEquals("嘟嘟物流", text(activity, R.id.bankAccount));
        // Only the ending of tv_name is fixed by the data here, so only endsWith is checked.
        assertTrue(text(activity, R.id.tv_name).endsWith("汇款账号如下："));
    }

    @Test
    public void weighTicketShowsTonsAndOpensItsPicture() {
        // The tons and picture URL travel as the string extras "ton" and "ton_pic", so
        // buildActivity with this intent is used instead of setupActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookWeighTonActivity.class)
                .putExtra("ton", "32.5").putExtra("ton_pic", "http://127.0.0.1/t.png");
        LookWeighTonActivity activity = Robolectric.buildActivity(LookWeighTonActivity.class, intent).setup().get();
        assertEquals("查看过磅单", text(activity, R.id.top_title));
        assertEquals("32.5", text(activity, R.id.et_ton));

        // Clicking the picture passes ton_pic on under the "url" key that ImageActivity reads.
        activity.findViewById(R.id.image).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/t.png", next.getStringExtra("url"));
    }

    @Test
    public void imageViewerShowsTitleAndToleratesNoUrl() {
        Intent titled = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("url", "http://127.0.0.1/r.png").putExtra("title", "化验单");
        // With a "title" extra the viewer shows it; the second launch carries no extras at all and
        // must still set up and fall back to its default title.
        assertEquals("化验单", text(Robolectric.buildActivity(ImageActivity.class, titled).setup().get(), R.id.top_title));
        ImageActivity untitled = Robolectric.buildActivity(ImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)).setup().get();
        assertEquals("查看图片", text(untitled, R.id.top_title));
    }

    @Test
    public void webPageLoadsItsUrlAndBackCloses() {
        // The shadow WebView only records the last URL passed to loadUrl and fetches nothing, so
        // the page need not exist.
        Intent started = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "用户协议").putExtra("url", "http://127.0.0.1:1/agreement.html");
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, started).setup();
        WebActivity activity = controller.get();
        assertEquals("用户协议", text(activity, R.id.top_title));
        assertEquals("http://127.0.0.1:1/agreement.html", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

        // A volume key must leave the activity running, which shows that finishing depends on the
        // back key code and not on any key press.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void placeholderScreensStart() {
        // FillOrderActivity is only checked to start and inflate a title bar;
        // CancelOrderActivity's top_left arrow must finish it.
        assertTrue(Robolectric.setupActivity(com.stone.dudufreightshipper.ui.order.FillOrderActivity.class).findViewById(R.id.top_title) != null);
        CancelOrderActivity activity = Robolectric.setupActivity(CancelOrderActivity.class);
        assertEquals("取消订单", text(activity, R.id.top_title));
        activity.findViewById(R.id.top_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
