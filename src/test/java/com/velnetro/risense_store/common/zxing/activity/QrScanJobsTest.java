/*
 * Tests the QR scanner started from the home screen's scan icon. loggedInHome logs a store in and
 * builds MainActivity; openScanner starts QrCodeActivity from it; scanPicture feeds a PNG as a
 * gallery pick, or a test pushes one NV21 preview frame; next reads the screen the scan led to.
 * The scanned text picks the route: a vcard command leads to card confirmation, the app's own page
 * links to the inner browser, other links to a VIEW intent, plain text to a blank page, and
 * unknown commands or the store's own code to a not-supported toast.
 */
package com.velnetro.risense_store.common.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.utils.QrCodeUtils;
import com.velnetro.risense_store.common.zxing.camera.CameraManager;
import com.velnetro.risense_store.presenter.activity.InnerBrowserActivity;
import com.velnetro.risense_store.presenter.activity.MainActivity;
import com.velnetro.risense_store.presenter.activity.ScanBlankActivity;
import com.velnetro.risense_store.presenter.activity.StoreSettingActivity;
import com.velnetro.risense_store.presenter.activity.SureVirtualCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** QR scan from the home screen: a picture from the gallery, the camera preview, and where each code leads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanJobsTest extends AppTestBase {
    /**
     * The logged-in home screen, rebuilt before each test; openScanner starts the scanner from it.
     */
    private MainActivity main;

    @Before
    public void loggedInHome() throws Exception {
        // The centerPage reply is stubbed before MainActivity is built.
        reply("api/store_app/v3/store/centerPage", "{\"code\":0,\"opening\":1}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginStore("{\"uid\":9,\"token\":\"token-9\",\"role\":\"ADMIN\"}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the scan icon of the home screen and opens the scanner it starts. */
    private QrCodeActivity openScanner() {
        main.findViewById(R.id.ivScan).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), intent.getComponent().getClassName());
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); // the picture button answers after 1 s
        return scanner;
    }

    /** Picks a picture of the code from the gallery. */
    private void scanPicture(QrCodeActivity scanner, Bitmap code) throws Exception {
        // The picture is saved as a real PNG so the scanner reads it back through a file URI, as
        // from a gallery result.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        code.compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(file.toPath(), png.toByteArray());
        scanner.findViewById(R.id.tv_activity_capture_pic).performClick();
        // The pick request is taken from the for-result queue.
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        // The same start was also recorded in the plain started-activity queue; draining it here
        // lets next later return the screen the scan leads to and not the picker.
        shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The toast count taken before the result lets the wait tell a new toast from older ones.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The picture is decoded off the main thread; wait for its outcome.
        waitFor("picture decoded", () -> scanner.isFinishing() || ShadowToast.shownToastCount() > toasts);
    }

    /**
     * When the screen itself recorded no start, the application's queue is read, which covers
     * starts made through the application context.
     */
    private Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void galleryPictureOfVirtualCardCodeOpensCardConfirmation() throws Exception {
        QrCodeActivity scanner = openScanner();
        // The envelope's json field is itself a JSON string, hence the doubled escaping; its
        // cardId 31 and cardPwd come out as separate extras.
        String card = "{\"command\":\"USE_VIRTUAL_CARD\",\"json\":\"{\\\"cardId\\\":31,\\\"cardPwd\\\":\\\"abc\\\"}\"}";
        scanPicture(scanner, QrCodeUtils.createImage("vcard#json=" + card, 400, 400, null));
        Intent intent = next(scanner);
        assertEquals(SureVirtualCardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(31L, intent.getLongExtra("cardId", 0));
        assertEquals("abc", intent.getStringExtra("cardPwd"));
        // A handled code finishes the scanner.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void ownPagesOpenInsideOthersInTheBrowserAndPlainTextOnABlankPage() throws Exception {
        QrCodeActivity scanner = openScanner();
        scanPicture(scanner, QrCodeUtils.createImage("https://app.store.example/html/sapp/cardManage", 400, 400, null));
        Intent inner = next(scanner);
        assertEquals(InnerBrowserActivity.class.getName(), inner.getComponent().getClassName());
        assertEquals("https://app.store.example/html/sapp/cardManage", inner.getStringExtra("url"));

        // A new scanner is opened for each case, since a handled scan finishes the one before.
        scanner = openScanner();
        scanPicture(scanner, QrCodeUtils.createImage("https://elsewhere.test/a", 400, 400, null));
        Intent browser = next(scanner);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.test/a", browser.getDataString());

        scanner = openScanner();
        scanPicture(scanner, QrCodeUtils.createImage("hello there", 400, 400, null));
        Intent blank = next(scanner);
        assertEquals(ScanBlankActivity.class.getName(), blank.getComponent().getClassName());
        ScanBlankActivity page = Robolectric.buildActivity(ScanBlankActivity.class, blank).setup().get();
        assertEquals("hello there", ((TextView) page.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void codeWithAnUnknownCommandIsNotSupported() throws Exception {
        QrCodeActivity scanner = openScanner();
        // A well-formed command the scanner does not handle gives the not-supported toast and
        // still finishes the scanner.
        scanPicture(scanner, QrCodeUtils.createImage("{\"command\":\"OPEN_DOOR\",\"json\":\"{}\"}", 400, 400, null));
        assertEquals("不支持此类型", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void pictureWithoutCodeKeepsScanning() throws Exception {
        QrCodeActivity scanner = openScanner();
        // An empty bitmap holds no code, so the scanner shows the scan-failed toast and stays open
        // to keep scanning.
        scanPicture(scanner, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertEquals("图片二维码扫描失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!scanner.isFinishing());
    }

    @Test
    public void cameraPreviewFrameIsDecoded() throws Exception {
        // A back-facing camera is registered with ShadowCamera so the scanner has a camera to
        // open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        QrCodeActivity scanner = openScanner();
        // The preview surface took the place of its stub, first in the frame.
        SurfaceView surface = (SurfaceView) ((ViewGroup) scanner.findViewById(R.id.view_capture_qr_code_finder).getParent()).getChildAt(0);
        SurfaceHolder holder = surface.getHolder();
        // surfaceCreated is called by hand on every callback registered on the fake holder, so the
        // scanner goes on as if its surface had appeared.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // mCamera is private, so reflection reads the opened camera from the CameraManager
        // singleton to get its preview size and reach its shadow.
        Field field = CameraManager.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // One NV21 frame: the code's modules as luminance, neutral colour.
        BitMatrix matrix = new QRCodeWriter().encode("hello camera", BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds width × height luminance bytes followed by half as many chroma bytes; a
        // 640×480 preview, for example, needs 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma; filling everything first leaves the chroma plane grey, and the
        // loop below overwrites only the first width × height bytes.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become luminance 0 and light ones 255, row by row.
                frame[y * size.width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        // The frame goes through the preview callback as a real camera frame would.
        shadowOf(camera).invokePreviewCallback(frame);
        waitFor("decoded frame", () -> scanner.isFinishing());
        // Plain text read by the camera reaches the next screen in its text extra.
        assertEquals("hello camera", next(scanner).getStringExtra("text"));
    }

    @Test
    public void storeSettingsShowTheStoreCodeWhichTheScannerReads() throws Exception {
        // The store info reply gives store 70; the settings screen loads it before its QR button
        // is tapped.
        reply("api/store_app/v3/store/myStoreInfoNew", "{\"code\":0,\"storeId\":70,\"storeName\":\"Corner Shop\",\"aliPayStatus\":0,\"wxPayStatus\":3,\"yyStatus\":1}");
        main.findViewById(R.id.layoutStoreInfo).performClick();
        // The settings screen is built from the intent the store-info row started.
        Activity settings = Robolectric.buildActivity(StoreSettingActivity.class, next(main)).setup().get();
        waitFor("store info", () -> requests("api/store_app/v3/store/myStoreInfoNew").size() == 1);
        // Idling after the request is seen lets the reply be applied to the screen before the QR
        // button is used.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.storeQrcode).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Corner Shop", ((TextView) dialog.findViewById(R.id.shopname)).getText().toString());
        // The code is taken as the bitmap the dialog actually shows.
        Bitmap code = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.imageview)).getDrawable()).getBitmap();
        // Printed with a white border, as on paper, then picked from the gallery.
        Bitmap printed = Bitmap.createBitmap(520, 520, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(printed);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(code, 40, 40, null);
        QrCodeActivity scanner = openScanner();
        scanPicture(scanner, printed);
        // The scanner answers the store's own code with the not-supported toast.
        assertEquals("不支持此类型", ShadowToast.getTextOfLatestToast());
        int[] pixels = new int[520 * 520];
        printed.getPixels(pixels, 0, 520, 0, 0, 520, 520);
        // ZXing decodes the same printed picture directly: it holds a STORE command with storeId
        // 70 as escaped nested JSON, so the toast above comes from how the scanner handles that
        // text and not from a failed decode.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(520, 520, pixels)))).getText();
        assertTrue(text, text.contains("\"command\":\"STORE\"") && text.contains("storeId\\\":70"));
    }
}
