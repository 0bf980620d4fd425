// Stand-in for the mobile keys SDK's DynamicGuards (the SDK is not to be had; see README).
package com.selbevia.origo.api.dynamicGuard;

import android.os.Debug;

public final class DynamicGuards {
    private DynamicGuards() {
    }

    /** True while a debugger is attached to the app. */
    public static boolean isAppRunningOnDebuggerDevice() {
        return Debug.isDebuggerConnected();
    }
}
