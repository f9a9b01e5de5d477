package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start (see README.md): runs {@link MainScreenRun} under Robolectric, which starts the content
 * server replacement and the app as the system would, and writes a screenshot of the main screen.
 */
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(MainScreenRun.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Robolectric's main thread would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
