/*
 * Shows the messages of one category as a paged list, with a banner ad. onCreate reads the
 * category id, wires the swipe-refresh and load-more controls, starts the first load from cursor 0
 * and builds a MessageAdapter over the shared messages list. Each loadMessages call creates a
 * CategoryApi whose answer comes back to onMessagesLoaded, which appends parsed Topic rows and
 * notifies the adapter on the UI thread. The adapter drives further pages: onNearEnd loads
 * straight away, while onLastItemReached saves the cursor and shows the load-more button.
 */
package com.bk.TopicCategory;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bk.Activity.ApplicationLoader;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.parthmobisoft.shayariapp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryMessageActivity extends AppCompatActivity implements CategoryApi.CategoryCallback, MessageAdapter.OnMessageListListener {

    private RecyclerView recyclerView;

    /**
     * Category id taken from the launching intent and sent with every fetch.
     */
    private int category;
    private ProgressBar progressBar;
    private TextView loadingText;
    private LinearLayout adContainer;

    /**
     * Sent as the page argument of every fetch; this class never changes it from 1, so later pages
     * are chosen by the cursor.
     */
    private int page = 1;

    /**
     * Each screen has its own; a load with cursor 0 clears it again.
     */
    private boolean endReached = false;

    private SwipeRefreshLayout swipeRefresh;

    /**
     * The adapter holds this same list object, so rows appended here or cleared by the refresh
     * listener appear only after the adapter is notified.
     */
    ArrayList<Object> messages = new ArrayList<>();
    MessageAdapter adapter;
    int pageIndex = 1;
    /**
     * Id of the last Topic row, saved by onLastItemReached and sent as the cursor when the
     * load-more button is tapped.
     */
    long nextCursor;
    Button loadMoreButton;

    private AdView adView;
    // The latest message load, which a refresh detaches.
    CategoryApi messagesApi;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_message);

        recyclerView = findViewById(R.id.recyclerView);

        // A missing "category" extra gives 0.
        category = getIntent().getIntExtra("category", 0);
        progressBar = findViewById(R.id.progrssView);
        loadingText = findViewById(R.id.loadingTextView);
        loadMoreButton = findViewById(R.id.loadingButton);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        swipeRefresh = findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(
                new CategoryRefreshListener(this));

        loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));

        // On a fresh instance the list is still empty, so the spinner and loading text show and
        // the first page is fetched; onMessagesLoaded hides them again.
        if (messages.size() == 0) {

            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);

            loadMessages(0);
        }
        else {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // false disables category opening, so tapping a row's category tag on this screen does
        // nothing.
        adapter = new MessageAdapter(messages, this, recyclerView, false);
        // The activity receives onNearEnd and onLastItemReached, which drive paging.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        adContainer = findViewById(R.id.bannerAdContainer);
        setupBannerAd();

    }

    /**
     * Fetches the page after cursor next, 0 meaning the first page; the result arrives in
     * onMessagesLoaded. Offline, it shows a toast and clears the loading text, spinner and refresh
     * indicator instead.
     */
    final void loadMessages(long next) {
        try {
            // A load from the start begins a fresh list, so the end flag no longer applies
            if (next == 0) endReached = false;
            if(ApplicationLoader.isNetworkAvailable()) {
                // Once a short page marks the end, cursor loads are skipped until a reset, and the
                // indicators are reset as a null response resets them.
                if(!endReached) {
                    // A new CategoryApi per request, so the refresh listener can detach the latest
                    // request by nulling its callback.
                    messagesApi = new CategoryApi(this, this);
                    messagesApi.fetchMessages(page, category, next);
                }
                else onMessagesLoaded(null);
            } else {
                Toast.makeText(this, "Check your internet connectivity", Toast.LENGTH_LONG).show();
                loadingText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any banner already held is destroyed before a new one is created and added to the container.
     */
    private void setupBannerAd() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        // Retrieve the boolean value from the resource XML file
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);

        // Set the ad size based on the boolean value
        AdSize adSize = isTablet ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;

        // Load banner ad
        adView = new AdView(this, getResources().getString(R.string.banner_for_media), adSize);
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Part of CategoryCallback; this screen only calls fetchMessages, so category results are
     * ignored.
     */
    @Override
    public void onCategoriesLoaded(String response, boolean isCategoryCatched) {
    }

    /**
     * Parses one page of messages into Topic rows. The indicators and the load-more button are
     * reset first, so they clear even when the response is null or fails to parse.
     */
    @Override
    public void onMessagesLoaded(String response) {
        try {
            loadingText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            loadMoreButton.setVisibility(View.GONE);
            loadMoreButton.setText("Load more");
            swipeRefresh.setRefreshing(false);

            // loadMessages passes null once the end is reached; only the reset above happens.
            if(response == null) return;

            JSONObject jsonObject = new JSONObject(response);
            // Rows are added only for status 0; any other status still reaches the adapter notify
            // below, with the list unchanged.
            if(jsonObject.getInt("status") == 0) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                // Each entry needs id, category, message, type and url; a missing key throws, and
                // the catch below leaves the rows already added unannounced to the adapter.
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);

                    Topic topic = new Topic();
                    topic.setId(obj.getInt("id"));
                    topic.setCategory(obj.getInt("category"));
                    topic.setMessage(obj.getString("message"));
                    topic.setType(obj.getInt("type"));
                    topic.setUrl(obj.getString("url"));
                    messages.add(topic);

                    if (i % 6 == 0) {
                        messages.size();
                    }
                }

                // A short page marks the end: 7 rows sets endReached, so the next load with a
                // nonzero cursor is skipped, while exactly 10 rows keeps paging.
                if (dataArray.length() < 10) endReached = true;
            }
            // runOnUiThread makes notifyDataSetChanged run on the main thread, whatever thread
            // delivered the response.
            runOnUiThread(new AdapterRefreshRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The banner is destroyed with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    /**
     * Called when the last row is bound; keeps the cursor for the load-more button and shows the
     * button.
     */
    @Override
    public void onLastItemReached(long next) {
        nextCursor = next;
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the row five from the end is bound; loads the next page at once, without the
     * button.
     */
    @Override
    public void onNearEnd(long next) {
        loadMessages(next);
    }
}
