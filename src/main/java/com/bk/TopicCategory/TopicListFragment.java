/*
 * Shows the message feed in a vertical list with a banner ad, native ads mixed into the rows,
 * pull-to-refresh and a load-more button. Messages arrive in pages keyed by the id of the last one
 * shown: 0 on first load and on refresh, otherwise the id handed over by onNearEnd or
 * onLastItemReached. Each page is parsed into Topic objects appended to items, the list the
 * adapter shows, and some rows trigger a native ad request that NativeAdListener places. The
 * fragment also fills the static category list shared with CategoryGridFragment.
 */
package com.bk.TopicCategory;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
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
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdsManager;
import com.parthmobisoft.shayariapp.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicListFragment extends Fragment implements CategoryApi.CategoryCallback, MessageAdapter.OnMessageListListener{
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView loadingText;
    /**
     * Package-visible so the load-more listener can change its label.
     */
    Button loadMoreButton;
    /**
     * Id the next load-more continues after; set by onLastItemReached.
     */
    long lastId;
    private SwipeRefreshLayout refreshLayout;
    MessageAdapter adapter;
    private LinearLayout adContainer;
    private AdView bannerAd;
    /**
     * Static, so it outlives this fragment and is shared with CategoryGridFragment and
     * findHashTag; here it is filled with status-1 categories and sorted by RankComparator.
     */
    public static ArrayList<MessageItem> categories = new ArrayList<>();
    /**
     * Sent as the page on every request from this class, and nothing here changes it.
     */
    private int page = 1;
    /**
     * Holds Topic rows and native ad objects side by side, hence Object; it survives view
     * re-creation, so a returning view skips the first load.
     */
    ArrayList<Object> items = new ArrayList<Object>();
    /**
     * Number of the next six-row block to receive an ad: starting at 1 puts the first ad at
     * position 6; NativeAdListener raises it and a refresh resets it.
     */
    int adBatch = 1;
    // The latest message load, which a refresh detaches.
    CategoryApi messagesApi;

    /**
     * Any earlier banner is destroyed first, so a re-created view does not keep two live banners;
     * adContainer must already be set when this runs.
     */
    private void loadBannerAd() {
        if (bannerAd != null){
            bannerAd.destroy();
            bannerAd = null;
        }

        // Tablets get the 90-dp banner, other devices the 50-dp one.
        final boolean isTablet = getResources().getBoolean(R.bool.is_tablet);

        bannerAd = new AdView(getActivity(), getResources().getString(R.string.banner_for_media), isTablet ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);

        adContainer.addView(bannerAd);
        bannerAd.loadAd();
    }
    /**
     * Fetches category 0 after lastId and stores the API object so a refresh can detach it. When
     * offline it only hides the loading views and stops the spinner, leaving the list as it is.
     */
    void loadTopics(long lastId){
        try {
            if(ApplicationLoader.isNetworkAvailable()) {
                messagesApi = new CategoryApi(getActivity(), this);
                messagesApi.fetchMessages(page, 0, lastId);
            }else {
                Toast.makeText(getActivity(), "Check your internet connectivity",Toast.LENGTH_LONG).show();
                loadingText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    private void loadNativeAd(){

        try {
            // Requests a single ad; the listener set below places it.
            NativeAdsManager manager = new NativeAdsManager((getActivity()), getResources().getString(R.string.native_for_text) , 1);
            manager.loadAds();
            manager.setListener(new NativeAdListener(this, manager));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The banner is destroyed in onDestroy() and removed from its container in onDestroyView().
        if (bannerAd != null){
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    @Override
    public void onDestroyView() {
        adContainer.removeView(bannerAd);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view   = inflater.inflate(R.layout.topic_list_fragment,container,false);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progrssView);
        loadingText = view.findViewById(R.id.loadingTextView);
        loadMoreButton = view.findViewById(R.id.loadingButton);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        refreshLayout = view.findViewById(R.id.swiperefresh);
        refreshLayout.setOnRefreshListener(new TopicRefreshListener(this));
        loadMoreButton.setOnClickListener(new TopicListLoadMoreClickListener(this));
        // Only an empty list starts the first load from id 0; the adapter created below already
        // exists when the answer is delivered, since delivery comes later.
        if (items.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            loadTopics(0);
        }else {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter wraps items itself, so appends in onMessagesLoaded and the clear in
        // TopicRefreshListener need only a notify.
        adapter = new MessageAdapter(items, getActivity(), recyclerView, true);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // Category names are fetched on every view creation; their answer re-binds the rows so
        // they can show their "#name" tags.
        new CategoryApi(getActivity(), this).fetchCategories(page);
        adContainer = view.findViewById(R.id.bannerAdContainer);
        loadBannerAd();
        return  view;
    }

    @Override
    public void onLastItemReached(long lastId) {
        this.lastId = lastId;
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessagesLoaded(String response) {
        // Every answer, success or error, first resets the loading views, the button, its "Load
        // more" label and the refresh spinner.
        try{
            loadingText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            loadMoreButton.setVisibility(View.GONE);
            loadMoreButton.setText("Load more");
            refreshLayout.setRefreshing(false);

            if (response != null) {
                JSONObject object = new JSONObject(response);
                // Rows are read only when status is 0; any other status appends nothing, yet the
                // adapter is still refreshed.
                if (object.getInt("status") == 0) {
                    JSONArray msgArray = object.getJSONArray("data");
                    for (int i = 0; i < msgArray.length(); i++) {
                        JSONObject jsonObject = msgArray.getJSONObject(i);
                        Topic topic = new Topic();
                        topic.setId((long)jsonObject.getInt("id"));
                        topic.setCategory(jsonObject.getInt("category"));
                        topic.setMessage(jsonObject.getString("message"));
                        topic.setType(jsonObject.getInt("type"));
                        topic.setUrl(jsonObject.getString("url"));
                        items.add(topic);
                        // request a native ad for every six messages
                        if (i % 6 == 0 && items.size() >= 6){
                            loadNativeAd();
                        }
                    }
                }
                // A null response from an error skips this notify.
                getActivity().runOnUiThread(new TopicListAdapterRefreshRunnable(this));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCategoriesLoaded(String response, boolean isCategory) {
        // Only names answers are handled; this fragment requests nothing else through this method,
        // and errors leave the list untouched.
        if (response != null && isCategory){
            try {
                // Cleared before parsing, so a malformed answer leaves the shared list empty or
                // partly filled.
                categories.clear();
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject json = jsonArray.getJSONObject(i);
                    MessageItem item = new MessageItem();
                    item.setCategory(json.getInt("id"));
                    item.setUrl(json.getString("name"));
                    item.setId(json.getInt("status"));
                    item.setType(json.getInt("rank"));
                    // only categories with status 1 are kept
                    if (item.getId() == 1) {
                        categories.add(item);
                    }
                }
                Collections.sort(categories, new RankComparator(this));
                // Rows bound before the names arrived show their "#name" now.
                adapter.notifyDataSetChanged();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNearEnd(long id) {
        loadTopics(id);
    }
}
