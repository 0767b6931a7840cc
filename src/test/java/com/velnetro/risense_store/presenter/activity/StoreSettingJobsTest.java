/*
 * Tests the store settings screen against canned answers. It loads the store, closes it, edits the
 * introduction, and changes the logo from a local photo or a camera shot through the crop screen
 * and a PUT upload. start() records each ActivityController in a static list that closeAll()
 * drains, and other tests and StoreAdminTestBase use it too. open() then back() stand in for a
 * result round trip: open() starts the screen the last for-result start named, and back() hands
 * that screen's result back. Native graphics mode gives real bitmap pixels, so the cropped colour
 * can be read.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense_store.LegacyMediaStore;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.utils.MAppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Store settings: load, open state, introduction, logo crop and upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreSettingJobsTest extends StoreAdminTestBase {

    /**
     * Static and shared by every test that uses start(); it is only emptied by closeAll().
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Records the controller so closeAll() can take this screen through its lifecycle to
     * destroyed.
     */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Destroys the screens a test started, so none of them hears the next test's events. */
    public static void closeAll() {
        // Pause, stop and destroy run in lifecycle order, so each screen is torn down as Android
        // would do it.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** Starts the screen a started-for-result intent names, then hands its result back. */
    public static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Takes the next for-result start off the screen; the class check fails the test if a
        // different screen was asked for.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), next.intent.getComponent().getClassName());
        return start(cls, next.intent);
    }


    /** Hands the result the opened screen set back to the screen that opened it. */
    public static void back(Activity from, Activity opened) {
        // opened.getIntent() is the intent open() started it with, which lets receiveResult find
        // the request code of that start.
        shadowOf(from).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private StoreSettingActivity settings;

    @Before
    public void openSettings() throws Exception {
        // The screen is expected to show the store name, summary and wxPayStatusShow as given,
        // "审核中" for this yyStatus and "营业中" for the openState extra of 1.
        reply("api/store_app/v3/store/myStoreInfoNew", "{\"code\":0,\"storeId\":70,\"storeName\":\"Corner Shop\","
                + "\"summary\":\"Fresh fruit\",\"aliPayStatus\":0,\"wxPayStatus\":3,\"wxPayStatusShow\":\"Reviewing\",\"yyStatus\":1}");
        settings = start(StoreSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreSettingActivity.class).putExtra("openState", 1));
        // Every test begins only after the store's name is shown, so its answer has arrived.
        waitFor("store info", () -> text(settings, R.id.storeName).equals("Corner Shop"));
    }

    @Test
    public void loadsTheStore() {
        assertEquals("Fresh fruit", text(settings, R.id.summary));
        assertEquals("Reviewing", text(settings, R.id.wxPayStatus));
        assertEquals("审核中", text(settings, R.id.yyStatus));
        assertEquals("营业中", text(settings, R.id.openStateText));
    }

    @Test
    public void closesTheStore() {
        settings.findViewById(R.id.openState).performClick();
        SelectStoreStateActivity select = open(settings, SelectStoreStateActivity.class);
        select.findViewById(R.id.close).performClick();
        // The close choice is only sent after the save, and the request body must carry open 0.
        select.findViewById(R.id.save_button).performClick();
        back(settings, select);
        waitFor("closed", () -> text(settings, R.id.openStateText).equals("休息中"));
        assertTrue(requests("api/store_app/store/open").get(0).bodyText().contains("\"open\":0"));
    }

    @Test
    public void editsTheIntroduction() {
        settings.findViewById(R.id.summaryLayout).performClick();
        StoreIntroduceActivity intro = open(settings, StoreIntroduceActivity.class);
        assertEquals("Fresh fruit", text(intro, R.id.content));
        ((EditText) intro.findViewById(R.id.content)).setText("Fruit and bread");
        // This button saves the introduction; the request body holds the new summary and the
        // settings screen shows it after back().
        intro.findViewById(R.id.actionReload).performClick();
        back(settings, intro);
        waitFor("summary", () -> text(settings, R.id.summary).equals("Fruit and bread"));
        assertTrue(requests("api/store_app/store/updateInfo").get(0).bodyText().contains("\"summary\":\"Fruit and bread\""));
    }

    @Test
    public void cropsAndUploadsTheLogo() throws Exception {
        // upUrl and dlUrl name the same path, so the PUT and the saved logo address both end in
        // files/logo.png.
        reply("api/store_app/system/fileDirectUpload", "{\"code\":0,\"upload\":{\"upUrl\":\"{{server}}/files/logo.png\",\"dlUrl\":\"{{server}}/files/logo.png\"}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        settings.findViewById(R.id.logoLayout).performClick();
        // The logo click shows a popup window, and its local-photo entry starts the picker for a
        // result with request code 702.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_photo_local).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(702, pick.requestCode);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A solid 400 x 200 bitmap is saved as PNG, so any part cut out of it has the same colour.
        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked photo comes back as a file URI in the result's data, and the crop screen is
        // then started for a result.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CorpActivity crop = open(settings, CorpActivity.class);
        crop.findViewById(R.id.btn_ok).performClick();
        // The crop output is 300 wide, so (150, 150) lies inside it, and the pixel there must have
        // the source colour 0xFF3366CC.
        Bitmap out = shadowOf(crop).getResultIntent().getParcelableExtra("MARK_CORP_OUT_BITMAP");
        assertEquals(300, out.getWidth());
        assertEquals(0xFF3366CC, out.getPixel(150, 150));
        back(settings, crop);
        // The toast confirms the upload; updateInfo must carry the uploaded file's path, and the
        // upload itself used PUT.
        waitFor("logo saved", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests("api/store_app/store/updateInfo").get(0).bodyText().contains("/files/logo.png"));
        assertEquals("PUT", requests("files/logo.png").get(0).method);
    }

    @Test
    public void takesTheLogoWithTheCamera() throws Exception {
        reply("api/store_app/system/fileDirectUpload", "{\"code\":0,\"upload\":{\"upUrl\":\"{{server}}/files/shot.png\",\"dlUrl\":\"{{server}}/files/shot.png\"}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        settings.findViewById(R.id.logoLayout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_photo_camera).performClick();
        ShadowActivity.IntentForResult take = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        // The shot is written to the file getHeadTemp(false) names before a result with no data
        // arrives, so the crop screen can only read it from that file.
        LegacyMediaStore.shoot(MAppUtils.getHeadTemp(false));
        shadowOf(settings).receiveResult(take.intent, Activity.RESULT_OK, null);
        CorpActivity crop = open(settings, CorpActivity.class);
        crop.findViewById(R.id.btn_ok).performClick();
        back(settings, crop);
        waitFor("logo saved", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The logo update must carry the camera shot's upload path.
        assertTrue(requests("api/store_app/store/updateInfo").get(0).bodyText().contains("/files/shot.png"));
    }
}
