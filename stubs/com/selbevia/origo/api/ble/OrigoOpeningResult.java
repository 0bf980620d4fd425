// Stand-in for the mobile keys SDK's OrigoOpeningResult (the SDK is not to be had; see README).
package com.selbevia.origo.api.ble;

import java.io.Serializable;

public class OrigoOpeningResult implements Serializable {
    private final OrigoOpeningType type;
    private final OrigoOpeningStatus status;

    public OrigoOpeningResult(OrigoOpeningType type, OrigoOpeningStatus status) {
        this.type = type;
        this.status = status;
    }

    @Override
    public String toString() {
        return type + " " + status;
    }
}
