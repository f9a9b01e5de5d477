/*
 * Opens DetailedActivity for a category given by two intent extras, then checks the entries it
 * reads from that category's asset. It also checks paging with Back and Next and the page counter
 * in the title. Finally it checks closing, and that copy, share and WhatsApp hand over the shown
 * entry, with the full-page ad on the third action.
 */
package com.bk.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.parthmobisoft.shayariapp.R;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailedActivityTest {

    /**
     * Idling after setup lets posted work such as the pager's first layout finish before the test
     * looks at the screen.
     */
    private static DetailedActivity open(int mainCategory, int categoryId) {
        Intent intent = new Intent().putExtra("MAIN_CATEGORY", mainCategory).putExtra("CATEGORY_ID", categoryId);
        DetailedActivity activity = Robolectric.buildActivity(DetailedActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Walks the view tree depth first and clicks every Button whose text equals the label. It
     * idles after each visit, so a click's posted effects have run before the test checks them.
     */
    private static void click(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), label);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(DetailedActivity activity) {
        // The pager's current index selects the entry shown on screen.
        return activity.items.get(activity.pager.getCurrentItem()).getText();
    }

    // Entries are split on ";;;" and trimmed; the blank piece after the file's last ";;;" is dropped.
    @Test
    public void readsTheEntriesOfTheCategoryAsset() {
        // Main category 0 with category 10 holds three entries. They are compared as a set, so
        // their order does not matter.
        DetailedActivity activity = open(0, 10);
        HashSet<String> texts = new HashSet<>();
        for (int i = 0; i < activity.items.size(); i++) {
            texts.add(activity.items.get(i).getText());
        }
        assertEquals(new HashSet<>(Arrays.asList("Khamoshi bhi kuch kehti hai,\nBas sunne wala chahiye.",
                "Waqt sabka aata hai,\nBas sabr rakhna padta hai.",
                "Chhoti chhoti khushiyan hi,\nZindagi ko khaas banati hain.")), texts);
    }

    @Test
    public void pagesWithBackAndNextAndTitlesThePage() {
        DetailedActivity activity = open(2, 3);
        String name = activity.getString(R.string.nav_item_status_attitude);
        assertEquals(name, activity.getSupportActionBar().getTitle());
        ViewPager pager = activity.findViewById(R.id.pager);
        TextView page = (TextView) pager.getChildAt(0);
        assertEquals(activity.items.get(0).getText(), page.getText().toString());
        View root = activity.findViewById(android.R.id.content);
        // Back on the first page stays on page 0 and leaves the plain name as the title.
        click(root, activity.getString(R.string.back));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(name, activity.getSupportActionBar().getTitle());
        click(root, activity.getString(R.string.next));
        assertEquals(1, pager.getCurrentItem());
        // After Next the title gets a counter: page 2 of the category's 3 entries.
        assertEquals(name + " - 2/3", activity.getSupportActionBar().getTitle());
        click(root, activity.getString(R.string.back));
        // Going back keeps the counter, now at 1/3. The bare name shows only before any move.
        assertEquals(name + " - 1/3", activity.getSupportActionBar().getTitle());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        DetailedActivity other = open(1, 11);
        // The close menu item finishes the activity just as the back press does.
        shadowOf(other).clickMenuItem(R.id.action_close);
        assertTrue(other.isFinishing());
    }

    // Copy, share and WhatsApp hand over the shown entry; the third of them shows the full-page ad.
    @Test
    public void copiesAndSharesTheShownEntryWithTheAdOnTheThirdAction() {
        DetailedActivity activity = open(1, 3);
        // The banner container's first child is the banner ad view.
        ViewGroup banner = activity.findViewById(R.id.bannerAdContainer);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        View root = activity.findViewById(android.R.id.content);
        // Moving to page 2 checks that the actions use the shown entry, not the first one.
        click(root, activity.getString(R.string.next));
        click(root, activity.getString(R.string.copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown(activity), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Message copied", ShadowToast.getTextOfLatestToast());
        click(root, activity.getString(R.string.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(shown(activity), send.getStringExtra(Intent.EXTRA_TEXT));
        // No full-page ad appears after the first two actions, copy and share.
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
        click(root, activity.getString(R.string.whatsapp));
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals(shown(activity), whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
