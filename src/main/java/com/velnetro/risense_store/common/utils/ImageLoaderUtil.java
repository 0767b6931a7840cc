package com.velnetro.risense_store.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.ClientConstant;

import g.e.a.a.a.b.b;
import g.e.a.b.c;
import g.e.a.b.e_2;
import g.e.a.b.j.d_2;
import g.e.a.b.j.g_2;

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
     * Built once in init and used as the base for every per-call option set, so init must run
     * before any load.
     */
    private static c defaultOption;
    private static Context context;

    /**
     * Call once before loading. The shared options are built before they are set as the default,
     * and the cache folder exists before it is handed to the configuration.
     */
    public static void init(Context context) {
        ImageLoaderUtil.context = context;
        c.b imageOptionBuilder = new c.b();
        imageOptionBuilder.z(50);
        imageOptionBuilder.y(true);
        imageOptionBuilder.v(true);
        imageOptionBuilder.w(true);
        // 加载图片的方式是：是等比例缩放。
        imageOptionBuilder.A(d_2.EXACTLY);
        imageOptionBuilder.t(Bitmap.Config.ARGB_8888);

        defaultOption = imageOptionBuilder.u();
        // mkdirs also creates any missing parent folders.
        File cacheDir = new File(ClientConstant.PATH_IMAGE_TEMP);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        e_2.b config = new e_2.b(context);
        config.D();
        config.B(10);
        config.C(3);
        config.z(new g.e.a.a.b.c.c());
        config.v();
        config.w(new b(cacheDir));
        config.A(g_2.LIFO);
        config.u(defaultOption);
        // Every load goes through AuthImageDownloader, so HTTPS images use its socket factory and
        // host check.
        config.x(new AuthImageDownloader(context));
        e_2 imageLoaderConfig = config.t();
        g.e.a.b.d_2.h().i(imageLoaderConfig);
    }


    public static void loadImageSU(String url, ImageView imgae, int defaultresId) {
        // When this check on url holds, the fallback resource is shown and no load starts.
        if (g.f.a.e.b.e(url)) {
            imgae.setImageResource(defaultresId);
        } else {
            g.e.a.b.d_2.h().a(imgae);
            c.b imageOptionBuilder = new c.b();
            // Per-call options start from the shared defaults; defaultresId is the only value
            // added here.
            imageOptionBuilder.x(defaultOption);
            imageOptionBuilder.B(defaultresId);
            g.e.a.b.d_2.h().e(url, imgae, imageOptionBuilder.u());
        }
    }


    public static void loadImageSUCompress(String url, ImageView imgae, int width, int height) {
        if (g.f.a.e.b.e(url)) {
            imgae.setImageResource(R.mipmap.mr25_orders_refund_video_no);
        } else {
            //!!!此处添加压缩参数,加快图片加载
            //xxx.jpg?x-oss-process=image/resize,m_fixed,w_100,h_100
            String widthStr = String.format("?x-oss-process=image/resize,m_fixed,w_%d,m_fixed,h_%d", width, height);
            url += widthStr;
            g.e.a.b.d_2.h().a(imgae);
            c.b imageOptionBuilder = new c.b();
            imageOptionBuilder.x(defaultOption);
            imageOptionBuilder.B(R.mipmap.mr25_orders_refund_video_no);
            g.e.a.b.d_2.h().e(url, imgae, imageOptionBuilder.u());
        }
    }


    /**
     * 方法描述：创建使用系统默认证书校验的SSLContext对象
     *
     * @return SSLContext
     */
    public static SSLContext sslContextForTrustedCertificates() {

        // Returns null if the SSL protocol is unavailable or init fails; both exceptions are only
        // printed.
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
    public static class AuthImageDownloader extends g.e.a.b.m.a {

        private SSLSocketFactory mSSLSocketFactory;

        public AuthImageDownloader(Context context) {
            super(context);
            // Built once per downloader and reused for every HTTPS connection it opens.
            mSSLSocketFactory = sslContextForTrustedCertificates()
                    .getSocketFactory();
        }


        public AuthImageDownloader(Context context, int connectTimeout, int readTimeout) {
            super(context, connectTimeout, readTimeout);
            mSSLSocketFactory = sslContextForTrustedCertificates()
                    .getSocketFactory();
        }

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
            // Only HTTPS connections get the custom factory and host check; plain HTTP is opened
            // unchanged.
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(mSSLSocketFactory);
                ((HttpsURLConnection) conn).setHostnameVerifier(DO_NOT_VERIFY);
            }
            // Reads through a 32768-byte (32 KiB) buffer.
            return new BufferedInputStream(conn.getInputStream(),
                    32768);
        }


        /**
         * 使用系统默认的主机名校验
         */
        final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {

            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Delegates every check to the platform's default verifier, so a host name
                // mismatch is still rejected.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };

    }


}
