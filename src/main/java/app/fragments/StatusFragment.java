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

import b.i.a.h;

import com.bk.Activity.DetailedActivity;
import com.parthmobisoft.shayariapp.R;

import java.util.List;

public class StatusFragment extends h {

    Handler handler = new Handler();
    int delayMillis = 3000;
    int pendingCategory;

    CategoryAdapter.OnItemClickListener itemClickListener = new StatusItemClickListener(this);

    // pendingCategory is 1-based; 0 means nothing is pending
    private void openCategory(int pendingCategory){
        // This is cleared before launching, so a later view creation does not open the same
        // category again.
        this.pendingCategory=0;
        // A stored value of 3 opens CATEGORY_ID 2. A negative value opens nothing but is still
        // cleared.
        int position=pendingCategory-1;

        if (position>=0){
            // Unlike a tap, this launch sends no MAIN_CATEGORY extra.
            Intent intent = new Intent(d(), DetailedActivity.class);
            intent.putExtra("CATEGORY_ID", position);
            a(intent);
        }

    }



    @Override
    public void I() {
        super.I();
    }

    @Override
    public void L() {
        super.L();
    }

    @Override
    public void M() {
        super.M();
    }

    @Override
    public void N() {
        super.N();
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View view = layoutInflater.inflate(R.layout.fragment_status, viewGroup, false);


        RecyclerView mainList = view.findViewById(R.id.mainList);

        List<TopicStore> mFooterOptions = TopicStore.getStatusTopics(d());
        CategoryAdapter mCategoryAdapter = new CategoryAdapter(d(), mFooterOptions);
        mCategoryAdapter.setOnItemClickListener(itemClickListener);

        mainList.setAdapter(mCategoryAdapter);
        // Two vertical columns, and items in the same row may differ in height.
        mainList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mainList.setHasFixedSize(true);

        // A category set before the view exists is opened once the list is built. A value of 0
        // skips this.
        if (pendingCategory!=0){
            openCategory(pendingCategory);
        }

        return view;
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
    }

    @Override
    public void c(Bundle bundle) {
        super.c(bundle);
    }


}
