/*
 * Tests the tray path of a push: a message handled in the background is posted on the app's
 * default channel. A SplashActivity started with a topic extra then leads MainActivity to the
 * matching tab. alert selects the Activity tab and health selects the Me tab with the health pass
 * page; any other topic stays on Home and leaves Shared.openedByMessageTopic null.
 */
package edu.stanford.stanfordid.app_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Process;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_activities.fcm.MyFirebaseMessagingService;
import edu.stanford.stanfordid.library.Shared;

/** A tap on a tray notification starts SplashActivity with the message's topic. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTapTest {

    /**
     * Each call reseeds, signs out and starts SplashActivity with the topic, as a tap on the
     * notification would. AppRun.start returns the MainActivity reached, and the method returns
     * its selected bottom tab.
     */
    private static int tabAfterTap(String topic) {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        FirebaseAuth.getInstance().signOut();
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("topic", topic);
        MainActivity main = AppRun.start(tap);
        return ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId();
    }

    @Test
    public void alertTapLeadsFromHomeToTheActivityTab() {
        // a message that arrives with the app in the background goes to the tray, on the app's channel
        AppRun.prepare(AppRun.SAMPLE_SEED);
        MainActivity main = AppRun.launch();
        // Reporting this process as IMPORTANCE_CACHED is what makes the app count as in the
        // background when the service handles the intent.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(main.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        // The intent is shaped like a delivered push: topic as data, and the gcm.n. keys as the
        // notification part.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("topic", "alert")
                .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Campus alert").putExtra("gcm.n.body", "Shelter in place");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().handleIntent(push);
        // The first posted notification is the one this push created.
        Notification tray = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(main.getString(R.string.default_notification_channel_id), tray.getChannelId());

        assertEquals(R.id.tab_bar_item_activity, tabAfterTap("alert"));
    }

    @Test
    public void healthTapLeadsToTheMeTabWithTheHealthPassAndOtherTopicsStayHome() {
        // Cleared first so the assertNull below shows that the health tap sets no bridge message.
        Shared.jsBridgeMsg = null;
        assertEquals(R.id.tab_bar_item_me, tabAfterTap("health"));
        assertNotNull(Shared.getMainActivity().getSupportFragmentManager().findFragmentByTag("healthPassPage"));
        assertNull(Shared.jsBridgeMsg);

        // news has no tab of its own, so the start stays on Home.
        assertEquals(R.id.tab_bar_item_home, tabAfterTap("news"));
        assertNull(Shared.openedByMessageTopic);
    }
}
