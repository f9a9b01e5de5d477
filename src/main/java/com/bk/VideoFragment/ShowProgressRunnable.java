/*
 * Shows the download label, the spinner and their background layout on the UI thread when a save
 * or share starts. DownloadResultRunnable hides them again.
 */
package com.bk.VideoFragment;

import android.view.View;

class ShowProgressRunnable implements Runnable {
    final VideoPlayActivity activity;

    ShowProgressRunnable(VideoPlayActivity videoPlayActivity) {
        activity = videoPlayActivity;
    }

    @Override
    public void run() {
        activity.downloadText.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressLayout.setVisibility(View.VISIBLE);
    }
}
