/*
 * Hosts a web page for the store app and turns the page's native calls into report exports and
 * file downloads, each shared through the system share sheet. initView reads the title and URL
 * from the launch intent, sends URLs that fail the host check to an outside viewer, and otherwise
 * builds the web view through CydrWebViewBuilder. Page messages reach backToLocal, which saves the
 * JSON parameter in a pending field and asks for storage permission when needed.
 * onRequestPermissionsResult later reads that field, so the saved parameter links the two steps.
 * An export goes to the presenter, and onIotReport writes the returned rows to a CSV file on a
 * worker thread before sharing it.
 */
package com.velnetro.risense_store.presenter.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.dto.IotReportListDTO;
import com.cytaza.server.packet.store.request.iot_report.IotReportDownloadRequest;
import com.cytaza.server.packet.store.request.iot_report.IotReportRequest;
import com.cytaza.server.packet.store.response.iot_report.StoreIotReportV3Res;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.RiseStoreFlags;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.bean.LoginByH5Callback;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.UrlUtils;
import com.velnetro.risense_store.common.view.webview.CydrWebViewBuilder;
import com.velnetro.risense_store.common.view.webview.OnH5CallBack;
import com.velnetro.risense_store.common.view.webview.OnH5JsToLocalListener;
import com.velnetro.risense_store.common.view.webview.OnWebBlockerListener;
import com.velnetro.risense_store.common.view.webview.OnWebErrorListener;
import com.velnetro.risense_store.common.view.webview.OnWebProcessListener;
import com.velnetro.risense_store.common.view.webview.OnWebViewLoadProgressListener;
import com.velnetro.risense_store.common.view.webview.WebBlocker;
import com.velnetro.risense_store.common.view.webview.WebConfiger;
import com.velnetro.risense_store.contract.IotReportCallback;
import com.velnetro.risense_store.contract.IotReportSender;
import com.velnetro.risense_store.presenter.IotReportPresenter;
import com.velnetro.risense_store.download.DownloadDialogFragment;
import com.tencent.smtt.sdk.WebView;

import app.util.NetworkUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.common.util.MD5;

/**
 * The executor field used by exportIotReport is the presenter returned by initExecutor. The web
 * view helper reports page, error, progress and JavaScript events back through the listener
 * interfaces this class implements.
 */
public class InnerBrowserActivity extends BaseActivity<IotReportSender> implements OnWebBlockerListener, OnWebErrorListener, OnWebProcessListener, OnWebViewLoadProgressListener, OnH5JsToLocalListener, IotReportCallback {

    private ProgressBar progressBar = null;
    private LinearLayout errorLayout;
    private String url;
    private CydrWebViewBuilder webViewBuilder;
    private WebConfiger webConfiger;
    private TextView titleView;
    private DownloadDialogFragment exportDialog;

    /**
     * When true, titles taken from the page's HTML are ignored by HtmlSetTitle. H5SetTitle still
     * replaces the title either way.
     */
    boolean hasCustomTitle = false;

    /**
     * Both pending fields keep the page's JSON while a permission request is open, so the matching
     * request code can resume the action with the same input.
     */
    private String pendingExportParam = "";//导出设备报表的参数
    private String pendingDownloadParam = "";//下载报表的参数

