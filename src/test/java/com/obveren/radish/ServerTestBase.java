package com.obveren.radish;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import radish.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on a free loopback port before the app of each test is created, and
 * points the app at it through its setting (the system property radish.server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ServerTestBase {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("radish.server", server.baseUrl());
        System.setProperty("radish.location", "22.54,113.93,广东省,深圳市,南山区,440305");
    }

    /**
     * ButterKnife turns its click listeners off after a tap until the main looper runs the re-enable;
     * a test that ends before then would leave every later test's taps ignored.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the server has answered), for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds and shows the activity that the given one started last, as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
