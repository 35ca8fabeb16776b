/*
 * Base class for tests that need the HTTP server. Before each test it starts StubServer on a free
 * port and publishes the server's base URL in the system property lorvidor.api. After each test it
 * stops the server and clears the property. await() polls a value while running the main looper.
 */
package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;

/** Runs each test against a fresh server stand-in, which the app reaches through the property lorvidor.api. */
public abstract class StandInTest {
    protected StubServer server;

    @Before
    public void startServer() {
        // Port 0 lets the system pick any free port, so tests never depend on a fixed one.
        server = StubServer.start(0);
        System.setProperty("lorvidor.api", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("lorvidor.api");
    }

    protected static <T> T await(Supplier<T> value) throws InterruptedException {
        // 1000 steps of 10 ms: about ten seconds of sleep before giving up.
        return await(value, 1000);
    }

    /** Idles the main looper until value is non-null, at most steps times 10 ms. */
    protected static <T> T await(Supplier<T> value, int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            // Idling first lets callbacks already posted to the main looper set the value before
            // it is read.
            shadowOf(Looper.getMainLooper()).idle();
            T found = value.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
