/*
 * Tests how the app's messaging service handles a push that arrives while MainActivity is in the
 * foreground. Each test signs out, launches MainActivity and builds a RemoteMessage from a Bundle.
 * It hands the message to a newly created MyFirebaseMessagingService and picks up the
 * InAppNotificationActivity that the service starts, read from MainActivity's queue of started
 * intents. Tapping the banner finishes it and switches the bottom tab: an alert topic goes to the
 * Activity tab, and any other topic or a topic-less data part goes to the Me tab with the health
 * pass page. A message with only a data part or only a notification part starts no banner.
 */
package edu.stanford.stanfordid.app_activities.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.MainActivity;
import edu.stanford.stanfordid.library.Shared;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /** A message as FCM delivers it: data (topic) and, with a title, a notification part. */
    private static RemoteMessage message(String topic, String title, String body) {
        // Keys under the gcm.n. prefix form the notification part that RemoteMessage exposes. A
        // null title sets none of them, so the message has only its data part, and a null topic
        // leaves only the notification part.
        Bundle bundle = new Bundle();
        if (topic != null) bundle.putString("topic", topic);
        if (title != null) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", body);
        }
        return new RemoteMessage(bundle);
    }

    /** Delivers the message to the app's messaging service; the banner it starts, or null. */
    private static InAppNotificationActivity receive(MainActivity main, RemoteMessage message) {
        // Calling onMessageReceived directly on a fresh service instance models a message handled
        // while the app is in the foreground.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
        // Queued work is run first so that the banner's start is recorded before it is read.
        AppRun.idle(100);
        // getNextStartedActivity pops the oldest recorded intent; start() has cleared the ones
        // from launch, so this is what the message started.
        Intent banner = shadowOf(main).getNextStartedActivity();
        // The banner is only recorded as an intent, so it is built and set up from that intent to
        // get a live activity whose views can be read and tapped.
        return banner == null ? null : Robolectric.buildActivity(InAppNotificationActivity.class, banner).setup().get();
    }

    private static MainActivity start() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        FirebaseAuth.getInstance().signOut();
        MainActivity main = AppRun.launch();
        // Launch may queue other starts, such as permission requests, and clearing them lets
        // receive() take the next started intent as the banner.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @Test
    public void alertMessageShowsTheBannerWhoseTapOpensTheActivityTab() {
        MainActivity main = start();

        InAppNotificationActivity banner = receive(main, message("alert", "Campus alert", "Shelter in place"));

        List<String> texts = AppRun.visibleTexts(banner.findViewById(R.id.layoutInAppNotification));
        // The texts go into the failure message so that a miss shows what the banner actually
        // displayed.
        assertTrue(texts.toString(), texts.contains("Campus alert") && texts.contains("Shelter in place"));
        banner.findViewById(R.id.layoutInAppNotification).performClick();
        AppRun.idle(1000);
        assertTrue(banner.isFinishing());
        // The tap must both switch the selected tab to Activity and attach the activityFragment.
        assertEquals(R.id.tab_bar_item_activity, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertTrue(main.isFragmentExists("activityFragment"));
    }

    @Test
    public void otherTopicsOpenTheMeTabWithTheHealthPassAndIncompleteMessagesShowNothing() {
        MainActivity main = start();
        // Cleared first so the later assertNull shows that the health-topic tap leaves no bridge
        // message behind.
        Shared.jsBridgeMsg = null;

        receive(main, message("health", "Health check", "Report today")).findViewById(R.id.layoutInAppNotification).performClick();
        AppRun.idle(1000);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("healthPassPage"));
        assertNull(Shared.jsBridgeMsg);
        assertEquals(R.id.tab_bar_item_me, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());

        // a data part without a topic is taken as a non-alert topic too
        Bundle untagged = new Bundle();
        // The only data entry is kind, so the data part is non-empty but has no topic key.
        untagged.putString("kind", "news");
        untagged.putString("gcm.n.e", "1");
        untagged.putString("gcm.n.title", "Campus news");
        untagged.putString("gcm.n.body", "No topic");
        InAppNotificationActivity banner = receive(main, new RemoteMessage(untagged));
        banner.findViewById(R.id.layoutInAppNotification).performClick();
        assertTrue(banner.isFinishing());

        // Data part without a notification part: nothing is started, so receive returns null.
        assertNull(receive(main, message("alert", null, null)));
        // Notification part without any data part: likewise no banner.
        assertNull(receive(main, message(null, "Campus alert", "No data part")));
    }
}
