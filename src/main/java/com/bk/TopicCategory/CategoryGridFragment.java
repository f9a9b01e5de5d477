/*
 * Shows the categories in a two-column grid backed by the static list
 * TopicListFragment.categories, which both fragments fill and share. Each resume fetches the
 * category names when that list is empty, or only the icons otherwise. A names answer replaces the
 * list with the status-1 entries, sorts it, then requests the icons; an icons answer writes each
 * icon URL into the entry with the same id. Answers and errors alike arrive in onCategoriesLoaded,
 * which first hides the loading views and stops the refresh spinner.
 */
package com.bk.TopicCategory;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parthmobisoft.shayariapp.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryGridFragment extends Fragment implements CategoryApi.CategoryCallback{
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView loadingText;
    private CategoryAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    private int page = 1;

    /**
     * Searches the shared list linearly and returns the matching name with a leading "#": id 3
     * named Love gives "#Love". With no match, including an empty list, the result is "".
     */
    public static String findHashTag(int category){
        try {
            for (MessageItem item:TopicListFragment.categories ) {
                if (item.getCategory() == category) {
                    return "#" + item.getUrl();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * An empty list needs names first, and their answer chains the icon fetch; a filled list only
     * refreshes icons. A new API object is built each time with this fragment as its callback.
     */
    final void loadCategories(){
        if (TopicListFragment.categories.size() == 0) {
            new CategoryApi(getActivity(), this).fetchCategories(page);
        }else {
            new CategoryApi(getActivity(), this).fetchIcon(page);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every onResume() call, not just the first.
        loadCategories();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.topic_category_fragment,viewGroup,false);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progrssView);
        loadingText = view.findViewById(R.id.loadingTextView);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        // The adapter gets the shared list itself, so the clear and add calls in
        // onCategoriesLoaded appear after notifyDataSetChanged.
        adapter = new CategoryAdapter(getActivity(),TopicListFragment.categories);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.swiperefresh);
        refreshLayout.setOnRefreshListener(new EmptyListRefreshListener(this));
        // The loading views show only while no categories exist yet; a list already filled by the
        // other fragment hides them at once.
        if (TopicListFragment.categories.size() == 0) {

            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
        } else{
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onMessagesLoaded(String response) {

    }

    @Override
    public void onCategoriesLoaded(String response, boolean isCategory) {
        try {
            loadingText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            // A null response comes from a request error: the indicators are still hidden and the
            // adapter is notified with the list unchanged.
            if (response != null) {
                if (isCategory) {
                    // Cleared before parsing, so a malformed answer leaves the shared list empty
                    // or partly filled, and the catch below then skips the notify.
                    TopicListFragment.categories.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        MessageItem item = new MessageItem();
                        // Field mapping for a category: id into category, name into url, status
                        // into id, rank into type; the icon URL is written into message later.
                        item.setCategory(json.getInt("id"));
                        item.setUrl(json.getString("name"));
                        item.setId(json.getInt("status"));
                        item.setType(json.getInt("rank"));
                        // only categories with status 1 are shown
                        if (item.getId() == 1) {
                            TopicListFragment.categories.add(item);
                        }
                    }
                    Collections.sort(TopicListFragment.categories, new MessageTypeComparator(this));
                    // Chained only after a names answer, so the icons are matched against the
                    // freshly built list.
                    new CategoryApi(getActivity(), this).fetchIcon(page);
                } else {
                    // attach the icon URLs to the matching categories
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        // Linear match by id that stops at the first hit; an icon whose id has no
                        // entry, such as a category filtered out by its status, is ignored.
                        for (int index = 0; index < TopicListFragment.categories.size(); index++) {
                            if (json.getInt("id") == TopicListFragment.categories.get(index).getCategory()) {
                                TopicListFragment.categories.get(index).setMessage(json.getString("icon"));
                                break;
                            }
                        }
                    }
                }
            }
            // Runs after names, icons and null answers alike, but not after a parse exception.
            adapter.notifyDataSetChanged();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
