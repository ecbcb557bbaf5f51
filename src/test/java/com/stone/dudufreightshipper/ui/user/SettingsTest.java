/*
 * Checks the links, version check and logout of MoreSettingsActivity, and account deletion in
 * CancellationActivity, for a number logged in through StandInsRule. The agreement URLs come from
 * the cached CommonConfigBean, set before the screen starts. Logout and deletion are both seen as
 * a LoginActivity start together with an empty token in FastData. Deletion runs from a confirm
 * dialog and is awaited until the backend record is gone.
 */
package com.stone.dudufreightshipper.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.StandInsRule;
import com.stone.dudufreightshipper.common.persistence.FastData;
import com.stone.dudufreightshipper.ui.home.bean.CommonConfigBean;
import com.stone.dudufreightshipper.ui.home.bean.UserBean;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;
import com.stone.dudufreightshipper.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * More settings and account deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each test gets its own rule instance and logs in the number it needs.
     */
    @Rule
    public StandInsRule standIns = new StandInsRule();

    @Test
    public void settingsOpenAgreementsCheckVersionAndLogOut() {
        standIns.login();
        // Both URLs are read from the config cache, so it is set before setupActivity.
        UserStaticBean.setCommonConfigBean(new Gson().fromJson(
                "{\"bossAgreementUrl\":\"http://127.0.0.1:1/a.html\",\"bossPrivacyUrl\":\"http://127.0.0.1:1/p.html\"}", CommonConfigBean.class));
        MoreSettingsActivity activity = Robolectric.setupActivity(MoreSettingsActivity.class);
        assertEquals("更多设置", ((android.widget.TextView) activity.findViewById(R.id.top_title)).getText().toString());

        activity.findViewById(R.id.line_agreement_use).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1:1/a.html", web.getStringExtra("url"));
        activity.findViewById(R.id.line_agreement_privacy).performClick();
        // The privacy row is checked by its title extra; the use row was checked by its URL.
        assertEquals("隐私政策", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        activity.findViewById(R.id.btn_finish).performClick();
        assertEquals(CancellationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.tv_code).performClick();
        // The version check answers asynchronously; any toast containing 版本 counts, since its full
        // text is not fixed here.
        StandInsRule.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("版本"));

        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logout leaves the stored token empty rather than null; a null token would make isEmpty
        // throw.
        assertTrue(FastData.getToken().isEmpty());
    }

    @Test
    public void confirmedCancellationDeletesTheAccount() {
        standIns.login("13800000002");
        // Only mobile is set on the cached user; the screen masks it as three digits, four stars
        // and the last four, so 13800000002 becomes 138****0002.
        UserStaticBean.setUserBean(new Gson().fromJson("{\"mobile\":\"13800000002\"}", UserBean.class));
        CancellationActivity activity = Robolectric.setupActivity(CancellationActivity.class);
        assertEquals("将138****0002所绑定的账号注销", ((android.widget.TextView) activity.findViewById(R.id.tv_title_phone)).getText().toString());

        activity.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        // btn_ok only opens the confirm dialog, and deletion starts from its dialog_sure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        StandInsRule.waitUntil(() -> standIns.backend.user("13800000002") == null);
        // Each poll pops one started intent, so the loop keeps going until a LoginActivity start
        // turns up.
        StandInsRule.waitUntil(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(FastData.getToken().isEmpty());
        assertNull(standIns.backend.user("13800000002"));
    }
}
