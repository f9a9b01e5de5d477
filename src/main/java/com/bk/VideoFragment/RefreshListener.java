package com.bk.VideoFragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh empties the shared list, reloads from id 0 and puts the next ad back at the
 * first slot and the ad count back at the start.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final VideoListFragment fragment;

    RefreshListener(VideoListFragment videoListFragment) {
        fragment = videoListFragment;
    }

    @Override
    public void onRefresh() {
        // A page still on its way would land in the cleared list, so its answer is dropped.
        if (fragment.loader != null) {
            fragment.loader.setLoadCallback(null);
        }
        fragment.items.clear();
        fragment.adapter.notifyDataSetChanged();
        VideoListFragment.requestVideos(fragment, 0);
        fragment.adPage = 1;
        VideoListFragment.itemCounter = 1;
    }
}
