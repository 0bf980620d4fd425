// Stand-in for the mobile keys SDK's OrigoKeysApiFactory (the SDK is not to be had; see README).
package com.selbevia.origo;

import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.api.OrigoReaderConnectionController;
import com.selbevia.origo.api.ble.OrigoScanConfiguration;

public interface OrigoKeysApiFactory {
    OrigoMobileKeys getMobileKeys();

    OrigoReaderConnectionController getReaderConnectionController();

    OrigoScanConfiguration getOrigoScanConfiguration();
}
