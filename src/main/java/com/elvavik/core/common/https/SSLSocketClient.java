/*
 * Sets up TLS for outgoing connections by looking up the platform's default trust manager, either
 * on an OkHttp builder or as a bare SSLSocketFactory. setSslSupport does the main work: it takes
 * the trust manager from a TrustManagerFactory initialised with the default key store, builds a
 * TLS SSLContext around it, and installs the socket factory, that trust manager and a host-name
 * verifier on the builder. getSslSupportedHttpClient just runs a fresh builder through it. The
 * deprecated getSSLSocketFactory instead uses a wrapper trust manager that hands each server check
 * to getSystemTrustManager.
 */
package com.elvavik.core.common.https;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SSLSocketClient {

    /**
     * 使用系统默认规则校验主机名
     */
    @Deprecated
    public static HostnameVerifier getHostnameVerifier() {
        // The default verifier is looked up on every verify call, not when this object is built,
        // so a later change to the default still applies.
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    /**
     * 使用按系统默认规则校验服务器证书的TrustManager创建SSLSocketFactory
     */
    @Deprecated
    public static SSLSocketFactory getSSLSocketFactory() {
        String PROTOCOL = "SSL";
        SSLContext sslContext = null;
        try {
            // Any failure is rethrown unchecked, so a factory is only returned from a context
            // whose init succeeded.
            sslContext = SSLContext.getInstance(PROTOCOL);
            TrustManager[] tm = getTrustManager();
            sslContext.init(null, tm, new SecureRandom());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return sslContext.getSocketFactory();
    }

    /**
     * okhttp3的工具
     */
    public static OkHttpClient getSslSupportedHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder = setSslSupport(builder);
        return builder.build();
    }

    /**
     * 返回按系统默认规则校验服务器证书的TrustManager
     */
    @Deprecated
    private static TrustManager[] getTrustManager() {

        // Holds a single manager whose server check looks the platform trust manager up again on
        // each handshake rather than caching it.
        TrustManager[] tm = new TrustManager[] {new X509TrustManager() {
            @Override
            public void checkClientTrusted(
                    java.security.cert.X509Certificate[] chain,
                    String authType) {
            }


            @Override
            public void checkServerTrusted(
                    java.security.cert.X509Certificate[] chain,
                    String authType) throws CertificateException {
            /*交由系统默认的TrustManager校验服务器证书*/
                getSystemTrustManager().checkServerTrusted(chain, authType);
            }


            @Override
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                // X509TrustManager expects a non-null array; an empty one names no accepted
                // issuers.
                return new java.security.cert.X509Certificate[] {};
            }
        }};
        return tm;
    }

    /**
     * Setup errors become CertificateException so they surface as a failed server check, and a
     * factory that yields no X509TrustManager is reported the same way.
     */
    private static X509TrustManager getSystemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // The cast picks the init(KeyStore) overload, and a null store means the platform's
            // default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    /**
     * Returns the same builder for chaining. The platform trust manager is used only when the
     * factory yields exactly one manager and it is an X509TrustManager; otherwise, or if the
     * lookup throws (the error is only printed), trustManager stays null. Errors while building
     * the TLS context are printed and rethrown as RuntimeException.
     */
    public static OkHttpClient.Builder setSslSupport(OkHttpClient.Builder builder) {
        X509TrustManager trustManager = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                trustManagers = null;
            }
            if (trustManagers != null) {
                trustManager = (X509TrustManager) trustManagers[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // 取不到系统默认的TrustManager时，改用信任所有证书的TrustManager
            if (trustManager == null) {
                trustManager = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain,
                                                   String authType) throws CertificateException {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType)
                            throws CertificateException {

                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManager[] trustManagerArray = {trustManager};
            sslContext.init(null, trustManagerArray, new SecureRandom());
            // OkHttp takes the trust manager separately from the socket factory, so the same
            // instance that initialised the context is passed with it.
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return builder;
    }
}
