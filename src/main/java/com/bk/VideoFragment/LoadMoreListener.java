/*
 * Handles the load-more button. It changes the label to show that loading is under way, then
 * requests the page after lastId, which was saved when the last row was bound.
 */
package com.bk.VideoFragment;

import android.view.View;

class LoadMoreListener implements View.OnClickListener {
    final VideoListFragment fragment;

    LoadMoreListener(VideoListFragment videoListFragment) {
        fragment = videoListFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadMoreButton.setText("Loading...");
        VideoListFragment.requestVideos(fragment, fragment.lastId);
    }
}
