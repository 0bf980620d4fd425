/*
 * Robolectric tests for the settings fragment's navigation, link rows and login state, plus static
 * helpers that KeySettingsTest also uses. A test seeds data, signs in or out through FirebaseAuth,
 * launches MainActivity and then taps views. Fragments are reached by tag and polled until they
 * are resumed and have a view. Links are checked by reading the intent the tap queued on the
 * activity's shadow. Confirmation dialogs are answered by pressing their positive button and then
 * letting queued work run.
 */
package edu.stanford.stanfordid.app_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.MainActivity;
import edu.stanford.stanfordid.app_me.LoginWebView;
import edu.stanford.stanfordid.library.Shared;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Custom token shared by both test classes to sign in the sample user; after sign-in the tests
     * expect the uid "jdoe" and the name "Jane Doe".
     */
    public static final String JDOE = "eyJhbGciOiJub25lIiwidHlwIjoiSldUIn0.eyJ1aWQiOiJqZG9lIiwiZW1haWwiOiJqZG9lQGV4YW1wbGUuZWR1In0.local";

    /**
     * The notification permission is granted before launch so no permission request stays open
     * over the home page.
     */
    public static MainActivity startSignedIn(String seed) {
        AppRun.prepare(seed);
        // the user allows notifications, so no request of the home page stays open
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        FirebaseAuth.getInstance().signInWithCustomToken(JDOE);
        return AppRun.launch();
    }

    /**
     * Polls until the fragment with this tag is found, resumed and has a view, then looks it up
     * again; callers may call requireView on the result.
     */
    public static Fragment shown(MainActivity main, String tag) {
        AppRun.waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isResumed() && f.getView() != null;
        });
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Me tab, then the Keys gear. */
    public static SettingsFragment openSettings(MainActivity main) {
        main.findViewById(R.id.tab_bar_item_me).performClick();
        shown(main, "keysFragment").requireView().findViewById(R.id.btnSettings).performClick();
        SettingsFragment settings = (SettingsFragment) shown(main, "settingsFragment");
        // Idling one second lets the fragment's queued work finish before callers read its rows.
        AppRun.idle(1000);
        return settings;
    }

    /**
     * Removes the next started intent and reads the URL from its data, or from the "url" extra
     * when the data is null; if nothing was started, the null intent throws.
     */
    static String openedUrl(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getData() != null ? intent.getData().toString() : intent.getStringExtra("url");
    }

    @Test
    public void keysGearOpensSettingsWithUserAndLinksAndCloseGoesBack() {
        MainActivity main = startSignedIn(AppRun.SAMPLE_SEED);
        SettingsFragment settings = openSettings(main);
        View view = settings.requireView();

        List<String> texts = AppRun.visibleTexts(view);
        assertTrue(texts.toString(), texts.contains("Jane Doe"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Version ")));
        assertEquals(View.VISIBLE, view.findViewById(R.id.imgSettingsUserPhoto).getVisibility());

        view.findViewById(R.id.lblSettingsPrivacyPolicy).performClick();
        assertEquals("https://mobile-app.example/privacy", openedUrl(main));
        // Each tap queues one intent and openedUrl takes it off again, so every row is checked
        // against its own launch.
        for (int row : new int[]{R.id.lblSettingsHowToUseMobileKey, R.id.lblSettingsMobileKeyFAQ,
                R.id.lblSettingsLearnMoreAboutStanfordMobile, R.id.lblSettingsSubmitHelpRequest,
                R.id.lblSettingsReleaseNotes, R.id.lblSettingsUpdateCardIDPhoto}) {
            view.findViewById(row).performClick();
            assertTrue(openedUrl(main).startsWith("https://"));
        }

        view.findViewById(R.id.imgSettingsClose).performClick();
        // Closing returns to the keys fragment; shown waits until it is resumed again.
        shown(main, "keysFragment");
    }

    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Half a second lets the confirmed action and any dialog it opens run before the caller
        // asserts.
        AppRun.idle(500);
    }

    @Test
    public void nameFallsBackToDisplayNameAndOfflineTapsOpenNothing() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        // The first name is set to the placeholder text so the header has to fall back to the
        // display name written next.
        Store.get().write("sunets/jdoe/cardData/firstname", "No Name Given");
        Store.get().write("sunets/jdoe/userData/displayname", "J. Doe");
        FirebaseAuth.getInstance().signInWithCustomToken(JDOE);
        MainActivity main = AppRun.launch();
        View view = openSettings(main).requireView();
        assertTrue(AppRun.visibleTexts(view).contains("J. Doe"));

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline, so the FAQ tap must
        // start nothing and show the connect message instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        view.findViewById(R.id.lblSettingsMobileKeyFAQ).performClick();
        AppRun.idle(500);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(AppRun.visibleTexts(main.getWindow().getDecorView())
                .contains(main.getString(R.string.please_connect_your_device_to_internet_and_retry)));
    }

    @Test
    public void ineligibleScreenOpensSettingsAndCloseReturnsThere() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        // A false eligibility flag sends the Me tab to the ineligible screen instead of the keys
        // screen, and settings' close must return there.
        Store.get().write("sunets/jdoe/cardData/mobile_id_eligible", false);
        FirebaseAuth.getInstance().signInWithCustomToken(JDOE);
        MainActivity main = AppRun.launch();
        main.findViewById(R.id.tab_bar_item_me).performClick();
        shown(main, "ineligibleMobileIdFragment").requireView().findViewById(R.id.btnSettings).performClick();
        shown(main, "settingsFragment").requireView().findViewById(R.id.lblSettingsClose).performClick();
        shown(main, "ineligibleMobileIdFragment");
    }

    @Test
    public void loginFromSettingsSignsInAndRefreshesTheMenu() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        FirebaseAuth.getInstance().signOut();
        MainActivity main = AppRun.launch();
        Shared.setFirstTimeInNews(false);
        main.findViewById(R.id.lblHomeInTheSpotlightSeeAll).performClick();
        shown(main, "newsFragment").requireView().findViewById(R.id.btnNewsSettings).performClick();
        View view = shown(main, "settingsFragment").requireView();
        assertTrue(AppRun.visibleTexts(view).contains("Login with SUNet ID"));

        view.findViewById(R.id.lblSettingsLoginLogout).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        LoginWebView web = Robolectric.buildActivity(LoginWebView.class, login).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        // The page-finished callback is called by hand with a URL carrying the token as its jwt
        // parameter, standing in for the web sign-in completing.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://sso.example/cb?jwt=" + JDOE);
        AppRun.idle(1000);

        assertEquals("jdoe", FirebaseAuth.getInstance().getUid());
        assertTrue(web.isFinishing());
        List<String> texts = AppRun.visibleTexts(view);
        // The same settings view is read again, showing that its menu changed in place after
        // sign-in without being reopened.
        assertTrue(texts.toString(), texts.contains("Logout") && texts.contains("Jane Doe"));

        view.findViewById(R.id.imgSettingsClose).performClick();
        shown(main, "newsFragment");
    }

    @Test
    public void logoutConfirmedSignsOutAndShowsWelcome() {
        MainActivity main = startSignedIn(AppRun.SAMPLE_SEED);
        openSettings(main).requireView().findViewById(R.id.lblSettingsLoginLogout).performClick();
        confirm();
        assertNull(FirebaseAuth.getInstance().getUid());
        // Logging out also clears the shared logged-in topic flag, and the app then shows the
        // welcome fragment.
        assertFalse(Shared.topicIsLoggedIn);
        shown(main, "welcomeFragment");
    }
}
