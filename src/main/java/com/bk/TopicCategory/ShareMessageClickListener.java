/*
 * Shares a text row's message through ShareHelper's generic share when tapped, after the adapter's
 * every-second-tap full-page ad check.
 */
package com.bk.TopicCategory;

import android.view.View;

import com.bk.Activity.ApplicationLoader;
import com.bk.Support.ShareHelper;

class ShareMessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final String text;

    ShareMessageClickListener(MessageAdapter adapterParam, String textParam) {
        this.adapter = adapterParam;
        this.text = textParam;
    }

    public void onClick(View v) {
        if(adapter.clickCount % 2 == 0) ApplicationLoader.instance.showFullPageAd();
        adapter.clickCount++;
        ShareHelper.share(adapter.context, text, ShareHelper.SHARE);
    }
}
