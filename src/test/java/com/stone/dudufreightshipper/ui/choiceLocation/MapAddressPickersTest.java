/*
 * Drives ChoiceLocationActivity and PickUpGoodsActivity under Robolectric, fills in their fields,
 * confirms, and checks the extras each picker returns. type and confirm are the shared steps.
 * failedLookups feeds error codes straight into the activities' AMap callbacks. checksInOrder
 * walks through the validation toasts one field at a time.
 */
package com.stone.dudufreightshipper.ui.choiceLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.help.Inputtips;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.StandInsRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The delivery and pickup address pickers on the AMap stand-in (input tips, location,
 * reverse geocoding of the map centre).
 */
@RunWith(RobolectricTestRunner.class)
public class MapAddressPickersTest {

    /**
     * Idling the main looper after setText lets listeners and posted work react before the next
     * step reads the screen.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    private static Intent confirm(Activity activity) {
        activity.findViewById(R.id.btn_appointment).performClick();
        // The result is set only after replies that can arrive on other threads. So the test waits
        // up to ten seconds for isFinishing before it reads the result intent.
        StandInsRule.waitUntil(activity::isFinishing);
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void deliveryAddressFromAPickedTip() {
        ChoiceLocationActivity activity = Robolectric.setupActivity(ChoiceLocationActivity.class);
        assertEquals("选择地点", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        ListView tips = activity.findViewById(R.id.inputtip_list);
        ((SearchView) activity.findViewById(R.id.keyWord)).setQuery("大柳塔", false);
        // Waits for exactly one tip, the match that the next assertion checks.
        StandInsRule.waitUntil(() -> tips.getAdapter() != null && tips.getAdapter().getCount() == 1);
        assertEquals("神木市大柳塔镇活鸡兔村",
                ((TextView) tips.getAdapter().getView(0, null, tips).findViewById(R.id.adress)).getText().toString());
        // Picking a tip clears the tip list and fills the location fields that come back in the
        // result.
        tips.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, tips.getAdapter().getCount());

        type(activity, R.id.user_address, "矿区东门");
        type(activity, R.id.user_name, "张三");
        type(activity, R.id.user_phone, "13800000009");
        Intent result = confirm(activity);
        // The delivery picker answers with result code 2006. The pickup picker below uses 2005.
        assertEquals(2006, shadowOf(activity).getResultCode());
        assertEquals("陕西省", result.getStringExtra("province"));
        assertEquals("榆林市", result.getStringExtra("city"));
        assertEquals("神木市", result.getStringExtra("district"));
        assertEquals("610881", result.getStringExtra("adCode"));
        assertEquals("39.2761", result.getStringExtra("latitude"));
        assertEquals("110.2648", result.getStringExtra("longitude"));
        assertEquals("矿区东门", result.getStringExtra("address"));
        assertEquals("张三", result.getStringExtra("name"));
        assertEquals("13800000009", result.getStringExtra("phone"));
    }

    @Test
    public void pickupAddressAtTheDeviceLocation() {
        // The fix is installed as the last known GPS location before the activity is created, so
        // the picker starts from it. Its latitude comes back unchanged in the result.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.6085);
        fix.setLongitude(109.781);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        PickUpGoodsActivity activity = Robolectric.setupActivity(PickUpGoodsActivity.class);
        // Lets the location and reverse-geocode work queued at start run.
        ShadowLooper.idleMainLooper();

        type(activity, R.id.tv_name, "市府大楼西侧");
        type(activity, R.id.user_name, "李四");
        type(activity, R.id.user_phone, "13900000008");
        Intent result = confirm(activity);
        assertEquals(2005, shadowOf(activity).getResultCode());
        assertEquals("内蒙古自治区", result.getStringExtra("province"));
        assertEquals("鄂尔多斯市", result.getStringExtra("city"));
        assertEquals("康巴什区", result.getStringExtra("district"));
        assertEquals("150603", result.getStringExtra("adCode"));
        assertEquals("39.6085", result.getStringExtra("latitude"));
        assertEquals("市府大楼西侧", result.getStringExtra("address"));
        // The pickup picker names its contact extras from_person_name and from_person_mobile,
        // where the delivery picker uses name and phone.
        assertEquals("李四", result.getStringExtra("from_person_name"));
        assertEquals("13900000008", result.getStringExtra("from_person_mobile"));
    }

    @Test
    public void pickersStayOpenWhenTipsOrTheGeocodeFail() {
        failedLookups(Robolectric.setupActivity(ChoiceLocationActivity.class));
        failedLookups(Robolectric.setupActivity(PickUpGoodsActivity.class));
    }

    /** Shows a tip, then has the tip and geocode searches fail as AMap reports it (code 1802). */
    private static <T extends Activity & Inputtips.InputtipsListener & GeocodeSearch.OnGeocodeSearchListener> void failedLookups(T activity) {
        // The same steps run on both pickers, which the generic bound lets this method call as
        // listeners.
        ListView tips = activity.findViewById(R.id.inputtip_list);
        ((SearchView) activity.findViewById(R.id.keyWord)).setQuery("大柳塔", false);
        // A tip must be showing first, so the test can see that the failing callback clears it.
        StandInsRule.waitUntil(() -> tips.getCount() == 1);
        // Called directly with a null result and an error code. The list drops to zero rows.
        activity.onGetInputtips(null, 1802);
        assertEquals(0, tips.getCount());
        // A failed reverse geocode only toasts the code after 结果： and leaves the picker open.
        activity.onRegeocodeSearched(null, 1802);
        ShadowLooper.idleMainLooper();
        assertEquals("结果：1802", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickersCheckTheirFieldsInOrder() {
        checksInOrder(Robolectric.setupActivity(ChoiceLocationActivity.class), R.id.user_address);
        checksInOrder(Robolectric.setupActivity(PickUpGoodsActivity.class), R.id.tv_name);
    }

    /**
     * Each confirm click shows the toast for the first check that fails, so filling one field per
     * round moves on to the next check. The rounds check the address, then the name, then the
     * phone. The phone value 12345 then fails the format check, which gives the fourth toast
     * 请输入正确的手机号.
     */
    private static void checksInOrder(Activity activity, int addressId) {
        String[] toasts = {"请输入具体地址", "请输入联系人姓名", "请输入联系人手机号", "请输入正确的手机号"};
        int[] fields = {addressId, R.id.user_name, R.id.user_phone};
        String[] values = {"1号", "王五", "12345"};
        for (int i = 0; i < toasts.length; i++) {
            activity.findViewById(R.id.btn_appointment).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // The fourth round fills nothing, because three values fill three fields.
            if (i < fields.length) {
                type(activity, fields[i], values[i]);
            }
        }
        // The text has eleven characters. The name field keeps the first ten and shows a toast.
        type(activity, R.id.user_name, "一二三四五六七八九十壹");
        assertEquals("最多可输入10个字", ShadowToast.getTextOfLatestToast());
        assertEquals("一二三四五六七八九十", ((EditText) activity.findViewById(R.id.user_name)).getText().toString());
        // None of the failed checks may close the picker.
        assertFalse(activity.isFinishing());
    }
}
