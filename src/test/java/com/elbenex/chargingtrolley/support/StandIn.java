package com.elbenex.chargingtrolley.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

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

    /** Waits until the stand-in has answered the path n times in all, then lets the callbacks run. */
    public static void waitForRequest(String path, int n) {
        waitUntil(() -> server.requests().stream().filter(path::equals).count() >= n);
        settle();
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
}
