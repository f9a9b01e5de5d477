package testing;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * The media scanner as the system runs it: records the path (getSavedPaths()) and answers the
 * listener with the file's uri. Robolectric's own shadow never calls the listener.
 */
@Implements(MediaScannerConnection.class)
public class SystemMediaScanner extends ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener listener) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, null);
        if (listener != null) {
            listener.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
        }
    }
}
