package com.hk.meltavo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.hk.meltavo.base.Tuisong.ExampleApplication;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The callbacks every screen's requests go through (HttpUtil): the raw reply reaches onSuccess whatever
 * its code, a failed request reaches onError, and an upload arrives as multipart/form-data.
 */
@RunWith(RobolectricTestRunner.class)
public class VolleyCallbacksTest {

    private static HttpServer server;
    private static String base;
    private static final AtomicReference<String> received = new AtomicReference<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            String path = exchange.getRequestURI().getPath();
            received.set(exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + body.toString(StandardCharsets.UTF_8.name()));
            String reply = path.equals("/minus") ? "{\"code\":-1,\"resultText\":\"您未加盟该功能\"}"
                    : path.equals("/empty") ? "{}" : "{\"code\":0,\"rows\":\"up.png\"}";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull("no callback", ref.get());
        return ref.get();
    }

    private static VolleyUnInterfaceJson json(final AtomicReference<Object> out) {
        return new VolleyUnInterfaceJson(RuntimeEnvironment.getApplication(),
                VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject result) {
                out.set(result);
            }

            @Override
            public void onError(VolleyError error) {
                out.set(error);
            }
        };
    }

    private static VolleyUnInterface text(final AtomicReference<Object> out) {
        return new VolleyUnInterface(RuntimeEnvironment.getApplication(),
                VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                out.set(result);
            }

            @Override
            public void onError(VolleyError error) {
                out.set(error);
            }
        };
    }

    private static VolleyImageInterface image(final AtomicReference<Object> out) {
        return new VolleyImageInterface(RuntimeEnvironment.getApplication(),
                VolleyImageInterface.mListener, VolleyImageInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                out.set(result);
            }

            @Override
            public void onError(VolleyError error) {
                out.set(error);
            }
        };
    }

    @Test
    public void repliesReachOnSuccessUncheckedAndFailuresReachOnError() throws Exception {
        ExampleApplication.queues = Volley.newRequestQueue(RuntimeEnvironment.getApplication());

        AtomicReference<Object> out = new AtomicReference<>();
        HttpUtil.doPostConsignJson(base + "/minus?userId=7&item=1", "a", null, json(out));
        assertEquals(-1, ((JSONObject) await(out)).getInt("code"));
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        out.set(null);
        HttpUtil.doPostConsign(base + "/empty", "b", null, text(out));
        assertEquals("{}", await(out));

        out.set(null);
        HttpUtil.doGetUn(base + "/minus", "c", text(out));
        assertEquals(-1, new JSONObject((String) await(out)).getInt("code"));

        HashMap<String, String> form = new HashMap<>();
        form.put("file", "aGk=");
        out.set(null);
        HttpUtil.doPost(base + "/form", "d", form, image(out));
        assertEquals("{\"code\":0,\"rows\":\"up.png\"}", await(out));
        assertEquals("application/x-www-form-urlencoded; charset=UTF-8\nfile=aGk%3D&", received.get());

        out.set(null);
        HttpUtil.doPostConsignJson(base + "/fail", "e", null, json(out));
        assertTrue(await(out) instanceof VolleyError);
        out.set(null);
        HttpUtil.doPostConsign(base + "/fail", "e", null, text(out));
        assertTrue(await(out) instanceof VolleyError);
        out.set(null);
        HttpUtil.doPost(base + "/fail", "e", form, image(out));
        assertTrue(await(out) instanceof VolleyError);
    }

    @Test
    public void uploadSendsItsPartsAsMultipartFormData() throws Exception {
        ExampleApplication.queues = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        File photo = File.createTempFile("head", ".jpg");
        Files.write(photo.toPath(), "JPEGDATA".getBytes(StandardCharsets.US_ASCII));
        List<Part> parts = new ArrayList<>();
        parts.add(new StringPart("userName", "陈大文", "UTF-8"));
        parts.add(new FilePart("photo", photo));

        AtomicReference<Object> out = new AtomicReference<>();
        HttpUtil.doPostUn(base + "/upload", "f", parts, image(out));
        assertEquals("{\"code\":0,\"rows\":\"up.png\"}", await(out));

        String request = received.get();
        String boundary = request.substring(request.indexOf("boundary=") + 9, request.indexOf('\n'));
        assertTrue(request.startsWith("multipart/form-data; boundary="));
        assertTrue(request.contains("--" + boundary + "\r\nContent-Disposition: form-data; name=\"userName\""));
        assertTrue(request.contains("陈大文"));
        assertTrue(request.contains("name=\"photo\"; filename=\"" + photo.getName() + "\""));
        assertTrue(request.contains("JPEGDATA"));
        assertTrue(request.trim().endsWith("--" + boundary + "--"));
    }
}
