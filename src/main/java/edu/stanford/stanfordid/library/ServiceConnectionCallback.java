/*
 * Receives the Custom Tabs client on connection and a notice on disconnection.
 */
package edu.stanford.stanfordid.library;

import androidx.browser.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {

    void onServiceConnected(CustomTabsClient client);

    void onServiceDisconnected();
}
