/*
 * Application class that sets up the mobile keys SDK when the process starts and exposes its keys,
 * reader controller and scan settings through OrigoKeysApiFactory. Readers are opened by tap,
 * twist-and-go or seamless triggers over dual-mode Bluetooth, with background scanning and NFC
 * attempts while the screen is off. If setup throws or leaves the SDK uninitialized,
 * Shared.callCleanData is set and the app keeps running. Helper methods compare the stored version
 * code with the build's, unregister the key endpoint, and delete the SDK cache folder.
 */
package edu.stanford.stanfordid.app_base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selbevia.origo.OrigoKeysApiFactory;
import com.selbevia.origo.api.OrigoApiConfiguration;
import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.api.OrigoMobileKeysApi;
import com.selbevia.origo.api.OrigoMobileKeysException;
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback;
import com.selbevia.origo.api.OrigoProgressEvent;
import com.selbevia.origo.api.OrigoReaderConnectionController;
import com.selbevia.origo.api.ble.OrigoBluetoothMode;
import com.selbevia.origo.api.ble.OrigoOpeningTrigger;
import com.selbevia.origo.api.ble.OrigoScanConfiguration;
import com.selbevia.origo.api.ble.OrigoSeamlessOpeningTrigger;
import com.selbevia.origo.api.ble.OrigoTapOpeningTrigger;
import com.selbevia.origo.api.ble.OrigoTwistAndGoOpeningTrigger;
import com.selbevia.origo.api.hce.OrigoNfcConfiguration;

import edu.stanford.stanfordid.BuildConfig;
import edu.stanford.stanfordid.library.Shared;

import java.io.File;
import java.util.Objects;

public class StanfordID extends Application implements OrigoKeysApiFactory {
    private static final String TAG = Shared.createTag(StanfordID.class.getSimpleName());
    /**
     * Assigned in initializeOrigo; the three getters below dereference it without a null check.
     */
    private OrigoMobileKeysApi mobileKeysFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize Origo
        initializeOrigo();
    }

    private void initializeOrigo() {
        Log.d(TAG, "initializeOrigo");
        try {
            // All three opening triggers are passed together with the lock service code from the
            // build config.
            OrigoScanConfiguration scanConfiguration = new OrigoScanConfiguration.Builder(
                    new OrigoOpeningTrigger[]{
                            new OrigoTapOpeningTrigger(this),
                            new OrigoTwistAndGoOpeningTrigger(this),
                            new OrigoSeamlessOpeningTrigger()
                    }, BuildConfig.ORIGO_LOCK_SERVICE_CODE)
                    .setAllowBackgroundScanning(true)
                    .setBluetoothModeIfSupported(OrigoBluetoothMode.DUAL)
                    .build();

            OrigoApiConfiguration config = new OrigoApiConfiguration.Builder()
                    .setApplicationId("ORIGO_APPLICATION_ID")
                    .setApplicationDescription("ORIGO_APPLICATION_ID-10.11.0")
                    .setNfcParameters(new OrigoNfcConfiguration.Builder()
                            .unsafeSetAttemptNfcWithScreenOff(true)
                            .build())
                    .build();

            mobileKeysFactory = OrigoMobileKeysApi.getInstance();
            mobileKeysFactory.initialize(this, config, scanConfiguration, "ORIGO_APPLICATION_ID");

            // Throwing here sends an initialize that did not complete into the same catch as any
            // SDK exception, so both cases set callCleanData.
            if (!mobileKeysFactory.isInitialized()) {
                throw new IllegalStateException();
            }
        } catch (Exception e) {
            Shared.callCleanData = true;
        }
    }

    private boolean checkIfUpgrade() {
        // Check if the current version is newer than the last known version
        SharedPreferences preferences = getSharedPreferences("app_version", Context.MODE_PRIVATE);
        // Example: a stored 0 on first run gives false; a stored 41 with build 42 gives true; a
        // stored 42 gives false.
        int lastVersionCode = preferences.getInt("version_code", 0);
        // The current code is written on every call, so a second call within the same install
        // returns false.
        preferences.edit().putInt("version_code", BuildConfig.VERSION_CODE).apply();
        // True when a previous, older version had been installed
        return lastVersionCode > 0 && lastVersionCode < BuildConfig.VERSION_CODE;
    }

    private void clearOrigoData() {
        try {
            if (mobileKeysFactory != null && mobileKeysFactory.isInitialized()) {
                // Unregistering completes through callbacks. The origo cache folder is deleted
                // only in the completed callback, so a failed unregister leaves the stored data in
                // place.
                mobileKeysFactory.getMobileKeys().unregisterEndpoint(new OrigoMobileKeysProgressCallback() {
                    @Override
                    public void handleMobileKeysTransactionProgress(OrigoProgressEvent origoProgressEvent) {
                        Log.d(TAG, "clearOrigoData - handleMobileKeysTransactionProgress!");
                    }

                    @Override
                    public void handleMobileKeysTransactionCompleted() {
                        Log.d(TAG, "clearOrigoData - handleMobileKeysTransactionCompleted!");
                        // Clear Origo storage directory
                        File origoStorage = new File(getCacheDir(), "origo");
                        deleteRecursive(origoStorage);

                        Log.d(TAG, "clearOrigoData - Origo Stored Data cleared!");
                    }

                    @Override
                    public void handleMobileKeysTransactionFailed(OrigoMobileKeysException e) {
                        Log.d(TAG, "clearOrigoData - handleMobileKeysTransactionFailed!");
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "Error clearing Origo data", e);
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. If listFiles
     * returns null, requireNonNull throws.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : Objects.requireNonNull(fileOrDirectory.listFiles())) {
                deleteRecursive(child);
            }
        }
        // Log files that could not be deleted
        if (!fileOrDirectory.delete()) {
            Log.w(TAG, "deleteRecursive - Failed to delete file: " + fileOrDirectory.getAbsolutePath());
        }
    }

    @Override
    public OrigoMobileKeys getMobileKeys() {
        return mobileKeysFactory.getMobileKeys();
    }

    @Override
    public OrigoReaderConnectionController getReaderConnectionController() {
        return mobileKeysFactory.getOrigiReaderConnectionController();
    }

    @Override
    public OrigoScanConfiguration getOrigoScanConfiguration() {
        // The scan configuration is read back from the reader controller, not kept from
        // initializeOrigo.
        return getReaderConnectionController().getScanConfiguration();
    }

}
