/*
 * Starts a StubBackend on a temporary folder and talks to it through real HttpURLConnection calls.
 * The test covers a registered answer holding a {{server}} placeholder, the default answer for an
 * unregistered path, binary bytes stored by PUT and read back by GET, and the record of every
 * request with its body, headers and query.
 */
package com.velnetro.stub.backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class StubBackendTest {
    /**
     * Sends token t1 on every call, and sends a body with its Content-Type only when body is
     * non-null. The reply is decoded as ISO-8859-1, which maps each byte to one char, so binary
     * bodies survive getBytes(ISO_8859_1) unchanged. getInputStream throws on an HTTP error
     * status, which fails the test.
     */
    private static String call(String method, String url, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", "t1");
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(read);
        }
        return new String(read.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void answersFromDataFolderKeepsRequestsAndServesUploads() throws Exception {
        Path dir = Files.createTempDirectory("backend");
        try (StubBackend backend = StubBackend.start(dir, 0)) {
            backend.reply("api/store_app/v2/system/fileDirectUpload",
                    "{\"code\":0,\"upload\":{\"upUrl\":\"{{server}}/files/a.png\"}}");
            String json = "{\"phone\":\"13800000000\"}";

            // The request path has an extra slash after url() and still matches. {{server}}/files
            // becomes url() + "files/a.png", the same join the other calls use.
            assertEquals("{\"code\":0,\"upload\":{\"upUrl\":\"" + backend.url() + "files/a.png\"}}",
                    call("POST", backend.url() + "/api/store_app/v2/system/fileDirectUpload", "application/json", json.getBytes()));
            // No answer is registered for login, so this is the default reply.
            assertEquals("{\"code\":0,\"msg\":\"ok\"}", call("POST", backend.url() + "api/store_app/v2/common/login", "application/json", json.getBytes()));
            // 0x89 and 0xFF would not come back intact from a UTF-8 decode, which is why call uses
            // ISO-8859-1.
            byte[] png = {(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xFF};
            call("PUT", backend.url() + "files/a.png?sig=1", "application/octet-stream", png);
            assertArrayEquals(png, call("GET", backend.url() + "files/a.png", null, null).getBytes(StandardCharsets.ISO_8859_1));

            StubBackend.Request login = backend.requests("/api/store_app/v2/common/login").get(0);
            assertEquals(json, login.bodyText());
            // The header is sent as "token" and read back as "Token", so the lookup ignores case.
            assertEquals("t1", login.header("Token"));
            assertEquals(4, backend.requests().size());
            // The four requests are kept in send order: upload, login, PUT, GET. Index 2 is the
            // PUT, and its query is held apart from its path.
            assertEquals("sig=1", backend.requests().get(2).query);
        }
    }
}
