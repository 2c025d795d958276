package com.velvevel.youpu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Assert;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Helpers for the Robolectric tests: the stand-in API server with fresh data, and waiting for
 * the app's requests, whose replies come back on the main looper.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in server (once a JVM) with its data as shipped. */
    public static StubServer server() {
        StubServer server = StubServer.start();
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Assert.fail("timed out waiting for " + what);
    }

    /** Runs the main looper for a short while, for checks that something did not happen. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
