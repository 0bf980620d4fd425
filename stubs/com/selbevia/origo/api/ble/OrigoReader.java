// Stand-in for the mobile keys SDK's OrigoReader (the SDK is not to be had; see README): a door reader seen by a
// scan, with its signal strength.
package com.selbevia.origo.api.ble;

import java.io.Serializable;

public class OrigoReader implements Serializable {
    private final String name;
    private final int rssi;

    public OrigoReader(String name, int rssi) {
        this.name = name;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    /** Signal strength in dBm: the higher, the closer. */
    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        return name;
    }
}
