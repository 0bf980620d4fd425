/*
 * Covers mobile key issuance from Settings. A signed-in, eligible user taps the automatic row, the
 * app's two permission requests are granted, and the issuance page runs numbered steps until a key
 * is listed and its id is saved in Store. Other tests break a step, through no key listed after
 * the seos id is sent, an unreachable REST service or eligibility turned off, and check the error
 * title, the Retry button and the contact page reached once retries run out. The permission
 * helpers are public and are also used by the home tests.
 */
package edu.stanford.stanfordid.app_hid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbevia.origo.api.OrigoMobileKeysApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.MainActivity;
import edu.stanford.stanfordid.app_settings.SettingsFragment;
import edu.stanford.stanfordid.app_settings.SettingsFragmentTest;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class HidMobileKeyIssuanceFragmentTest {

    /** Answers the app's pending permission request with every permission granted. */
    public static void grantRequested(MainActivity main) {
        answerRequested(main, PackageManager.PERMISSION_GRANTED);
    }

    /** Answers the app's pending permission request with the same answer for every permission. */
    public static void answerRequested(MainActivity main, int answer) {
        // Only the last requested permission set is answered, so two pending requests need two
        // calls, as in openIssuance.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // On a grant the application's permission state is updated too, so later permission
            // checks agree with the answer; a denial leaves that state unchanged.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] answers = new int[request.requestedPermissions.length];
        // The same answer is given for every permission in the request.
        Arrays.fill(answers, answer);
        // as the system's answer does, this ends the pending request
        ReflectionHelpers.setField(main, "mHasCurrentPermissionsRequest", false);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        AppRun.idle(500);
    }

    /** Settings finds the user eligible; the automatic row leads through the permissions to the issuance page. */
    private static View openIssuance(MainActivity main) {
        return openIssuance(main, null);
    }

    /** As openIssuance(main), with the issuance page calling the REST service at serviceUrl when one is given. */
    private static View openIssuance(MainActivity main, String serviceUrl) {
        View settings = SettingsFragmentTest.openSettings(main).requireView();
        TextView auto = settings.findViewById(R.id.lblSettingsMobileKeyAuto);
        AppRun.waitFor(auto::isShown);
        // Eligibility is settled before the tap: the status already reads Eligible.
        assertEquals("Eligible", status(main).getText().toString());
        AppRun.waitFor(() -> !settings.findViewById(R.id.pbLoader).isShown());
        // The property is set before the tap, so the issuance page opened by it uses this service
        // URL; a null keeps the default.
        if (serviceUrl != null) System.setProperty("stanfordid.smcloud.url", serviceUrl);
        auto.performClick();
        grantRequested(main);
        // The two calls answer the two permission requests that the automatic row raises in turn.
        grantRequested(main);
        return SettingsFragmentTest.shown(main, "hidMobileKeyIssuanceFragment").requireView();
    }

    private static TextView status(MainActivity main) {
        return main.findViewById(R.id.lblSettingsMobileKeyStatus);
    }

    private static String title(View view) {
        return ((TextView) view.findViewById(R.id.lblHidMobileKeyTitle)).getText().toString();
    }

    @Test
    public void eligibleUserGetsAKeyAutomatically() throws Exception {
        MainActivity main = SettingsFragmentTest.startSignedIn(AppRun.SAMPLE_SEED);
        View view = openIssuance(main);

        List<String> shownProgress = new ArrayList<>();
        TextView desc = view.findViewById(R.id.lblHidMobileKeyDesc);
        // The watcher records every text the description takes, so the step labels are caught even
        // though the wait only checks the final title.
        desc.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { shownProgress.add(s.toString()); }
        });
        view.findViewById(R.id.btnGreen).performClick();
        AppRun.waitFor(() -> title(view).equals(main.getString(R.string.mobile_key_activated)));
        assertTrue(shownProgress.toString(), shownProgress.containsAll(List.of("2 of 4", "3 of 4", "4 of 4")));

        // Exactly one key is listed, and its id is written under the user's hid data in Store.
        assertEquals(1, OrigoMobileKeysApi.getInstance().getMobileKeys().listMobileKeys().size());
        assertNotNull(Store.get().read("sunets/jdoe/hid/mobileKeyId"));
        // The red button on the activated page returns to Settings, whose status then reads
        // Active.
        view.findViewById(R.id.btnRed).performClick();
        AppRun.idle(1000);
        assertTrue(main.getTopmostVisibleFragment() instanceof SettingsFragment);
        assertEquals(main.getString(R.string.active), status(main).getText().toString());
    }

    @Test
    public void noKeyWithinTheWaitShowsTheErrorWithRetry() throws Exception {
        MainActivity main = SettingsFragmentTest.startSignedIn(AppRun.SAMPLE_SEED);
        View view = openIssuance(main);
        // the endpoint is set up, but once the seos id is sent no key is listed any more
        File endpoint = new File(main.getFilesDir(), "origo-endpoint.json");
        Store.get().watch(this, () -> Store.get().read("sunets/jdoe/hid/seosId"), seosId -> {
            // The null check skips reads taken before any seos id exists.
            if (seosId == null) return;
            try {
                JsonObject state = JsonParser.parseString(Files.readString(endpoint.toPath())).getAsJsonObject();
                state.add("keys", new JsonArray());
                Files.writeString(endpoint.toPath(), state.toString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        view.findViewById(R.id.btnGreen).performClick();
        TextView desc = view.findViewById(R.id.lblHidMobileKeyDesc);
        AppRun.waitFor(() -> "3 of 4".equals(desc.getText().toString()));
        // 33 seconds of idle run past the wait for a key, after which the error page with Retry is
        // shown.
        AppRun.idle(33000);

        assertEquals(main.getString(R.string.unexpected_error_processing_mobile_key), title(view));
        assertEquals(main.getString(R.string.retry_activation), ((TextView) view.findViewById(R.id.btnRed)).getText().toString());
    }

    @Test
    public void unreachableServiceOffersRetryInsteadOfStayingInProgress() {
        MainActivity main = SettingsFragmentTest.startSignedIn(AppRun.SAMPLE_SEED);
        // the REST service out of reach once the issuance page opens
        View view = openIssuance(main, "http://127.0.0.1:1/");
        view.findViewById(R.id.btnGreen).performClick();
        TextView red = view.findViewById(R.id.btnRed);
        AppRun.waitFor(red::isShown);

        assertEquals(main.getString(R.string.unexpected_error_processing_mobile_key), title(view));
        assertEquals(main.getString(R.string.retry_activation), red.getText().toString());
    }

    @Test
    public void maybeLaterLeavesAndAFailingStepEndsOnTheContactPage() {
        MainActivity main = SettingsFragmentTest.startSignedIn(AppRun.SAMPLE_SEED);
        openIssuance(main).findViewById(R.id.btnRed).performClick();
        AppRun.idle(1000);
        assertTrue(main.getTopmostVisibleFragment() instanceof SettingsFragment);

        TextView auto = main.findViewById(R.id.lblSettingsMobileKeyAuto);
        AppRun.waitFor(auto::isShown);
        auto.performClick();
        View view = SettingsFragmentTest.shown(main, "hidMobileKeyIssuanceFragment").requireView();
        // Eligibility is turned off after the page opens, so the issuance steps fail.
        Store.get().write("sunets/jdoe/cardData/mobile_key_eligible", false);
        view.findViewById(R.id.btnGreen).performClick();
        TextView red = view.findViewById(R.id.btnRed);
        int retries = 0;
        // Each pass waits for the red button and stops once it no longer reads Retry. Otherwise it
        // taps Retry and waits for the button to hide while the steps run again; 10 only bounds
        // the loop.
        for (; retries < 10; retries++) {
            AppRun.waitFor(red::isShown);
            if (!red.getText().toString().equals(main.getString(R.string.retry_activation))) break;
            red.performClick();
            AppRun.waitFor(() -> !red.isShown());
        }
        // Retry is offered while the retry count is at most MAX_RETRY (3)
        assertEquals(4, retries);
        assertEquals("Not eligible for a Mobile Key", title(view));

        red.performClick();
        Intent ticket = shadowOf(main).getNextStartedActivity();
        // The contact link may arrive as the intent's data or as a "url" extra; either way it must
        // lead to the service desk address.
        String url = ticket.getData() != null ? ticket.getData().toString() : ticket.getStringExtra("url");
        assertTrue(url, url.startsWith("https://service-desk.example/"));
    }

    @Test
    public void notEligibleOrUnreachableOffersNoAutomaticKey() {
        AppRun.prepare(AppRun.SAMPLE_SEED);
        // This is written before sign-in and launch, so Settings first finds the user not
        // eligible.
        Store.get().write("sunets/jdoe/cardData/mobile_key_eligible", false);
        FirebaseAuth.getInstance().signInWithCustomToken(SettingsFragmentTest.JDOE);
        MainActivity main = AppRun.launch();
        View settings = SettingsFragmentTest.openSettings(main).requireView();
        // The query label in Store shows that the eligibility query has finished.
        AppRun.waitFor(() -> "Not Eligible".equals(Store.get().read("sunets/jdoe/hid/query/label")));
        AppRun.idle(1000);

        assertEquals(main.getString(R.string.text_placeholder), status(main).getText().toString());
        assertFalse(settings.findViewById(R.id.lblSettingsMobileKeyAuto).isShown());

        // the REST service out of reach: Settings reopened says to try again later
        System.setProperty("stanfordid.smcloud.url", "http://127.0.0.1:1/");
        settings.findViewById(R.id.lblSettingsClose).performClick();
        // Closing Settings lands on the keys screen, whose settings button reopens Settings and
        // runs the eligibility check against the unreachable service.
        SettingsFragmentTest.shown(main, "keysFragment").requireView().findViewById(R.id.btnSettings).performClick();
        SettingsFragmentTest.shown(main, "settingsFragment");
        AppRun.waitFor(() -> main.getString(R.string.try_again_later).equals(status(main).getText().toString()));
        assertFalse(main.findViewById(R.id.pbLoader).isShown());
    }
}
