/*
 * Drives the Discover tab of the app, launched on the sample seed, by tapping each card and the
 * first item of each row, then checks where each tap leads. Link taps are checked by the "url"
 * extra of the next started activity. The Arts card is checked by which container becomes visible,
 * and the Events card by the fragment in the main container.
 */
package edu.stanford.stanfordid.app_discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.MainActivity;
import edu.stanford.stanfordid.app_events.EventsFragment;
import edu.stanford.stanfordid.library.Shared;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    private static void tap(View view) {
        // Each tap gets a second of idle time so the click's posted work and fragment transactions
        // finish before anything is read.
        view.performClick();
        AppRun.idle(1000);
    }

    private static String openedUrl(MainActivity main) {
        // This consumes the next started activity, so each call sees only the intent started by
        // the latest tap.
        return shadowOf(main).getNextStartedActivity().getStringExtra("url");
    }

    private static String tapRowItem(MainActivity main, int rowId) {
        // This taps the row's first laid-out child, the item at position 0.
        tap(((RecyclerView) main.findViewById(rowId)).getChildAt(0));
        return openedUrl(main);
    }

    @Test
    public void cardsAndRowsOpenArtsEventsAndTheirLinks() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        MainActivity main = AppRun.launch();
        tap(main.findViewById(R.id.tab_bar_item_discover));

        tap(main.findViewById(R.id.layoutDiningCard));
        assertEquals("https://www.example.edu/library-tours", openedUrl(main));
        assertEquals("https://www.example.edu/shuttle", tapRowItem(main, R.id.rvGettingAroundRow));
        assertEquals("https://www.example.edu/it-help", tapRowItem(main, R.id.rvHelpfulResourcesRow));
        assertEquals("https://www.example.edu/museum", tapRowItem(main, R.id.rvDiscoverMoreToExploreRow));

        tap(main.findViewById(R.id.layoutArtsCard));
        assertEquals(Shared.MainContainer.ARTS_FRAGMENT_CONTAINER, Shared.curContainer);
        assertEquals(View.VISIBLE, main.findViewById(R.id.arts_lazy_fragment_container).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.fragment_container).getVisibility());
        // Going back from the Arts container returns to Discover so that the Events card can be
        // tapped next.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppRun.idle(1000);

        tap(main.findViewById(R.id.layoutEventsCard));
        assertEquals(EventsFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
    }
}
