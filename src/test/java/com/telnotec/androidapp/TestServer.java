package com.telnotec.androidapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The stand-in server (stubs/server) on this machine's ports 80 and 443; the app's host names reach it
 * through -Djdk.net.hosts.file (see pom.xml). Each test class gets a server fresh from the seed data, so
 * what one class stores (a changed password, a submitted exam) does not leak into another.
 */
public final class TestServer {
    private static StandInServer server;
    private static String owner;

    private TestServer() {
    }

    public static synchronized StandInServer start() {
        clicksReady();
        fileProviderRootsOfThisTest();
        String testClass = callingTestClass();
        if (server != null && !testClass.equals(owner)) {
            server.stop();
            server = null;
        }
        if (server == null) {
            server = StandInServer.start(80, 443);
            owner = testClass;
        }
        return server;
    }

    /**
     * ButterKnife ignores clicks until a message it posted re-enables them; a test that ended before the
     * main looper ran it would leave clicks off for the next test in this JVM. The picture picker ignores a
     * tap within 600 ms of the last one, which an earlier test's clock would set. Each test starts with both ready.
     */
    private static void clicksReady() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field lastPick = Class.forName("com.luck.picture.lib.utils.DoubleUtils").getDeclaredField("lastClickTime");
            lastPick.setAccessible(true);
            lastPick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * FileProvider keeps the folders it resolved at its first use for the rest of the JVM; each test has its
     * own storage folders, so each test starts with none kept.
     */
    private static void fileProviderRootsOfThisTest() {
        try {
            Field cache = Class.forName("androidx.core.content.FileProvider").getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String callingTestClass() {
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (frame.getClassName().endsWith("Test")) {
                return frame.getClassName();
            }
        }
        return "";
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), at most 15 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
