/*
 * Posted to the UI thread once a page has been parsed, so that the list rebinds every row.
 */
package com.bk.VideoFragment;

class AdapterRefreshRunnable implements Runnable {
    final VideoListFragment fragment;

    AdapterRefreshRunnable(VideoListFragment videoListFragment) {
        fragment = videoListFragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
