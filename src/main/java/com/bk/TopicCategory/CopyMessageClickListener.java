/*
 * Copies a text row's message through ShareHelper when tapped, first showing a full-page ad
 * whenever the adapter's shared clickCount is even.
 */
package com.bk.TopicCategory;

import android.view.View;

import com.bk.Activity.ApplicationLoader;
import com.bk.Support.ShareHelper;

class CopyMessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final String text;

    CopyMessageClickListener(MessageAdapter adapterParam, String textParam) {
        this.adapter = adapterParam;
        this.text = textParam;
    }

    public void onClick(View v) {
        if(adapter.clickCount % 2 == 0) ApplicationLoader.instance.showFullPageAd();
        adapter.clickCount++;
        ShareHelper.share(adapter.context, text, ShareHelper.COPY);
    }
}
