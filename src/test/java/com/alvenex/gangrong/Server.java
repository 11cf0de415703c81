package com.alvenex.gangrong;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvenex.gangrong.standin.StandInServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The server replacement on the port the app's settings name, started once for the test run, and
 * waiting for the app's asynchronous requests.
 */
final class Server {
    private static StandInServer server;

    private Server() {
    }

    static synchronized StandInServer get() {
        if (server == null) {
            try {
                server = new StandInServer().start(StandInServer.DEFAULT_PORT);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive there). */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
