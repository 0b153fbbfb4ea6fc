package com.sellerex.onecardpassable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import com.lidroid.xutils.HttpUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Base of the tests: the backend stand-in runs once per test class; waitFor lets its replies arrive. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Each test starts with an empty HTTP cache and no geocoder answer, as a fresh device would. */
    @Before
    public void clearHttpCache() throws Exception {
        Field cache = HttpUtils.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        DeviceGeocoder.addresses.clear();
    }

    /** A reply still on its way when a test ends would land in the next test, so each test waits for its own. */
    @After
    public void awaitRequests() throws Exception {
        ThreadPoolExecutor http = http();
        long end = System.currentTimeMillis() + 10000;
        while ((http.getActiveCount() > 0 || !http.getQueue().isEmpty()) && System.currentTimeMillis() < end) Thread.sleep(20);
    }

    /** Runs the main looper until no HTTP request is on its way, also those that a landed reply started. */
    protected static void settle() {
        try {
            final ThreadPoolExecutor http = http();
            for (int i = 0; i < 2; i++) {
                waitFor(() -> http.getActiveCount() == 0 && http.getQueue().isEmpty());
                ShadowLooper.idleMainLooper();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The pool that runs the app's HTTP requests. */
    private static ThreadPoolExecutor http() throws ReflectiveOperationException {
        Field f = HttpUtils.class.getDeclaredField("executor");
        f.setAccessible(true);
        return (ThreadPoolExecutor) f.get(null);
    }

    /** Whether a URL the app asked for holds this text (MyHttpUtil logs each one under "dev"). */
    protected static boolean inUrl(String text) {
        return ShadowLog.getLogsForTag("dev").stream().anyMatch(l -> l.msg.startsWith("url=") && l.msg.contains(text));
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
