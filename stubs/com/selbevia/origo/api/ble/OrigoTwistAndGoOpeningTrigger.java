// Stand-in for the mobile keys SDK's OrigoTwistAndGoOpeningTrigger (the SDK is not to be had; see README).
package com.selbevia.origo.api.ble;

import android.content.Context;

public class OrigoTwistAndGoOpeningTrigger extends OrigoOpeningTrigger {
    public OrigoTwistAndGoOpeningTrigger(Context context) {
    }
}
