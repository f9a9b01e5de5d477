package com.bk.TopicCategory;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryMessageActivity activity;

    CategoryRefreshListener(CategoryMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Rows are cleared and the adapter notified before loading, so no stale rows stay on
        // screen.
        activity.messages.clear();
        activity.adapter.notifyDataSetChanged();

        activity.pageIndex = 1;

        activity.loadMessages(0);
    }
}
