/*
 * Plays a single video from the feed in a loop and offers save, share and single-app share
 * buttons. Each button pauses playback and calls shareVideo with an action code: 1 to save, 2 for
 * one app, 3 for any app. The progress views are shown on the UI thread and the file is downloaded
 * on a background thread into an app-named folder under the public Pictures directory. The result
 * is then posted back to the UI thread, where the file is scanned and, for actions above 1,
 * offered through a share chooser. When the user goes back, an even tap count from the feed shows
 * a full-page ad before the activity closes.
 */
package com.bk.VideoFragment;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bk.Activity.ApplicationLoader;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.parthmobisoft.shayariapp.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public class VideoPlayActivity extends AppCompatActivity {
    private int startPosition;
    VideoView videoView;
    String videoUrl;
    String imageUrl;
    FloatingActionButton whatsAppButton;
    FloatingActionButton shareButton;
    FloatingActionButton saveButton;
    ProgressBar progressBar;
    TextView downloadText;
    RelativeLayout progressLayout;
    private int counter = 1;
    private int adsCount;

    // Lets the background runnable reach the private download method.
    static void startDownload(VideoPlayActivity activity, String url, int action) {
        activity.downloadFile(url, action);
    }

    /**
     * Posts the progress views to the UI thread and queues the download on AsyncTask's serial
     * executor. Network I/O stays off the main thread, and repeated taps download one after
     * another.
     */
    final void shareVideo(int action) {
        try {
            runOnUiThread(new ShowProgressRunnable(this));
            AsyncTask.execute(new ShareAfterDownloadRunnable(this, action));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onDownloadFinished(File file, int action) {
        try {
            runOnUiThread(new DownloadResultRunnable(this, file, action));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Streams the URL into a new file, then reports the file through onDownloadFinished. After any
     * IOException it reports null instead.
     */
    private void downloadFile(String fileUrl, int action) {
        try {
            Random random = new Random();
            String extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl);
            // The name is a random int plus the URL's extension, so repeated saves of one video
            // make separate files. A negative int gives a name that starts with a minus sign. A
            // URL with no recognised extension leaves nothing after the dot.
            String fileName = random.nextInt() + "." + extension;
            String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File directory = new File(dirPath + "/" + getString(R.string.app_name));
            // mkdirs creates the app-named folder, and any missing parents, the first time it is
            // needed.
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory, fileName);
            Log.v("LOG_TAG", "PATH: " + file.getPath());
            URL url = new URL(fileUrl);
            long startTime = System.currentTimeMillis();
            Log.i("ContentValues", "image download beginning: " + fileUrl);

            URLConnection ucon = url.openConnection();
            // The read timeout is 5 seconds without data and the connect timeout is 30 seconds.
            // Either one expiring throws an IOException, which takes the failure path.
            ucon.setReadTimeout(5000);
            ucon.setConnectTimeout(30000);

            InputStream is = ucon.getInputStream();
            BufferedInputStream inStream = new BufferedInputStream(is, 1024 * 5);

            FileOutputStream outStream = new FileOutputStream(file);
            byte[] buff = new byte[5 * 1024];

            int len;
            // Copies in 5 KB chunks until read returns -1 at the end of the stream. read can fill
            // less than the buffer, so only len bytes are written each time.
            while ((len = inStream.read(buff)) != -1) {
                outStream.write(buff, 0, len);
            }

            outStream.flush();
            outStream.close();
            inStream.close();

            Log.i("ContentValues", "download completed in " + ((System.currentTimeMillis() - startTime) / 1000) + " sec");
            onDownloadFinished(file, action);

        } catch (IOException e) {
            // A failure reports null with action 0. The result runnable reads the action only when
            // a file is present.
            onDownloadFinished(null, 0);
            e.printStackTrace();
        }
    }

    /**
     * Asks the media scanner to index the file, with a null MIME type so the scanner works it out.
     * The listener receives the action and uses the title as the share subject.
     */
    public void scanAndShare(String title, File file, int action) {
        try {
            MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new MediaScanListener(this, action, title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        try {
            // adsCount is the feed's tap count and defaults to 1 when missing. The full-page ad
            // call therefore runs for the 2nd, 4th and later videos opened from one adapter.
            if (adsCount % 2 == 0) {
                ApplicationLoader.instance.showFullPageAd();
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        progressBar = findViewById(R.id.downloadProgress);
        downloadText = findViewById(R.id.downlaodTextView);
        progressLayout = findViewById(R.id.progressBackground);

        // The download progress views start hidden; ShowProgressRunnable reveals them while a
        // download runs.
        downloadText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);

        whatsAppButton = findViewById(R.id.whatsAppButtonShare);
        shareButton = findViewById(R.id.ButtonShare);
        saveButton = findViewById(R.id.ButtonSave);
        videoUrl = getIntent().getStringExtra("video_url");
        imageUrl = getIntent().getStringExtra("image_url");
        adsCount = getIntent().getIntExtra("adsCount", 1);
        startPosition = getIntent().getIntExtra("position", 0);

        whatsAppButton.setOnClickListener(new WhatsAppShareListener(this));

        saveButton.setOnClickListener(new SaveClickListener(this));

        shareButton.setOnClickListener(new ShareClickListener(this));

        setupVideoView();
    }

    private void setupVideoView() {
        try {
            videoView = findViewById(R.id.video_view);
            // Both listeners are attached before setVideoURI starts preparation. Together they
            // start playback when the video is ready and loop it when it ends.
            videoView.setOnPreparedListener(new PlayerPreparedListener(this));
            videoView.setOnCompletionListener(new PlayerCompletionListener(this));
            videoView.setVideoURI(Uri.parse(videoUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's resources when the activity is destroyed.
        videoView.release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback whenever the activity leaves the foreground, including when
        // a share chooser opens over it.
        videoView.pause();
    }
}
