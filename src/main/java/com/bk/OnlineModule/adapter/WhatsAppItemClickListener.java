/*
 * On each tap of a card's WhatsApp button, shows a full-page ad when the adapter's shared
 * clickCount is a multiple of 3, adds one to it, then hands the message to shareToWhatsApp.
 */
package com.bk.OnlineModule.adapter;

import android.view.View;

import com.bk.Activity.ApplicationLoader;
import com.bk.OnlineModule.model.MessageItem;

class WhatsAppItemClickListener implements View.OnClickListener {
    final MessageItem messageItem;
    final MessageAdapter adapter;

    WhatsAppItemClickListener(MessageAdapter adapter, MessageItem messageItem) {
        this.adapter = adapter;
        this.messageItem = messageItem;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickCount % 3 == 0) {
            ApplicationLoader.instance.showFullPageAd();
        }
        adapter.clickCount++;
        adapter.shareToWhatsApp(this.messageItem);
    }
}
