/*
 * Robolectric tests for the key rows of the settings screen, checking both what is drawn and the
 * mobile-keys SDK and shared-preference state behind it. Each test seeds the app with
 * AppRun.prepare and signs in with the token from SettingsFragmentTest. Some tests then register
 * an endpoint with the SDK before launching MainActivity. They reach settings through
 * SettingsFragmentTest.openSettings. Activities started by row taps are taken from the main
 * activity's shadow and built by hand with Robolectric.buildActivity, and dialogs are answered
 * through SettingsFragmentTest.confirm.
 */
package edu.stanford.stanfordid.app_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.selbevia.origo.api.OrigoMobileKey;
import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.api.OrigoMobileKeysApi;
import com.selbevia.origo.api.OrigoMobileKeysCallback;
import com.selbevia.origo.api.OrigoMobileKeysException;
import com.selbevia.origo.api.ble.OrigoOpeningTrigger;
import com.selbevia.origo.api.ble.OrigoTwistAndGoOpeningTrigger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import edu.stanford.stanfordid.AppRun;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.MainActivity;
import edu.stanford.stanfordid.library.Shared;

@RunWith(RobolectricTestRunner.class)
public class KeySettingsTest {

    /**
     * Fetched from the API singleton on every call, so assertions made after an action read the
     * SDK's current keys and endpoint state.
     */
    static OrigoMobileKeys sdk() {
        return OrigoMobileKeysApi.getInstance().getMobileKeys();
    }

    /** The signed-in sample user on a device whose endpoint holds a key. */
    static MainActivity startWithKey() {
        // Seeding, sign-in and endpoint setup all come before launch, so the activity starts with
        // a key already present; both callbacks ignore the outcome, so a failed setup surfaces
        // only through later assertions.
        AppRun.prepare(AppRun.SAMPLE_SEED);
        FirebaseAuth.getInstance().signInWithCustomToken(SettingsFragmentTest.JDOE);
        sdk().endpointSetup(new OrigoMobileKeysCallback() {
            @Override public void handleMobileKeysTransactionCompleted() { }
            @Override public void handleMobileKeysTransactionFailed(OrigoMobileKeysException e) { }
        }, "ABCD1234EFGH5678");
        return AppRun.launch();
    }

