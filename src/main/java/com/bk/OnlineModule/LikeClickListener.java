package com.bk.OnlineModule;

import android.view.View;

/**
 * Keeps the message fixed at creation; each tap passes it to likeMessage, which saves it.
 */
class LikeClickListener implements View.OnClickListener {
    final String message;

    final FullMessageActivity activity;

    LikeClickListener(FullMessageActivity fullMessageActivity, String str) {
        this.activity = fullMessageActivity;
        this.message = str;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.likeMessage(this.message);
    }
}
