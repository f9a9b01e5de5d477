package com.bk.TopicCategory;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class TopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TopicListFragment owner;
    TopicRefreshListener(TopicListFragment topicListFragment) {
        owner = topicListFragment;
    }

    @Override
    public void onRefresh() {
        // A full reload: drop the answer of a page still on its way, empty the list, restart ad
        // placement at the first block, then load again from id 0.
        if (owner.messagesApi != null) {
            owner.messagesApi.callback = null;
        }
        owner.items.clear();
        owner.adapter.notifyDataSetChanged();
        owner.adBatch = 1;
        owner.loadTopics(0);
    }
}
