package com.elbenex.chargingtrolley.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.Callback;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilesTest {
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no callback");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void postSendsTheMapAsFormFieldsAndHandsBackTheBody() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/common-wap/app/appLogin", exchange -> {
            body.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"status\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        Map<String, String> map = new HashMap<>();
        map.put("custName", "13800000001");
        map.put("password", "a b&c");
        AtomicReference<String> result = new AtomicReference<>();

        HttpUtiles.Post("http://127.0.0.1:" + server.getAddress().getPort() + "/common-wap/app/appLogin", map,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String r) {
                        result.set(r);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        result.set("error " + ex);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
        waitUntil(() -> result.get() != null);

        assertEquals("{\"status\":\"success\"}", result.get());
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.get().split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals(map, fields);
    }

    @Test
    public void anUnreachableServerReachesTheErrorCallback() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        boolean[] error = {false};
        HttpUtiles.Post("http://127.0.0.1:" + port + "/common-wap/app/appCarInfo", new HashMap<String, String>(),
                new HttpUtiles.HttpUtilsInter() {
                    @Override
                    public void onSuccess(String result) {
                        fail("no server, no reply");
                    }

                    @Override
                    public void onError() {
                        error[0] = true;
                    }
                });
        waitUntil(() -> error[0]);
        assertTrue(error[0]);
    }
}
