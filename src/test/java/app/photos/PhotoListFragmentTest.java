/*
 * Drives PhotoListFragment inside a bare AppCompatActivity against the test server. The tests
 * check photo loading with an 8-pixel placeholder and 32-pixel photos, paging keyed on the last
 * photo's id, native ads mixed into the list, pull-to-refresh, save and share with and without
 * storage permission, zooming, and offline start. Most checks poll with AppTesting.idleUntil
 * because images, pages and ads arrive after the fragment is shown.
 */
package app.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ads.NativeAdViewHolder;
import com.bk.zoom.ZoomActivity;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.parthmobisoft.shayariapp.R;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import testing.AppTesting;
import testing.SystemMediaScanner;

@RunWith(RobolectricTestRunner.class)
public class PhotoListFragmentTest {
    @ClassRule
    public static final ExternalResource SERVER = AppTesting.server();

    /**
     * commitNow attaches the fragment synchronously, so its views and first load exist when this
     * returns.
     */
    private static PhotoListFragment start() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PhotoListFragment fragment = new PhotoListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Ten or more items means the first page of photos has been added to the list.
     */
    private static PhotoListFragment startWithFirstPage() {
        PhotoListFragment fragment = start();
        assertTrue(AppTesting.idleUntil(() -> fragment.items.size() >= 10));
        return fragment;
    }

