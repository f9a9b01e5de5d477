/*
 * Sends a text row's message to WhatsApp through ShareHelper when tapped, after the adapter's
 * every-second-tap full-page ad check.
 */
package com.bk.TopicCategory;

import android.view.View;

import com.bk.Activity.ApplicationLoader;
import com.bk.Support.ShareHelper;

class ShareWhatsAppClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final String text;

    ShareWhatsAppClickListener(MessageAdapter adapterParam, String textParam) {
        this.adapter = adapterParam;
        this.text = textParam;
    }

    public void onClick(View v) {
        if(adapter.clickCount % 2 == 0) ApplicationLoader.instance.showFullPageAd();
        adapter.clickCount++;
        ShareHelper.share(adapter.context, text, ShareHelper.WHATSAPP);
    }
}
