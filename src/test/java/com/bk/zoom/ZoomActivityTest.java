/*
 * Opens ZoomActivity through its static start helper, as a caller would, and inspects its zoom
 * image once loading has succeeded or failed. The class rule runs the content server for both
 * tests.
 */
package com.bk.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.parthmobisoft.shayariapp.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import testing.AppTesting;

@RunWith(RobolectricTestRunner.class)
public class ZoomActivityTest {
    @ClassRule
    public static final ExternalResource SERVER = AppTesting.server();

    private static TargetImageView open(String url) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The shadow of the caller captures the intent that start builds, and that intent then
        // builds the real zoom activity.
        ZoomActivity.start(caller, url, "ImageSpec", "ImageSpec");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(ZoomActivity.class, intent).setup().get().findViewById(R.id.zoomImage);
    }

    private static int width(TargetImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void showsThePictureFullSize() {
        TargetImageView image = open("https://content-api.example:8443/media/photo2.png");
        assertEquals("https://content-api.example:8443/media/photo2.png", image.getUrl());
        // A width of 32 means the requested picture has loaded.
        assertTrue(AppTesting.idleUntil(() -> width(image) == 32));
    }

    @Test
    public void aPictureThatFailsToLoadLeavesThePlaceholder() {
        TargetImageView image = open("https://content-api.example:8443/media/missing.png");
        // Waits until the loader logs under ImageLoader, then drains the main looper so anything
        // posted after the failure has run before the width is read.
        assertTrue(AppTesting.idleUntil(() -> !ShadowLog.getLogsForTag("ImageLoader").isEmpty()));
        shadowOf(Looper.getMainLooper()).idle();
        // The drawable keeps its width of 8, not the 32 of a loaded picture.
        assertEquals(8, width(image));
    }
}
