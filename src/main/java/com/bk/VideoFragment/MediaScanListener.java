/*
 * Called once the media scanner has indexed a downloaded video. It builds a share intent typed as
 * video and opens a chooser with the scanned content URI.
 */
package com.bk.VideoFragment;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final VideoPlayActivity activity;
    final int action;
    final String title;

    MediaScanListener(VideoPlayActivity activity, int action, String title) {
        this.activity = activity;
        this.action = action;
        this.title = title;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        // Action 2 restricts the share to the single app package named here. Action 3 leaves the
        // chooser open to any app.
        if (this.action == 2) {
            shareIntent.setPackage("com.whatsapp");
        }
        // Action 1, from the save button, stops after the scan, so the file stays in storage and
        // no chooser opens. A null URI, which the scanner gives when the scan fails, also skips
        // sharing.
        if (uri != null && this.action > 1) {
            Log.e("e", "MediaScannerConnection completed");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            shareIntent.putExtra(Intent.EXTRA_TITLE, title);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            activity.startActivity(Intent.createChooser(shareIntent, "Share With"));
        }
    }

}
