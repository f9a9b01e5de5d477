/*
 * Launches the app's launcher activity against the content server, lets the first tab load, and
 * renders the window into a PNG file under target/start. Native graphics mode and fixed screen
 * qualifiers make the decor view draw real pixels at a set size.
 */
package start;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.parthmobisoft.shayariapp.R;

import contentserver.ContentServer;

import java.io.File;

import testing.AppTesting;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The host's part of the start: not a test of the suite (its name keeps surefire off it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenRun {

    @Test
    public void start() throws Exception {
        ContentServer server = AppTesting.startServer();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The launcher activity is found from the manifest, not named in the code; asSubclass
            // throws if it is not an AppCompatActivity.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends AppCompatActivity> activityClass =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
            AppCompatActivity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
            // Lets the first tab's messages and the pictures of the row arrive from the server.
            RecyclerView firstTab = activity.findViewById(R.id.homeRyclerView);
            // The result is not checked, so the picture is taken even if no row arrived before
            // idleUntil gave up.
            AppTesting.idleUntil(() -> firstTab.getChildCount() > 0);
            View decor = activity.getWindow().getDecorView();
            // Uses the decor view's laid-out size; createBitmap throws if either size is zero.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/start/main-screen.png").getAbsoluteFile();
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Main screen: " + png);
        } finally {
            // The server is stopped even if launching or drawing throws.
            server.stop();
        }
    }
}
