package com.bk.TopicCategory;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryMessageActivity activity;

    CategoryRefreshListener(CategoryMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The answer of a page still on its way is dropped. Rows are cleared and the adapter
        // notified before loading, so no stale rows stay on screen.
        if (activity.messagesApi != null) {
            activity.messagesApi.callback = null;
        }
        activity.messages.clear();
        activity.adapter.notifyDataSetChanged();

        activity.pageIndex = 1;

        activity.loadMessages(0);
    }
}
