/*
 * Embeds a com.tencent.smtt WebView in an Activity. The constructor takes the view it is given or
 * looks it up by id, keeps the WebConfiger (or a default one), and startInitWebView installs the
 * page client, chrome client, settings, download listener and three JavaScript bridges named czb,
 * cydrUiBridge and cydrBaseBridge. During navigation, CydrWebViewClient records mCurrentUrl, runs
 * the configured blockers and forwards events to OnWebProcessListener, while SMZDMWebChromeClient
 * drives the progress bar, error overlay, full-screen frame and titles. The bridges pass page
 * calls to OnH5JsToLocalListener and answer by loading javascript: URLs on the UI thread.
 * mCurrentUrl and netLoadSuccess are shared between the two clients and the bridges.
 */
package com.velnetro.risense_store.common.view.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cytaza.base_common.log.Logger;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.RiseStoreFlags;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.utils.UrlUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CydrWebViewBuilder {
    /**
     * Set to null by destroy(ViewGroup); the other methods use it without a null check, so none of
     * them may run after destroy.
     */
    WebView _webview;
    Activity _activity;
    WebConfiger _webconfig;
    /**
     * Host frame for full-screen custom views; while it is null, onShowCustomView and
     * onHideCustomView only call super.
     */
    private FrameLayout fm_fullscreen;
    private TextView titleBar_title;
    /**
     * Error overlay: onReceivedError shows it and onProgressChanged hides it at 100%. Both steps
     * are skipped while it is null.
     */
    View _v_error_layout = null;
    View _v_refresh_layout = null;
    /**
     * Starts true and onReceivedError sets it to false; while it is false, onProgressChanged
     * leaves the error overlay visible at 100%.
     */
    private boolean netLoadSuccess = true;

    String zhibo_promotion_id;
    private String payType = "1", orderId = "";
    private String mShouldOverrideUrlCache = "";


    /**
     * Set in onPageStarted. onReceivedError reads it to tell a failing page from other failing
     * URLs, and isTrustedTokenPage reads it to decide whether getToken returns the token. It is
     * null until the first page starts.
     */
    private String mCurrentUrl;
    private boolean isNeedFinishPage = true;
    private boolean isLock = false;

    //是否是因为需要登录而打开的此界面
    boolean isfromcalllogin = false;

    //夜间模式。
    boolean _nightmode = false;


    //通信控制器
    OnWebProcessListener _listener;
    //网页被阻截后回调
    OnWebBlockerListener _web_block_listener;

    //为H5提供的java监听者
    OnH5JsToLocalListener onH5JsToLocalListener;

    OnWebErrorListener _onweberror_listener;


    private OnWebViewLoadProgressListener onWebViewLoadProgressListener;

    /**
     * Request codes that go with the two pending file-chooser callbacks below: one callback takes
     * a single Uri and the other a Uri array. This class only stores them and hands them out.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;


    /**
     * Message codes for handle; only PAY_SUCCESS_ALI has a case there.
     */
    private final static int PAY_SUCCESS_ALI = 3;
    private final static int PAY_SUCCESS_WX = 4;
    //JS与客户端交互版本
    public static final int JS_VERSION_CODE = 3;
    /**
     * Static, so all instances share one value; every constructor resets it to true.
     */
    public static boolean is_jumpTobaichuan_first = true;

    private String current_title;

    /**
     * Created once in startInitWebView and exposed to pages as czb; getNavigationJsObject returns
     * it so callers can read the key/value pair the page set last.
     */
    private WebPageNavigationJsObject webPageNavigationJsObject;
    private View xCustomView;
    /**
     * Saved in onShowCustomView and told that the view is hidden in onHideCustomView.
     */
    private IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    /**
     * Looks the WebView up by id in the activity, so the content view must already contain that
     * id. It passes false for isNightMode, so night_mode alone decides night mode.
     */
    public CydrWebViewBuilder(Activity activity, int webview_id, WebConfiger webconfig
            , OnH5JsToLocalListener js, boolean night_mode) {
        this(activity, null, webview_id, false, webconfig, js, night_mode);
    }

    /**
     * Uses the given WebView; the -1 id is only used when webview is null.
     */
    public CydrWebViewBuilder(Activity activity, WebView webview, WebConfiger webconfig
            , OnH5JsToLocalListener js, boolean night_mode) {
        this(activity, webview, -1, false, webconfig, js, night_mode);
    }


    /**
     * Order matters. The default WebConfiger is built first and replaced only by a non-null
     * webconfig. The view is resolved next, and night mode is the OR of both flags (false and true
     * give true). The listener is stored before startInitWebView because the bridges take it when
     * they are created.
     */
    public CydrWebViewBuilder(Activity activity, WebView webview, int webview_id, boolean isNightMode, WebConfiger webconfig, OnH5JsToLocalListener js, boolean night_mode
    ) {
        super();
        is_jumpTobaichuan_first = true;
        _webconfig = new WebConfiger.Builder().Build();
        // chromeClient already exists here because field initializers run right after super(),
        // before the rest of this body.
        if (onWebViewLoadProgressListener != null)
            chromeClient.setOnWebViewLoadProgressListener(onWebViewLoadProgressListener);
        _activity = activity;
        _webview = webview;
        if (webconfig != null)
            _webconfig = webconfig;
        if (_webview == null) {
            // If the id is not in the layout this returns null, and startInitWebView then throws
            // on the first setter.
            _webview = (WebView) _activity.findViewById(webview_id);
        }
        _nightmode = isNightMode || night_mode;
        onH5JsToLocalListener = js;
        startInitWebView();
    }

    /**
     * Runs once per instance and needs _webview, _nightmode and onH5JsToLocalListener already set.
     */
    private void startInitWebView() {
        if (_nightmode) {
            // A transparent background lets whatever lies behind the WebView show through in night
            // mode.
            _webview.setBackgroundColor(Color.TRANSPARENT);
        }
        _webview.setWebViewClient(new CydrWebViewClient());
        _webview.setWebChromeClient(chromeClient);
        // Fixes text at 100% so that the system font scale does not resize page text.
        _webview.getSettings().setTextZoom(100);
        // No HTTP cache, DOM storage, database or app cache: each load fetches fresh content and
        // pages keep no local storage.
        _webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        _webview.getSettings().setDomStorageEnabled(false);
        _webview.getSettings().setDatabaseEnabled(false);
        _webview.getSettings().setAppCacheEnabled(false);

        _webview.getSettings().setJavaScriptEnabled(true);
        WebViewUtils.enableAllExtendFeature(_webview);
        //添加自定义UA
        WebViewUtils.addUserAgent(_webview);
        // The version check guards setDisplayZoomControls, which needs API 11.
        if (Build.VERSION.SDK_INT >= 11) {
            _webview.getSettings().setDisplayZoomControls(false);
        }
        _webview.getSettings().setAllowFileAccess(true);


        // Content debugging is on only when RiseStoreFlags.enabled is set and the API is 19 or
        // higher. The call is made on the class, not on this view.
        if (RiseStoreFlags.enabled && Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webPageNavigationJsObject = new WebPageNavigationJsObject(_activity);
        // Pages call these objects by name as window.czb, window.cydrUiBridge and
        // window.cydrBaseBridge, so renaming one breaks every page that uses it.
        _webview.addJavascriptInterface(webPageNavigationJsObject, "czb");
        _webview.setDownloadListener(new CydrWebDownLoadListener());

        //加入UI通用接口，用于由html/JS调用客户端UI界面
        _webview.addJavascriptInterface(new CydrWebUIScriptInterface(onH5JsToLocalListener), "cydrUiBridge");
        _webview.addJavascriptInterface(new CydrWebBaseScriptInterface(onH5JsToLocalListener), "cydrBaseBridge");

    }

    /**
     * Null or empty input only shows a toast. Any other URL that lacks an http prefix gets a
     * scheme: https when it contains the store host, http otherwise. Cookies are then synced for
     * the final URL before it is loaded.
     */
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(_activity, "地址错误", Toast.LENGTH_SHORT).show();
        } else {
            // startsWith("http") also accepts https, so URLs with either scheme pass through
            // unchanged.
            if (url != null && !url.startsWith("http")) {
                if (url.contains("store-host.example")) {
                    url = "https://" + url;
                } else {
                    url = "http://" + url;
                }
            }
            // Cookies are synced before loadUrl so that the first request already carries them.
            WebViewUtils.syncCookie(url, _activity);
            _webview.loadUrl(url);
            Logger.debug("load:" + url);

        }
    }

    public WebView getWebView() {
        return _webview;
    }

    public void goBack() {
        _webview.goBack();
    }

    public void goForward() {
        _webview.goForward();
    }

    public void reload() {
        _webview.reload();
    }

    public void stopLoading() {
        _webview.stopLoading();
    }

    public boolean canGoBack() {
        return _webview.canGoBack();
    }

    public boolean canGoForward() {
        return _webview.canGoForward();
    }

    /**
     * Removes at most one trailing slash: "a/b//" becomes "a/b/" and "a/" becomes "a". Null input
     * throws.
     */
    public String moveLine(String url) {
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * Returns the URL from the last onPageStarted, not the argument given to loadUrl, so it is
     * null before the first page starts.
     */
    public String getCurrentUrl() {
        return mCurrentUrl;
    }

    public void setIsNeedFinishPage(boolean isNeedFinishPage) {
        this.isNeedFinishPage = isNeedFinishPage;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    /**
     * Calls the page's client_back_callback only when the page defines it as a function, so pages
     * without it get no script error.
     */
    public void updateResumeStatus() {
        try {
            _webview.loadUrl("javascript:if (typeof client_back_callback === 'function') { client_back_callback();}");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setSMZDMWebVIewListener(OnWebProcessListener listener) {
        this._listener = listener;
    }


    public void setWebBlockerListener(OnWebBlockerListener listener) {
        this._web_block_listener = listener;
    }

    /**
     * Only replaces the outer field that the chrome client's onReceivedTitle reads; the two
     * bridges installed at construction keep their earlier listener.
     */
    public void setOnH5JsToLocalListener(OnH5JsToLocalListener listener) {
        this.onH5JsToLocalListener = listener;
    }

    public WebPageNavigationJsObject getNavigationJsObject() {
        return webPageNavigationJsObject;
    }

    public void setZhiBoPartId(String zhibo_promotion_id) {
        this.zhibo_promotion_id = zhibo_promotion_id;
    }

    private SMZDMWebChromeClient chromeClient = new SMZDMWebChromeClient();

    /**
     * Stores the listener and also passes it to chromeClient, which keeps its own copy and reads
     * it when progress reaches 100. A null argument is stored here but does not clear the client's
     * copy.
     */
    public void setOnWebViewLoadProgressListener(OnWebViewLoadProgressListener onWebViewLoadProgressListener) {
        this.onWebViewLoadProgressListener = onWebViewLoadProgressListener;
        if (onWebViewLoadProgressListener != null && chromeClient != null)
            chromeClient.setOnWebViewLoadProgressListener(onWebViewLoadProgressListener);
    }

    /**
     * Does nothing when viewGroup is null, which leaves _webview alive. Otherwise it detaches the
     * view before destroying it and then sets the field to null.
     */
    public void destroy(ViewGroup viewGroup) {
        if (viewGroup != null) {
            if (_webview != null) {
                viewGroup.removeView(_webview);
                _webview.destroy();
                _webview = null;
            }
        }

    }

    // 转义后可安全放入 JS 单引号字符串
    private static String escapeJsString(String s) {
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again; for example a'b becomes a\'b.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    // 仅向本站 https 页面提供 token
    private boolean isTrustedTokenPage() {
        // Reads mCurrentUrl, the last page that started, and returns true only for scheme https
        // plus a matching host: UrlUtils.isCytazaHost, the exact store host, or a subdomain of it.
        // The leading dot in the suffix test keeps out hosts that only end in the same letters,
        // and plain http on the same host returns false.
        String current = mCurrentUrl;
        if (current == null) return false;
        Uri uri = Uri.parse(current);
        String host = uri.getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null
                && (UrlUtils.isCytazaHost(current) || host.equals("store-host.example") || host.endsWith(".store-host.example"));
    }


    /**
     * Exposed to pages as czb. It holds one key/value pair, and each setExtraInfoHead call
     * overwrites the previous pair; native code reads it back through getKey and getValue.
     */
    public class WebPageNavigationJsObject {

        private Activity activity;
        private String key;
        private String value;

        public WebPageNavigationJsObject(Activity act) {
            this.activity = act;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Stores both values before logging them, so a reader that runs after this call sees the
         * new pair.
         */
        @JavascriptInterface
        public void setExtraInfoHead(String key, String value) {
            setKey(key);
            setValue(value);
            Logger.debug(key + "," + value);
        }


    }


    public class CydrWebViewClient extends WebViewClient {



        /**
         * The listener goes first, then the toolbar title is set from the document title when that
         * title is non-empty. An exception while setting the title is printed and ignored so that
         * super still runs.
         */
        public void onPageFinished(WebView webView, String url) {
            if (_listener != null)
                _listener.onPageFinished(webView, url);
            try {
                if (_webconfig != null && _webconfig.getToolbar_ToWriteTitle() != null && !TextUtils.isEmpty(webView.getTitle())) {
                    _webconfig.getToolbar_ToWriteTitle().setTitle(webView.getTitle());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPageFinished(webView, url);
        }

        /**
         * mCurrentUrl changes only after the listener call, so during that call getCurrentUrl
         * still returns the previous page.
         */
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            if (_listener != null)
                _listener.onPageStarted(webView, url, favicon);
            mCurrentUrl = url;
        }

        /**
         * Acts only when failingUrl contains mCurrentUrl: with current ".../shop", a failure at
         * ".../shop?x=1" counts and a failing image at ".../logo.png" is ignored. While
         * mCurrentUrl is null, contains throws and the catch swallows it.
         */
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            try {
                if (failingUrl.contains(mCurrentUrl)) {
                    if (_onweberror_listener != null) {
                        _onweberror_listener.OnWebErrorOccurred(webView, errorCode, description, failingUrl);
                    }

                    netLoadSuccess = false;
                    if (_v_error_layout != null) {
                        _v_error_layout.setVisibility(View.VISIBLE);
                    }

                    Toast.makeText(_activity, _activity.getString(R.string.error_no_network), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Unpacks the request and error and delegates to the four-argument version, so both
         * overloads follow one rule.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            try {
                onReceivedError(webView, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Notify the host application that a SSL error occurred while loading a resource.
         * The host application must call either handler.cancel() or handler.proceed().
         * Note that the decision may be retained for use in response to future SSL errors.
         * The default behavior is to cancel the load.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load, so a page with a certificate error does not load.
            handler.cancel();
        }

        /**
         * Blockers run first, and only when a blocker listener and a config are both set. Then
         * _listener decides; without it, or after an exception, super decides.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                Intent intent = new Intent();
                String current_url = moveLine(url);
                //专门用来处理拦截URL阻挡的。
                if (_web_block_listener != null && _webconfig != null) {
                    if (_webconfig.hasBlocker()) {
                        // Every blocker is checked and several can match one URL, each match
                        // giving its own onWebBlock call. Mode 0 needs the whole trimmed URL to be
                        // equal, mode 1 needs it to contain the text, mode 2 needs it to start
                        // with it, and any other mode never matches. For example, "pay" in mode 1
                        // matches ".../pay/ok".
                        for (int i = 0; i < _webconfig.getBlocker().size(); i++) {
                            WebBlocker block = (WebBlocker) _webconfig.getBlocker().get(i);
                            boolean matched = false;
                            //判断精准
                            if (block.getBlockMode() == 0) {
                                if (block.getUrl().trim().equals(url.trim())) {
                                    //回调
                                    _web_block_listener.onWebBlock(block, url);
                                    matched = true;
                                }
                            }
                            //判断包含
                            if (block.getBlockMode() == 1) {
                                if (url.trim().contains(block.getUrl().trim())) {
                                    //回调
                                    _web_block_listener.onWebBlock(block, url);
                                    matched = true;
                                }
                            }
                            //判断开始
                            if (block.getBlockMode() == 2) {
                                if (url.trim().startsWith(block.getUrl().trim())) {
                                    //回调
                                    _web_block_listener.onWebBlock(block, url);
                                    matched = true;
                                }
                            }
                            // finish() is called for each matching blocker that asks for it, and
                            // the loop goes on, so later blockers still fire their callbacks.
                            if (matched && block.isNeedclose_bsr()) {
                                _activity.finish();
                            }

                        }
                    }
                }

                // The listener's answer is returned as it is, so while a listener is set super is
                // never consulted, even for blocked URLs.
                if (_listener != null) {
                    return _listener.shouldOverrideUrlLoading(
                            webView, url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    /**
     * Exposed to pages as cydrUiBridge. Each method forwards to the listener given at construction
     * and does nothing while that listener is null.
     */
    public class CydrWebUIScriptInterface {


        OnH5JsToLocalListener onH5JsToLocalListener;

        public CydrWebUIScriptInterface(OnH5JsToLocalListener l) {

            onH5JsToLocalListener = l;
        }


        @JavascriptInterface
        public void share(String title, String summary, String url, String image_url) {
            if (onH5JsToLocalListener != null)
                onH5JsToLocalListener.H5Share(title, summary, url, image_url);
        }

        @JavascriptInterface
        public void toast(String msg) {
            if (onH5JsToLocalListener != null)
                onH5JsToLocalListener.H5Toast(msg);
        }


        @JavascriptInterface
        public void close() {
            if (onH5JsToLocalListener != null)
                onH5JsToLocalListener.H5Close();
        }

        /**
         * Builds JSON by concatenation. It returns {"token":"<value>"} when the current page
         * passes isTrustedTokenPage and the logged-in user has a non-empty token, and {"token":""}
         * otherwise. The check uses mCurrentUrl, so the result follows the last page that started.
         */
        @JavascriptInterface
        public String getToken(String callbackId) {
            if(isTrustedTokenPage() && AppContext.self().CURRENT_LOGIN_USER!=null && !TextUtils.isEmpty(AppContext.self().CURRENT_LOGIN_USER.getToken())){
                return "{\"token\":\"" + AppContext.self().CURRENT_LOGIN_USER.getToken() + "\"}";
            }else
                return "{\"token\":\"" + "" + "\"}";
        }

        /**
         * Posts the call to the UI thread so the listener can touch views directly.
         */
        @JavascriptInterface
        public void setTitle(final String title) {
            if (onH5JsToLocalListener != null)
                _activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onH5JsToLocalListener.H5SetTitle(title);
                    }
                });
        }


        @JavascriptInterface
        public void backToLocal(String c, String m) {
            if (onH5JsToLocalListener != null)
                onH5JsToLocalListener.backToLocal(c, m);
        }
    }

    /**
     * 增加给h5提供基础设参的地方
     */
    public class CydrWebBaseScriptInterface {

        OnH5JsToLocalListener onH5JsToLocalListener;

        public CydrWebBaseScriptInterface(OnH5JsToLocalListener l) {

            onH5JsToLocalListener = l;
        }


        //app类型
        @JavascriptInterface
        public String appType() {
            // A fixed value, the same on every device and build.
            return "android_store";
        }

        /**
         * Unlike setTitle, this forwards on the calling thread, not via runOnUiThread, and the
         * three values are logged afterwards.
         */
        @JavascriptInterface
        public void eventCallBack(String s, String jj, String k) {
            if (onH5JsToLocalListener != null)
                onH5JsToLocalListener.H5EventCallBack(s, jj, k);
            Logger.debug("eventCallBack: " + s);
            Logger.debug("eventCallBack: " + jj);
            Logger.debug("eventCallBack: " + k);
        }

        @JavascriptInterface
        public int jsVersion() {
            // Lets pages read the bridge version, currently 3.
            return JS_VERSION_CODE;
        }

        public void json() {

        }

        /**
         *  @param handlerName 声明handler需要处理的方法
         * 　　@param data      handlerName需要携带的参数
         * 　　@param requestId 执行handler方法成功后回调给handler对象的的ID 即hander.success(),
         */
        @JavascriptInterface
        public void requestHandler(final String handlerName, String data, final String requestId) {
            Logger.debug("requestHandler: " + handlerName);
            Logger.debug("requestHandler: " + data);
            Logger.debug("requestHandler: " + requestId);
            // Answers by running window.<requestId>(ok, text) in the page, so requestId must name
            // a global function. With a listener, the page later gets (true,'<escaped param>');
            // without one it gets (false,'客户端未添加监听'); if H5CallBack throws, it gets
            // (false,'客户端回调异常'). For example, param 5 with requestId cb gives window.cb(true,'5').
            try {
                if (null != onH5JsToLocalListener)
                    onH5JsToLocalListener.H5CallBack(handlerName, data, new OnH5CallBack() {
                        @Override
                        public void h5CallBack(final Object param) {
                            // The callback can come back on any thread, so the page call is posted
                            // to the UI thread. String.valueOf turns a null param into 'null'.
                            _activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                  _webview.loadUrl("javascript:window." + requestId
                                            + "(true,'" + escapeJsString(String.valueOf(param)) + "')");
                                }
                            });
                        }
                    });
                else
                    _activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            _webview.loadUrl("javascript:window." + requestId
                                    + "(false,'客户端未添加监听')");
                        }
                    });

                // This toast for user_refresh_point appears right after the request is passed on,
                // whether or not the listener has answered.
                if ("user_refresh_point".equals(handlerName)) {
                    Toast.makeText(_activity, "积分领取完成了", Toast.LENGTH_SHORT).show();
                    Logger.debug("gggyyy=" + handlerName);
                }
            } catch (Exception e) {
                _activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        _webview.loadUrl("javascript:window." + requestId
                                + "(false,'客户端回调异常')");
                    }
                });
            }
        }


    }




    public String getCurrentTitle() {
        return current_title;
    }


    /**
     * Until a frame is set here, full-screen requests from the page only reach super.
     */
    public void setFullscreenFrame(FrameLayout fm) {
        fm_fullscreen = fm;
    }


    public TextView getTitleBar_title() {
        return titleBar_title;
    }

    public void setTitleBar_title(TextView titleBar_title) {
        this.titleBar_title = titleBar_title;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayType() {
        return payType;
    }

    public ValueCallback<Uri> getmUploadMessage() {
        return mUploadMessage;
    }

    public void setmUploadMessage(ValueCallback<Uri> mUploadMessage) {
        this.mUploadMessage = mUploadMessage;
    }

    public ValueCallback<Uri[]> getmUploadMessageForAndroid5() {
        return mUploadMessageForAndroid5;
    }

    public void setmUploadMessageForAndroid5(ValueCallback<Uri[]> mUploadMessageForAndroid5) {
        this.mUploadMessageForAndroid5 = mUploadMessageForAndroid5;
    }

    /**
     * Loads the URL as given, without loadUrl's empty check, scheme fix or cookie sync.
     */
    public void webViewLoadUrl(String url) {
        this._webview.loadUrl(url);
    }

    public class SMZDMWebChromeClient extends WebChromeClient {
        /**
         * The client's own copy, set only through setOnWebViewLoadProgressListener.
         */
        OnWebViewLoadProgressListener onWebViewLoadProgressListener;




        /**
         * Turns orientation to the opposite of the current one (portrait becomes landscape,
         * anything else becomes portrait). It then puts the view alone in the full-screen frame
         * and keeps the callback for onHideCustomView.
         */
        public void onShowCustomView(View view, final IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (_activity != null && fm_fullscreen != null) {
                try {
                    // 横竖屏切换
                    if (_activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    fm_fullscreen.setVisibility(View.VISIBLE);
                    fm_fullscreen.removeAllViews();
                    fm_fullscreen.addView(view);
                    fm_fullscreen.invalidate();
                    xCustomViewCallback = callback;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }

        /**
         * Flips orientation again, which reverses the flip made on show if the device has not
         * rotated since. It then notifies the saved callback and empties and hides the frame.
         */
        public void onHideCustomView() {
            super.onHideCustomView();
            if (_activity != null && fm_fullscreen != null) {
                try {
                    // 横竖屏切换
                    if (_activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    if (xCustomViewCallback != null) {
                        xCustomViewCallback.onCustomViewHidden();
                    }
                    fm_fullscreen.removeAllViews();
                    fm_fullscreen.setVisibility(View.GONE);
                    fm_fullscreen.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }


        /**
         * Everything here depends on the WebConfiger progress bar; without one, even the finish
         * callback and the overlay hide are skipped. Below 100 a gone bar is made visible, and at
         * 100 the bar is hidden, onProgressFinish fires and the error overlay is hidden unless an
         * error was recorded. For example, 40 shows the bar at 40, and 100 then hides it.
         */
        public void onProgressChanged(WebView view, int newProgress) {
            if (_webconfig != null && _webconfig.getProgressBar() != null) {
                ProgressBar wp = _webconfig.getProgressBar();
                if (newProgress < 100 && wp.getVisibility() == View.GONE) {
                    wp.setVisibility(View.VISIBLE);
                }
                wp.setProgress(newProgress);
                if (newProgress == 100) {
                    wp.setVisibility(View.GONE);
                    if (onWebViewLoadProgressListener != null) {
                        onWebViewLoadProgressListener.onProgressFinish();
                    }
                    if (netLoadSuccess) {
                        if (_v_error_layout != null) {
                            _v_error_layout.setVisibility(View.GONE);
                        }
                    }
                }

            }
        }

        /**
         * This method receives the web page title and passes it to the H5 listener
         */
        public void onReceivedTitle(WebView webView, final String s) {
            // Reads the outer onH5JsToLocalListener when each title arrives, so
            // setOnH5JsToLocalListener takes effect here, and posts the call to the UI thread.
            super.onReceivedTitle(webView, s);

            if (onH5JsToLocalListener != null) {
                _activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onH5JsToLocalListener.HtmlSetTitle(s);
                    }
                });

            }
        }

    /*
     * 用原生对话框显示 JS 的 window.alert
     */
        public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
            new AlertDialog.Builder(_activity).setMessage(message).
                    setNeutralButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();

            // Returning true marks the alert as handled here, and result.cancel() finishes the
            // page's alert call at once, so the script goes on without waiting for the button.
            result.cancel();
            return true;
        }

        /**
         * Web页面请求定位权限
         */
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocationPermissionsCallback) {
            // Grants location to every origin for this request only; retain is false, so the next
            // request is asked again.
            geolocationPermissionsCallback.invoke(origin, true, false);
        }

        public void setOnWebViewLoadProgressListener(OnWebViewLoadProgressListener onWebViewLoadProgressListener) {
            this.onWebViewLoadProgressListener = onWebViewLoadProgressListener;
        }
    }



    /**
     * 处理下载任务
     */
    private class CydrWebDownLoadListener implements DownloadListener {
        /**
         * URLs that end in .swf, or contain .swf followed by a query, are ignored. Any other
         * download asks the user first; on 下载 the URL goes to an app that handles ACTION_VIEW,
         * with a toast if there is none. Errors while building the dialog are swallowed.
         */
        public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (url.endsWith(".swf") || url.contains(".swf?")) {

            } else {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
                    builder.setTitle("文件下载");
                    builder.setMessage("是否下载文件:" + url);
                    builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            try {
                                _activity.startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(_activity, "未找到可处理该下载的应用", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    builder.show();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates this object, since no looper is passed.
     */
    private Handler handle = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {


                case PAY_SUCCESS_ALI:
                    // The URL is url + "?cashierOrderNo=" + order and is loaded 1000 ms later; for
                    // example url ".../done" and order 42 give ".../done?cashierOrderNo=42".
                    String url = msg.getData().getString("url")
                            + "?cashierOrderNo=" + msg.getData().getString("order");

                    if (url != null && !url.equals(""))
                        _webview.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                _webview.loadUrl(url);
                            }
                        }, 1000);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

}
