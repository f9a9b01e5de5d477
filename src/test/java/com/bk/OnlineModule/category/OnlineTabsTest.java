/*
 * Runs the three online message tabs as MainActivity hosts them, against the test server started
 * by AppTesting. The tests check first-page cards, paging that starts eight rows from the end, ads
 * in every seventh row, the shipped messages shown offline, and the full-message screen. They also
 * check save, WhatsApp and share with the full-page ad on every third tap, and failed answers. The
 * helpers find a tab's fragment, lay out and fetch a card, read texts and drawable resource ids,
 * and read the newest saved file.
 */
package com.bk.OnlineModule.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.media.ads.NativeAdViewHolder;
import app.network.MessageLoadTask;

import com.bk.Activity.MainActivity;
import com.bk.OnlineModule.FullMessageActivity;
import com.parthmobisoft.shayariapp.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import testing.AppTesting;

/** The online tabs as MainActivity joins them, against the content server replacement. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTabsTest {

    @ClassRule
    public static final ExternalResource SERVER = AppTesting.server();

    /**
     * Returns the first attached fragment of the given type; an AssertionError means the pager has
     * not created that tab.
     */
    private static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type + " not shown");
    }

    private static View card(Fragment tab, int position) {
        // Scrolling and idling first lays the row out, so the view holder lookup does not return
        // null.
        RecyclerView list = tab.getView().findViewById(R.id.homeRyclerView);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int image(View view, int id) {
        // The Robolectric shadow reports which drawable resource the image was created from.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String saved() throws Exception {
        // Files in the save folder are sorted by name, and the last one is read as the newest
        // save.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Shayari App").listFiles();
        Arrays.sort(files);
        return new String(Files.readAllBytes(files[files.length - 1].toPath()), "UTF-8");
    }

    private static SecondCategoryFragment loadedJokes() {
        SecondCategoryFragment jokes = tab(Robolectric.buildActivity(MainActivity.class).setup().get(),
                SecondCategoryFragment.class);
        // A hidden spinner means the first page has been handled.
        assertTrue(AppTesting.idleUntil(() -> jokes.progressBar.getVisibility() == View.GONE));
        return jokes;
    }

    @Test
    public void eachTabShowsItsFirstPageAsCards() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Each row gives a fragment type, its first message and its hashtag label.
        Object[][] tabs = {
                {SecondCategoryFragment.class, "Happy birthday! May your cake be big and your worries small.", "मेसेज"},
                {ThirdCategoryFragment.class, "Busy building my own sunshine.", "स्टेट्स"},
                {FirstCategoryFragment.class, "Morning light, warm tea, and you on my mind.", "शायरी"}};
        for (Object[] t : tabs) {
            Fragment f = tab(activity, (Class<? extends Fragment>) t[0]);
            View spinner = f.getView().findViewById(R.id.progressBar);
            assertTrue(AppTesting.idleUntil(() -> spinner.getVisibility() == View.GONE));
            View first = card(f, 0);
            assertEquals(t[1], text(first, R.id.messageTextView));
            // The card shows the message text in the user-name view as well.
            assertEquals(t[1], text(first, R.id.userNameTextView));
            assertEquals(t[2], text(first, R.id.hashTagTextView));
            assertEquals(R.drawable.onlineicon, image(first, R.id.userIconImageView));
            View second = card(f, 1);
            assertEquals(R.drawable.bg2, image(second, R.id.backImageView));
            assertEquals(R.drawable.s1, image(second, R.id.backImageView2));
        }
    }

    @Test
    public void bindingTheCardEightFromTheEndLoadsTheNextPageAndAdsGoInEverySeventhRow() {
        SecondCategoryFragment jokes = loadedJokes();
        assertEquals(12, jokes.adapter.getItemCount()); // 10 messages, an ad at 7, the trailing row
        // Binding row 3 of 12 is eight rows before the trailing row at 11, which starts the second
        // page.
        card(jokes, 3);
        // The 24 rows are 20 messages, ads at 7, 14 and 21, and the trailing row.
        assertTrue(AppTesting.idleUntil(() -> jokes.adapter.getItemCount() == 24));
        // Row 11 holds message 11, the first of the second page. Row 22 holds message 20, the last
        // one.
        assertEquals("Proud of you, today and every day.", text(card(jokes, 11), R.id.messageTextView));
        assertEquals("Happy holidays from our noisy kitchen to yours.", text(card(jokes, 22), R.id.messageTextView));
        for (int row : new int[] {7, 14, 21}) {
            // View type 1 marks the ad rows.
            assertEquals(1, jokes.adapter.getItemViewType(row));
        }
        View ad = card(jokes, 7);
        assertTrue(((RecyclerView) ad.getParent()).getChildViewHolder(ad) instanceof NativeAdViewHolder);
        assertEquals("Sponsored", text(ad, R.id.nativeAdSponsoredLabel));
    }

    @Test
    public void offlineTheTabToastsAndShowsTheShippedMessages() {
        // A null active network makes each tab load offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
        // Offline, the Jokes tab fills from messages bundled with the app instead of the server.
        assertEquals("Internet nahi hai? Koi baat nahi, muskurate raho.",
                text(card(tab(activity, SecondCategoryFragment.class), 0), R.id.messageTextView));
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        for (Class<? extends Fragment> type : Arrays.asList(SecondCategoryFragment.class,
                ThirdCategoryFragment.class, FirstCategoryFragment.class)) {
            View view = tab(activity, type).getView();
            assertEquals(View.GONE, view.findViewById(R.id.progressBar).getVisibility());
            assertEquals(View.GONE, view.findViewById(R.id.loadingTextView).getVisibility());
        }
    }

    @Test
    public void tappingACardOpensTheFullMessageWhoseButtonsSaveAndShare() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ThirdCategoryFragment status = tab(activity, ThirdCategoryFragment.class);
        assertTrue(AppTesting.idleUntil(() -> status.progressBar.getVisibility() == View.GONE));
        card(status, 0).performClick();
        // Card 0 starts an activity carrying its text in the "msg" extra.
        assertEquals("Busy building my own sunshine.", shadowOf(activity).getNextStartedActivity().getStringExtra("msg"));
        card(status, 1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullMessageActivity.class.getName(), open.getComponent().getClassName());
        // The full-message screen is built from the very intent the card started.
        FullMessageActivity full = Robolectric.buildActivity(FullMessageActivity.class, open).setup().get();
        View screen = full.getWindow().getDecorView();
        String message = "Offline for a while, online in spirit.";
        assertEquals(message, text(screen, R.id.messageTextView));
        assertEquals("स्टेटस", text(screen, R.id.hashTagTextView));
        assertEquals(R.drawable.bg2, image(screen, R.id.backImageView));
        assertEquals(R.drawable.s1, image(screen, R.id.backImageView2));
        clickAndCheck(screen, full, message);
    }

    /** Save stores the message, WhatsApp sends it to com.whatsapp, share opens the share sheet. */
    private static void clickAndCheck(View buttons, Activity starter, String message) throws Exception {
        buttons.findViewById(R.id.likeMessageButton).performClick();
        // Save writes the message text as a new file, and the newest file must hold exactly that
        // text.
        assertEquals(message, saved());
        buttons.findViewById(R.id.whatsMessageButton).performClick();
        Intent whatsApp = shadowOf(starter).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(message, whatsApp.getStringExtra(Intent.EXTRA_TEXT));
        buttons.findViewById(R.id.shareMessageButton).performClick();
        Intent chooser = shadowOf(starter).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(message, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void cardButtonsSaveAndShareAndEveryThirdTapShowsTheFullPageAd() throws Exception {
        SecondCategoryFragment jokes = loadedJokes();
        View card = card(jokes, 0);
        card.findViewById(R.id.likeMessageButton).performClick();
        // This first tap saves and toasts but shows no ad. Inside clickAndCheck, the save tap is
        // the second and the WhatsApp tap is the third, which brings the one ad.
        assertEquals("message saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, adsShown());
        clickAndCheck(card, jokes.getActivity(), "Happy birthday! May your cake be big and your worries small.");
        assertEquals(1, adsShown());
    }

    private static long adsShown() {
        // Idling first lets a posted ad show run before its log lines are counted across all tags.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("interstitial shown")).count();
    }

    /** A non-200 answer and a body that is no JSON: no cards, the spinner stops. */
    @Test
    public void aFailedAnswerLeavesTheTabEmptyAndStopsTheSpinner() throws Exception {
        // Reflection swaps the static base URL for each failing answer. The finally block puts the
        // real one back, so later tests in the same run still reach the working server.
        Field base = MessageLoadTask.class.getDeclaredField("baseUrl");
        base.setAccessible(true);
        Object real = base.get(null);
        try {
            for (String url : new String[] {"https://api.example:8443/none/", "https://api.example:8443/media/icon1.png?"}) {
                base.set(null, url);
                SecondCategoryFragment jokes = tab(Robolectric.buildActivity(MainActivity.class).setup().get(),
                        SecondCategoryFragment.class);
                // The test waits for the task itself, since on failure the spinner may already be
                // hidden before the task ends.
                assertTrue(AppTesting.idleUntil(() -> jokes.messageLoadTask.getStatus() == AsyncTask.Status.FINISHED));
                assertEquals(View.GONE, jokes.progressBar.getVisibility());
                assertEquals(View.GONE, jokes.loadingTextView.getVisibility());
                // A failed load adds no rows, not even the trailing row.
                assertEquals(0, jokes.adapter.getItemCount());
            }
        } finally {
            base.set(null, real);
        }
    }
}