    /**
     * Casts the view to TextView, so an id that is absent or is not a text view in that activity
     * throws instead of returning text.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void twistAndGoSwitchTogglesTheKeptModeAndTheTrigger() {
        MainActivity main = startWithKey();
        SwitchCompat swt = SettingsFragmentTest.openSettings(main).requireView().findViewById(R.id.swtSettingsTwistAndGoMode);
        assertTrue(swt.isShown() && swt.isEnabled());
        // The starting mode is read rather than assumed, so the test holds whichever value the
        // seed stores.
        boolean before = Shared.getTwistAndGoMode();

        swt.performClick();

        assertEquals(!before, swt.isChecked());
        // Passing the old value as the default makes a missing preference key fail the check
        // instead of passing by chance.
        assertEquals(!before, main.getSharedPreferences("STANFORD_ID", Context.MODE_PRIVATE).getBoolean("twistAndGoMode", before));
        List<OrigoOpeningTrigger> triggers = OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController()
                .getScanConfiguration().getRootOpeningTrigger().getOpeningTriggers();
        // get() throws NoSuchElementException if the scan configuration holds no twist-and-go
        // trigger.
        OrigoOpeningTrigger twist = triggers.stream().filter(t -> t instanceof OrigoTwistAndGoOpeningTrigger).findFirst().get();
        assertEquals(!before, twist.isEnabled());
    }

    @Test
    public void endpointDetailsAndCertificationsShowTheKey() throws Exception {
        MainActivity main = startWithKey();
        View view = SettingsFragmentTest.openSettings(main).requireView();
        OrigoMobileKey key = sdk().listMobileKeys().get(0);
        String seosId = sdk().getEndpointInfo().getSeosId();

        view.findViewById(R.id.lblSettingsEndpointDetails).performClick();
        // getNextStartedActivity removes the intent the row tap queued, and the details activity
        // is then built from that intent.
        EndpointDetailsActivity details = Robolectric.buildActivity(EndpointDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(key.getIdentifier().value(), text(details, R.id.lblKeyId));
        assertEquals(seosId, text(details, R.id.lblSeosId));
        assertEquals("ABCD1234EFGH5678", text(details, R.id.lblExternalId));
        assertEquals(key.getCardNumber(), text(details, R.id.lblMobileKeyId));
        assertEquals(main.getString(R.string.app_name), details.getTitle().toString());

        view.findViewById(R.id.lblSettingsCertifications).performClick();
        CertificationsActivity cert = Robolectric.buildActivity(CertificationsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(seosId, text(cert, R.id.lblSeosId));
        assertEquals("3.1.0", text(cert, R.id.lblHidSdkVersion));
        assertEquals(main.getString(R.string.app_name), cert.getTitle().toString());
    }

    @Test
    public void withoutKeyDetailsShowTheEndpointDialogAndCertificationsNA() {
        MainActivity main = SettingsFragmentTest.startSignedIn(AppRun.SAMPLE_SEED);
        View view = SettingsFragmentTest.openSettings(main).requireView();
        // With no key the details row is hidden, so the activity is built directly without an
        // intent to reach its no-endpoint dialog.
        assertFalse(view.findViewById(R.id.lblSettingsEndpointDetails).isShown());

        Robolectric.buildActivity(EndpointDetailsActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("Your Endpoint Id: "));

        view.findViewById(R.id.lblSettingsCertifications).performClick();
        CertificationsActivity cert = Robolectric.buildActivity(CertificationsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Without an endpoint, the SEOS rows fall back to the literal "N/A".
        assertEquals("N/A", text(cert, R.id.lblSeosId));
        assertEquals("N/A", text(cert, R.id.lblSeosVersion));
    }

    @Test
    public void removeKeyAfterTwoConfirmationsUnregistersAndUpdatesTheRows() throws Exception {
        MainActivity main = startWithKey();
        View view = SettingsFragmentTest.openSettings(main).requireView();
        TextView action = view.findViewById(R.id.lblSettingsMobileKey);
        assertEquals(main.getString(R.string.remove_mobile_key), action.getText().toString());

        // Removal asks twice, and confirm presses the positive button of the latest dialog each
        // time, so the second call answers the dialog opened by the first.
        action.performClick();
        SettingsFragmentTest.confirm();
        SettingsFragmentTest.confirm();

        assertTrue(sdk().listMobileKeys().isEmpty());
        assertEquals(main.getString(R.string.add_mobile_key_manually), action.getText().toString());
        // The switch is disabled once no key is left, so the mode can't be changed without a key.
        assertFalse(view.findViewById(R.id.swtSettingsTwistAndGoMode).isEnabled());
    }

    @Test
    public void endpointInfoDialogListsTheEndpointAndUnregisters() throws Exception {
        MainActivity main = startWithKey();
        EndpointInfoDialogFragment.getInstance(main, Shared.getMobileKeys()).show(main.getSupportFragmentManager(), "info");
        // The wait lets the fragment transaction run so the dialog exists before getLatestDialog
        // reads it.
        AppRun.idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = AppRun.visibleTexts(dialog.getWindow().getDecorView());
        // The collected texts serve as the failure message, so a miss shows what the dialog
        // actually displayed.
        assertTrue(texts.toString(), texts.contains(sdk().getEndpointInfo().getSeosId()) && texts.contains("local stand-in"));

        dialog.findViewById(R.id.unregister_button).performClick();
        SettingsFragmentTest.confirm();

        // Confirming unregister tears down the endpoint, so setup no longer reports complete.
        assertFalse(sdk().isEndpointSetupComplete());
    }
}
