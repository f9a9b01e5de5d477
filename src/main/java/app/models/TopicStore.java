/*
 * Holds a category's display name and builds the three fixed category lists for the offline tabs
 * from string resources. Each title is resolved through the given Context, so the names come from
 * that context's resources. Every getter builds a new list on each call, so a caller can change
 * its list without affecting other callers.
 */
package app.models;

import android.content.Context;

import com.parthmobisoft.shayariapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of an offline tab. Position i of each list is the category DetailedActivity opens
 * for CATEGORY_ID i of that group, under the same title.
 */
public class TopicStore {

    private String name;

    public TopicStore(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Titles are resolved in argument order, so list position equals argument position. Reordering
     * the arguments changes which category a tapped position opens.
     */
    private static List<TopicStore> fromStrings(Context context, int... titles) {
        List<TopicStore> topics = new ArrayList<>();
        for (int title : titles) {
            topics.add(new TopicStore(context.getString(title)));
        }
        return topics;
    }

    // MAIN_CATEGORY 0
    public static List<TopicStore> getHomeTopics(Context context) {
        // Eleven titles, so positions 0 to 10. The test expects 11 rows on this tab.
        return fromStrings(context, R.string.nav_item_love, R.string.nav_item_newshayari,
                R.string.nav_item_dosti, R.string.nav_item_ishq, R.string.nav_item_laugh,
                R.string.nav_item_happybirth, R.string.nav_item_dardshayari, R.string.nav_item_sharabi,
                R.string.nav_item_shubhkarma, R.string.nav_item_bevfa, R.string.nav_item_other);
    }

    // MAIN_CATEGORY 1
    public static List<TopicStore> getMessageTopics(Context context) {
        // Twelve titles, so positions 0 to 11.
        return fromStrings(context, R.string.nav_item_msg_love, R.string.nav_item_msg_dosti,
                R.string.nav_item_msg_clg, R.string.nav_item_msg_joke, R.string.nav_item_msg_jivan,
                R.string.nav_item_msg_inspire, R.string.nav_item_msg_intajar, R.string.nav_item_msg_bevfa,
                R.string.nav_item_rajani, R.string.nav_item_santabeta, R.string.nav_item_papu,
                R.string.nav_item_msg_other);
    }

    // MAIN_CATEGORY 2
    public static List<TopicStore> getStatusTopics(Context context) {
        // Ten titles, so positions 0 to 9.
        return fromStrings(context, R.string.nav_item_status_mohabat, R.string.nav_item_status_dosti,
                R.string.nav_item_status_romantic, R.string.nav_item_status_attitude,
                R.string.nav_item_status_jivan, R.string.nav_item_status_dard,
                R.string.nav_item_status_judhai, R.string.nav_item_status_inspire,
                R.string.nav_item_status_yade, R.string.nav_item_status_befava);
    }
}
