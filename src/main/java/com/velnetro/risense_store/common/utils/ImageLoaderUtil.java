/*
 * Configures the Universal Image Loader singleton and then uses it to show remote images in
 * ImageViews. init stores the context, builds the shared default display options, creates the disk
 * cache directory and installs AuthImageDownloader, so it must run before either load method. Both
 * load methods clone defaultOption and add their own loading placeholder. AuthImageDownloader
 * opens each network image through HttpURLConnection. For HTTPS connections it sets the socket
 * factory from sslContextForTrustedCertificates and a hostname verifier that delegates to the
 * platform default.
 */
package com.velnetro.risense_store.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.ClientConstant;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 图片加载框架的工具
 */

public class ImageLoaderUtil {

    /**
     * Built once in init and cloned by every load call, so it is null until init has run.
     */
    private static DisplayImageOptions defaultOption;
    private static Context context;

    public static void init(Context context) {
        ImageLoaderUtil.context = context;
        DisplayImageOptions.Builder imageOptionBuilder = new DisplayImageOptions.Builder();
        // Each display waits 50 ms before it starts loading.
        imageOptionBuilder.delayBeforeLoading(50);
        imageOptionBuilder.considerExifParams(true);
        imageOptionBuilder.cacheInMemory(true);
        imageOptionBuilder.cacheOnDisk(true);
        // 加载图片的方式是：是等比例缩放。
        imageOptionBuilder.imageScaleType(ImageScaleType.EXACTLY);
        imageOptionBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);

        // Built after the cache, scale and bitmap settings above, so every later clone inherits
        // them.
        defaultOption = imageOptionBuilder.build();
        // The directory is created up front because the UnlimitedDiskCache given to the
        // configuration below writes its files into it.
        File cacheDir = new File(ClientConstant.PATH_IMAGE_TEMP);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.writeDebugLogs();
        // Ten download threads run at priority 3. With the LIFO order set below, the most recently
        // requested images, such as list rows just scrolled into view, load first.
        config.threadPoolSize(10);
        config.threadPriority(3);
        // Weak references let the garbage collector reclaim decoded bitmaps under memory pressure.
        // denyCacheImageMultipleSizesInMemory keeps only one decoded size per URI in memory.
        config.memoryCache(new WeakMemoryCache());
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCache(new UnlimitedDiskCache(cacheDir));
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.defaultDisplayImageOptions(defaultOption);
        // Sends every network fetch through AuthImageDownloader, so HTTPS images get the socket
        // factory and hostname verifier defined below.
        config.imageDownloader(new AuthImageDownloader(context));
        ImageLoaderConfiguration imageLoaderConfig = config.build();
        ImageLoader.getInstance().init(imageLoaderConfig);
    }


    /**
     * For a null or empty url, shows defaultresId directly. Otherwise it first cancels any load
     * still bound to this view, so a reused list row does not later receive a stale image. It then
     * displays url with the default options and uses defaultresId as the loading placeholder.
     */
    public static void loadImageSU(String url, ImageView imgae, int defaultresId) {
        if (TextUtils.isEmpty(url)) {
            imgae.setImageResource(defaultresId);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(imgae);
            DisplayImageOptions.Builder imageOptionBuilder = new DisplayImageOptions.Builder();
            imageOptionBuilder.cloneFrom(defaultOption);
            imageOptionBuilder.showImageOnLoading(defaultresId);
            ImageLoader.getInstance().displayImage(url, imgae, imageOptionBuilder.build());
        }
    }


    /**
     * Works like loadImageSU, but the placeholder and empty-url image are fixed and resize query
     * parameters are appended to the url. For example, width 100 and height 100 turn a.jpg into
     * a.jpg?x-oss-process=image/resize,m_fixed,w_100,m_fixed,h_100. Because the suffix starts with
     * "?", the url must not already carry a query string.
     */
    public static void loadImageSUCompress(String url, ImageView imgae, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            imgae.setImageResource(R.mipmap.mr25_orders_refund_video_no);
        } else {
            //!!!此处添加压缩参数,加快图片加载
            //xxx.jpg?x-oss-process=image/resize,m_fixed,w_100,h_100
            String widthStr = String.format("?x-oss-process=image/resize,m_fixed,w_%d,m_fixed,h_%d", width, height);
            // The suffix becomes part of the loader's cache key, so each requested size is cached
            // separately from the plain url.
            url += widthStr;
            ImageLoader.getInstance().cancelDisplayTask(imgae);
            DisplayImageOptions.Builder imageOptionBuilder = new DisplayImageOptions.Builder();
            imageOptionBuilder.cloneFrom(defaultOption);
            imageOptionBuilder.showImageOnLoading(R.mipmap.mr25_orders_refund_video_no);
            ImageLoader.getInstance().displayImage(url, imgae, imageOptionBuilder.build());
        }
    }


    /**
     * 方法描述：创建使用系统默认证书校验的SSLContext对象
     *
     * @return SSLContext
     */
    public static SSLContext sslContextForTrustedCertificates() {

        // Stays null if getInstance or init throws. The exception is only printed and null is
        // returned.
        SSLContext tls = null;
        try {
            tls = SSLContext.getInstance("SSL");
            // null 表示使用系统默认的 TrustManager
            tls.init(null, null, null);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return tls;
    }

    /**
     * <p>
     * 创建TrustManager
     * </p>
     */
    static class miTM implements TrustManager, X509TrustManager {

        public boolean isClientTrusted(X509Certificate[] chain) {
            return true;
        }


        public boolean isServerTrusted(X509Certificate[] chain) {
            return true;
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {

        }
    }


    /**
     * 功能描述：自定义ImageDownloader,使能够访问https网络的图片
     */
    public static class AuthImageDownloader extends BaseImageDownloader {

        /**
         * Created once per downloader from the default-trust SSLContext and reused for every HTTPS
         * connection it opens.
         */
        private SSLSocketFactory mSSLSocketFactory;

        public AuthImageDownloader(Context context) {
            super(context);
            mSSLSocketFactory = sslContextForTrustedCertificates()
                    .getSocketFactory();
        }


        /**
         * Passes custom timeouts to BaseImageDownloader, where getStreamFromNetwork reads them
         * back as connectTimeout and readTimeout.
         */
        public AuthImageDownloader(Context context, int connectTimeout, int readTimeout) {
            super(context, connectTimeout, readTimeout);
            mSSLSocketFactory = sslContextForTrustedCertificates()
                    .getSocketFactory();
        }

        /**
         * Replaces the base network fetch. It opens the URL, applies the inherited timeouts and,
         * for HTTPS, sets the socket factory and verifier. All of this happens before
         * getInputStream, because a connection cannot be reconfigured once it has connected. The
         * response is wrapped in a 32 KB buffer.
         */
        @Override
        protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
            URL url = null;
            try {
                url = new URL(imageUri);
            } catch (MalformedURLException e) {
            }
            HttpURLConnection conn = null;
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            // Plain http URLs skip this branch and use the connection defaults.
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(mSSLSocketFactory);
                ((HttpsURLConnection) conn).setHostnameVerifier(DO_NOT_VERIFY);
            }
            return new BufferedInputStream(conn.getInputStream(),
                    32768);
        }


        /**
         * 使用系统默认的主机名校验
         */
        final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {

            // Hands the check to the default HttpsURLConnection hostname verifier, so hostnames
            // are checked as for any other HTTPS connection.
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };

    }


}
