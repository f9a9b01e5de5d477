/*
 * Pauses playback and downloads with action 3, which opens a chooser open to any app after the
 * scan.
 */
package com.bk.VideoFragment;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    ShareClickListener(VideoPlayActivity videoPlayActivity) {
        activity = videoPlayActivity;
    }

    @Override
    public void onClick(View v) {
        activity.videoView.pause();
        activity.shareVideo(3);
    }
}
