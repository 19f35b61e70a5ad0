package com.elbenex.chargingtrolley.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elbenex.chargingtrolley.utils.constant.URLs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import standin.BackendServer;

/** Test support: the backend stand-in on 127.0.0.1, pointed at by URLs.BASE, and waiting on the main looper. */
public final class StandIn {
    private static BackendServer server;

    private StandIn() {
    }

    /** Starts the stand-in once, resets it to its seed and points URLs.BASE at it. */
    public static BackendServer start() {
        try {
            if (server == null) server = BackendServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.reset();
        URLs.BASE = server.base();
        return server;
    }

    /** Points URLs.BASE at a local port that nothing listens on, so every request fails. */
    public static void unreachable() {
        try (ServerSocket s = new ServerSocket(0)) {
            URLs.BASE = "http://127.0.0.1:" + s.getLocalPort() + BackendServer.CONTEXT;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (requests are answered on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits until the stand-in has answered the path n times in all, then until the app's requests in
     * flight are done (their callbacks posted; 5 s at most), then lets the callbacks run.
     */
    public static void waitForRequest(String path, int n) {
        waitUntil(() -> answered(path) >= n);
        long end = System.currentTimeMillis() + 5000;
        while (!requestsDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        settle();
    }

    /** How many times the stand-in has answered the path since the reset. */
    public static long answered(String path) {
        return server.requests().stream().filter(path::equals).count();
    }

    /** No request of the app (org.xutils' HTTP tasks) is running or waiting: each has posted its callback. */
    private static boolean requestsDone() {
        try {
            Field f = HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            f.setAccessible(true);
            ThreadPoolExecutor pool = ((PriorityExecutor) f.get(null)).getThreadPoolExecutor();
            return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets pending callbacks of answered requests reach the main looper. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Adds a record (JSON, lenient) to a list of the stand-in's state, as another screen's request would leave it. */
    public static JsonObject add(String list, String json) {
        JsonObject record = JsonParser.parseString(json).getAsJsonObject();
        server.db.list(list).add(record);
        return record;
    }

    /** A request straight to the stand-in with these form fields (name, value, ...), as another screen would send it. */
    public static JsonObject post(String path, String... fields) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.base() + path).openConnection();
            c.setDoOutput(true);
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
