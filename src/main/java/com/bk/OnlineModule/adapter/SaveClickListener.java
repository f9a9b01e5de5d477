package com.bk.OnlineModule.adapter;

import android.view.View;
import android.widget.Toast;

import com.bk.Activity.ApplicationLoader;
import com.bk.OnlineModule.model.MessageItem;

/**
 * clickCount lives on the adapter and is shared with the share and WhatsApp listeners, so taps on
 * any card button advance the same ad cycle.
 */
class SaveClickListener implements View.OnClickListener {
    final MessageItem item;
    final MessageAdapter adapter;

    SaveClickListener(MessageAdapter messageAdapter, MessageItem messageItem) {
        this.adapter = messageAdapter;
        this.item = messageItem;
    }

    @Override
    public void onClick(View view) {
        // Every third tap shows a full page ad
        if (adapter.clickCount % 3 == 0) {
            ApplicationLoader.instance.showFullPageAd();
        }
        adapter.clickCount++;
        // The toast appears before shareText runs, so it shows even if saving fails.
        Toast.makeText(adapter.context, "message saved successfully", Toast.LENGTH_LONG).show();
        adapter.shareText(this.item.getMessage());
    }
}
