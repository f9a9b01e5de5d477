/*
 * Relabels the load-more button "Loading..." and fetches the page after the cursor that
 * onLastItemReached saved; onMessagesLoaded restores the label.
 */
package com.bk.TopicCategory;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final CategoryMessageActivity activity;

    LoadMoreClickListener(CategoryMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMoreButton.setText("Loading...");
        activity.loadMessages(activity.nextCursor);
    }
}
