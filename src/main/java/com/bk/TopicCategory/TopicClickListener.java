/*
 * Handles a tap on a message row by passing that row's category id to the adapter's openCategory.
 */
package com.bk.TopicCategory;

import android.view.View;

class TopicClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final Topic topic;
    TopicClickListener(MessageAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        adapter.openCategory(topic.getCategory());
    }
}
