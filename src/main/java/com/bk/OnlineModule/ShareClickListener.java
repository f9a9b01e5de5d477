/*
 * Click listener for FullMessageActivity's share button: keeps the activity and message from
 * construction and forwards that message to shareMessage.
 */
package com.bk.OnlineModule;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final String message;

    final FullMessageActivity activity;

    ShareClickListener(FullMessageActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareMessage(this.message);
    }
}
