/*
 * Pauses playback and downloads with action 1, which saves and scans the file but opens no
 * chooser.
 */
package com.bk.VideoFragment;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    SaveClickListener(VideoPlayActivity videoPlayActivity) {
        activity = videoPlayActivity;
    }

    @Override
    public void onClick(View v) {
        activity.videoView.pause();
        activity.shareVideo(1);
    }
}
