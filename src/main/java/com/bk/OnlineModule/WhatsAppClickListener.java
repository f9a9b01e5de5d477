package com.bk.OnlineModule;

import android.view.View;

/**
 * Keeps the message fixed at creation; each tap sends it through shareToWhatsApp.
 */
class WhatsAppClickListener implements View.OnClickListener {
    final String message;

    final FullMessageActivity activity;

    WhatsAppClickListener(FullMessageActivity fullMessageActivity, String str) {
        this.activity = fullMessageActivity;
        this.message = str;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.shareToWhatsApp(this.message);
    }
}
