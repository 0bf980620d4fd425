// Stand-in for the mobile keys SDK's OrigoTapOpeningTrigger (the SDK is not to be had; see README).
package com.selbevia.origo.api.ble;

import android.content.Context;

public class OrigoTapOpeningTrigger extends OrigoOpeningTrigger {
    public OrigoTapOpeningTrigger(Context context) {
    }
}
