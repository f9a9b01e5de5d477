/*
 * Click listener for FullMessageActivity's like button: keeps the activity and message from
 * construction and forwards that message to likeMessage.
 */
package com.bk.OnlineModule;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
    final String message;

    final FullMessageActivity activity;

    LikeClickListener(FullMessageActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        this.activity.likeMessage(this.message);
    }
}
