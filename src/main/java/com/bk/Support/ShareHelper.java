/*
 * Sends a text or a picture to one of four actions chosen by a mode constant: copy to the
 * clipboard, a system share chooser, a WhatsApp-only send, or saving to a file. Text shares go
 * straight to send. Pictures are always written to disk as PNG first. For the non-save modes the
 * share starts later, when ImageScanListener's scan callback calls back into send.
 */
package com.bk.Support;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import com.parthmobisoft.shayariapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Copies, shares, sends to WhatsApp or saves a message or a picture.
 */
public class ShareHelper {

    /**
     * Any mode other than COPY and SAVE is treated as a send, and only WHATSAPP picks the WhatsApp
     * package. For example, mode 5 opens the chooser.
     */
    public static final int COPY = 0;
    public static final int SHARE = 1;
    public static final int WHATSAPP = 2;
    public static final int SAVE = 3;

    public static void share(Context context, String text, int mode) {
        if (mode == COPY) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
            Toast.makeText(context, "Message copied", Toast.LENGTH_SHORT).show();
        } else if (mode == SAVE) {
            // A text file in the app's folder on shared storage.
            save(context, Environment.getExternalStorageDirectory(), ".txt", text.getBytes(StandardCharsets.UTF_8), null);
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            send(context, intent, mode);
        }
    }

    /**
     * Every mode writes the picture into Pictures/app name. Sharing waits for the media scanner,
     * which gives the content uri the share intent carries.
     */
    public static void share(Context context, Bitmap bitmap, int mode) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // SAVE passes no listener, so the scan only indexes the file and nothing is shared.
        save(context, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".png",
                bytes.toByteArray(), mode == SAVE ? null : new ImageScanListener(context, mode));
    }

    // WhatsApp gets the intent itself; any other share goes through the chooser.
    static void send(Context context, Intent intent, int mode) {
        if (mode == WHATSAPP) {
            // Limiting the intent to one package makes startActivity throw when that app is
            // absent. The catch turns that into a toast.
            intent.setPackage("com.whatsapp");
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
            }
        } else {
            context.startActivity(Intent.createChooser(intent, "Share via"));
        }
    }

    private static void save(Context context, File parent, String extension, byte[] data,
                             MediaScannerConnection.OnScanCompletedListener listener) {
        try {
            File directory = new File(parent, context.getString(R.string.app_name));
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // The file is named by the current time in milliseconds plus the extension, so saves
            // made at different moments get different names.
            File file = new File(directory, System.currentTimeMillis() + extension);
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
            // The scan is reached only after the data is fully written and closed. An IOException
            // earlier skips the scan, and with it any share.
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, listener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
