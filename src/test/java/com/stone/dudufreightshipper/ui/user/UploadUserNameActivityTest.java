/*
 * Opens UploadUserNameActivity under Robolectric with a logged-in StandInsRule session and the
 * current nickname in the "path" extra, then submits first a blank name and then a space-padded
 * one. The blank name must only raise a toast. The padded name must come back trimmed in three
 * places: the activity result, the success toast and the user record in the rule's backend.
 */
package com.stone.dudufreightshipper.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.StandInsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile's nickname: UploadUserNameActivity as UserAuthenticationActivity opens it, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadUserNameActivityTest {

    @Rule
    public StandInsRule standIns = new StandInsRule();

    @Test
    public void nicknameIsSavedAndHandedBack() {
        standIns.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadUserNameActivity.class).putExtra("path", "老王");
        UploadUserNameActivity activity = Robolectric.buildActivity(UploadUserNameActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.et_user_name);
        assertEquals("修改", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        assertEquals("老王", name.getText().toString());

        // Whitespace alone counts as empty, so the input is trimmed before the empty check.
        name.setText("   ");
        activity.findViewById(R.id.btn_ok).performClick();
        StandInsRule.waitUntil(() -> "用户名不可以为空！！！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        name.setText(" 煤老板 ");
        activity.findViewById(R.id.btn_ok).performClick();
        // waitUntil polls here because the save may finish only after performClick returns.
        StandInsRule.waitUntil(activity::isFinishing);
        // The caller has to match result code 200, not Activity.RESULT_OK (-1).
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("煤老板", shadowOf(activity).getResultIntent().getStringExtra("name"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("煤老板", standIns.backend.user(StandInsRule.MOBILE).get("nick").getAsString());
    }
}
