package com.bk.Support;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Shares a saved picture once the media scanner has indexed it. The scanner answers on its own
 * thread, so the share starts on the main thread.
 */
class ImageScanListener implements MediaScannerConnection.OnScanCompletedListener, Runnable {
    final Context context;
    final int mode;
    Uri uri;

    ImageScanListener(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // A null uri means the file was not indexed, so there is nothing to share.
        if (uri != null) {
            this.uri = uri;
            new Handler(Looper.getMainLooper()).post(this);
        }
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ShareHelper.send(context, intent, mode);
    }
}
