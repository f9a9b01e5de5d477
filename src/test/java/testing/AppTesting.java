package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import contentserver.ContentServer;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Helpers of the tests: the content server replacement, and waiting for background work. */
public final class AppTesting {

    private AppTesting() {
    }

    /** Starts the content server replacement with the build's key (see pom.xml). */
    public static ContentServer startServer() throws Exception {
        return ContentServer.start(new File("stubs/content-data.txt"), new File("stubs/media"),
                new File("target/server.p12"), "changeit".toCharArray());
    }

    /**
     * Runs the main looper until the condition holds or ten seconds pass: background threads
     * (AsyncTask, Volley, the image loader) hand their results to the main thread.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
