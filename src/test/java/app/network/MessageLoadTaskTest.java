/*
 * Runs MessageLoadTask against the shared test server and checks paging by last id for type 101.
 * The tests fetch the first page, then the page that follows the tenth item's id, and then a page
 * past the end.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.AsyncTask;

import com.bk.OnlineModule.model.MessageItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppTesting;

@RunWith(RobolectricTestRunner.class)
public class MessageLoadTaskTest {

    /**
     * As a class rule, the server starts once before the first test and serves every test in the
     * class.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppTesting.server();

    /**
     * Collects each listener delivery into a list, runs the task, then idles the main looper until
     * the task is FINISHED. It returns only the first delivery. If the listener never fired,
     * get(0) throws, so the test fails instead of passing with no answer.
     */
    private static List<Object> load(Activity activity, long lastId, int type) {
        List<List<Object>> delivered = new ArrayList<>();
        MessageLoadTask task = new MessageLoadTask(activity, lastId, type);
        task.setListener(delivered::add);
        task.execute();
        AppTesting.idleUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        return delivered.get(0);
    }

    @Test
    public void deliversTheFirstPageThenThePageAfterTheLastId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        List<Object> first = load(activity, 0, 101);
        assertEquals(10, first.size());
        MessageItem firstItem = (MessageItem) first.get(0);
        assertEquals(1, firstItem.getId());
        assertEquals(101, firstItem.getType());
        assertEquals("Happy birthday! May your cake be big and your worries small.", firstItem.getMessage());

        // The id of the page's last item becomes the cursor, and the next page must start one past
        // it.
        long lastId = ((MessageItem) first.get(9)).getId();
        List<Object> next = load(activity, lastId, 101);
        assertEquals(10, next.size());
        assertEquals(lastId + 1, ((MessageItem) next.get(0)).getId());
        assertEquals("Proud of you, today and every day.", ((MessageItem) next.get(0)).getMessage());
        // past the last page the listener is told with null, as on a failure
        assertNull(load(activity, 25, 101));
    }
}
