/*
 * Checks that a plain launch with the sample seed goes through startup to MainActivity with the
 * Home tab selected and the seeded weather line and event title shown.
 */
package edu.stanford.stanfordid.app_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsThroughStartupToHomeWithTheSeededTexts() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        MainActivity main = AppRun.launch();

        // Only texts inside fragment_container are collected, so the bottom navigation labels do
        // not count.
        List<String> texts = AppRun.visibleTexts(main.findViewById(R.id.fragment_container));
        assertTrue(texts.toString(), texts.contains("64°F Sunny"));
        assertTrue(texts.toString(), texts.contains("Spring Concert"));
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.tab_bar_item_home, nav.getSelectedItemId());
    }
}
