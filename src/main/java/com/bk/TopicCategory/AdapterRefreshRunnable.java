/*
 * Notifies the activity's message adapter that its rows changed; onMessagesLoaded posts this
 * through runOnUiThread after parsing a page.
 */
package com.bk.TopicCategory;

class AdapterRefreshRunnable implements Runnable {
    final CategoryMessageActivity activity;

    AdapterRefreshRunnable(CategoryMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
