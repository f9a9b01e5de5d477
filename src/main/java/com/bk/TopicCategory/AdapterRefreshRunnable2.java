package com.bk.TopicCategory;

/**
 * Posted through runOnUiThread so the adapter refresh runs on the UI thread.
 */
class AdapterRefreshRunnable2 implements Runnable {
    final TopicListFragment owner;
    AdapterRefreshRunnable2(TopicListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
            owner.adapter.notifyDataSetChanged();
    }
}
