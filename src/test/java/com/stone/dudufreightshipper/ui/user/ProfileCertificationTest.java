/*
 * Drives the personal info, certification form and certification status screens for a logged-in
 * number. It then checks that the backend record, the objects in storage, the static
 * UserStaticBean cache and the EventBus posts agree. A gallery pick opens the row's bottom sheet
 * and taps its album item until PictureSelector starts its activity. A LocalMedia is then fed
 * straight to the selector's result callback. Uploads and saves complete asynchronously, so each
 * test waits with waitUntil before reading results. Tests that sign in through signIn register an
 * Events subscriber, which @After unregisters.
 */
package com.stone.dudufreightshipper.ui.user;

import static com.stone.dudufreightshipper.StandInsRule.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.StandInsRule;
import com.stone.dudufreightshipper.ui.home.bean.AuthBean;
import com.stone.dudufreightshipper.ui.home.bean.UserBean;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Personal info (avatar, gender, nickname), the certification form and the certification status,
 * against the backend and storage stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileCertificationTest {

    // One pair of stand-ins for the class: OssFileUploadUtil reads its endpoint and makes its
    // client once per JVM, so every upload of these tests must go to the same storage.
    @ClassRule
    public static StandInsRule standIns = new StandInsRule();

    /** Collects what the screens post on EventBus. */
    public static class Events {
        /**
         * Subscribers append in posting order, so index 0 is the first event a screen posted after
         * signIn registered this collector.
         */
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void onUser(UserBean user) {
            posted.add(user);
        }

        @Subscribe
        public void onAuth(AuthBean auth) {
            posted.add(auth);
        }
    }

    /**
     * Each test instance has its own collector; unregistering it after the test keeps EventBus
     * from holding it into the next test.
     */
    private final Events events = new Events();

    @After
    public void unregister() {
        EventBus.getDefault().unregister(events);
    }

    /** Signs the mobile in and caches its profile, as the home page leaves it. */
    private void signIn(String mobile) {
        standIns.login(mobile);
        // The profile is parsed from the backend's JSON for the same number, so cached values
        // match the server record; registration comes last, so only posts made after sign-in are
        // collected.
        UserStaticBean.setUserBean(new Gson().fromJson(standIns.backend.user(mobile), UserBean.class));
        EventBus.getDefault().register(events);
    }

    private static File image(String name) throws Exception {
        // Each call makes a new temp directory, so two picks with the same name never overwrite
        // each other; the file is a 48 by 48 RGB PNG.
        File file = Files.createTempDirectory("picked").resolve(name).toFile();
        ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * Taps the row, then 相册 in the sheet. The gallery is a device, so the file picked there is
     * handed to the result callback the sheet gave PictureSelector.
     */
    private static void pick(Activity activity, int row, File file) {
        activity.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        // The sheet opened by the row click is the latest dialog Robolectric has seen.
        Dialog sheet = ShadowDialog.getLatestDialog();
        Intent gallery = null;
        // PictureSelector drops a tap less than 600 ms after its last one (a static time, kept
        // from earlier tests), so the clock moves on until the tap opens the gallery.
        for (int i = 0; gallery == null && i < 30; i++) {
            // Each try moves the clock a minute past the previous tap, up to 30 tries; if no
            // activity starts, gallery stays null and the check below fails.
            ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
            sheet.findViewById(R.id.album).performClick();
            gallery = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        // Calling the result listener held in the global selector config takes the place of
        // returning from the gallery; only the real path is set on the media.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void avatarGoesToStorageAndItsUrlToTheProfile() throws Exception {
        signIn(StandInsRule.MOBILE);
        // The user id is part of the expected object key.
        String id = standIns.backend.user(StandInsRule.MOBILE).get("id").getAsString();
        UserAuthenticationActivity activity = Robolectric.setupActivity(UserAuthenticationActivity.class);
        assertEquals("个人信息", text(activity, R.id.top_title));
        File file = image("head.png");

        pick(activity, R.id.line_head, file);
        // Upload and profile save finish asynchronously, so the test waits for the success toast
        // before reading the backend.
        waitUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));

        String icon = standIns.backend.user(StandInsRule.MOBILE).get("icon").getAsString();
        // Cutting the storage base URL and the slash after it leaves the object key, so base +
        // "/alidudu/icon/x.jpg" becomes "alidudu/icon/x.jpg".
        String object = icon.substring(standIns.storage.url().length() + 1);
        // The key is the folder prefix, b_ and the user id, then 32 lowercase hex characters and
        // .jpg.
        assertTrue(object, object.matches("alidudu/icon/b_" + id + "[0-9a-f]{32}\\.jpg"));
        assertTrue(standIns.storage.list().contains(object));
        try (InputStream served = new URL(icon).openStream()) { // the public URL is the storage's own
            // The bytes served at the profile URL must equal the picked file byte for byte.
            assertArrayEquals(Files.readAllBytes(file.toPath()), served.readAllBytes());
        }
        assertEquals(icon, UserStaticBean.getUserBean().getIcon());
        // The screen posts the cached UserBean itself on EventBus, compared here with equals.
        assertEquals(UserStaticBean.getUserBean(), events.posted.get(0));
        // After the upload the round avatar view replaces the default head placeholder.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.im_circle).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rel_default_head).getVisibility());
    }

    @Test
    public void genderLabelsStoreCodesTwoAndThree() {
        signIn(StandInsRule.MOBILE);
        UserAuthenticationActivity activity = Robolectric.setupActivity(UserAuthenticationActivity.class);
        // Row 0 is 男 and row 1 is 女; the screen saves them as gender codes 2 and 3, on the backend
        // and in the cache alike.
        for (String label : new String[]{"男", "女"}) {
            activity.findViewById(R.id.tvChooseSex).performClick();
            ShadowLooper.idleMainLooper();
            RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.epoxy_recycler);
            // The dialog's list is measured and laid out by hand; without a layout pass the
            // RecyclerView has no child rows to click.
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 1000);
            rows.getChildAt(label.equals("男") ? 0 : 1).performClick();
            waitUntil(() -> label.equals(text(activity, R.id.tvChooseSex)));
            int code = label.equals("男") ? 2 : 3;
            assertEquals(code, standIns.backend.user(StandInsRule.MOBILE).get("gender").getAsInt());
            assertEquals(code, UserStaticBean.getUserBean().getGender());
        }
    }

    @Test
    public void genderSheetClosesWhenTheScreenIsRecreated() {
        signIn(StandInsRule.MOBILE);
        ActivityController<UserAuthenticationActivity> controller = Robolectric.buildActivity(UserAuthenticationActivity.class).setup();
        controller.get().findViewById(R.id.tvChooseSex).performClick();
        ShadowLooper.idleMainLooper();
        // recreate destroys and rebuilds the activity; the sheet fragment tagged list_dialog must
        // not come back in the new instance.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("list_dialog"));
    }

    @Test
    public void genderAndAvatarSaveWhenNoProfileIsCached() throws Exception {
        standIns.login(StandInsRule.MOBILE);
        // With the cache cleared, the gender save must succeed without any toast and the avatar
        // upload must still reach its success toast.
        UserStaticBean.setUserBean(null);
        UserAuthenticationActivity activity = Robolectric.setupActivity(UserAuthenticationActivity.class);
        activity.findViewById(R.id.tvChooseSex).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.epoxy_recycler);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(0).performClick();
        waitUntil(() -> "男".equals(text(activity, R.id.tvChooseSex)));
        ShadowLooper.idleMainLooper();
        // Robolectric clears toasts between tests, so null means no toast at all was shown in this
        // test.
        assertNull(ShadowToast.getTextOfLatestToast());

        pick(activity, R.id.line_head, image("head.png"));
        waitUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.im_circle).getVisibility());
    }

    @Test
    public void nicknameEditorOpensWithTheNickAndItsResultIsShown() {
        signIn(StandInsRule.MOBILE);
        UserAuthenticationActivity activity = Robolectric.setupActivity(UserAuthenticationActivity.class);
        activity.findViewById(R.id.lin_head_name).performClick();
        // The nickname editor is started for a result, with the current nick under the "path"
        // extra.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UploadUserNameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(UserStaticBean.getUserBean().getNick(), started.getStringExtra("path"));

        // The editor is built from the very intent the screen sent, so it starts with the same
        // extras.
        UploadUserNameActivity editor = Robolectric.buildActivity(UploadUserNameActivity.class, started).setup().get();
        ((EditText) editor.findViewById(R.id.et_user_name)).setText("榆林张老板");
        editor.findViewById(R.id.btn_ok).performClick();
        waitUntil(editor::isFinishing);
        // Robolectric does not route results between activities, so the editor's result code and
        // intent are handed back to the first screen by hand.
        shadowOf(activity).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        assertEquals("榆林张老板", text(activity, R.id.tvNickName));
        assertEquals("榆林张老板", UserStaticBean.getUserBean().getNick());
        // The new nick must reach the label, the cache and the backend record.
        assertEquals("榆林张老板", standIns.backend.user(StandInsRule.MOBILE).get("nick").getAsString());
    }

    @Test
    public void certificationFormRefusesMissingOrWrongFields() throws Exception {
        signIn("13800000002");
        DriverCertificationActivity activity = Robolectric.setupActivity(DriverCertificationActivity.class);
        EditText name = activity.findViewById(R.id.ed_real_name);
        EditText number = activity.findViewById(R.id.ed_card_num);
        // Each row is name, ID number and expected toast, checked in order: empty name, empty
        // number, 17 characters, 18 ending in Y, then 18 ending in X, which passes the format
        // check and stops at the missing front photo.
        String[][] cases = {
                {"", "110101199003071234", "请输入真实姓名"},
                {"王强", "", "请输入身份证号"},
                {"王强", "11010119900307123", "请输入正确的身份证号"},
                {"王强", "11010119900307123Y", "请输入正确的身份证号"},
                {"王强", "11010119900307123X", "请上传身份证正面照"},
        };
        for (String[] c : cases) {
            name.setText(c[0]);
            number.setText(c[1]);
            activity.findViewById(R.id.btn_ok).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Once the front photo is picked, the next missing item is the back photo; auth_status 0
        // shows nothing was submitted.
        pick(activity, R.id.tv_id_photo, image("front.png"));
        activity.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请上传身份证反面照", ShadowToast.getTextOfLatestToast());
        assertEquals(0, standIns.backend.user("13800000002").get("auth_status").getAsInt());
    }

    @Test
    public void certificationUploadsThreePhotosAndGoesUnderReview() throws Exception {
        signIn("13800000002");
        String id = standIns.backend.user("13800000002").get("id").getAsString();
        DriverCertificationActivity activity = Robolectric.setupActivity(DriverCertificationActivity.class);
        ((EditText) activity.findViewById(R.id.ed_real_name)).setText("王强");
        ((EditText) activity.findViewById(R.id.ed_card_num)).setText("110101199003071234");
        // The three rows take front, back and hand photos; a row's label switches to 已选择 once its
        // file is set.
        pick(activity, R.id.tv_id_photo, image("front.png"));
        pick(activity, R.id.tv_id_back_photo, image("back.png"));
        pick(activity, R.id.tv_hand_photo, image("licence.png"));
        assertEquals("已选择", text(activity, R.id.tv_hand_photo));

        activity.findViewById(R.id.btn_ok).performClick();
        // The screen finishes only after the submit completes, so waiting on isFinishing covers
        // the three uploads and the save.
        waitUntil(activity::isFinishing);

        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject user = standIns.backend.user("13800000002");
        assertEquals(1, user.get("auth_status").getAsInt());
        assertEquals("110101199003071234", user.get("id_card_num").getAsString());
        // Each backend field maps to a key suffix: id_card_front to _front, id_card_back to _back
        // and business_license to _driver, all under alidudu/identiify/b_ plus the user id.
        String[][] photos = {{"id_card_front", "_front"}, {"id_card_back", "_back"}, {"business_license", "_driver"}};
        for (String[] p : photos) {
            String object = user.get(p[0]).getAsString().substring(standIns.storage.url().length() + 1);
            assertTrue(object, object.matches("alidudu/identiify/b_" + id + p[1] + "[0-9a-f]{32}\\.jpg"));
            assertTrue(standIns.storage.list().contains(object));
        }
        // The first AuthBean posted carries 1, the same under-review status written to the cache.
        assertEquals(1, ((AuthBean) events.posted.get(0)).getAuth());
        assertEquals(1, UserStaticBean.getUserBean().getAuth_status());
        assertEquals(user.get("id_card_front").getAsString(), UserStaticBean.getUserBean().getId_card_front());
    }

    @Test
    public void certifiedShowsStatusAndOpensThePhotos() {
        // This number's record gives the review label, with the certified label hidden.
        signIn("13900000003");
        JsonObject user = standIns.backend.user("13900000003");
        CertifiedActivity activity = Robolectric.setupActivity(CertifiedActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_shenhe).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_renzheng).getVisibility());
        assertEquals("李红", text(activity, R.id.tv_name));
        assertEquals("150602198505052345", text(activity, R.id.tv_cardmun));
        int[] rows = {R.id.line_card_front, R.id.line_card_back, R.id.line_business_license};
        String[] urls = {"id_card_front", "id_card_back", "business_license"};
        // rows and urls are parallel arrays: the i-th row opens ImageActivity with the i-th stored
        // URL.
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(user.get(urls[i]).getAsString(), next.getStringExtra("url"));
        }

        // Switching the cache to the default number's record and creating a new screen flips the
        // labels, because the screen reads the cache on creation.
        UserStaticBean.setUserBean(new Gson().fromJson(standIns.backend.user(StandInsRule.MOBILE), UserBean.class));
        CertifiedActivity certified = Robolectric.setupActivity(CertifiedActivity.class);
        assertEquals(View.VISIBLE, certified.findViewById(R.id.tv_renzheng).getVisibility());
        assertEquals(View.GONE, certified.findViewById(R.id.tv_shenhe).getVisibility());
    }
}
