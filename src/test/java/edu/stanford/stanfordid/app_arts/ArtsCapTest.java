/*
 * Tests the arts web page that the Discover tab's Arts card opens in ArtsCapFragment, whose bridge
 * owns a WebView. Messages are fed to the JSBridge object in the form the page sends them, and the
 * test checks what the app does with each prefix. page: decides whether a back press goes to the
 * page's callBackButton or closes the arts container, and background: and jsonObj: set the WebView
 * colour. imageUrl:, openLink: and navDir: start the fullscreen image, a custom tab and Maps
 * walking directions, or a dialog when Maps is absent. Closing from the landing page, or choosing
 * the Home tab, brings fragment_container back and hides the arts container.
 */
package edu.stanford.stanfordid.app_arts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.ImageFullscreenActivity;
import edu.stanford.stanfordid.app_base.MainActivity;
import edu.stanford.stanfordid.library.WebAppInterface;

@RunWith(RobolectricTestRunner.class)
public class ArtsCapTest {
    private MainActivity main;
    /**
     * Shadow of the fragment's WebView, used both to reach the JSBridge object and to read the
     * last loaded URL, evaluated script and background colour.
     */
    private ShadowWebView web;

    /** Launches the app, opens Discover by its tab and taps its Arts card. */
    private void openArtsFromDiscover() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        main = AppRun.launch();
        main.findViewById(R.id.tab_bar_item_discover).performClick();
        // Discover's cards appear asynchronously, so the test waits until the Arts card exists
        // before tapping it.
        AppRun.waitFor(() -> main.findViewById(R.id.layoutArtsCard) != null);
        main.findViewById(R.id.layoutArtsCard).performClick();
        AppRun.idle(500);
        // The card tap adds the fragment under the tag ArtsLanding, which is how it is found here.
        ArtsCapFragment cap = (ArtsCapFragment) main.getSupportFragmentManager().findFragmentByTag("ArtsLanding");
        web = shadowOf(cap.getBridge().getWebView());
        while (shadowOf(main).getNextStartedActivity() != null) ; // what the start asked for (permissions)
    }

    /** Sends a message as the page does: JSBridge.sendMessage(JSON.stringify(message)). */
    private void send(String message) {
        ((WebAppInterface) web.getJavascriptInterface("JSBridge"))
                .sendMessage("\"" + message.replace("\"", "\\\"") + "\"");
        // Lets the app act on the message before the caller asserts on its effects.
        AppRun.idle(500);
    }

    private int visibility(int id) {
        return main.findViewById(id).getVisibility();
    }

    @Test
    public void artsCardShowsThePageAndItsMessagesActFromTheApp() {
        openArtsFromDiscover();
        assertEquals(View.VISIBLE, visibility(R.id.arts_lazy_fragment_container));
        assertEquals(View.INVISIBLE, visibility(R.id.fragment_container));
        assertEquals("https://localhost", web.getLastLoadedUrl());

        // Once the page reports ArtsTourPage, the system back press is handed to the page's
        // callBackButton script instead of closing the arts container.
        send("page:ArtsTourPage");
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("javascript:callBackButton();", web.getLastEvaluatedJavascript());

        // The background colour is applied straight to the WebView, so it can be read back from
        // the shadow.
        send("background:transparent");
        assertEquals(Color.TRANSPARENT, web.getBackgroundColor());
        send("background:white");
        assertEquals(Color.WHITE, web.getBackgroundColor());

        // imageUrl: starts ImageFullscreenActivity with the URL in its selImageUri extra.
        send("imageUrl:https://images.example.edu/art501.jpg");
        Intent image = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageFullscreenActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("https://images.example.edu/art501.jpg", image.getStringExtra("selImageUri"));

        // A browser is installed first so that openLink: can start a custom tab, recognised by the
        // custom tabs session extra.
        AppRun.installBrowser();
        send("openLink:https://museum.example.edu/art501");
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://museum.example.edu/art501", tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        // navDir: takes JSON with latitude and longitude as strings; the intent targets the Maps
        // package with a walking-directions URL whose destination is the encoded
        // latitude,longitude pair (the comma becomes %2C).
        send("navDir:{\"latitude\":\"37.4275\",\"longitude\":\"-122.1697\",\"title\":\"Artwork 501\",\"id\":501}");
        Intent maps = shadowOf(main).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=37.4275%2C-122.1697&travelmode=walking",
                maps.getDataString());

        // Only after the page reports its landing page does button:back close the container and
        // reset the page through resetTheApp.
        send("page:ArtsLandingPage");
        send("button:back");
        assertEquals(View.VISIBLE, visibility(R.id.fragment_container));
        assertEquals(View.INVISIBLE, visibility(R.id.arts_lazy_fragment_container));
        assertEquals("javascript:resetTheApp();", web.getLastEvaluatedJavascript());

        // Reopening the card and then picking the Home tab must also swap the containers back.
        main.findViewById(R.id.layoutArtsCard).performClick();
        AppRun.idle(500);
        main.findViewById(R.id.tab_bar_item_home).performClick();
        AppRun.idle(500);
        assertEquals(View.VISIBLE, visibility(R.id.fragment_container));
        assertEquals(View.INVISIBLE, visibility(R.id.arts_lazy_fragment_container));
    }

    @Test
    public void backActsOnlyOnTheLandingPageAndMissingMapsIsOffered() {
        openArtsFromDiscover();
        // On the tour page neither button:back nor back closes the container.
        send("page:ArtsTourPage");
        send("button:back");
        send("back");
        assertEquals(View.VISIBLE, visibility(R.id.arts_lazy_fragment_container));

        send("page:ArtsLandingPage");
        // On the landing page a bare back closes it.
        send("back");
        assertEquals(View.VISIBLE, visibility(R.id.fragment_container));

        // jsonObj: carries several settings in one JSON object, and its background key is applied
        // as background: is.
        send("jsonObj:{\"page\":\"ArtsMapPage\",\"background\":\"transparent\"}");
        assertEquals(Color.TRANSPARENT, web.getBackgroundColor());

        // With activity checking on, an intent that no installed app resolves cannot start, so
        // navDir: starts nothing and shows an AlertDialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        send("navDir:{\"latitude\":\"37.4275\",\"longitude\":\"-122.1697\"}");
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
    }
}
