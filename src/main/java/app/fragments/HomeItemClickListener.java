/*
 * Turns a tap on a home grid item into a DetailedActivity launch. The launch carries the tapped
 * position as CATEGORY_ID and MAIN_CATEGORY 0, where the message and status listeners send 1 and
 * 2.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import app.adapters.CategoryAdapter;

import com.bk.Activity.DetailedActivity;

class HomeItemClickListener implements CategoryAdapter.OnItemClickListener {

    final HomeFragment fragment;

    HomeItemClickListener(HomeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), DetailedActivity.class);
        intent.putExtra("CATEGORY_ID", position);
        intent.putExtra("MAIN_CATEGORY", 0);
        fragment.startActivity(intent);
    }

}
