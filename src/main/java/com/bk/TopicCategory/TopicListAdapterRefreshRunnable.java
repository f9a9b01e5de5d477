/*
 * Redraws the whole feed on the UI thread after onMessagesLoaded has appended a page.
 */
package com.bk.TopicCategory;

class TopicListAdapterRefreshRunnable implements Runnable {
    final TopicListFragment owner;
    TopicListAdapterRefreshRunnable(TopicListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
            owner.adapter.notifyDataSetChanged();
    }
}
