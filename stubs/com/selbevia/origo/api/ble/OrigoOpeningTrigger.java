// Stand-in for the mobile keys SDK's OrigoOpeningTrigger (the SDK is not to be had; see README).
package com.selbevia.origo.api.ble;

import java.util.List;

public class OrigoOpeningTrigger {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Told by the reader connection controller, while enabled, of the readers now in range (maybe none). */
    public void onReadersInRange(List<OrigoReader> readers) {
    }
}
