/*
 * Drives the trend list fragment, the category grid fragment and the category message screen in
 * Robolectric against one content server started for the whole class. Each test hosts a screen,
 * waits with AppTesting.idleUntil until its data has arrived, then scrolls rows into view and
 * clicks them. It then checks the clipboard, started intents, saved files, toasts and log tags.
 * TopicListFragment.categories is a static list that the fragments and every test share, so setUp
 * empties it before each test. The offline test stops the shared server and must start a new one
 * in server before stopServer runs.
 */
package com.bk.TopicCategory;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bk.OnlineModule.FullMessageActivity;
import com.bk.zoom.ZoomActivity;
import com.parthmobisoft.shayariapp.R;

import contentserver.ContentServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import testing.AppTesting;
import testing.SystemMediaScanner;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SystemMediaScanner.class)
public class TrendTabsTest {
    /**
     * Text of the first trend row; the copy, share and full-message checks all compare against it.
     */
    private static final String FIRST = "Two cups, one umbrella, no hurry.";
    /**
     * Started once in startServer and stopped in stopServer; the offline test stops it and
     * replaces it with a new instance.
     */
    private static ContentServer server;
    private AppCompatActivity host;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTesting.startServer();
    }

    @Before
    public void setUp() {
        // The list is static, so without this the "four categories loaded" waits could pass on
        // rows left by an earlier test.
        TopicListFragment.categories.clear();
        // Each test gets a new host activity, so the intents and fragments of one test never reach
        // the next.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private <F extends Fragment> F show(F fragment) {
        // commitNow attaches the fragment at once, so getView is ready when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Scrolls first and lets pending work run, because findViewHolderForAdapterPosition gives null
     * for a row that is not laid out, and itemView would then throw.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The condition holds at once, so the call is made for the idling it does, not to wait for
        // anything.
        AppTesting.idleUntil(() -> true);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void scrollThrough(RecyclerView list) {
        // getItemCount is read again on each pass, so rows appended by a page that arrives during
        // the loop are bound too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) row(list, i);
    }

    /**
     * An id of 0 clicks the whole row instead of one of its buttons.
     */
    private static void click(View row, int id) {
        (id == 0 ? row : row.findViewById(id)).performClick();
        AppTesting.idleUntil(() -> true);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(ImageView image) {
        // Waits until the image shows a 32-pixel-wide bitmap, the width every check here expects
        // of a loaded picture; callers assert the result.
        return AppTesting.idleUntil(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 32);
    }

    private static List<Long> ids(List<Object> rows) {
        List<Long> ids = new ArrayList<>();
        // Entries that are not Topic are skipped, so the sizes the tests wait on count topic rows
        // only.
        for (Object o : rows) if (o instanceof Topic) ids.add(((Topic) o).getId());
        return ids;
    }

    private static String names() {
        String s = "";
        // Joins each category's getUrl value with spaces; an empty list gives "".
        for (MessageItem c : TopicListFragment.categories) s += c.getUrl() + " ";
        return s.trim();
    }

    private Intent started() {
        // Each call takes the next started intent off the queue, so the clicks and these calls
        // must happen in the same order.
        return shadowOf(host).getNextStartedActivity();
    }

    /** Pulls while the page that the row five from the end asked for is on its way: it is dropped. */
    private static void pullWithAPageOnItsWay(RecyclerView list, View swipe, Supplier<Integer> rows) throws Exception {
        // Binds the row five from the end, pulls, and then checks that no page was appended. With
        // ten rows, near is 5: binding it asks for the next page, the pull reloads, and after a
        // one-second wait the count must still be exactly 10.
        RecyclerView.Adapter adapter = list.getAdapter();
        int near = adapter.getItemCount() - 5;
        // Binds a newly created holder directly, so the page request starts without scrolling the
        // list.
        adapter.bindViewHolder(adapter.createViewHolder(list, adapter.getItemViewType(near)), near);
        AppTesting.pullToRefresh((SwipeRefreshLayout) swipe);
        assertTrue(AppTesting.idleUntil(() -> rows.get() >= 10));
        // Gives the request that was on its way a second to arrive or fail before the count is
        // checked.
        long settled = System.currentTimeMillis() + 1000;
        AppTesting.idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(10, (int) rows.get());
    }

    private TopicListFragment trendList() {
        TopicListFragment f = show(new TopicListFragment());
        // Ready only when ten topic rows and all four categories are present; the category names
        // are used for the row buttons.
        assertTrue(AppTesting.idleUntil(() -> ids(f.items).size() == 10 && TopicListFragment.categories.size() == 4));
        return f;
    }

    @Test
    public void trendListShowsBothRowKindsAndTheirActions() {
        RecyclerView list = trendList().getView().findViewById(R.id.recyclerView);
        // The categories keep the order the server sends.
        assertEquals("Friendship Funny Love Life", names());
        View text = row(list, 0);
        assertEquals(FIRST, text(text, R.id.titleTextView));
        assertEquals("#Love", text(text, R.id.catMsgButton));
        View picture = row(list, 2);
        assertEquals("#Life", text(picture, R.id.categoryButton));
        // Row 2 is a picture row, so its image must load as well as its category button.
        assertTrue(shown(picture.findViewById(R.id.liveImageView)));
        click(text, R.id.msgCopyButton);
        assertEquals(FIRST, host.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        click(text, R.id.msgShareButton);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(FIRST, share.getStringExtra(Intent.EXTRA_TEXT));
        click(text, R.id.msgWhatsAppButton);
        assertEquals("com.whatsapp", started().getPackage());

        click(picture, R.id.imageSaveButton);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The saved picture goes into a "Shayari App" folder under the public Pictures directory,
        // and this folder holds only that one file.
        assertEquals(1, new File(pictures, "Shayari App").list().length);
        click(picture, R.id.imageShareButton);
        share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The image share carries the picture as a stream rather than as text.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        click(picture, R.id.imageWhatsAppButton);
        assertEquals("com.whatsapp", started().getPackage());
        // six actions, an ad on every second one
        assertEquals(3, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void trendListPagesAfterLastIdAndReloadsOnPull() throws Exception {
        // Traces paging: the first page has 10 topics, Load more gives 20 with the last id 20,
        // scrolling to the end gives 25, and a pull starts over at 10 rows from id 1.
        TopicListFragment f = trendList();
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        pullWithAPageOnItsWay(list, f.getView().findViewById(R.id.swiperefresh), () -> ids(f.items).size());
        // The Load more button shows only once the last row has been laid out.
        row(list, f.items.size() - 1);
        assertEquals(View.VISIBLE, f.loadMoreButton.getVisibility());
        click(f.loadMoreButton, 0);
        assertTrue(AppTesting.idleUntil(() -> ids(f.items).size() == 20));
        // The second page continues after the last id of the first page: ids 11 to 20.
        assertEquals(20L, (long) ids(f.items).get(19));
        scrollThrough(list);
        // Scrolling past the row five from the end fetches the third page, which holds only five
        // topics.
        assertTrue(AppTesting.idleUntil(() -> ids(f.items).size() == 25));
        AppTesting.pullToRefresh(f.getView().findViewById(R.id.swiperefresh));
        assertTrue(AppTesting.idleUntil(() -> ids(f.items).size() == 10));
        assertEquals(1L, (long) ids(f.items).get(0));
    }

    @Test
    public void rowTapsOpenMessagePictureAndCategory() {
        RecyclerView list = trendList().getView().findViewById(R.id.recyclerView);
        // Tapping the text row itself opens the full message with the text in the "msg" extra.
        click(row(list, 0), 0);
        Intent full = started();
        assertEquals(FullMessageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(FIRST, full.getStringExtra("msg"));
        click(row(list, 2), 0);
        Intent zoom = started();
        // Tapping a picture row passes the picture address in "url"; the zoom screen built from
        // that intent must load it.
        assertTrue(zoom.getStringExtra("url").endsWith("/photo1.png"));
        assertTrue(shown(Robolectric.buildActivity(ZoomActivity.class, zoom).setup().get().findViewById(R.id.zoomImage)));
        click(row(list, 0), R.id.catMsgButton);
        Intent category = started();
        assertEquals(CategoryMessageActivity.class.getName(), category.getComponent().getClassName());
        // The Love button on row 0 opens the category screen with category 1.
        assertEquals(1, category.getIntExtra("category", -1));
    }

    @Test
    public void trendsGridShowsIconsAndOpensACategory() throws Exception {
        CategoryGridFragment grid = show(new CategoryGridFragment());
        List<MessageItem> cats = TopicListFragment.categories;
        // The fourth category needs a message as well, because icons are filled in after the names
        // arrive.
        BooleanSupplier loaded = () -> cats.size() == 4 && cats.get(3).getMessage() != null;
        assertTrue(AppTesting.idleUntil(loaded));
        assertEquals("Friendship Funny Love Life", names());
        // icons matched by id, not by place
        assertTrue(cats.get(0).getMessage().endsWith("/icon2.png"));
        assertTrue(cats.get(2).getMessage().endsWith("/icon1.png"));
        // Grid row 0 is Friendship, the first category.
        View friendship = row(grid.getView().findViewById(R.id.recyclerView), 0);
        assertTrue(shown(friendship.findViewById(R.id.iconImageView)));
        click(friendship, 0);
        // Tapping a grid cell shows the category name in a toast and opens that category, id 2.
        assertEquals("Friendship", ShadowToast.getTextOfLatestToast());
        assertEquals(2, started().getIntExtra("category", -1));
        // Counts the responses logged so far, so that only the two pulls below are measured.
        int fetched = ShadowLog.getLogsForTag("VOLLEY Response = ").size();
        AppTesting.pullToRefresh(grid.getView().findViewById(R.id.swiperefresh));
        cats.clear();
        AppTesting.pullToRefresh(grid.getView().findViewById(R.id.swiperefresh));
        // Clearing the list first makes this second pull load everything again.
        assertTrue(AppTesting.idleUntil(loaded));
        // the pull over the full list fetched nothing
        assertEquals(fetched + 2, ShadowLog.getLogsForTag("VOLLEY Response = ").size());
    }

    /**
     * Builds the screen with the given "category" extra and waits for its first rows.
     */
    private static CategoryMessageActivity categoryScreen(int category) {
        Intent intent = new Intent().putExtra("category", category);
        CategoryMessageActivity screen = Robolectric.buildActivity(CategoryMessageActivity.class, intent).setup().get();
        assertTrue(AppTesting.idleUntil(() -> screen.messages.size() > 0));
        return screen;
    }

    @Test
    public void categoryScreenPagesByTenUntilAShortPage() throws Exception {
        CategoryMessageActivity love = categoryScreen(1);
        // Love holds every fourth id, 1 to 25. Seven rows are fewer than ten, so the first page is
        // already the short last one.
        assertEquals("[1, 5, 9, 13, 17, 21, 25]", ids(love.messages).toString());
        click(row(love.findViewById(R.id.recyclerView), 0), R.id.catMsgButton);
        // On the category screen itself, the category button starts no activity.
        assertNull(shadowOf(love).getNextStartedActivity());
        // Category 0 lists every message: 25 in all, in pages of ten.
        CategoryMessageActivity all = categoryScreen(0);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        pullWithAPageOnItsWay(list, all.findViewById(R.id.swiperefresh), () -> all.messages.size());
        // Row 9 is the last row of the first page, which makes Load more visible.
        row(list, 9);
        click(all.loadMoreButton, 0);
        assertTrue(AppTesting.idleUntil(() -> all.messages.size() == 20));
        scrollThrough(list);
        // The third page holds five messages, which is fewer than ten, so no more pages are asked
        // for.
        assertTrue(AppTesting.idleUntil(() -> all.messages.size() == 25));
        // the short page ended paging
        row(list, 24);
        // After the short page, a tap does not switch the button to its loading text.
        click(all.loadMoreButton, 0);
        assertEquals("Load more", all.loadMoreButton.getText().toString());
        // Waits half a second for any request the tap could have started, then binds the last row
        // again; the count must stay 25.
        Thread.sleep(500);
        row(list, 24);
        assertEquals(25, all.messages.size());
        AppTesting.pullToRefresh(all.findViewById(R.id.swiperefresh));
        // A pull starts over from id 1 with ten rows.
        assertTrue(AppTesting.idleUntil(() -> all.messages.size() == 10));
        assertEquals(1L, (long) ids(all.messages).get(0));
        // rows are read only from status 0
        all.onMessagesLoaded("{\"status\":1,\"data\":[{\"id\":99,\"category\":2,\"message\":\"x\",\"type\":0,\"url\":\"\"}]}");
        // The status-1 response adds no row, so the ten rows stay.
        assertEquals(10, all.messages.size());
    }

    @Test
    public void offlineOrFailingTheScreensStopTheirSpinners() throws Exception {
        // Saves the real network info so it can be put back before the server part of the test.
        ConnectivityManager network = host.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, each screen shows a toast and hides its spinner without sending
        // any request.
        shadowOf(network).setActiveNetworkInfo(null);
        TopicListFragment f = show(new TopicListFragment());
        assertEquals("Check your internet connectivity", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, f.getView().findViewById(R.id.progrssView).getVisibility());
        CategoryMessageActivity screen = Robolectric.buildActivity(CategoryMessageActivity.class).setup().get();
        // One toast from the fragment and one from this screen.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.GONE, screen.findViewById(R.id.progrssView).getVisibility());
        shadowOf(network).setActiveNetworkInfo(online);
        // With the network back but the server down, the grid's request fails; its spinner must
        // still hide, and the failure is logged under VOLLEY.
        server.stop();
        try {
            View grid = show(new CategoryGridFragment()).getView().findViewById(R.id.progrssView);
            assertTrue(AppTesting.idleUntil(() -> grid.getVisibility() == View.GONE));
            assertFalse(ShadowLog.getLogsForTag("VOLLEY").isEmpty());
        } finally {
            // A new server is started even if an assertion fails, so later tests and stopServer
            // find one running.
            server = AppTesting.startServer();
        }
    }
}
