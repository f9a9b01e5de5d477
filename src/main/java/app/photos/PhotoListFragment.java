/*
 * Hosts the photo feed: builds a RecyclerView over a list it shares with the adapter, starts an
 * ItemsLoader from id 0 when the network is available, and appends each loaded batch through the
 * adapter. Paging comes back from the adapter: its page requests start a new loader keyed by the
 * last photo's id, and its last-row callback stores lastId and shows the load-more button. A
 * banner ad sits in its own container, and native ads are requested as batches arrive, then placed
 * by AdsLoadedListener using the page counter. A swipe refresh clears the list and reloads from id
 * 0.
 */
package app.photos;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bk.Activity.ApplicationLoader;
import com.bk.OnlineModule.loader.ItemsLoader;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdsManager;
import com.parthmobisoft.shayariapp.R;

import java.util.ArrayList;

public class PhotoListFragment extends Fragment implements ItemsLoader.ItemsLoadListener, PhotoAdapter.PageRequestListener {
    RecyclerView recyclerView;
    PhotoAdapter adapter;
    ItemsLoader loader;
    /**
     * The adapter is built over this same list object, so clearing it or adding to it here changes
     * what the list shows.
     */
    ArrayList<Object> items = new ArrayList<>();
    /**
     * Set when a load returns an empty batch.
     */
    boolean endReached = false;
    int pageOffset = 1;
    /**
     * Read by AdsLoadedListener, which puts the next ad at page times six and then increments it;
     * a refresh resets it to 1.
     */
    int page = 1;
    Button loadMoreButton;
    /**
     * Last photo id reported by the adapter's final-row bind; the load-more button fetches the
     * page after it.
     */
    long lastId;
    private SwipeRefreshLayout refreshLayout;
    TextView loadingText;
    ProgressBar progressBar;
    private LinearLayout bannerContainer;
    private AdView bannerAd;

    /**
     * Destroys any earlier banner before building a new one; tablets, as told by the is_tablet
     * resource, get the 90-high size and other devices the 50-high size.
     */
    private void loadBannerAd() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

        //banner ad
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        bannerAd = new AdView(getActivity(), getResources().getString(R.string.banner_for_live),
                isTablet ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
        // bannerContainer must already be looked up, which onCreateView does just before calling
        // this.
        bannerContainer.addView(bannerAd);
        bannerAd.loadAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the banner when the fragment itself ends; onDestroyView only detaches it.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the banner from the container of the view being torn down; the banner object
        // lives on until onDestroy or the next loadBannerAd.
        bannerContainer.removeView(bannerAd);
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

    private void loadNativeAds() {
        try {
            // Each call builds its own manager for one ad and its own AdsLoadedListener, so each
            // load callback inserts at most one ad.
            NativeAdsManager manager = new NativeAdsManager(getActivity(), getResources().getString(R.string.native_for_media), 1);
            manager.loadAds();
            manager.setListener(new AdsLoadedListener(this, manager));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces loader with a fresh ItemsLoader for the items after id, with 0 used for the first
     * page; results come back through onItemsLoaded. Holding the newest loader lets a refresh
     * cancel it.
     */
    void startLoader(long id) {
        loader = new ItemsLoader(getActivity(), id, 0, 2);
        loader.setListener(this);
        loader.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.msg_fragment, container, false);

        recyclerView = rootView.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        loadMoreButton = rootView.findViewById(R.id.loadMoreButton);

        loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));

        refreshLayout = rootView.findViewById(R.id.swiperefresh);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        loadingText = rootView.findViewById(R.id.loadingTextView);
        progressBar = rootView.findViewById(R.id.progressBar);
        // Hidden until the adapter binds the last row and onPageLoaded shows it.
        loadMoreButton.setVisibility(View.GONE);
        // Passing the fragment's own list makes the adapter and the fragment share one list.
        adapter = new PhotoAdapter(getActivity(), items);
        adapter.setListener(this);

        recyclerView.setAdapter(adapter);

        if (ApplicationLoader.isNetworkAvailable()) {
            // Only an empty list starts the first load, so a view recreated over a fragment that
            // kept its items shows them without fetching again.
            if (items.size() == 0) {
                startLoader(0);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

            }
        } else {
            // Offline, the spinner and the loading text are hidden and a toast asks the user to
            // check the connection; no loader starts.
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
        }
        recyclerView.setAdapter(adapter);
        
        //setting banner container
        bannerContainer = rootView.findViewById(R.id.bannerAdContainer);
        // Needs bannerContainer, found on the line above, so this call must come after that
        // lookup.
        loadBannerAd();
        
        return rootView;
    }

    @Override
    public void onPageRequest(long id, boolean cache) {
        fetchPage(id);
    }

    @Override
    public void onItemsLoaded(ArrayList<Object> items) {
        Log.e("e","Got Response in Fragmant");
        try {
            if (getActivity() != null) {
                if(progressBar!=null) {
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                }

                loadMoreButton.setText("और लोड करे");
                loadMoreButton.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                if (this.items == null) {
                    page = 1;
                    for (int i=0; i<items.size(); i++)
                    {
                        Object item = items.get(i);
                        adapter.addItem(1, item);
                        if (i % 6 == 0)
                        {
                            if (this.items.size() >= 6)
                                loadNativeAds();
                        }
                    }
                } else {
                    // For an empty list and a batch of 10, i=0 leaves 1 row so no ad is asked for,
                    // and i=6 leaves 7 rows and requests one; i=0, 6 and 12 are the only checks.
                    for (int i=0; i<items.size(); i++)
                    {
                        Object item = items.get(i);
                        adapter.addItem(1, item);
                        if (i % 6 == 0)
                        {
                            if (this.items.size() >= 6)
                                loadNativeAds();
                        }
                    }
                    // An empty batch marks the end of the feed.
                    if (items != null && items.size() == 0) {
                        endReached = true;
                    }
                    
                }
                adapter.notifyDataSetChanged();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageLoaded(long id, boolean cache) {
        lastId = id;
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps startLoader so failures from the click and bind paths are printed rather than thrown.
     */
    void fetchPage(long id) {
        try {
            startLoader(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
