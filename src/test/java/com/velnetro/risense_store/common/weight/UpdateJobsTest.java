/*
 * Exercises the update flow reached from the main screen's third tab: a checkUpdate reply with a
 * url opens an UpdateDownloadDialog, its confirm button downloads that url, and the outcome shows
 * in the dialog's title and progress text. mineTab does the shared setup in a fixed order: storage
 * permissions, the centerPage reply and the login are all in place before MainActivity is built.
 * The success test then checks the saved file and the install intent; the failure test checks that
 * the dialog goes away some time after its message.
 */
package com.velnetro.risense_store.common.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.presenter.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Update check from the "mine" tab: the dialog, the APK download with its progress, then the install screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest extends AppTestBase {

    private MainActivity mineTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        reply("api/store_app/v3/store/centerPage", "{\"code\":0,\"opening\":1}");
        loginStore("{\"uid\":9,\"token\":\"token-9\",\"role\":\"ADMIN\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.third_tab_ll).performClick();
        // Idling runs the tab switch's posted work so the tab's views are ready for the clicks
        // that follow.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(UpdateDownloadDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newVersionIsDownloadedAndOfferedForInstall() throws Exception {
        MainActivity main = mineTab();
        reply("files/store.apk", "APK-BYTES");
        // The url uses the files/store.apk path stubbed just above, so the download receives
        // APK-BYTES.
        reply("api/store_app/v2/common/checkUpdate", "{\"code\":0,\"enumUpdate\":\"EVERY_APP_OPEN\",\"about\":\"Faster orders\",\"url\":\"{{server}}/files/store.apk\"}");
        main.findViewById(R.id.view_switch_store).performClick();
        // The dialog appears only once the checkUpdate reply has been handled, hence the wait
        // after the click.
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDownloadDialog);
        UpdateDownloadDialog dialog = (UpdateDownloadDialog) ShadowDialog.getLatestDialog();
        // The request body names the client as ANDROID_STORE.
        assertTrue(requests("api/store_app/v2/common/checkUpdate").get(0).bodyText().contains("\"client\":\"ANDROID_STORE\""));
        assertEquals("Faster orders", text(dialog, R.id.update_content_tv));

        dialog.findViewById(R.id.update_confirm_tv).performClick();
        waitFor("downloaded", () -> text(dialog, R.id.update_downloading_title_tv).equals("下载完成，点击安装"));
        // Progress is shown with one decimal and a percent sign, so a finished download reads
        // 100.0%.
        assertEquals("100.0%", text(dialog, R.id.update_downloading_progress_tv));
        File apk = new File(dialog.getLocalFilePath());
        assertEquals("APK-BYTES", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // The file sits directly in the app-specific external files directory, not in a subfolder.
        assertEquals(new File(main.getExternalFilesDir(null), apk.getName()), apk);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent passes the APK as a URI under the app's FileProvider authority, with
        // the package-archive MIME type.
        assertEquals("com.velnetro.risense_store.FileProvider", install.getData().getAuthority());
    }

    @Test
    public void failedDownloadSaysSoAndClosesTheDialog() throws Exception {
        MainActivity main = mineTab();
        // Port 1 on the loopback address normally has no listener, so the download fails at once.
        reply("api/store_app/v2/common/checkUpdate", "{\"code\":0,\"about\":\"Faster orders\",\"url\":\"http://127.0.0.1:1/none.apk\"}");
        main.findViewById(R.id.view_switch_store).performClick();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDownloadDialog);
        UpdateDownloadDialog dialog = (UpdateDownloadDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.update_confirm_tv).performClick();
        waitFor("failed", () -> text(dialog, R.id.update_downloading_title_tv).equals("下载失败，请稍后再试"));
        // Moving the main looper's clock 3 seconds on lets the dialog's delayed close run; the
        // dialog must be closed by then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(!dialog.isShowing());
    }
}
