package com.bk.OnlineModule;

import android.view.View;

/**
 * Keeps the message fixed at creation; each tap sends it through shareMessage.
 */
class ShareClickListener implements View.OnClickListener {
    final String message;

    final FullMessageActivity activity;

    ShareClickListener(FullMessageActivity fullMessageActivity, String str) {
        this.activity = fullMessageActivity;
        this.message = str;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.shareMessage(this.message);
    }
}
