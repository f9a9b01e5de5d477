/*
 * Pauses playback and downloads with action 2, which shares the scanned video to one fixed app
 * package.
 */
package com.bk.VideoFragment;

import android.view.View;

class WhatsAppShareListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    WhatsAppShareListener(VideoPlayActivity videoPlayActivity) {
        activity = videoPlayActivity;
    }

    @Override
    public void onClick(View v) {
        activity.videoView.pause();
        activity.shareVideo(2);
    }
}
