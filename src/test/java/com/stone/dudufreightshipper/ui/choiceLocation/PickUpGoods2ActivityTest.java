/*
 * Signs in through StandInsRule, opens PickUpGoods2Activity and waits for its factory list from
 * the local backend. It then checks that tapping a row ends the screen with result 2005 and with
 * that row's place, contact and product id as extras.
 */
package com.stone.dudufreightshipper.ui.choiceLocation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.StandInsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The factory list of the backend stand-in; a pick goes back to HomeFragment as result 2005.
 */
@RunWith(RobolectricTestRunner.class)
public class PickUpGoods2ActivityTest {

    @Rule
    public StandInsRule standIns = new StandInsRule();

    @Test
    public void pickedFactoryReturnsItsPlace() {
        // login stores a token and user id in FastData before the activity is built, so the list
        // request is made signed in.
        standIns.login();
        PickUpGoods2Activity activity = Robolectric.setupActivity(PickUpGoods2Activity.class);
        ListView list = activity.findViewById(R.id.inputtip_list);
        // Needs more than one row, because the row at position 1 is the one read and tapped.
        StandInsRule.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals("选择地点", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.name);
        assertEquals("榆阳金鼎洗煤厂", row.getText().toString());

        list.performItemClick(null, 1, 1);
        // Checked straight after the click with no wait, so the tap must set the result
        // synchronously.
        assertEquals(2005, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("榆阳金鼎洗煤厂", result.getStringExtra("address"));
        // The district extra carries the full street address, while address carries the factory
        // name from the row.
        assertEquals("陕西省榆林市榆阳区小纪汗镇工业园", result.getStringExtra("district"));
        assertEquals("38.4127", result.getStringExtra("latitude"));
        assertEquals("109.5521", result.getStringExtra("longitude"));
        assertEquals("610802", result.getStringExtra("adCode"));
        assertEquals("2", result.getStringExtra("coal_product_id"));
        assertEquals("13909120002", result.getStringExtra("from_person_mobile"));
    }
}
