/*
 * Click listener for FullMessageActivity's WhatsApp button: keeps the activity and message from
 * construction and forwards that message to shareToWhatsApp.
 */
package com.bk.OnlineModule;

import android.view.View;

class WhatsAppClickListener implements View.OnClickListener {
    final String message;

    final FullMessageActivity activity;

    WhatsAppClickListener(FullMessageActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareToWhatsApp(this.message);
    }
}
