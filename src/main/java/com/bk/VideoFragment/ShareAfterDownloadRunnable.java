package com.bk.VideoFragment;

/**
 * Runs off the UI thread through AsyncTask.execute. It downloads videoUrl, not imageUrl.
 */
class ShareAfterDownloadRunnable implements Runnable {
    final VideoPlayActivity activity;
    final int action;

    ShareAfterDownloadRunnable(VideoPlayActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        VideoPlayActivity.startDownload(activity, activity.videoUrl, action);
    }

}
