package com.bk.VideoFragment;

/**
 * Runs off the UI thread through AsyncTask.execute. It downloads videoUrl, not imageUrl, and
 * position is the action code.
 */
class ShareAfterDownloadRunnable implements Runnable {
    final VideoPlayActivity activity;
    final int position;

    ShareAfterDownloadRunnable(VideoPlayActivity videoPlayActivity, int inPos) {
        activity = videoPlayActivity;
        position = inPos;
    }

    @Override
    public void run() {
        VideoPlayActivity.startDownload(activity, activity.videoUrl, position);
    }

}
