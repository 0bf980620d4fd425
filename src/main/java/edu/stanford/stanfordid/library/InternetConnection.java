/*
 * Asks ConnectivityManager for the active network and reports whether it is connected.
 */
package edu.stanford.stanfordid.library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

    /**
     * True when the active network is connected.
     */
    public static boolean checkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives null and therefore false.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
