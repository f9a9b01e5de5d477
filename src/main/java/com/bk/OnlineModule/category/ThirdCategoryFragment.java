/*
 * Shows one category's messages in a RecyclerView. When the list is empty it starts a
 * MessageLoadTask for the first batch, and it starts another each time the adapter calls onRequest
 * with an edge id. Each batch arrives in onResults, which adds the items to the adapter, requests
 * native ads along the way and marks the end when a batch comes back empty. Without network the
 * list is swapped for the offline messages. ThirdCategoryAdListener places loaded ads by reading
 * adapter and nextAdIndex, and a tap on a row opens FullMessageActivity through the static
 * itemClickListener.
 */
package com.bk.OnlineModule.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.network.MessageLoadTask;

import com.bk.Activity.ApplicationLoader;
import com.bk.OnlineModule.FullMessageActivity;
import com.bk.OnlineModule.OnlineState;
import com.bk.OnlineModule.adapter.MessageAdapter;
import com.bk.OnlineModule.model.MessageItem;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdsManager;
import com.parthmobisoft.shayariapp.R;

import java.util.ArrayList;

/**
 * Lists one category's messages, fetched in batches by MessageLoadTask with value 102, with a
 * banner ad and native ads at every seventh row.
 */
public class ThirdCategoryFragment extends Fragment implements MessageLoadTask.ResultListener, MessageAdapter.RequestListener {
    /**
     * Static, so all instances of this class share it; each onCreateView replaces it with a
     * listener tied to that instance's list and activity.
     */
    public static View.OnClickListener itemClickListener;

    /**
     * Read by ThirdCategoryAdListener when an ad loads; onCreateView replaces it when the offline
     * list is shown.
     */
    MessageAdapter adapter;

    MessageLoadTask messageLoadTask;

    ProgressBar progressBar;
    TextView loadingTextView;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * The list given to the adapter; without network, onCreateView points it at the offline
     * messages, and the click listener reads whichever list it holds at tap time.
     */
    private ArrayList<Object> messages = new ArrayList<Object>();
    /**
     * Set when an empty batch arrives; from then on onRequest stops fetching.
     */
    boolean endReached = false;
    int pageNumber = 0;
    /**
     * Starts at 1 so the first ad goes to position 7; ThirdCategoryAdListener increments it after
     * each inserted ad.
     */
    int nextAdIndex = 1;
    int pageSize = 1;

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private AdView adView;
    private LinearLayout bannerAdContainer;

