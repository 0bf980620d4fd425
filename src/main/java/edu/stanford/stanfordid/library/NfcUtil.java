/*
 * Checks the device's NFC adapter and opens the system NFC settings, through static methods that
 * each take a Context.
 */
package edu.stanford.stanfordid.library;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.provider.Settings;

public class NfcUtil {

    public static boolean deviceHasNfcAdapter(Context context) {
        // getDefaultAdapter returns null on devices without NFC hardware.
        return NfcAdapter.getDefaultAdapter(context) != null;
    }

    public static boolean isNfcEnabled(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /**
     * An app cannot switch NFC on itself, so this opens the system NFC settings.
     */
    public static void enableNfc(Context context) {
        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
        // Needed so that a context which is not an Activity can still start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
