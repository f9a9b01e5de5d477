/*
 * Orders categories ascending by type, where the category parser stores the rank, so rank 1 sorts
 * before rank 2.
 */
package com.bk.TopicCategory;

import java.util.Comparator;

class RankComparator implements Comparator<MessageItem> {
    final TopicListFragment owner;
    RankComparator(TopicListFragment topicListFragment) {
        owner = topicListFragment;
    }

    @Override
    public int compare(MessageItem topic1, MessageItem topic2) {
        return  (topic1.getType() - topic2.getType());
    }
}
