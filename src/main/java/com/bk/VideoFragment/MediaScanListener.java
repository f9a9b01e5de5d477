package com.bk.VideoFragment;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Turns a scanned file into a share intent. The action decides whether and where it is shared.
 */
class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final VideoPlayActivity activity;
    final int action;
    final String title;

    MediaScanListener(VideoPlayActivity videoPlayActivity, int outaction, String TAG) {
        activity = videoPlayActivity;
        action = outaction;
        title = TAG;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("video/*");
        // Restricting the package means the chooser offers only WhatsApp.
        if (this.action == 2) {
            shareIntent.setPackage("com.whatsapp");
        }
        // A null uri means the scan did not register the file, so nothing is shared. Action 1
        // never shares.
        if (uri != null && this.action > 1) {
            Log.e("e", "MediaScannerConnection completed");
            shareIntent.putExtra("android.intent.extra.SUBJECT", title);
            shareIntent.putExtra("android.intent.extra.TITLE", title);
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            shareIntent.addFlags(524288);
            activity.startActivity(Intent.createChooser(shareIntent, "Share With"));
        }
    }

}
