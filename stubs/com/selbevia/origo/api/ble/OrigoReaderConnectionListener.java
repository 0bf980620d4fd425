// Stand-in for the mobile keys SDK's OrigoReaderConnectionListener (the SDK is not to be had; see README).
package com.selbevia.origo.api.ble;

public interface OrigoReaderConnectionListener {
    void onReaderConnectionOpened(OrigoReader reader, OrigoOpeningType openingType);

    void onReaderConnectionClosed(OrigoReader reader, OrigoOpeningResult openingResult);

    void onReaderConnectionFailed(OrigoReader reader, OrigoOpeningType openingType, OrigoOpeningStatus openingStatus);
}
