/*
 * Robolectric tests for the invitation-code screen that is reached from Settings. Each test starts
 * a signed-in MainActivity from the sample seed, or routes an invitation link through
 * SplashActivity. It then drives real views: it enters or receives a code, presses Activate,
 * answers the permission prompts the screen raises and advances simulated time. Finally it checks
 * the dialog shown, the keys the SDK now lists and which fragment is on top. Navigation relies on
 * SettingsFragmentTest helpers that look up fragments by tag, so screens must be opened in the
 * order Settings, mobile key, activation.
 */
package edu.stanford.stanfordid.app_me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.selbevia.origo.api.OrigoMobileKeysApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.MainActivity;
import edu.stanford.stanfordid.app_base.SplashActivity;
import edu.stanford.stanfordid.app_hid.HidMobileKeyIssuanceFragmentTest;
import edu.stanford.stanfordid.app_settings.SettingsFragment;
import edu.stanford.stanfordid.app_settings.SettingsFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class ActivateKeyFragmentTest {

    /**
     * Clicks through Settings to the mobile-key page and then its invite-code button, checking
     * each fragment by tag before using it. It returns the activation fragment's root view.
     */
    private static View openActivateKey(MainActivity main) {
        SettingsFragmentTest.openSettings(main).requireView().findViewById(R.id.lblSettingsMobileKey).performClick();
        SettingsFragmentTest.shown(main, "mobileKeyFragment").requireView().findViewById(R.id.btnEnterInviteCode).performClick();
        return SettingsFragmentTest.shown(main, "activateKeyFragment").requireView();
    }

    /**
     * Reads the message text of the most recently shown dialog, so a dialog must already be
     * showing when it is called.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void invitationCodeActivatesTheKeyAndReturnsToSettings() throws Exception {
        MainActivity main = SettingsFragmentTest.startSignedIn(AppRun.SAMPLE_SEED);
        View view = openActivateKey(main);
        InviteCodeEditText code = view.findViewById(R.id.txtRegistrationCode);
        // Setting the text runs the field's formatter, so 16 lowercase letters and digits come
        // back as four upper-case groups joined by dashes.
        code.setText("abcd1234efgh5678");
        assertEquals("ABCD-1234-EFGH-5678", code.getText().toString());

        view.findViewById(R.id.btnActivate).performClick();
        // the user allows location, then Bluetooth, on the system's dialogs
        HidMobileKeyIssuanceFragmentTest.grantRequested(main);
        HidMobileKeyIssuanceFragmentTest.grantRequested(main);
        // Advances 1000 ms of simulated time so that key issuance and the success dialog can
        // finish.
        AppRun.idle(1000);

        assertEquals(main.getString(R.string.invitation_code_success_msg), dialogMessage());
        // Exactly one dialog was shown, so no error alert came along with the success message.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The SDK now lists one key, which shows the code went all the way through to issuance.
        assertEquals(1, OrigoMobileKeysApi.getInstance().getMobileKeys().listMobileKeys().size());
        SettingsFragmentTest.shown(main, "settingsFragment");
        assertTrue(main.getTopmostVisibleFragment() instanceof SettingsFragment);
    }

    @Test
    public void wrongCodeShowsTheSdkAlertAndTheButtonComesBack() {
        MainActivity main = SettingsFragmentTest.startSignedIn(AppRun.SAMPLE_SEED);
        // Location is granted before Activate is pressed, so only the Bluetooth prompt has to be
        // answered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.FOREGROUND_SERVICE_LOCATION);
        View view = openActivateKey(main);
        ((TextView) view.findViewById(R.id.txtRegistrationCode)).setText("ABCD1234");
        View activate = view.findViewById(R.id.btnActivate);

        activate.performClick();
        // location is allowed already; the user allows Bluetooth on the system's dialog
        HidMobileKeyIssuanceFragmentTest.grantRequested(main);
        // The button is disabled as soon as the request is under way and the prompt has been
        // answered.
        assertFalse(activate.isEnabled());
        AppRun.idle(500);
        assertEquals(main.getString(R.string.error_setup_failed_retry), dialogMessage());
        // The button is expected back only after a much longer wait than the alert needed. The
        // screen stays on activation rather than returning to Settings.
        AppRun.idle(10000);
        assertTrue(activate.isEnabled());
        assertTrue(main.getTopmostVisibleFragment() instanceof ActivateKeyFragment);
    }

    @Test
    public void invitationLinkLeadsToActivateKeyWithTheCode() {
        // Seeding and sign-in come before the start, so the splash screen handles the link for a
        // signed-in user.
        AppRun.prepare(AppRun.SAMPLE_SEED);
        FirebaseAuth.getInstance().signInWithCustomToken(SettingsFragmentTest.JDOE);
        // An ACTION_VIEW intent aimed explicitly at SplashActivity, carrying the code in its
        // invitationCode query parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile-app.example/activate?invitationCode=ABCD-1234-EFGH-5678"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        MainActivity main = AppRun.start(link);

        View view = SettingsFragmentTest.shown(main, "activateKeyFragment").requireView();
        // The already-dashed code from the link shows unchanged in the field.
        assertEquals("ABCD-1234-EFGH-5678", ((TextView) view.findViewById(R.id.txtRegistrationCode)).getText().toString());
    }
}
