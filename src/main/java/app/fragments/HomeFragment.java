/*
 * Shows the home topics from TopicStore as a two-column, vertically scrolling staggered grid and
 * opens DetailedActivity for a chosen topic. onCreateView builds the list and attaches a
 * CategoryAdapter wired to HomeItemClickListener. If pendingCategory is non-zero, onCreateView
 * then opens that category at once through openCategory. Taps go through the listener, which sends
 * the adapter position and MAIN_CATEGORY 0; the pending path sends only CATEGORY_ID.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapters.CategoryAdapter;
import app.models.TopicStore;

import androidx.fragment.app.Fragment;

import com.bk.Activity.DetailedActivity;
import com.parthmobisoft.shayariapp.R;

import java.util.List;

public class HomeFragment extends Fragment {

    Handler handler = new Handler();
    int delayMillis = 3000;
    /**
     * Checked once per onCreateView; openCategory resets it to 0, so a rebuilt view does not open
     * the same category again.
     */
    int pendingCategory;

    /**
     * Built during construction around this fragment, so clicks call back into the fragment's
     * getActivity and startActivity.
     */
    CategoryAdapter.OnItemClickListener itemClickListener = new HomeItemClickListener(this);

    // pendingCategory is 1-based; 0 means nothing is pending
    private void openCategory(int pendingCategory){
        this.pendingCategory=0;
        // Converts to an adapter position: pending 3 opens position 2, while 0 gives -1 and the
        // check below starts nothing.
        int position=pendingCategory-1;

        if (position>=0){
            Intent intent = new Intent(getActivity(), DetailedActivity.class);
            intent.putExtra("CATEGORY_ID", position);
            startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);

        RecyclerView mainList = view.findViewById(R.id.mainList);

        List<TopicStore> mFooterOptions = TopicStore.getHomeTopics(getActivity());
        CategoryAdapter mCategoryAdapter = new CategoryAdapter(getActivity(), mFooterOptions);
        mCategoryAdapter.setOnItemClickListener(itemClickListener);

        mainList.setAdapter(mCategoryAdapter);
        mainList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Lets RecyclerView skip measuring itself again when the adapter contents change.
        mainList.setHasFixedSize(true);

        if (pendingCategory!=0){
            openCategory(pendingCategory);
        }

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


}
