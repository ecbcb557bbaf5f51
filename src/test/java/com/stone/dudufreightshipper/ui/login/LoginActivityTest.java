/*
 * Drives LoginActivity under Robolectric against standIns.backend. It covers requesting an SMS
 * code and logging in with the code the backend recorded, the input checks that stop empty or
 * malformed fields, and skipping the form when a session is already kept. Outcomes are read from
 * toasts, the started-activity queue and the id and token that FastData stores.
 */
package com.stone.dudufreightshipper.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.StandInsRule;
import com.stone.dudufreightshipper.common.persistence.FastData;
import com.stone.dudufreightshipper.ui.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * Log in by SMS code from the launcher, into the tab host.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public StandInsRule standIns = new StandInsRule();

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks, then polls until the newest toast equals the expected text, since some toasts follow
     * an asynchronous reply.
     */
    private static void tapAndExpectToast(LoginActivity activity, int button, String toast) {
        activity.findViewById(button).performClick();
        StandInsRule.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void smsCodeLogsInAndOpensTheTabs() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.ed_phone, "13800000001");
        tapAndExpectToast(activity, R.id.tv_get_code, "验证码已发送");
        TextView getCode = activity.findViewById(R.id.tv_get_code);
        // The code button is disabled right after sending, and its label then turns into a
        // countdown ending in the seconds mark.
        assertFalse(getCode.isEnabled());
        StandInsRule.waitUntil(() -> getCode.getText().toString().endsWith("秒"));

        // Uses the code the backend last issued for this number, so the login goes through.
        type(activity, R.id.ed_code, standIns.backend.lastSmsCode("13800000001"));
        activity.findViewById(R.id.btn_login).performClick();
        StandInsRule.waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The logged-in user's id and a non-empty token must have been stored.
        assertEquals("1001", FastData.getId());
        assertFalse(FastData.getToken().isEmpty());
    }

    @Test
    public void fieldsAreCheckedAndAWrongCodeIsRefused() throws InterruptedException {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        tapAndExpectToast(activity, R.id.tv_get_code, "请输入手机号");
        type(activity, R.id.ed_phone, "12345678901");
        // The phone format is checked before the missing code is reported.
        tapAndExpectToast(activity, R.id.btn_login, "请输入正确的手机号");
        type(activity, R.id.ed_phone, "13800000002");
        tapAndExpectToast(activity, R.id.btn_login, "请输入验证码");
        type(activity, R.id.ed_code, "000000");
        activity.findViewById(R.id.btn_login).performClick();
        StandInsRule.waitUntil(() -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        // The wait plus an idle gives any later reply time to post another toast or finish the
        // activity. Neither may happen, and no token may be stored.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(FastData.getToken().isEmpty());
    }

    @Test
    public void aKeptSessionGoesStraightToTheTabs() {
        // With a session stored beforehand, the launcher finishes at once and opens the tab host
        // without showing the form.
        standIns.login();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