    /**
     * Destroys the banner and clears the field; onDestroyView has already detached it from its
     * container.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Only detaches the banner; destroying it waits for onDestroy, or for loadBannerAd on the
        // next onCreateView if the field is still set.
        bannerAdContainer.removeView(adView);
        super.onDestroyView();
    }

    /**
     * Destroys any earlier banner before making a new one, so repeated calls keep a single live
     * banner; bannerAdContainer must already be set.
     */
    private void loadBannerAd(){
        if (adView!=null) {
            adView.destroy();
            adView = null;
        }

        // Devices flagged by the is_tablet resource get the height-90 banner, others the height-50
        // one.
        boolean isDeviceTablet = getResources().getBoolean(R.bool.is_tablet);
        adView = new AdView(getActivity(), getResources().getString(R.string.banner_for_live),
                (isDeviceTablet == true)?AdSize.BANNER_HEIGHT_90:AdSize.BANNER_HEIGHT_50);
        bannerAdContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Requests a single native ad; each call builds its own manager and listener, so several
     * requests from one batch each place their own ad.
     */
    private void loadNativeAd(){
        try {
            NativeAdsManager adsManager = new NativeAdsManager(getActivity(),
                    getResources().getString(R.string.native_for_text),  1);
            adsManager.loadAds();
            // The loaded ad comes back through ThirdCategoryAdListener.onAdsLoaded, which inserts
            // it into the adapter.
            adsManager.setListener(new ThirdCategoryAdListener(this, adsManager));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment1, container, false);

        // Replaces the shared static listener with one bound to this fragment and its current
        // activity.
        itemClickListener = new ThirdCategoryItemClickListener(getActivity());

        recyclerView = view.findViewById(R.id.homeRyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        loadingTextView = view.findViewById(R.id.loadingTextView);

        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        loadingTextView.setVisibility(View.GONE);

        adapter = new MessageAdapter(messages, getActivity(), 3, "स्टेट्स");
        adapter.setRequestListener(this);
        recyclerView.setAdapter(adapter);

        // Load first page
        if (messages.size() == 0){
            // Load first page
            messageLoadTask = new MessageLoadTask(getActivity(), 0, 102);
            // Offset 0 asks for the first batch; later batches pass the adapter's edge id through
            // fetchMessagesAfter. This is skipped when messages already holds items, as when the
            // view is recreated for the same fragment.
            messageLoadTask.setListener(this);
            messageLoadTask.execute();

            // The spinner and loading text stay visible until onResults hides them.
            progressBar.setVisibility(View.VISIBLE);
            loadingTextView.setVisibility(View.VISIBLE);
            // Resets the shared OnlineState count to 0 each time a first load starts.
            OnlineState.getInstance().setCount(0);

        }

        // Checked after the first load is started, so without network that task is still launched
        // while the screen switches to offline messages.
        if(!ApplicationLoader.isNetworkAvailable()){
            Toast.makeText(getActivity(), "Please check your internet connection!",
                    Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
            loadingTextView.setVisibility(View.GONE);
            // Replacing the field means the click listener reads the offline list too, and a new
            // adapter is built over it.
            messages = new MessageItem().loadOfflineMessages();

            adapter = new MessageAdapter(messages, getActivity(), 3, "स्टेट्स");
            adapter.setRequestListener(this);
            recyclerView.setAdapter(adapter);
        }


        // Must be looked up before loadBannerAd, which adds the banner to this container.
        bannerAdContainer = view.findViewById(R.id.bannerAdContainer);
            loadBannerAd();

        return view;
    }

    /**
     * Called by the adapter when it needs more rows. It fetches the batch after maxId unless an
     * empty batch has marked the end; in that case it clears the adapter's endReached flag and
     * redraws. Exceptions are swallowed without logging.
     */
    @Override
    public void onRequest(long maxId, boolean refresh) {
        try {
            if (refresh){
                adapter.notifyDataSetChanged();
            }
            if (endReached==false) {
                fetchMessagesAfter(maxId);
            }
            else {
                adapter.endReached = false;
                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){

        }
    }

    /**
     * Each call starts a new task and overwrites messageLoadTask, so only the latest task is kept
     * there; its batch returns through onResults.
     */
    void fetchMessagesAfter(long edgeId) {
        try {
              Log.e("E", "Top Max Id "+edgeId);
            messageLoadTask = new MessageLoadTask(getActivity(), edgeId, 102);
            messageLoadTask.setListener(this);
            messageLoadTask.execute();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hides the loading views, adds the batch to the adapter while requesting native ads, and sets
     * endReached on an empty batch. A single notifyDataSetChanged at the end redraws everything.
     */
    @Override
    public void onResults(final ArrayList<Object> results) {
        Log.e("e", "Got Response in Fragmant");
        try {
            // Results that arrive while getActivity() returns null are dropped.
            if (getActivity() != null) {

                progressBar.setVisibility(View.GONE);
                loadingTextView.setVisibility(View.GONE);
                for (int i = 0; i < results.size(); i++) {
                    Object messageItem = results.get(i);
                    // Index 1 appends, so the batch keeps its order after the rows and ads
                    // already shown.
                    adapter.addItem(1, messageItem);

                    // Request a native ad for every seventh message
                    if(i % 7 == 0 && messages.size() >= 7){
                        // For a batch of 20, i = 0, 7 and 14 pass the modulo test, giving up to
                        // three ad requests; each is made only if messages already has at least 7
                        // entries at that point.
                        loadNativeAd();
                    }
                }

                // An empty batch signals the end; a non-empty one leaves endReached unchanged.
                if(results != null && results.size() == 0){
                    endReached = true;
                }

                adapter.notifyDataSetChanged();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

    }

    /**
     * Opens the tapped message in FullMessageActivity; as an inner class it reads this fragment's
     * recyclerView and messages at click time.
     */
    public class ThirdCategoryItemClickListener implements View.OnClickListener {
        private final Context context;

        private ThirdCategoryItemClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            openMessage(view);
        }

        private void openMessage(View view) {
            try {
                // The adapter position is used directly as the index into messages.
                int itemPosition = recyclerView.getChildAdapterPosition(view);
                // Positions that are multiples of 7 hold native ads
                if(itemPosition == 0 || itemPosition % 7 != 0) {
                    // Clamps into the list. Position 9 opens messages.get(9), while 7 and 14 are
                    // skipped by the test above. A position of -1, returned for a view with no
                    // adapter position, passes that test because -1 % 7 is -1, and ends up at 0.
                    if (itemPosition >= messages.size()) {
                        itemPosition = messages.size() - 1;
                    }
                    if (itemPosition < 0) {
                        itemPosition = 0;
                    }
                    // A failed lookup or cast, such as on an empty list, is caught below, and the
                    // tap then does nothing.
                    MessageItem item = (MessageItem) messages.get(itemPosition);
                    Log.e("E", "Home screen clieck position " + itemPosition);
                    Intent intent = new Intent(context, FullMessageActivity.class);
                    // Passes the id, position, text and a category label to the detail screen.
                    intent.putExtra("msgid", item.getId());
                    intent.putExtra("position", itemPosition);
                    intent.putExtra("msg", item.getMessage());
                    intent.putExtra("tag", "स्टेटस");
                    context.startActivity(intent);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
