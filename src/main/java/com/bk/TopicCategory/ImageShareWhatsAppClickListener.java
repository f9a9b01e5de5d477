/*
 * Shares a row's image to WhatsApp through the adapter when tapped, after the shared
 * every-second-tap full-page ad check.
 */
package com.bk.TopicCategory;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bk.Activity.ApplicationLoader;

class ImageShareWhatsAppClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final MessageAdapter.ImageMessageViewHolder holder;

    ImageShareWhatsAppClickListener(MessageAdapter adapterParam, MessageAdapter.ImageMessageViewHolder holderParam) {
        this.adapter = adapterParam;
        this.holder = holderParam;
    }

    public void onClick(View v) {
        if(adapter.clickCount % 2 == 0) ApplicationLoader.instance.showFullPageAd();
        adapter.clickCount++;
        // The image view must hold a BitmapDrawable here; any other drawable type makes this cast
        // throw.
        Bitmap bitmap = ((BitmapDrawable) holder.liveImageView.getDrawable()).getBitmap();
        adapter.shareImageWhatsApp(bitmap);
    }
}
