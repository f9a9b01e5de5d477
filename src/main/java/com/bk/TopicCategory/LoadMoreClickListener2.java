package com.bk.TopicCategory;

import android.view.View;

class LoadMoreClickListener2 implements View.OnClickListener {
    final TopicListFragment owner;
    LoadMoreClickListener2(TopicListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.loadMoreButton.setText("Loading...");
        // Resumes after lastId, which is the id last reported through onLastItemReached.
        owner.loadTopics(owner.lastId);
    }
}
