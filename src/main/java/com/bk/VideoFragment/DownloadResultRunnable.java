/*
 * Runs on the UI thread when a download ends. It hides the three progress views. If the download
 * produced a file, it hands the file to media scanning and sharing with the chosen action. If the
 * file is null, it shows a failure toast instead.
 */
package com.bk.VideoFragment;

import android.view.View;
import android.widget.Toast;

import java.io.File;

class DownloadResultRunnable implements Runnable {
    final VideoPlayActivity activity;
    final File file;
    final int action;

    DownloadResultRunnable(VideoPlayActivity videoPlayActivity, File outFile, int outAction) {
        activity = videoPlayActivity;
        file = outFile;
        action = outAction;
    }

    @Override
    public void run() {

        activity.downloadText.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        activity.progressLayout.setVisibility(View.GONE);
        // A null file is how the download method reports an IOException. In that case the action
        // passed with it is never read.
        if (file != null) {
            activity.scanAndShare("", file, action);
            Toast.makeText(activity, "Download Completed", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(activity, "Download Fail, check your Internet", Toast.LENGTH_LONG).show();
    }
}