    /**
     * This returns null when the position is not laid out, so callers scroll there first.
     */
    private static PhotoAdapter.PhotoViewHolder row(PhotoListFragment fragment, int position) {
        return (PhotoAdapter.PhotoViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** The shown picture's width: 8 for the placeholder, 32 for the photos. */
    private static int width(PhotoAdapter.PhotoViewHolder row) {
        // This assumes the row currently holds a BitmapDrawable; any other drawable would throw
        // ClassCastException.
        return ((BitmapDrawable) row.image.getDrawable()).getBitmap().getWidth();
    }

    private static PhotoAdapter.PhotoViewHolder shownRow(PhotoListFragment fragment) {
        // Waits until row 0 shows the real 32-pixel photo instead of the placeholder.
        assertTrue(AppTesting.idleUntil(() -> width(row(fragment, 0)) == 32));
        return row(fragment, 0);
    }

    private static void scrollTo(PhotoListFragment fragment, int position) {
        fragment.recyclerView.scrollToPosition(position);
        // Idling runs the layout pass that the scroll posts, so view holders at the new position
        // exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstPageShowsEachPhotoWithThePlaceholderUntilItArrives() {
        PhotoListFragment fragment = start();
        // The spinner shows while the first page is still on its way, and it is hidden once items
        // arrive.
        assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
        assertTrue(AppTesting.idleUntil(() -> fragment.items.size() >= 10));
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertEquals("https://content-api.example:8443/media/photo1.png", shownRow(fragment).image.getUrl());
        // A row bound as the list binds it shows the placeholder until its picture arrives.
        PhotoAdapter.PhotoViewHolder row = (PhotoAdapter.PhotoViewHolder) fragment.adapter.createViewHolder(fragment.recyclerView, 0);
        // Binding straight through the adapter binds a row outside the RecyclerView's own layout.
        // The picture load then completes on its own.
        fragment.adapter.bindViewHolder(row, 3);
        assertEquals(8, width(row));
        assertTrue(AppTesting.idleUntil(() -> width(row) == 32));
    }

    @Test
    public void pagesAfterTheLastIdLoadsMoreRefreshesAndPutsAdsEverySixRows() throws Exception {
        PhotoListFragment fragment = startWithFirstPage();
        // Rows 0 to 5 hold photos and index 6 holds the first ad.
        assertTrue(fragment.items.get(6) instanceof NativeAd);
        scrollTo(fragment, 6);
        assertTrue(fragment.recyclerView.findViewHolderForAdapterPosition(6) instanceof NativeAdViewHolder);
        // Showing a row three from the end starts the next page.
        scrollTo(fragment, fragment.items.size() - 3);
        // With the second page in place, indices 6 and 12 hold ads and photos 1 to 14 fill the
        // other 14 rows. That makes 16 items, and the last photo id is 14.
        assertTrue(AppTesting.idleUntil(() -> fragment.items.size() == 16));
        assertEquals(11, ((ImageItem) fragment.items.get(11)).getId());
        assertTrue(fragment.items.get(12) instanceof NativeAd);
        scrollTo(fragment, 15);
        // At the last row the load-more button shows. Tapping it asks for a page past the end,
        // which sets endReached.
        assertEquals(View.VISIBLE, fragment.loadMoreButton.getVisibility());
        assertEquals(14, fragment.lastId);
        fragment.loadMoreButton.performClick();
        assertTrue(AppTesting.idleUntil(() -> fragment.endReached));
        // The pull clears the list at once. The list then refills with the first page: ten photos
        // plus the ad at index 6, which makes 11 items.
        AppTesting.pullToRefresh(fragment.getView().findViewById(R.id.swiperefresh));
        assertTrue(fragment.items.isEmpty());
        assertTrue(AppTesting.idleUntil(() -> fragment.items.size() == 11));
        assertEquals(1, ((ImageItem) fragment.items.get(0)).getId());
    }

    @Test
    public void pagingKeysOnTheLastPhotoAndAPullDropsThePageOnItsWay() throws Exception {
        PhotoListFragment fragment = startWithFirstPage();
        // photos 1 to 7 and no ad yet: the last photo is on row 6
        fragment.items.removeIf(item -> item instanceof NativeAd);
        fragment.items.subList(7, fragment.items.size()).clear();
        RecyclerView.ViewHolder row = fragment.adapter.createViewHolder(fragment.recyclerView, 0);
        fragment.adapter.bindViewHolder(row, 6);
        assertEquals(7, fragment.lastId);
        // With 7 items, position 4 is size minus 3, so binding it requests the page after id 7.
        // That page starts with photo 8.
        fragment.adapter.bindViewHolder(row, 4);
        assertTrue(AppTesting.idleUntil(() -> fragment.items.size() > 7));
        assertEquals(8, ((ImageItem) fragment.items.get(7)).getId());

        PhotoListFragment pulled = startWithFirstPage();
        // This starts a next-page load. The pull that follows must drop that page, so the
        // refreshed list begins again with photo 1.
        pulled.adapter.bindViewHolder(row, pulled.items.size() - 3);
        AppTesting.pullToRefresh(pulled.getView().findViewById(R.id.swiperefresh));
        assertTrue(AppTesting.idleUntil(() -> pulled.items.size() >= 11));
        assertEquals(1, ((ImageItem) pulled.items.get(0)).getId());
    }

    @Test
    public void anAdThatArrivesAfterItsRowIsShownTakesTheRow() {
        PhotoListFragment fragment = startWithFirstPage();
        scrollTo(fragment, fragment.items.size() - 3);
        assertTrue(AppTesting.idleUntil(() -> fragment.items.size() == 16));
        // the ads have not come yet: rows 6 and 7 show photos 7 and 8
        fragment.items.removeIf(item -> item instanceof NativeAd);
        // This resets the fragment's page counter before the ads arrive, as if none had come yet.
        fragment.page = 1;
        fragment.adapter.notifyDataSetChanged();
        scrollTo(fragment, 7);
        NativeAdsManager ads = new NativeAdsManager(fragment.getActivity(), "", 1);
        // AdsLoadedListener is the fragment's own ad callback, wired to a fresh manager so ads
        // arrive after row 7 was shown.
        ads.setListener(new AdsLoadedListener(fragment, ads));
        ads.loadAds();
        scrollTo(fragment, 7);
        // The ad takes row 6, which pushes photo 7 down to row 7.
        assertEquals("https://content-api.example:8443/media/photo7.png", row(fragment, 7).image.getUrl());
    }

    @Test
    @Config(shadows = SystemMediaScanner.class)
    public void saveShareAndWhatsAppTakeTheShownPictureWithAnAdEverySecondTap() {
        // With storage permission granted, saving and sharing go ahead. The next test leaves it
        // ungranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoListFragment fragment = startWithFirstPage();
        PhotoAdapter.PhotoViewHolder row = shownRow(fragment);

        row.saveButton.performClick();
        assertEquals("Photo saved", ShadowToast.getTextOfLatestToast());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                fragment.getString(R.string.app_name));
        // Saving writes a PNG into a folder named after the app inside the public Pictures
        // directory.
        assertTrue(folder.listFiles()[0].getName().endsWith(".png"));

        Intent[] started = new Intent[1];
        row.shareButton.performClick();
        // Sharing starts its activity only after background work, so the lambda keeps polling for
        // it. It stores the intent it finds in a one-element array, because a lambda cannot assign
        // to a local variable.
        assertTrue(AppTesting.idleUntil(() -> (started[0] = shadowOf(fragment.getActivity()).getNextStartedActivity()) != null));
        Intent share = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        assertEquals("image/*", share.getType());
        // The shared stream points at a file inside the same folder that save writes to.
        assertEquals(folder, new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).getParentFile());

        row.whatsAppButton.performClick();
        assertTrue(AppTesting.idleUntil(() -> (started[0] = shadowOf(fragment.getActivity()).getNextStartedActivity()) != null));
        assertEquals("com.whatsapp", started[0].getPackage());
        assertEquals("image/*", started[0].getType());
        // Across the save, share and WhatsApp taps, exactly one full-page ad log line is recorded.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void withoutStoragePermissionShareAndWhatsAppOnlyToast() {
        PhotoListFragment fragment = startWithFirstPage();
        PhotoAdapter.PhotoViewHolder row = shownRow(fragment);
        for (View button : new View[]{row.shareButton, row.whatsAppButton}) {
            button.performClick();
            assertEquals("Please give app permission from setting to share photo", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
        }
        // Without permission nothing reaches the media scanner, so no file was written.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void tappingAPhotoOpensTheZoomScreenWithItsUrl() {
        PhotoListFragment fragment = startWithFirstPage();
        row(fragment, 1).image.performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ZoomActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 holds the second photo, and its URL travels to the zoom screen in the "url" extra.
        assertEquals("https://content-api.example:8443/media/photo2.png", intent.getStringExtra("url"));
    }

    @Test
    public void offlineTheTabToastsAndStopsItsSpinner() {
        // A null active network makes the fragment treat the device as offline from the start.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PhotoListFragment fragment = start();
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertEquals("आपका इन्टरनेट कनेक्शन चेक कीजिये", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.items.isEmpty());
    }
}
