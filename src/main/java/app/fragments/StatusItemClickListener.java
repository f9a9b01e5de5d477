/*
 * Turns a tap on a status grid item into a DetailedActivity launch. The launch carries the tapped
 * position as CATEGORY_ID and MAIN_CATEGORY 2, where the home and message listeners send 0 and 1.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import app.adapters.CategoryAdapter;

import com.bk.Activity.DetailedActivity;

class StatusItemClickListener implements CategoryAdapter.OnItemClickListener {

    final StatusFragment fragment;

    StatusItemClickListener(StatusFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), DetailedActivity.class);
        intent.putExtra("CATEGORY_ID", position);
        intent.putExtra("MAIN_CATEGORY", 2);
        fragment.startActivity(intent);
    }

}
