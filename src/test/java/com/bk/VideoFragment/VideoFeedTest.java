/*
 * Drives the video feed fragment and the video player activity in Robolectric against one content
 * server for the class. feed() hosts VideoListFragment in a new activity and waits for the first
 * page. Tests then scroll, bind holders and click, and read fragment.items, a list that mixes
 * VideoItem and NativeAd entries; layout() prints that list as ids and "ad". Player tests build
 * VideoPlayActivity from the "video_url" and "adsCount" extras and check video state, downloads,
 * media scans and share intents.
 */
package com.bk.VideoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.parthmobisoft.shayariapp.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

import contentserver.ContentServer;

import app.media.ads.NativeAdViewHolder;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import testing.AppTesting;
import testing.SystemMediaScanner;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SystemMediaScanner.class)
public class VideoFeedTest {

    /**
     * Prefix that every video and thumbnail address in the feed is expected to start with.
     */
    private static final String MEDIA = "https://content-api.example:8443/media/";
    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTesting.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static VideoListFragment feed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoListFragment fragment = new VideoListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment loads on its own once attached; ten or more items means the first page has
        // arrived.
        assertTrue(AppTesting.idleUntil(() -> fragment.items.size() >= 10));
        return fragment;
    }

    /**
     * Idles after scrolling so the holders at the position are bound, and returns the list for
     * holder lookups.
     */
    private static RecyclerView scrollTo(VideoListFragment fragment, int position) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        AppTesting.idleUntil(() -> true);
        return list;
    }

    private static VideoPlayActivity player(String videoUrl, int adsCount) {
        Intent intent = new Intent().putExtra("video_url", videoUrl).putExtra("adsCount", adsCount);
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    @Test
    public void firstPageShowsEachVideoWithItsThumbnail() {
        VideoListFragment fragment = feed();
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.progrssView).getVisibility());
        VideoItem first = (VideoItem) fragment.items.get(0);
        assertEquals(1, first.videoId);
        assertEquals(MEDIA + "clip.mp4", first.videoUrl);
        TargetImageView thumb = scrollTo(fragment, 0).getChildAt(0).findViewById(R.id.video_image);
        assertEquals(MEDIA + "thumb1.png", thumb.getUrl());
        // Compares the top-left pixel with the file on disk, so a placeholder drawable cannot
        // satisfy the wait.
        int colour = BitmapFactory.decodeFile("stubs/media/thumb1.png").getPixel(0, 0);
        assertTrue(AppTesting.idleUntil(() -> thumb.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(0, 0) == colour));
    }

    private static long lastVideoId(VideoListFragment fragment) {
        // Casts the last item, so this throws if an ad ends the list.
        return ((VideoItem) fragment.items.get(fragment.items.size() - 1)).videoId;
    }

    // A page can be asked twice (a row bound twice, or the prefetch and a Load more tap): let what
    // was asked arrive or fail first.
    private static void settle() {
        // A fixed one second by the wall clock, idling the whole time.
        long settled = System.currentTimeMillis() + 1000;
        AppTesting.idleUntil(() -> System.currentTimeMillis() > settled);
    }

    private static String layout(VideoListFragment fragment) {
        StringBuilder layout = new StringBuilder();
        for (Object item : fragment.items) {
            // Videos print as their id and ads as "ad", separated by single spaces.
            layout.append(layout.length() > 0 ? " " : "").append(item instanceof NativeAd ? "ad" : ((VideoItem) item).videoId);
        }
        return layout.toString();
    }

    @Test
    public void lastRowOffersLoadMoreRowFiveFromTheEndPrefetchesAndRefreshStartsOver() throws Exception {
        // itemCounter is static and is left changed by earlier tests in the class; setting it to 1
        // gives the ad layout checked below.
        VideoListFragment.itemCounter = 1;
        VideoListFragment fragment = feed();
        // 11 items: ten videos and one ad after video 6.
        assertTrue(AppTesting.idleUntil(() -> fragment.items.size() == 11));
        scrollTo(fragment, 10);
        assertEquals(View.VISIBLE, fragment.loadMoreButton.getVisibility());
        // lastId holds the id of the last video loaded, 10 after the first page.
        assertEquals(10, fragment.lastId);
        fragment.loadMoreButton.performClick();
        // The button text changes at the moment of the click, before the page arrives.
        assertEquals("Loading...", fragment.loadMoreButton.getText().toString());
        // 16 items: videos 1 to 14 and two ads, placed after videos 6 and 11.
        assertTrue(AppTesting.idleUntil(() -> fragment.items.size() == 16));
        assertEquals(14, lastVideoId(fragment));
        String freshStart = layout(fragment);
        assertEquals("1 2 3 4 5 6 ad 7 8 9 10 11 ad 12 13 14", freshStart);
        // Position 12 is the second ad; its holder must have one AdChoices view.
        NativeAdViewHolder ad = (NativeAdViewHolder) scrollTo(fragment, 12).findViewHolderForAdapterPosition(12);
        assertEquals(1, ad.adChoicesContainer.getChildCount());

        // Lets the pages asked for earlier finish, so none of them lands after the refresh below.
        settle();
        new RefreshListener(fragment).onRefresh();
        // The refresh empties the list synchronously, before the new page is requested.
        assertEquals(0, fragment.items.size());
        assertTrue(AppTesting.idleUntil(() -> fragment.items.size() >= 10));
        assertEquals(1, ((VideoItem) fragment.items.get(0)).videoId);
        // Binding the row five from the end prefetches the next page, ending at video 14 as
        // before.
        scrollTo(fragment, fragment.items.size() - 5);
        assertTrue(AppTesting.idleUntil(() -> lastVideoId(fragment) == 14));
        scrollTo(fragment, fragment.items.size() - 1);
        // the ads stand as on a fresh start; a page asked twice may follow them
        assertTrue(layout(fragment).startsWith(freshStart));

        // With the server down, a Load more tap must fail: the button goes back to "Load more" and
        // no item is added.
        server.stop();
        try {
            settle();
            int size = fragment.items.size();
            scrollTo(fragment, size - 1);
            fragment.loadMoreButton.performClick();
            assertTrue(AppTesting.idleUntil(() -> fragment.loadMoreButton.getText().toString().equals("Load more")));
            assertEquals(size, fragment.items.size());
        } finally {
            server = AppTesting.startServer();
        }
    }

    @Test
    public void aPullDropsThePageStillOnItsWay() {
        VideoListFragment fragment = feed();
        int near = fragment.items.size() - 5;
        RecyclerView list = scrollTo(fragment, 0);
        // Binds the row five from the end directly, which starts a page request, and refreshes
        // while that request is still on its way.
        fragment.adapter.bindViewHolder(fragment.adapter.createViewHolder(list, fragment.adapter.getItemViewType(near)), near);
        new RefreshListener(fragment).onRefresh();
        assertTrue(AppTesting.idleUntil(() -> fragment.items.size() >= 10));
        settle();
        // Only the fresh first page remains; the page that was on its way was not appended.
        assertEquals("1 2 3 4 5 6 ad 7 8 9 10", layout(fragment));
    }

    @Test
    public void anAdThatArrivesAfterItsRowIsShownTakesTheRow() {
        VideoListFragment fragment = feed();
        scrollTo(fragment, fragment.items.size() - 5);
        assertTrue(AppTesting.idleUntil(() -> lastVideoId(fragment) == 14));
        // the ads have not come yet: rows 6 and 7 show videos 7 and 8
        fragment.items.removeIf(item -> item instanceof NativeAd);
        // The ads are taken out and adPage is set to 1 before new ads are loaded.
        fragment.adPage = 1;
        fragment.adapter.notifyDataSetChanged();
        scrollTo(fragment, 7);
        NativeAdsManager ads = new NativeAdsManager(fragment.getActivity(), "", 1);
        ads.setListener(new NativeAdsLoadListener(fragment, ads));
        ads.loadAds();
        // The arriving ad takes row 6, which pushes video 7 down to row 7; the row therefore shows
        // thumb7 instead of thumb8.
        View row = scrollTo(fragment, 7).findViewHolderForAdapterPosition(7).itemView;
        assertEquals(MEDIA + "thumb7.png", ((TargetImageView) row.findViewById(R.id.video_image)).getUrl());
    }

    @Test
    public void tappingAVideoOpensThePlayerThatPlaysPausesAndReleases() {
        VideoListFragment fragment = feed();
        // Tapping the first row opens the player with its thumbnail, position 0 and an adsCount of
        // 1.
        scrollTo(fragment, 0).getChildAt(0).performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(MEDIA + "thumb1.png", intent.getStringExtra("image_url"));
        assertEquals(0, intent.getIntExtra("position", -1));
        assertEquals(1, intent.getIntExtra("adsCount", 0));

        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        ShadowVideoView video = shadowOf(controller.get().videoView);
        assertEquals(MEDIA + "clip.mp4", video.getVideoURIString());
        // Calls the prepared callback by hand, which must start playback.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        // Stopping and destroying the activity must leave the video stopped.
        controller.stop().destroy();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());

        // A player with adsCount 2 logs under InterstitialAd and finishes on back.
        VideoPlayActivity second = player(MEDIA + "clip.mp4", 2);
        AppTesting.idleUntil(() -> true);
        second.onBackPressed();
        assertTrue(second.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").size() > 0);
    }

    @Test
    public void saveShareAndWhatsAppDownloadTheVideoAndScanIt() {
        VideoPlayActivity activity = player(MEDIA + "clip.mp4", 1);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name));
        // Each of the three buttons downloads the same video, shows the progress layout until
        // done, and scans the file.
        for (int button : new int[] {R.id.ButtonSave, R.id.ButtonShare, R.id.whatsAppButtonShare}) {
            // Clears the scanned paths, so the next() below returns the file of this button.
            ShadowMediaScannerConnection.reset();
            activity.findViewById(button).performClick();
            assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
            assertTrue(AppTesting.idleUntil(() -> activity.progressLayout.getVisibility() == View.GONE));
            assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());
            File file = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
            assertEquals(folder, file.getParentFile());
            // The downloaded file must have the same length as the source clip.
            assertEquals(new File("stubs/media/clip.mp4").length(), file.length());
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            // Save starts no chooser; both share buttons start one.
            if (button == R.id.ButtonSave) {
                assertNull(chooser);
                continue;
            }
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("video/*", share.getType());
            assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
            // Only the WhatsApp button sets a target package on the share intent.
            assertEquals(button == R.id.whatsAppButtonShare ? "com.whatsapp" : null, share.getPackage());
        }
    }

    @Test
    public void aFailedDownloadShowsTheFailureToast() {
        // A missing clip makes the download fail: the toast appears, no file is scanned and no
        // share starts.
        VideoPlayActivity activity = player(MEDIA + "missing.mp4", 1);
        ShadowMediaScannerConnection.reset();
        activity.findViewById(R.id.ButtonShare).performClick();
        assertTrue(AppTesting.idleUntil(() -> activity.progressLayout.getVisibility() == View.GONE));
        assertEquals("Download Fail, check your Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