    /**
     * 下载报表文件并分享
     */
    private void downloadReport(String param) {
        // The target folder is named by the MD5 of the file URL, so every request for the same URL
        // resolves to the same folder and file. A non-empty file found there is shared without
        // downloading it again.
        if (!TextUtils.isEmpty(param)) {
            IotReportDownloadRequest request = IotReportDownloadRequest.parseJsonString(param);
            String url = request.getFileUrl();
            String fileName = request.getTitle();
            String name = MD5.md5(url);
            String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + name + "/";
            try {
                new File(folderPath).mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The title from the request becomes the file name, so a title "a" gives the path
            // <folder>a.csv.
            String filePath = folderPath + fileName + ".csv";
            File file = new File(filePath);
            // A title holding path segments such as "../x" resolves outside the hashed folder. In
            // that case the method returns without a download, a tip or any feedback.
            if (!isInsideFolder(new File(folderPath), file)) {
                return;
            }
            // A missing file, or a zero-length file left by an earlier attempt, counts as not yet
            // downloaded. It is deleted and recreated empty before its path goes to the dialog.
            // Failures here are only printed.
            if (!file.exists() || !(file.length() > 0)) {//不存在或者文件为空
                try {
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The dialog does the download into filePath. The field stays set while it is
                // shown so that onKeyDown can swallow the back key.
                exportDialog = DownloadDialogFragment.newInstance(url, filePath);
                exportDialog.setListener(new DownloadDialogFragment.DownloadListener2() {
                    @Override
                    public void onProgress(String url, int progress, int totalSize) {

                    }

                    @Override
                    public void onFinish(boolean isSuccess, boolean isLocalExists, String url, String localFilePath) {
                        // A failed download does nothing here. The export tip appears only when
                        // the file was freshly fetched (isLocalExists false). After that the file
                        // is offered to any app through an ACTION_SEND chooser with a wildcard
                        // MIME type, and the dialog is closed.
                        if (isSuccess) {
                            try {
                                if (!isLocalExists) {
                                    showTip("文件已导出至：" + localFilePath);
                                }
                                //跳转到系统的分享界面
                                Intent share_intent = new Intent();
                                share_intent.setAction(Intent.ACTION_SEND);
                                share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(localFilePath)));
                                share_intent.setType("*/*");
                                startActivity(Intent.createChooser(share_intent, "分享至"));
                                if (exportDialog != null) exportDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public boolean onCancel() {
                        return false;
                    }

                    @Override
                    public void onDismiss() {
                        // Clearing the field here re-enables the back key in onKeyDown.
                        exportDialog = null;
                    }
                });
                exportDialog.show(getSupportFragmentManager(), "downloadReport");
            } else {//文件已存在，直接分享
                showTip("文件已导出至：" + filePath);
                //跳转到系统的分享界面
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                share_intent.setType("*/*");
                startActivity(Intent.createChooser(share_intent, "分享至"));
                if (exportDialog != null) exportDialog.dismiss();
            }

        }
    }

    /**
     * The separator is appended so a sibling with a shared prefix does not pass. For example,
     * /d/abc/x.csv does not start with /d/ab/ even though it starts with /d/ab. When canonical
     * paths cannot be resolved the result is false, and the download is skipped.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only sends the request. The presenter's reply arrives later through onIotReport, which
     * writes and shares the file.
     */
    private void exportIotReport(String param) {
        if (!TextUtils.isEmpty(param)) {
            IotReportRequest request = IotReportRequest.parseJsonString(param);
            executor.sendIotReport(request);
        }
    }


    /**
     * The extras "title" and "url" are read back in initView. An empty title or URL falls back to
     * a default there.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, InnerBrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private void logMainStart() {
        Logger.log("startMain ......");
    }

    @Override
    protected void initView() {
        //状态栏
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.lin_top));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.llHint).setVisibility(View.GONE);
        progressBar = findViewById(R.id.pb);
        titleView = findViewById(R.id.tv_title);

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // A title passed at launch marks the title as custom, so later HTML titles leave it alone.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("门店助手");
            hasCustomTitle = false;
        } else {
            titleView.setText(title);
            hasCustomTitle = true;
        }
        // An empty URL falls back to a fixed default address.
        if (TextUtils.isEmpty(url)) {
            this.url = "https://www.storehelper.example";
        } else {
            this.url = url;
        }
        // The on-screen back arrow steps back through the page history first and closes the
        // activity only when there is none. It matches onBackPressed, except that it skips the log
        // call.
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            if (webViewBuilder.canGoBack()) {
                webViewBuilder.goBack();
            } else {
                finish();
            }
        });
        //未通过校验的链接交给外部浏览器打开
        if (!RiseStoreFlags.enabled && !UrlUtils.isH5CheckHost(this.url)) {
            Uri uri = Uri.parse(this.url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            finish();
            return;
        }

        //配置拦截器
        WebConfiger.Builder builder = new WebConfiger.Builder();
        // The blocker list handed to the config is empty.
        ArrayList<WebBlocker> webBlockers = new ArrayList<>();
        //先创建config
        webConfiger = builder
                .setProgressBar(progressBar)
                .setBlocker(webBlockers)
                .Build();
        webViewBuilder = new CydrWebViewBuilder(this, R.id.wv, webConfiger, this, false);
        webViewBuilder.setOnWebViewLoadProgressListener(this);

        webViewBuilder.setSMZDMWebVIewListener(this);
        errorLayout = findViewById(R.id.ll_error);
        // Offline at start: the web view is hidden and the error layout shown. The refresh
        // button's listener is installed only on this path.
        if (!NetworkUtils.isConnected(this)) {
            if (webViewBuilder != null && webViewBuilder.getWebView() != null) {
                webViewBuilder.getWebView().setVisibility(View.GONE);
            }
            errorLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap hides the error layout first. It then either loads the stored URL,
                    // or hides the web view and shows the error layout again if the device is
                    // still offline.
                    errorLayout.setVisibility(View.GONE);
                    if (NetworkUtils.isConnected(InnerBrowserActivity.this)) {
                        if (!TextUtils.isEmpty(InnerBrowserActivity.this.url) && webViewBuilder != null) {
                            webViewBuilder.getWebView().setVisibility(View.VISIBLE);
                            webViewBuilder.loadUrl(InnerBrowserActivity.this.url);
                        }
                    } else {
                        if (webViewBuilder != null && webViewBuilder.getWebView() != null)
                            webViewBuilder.getWebView().setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Online at start: the web view is made visible and the URL is loaded right away.
            if (webViewBuilder != null && webViewBuilder.getWebView() != null) {
                webViewBuilder.getWebView().setVisibility(View.VISIBLE);
                webViewBuilder.loadUrl(this.url);
            }
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_inner_browser;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returning false lets the web view load every navigated URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history before leaving. finish is called first, and
        // super.onBackPressed runs only when there is no history.
        if (webViewBuilder.canGoBack()) {
            webViewBuilder.goBack();
        } else {
            logMainStart();
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the download dialog is shown, so the activity stays open
        // until the dialog is dismissed. onDismiss clears exportDialog, which lets the back key
        // work again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //下载弹窗显示时拦截返回键
            if (exportDialog != null) {
                return true;
            }
            logMainStart();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is stopped and then destroyed along with its parent container. Any
        // exception is printed, so super.onDestroy always runs.
        try {
            webViewBuilder.stopLoading();
            webViewBuilder.destroy((ViewGroup) findViewById(R.id.wv).getParent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Unlike HtmlSetTitle, a title set by the page's script replaces even a custom launch title.
     * Empty titles are ignored.
     */
    @Override
    public void H5SetTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public void H5Share(String title, String desc, String url, String img) {
        // Share requests from the page are only logged, on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.log(title + "  " + desc + "url=" + url + "  pic=" + img);
                if (TextUtils.isEmpty("")) return;
            }
        });
    }

