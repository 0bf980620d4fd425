/*
 * Drives the app through AppRun and checks the Activity tab's notification list. Each test seeds
 * the local store and sets the sign-in state, then launches to Home. It then writes notification
 * documents into the standin Store, copying seed documents with a few fields changed, and opens
 * the tab. It compares the visible texts under rvNotifications with an expected list, in which
 * heading, sender, age and title follow each other per row.
 */
package edu.stanford.stanfordid.app_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.MainActivity;
import standin.Store;

/** The Activity tab's notification list (a tall screen, so that every row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ActivityTabTest {
    /**
     * Passed as is to signInWithCustomToken; the tests that use it expect userNotifications and
     * updateTrigger/jdoe to apply to the signed-in user.
     */
    private static final String JDOE_TOKEN =
            "eyJhbGciOiJub25lIiwidHlwIjoiSldUIn0.eyJ1aWQiOiJqZG9lIiwiZW1haWwiOiJqZG9lQGV4YW1wbGUuZWR1In0.local";

    /** A copy of seed notification from, with the given fields changed, stored as path. */
    private static void notification(String from, String path, Object... fields) {
        Map<String, Object> doc = new HashMap<>(Store.get().document(from));
        // The fields come in name/value pairs, so an odd count fails on fields[i + 1]. The HashMap
        // copy keeps the source document unchanged when from and path differ.
        for (int i = 0; i < fields.length; i += 2) doc.put((String) fields[i], fields[i + 1]);
        Store.get().setDocument(path, doc);
    }

    private static long daysAgo(double days) {
        // Timestamps are epoch seconds: daysAgo(0.5) is now minus 43200, which the list shows as
        // "12 hours ago".
        return System.currentTimeMillis() / 1000 - (long) (days * 86400);
    }

    private static List<String> openActivityTab(MainActivity main) {
        main.findViewById(R.id.tab_bar_item_activity).performClick();
        // The extra second lets the fragment switch and the first load reach the screen before the
        // texts are read.
        AppRun.idle(1000);
        return shownList(main);
    }

    private static List<String> shownList(MainActivity main) {
        // Store writes reach the list only through work on the main looper, so each read idles
        // first.
        AppRun.idle(500);
        return AppRun.visibleTexts(main.findViewById(R.id.rvNotifications));
    }

    @Test
    public void signedOutListsPublicAndCampusNotificationsNewestFirstAndATapShowsTheMessage() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        FirebaseAuth.getInstance().signOut();
        MainActivity main = AppRun.launch();
        // Written after launch, so p2 shows only if the list reads the store when the tab opens;
        // at 4 days old it falls under "Earlier".
        notification("publicNotifications/p1", "publicNotifications/p2", "title", "Notice p2", "timestamp", daysAgo(4));

        List<String> texts = openActivityTab(main);

        assertEquals(Arrays.asList("New", "Campus alert", "1 hour ago", "Notice c1", "Campus alert", "2 hours ago",
                "Notice p1", "Earlier", "Campus alert", "4 days ago", "Notice p2"), texts);
        RecyclerView list = main.findViewById(R.id.rvNotifications);
        // The tap on this child is expected to show c1's message text within the list.
        list.getChildAt(1).performClick();
        assertTrue(shownList(main).contains("Message c1 for the campus."));
    }

    @Test
    public void signedInAChangedTriggerFetchesTheUsersNotificationsWithCampusRecType3() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        FirebaseAuth.getInstance().signInWithCustomToken(JDOE_TOKEN);
        MainActivity main = AppRun.launch();
        notification("campusNotifications/c1", "campusNotifications/c3", "title", "Notice c3", "recType", 3,
                "timestamp", daysAgo(0.5));
        assertEquals(Arrays.asList("New", "Campus alert", "10 minutes ago", "Notice u1", "Campus alert", "1 hour ago",
                "Notice c1", "Campus alert", "12 hours ago", "Notice c3"), openActivityTab(main));

        notification("userNotifications/u1", "userNotifications/u2", "title", "Notice u2", "timestamp", daysAgo(0));
        assertFalse(shownList(main).contains("Notice u2"));
        // Changing the user's trigger document is what makes the list fetch again, so u2 appears
        // only after this.
        Store.get().setDocument("updateTrigger/jdoe", Map.of("updated", 2));
        assertTrue(shownList(main).contains("Notice u2"));
        notification("userNotifications/u1", "userNotifications/u3", "title", "Notice u3", "timestamp", daysAgo(0));
        // The public topic's trigger also refetches the signed-in user's own notifications.
        Store.get().setDocument("updateTrigger/@publicTopic", Map.of("updated", 2));
        assertTrue(shownList(main).contains("Notice u3"));
    }

    @Test
    public void signedOutLeavesOutOtherTypesTopicsAndOldOnesAndShowsTheNoNewBannerOnlyWhenNothingIsNew() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        FirebaseAuth.getInstance().signOut();
        MainActivity main = AppRun.launch();
        // Each copy differs from its seed document in one field: another recType, an age of 31 or
        // 8 days, a topic, or campus recType 3. None of them may appear.
        notification("publicNotifications/p1", "publicNotifications/p2", "recType", 2);
        notification("publicNotifications/p1", "publicNotifications/p3", "timestamp", daysAgo(31));
        notification("campusNotifications/c1", "campusNotifications/c2", "topic", "campus-news");
        notification("campusNotifications/c1", "campusNotifications/c3", "recType", 3);
        notification("campusNotifications/c1", "campusNotifications/c4", "timestamp", daysAgo(8));

        assertEquals(Arrays.asList("New", "Campus alert", "1 hour ago", "Notice c1", "Campus alert", "2 hours ago",
                "Notice p1"), openActivityTab(main));
        View banner = main.findViewById(R.id.layoutNoNewNotifications);
        assertEquals(View.GONE, banner.getVisibility());

        // Writing over the same paths ages both seed notices past "New", which moves them under
        // "Earlier" and shows the banner.
        notification("campusNotifications/c1", "campusNotifications/c1", "timestamp", daysAgo(5));
        notification("publicNotifications/p1", "publicNotifications/p1", "timestamp", daysAgo(6));
        assertEquals(Arrays.asList("Earlier", "Campus alert", "5 days ago", "Notice c1", "Campus alert", "6 days ago",
                "Notice p1"), shownList(main));
        assertEquals(View.VISIBLE, banner.getVisibility());

        // With no notifications left, the banner stays visible and the list itself is hidden.
        Store.get().setDocument("campusNotifications/c1", null);
        Store.get().setDocument("publicNotifications/p1", null);
        AppRun.idle(500);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rvNotifications).getVisibility());
    }
}
