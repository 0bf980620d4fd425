/*
 * Tests the FCM topic operations the app queues on start and on logout, read from TopicQueue as
 * strings where S! marks a subscribe and U! an unsubscribe. A start subscribes the seven BASE
 * topics first and in order. A signed-in start adds user topics about 7 s later, and logout
 * unsubscribes them while Shared.fcmCampusTopics keeps the base ones. With the silentSubscribe
 * preference already set, campus-news enters fcmCampusTopics without being subscribed again.
 */
package edu.stanford.stanfordid.app_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.TopicQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.library.Shared;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {
    private static final String JDOE_TOKEN =
            "eyJhbGciOiJub25lIiwidHlwIjoiSldUIn0.eyJ1aWQiOiJqZG9lIiwiZW1haWwiOiJqZG9lQGV4YW1wbGUuZWR1In0.local";

    /**
     * Earlier operations stay in the queue, so its length at prepare time marks where this test's
     * operations begin.
     */
    private int queuedBefore;

    /** The topic operations queued in this test. */
    private List<String> topicOperations() {
        List<String> all = TopicQueue.operations(RuntimeEnvironment.getApplication());
        return all.subList(queuedBefore, all.size());
    }

    private void prepare(String token) {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        FirebaseAuth.getInstance().signOut();
        if (token != null) FirebaseAuth.getInstance().signInWithCustomToken(token);
        // Recorded after sign-in so that only operations caused by the coming launch are counted.
        queuedBefore = TopicQueue.operations(RuntimeEnvironment.getApplication()).size();
    }

    /**
     * Order matters: the tests compare these against the queue position by position.
     */
    private static final List<String> BASE = Arrays.asList("all", "health", "alert", "android", "android_os_15",
            "android_sdk_35", "app_ver_10_11_0");

    @Test
    public void signedInStartSubscribesBaseThenUserTopicsAndLogoutUnsubscribesThem() {
        prepare(JDOE_TOKEN);
        MainActivity main = AppRun.launch();

        // The base subscriptions come first, as operations 0 to 6, right after launch.
        assertEquals(BASE.stream().map(t -> "S!" + t).collect(Collectors.toList()), topicOperations().subList(0, 7));
        AppRun.idle(7000);
        // After 7 s, operations 7 to 9 add the user's own topic, campus-news, and the user's topic
        // again.
        assertEquals(Arrays.asList("S!jdoe", "S!campus-news", "S!jdoe"), topicOperations().subList(7, 10));
        assertTrue(Shared.fcmCampusTopics.containsAll(BASE) && Shared.fcmCampusTopics.contains("campus-news"));

        main.findViewById(R.id.tab_bar_item_me).performClick();
        AppRun.idle(1000);
        main.findViewById(R.id.btnSettings).performClick();
        AppRun.idle(1000);
        main.findViewById(R.id.lblSettingsLoginLogout).performClick();
        AppRun.idle(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(500);
        // Logout through Me, Settings, the login/logout label and the confirming dialog queues
        // unsubscribes for campus-news and then the user topic, as operations 10 and 11.
        assertEquals(Arrays.asList("U!campus-news", "U!jdoe"), topicOperations().subList(10, 12));
        assertTrue(Shared.fcmCampusTopics.containsAll(BASE) && !Shared.fcmCampusTopics.contains("campus-news"));
    }

    @Test
    public void signedOutSubscribesOnlyTheBaseTopicsAndTheSilentSubscriptionRunsOnce() {
        prepare(null);
        AppRun.launch();
        AppRun.idle(7000);
        // Signed out, nothing beyond the base is queued even after 7 s, and fcmCampusTopics equals
        // BASE in the same order.
        assertEquals(BASE.stream().map(t -> "S!" + t).collect(Collectors.toList()), topicOperations());
        assertEquals(BASE, Shared.fcmCampusTopics);

        prepare(JDOE_TOKEN);
        // commit() writes synchronously, so the flag is stored before the launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("STANFORD_ID", Context.MODE_PRIVATE).edit()
                .putBoolean("silentSubscribe", true).commit();
        AppRun.launch();
        AppRun.idle(7000);
        assertTrue(Shared.fcmCampusTopics.contains("campus-news"));
        // Index 7 is the first operation after the seven base subscriptions.
        assertEquals("S!jdoe", topicOperations().get(7));
        // With silentSubscribe set, campus-news is never subscribed, although fcmCampusTopics
        // still lists it.
        assertFalse(topicOperations().toString(), topicOperations().contains("S!campus-news"));
    }
}
