package com.bk.TopicCategory;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class TopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TopicListFragment owner;
    TopicRefreshListener(TopicListFragment topicListFragment) {
        owner = topicListFragment;
    }

    @Override
    public void onRefresh() {
        // A full reload: empty the list, restart ad placement at the first block, then load again
        // from id 0.
        owner.items.clear();
        owner.adapter.notifyDataSetChanged();
        owner.adBatch = 1;
        owner.loadTopics(0);
    }
}
