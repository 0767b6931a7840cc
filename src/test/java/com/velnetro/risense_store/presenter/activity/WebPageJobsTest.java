/*
 * Drives the in-app browser under Robolectric and calls its JavaScript bridge directly, the way
 * the page's script would. open() launches the browser through its static start() from a throwaway
 * caller, then rebuilds it from the captured intent. page() and bridge() reach the Android web
 * view inside the X5 wrapper and the object registered as "cydrUiBridge". The export and download
 * cases end in a share chooser, which shared() waits for and unwraps into the file on disk.
 * Responses come from the base class's reply()/requests() stub backend.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.utils.UrlUtils;
import com.velnetro.risense_store.common.view.webview.CydrWebViewBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The in-app browser on the X5 web view: own pages, its JS bridge, and the device-report CSV export and download. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest extends AppTestBase {
    @Before
    public void storageGranted() {
        // Runs before every test, so the export and download cases can write to external storage
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the browser the way the home screen's report-centre cell does, from a screen. */
    private InnerBrowserActivity open(String title, String url) {
        // A bare activity is the caller, so start() gets a real context. The intent it starts is
        // captured and used to build the browser, so the title and URL extras reach onCreate
        // exactly as start() put them.
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        InnerBrowserActivity.start(caller, title, url);
        return Robolectric.buildActivity(InnerBrowserActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static android.webkit.WebView page(InnerBrowserActivity browser) {
        // The layout holds the X5 view. getView() returns the Android WebView inside it, whose
        // shadow records loaded URLs and registered JavaScript interfaces.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) browser.findViewById(R.id.wv)).getView();
    }

    private static CydrWebViewBuilder.CydrWebUIScriptInterface bridge(InnerBrowserActivity browser) {
        // Looks the bridge up by the name the page's script uses, so a test fails here if the
        // activity registers it under another name or type.
        return (CydrWebViewBuilder.CydrWebUIScriptInterface) shadowOf(page(browser)).getJavascriptInterface("cydrUiBridge");
    }

    /** The file the share sheet was opened with. */
    private File shared(InnerBrowserActivity browser) {
        // The share sheet starts only after the file is produced, so the helper polls with peek
        // (which leaves the intent in place) before taking it with get.
        waitFor("share sheet", () -> shadowOf(browser).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT. The path of its EXTRA_STREAM URI
        // is taken as a filesystem path, so this expects a file URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void reportCentreOpensAndThePageTitlesAndClosesIt() {
        InnerBrowserActivity browser = open("报表中心", UrlUtils.getReportCenterUrl());
        // The report-centre URL must be loaded unchanged, and the title passed to start() is shown
        // until the page sets another.
        assertEquals(UrlUtils.getReportCenterUrl(), shadowOf(page(browser)).getLastLoadedUrl());
        assertEquals("报表中心", ((TextView) browser.findViewById(R.id.tv_title)).getText().toString());
        bridge(browser).setTitle("Monthly");
        // setTitle and toast take effect only after the main looper is idled. close() is checked
        // without idling, so it finishes the activity at once.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Monthly", ((TextView) browser.findViewById(R.id.tv_title)).getText().toString());
        bridge(browser).toast("saved");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        bridge(browser).close();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void otherSitesGoToTheSystemBrowser() {
        // A URL outside the app's own pages is never loaded. The browser finishes at once and
        // passes the same URL to an ACTION_VIEW intent.
        InnerBrowserActivity browser = open("", "https://elsewhere.test/page");
        assertTrue(browser.isFinishing());
        Intent view = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://elsewhere.test/page", view.getDataString());
    }

    @Test
    public void deviceReportIsExportedAsCsvAndShared() throws Exception {
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // The first row has data and a day, so it yields year/month/day and its four counts. The
        // second has haveData 0 and no day, so it yields year/month only with empty count cells.
        reply("api/store_app/v3/iotReport/reportList", "{\"code\":0,\"iotName\":\"Washer A\",\"reportList\":["
                + "{\"yearNum\":2026,\"monthNum\":11,\"dayNum\":2,\"haveData\":1,\"totalOrderNum\":5,\"successOrderNum\":4,\"couponNum\":2,\"platformCardNum\":1},"
                + "{\"yearNum\":2026,\"monthNum\":11,\"haveData\":0}]}");
        InnerBrowserActivity browser = open("报表中心", UrlUtils.getReportCenterUrl());
        // The JSON argument's iotIdList is forwarded to the report-list request, as the last
        // assertion checks.
        bridge(browser).backToLocal("itemClickExportReport", "{\"iotIdList\":[5],\"year\":2026,\"month\":11}");
        File csv = shared(browser);
        // The share can start before writing ends, so the test waits until the content ends with a
        // CRLF.
        waitFor("csv written", () -> csv.length() > 0 && read(csv).endsWith("\r\n"));
        // The header has six columns, but each data row ends with an extra comma, giving seven
        // fields. Every line ends with CRLF.
        assertEquals("设备名称,日期,订单支付总数,洗车成功订单数,使用总券数,平台洗车券使用总数\r\n"
                + "Washer A,2026/11/2,5,4,2,1,\r\n"
                + "Washer A,2026/11,,,,,\r\n", read(csv));
        assertTrue(requests("api/store_app/v3/iotReport/reportList").get(0).bodyText().contains("\"iotIdList\":[5]"));
    }

    @Test
    public void reportFileIsDownloadedOnceThenShared() throws Exception {
        reply("files/report-nov", "day,orders\r\n1,5\r\n");
        InnerBrowserActivity browser = open("报表中心", UrlUtils.getReportCenterUrl());
        // The title becomes the file name with a .csv suffix, as the next assertions check.
        String param = "{\"fileUrl\":\"" + backend.url() + "files/report-nov\",\"title\":\"November\"}";
        bridge(browser).backToLocal("itemClickReportDownload", param);
        File csv = shared(browser);
        assertEquals("November.csv", csv.getName());
        assertEquals("day,orders\r\n1,5\r\n", read(csv));
        // A second request shares the file already on disk without fetching it again.
        bridge(browser).backToLocal("itemClickReportDownload", param);
        // The second share returns the same File, and only one fetch is recorded.
        assertEquals(csv, shared(browser));
        assertEquals(1, requests("files/report-nov").size());
        // A title that leads out of the download folder is refused.
        bridge(browser).backToLocal("itemClickReportDownload", "{\"fileUrl\":\"" + backend.url() + "files/x\",\"title\":\"../../x\"}");
        // Idling lets any posted share start before the null check, so the check really shows that
        // nothing was shared.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(browser).peekNextStartedActivity());
    }

    private static String read(File file) {
        try {
            // Read failures return an empty string, so waitFor keeps polling instead of throwing
            // while the file is not there yet.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
