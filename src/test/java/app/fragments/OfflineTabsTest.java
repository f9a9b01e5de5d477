/*
 * Drives the real MainActivity under Robolectric to check each offline tab end to end. It checks
 * the tab's two-column list, the intent a row tap sends, and that the detail screen built from
 * that intent shows the row's title and has pages. The tall-screen qualifier keeps every row laid
 * out, so each position has a view holder.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bk.Activity.DetailedActivity;
import com.bk.Activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.parthmobisoft.shayariapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class OfflineTabsTest {

    // Each offline tab lists its categories in two columns; tapping row i opens the detail screen
    // for that group and CATEGORY_ID i, under the row's title, with entries to page through.
    @Test
    public void eachTabListsItsCategoriesAndOpensTheTappedOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        Class<?>[] fragments = {HomeFragment.class, MessageFragment.class, StatusFragment.class};
        // Expected row counts for the home, message and status tabs. They match the eleven, twelve
        // and ten titles TopicStore builds for those groups.
        int[] counts = {11, 12, 10};
        for (int group = 0; group < 3; group++) {
            // The offline tabs sit at indexes 7, 8 and 9, so group 0 is tab 7. The group number is
            // also the MAIN_CATEGORY the tap must send.
            tabs.getTabAt(7 + group).select();
            // Idling the main looper lets the tab switch and the fragment transaction finish
            // before the fragment's views are looked up.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (fragments[group].isInstance(f)) {
                    list = f.getView().findViewById(R.id.mainList);
                }
            }
            assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
            assertEquals(counts[group], list.getAdapter().getItemCount());
            for (int i = 0; i < counts[group]; i++) {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                row.itemView.performClick();
                // Taking the next started intent removes it from the queue, so each iteration
                // checks the intent produced by its own tap.
                Intent intent = shadowOf(main).getNextStartedActivity();
                assertEquals(DetailedActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(group, intent.getIntExtra("MAIN_CATEGORY", -1));
                assertEquals(i, intent.getIntExtra("CATEGORY_ID", -1));
                // The detail activity is built from the captured intent instead of being launched,
                // so its title and pager can be checked directly.
                DetailedActivity detail = Robolectric.buildActivity(DetailedActivity.class, intent).setup().get();
                String name = ((TextView) row.itemView.findViewById(R.id.topicName)).getText().toString();
                assertEquals(name, detail.getSupportActionBar().getTitle());
                assertTrue(name, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount() > 0);
            }
        }
    }
}
