package edu.stanford.stanfordid.app_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.library.Shared;

/** A tap on a tray notification starts SplashActivity with the message's topic. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTapTest {

    private static int tabAfterTap(String topic) {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        FirebaseAuth.getInstance().signOut();
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("topic", topic);
        MainActivity main = AppRun.start(tap);
        return ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId();
    }

    @Test
    public void alertTapLeadsFromHomeToTheActivityTab() {
        assertEquals(R.id.tab_bar_item_activity, tabAfterTap("alert"));
    }

    @Test
    public void healthTapLeadsToTheMeTabWithTheHealthPassAndOtherTopicsStayHome() {
        Shared.jsBridgeMsg = null;
        assertEquals(R.id.tab_bar_item_me, tabAfterTap("health"));
        assertNotNull(Shared.getMainActivity().getSupportFragmentManager().findFragmentByTag("healthPassPage"));
        assertNull(Shared.jsBridgeMsg);

        assertEquals(R.id.tab_bar_item_home, tabAfterTap("news"));
        assertNull(Shared.openedByMessageTopic);
    }
}