    @Override
    public void H5Close() {
        logMainStart();
        finish();
    }

    @Override
    public void H5Toast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showTip(msg);
        }
    }

    @Override
    public void H5CallBack(String method_type, String json_data, OnH5CallBack onH5CallBack) {
        // The page always gets an empty JSON reply before dispatch, so a method type that no case
        // matches still receives "{}".
        onH5CallBack.h5CallBack("{}");
        switch (method_type) {
            case "user_refresh_point":
                AppContext.self().isLogged();
                break;
        }
    }

    @Override
    public void H5EventCallBack(String s, String s1, String s2) {

    }

    @Override
    public void HtmlSetTitle(String str) {
        // Only fills the title when none was passed at launch, and never with an empty string.
        if (!hasCustomTitle) {
            if (!TextUtils.isEmpty(str)) {
                titleView.setText(str);
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
    }


    @Override
    public void OnWebErrorOccurred(WebView webView, int i, String s, String s1) {

    }

    @Override
    public void OnWebErrorRefresh(CydrWebViewBuilder cydrWebViewBuilder, WebView webView) {

    }

    @Override
    public void onWebBlock(WebBlocker webBlocker, String s) {

    }

    @Override
    public void onProgressFinish() {

    }

    @Override
    public void backToLocal(String s, String s1) {
        // A null action returns early, because a Java switch on a null String throws
        // NullPointerException.
        if (s == null) return;
        switch (s) {
            case "loginback":
                if (!TextUtils.isEmpty(s1)) {
                    LoginByH5Callback loginByH5Callback = LoginByH5Callback.parseJsonString(s1);
                    String token = loginByH5Callback.getToken();
                    TextUtils.isEmpty(token);
                }
                break;
            // The parameter is saved before the permission check. If permission is missing,
            // request code 611 makes onRequestPermissionsResult run the export with the saved
            // value. Otherwise it runs at once.
            case "itemClickExportReport"://导出设备报表
                if (!TextUtils.isEmpty(s1)) {
                    pendingExportParam = s1;
                    if (!isHaveFilePermission()) {
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 611);
                    } else {
                        exportIotReport(pendingExportParam);
                    }
                }
                break;
            // Works the same way as the export case, but with request code 612 and downloadReport.
            // An empty parameter does nothing.
            case "itemClickReportDownload"://下载报表文件
                if (!TextUtils.isEmpty(s1)) {
                    pendingDownloadParam = s1;
                    if (!isHaveFilePermission()) {
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 612);
                    } else {
                        downloadReport(pendingDownloadParam);
                    }
                }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission state is checked again instead of reading grantResults, and any other
        // request code is ignored. A denial shows a retry tip and keeps the pending parameter.
        switch (requestCode) {
            case 611://导出报表并分享
                if (isHaveFilePermission()) {
                    exportIotReport(pendingExportParam);
                } else {
                    showTip("请授予权限后重试！");
                }
                break;
            case 612://下载文件并分享
                if (isHaveFilePermission()) {
                    downloadReport(pendingDownloadParam);
                } else {
                    showTip("请授予权限后重试！");
                }
                break;
        }
    }

    @Override
    public IotReportSender initExecutor() {
        // The presenter is built with this activity and becomes the executor that exportIotReport
        // uses.
        return new IotReportPresenter(this);
    }

    @Override
    public void onIotReport(boolean success, String msg, StoreIotReportV3Res report) {
        // On success with permission, the CSV is built on a new thread and shared from the UI
        // thread. A failed report shows the server message only when it is not empty.
        if (success) {
            if (isHaveFilePermission()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The timestamp has minute precision, and FileOutputStream truncates
                            // the file. So two exports in the same minute write to one name, and
                            // the second replaces the first.
                            String timestamp = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(System.currentTimeMillis());
                            String fileName = "设备运营数据_" + timestamp + ".csv";
                            // The file lands in the Downloads folder under the external storage
                            // root, not in the hashed folders used by downloadReport.
                            final String filePath = Environment.getExternalStorageDirectory().toString()
                                    + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + fileName;
                            String iotName = report.getIotName();
                            List<IotReportListDTO> list = report.getReportList();
                            File file = new File(filePath);
                            FileOutputStream fileOutputStream = null;
                            OutputStreamWriter streamWriter = null;
                            BufferedWriter bufferedWriter = null;
                            try {
                                if (!file.exists()) {
                                    try {
                                        file.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                fileOutputStream = new FileOutputStream(file);
                                streamWriter = new OutputStreamWriter(fileOutputStream);
                                bufferedWriter = new BufferedWriter(streamWriter);
                                // The header has six columns, and every line ends with CRLF.
                                bufferedWriter.append("设备名称,日期,订单支付总数,洗车成功订单数,使用总券数,平台洗车券使用总数").append("\r\n");
                                // Each row starts with the report-wide device name from iotName,
                                // followed by that row's date.
                                for (int i = 0; i < list.size(); i++) {
                                    IotReportListDTO iotReportListDTO = list.get(i);
                                    bufferedWriter.append(iotName).append(",");//设备名称
                                    // A row without a day value is written as year/month only, so
                                    // daily and monthly reports share the same date column.
                                    if (iotReportListDTO.getDayNum() != null) {
                                        bufferedWriter.append(iotReportListDTO.getYearNum() + "").append("/").append(iotReportListDTO.getMonthNum() + "").append("/").append(iotReportListDTO.getDayNum() + "");
                                    } else {
                                        bufferedWriter.append(iotReportListDTO.getYearNum() + "").append("/").append(iotReportListDTO.getMonthNum() + "");
                                    }
                                    bufferedWriter.append(",");  //日期
                                    // Both branches write four fields, each followed by a comma,
                                    // so rows with and without data keep the same column count and
                                    // the same trailing comma.
                                    if (iotReportListDTO.isHaveData()) {
                                        bufferedWriter.append(iotReportListDTO.getTotalOrderNum() + "").append(",");  //订单支付总数
                                        bufferedWriter.append(iotReportListDTO.getSuccessOrderNum() + "").append(",");  //洗车成功订单数
                                        bufferedWriter.append(iotReportListDTO.getCouponNum() + "").append(",");  //使用总券数
                                        bufferedWriter.append(iotReportListDTO.getPlatformCardNum() + "").append(",");  //平台洗车券使用总数
                                    } else {
                                        //日期内无数据
                                        bufferedWriter.append(",");  //订单支付总数
                                        bufferedWriter.append(",");  //洗车成功订单数
                                        bufferedWriter.append(",");  //使用总券数
                                        bufferedWriter.append(",");  //平台洗车券使用总数
                                    }
                                    bufferedWriter.append("\r\n");
                                }

                                // The tip and the share chooser must run on the UI thread. They
                                // are posted only after every row has been appended, and the file
                                // is closed in finally.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            showTip("文件已导出至：" + filePath);
                                            //跳转到系统的分享界面
                                            Intent share_intent = new Intent();
                                            share_intent.setAction(Intent.ACTION_SEND);
                                            share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                                            share_intent.setType("*/*");//此处可发送多种文件
                                            startActivity(Intent.createChooser(share_intent, "分享至"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                // Any failure while writing shows a single failure tip on the UI
                                // thread. The partly written file is left in place.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            showTip("文件写出失败！");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                e.printStackTrace();
                            } finally {
                                // The writers are closed from the outermost inward. Closing the
                                // BufferedWriter flushes the buffered rows to the file.
                                if (bufferedWriter != null) {
                                    try {
                                        bufferedWriter.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (streamWriter != null) {
                                    try {
                                        streamWriter.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (fileOutputStream != null) {
                                    try {
                                        fileOutputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                // Permission was lost between the request and the reply, so nothing is written and
                // the user is asked to grant it and retry.
                showTip("请授予权限后重试！");
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                showTip(msg);
            }
        }
    }
}
