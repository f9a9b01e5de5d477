/*
 * Load-more button handler: shows "Loading..." and fetches messages after the id stored by
 * onLastItemReached, while onMessagesLoaded restores the label.
 */
package com.bk.TopicCategory;

import android.view.View;

class TopicListLoadMoreClickListener implements View.OnClickListener {
    final TopicListFragment owner;
    TopicListLoadMoreClickListener(TopicListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.loadMoreButton.setText("Loading...");
        owner.loadTopics(owner.lastId);
    }
}
