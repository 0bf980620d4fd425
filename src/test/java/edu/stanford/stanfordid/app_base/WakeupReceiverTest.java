/*
 * Checks that the running Application is StanfordID and that each of the boot-completed and
 * package-replaced broadcasts resolves to a WakeupReceiver, then sends each one.
 */
package edu.stanford.stanfordid.app_base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import edu.stanford.stanfordid.AppRun;

@RunWith(RobolectricTestRunner.class)
public class WakeupReceiverTest {

    @Test
    public void bootAndPackageReplacedBroadcastsReachTheReceiverInTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof StanfordID);
        for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED}) {
            Intent broadcast = new Intent(action);
            // getReceiversForIntent lists the receivers registered with the application for this
            // intent, and the action is the failure message.
            assertTrue(action, shadowOf(app).getReceiversForIntent(broadcast).stream()
                    .anyMatch(receiver -> receiver instanceof WakeupReceiver));
            // Sending and then idling runs the receiver, and the test fails only if that throws.
            app.sendBroadcast(broadcast);
            AppRun.idle(100);
        }
    }
}
