/*
 * Runs the app's web-service layer against a JDK HttpServer on loopback, with a WebServiceInfo
 * built in the test. The server records each request as one line: method, path, the token and
 * apiVer headers, and body. It answers from a per-path reply map, and code 0 is the default. Calls
 * run off the main thread, and their callbacks are collected by Result and waited for with await,
 * which idles the Robolectric main looper. The second test follows an upload: a slot request, then
 * a PUT to the returned URL.
 */
package com.velnetro.frame.repertory.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytaza.server.packet.store.constant.AppFileType;
import com.cytaza.server.packet.store.response.common.Response;
import com.sun.net.httpserver.HttpServer;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense_store.repertory.webservice.service.PushTokenWebService;
import com.velnetro.risense_store.repertory.webservice.service.StoreCommonInfoWebService;
import com.velnetro.risense_store.repertory.webservice.service.SystemWebService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.AppInitializer;

/**
 * The app's service classes against a loopback HTTP server: JSON POST to the joined path with the
 * default headers, results judged by code and delivered on the main thread, and the two-step upload.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    /**
     * A new server starts before each test and is stopped after it, so each test sees its own
     * request list.
     */
    private HttpServer server;
    /**
     * Concurrent collections, because the server thread writes replies and requests while the test
     * thread reads them.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    /** Result check as the app's own WebServiceInfo does it: success is code 0. */
    private static WebServiceInfo info(String url) {
        // Replies are parsed with the app's Gson. The handle turns a null result into "no
        // connection", and any other result into a code check that must see 0.
        return new WebServiceInfo() {
            @Override
            public ResultConvertor getDefaultResultConvertor() {
                return new ResultConvertor() {
                    @Override
                    public <T> T convertor(String body, Type type) {
                        return AppInitializer.getGson().fromJson(body, type);
                    }
                };
            }

            @Override
            public ResultHandle getDefaultResultHandle() {
                return new ResultHandle() {
                    @Override
                    public <T> String handle(T result) {
                        if (result == null) {
                            return "no connection";
                        }
                        Response r = (Response) result;
                        // The tests expect a non-zero code to surface the server's msg as a failed
                        // callback; a zero code yields "done".
                        ResultCheck.checkResult(r.getCode() != null && r.getCode() == 0, r.getMsg());
                        return "done";
                    }
                };
            }

            @Override
            public String getServerUrl() {
                return url;
            }

            @Override
            public Class<?>[] getInterFaceClass() {
                return new Class<?>[]{PushTokenWebService.class, SystemWebService.class};
            }
        };
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                // The body is read in full before replying, so the recorded line always has the
                // whole request body.
                body = in.readAllBytes();
            }
            String path = exchange.getRequestURI().getPath();
            // A missing header records as "null", which the upload test relies on for the PUT.
            requests.add(exchange.getRequestMethod() + " " + path + " token=" + exchange.getRequestHeaders().getFirst("token")
                    + " apiVer=" + exchange.getRequestHeaders().getFirst("apiVer") + " " + new String(body, StandardCharsets.UTF_8));
            // Any path without a stored reply gets code 0 with msg "ok".
            byte[] reply = replies.getOrDefault(path, "{\"code\":0,\"msg\":\"ok\"}").getBytes(StandardCharsets.UTF_8);
            // The reply length is sent up front, so the client reads exactly that many bytes.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // no trailing "/": the framework joins it with "api/.." and "/api/.." paths alike
        WebServiceManage.init(info("http://127.0.0.1:" + server.getAddress().getPort()));
        // The default head fields are added to calls made through the services, as the recorded
        // token and apiVer show.
        WebServiceManage.getDefaultHeadFeild().put("apiVer", "13");
        WebServiceManage.getDefaultHeadFeild().put("token", "tok-1");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static class Result<T> implements SCallBack<T> {
        /**
         * called is volatile and written last. A thread that sees it true also sees the four
         * fields written before it.
         */
        volatile boolean called;
        boolean success;
        String msg;
        T data;
        boolean onMainThread;

        @Override
        public void callback(boolean success, String msg, T data) {
            this.success = success;
            this.msg = msg;
            this.data = data;
            // Records whether the callback came on the main looper, which the tests require.
            this.onMainThread = Looper.myLooper() == Looper.getMainLooper();
            called = true;
        }
    }

    private static void await(Result<?> result) throws InterruptedException {
        // At most 500 rounds of idling the main looper and sleeping 10 ms, about 5 s. Idling runs
        // callbacks that network threads posted to the main thread.
        for (int i = 0; i < 500 && !result.called; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("callback not called", result.called);
    }

    @Test
    public void callsPostJsonToTheJoinedPathAndJudgeTheCode() throws Exception {
        Result<Response> ok = new Result<>();
        WebServiceManage.getService(PushTokenWebService.class).setPushToken("device-9").setCallback(ok);
        await(ok);
        assertTrue(ok.success);
        assertEquals("done", ok.msg);
        assertTrue(ok.onMainThread);
        // The request is a POST to the service path joined onto the base URL, carrying both
        // default headers and the argument as JSON.
        assertEquals("POST /api/store_app/v2/system/setPushToken token=tok-1 apiVer=13 {\"token\":\"device-9\"}", requests.get(0));

        // This path now answers code 5, so the call completes but fails the code check.
        replies.put("/api/store_app/v3/data/storeCommonInfo", "{\"code\":5,\"msg\":\"store closed\"}");
        Result<Object> failed = new Result<>();
        // A lambda forwards into a Result<Object> so the data can be cast to Response below.
        WebServiceManage.getService(StoreCommonInfoWebService.class).getStoreCommonInfo().setCallback((s, m, d) -> failed.callback(s, m, d));
        await(failed);
        assertFalse(failed.success);
        assertEquals("store closed", failed.msg);
        // Even on failure the parsed reply is delivered as data.
        assertEquals(Integer.valueOf(5), ((Response) failed.data).getCode());
        assertTrue(requests.get(1).startsWith("POST /api/store_app/v3/data/storeCommonInfo "));

        // With the server stopped, the next call cannot connect. It reaches the handle with a null
        // result, giving "no connection" and null data.
        server.stop(0);
        Result<Response> offline = new Result<>();
        WebServiceManage.getService(PushTokenWebService.class).setPushToken("x").setCallback(offline);
        await(offline);
        assertFalse(offline.success);
        assertEquals("no connection", offline.msg);
        assertNull(offline.data);
    }

    @Test
    public void uploadAsksForASlotThenPutsTheFileThere() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The slot reply points both URLs back at this same server, so the PUT is recorded as the
        // second request.
        replies.put("/api/store_app/system/fileDirectUpload",
                "{\"code\":0,\"upload\":{\"upUrl\":\"" + base + "/up/1\",\"dlUrl\":\"" + base + "/dl/1\"}}");
        File file = File.createTempFile("logo", ".png");
        Files.write(file.toPath(), "png-bytes".getBytes(StandardCharsets.UTF_8));
        // A one-element array, so the anonymous callback can write it.
        float[] lastProgress = {0};
        Result<SystemWebService.FileUrlResult> done = new Result<>();
        WebServiceManage.getService(SystemWebService.class).uploadFile(AppFileType.STORE_LOGO, file)
                .setCallback(new SProgressCallback<SystemWebService.FileUrlResult>() {
                    @Override
                    public void onProgress(float progress) {
                        lastProgress[0] = progress;
                    }

                    @Override
                    public void callback(boolean success, String msg, SystemWebService.FileUrlResult data) {
                        done.callback(success, msg, data);
                    }
                });
        await(done);
        assertTrue(done.success);
        assertEquals(base + "/dl/1", done.data.getDownloadUrl());
        // The last progress reported is exactly 1 once the upload finishes.
        assertEquals(1f, lastProgress[0], 0f);
        assertTrue(requests.get(0).startsWith("POST /api/store_app/system/fileDirectUpload "));
        // The file type goes as its enum name in the JSON body of the slot request.
        assertTrue(requests.get(0).endsWith("{\"type\":\"STORE_LOGO\"}"));
        // The PUT goes to upUrl with the raw file bytes and without the default headers.
        assertEquals("PUT /up/1 token=null apiVer=null png-bytes", requests.get(1));
    }
}
