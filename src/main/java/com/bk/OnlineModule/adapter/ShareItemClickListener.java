/*
 * On each tap of a card's share button, shows a full-page ad when the adapter's shared clickCount
 * is a multiple of 3, adds one to that count, then shares the card's message through shareItem.
 */
package com.bk.OnlineModule.adapter;

import android.view.View;

import com.bk.Activity.ApplicationLoader;
import com.bk.OnlineModule.model.MessageItem;

class ShareItemClickListener implements View.OnClickListener {
    final MessageItem messageItem;
    final MessageAdapter messageAdapter;

    ShareItemClickListener(MessageAdapter messageAdapter, MessageItem messageItem) {
        this.messageAdapter = messageAdapter;
        this.messageItem = messageItem;
    }

    @Override
    public void onClick(View view) {
        if (messageAdapter.clickCount % 3 == 0) {
            ApplicationLoader.instance.showFullPageAd();
        }
        messageAdapter.clickCount++;
        messageAdapter.shareItem(this.messageItem);
    }
}
