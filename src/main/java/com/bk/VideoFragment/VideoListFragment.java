/*
 * Shows a paged, pull-to-refresh feed of videos, with a banner ad and native ads mixed into the
 * list. The fragment owns the items list that the adapter reads. Each page is requested through a
 * VideoListLoader whose callback, onVideosLoaded, appends the parsed videos and asks for a native
 * ad after every sixth video counted. Paging works in two ways: the adapter's prefetch, five rows
 * from the end, loads automatically, while reaching the last row shows a load-more button that
 * requests from the saved lastId. Helper listener classes reach the fragment's package-private
 * fields, and its private loader through requestVideos.
 */
package com.bk.VideoFragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdsManager;
import com.parthmobisoft.shayariapp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListFragment extends Fragment implements VideoFeedAdapter.FeedListener, VideoListLoader.LoadCallback {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView loadingText;
    VideoFeedAdapter adapter;
    Button loadMoreButton;
    /**
     * Id of the last video when the end was reached; the load-more button pages from it.
     */
    long lastId;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Slot counter for native ads. The next ad goes at index adPage * 6, and the ad listener
     * advances the counter after each insert.
     */
    int adPage = 1;
    /**
     * This counter is static, so it keeps counting across fragment instances. A refresh starts it
     * again at 1, so ad requests follow the items loaded since then.
     */
    static int itemCounter = 1;
    private LinearLayout bannerContainer;
    private AdView bannerAd;
    LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter by reference. Videos are added here through adapter.addItem, and the
     * refresh listener clears the list.
     */
    public ArrayList<Object> items = new ArrayList<>();
    // The latest load, which a refresh detaches.
    VideoListLoader loader;

    // Lets the listener classes reach the private loading method.
    static void requestVideos(VideoListFragment fragment, long lastId) {
        fragment.loadVideos(lastId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_fragment, container, false);
        this.progressBar = view.findViewById(R.id.progrssView);
        this.loadingText = view.findViewById(R.id.loadingTextView);
        this.loadMoreButton = view.findViewById(R.id.loadingButton);

        this.progressBar.getIndeterminateDrawable().setColorFilter(-65536, PorterDuff.Mode.MULTIPLY);

        this.recyclerView = view.findViewById(R.id.recycler_view);

        this.recyclerView.setHasFixedSize(true);

        this.layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);

        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.swipeRefresh = view.findViewById(R.id.swiperefresh);
        this.swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        int visibility = items.size() == 0 ? View.VISIBLE : View.GONE;
        // View.VISIBLE is 0, which happens only when the list is empty. A first creation therefore
        // loads from id 0 and shows the spinner, while a recreated view over a kept list shows its
        // items without reloading.
        if (visibility == 0) {
            loadVideos(0);
            progressBar.setVisibility(visibility);
        } else {
            progressBar.setVisibility(visibility);
        }

        loadingText.setVisibility(visibility);
        loadMoreButton.setOnClickListener(new LoadMoreListener(this));

        this.adapter = new VideoFeedAdapter(items, getActivity(), recyclerView);
        this.adapter.setFeedListener(this);
        this.recyclerView.setAdapter(this.adapter);

        this.bannerContainer = view.findViewById(R.id.bannerAdContainer);
        setupBannerAd();
        return view;
    }


    /**
     * Stores the last video's id and reveals the load-more button. Loading waits for the tap.
     */
    @Override
    public void onReachedEnd(long itemId) {
        lastId = itemId;
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    /**
     * Called for each finished load, and with an empty array when a load fails. It hides every
     * loading indicator and the load-more button, resets the button's label, and ends the refresh
     * spinner before appending anything.
     */
    @Override
    public void onVideosLoaded(JSONArray jsonArray) {
        try {
            this.progressBar.setVisibility(View.GONE);
            this.loadingText.setVisibility(View.GONE);
            this.loadMoreButton.setVisibility(View.GONE);
            this.loadMoreButton.setText("Load more");
            this.swipeRefresh.setRefreshing(false);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                String rawUrl = object.getString("url");
                // Only spaces are percent-encoded, as %20, before the URL is used for playback and
                // download.
                String videoUrl = rawUrl.replace(" ", "%20");

                VideoItem item = new VideoItem(object.getLong("id"), videoUrl, object.getString("image"));

                // A page value of 1 means append, so each video goes to the end of the list.
                adapter.addItem(1,item);
                // itemCounter counts videos from 1, so an ad load is requested at the 6th, 12th
                // and later videos, once the list holds at least six entries. For example, the
                // sixth video sees the counter at 6, triggers a load, and the counter then becomes
                // 7.
                if (itemCounter % 6 == 0 && items.size() >= 6) {
                    loadNativeAds();
                }
                itemCounter++;
            }

            // The activity is null once the fragment has detached, and then the full refresh is
            // skipped.
            if (this.getActivity() != null) {
                this.getActivity().runOnUiThread(new AdapterRefreshRunnable(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads straight from the id the adapter passes, without showing the load-more button.
     */
    @Override
    public void onPrefetch(long lastId) {
        loadVideos(lastId);
    }

    /**
     * Destroys any earlier banner before building a new one, so a recreated view does not keep the
     * old ad. The is_tablet resource picks between a height of 90 and 50.
     */
    private void setupBannerAd() {
        AdView adView = this.bannerAd;
        if (adView != null) {
            adView.destroy();
            this.bannerAd = null;
        }

        boolean isTabletBanner = getResources().getBoolean(R.bool.is_tablet);
        this.bannerAd = new AdView(this.getActivity(), getResources().getString(R.string.banner_for_media), isTabletBanner ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(this.bannerAd);
        AdListener adListener = new AdEventListener(this);
        this.bannerAd.loadAd(this.bannerAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Creates a new loader for each request and keeps only the latest in loader, so that is the
     * only one a refresh can detach. A failure to create or start it is only logged.
     */
    private void loadVideos(long lastId) {
        try {
            loader = new VideoListLoader(getActivity(), lastId);
            loader.setLoadCallback(this);
            loader.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
            this.bannerAd = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Only the banner's view is removed here. The ad object lives until onDestroy, or until
        // setupBannerAd destroys it when the next view is created.
        this.bannerContainer.removeView(this.bannerAd);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests one native ad per call, each time with a new manager. The listener inserts the ad
     * when it arrives, and a load error does nothing.
     */
    private void loadNativeAds() {
        try {
            NativeAdsManager nativeAdsManager = new NativeAdsManager(getActivity(), getResources().getString(R.string.native_for_media), 1);
            nativeAdsManager.loadAds();
            nativeAdsManager.setListener(new NativeAdsLoadListener(this, nativeAdsManager));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
