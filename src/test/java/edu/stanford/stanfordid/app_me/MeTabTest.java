/*
 * Robolectric tests for the Me tab and the screens it leads to: web-view login, the card front and
 * back, barcode, door-reader button, eligibility screens, health pass and key details. Each test
 * signs out, seeds the Store and usually signs in with a fixed token before launching
 * MainActivity. Store writes made during a test stand for changes on the server, and AppRun.idle
 * advances simulated time so the app's listeners, timers and navigation catch up. Mobile keys are
 * issued directly through the keys SDK, so door tests do not go through the activation screen.
 */
package edu.stanford.stanfordid.app_me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.oned.Code39Reader;
import com.selbevia.origo.api.OrigoMobileKey;
import com.selbevia.origo.api.OrigoMobileKeysApi;
import com.selbevia.origo.api.OrigoMobileKeysCallback;
import com.selbevia.origo.api.OrigoMobileKeysException;
import com.selbevia.origo.api.OrigoReaderConnectionController;
import com.selbevia.origo.api.ble.OrigoReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_activities.fcm.InAppNotificationActivity;
import edu.stanford.stanfordid.app_base.MainActivity;
import edu.stanford.stanfordid.app_base.SplashActivity;
import edu.stanford.stanfordid.app_hid.KeyDetailsDialogFragment;
import edu.stanford.stanfordid.app_settings.SettingsFragment;
import edu.stanford.stanfordid.library.Shared;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * Custom token used for every sign-in here; after signing in with it the tests expect the uid
     * jdoe.
     */
    private static final String JDOE_TOKEN =
            "eyJhbGciOiJub25lIiwidHlwIjoiSldUIn0.eyJ1aWQiOiJqZG9lIiwiZW1haWwiOiJqZG9lQGV4YW1wbGUuZWR1In0.local";
    /**
     * Store path prefix for the user's card fields; tests append field names such as badge_type
     * and mobile_id_eligible.
     */
    private static final String CARD = "sunets/jdoe/cardData/";

    /**
     * Callback that does nothing, for SDK calls whose result the tests read back afterwards from
     * the SDK itself.
     */
    private static final OrigoMobileKeysCallback NO_CALLBACK = new OrigoMobileKeysCallback() {
        @Override public void handleMobileKeysTransactionCompleted() { }
        @Override public void handleMobileKeysTransactionFailed(OrigoMobileKeysException e) { }
    };

    /**
     * Signs out and clears the reader-connect flag before seeding, so an earlier test's sign-in or
     * connection cannot carry over. Sign-in, when asked for, comes after prepare.
     */
    private static MainActivity start(boolean signedIn) {
        FirebaseAuth.getInstance().signOut();
        Shared.setLenelConnect(false);
        AppRun.prepare(AppRun.SAMPLE_SEED);
        if (signedIn) FirebaseAuth.getInstance().signInWithCustomToken(JDOE_TOKEN);
        return AppRun.launch();
    }

    /**
     * Waits 1500 ms so that the tab switch and the data it loads have settled before assertions.
     */
    private static void openMe(MainActivity main) {
        main.selectNavItem(R.id.tab_bar_item_me);
        AppRun.idle(1500);
    }

    private static Fragment shown(MainActivity main) {
        return main.getTopmostVisibleFragment();
    }

    private static List<String> texts(MainActivity main) {
        return AppRun.visibleTexts(main.findViewById(R.id.fragment_container));
    }

    /**
     * Looks the id up inside the fragment container only, then idles so the click's effects
     * finish.
     */
    private static void click(MainActivity main, int id) {
        main.findViewById(R.id.fragment_container).findViewById(id).performClick();
        AppRun.idle(1500);
    }

    /** Issues a mobile key through the keys SDK, as the activation does. */
    private static List<OrigoMobileKey> issueKey() throws OrigoMobileKeysException {
        // The invitation code is passed without dashes; the idle below lets the SDK finish setup
        // before the keys are listed.
        Shared.getMobileKeys().endpointSetup(NO_CALLBACK, "ABCD1234EFGH5678");
        AppRun.idle(100);
        return Shared.getMobileKeys().listMobileKeys();
    }

    /**
     * Grants the location and Bluetooth permissions up front, so reader scanning can start without
     * any system prompt.
     */
    private static void grantScanPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.FOREGROUND_SERVICE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * Reads the barcode back out of the image: it copies the bitmap's ARGB pixels, binarizes them
     * with a global histogram and decodes them as Code 39. It fails if the image is not a
     * BitmapDrawable or holds no readable barcode.
     */
    private static String barcodeText(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new Code39Reader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /**
     * Opens login from the Welcome screen and checks the URL passed in the intent's url extra.
     * Robolectric only records started activities, so the login activity is built here from that
     * captured intent.
     */
    private static LoginWebView openLogin(MainActivity main) {
        openMe(main);
        assertTrue(shown(main) instanceof WelcomeFragment);
        click(main, R.id.btnLogin);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals("https://saml.example/login", login.getStringExtra("url"));
        return Robolectric.buildActivity(LoginWebView.class, login).setup().get();
    }

    /**
     * Calls the web view client's onPageFinished directly in place of a real page load, then gives
     * 3500 ms for sign-in and navigation.
     */
    private static void pageFinished(LoginWebView login, String url) {
        WebView web = login.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        AppRun.idle(3500);
    }

    @Test
    public void welcomeLoginSignsInWithTheJwtShowsTheCardAndWatchesForRemoteLogout() {
        MainActivity main = start(false);
        LoginWebView login = openLogin(main);

        // The token reaches the app as the jwt query parameter of the finished page's URL.
        pageFinished(login, "https://saml.example/done?jwt=" + JDOE_TOKEN);

        assertEquals("jdoe", FirebaseAuth.getInstance().getUid());
        assertTrue(login.isFinishing());
        assertTrue(shown(main) instanceof KeysFragment);
        // Signing in also adds the campus topics for push messages.
        assertTrue(Shared.fcmCampusTopics.contains("campus-news"));
        // Setting logoutRequired on the server side makes the app sign out and go back to the home
        // screen.
        Store.get().write("sunets/jdoe/userData/logoutRequired", true);
        AppRun.idle(1500);
        assertNull(FirebaseAuth.getInstance().getUid());
        assertEquals("homeFragment", shown(main).getTag());
    }

    @Test
    public void meTabShowsTheCardFrontAndMoreInfoFlipsToTheBackAndBack() {
        MainActivity main = start(true);
        openMe(main);

        assertTrue(shown(main) instanceof KeysFragment);
        List<String> front = texts(main);
        // The assertion message lists the visible texts, so a failure shows what the card front
        // actually held.
        assertTrue(front.toString(), front.containsAll(List.of("Jane Doe", "Student", "06123456")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgUserPhoto).getVisibility());
        click(main, R.id.btnMoreInfo);
        assertTrue(texts(main).toString(), String.join(" ", texts(main)).contains("This card identifies a registered student."));
        click(main, R.id.btnBackToID);
        assertTrue(texts(main).contains("Jane Doe"));
    }

    /**
     * Counts live threads whose names start with "Timer-", the default name java.util.Timer gives
     * its thread.
     */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void eachVisitReplacesTheCardFrontAndTheReplacedFrontsKeyCheckTimerEnds() throws InterruptedException {
        MainActivity main = start(true);
        openMe(main);
        // The baseline already includes the timer that the current card front started.
        long timers = timerThreads();
        for (int i = 0; i < 3; i++) {
            main.selectNavItem(R.id.tab_bar_item_home);
            AppRun.idle(1500);
            openMe(main);
        }
        // Polls for up to 50 × 20 ms = 1 s, because a cancelled Timer's thread ends some time
        // after the cancel.
        for (int i = 0; i < 50 && timerThreads() > timers; i++) Thread.sleep(20);
        // After three replacements the count is back to the baseline, so each replaced front's
        // timer has stopped.
        assertEquals(timers, timerThreads());
    }

    @Test
    public void barcodeShowsNameAndCode39OfTheMagstripeWithBrightnessUpUntilClosed() throws Exception {
        MainActivity main = start(true);
        openMe(main);

        click(main, R.id.btnBarcode);
        BarcodeFragment barcode = (BarcodeFragment) main.getSupportFragmentManager().findFragmentByTag("barcodeFragment");
        assertNotNull(barcode);
        List<String> texts = AppRun.visibleTexts(barcode.requireView());
        assertTrue(texts.toString(), texts.contains("Doe, Jane - Student"));
        // The Code 39 decoded from the image must equal the seeded magstripe value.
        assertEquals("06123456789", barcodeText(barcode.requireView().findViewById(R.id.imgBarcodeImage)));
        // Screen brightness is forced to full while the barcode shows; 0.01 is the float
        // tolerance.
        assertEquals(1f, main.getWindow().getAttributes().screenBrightness, 0.01f);
        barcode.requireView().findViewById(R.id.btnCloseBarcode).performClick();
        AppRun.idle(2000);
        // Closing the barcode lowers the brightness again and clears the shared open flag.
        assertTrue(main.getWindow().getAttributes().screenBrightness < 1f);
        assertFalse(Shared.isBarcodeOpen);
        assertTrue(shown(main) instanceof KeysFragment);
    }

    @Test
    public void doorButtonReconnectsThroughTheRestServiceAndThenOpensTheClosestReader() throws Exception {
        MainActivity main = start(true);
        grantScanPermissions();
        String card = issueKey().get(0).getCardNumber();
        // Stores the issued key's card number under the user's hid/mobileKeyId path before the Me
        // tab is opened.
        Store.get().write("sunets/jdoe/hid/mobileKeyId", card);
        openMe(main);

        assertTrue(texts(main).contains("Reconnect mobile key"));
        click(main, R.id.btnOpenClosestReader);
        // The first press goes through reconnection, so the test waits for the connect flag before
        // it expects the unlock label.
        AppRun.waitFor(Shared::getLenelConnect);
        AppRun.idle(1500);
        assertTrue(texts(main).toString(), texts(main).contains("Tap to unlock"));

        OrigoReaderConnectionController readers = OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController();
        assertTrue(readers.isHceEnabled() && readers.isScanning());
        // Reports one reader in range to the controller, so the second press has a reader to open.
        readers.readersInRange(List.of(new OrigoReader("Main door", -50)));
        main.findViewById(R.id.btnOpenClosestReader).performClick();
        AppRun.idle(400);
        assertTrue(texts(main).contains("Unlocked"));
    }

    @Test
    public void ineligibleUserGetsContactsAndSupportAndMovesToTheCardOnceEligible() {
        MainActivity main = start(true);
        // The eligibility flag is set to false and given time to arrive before the tab is opened.
        Store.get().write(CARD + "mobile_id_eligible", false);
        AppRun.idle(500);
        openMe(main);

        assertTrue(shown(main) instanceof IneligibleMobileIdFragment);
        assertTrue(texts(main).contains("Jane Doe"));
        click(main, R.id.btnContact1);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The contact buttons start a dial intent rather than placing the call.
        assertEquals("tel:+1(555)010-0001", dial.getDataString());
        click(main, R.id.btnContact7);
        assertEquals("https://support.example/services?id=services_portal_home",
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        click(main, R.id.btnSettings);
        assertTrue(shown(main) instanceof SettingsFragment);
        openMe(main);
        // The flag turns true while the Me tab is showing; the ineligible screen gives way to the
        // card without any navigation.
        Store.get().write(CARD + "mobile_id_eligible", true);
        AppRun.idle(1500);
        assertTrue(shown(main) instanceof KeysFragment);
    }

    @Test
    public void healthNotificationOpensTheHealthPassWhoseCardButtonLeadsToTheKeys() {
        FirebaseAuth.getInstance().signOut();
        AppRun.prepare(AppRun.SAMPLE_SEED);
        // A Staff badge is written before sign-in, and the "health" topic extra on the launch
        // intent routes straight to the health pass.
        Store.get().write(CARD + "badge_type", "Staff");
        FirebaseAuth.getInstance().signInWithCustomToken(JDOE_TOKEN);
        MainActivity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(),
                SplashActivity.class).putExtra("topic", "health"));
        AppRun.idle(1500);

        assertTrue(shown(main) instanceof HealthPassFragment);
        // No bridge message is left over once the pass is shown.
        assertNull(Shared.jsBridgeMsg);
        List<String> front = texts(main);
        assertTrue(front.toString(), front.containsAll(List.of("Jane Doe", "Cleared for")));
        String date = ((TextView) main.findViewById(R.id.lblDate)).getText().toString();
        // The date label reads as weekday, month name, day and four-digit year.
        assertTrue(date, date.matches("\\w+day, \\w+ \\d+, \\d{4}"));
        click(main, R.id.btnShield);
        assertTrue(texts(main).contains("Cleared for campus"));
        click(main, R.id.vwMobileIDCard);
        assertTrue(shown(main) instanceof KeysFragment);
    }

    @Test
    public void keyDetailsDialogListsTheKeysDetails() throws Exception {
        MainActivity main = start(true);
        List<OrigoMobileKey> keys = issueKey();
        String card = keys.get(0).getCardNumber();

        // Shows the details dialog for the first issued key.
        KeyDetailsDialogFragment.getInstance(keys, 0).show(main.getSupportFragmentManager(), "keyDetails");
        AppRun.idle(500);
        List<String> texts = AppRun.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Key info", "Card number", card,
                "ABCD1234EFGH5678", "Mobile Key")));
        // This dialog has no option to remove the key.
        assertFalse(texts.contains("Remove mobile key"));
    }

    // Rules and error paths

    @Test
    public void loginWithoutJwtWaitsAndWithAMalformedJwtStaysSignedOut() {
        MainActivity main = start(false);
        LoginWebView login = openLogin(main);

        // A page without a jwt parameter leaves the login screen open and waiting.
        pageFinished(login, "https://saml.example/login?step=2");
        assertFalse(login.isFinishing());
        // A token that fails to parse gives a toast, closes login and leaves the user signed out
        // on Welcome.
        pageFinished(login, "https://saml.example/done?jwt=not-a-token");
        assertNull(FirebaseAuth.getInstance().getUid());
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertTrue(shown(main) instanceof WelcomeFragment);
    }

    @Test
    public void cardBackOfANonStudentShowsTheOthersTextWithoutContacts() {
        FirebaseAuth.getInstance().signOut();
        AppRun.prepare(AppRun.SAMPLE_SEED);
        Store.get().write(CARD + "badge_type", "Staff");
        FirebaseAuth.getInstance().signInWithCustomToken(JDOE_TOKEN);
        MainActivity main = AppRun.launch();
        openMe(main);

        click(main, R.id.btnMoreInfo);
        assertTrue(texts(main).toString(), String.join(" ", texts(main)).contains("identifies a member of the university."));
        // The contacts block on the card back is hidden for non-students.
        assertEquals(View.GONE, main.findViewById(R.id.layout_back_card_contacts).getVisibility());
    }

    @Test
    public void reconnectRefusedRecordsTheErrorAndWithoutKeysTheButtonHidesAndScanningStops() throws Exception {
        MainActivity main = start(true);
        grantScanPermissions();
        issueKey();
        openMe(main);
        OrigoReaderConnectionController readers = OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController();
        assertTrue(readers.isScanning());

        click(main, R.id.btnOpenClosestReader);
        // Reconnection is refused here, so the test waits until the app records an error code in
        // the Store, expected to be 1.
        AppRun.waitFor(() -> Store.get().read("sunets/jdoe/hid/lenelError") != null);
        AppRun.idle(500);
        assertEquals(1L, Store.get().read("sunets/jdoe/hid/lenelError"));
        assertEquals("Could not connect the mobile key.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(Shared.getLenelConnect());
        assertTrue(texts(main).contains("Reconnect mobile key"));
        // Unregistering removes the keys; on the next visit the reader button and its label and
        // icon are gone, and scanning has stopped.
        Shared.getMobileKeys().unregisterEndpoint(NO_CALLBACK);
        main.selectNavItem(R.id.tab_bar_item_home);
        AppRun.idle(1500);
        openMe(main);
        assertEquals(View.GONE, main.findViewById(R.id.btnOpenClosestReader).getVisibility());
        assertFalse(main.findViewById(R.id.btnOpenClosestReaderButtonLabel).isShown());
        assertFalse(main.findViewById(R.id.imgOpenClosestReaderReconnectIcon).isShown());
        assertFalse(readers.isScanning());
    }

    @Test
    public void barcodeWithoutWriteSettingsOpensThatSettingsPageInstead() {
        MainActivity main = start(true);
        Context app = RuntimeEnvironment.getApplication();
        // Denies the write-settings app op, so the barcode press sends the user to the system page
        // that grants it, and the card stays on screen.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        openMe(main);

        click(main, R.id.btnBarcode);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(shown(main) instanceof KeysFragment);
    }

    @Test
    public void eligibilityFlagAbsentWithAnEmailAsksToLogOutAndLogoutNowLeadsToWelcome() {
        MainActivity main = start(true);
        // Removing the eligibility flag while the user has an email makes the Me tab ask them to
        // log out.
        Store.get().write(CARD + "mobile_id_eligible", null);
        AppRun.idle(500);
        openMe(main);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown(main) instanceof KeysFragment);
        assertTrue(dialog.isShowing());
        // The positive button logs out and leads to Welcome.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(1500);
        assertNull(FirebaseAuth.getInstance().getUid());
        assertTrue(shown(main) instanceof WelcomeFragment);
    }

    /**
     * Builds the in-app notification activity with the given topic and taps its banner layout, as
     * a user would.
     */
    private static void tapInAppMessage(String topic) {
        Robolectric.buildActivity(InAppNotificationActivity.class, new Intent().putExtra("msgTitle", "Title")
                .putExtra("msgBody", "Body").putExtra("msgTopic", topic)).setup().get()
                .findViewById(R.id.layoutInAppNotification).performClick();
        AppRun.idle(1500);
    }

    @Test
    public void healthPassFacesFollowAffiliationClearanceAndShieldAndTheMessageIsUsedOnce() {
        MainActivity main = start(true);
        // Sets a shield status of 0 and a Pending clearance before the health pass is opened.
        Store.get().update(Map.of("sunets/jdoe/healthCheck/ShieldStatus", 0, "sunets/jdoe/healthCheck/ClearedStatus", "Pending"));

        tapInAppMessage("health");
        assertTrue(shown(main) instanceof HealthPassFragment);
        assertNotNull(main.findViewById(R.id.btnHealthGuidance));
        Store.get().write(CARD + "badge_type", "Staff");
        openMe(main);
        assertTrue(shown(main) instanceof KeysFragment);
        // The "alert" topic opens the activity screen instead of the pass.
        tapInAppMessage("alert");
        assertEquals("activityFragment", shown(main).getTag());
        tapInAppMessage("health");
        // With the Staff badge and Pending clearance, the pass now reads "Not Cleared for".
        assertTrue(texts(main).contains("Not Cleared for"));
        click(main, R.id.btnShield);
        assertTrue(texts(main).toString(), String.join(" ", texts(main)).contains("See occupational health."));
    }
}
