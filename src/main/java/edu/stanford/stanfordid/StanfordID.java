/*
 * Application class that sets up the mobile keys SDK once per process in onCreate and then serves
 * as its factory. Startup registers tap and twist-and-go opening triggers with background
 * scanning, builds the API and NFC configuration, and initializes the SDK singleton. It throws if
 * the SDK does not report itself initialized; the three getters then delegate to that singleton.
 */
package edu.stanford.stanfordid;

import android.app.Application;

import com.selbevia.origo.OrigoKeysApiFactory;
import com.selbevia.origo.api.OrigoApiConfiguration;
import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.api.OrigoMobileKeysApi;
import com.selbevia.origo.api.OrigoReaderConnectionController;
import com.selbevia.origo.api.ble.OrigoOpeningTrigger;
import com.selbevia.origo.api.ble.OrigoScanConfiguration;
import com.selbevia.origo.api.ble.OrigoTapOpeningTrigger;
import com.selbevia.origo.api.ble.OrigoTwistAndGoOpeningTrigger;
import com.selbevia.origo.api.hce.OrigoNfcConfiguration;

public class StanfordID extends Application implements OrigoKeysApiFactory
{
    public static final String APPLICATION_ID = "StanfordID";

    private static final String TAG = StanfordID.class.getSimpleName();
    private static final int    LOCK_SERVICE_CODE = 2;

    /**
     * Set only in initializeOrigo, which onCreate runs before any activity, service or receiver of
     * the app is created.
     */
    private OrigoMobileKeysApi mobileKeysFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        initializeOrigo();
    }

    private void initializeOrigo()
    {
        OrigoOpeningTrigger[] openingTriggers = new OrigoOpeningTrigger[]
                {new OrigoTapOpeningTrigger(this), new OrigoTwistAndGoOpeningTrigger(this)};

        // Both triggers are registered together with the service code constant, and background
        // scanning lets them work while the app is not in the foreground.
        OrigoScanConfiguration scanConfiguration = new OrigoScanConfiguration.Builder(openingTriggers, LOCK_SERVICE_CODE)
                .setAllowBackgroundScanning(true)
                .build();

        OrigoApiConfiguration origoConfiguration = new OrigoApiConfiguration.Builder()
                .setApplicationId("YOUR_ORIGO_APPLICATION_ID")
                .setApplicationDescription("Mobile Keys Implementation")
                .setNfcParameters(new OrigoNfcConfiguration.Builder()
                                .unsafe_setAttemptNfcWithScreenOff(true)
                                .build())
                .build();

        // Initialize the mobile keys API.
        mobileKeysFactory = OrigoMobileKeysApi.getInstance();
        mobileKeysFactory.initialize(this, origoConfiguration, scanConfiguration, APPLICATION_ID);
        // An uninitialized SDK stops the app at launch with an IllegalStateException instead of
        // failing later in the getters.
        if (!mobileKeysFactory.isInitialized()) {
            throw new IllegalStateException();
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
        // The scan configuration is read back from the reader connection controller, since the one
        // built in initializeOrigo is not stored.
        return getReaderConnectionController().getScanConfiguration();
    }
}
