/*
 * Orders MessageItems by ascending type, using the difference of the two types, so a type 0 item
 * comes before a type 1 item.
 */
package com.bk.TopicCategory;

import java.util.Comparator;

class MessageTypeComparator implements Comparator<MessageItem> {
    final CategoryGridFragment owner;

    MessageTypeComparator(CategoryGridFragment owner) {
        this.owner = owner;
    }

    @Override
    public int compare(MessageItem o1, MessageItem o2) {
        return o1.getType() - o2.getType();
    }
}
