/*
 * Turns a tap on a message grid item into a DetailedActivity launch. The launch carries the tapped
 * position as CATEGORY_ID and MAIN_CATEGORY 1, where the home and status listeners send 0 and 2.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import app.adapters.CategoryAdapter;

import com.bk.Activity.DetailedActivity;

class MessageItemClickListener implements CategoryAdapter.OnItemClickListener {

    final MessageFragment fragment;

    MessageItemClickListener(MessageFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), DetailedActivity.class);
        intent.putExtra("CATEGORY_ID", position);
        intent.putExtra("MAIN_CATEGORY", 1);
        fragment.startActivity(intent);
    }

}
