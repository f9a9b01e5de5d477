/*
 * Checks MainActivity's start-up and navigation: ten tabs in a fixed order, and restoring and
 * saving the last selected tab through SharedPreferences with an analytics event. It also checks
 * the toolbar menu targets, the exit dialog opened by Back, the storage-permission request, and
 * the full-page ad cycle through ApplicationLoader. Most steps idle the main looper so posted work
 * runs before the assertions.
 */
package com.bk.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.parthmobisoft.shayariapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This is the store page that rating, sharing and the exit dialog must all point at.
     */
    private static final String STORE_PAGE =
            "https://play.google.com/store/apps/details?id=com.example.shayariapp";

    private static void idle() {
        // Runs every task posted to the main looper so clicks and ad callbacks take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsWithTheTenTabsInOrder() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"Jokes", "Status", "Shayari", "Photos", "Video", "Trend SMS", "Trends",
                "शायरी", "मेसेज", "स्टेटस"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // With nothing saved, the first tab, Jokes, is selected.
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void reopensTheSavedTabAndSavesTheSelectedOne() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("LastSelectedTabIndex", 0);
        // commit writes synchronously, so the saved tab index 2 is in place before the activity is
        // created and restores it.
        prefs.edit().putInt("TabBarLastState", 2).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(2, tabs.getSelectedTabPosition());

        tabs.getTabAt(6).view.performClick();
        idle();
        assertEquals(6, activity.viewPager.getCurrentItem());

        // Clearing the log makes get(0) below the first analytics line written after this point.
        ShadowLog.clear();
        // By the end of pause, stop and saving state, the selected index 6 has replaced the saved
        // 2, and a select_content event has been logged.
        controller.pause().stop().saveInstanceState(new Bundle());
        assertEquals(6, prefs.getInt("TabBarLastState", 0));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("event select_content"));
    }

    @Test
    public void menuOpensAboutShareRateAndOtherApps() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Toolbar toolbar = activity.findViewById(R.id.tab_toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.action_aboutus, 0);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUs.class.getName(), about.getComponent().getClassName());
        AboutUs aboutUs = Robolectric.buildActivity(AboutUs.class, about).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) aboutUs.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(aboutUs.getString(R.string.app_name), ((TextView) page.getChildAt(0)).getText().toString());
        assertEquals(aboutUs.getString(R.string.about_text), ((TextView) page.getChildAt(1)).getText().toString());

        toolbar.getMenu().performIdentifierAction(R.id.action_shareAppLink, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the store page, so anything before it is free text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));

        toolbar.getMenu().performIdentifierAction(R.id.action_rateus, 0);
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());

        toolbar.getMenu().performIdentifierAction(R.id.action_otherapp, 0);
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertTrue(other.getDataString().startsWith("https://play.google.com/store/search?"));
    }

    private static AlertDialog pressBack(MainActivity activity) {
        // A full key press is dispatched, both down and up, for the activity to open its exit
        // dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backAsksBeforeExitNoKeepsRateOpensStoreYesCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog dialog = pressBack(activity);
        // The dialog cannot be dismissed by back or outside touch; only its three buttons close
        // it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Neutral opens the store page and keeps the activity running. Positive finishes it.
        pressBack(activity).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        pressBack(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForStoragePermissionOnlyWhileNotGranted() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Once the permission is granted, a new activity makes no request at all.
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void interstitialLoadsAtStartShowsWhenLoadedAndReloadsAfterDismissal() {
        ApplicationLoader app = (ApplicationLoader) RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ViewGroup banner = activity.findViewById(R.id.bannerAdContainer);
        // The banner ad is the last child added to the container.
        assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof AdView);

        // The counts trace the load and show cycle. A show logs once, and after an idle lets the
        // next ad load, the second show logs too. A show right after that, with no idle, adds
        // nothing and the count stays 2. After an idle the next show makes it 3.
        app.showFullPageAd();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        idle();
        app.showFullPageAd();
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());

        app.showFullPageAd();
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
        idle();
        app.showFullPageAd();
        assertEquals(3, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
