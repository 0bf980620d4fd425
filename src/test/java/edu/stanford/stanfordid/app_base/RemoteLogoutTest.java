/*
 * Tests that changes under the signed-in user's userData in the Store log the user out. Setting
 * logoutRequired, or leaving userData removed, signs out of FirebaseAuth and brings MainActivity
 * back to homeFragment. A removal that is restored within a second does not log out, and after
 * logout, writes under userData no longer have any effect.
 */
package edu.stanford.stanfordid.app_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class RemoteLogoutTest {
    private static final String JDOE_TOKEN =
            "eyJhbGciOiJub25lIiwidHlwIjoiSldUIn0.eyJ1aWQiOiJqZG9lIiwiZW1haWwiOiJqZG9lQGV4YW1wbGUuZWR1In0.local";
    /**
     * Store path of the signed-in user's data that the app watches; both tests write under it.
     */
    private static final String USER_DATA = "sunets/jdoe/userData";

    private static MainActivity signedInOnActivityTab() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        FirebaseAuth.getInstance().signInWithCustomToken(JDOE_TOKEN);
        MainActivity main = AppRun.launch();
        // The test starts from the Activity tab so that a switch to homeFragment shows the logout
        // happened.
        main.findViewById(R.id.tab_bar_item_activity).performClick();
        AppRun.idle(1000);
        return main;
    }

    @Test
    public void logoutRequiredLogsTheUserOutToHome() {
        MainActivity main = signedInOnActivityTab();

        Store.get().write(USER_DATA + "/logoutRequired", true);
        AppRun.idle(1000);

        assertNull(FirebaseAuth.getInstance().getUid());
        assertTrue(main.isFragmentExists("homeFragment"));
        assertFalse(main.isFragmentExists("activityFragment"));
    }

    @Test
    public void userDataGoneOnTheSecondReadLogsOutAndAfterLogoutChangesAreNoLongerWatched() {
        MainActivity main = signedInOnActivityTab();
        // Saved so userData can be written back after each removal.
        Object userData = Store.get().read(USER_DATA);

        Store.get().write(USER_DATA + "/position", "Staff");
        // Removed for 1 s and then restored: 3 s later the user is still signed in on the Activity
        // tab.
        Store.get().write(USER_DATA, null);
        AppRun.idle(1000);
        Store.get().write(USER_DATA, userData);
        AppRun.idle(3000);
        assertEquals("jdoe", FirebaseAuth.getInstance().getUid());
        assertTrue(main.isFragmentExists("activityFragment"));

        // Left removed, the user is still signed in after 2 s and signed out by 3.5 s, so the
        // logout waits for a later read that also finds userData gone.
        Store.get().write(USER_DATA, null);
        AppRun.idle(2000);
        assertEquals("jdoe", FirebaseAuth.getInstance().getUid());
        AppRun.idle(1500);
        assertNull(FirebaseAuth.getInstance().getUid());
        assertTrue(main.isFragmentExists("homeFragment"));

        // After logout, restoring userData with logoutRequired set leaves the reopened Activity
        // tab in place for 4 s.
        main.findViewById(R.id.tab_bar_item_activity).performClick();
        AppRun.idle(1000);
        Store.get().write(USER_DATA, userData);
        Store.get().write(USER_DATA + "/logoutRequired", true);
        AppRun.idle(4000);
        assertTrue(main.isFragmentExists("activityFragment"));
    }
}
