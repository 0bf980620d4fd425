// Stand-in for the mobile keys SDK's OrigoMobileKeysApi (the SDK is not to be had; see README).
package com.selbevia.origo.api;

import android.content.Context;

import com.selbevia.origo.api.ble.OrigoScanConfiguration;

/**
 * initialize ignores the configuration and application id and replaces both held objects on each
 * call; before the first call, both getters return null.
 */
public final class OrigoMobileKeysApi {
    private static final OrigoMobileKeysApi INSTANCE = new OrigoMobileKeysApi();

    private OrigoMobileKeys mobileKeys;
    private OrigoReaderConnectionController readerConnectionController;

    private OrigoMobileKeysApi() {
    }

    public static OrigoMobileKeysApi getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, OrigoApiConfiguration configuration, OrigoScanConfiguration scanConfiguration,
                           String applicationId) {
        mobileKeys = new OrigoMobileKeys(context);
        readerConnectionController = new OrigoReaderConnectionController(context, scanConfiguration);
    }

    public boolean isInitialized() {
        return mobileKeys != null;
    }

    public OrigoMobileKeys getMobileKeys() {
        return mobileKeys;
    }

    public OrigoReaderConnectionController getOrigiReaderConnectionController() {
        return readerConnectionController;
    }
}
