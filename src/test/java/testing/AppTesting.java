package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import contentserver.ContentServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/** Helpers of the tests: the content server replacement, and waiting for background work. */
public final class AppTesting {

    private AppTesting() {
    }

    /** Starts the content server replacement with the build's key (see pom.xml). */
    public static ContentServer startServer() throws Exception {
        return ContentServer.start(new File("stubs/content-data.txt"), new File("stubs/media"),
                new File("target/server.p12"), "changeit".toCharArray());
    }

    /** The content server for a test class: {@code @ClassRule public static final ExternalResource SERVER = AppTesting.server();} */
    public static ExternalResource server() {
        return new ExternalResource() {
            private ContentServer server;

            @Override
            protected void before() throws Exception {
                server = startServer();
            }

            @Override
            protected void after() {
                server.stop();
            }
        };
    }

    /**
     * Pulls to refresh: runs the listener the screen gave the layout (the layout calls it at the
     * end of its spinner animation, which needs drawing that Robolectric skips).
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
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
