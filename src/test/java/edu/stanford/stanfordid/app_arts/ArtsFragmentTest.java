/*
 * Tests the native arts screens that MainActivity.manualCall("Arts") opens in ArtsFragment, driven
 * by the seeded Store data. Pages replace each other inside arts_fragment_container: landing cards
 * lead to the tours list, a tour leads to its item list, and an item leads to an artwork page. The
 * artwork page has an image carousel, links, directions and next and previous chevrons through the
 * tour, and the nav bar image on the last item confirms with a dialog and returns to the tours.
 * The landing Map card shows an ArtsCapFragment web page in arts_lazy_fragment_container, and the
 * close button is forwarded to that page. The third test edits an artwork in the Store to check a
 * single-item tour with no images.
 */
package edu.stanford.stanfordid.app_arts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.ImageFullscreenActivity;
import edu.stanford.stanfordid.app_base.MainActivity;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class ArtsFragmentTest {
    private MainActivity main;
    private ArtsFragment arts;

    /** Launches the app and opens the native arts screens as MainActivity.manualCall("Arts") does. */
    private void openArts() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        main = AppRun.launch();
        main.manualCall("Arts");
        // The fragment appears asynchronously, and the extra idle lets its landing page load its
        // data.
        AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("artsFragment") != null);
        AppRun.idle(1000);
        arts = (ArtsFragment) main.getSupportFragmentManager().findFragmentByTag("artsFragment");
        while (nextStarted() != null) ; // what the start asked for (permissions)
    }

    private View page() {
        // Texts and taps are scoped to the page container, so controls outside it, such as the
        // title labels and btnClose, are reached through arts.requireView().
        return arts.requireView().findViewById(R.id.arts_fragment_container);
    }

    private List<String> texts() {
        return AppRun.visibleTexts(page());
    }

    private void tap(int id) {
        page().findViewById(id).performClick();
        AppRun.idle(1000);
    }

    /** Taps row i of the list with the given id on the shown arts page, then lets the next page load. */
    private void tapRow(int listId, int i) {
        RecyclerView list = page().findViewById(listId);
        // Measuring and laying out the list over a 1080 by 4000 pixel area makes it bind holders
        // for the rows that fit; a row outside that area has no holder, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        AppRun.idle(1000);
    }

    private Intent nextStarted() {
        // Pops the oldest intent started from MainActivity, or null when none are left.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void landingToursTourAndArtworkWithItsImageLinksDirectionsAndFinish() {
        openArts();
        List<String> landing = texts();
        // The tapRow positions below rely on the card order: 0 opens Tours, 1 the Map and 2
        // Resources.
        assertTrue(landing.toString(), landing.containsAll(List.of("Arts on campus", "Art is everywhere", "Tours", "Map", "Resources")));

        tapRow(R.id.rvArtsLandingCards, 0);
        assertTrue(texts().toString(), texts().containsAll(List.of("Self-guided walks.\n", "Quad sculpture walk", "Garden walk")));
        // The carousel holds one item, although the tours list shows two walks.
        assertEquals(1, ((RecyclerView) page().findViewById(R.id.rvArtsToursCarousel)).getAdapter().getItemCount());

        tapRow(R.id.rvArtsToursList, 0);
        // Tour items are numbered in order as "1.", "2.", and each number is shown as its own
        // text.
        assertTrue(texts().toString(), texts().containsAll(List.of("Quad sculpture walk", "1.", "Artwork 501", "2.", "Artwork 502")));

        tapRow(R.id.rvArtsTourItemsCards, 0);
        // An artwork page that has a following item shows Next with that item's title.
        assertTrue(texts().toString(), texts().containsAll(List.of("Artwork 501", "Bronze", "Main Quad", "Collection page", "Next", "Artwork 502")));
        tapRow(R.id.rvArtsArtworkCarousel, 0);
        Intent image = nextStarted();
        assertEquals(ImageFullscreenActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("https://images.example.edu/art501.jpg", image.getStringExtra("selImageUri"));
        // Installed before the link tap so the link has an app that can open it.
        AppRun.installBrowser();
        tapRow(R.id.rvArtsArtworkLinks, 0);
        assertEquals("https://museum.example.edu/art501", nextStarted().getDataString());
        tap(R.id.imgDirections);
        Intent maps = nextStarted();
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        // Only the encoded destination is checked, not the rest of the Maps URL.
        assertTrue(maps.getDataString(), maps.getDataString().contains("destination=37.4275%2C-122.1697"));

        tap(R.id.imgNextChevron);
        // The last item shows Finish and Return to tours instead of Next, and the previous chevron
        // stays visible.
        assertTrue(texts().toString(), texts().containsAll(List.of("2.", "Artwork 502", "Finish", "Return to tours")));
        assertEquals(View.VISIBLE, page().findViewById(R.id.imgPrevChevron).getVisibility());
        tap(R.id.imgPrevChevron);
        assertTrue(texts().toString(), texts().containsAll(List.of("1.", "Artwork 501", "Next")));
        tap(R.id.imgNextChevron);
        // On the last item the nav bar image asks with an AlertDialog, and its positive button
        // returns to the tours list.
        tap(R.id.imgNavBarImage);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(1000);
        assertTrue(texts().toString(), texts().containsAll(List.of("Quad sculpture walk", "Garden walk")));
    }

    @Test
    public void resourcesOpensItsLinkAndTheMapCardShowsTheMapWhoseCloseGoesToItsBack() {
        openArts();
        AppRun.installBrowser();
        // The Resources card opens its link as an ACTION_VIEW intent.
        tapRow(R.id.rvArtsLandingCards, 2);
        Intent tab = nextStarted();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://static.example/views/arts.html", tab.getDataString());

        // The map's ArtsCapFragment already sits in the lazy container before the Map card is
        // tapped, so its WebView can be captured first.
        ArtsCapFragment map = (ArtsCapFragment) arts.getChildFragmentManager().findFragmentById(R.id.arts_lazy_fragment_container);
        ShadowWebView mapWeb = shadowOf(map.getBridge().getWebView());
        // Closing while the map is hidden leaves setBuildMode('PROD') as the page's last script;
        // once the map is shown, the same button sends callBackButton.
        arts.requireView().findViewById(R.id.btnClose).performClick();
        assertEquals("javascript:setBuildMode('PROD');", mapWeb.getLastEvaluatedJavascript());

        tapRow(R.id.rvArtsLandingCards, 1);
        // The Map card shows the lazy container and makes the native page invisible.
        assertEquals(View.VISIBLE, arts.requireView().findViewById(R.id.arts_lazy_fragment_container).getVisibility());
        assertEquals(View.INVISIBLE, page().getVisibility());
        arts.requireView().findViewById(R.id.btnClose).performClick();
        assertEquals("javascript:callBackButton();", mapWeb.getLastEvaluatedJavascript());
    }

    @Test
    public void oneItemTourOfAnArtworkWithoutImagesHasNoNavBarDirectionsOfferMapsAndTheTitlesLeadBackToTheMap() {
        openArts();
        // The images key is removed and the document written back before the tours open, so the
        // pages load the edited artwork.
        Map<String, Object> artwork = Store.get().document("artsArtworks/501");
        artwork.remove("images");
        Store.get().setDocument("artsArtworks/501", artwork);
        tapRow(R.id.rvArtsLandingCards, 0);
        // The second tour in the list is the one whose only item is Artwork 501.
        tapRow(R.id.rvArtsToursList, 1);
        tapRow(R.id.rvArtsTourItemsCards, 0);
        assertTrue(texts().toString(), texts().contains("Artwork 501"));
        // For a one-item tour the nav bar card is GONE.
        assertEquals(View.GONE, page().findViewById(R.id.arts_artwork_navbar_card).getVisibility());

        // With activity checking on, directions cannot reach Maps, so nothing starts and a dialog
        // is shown.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(R.id.imgDirections);
        assertNull(nextStarted());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // lblPageTitleExt leads back to the tours list and lblPageTitle back to the landing page.
        arts.requireView().findViewById(R.id.lblPageTitleExt).performClick();
        AppRun.idle(1000);
        assertTrue(texts().toString(), texts().containsAll(List.of("Quad sculpture walk", "Garden walk")));
        arts.requireView().findViewById(R.id.lblPageTitle).performClick();
        AppRun.idle(1000);
        assertTrue(texts().toString(), texts().containsAll(List.of("Arts on campus", "Resources")));
        tapRow(R.id.rvArtsLandingCards, 1);
        // After this navigation the Map card still shows an ArtsCapFragment in the lazy container.
        assertTrue(arts.getChildFragmentManager().findFragmentById(R.id.arts_lazy_fragment_container) instanceof ArtsCapFragment);
    }
}
